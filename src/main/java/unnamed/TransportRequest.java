package unnamed;

/**
 * One event to send over a transport: where it goes, under which name, its payload, the
 * transformer that turns the payload into bytes and the encoding of those bytes
 * ({@link EncodedEvent} holds one).
 */
public abstract class TransportRequest {

    /** Returns where the event goes. */
    public abstract TransportTarget getTransportContext();

    /** Returns the name of the transport. */
    public abstract String getTransportName();

    /** Returns the payload. */
    public abstract Payload<?> getPayload();

    /** Returns the transformer that turns the payload into bytes. */
    public abstract PayloadTransformer<?, byte[]> getTransformer();

    /** Returns the encoding of the transformed bytes. */
    public abstract PayloadEncoding getEncoding();

    /** Builds a {@link TransportRequest} from its five values. */
    public abstract static class Builder {

        /** Sets where the event goes. */
        public abstract Builder setTransportContext(TransportTarget transportContext);

        /** Sets the name of the transport. */
        public abstract Builder setTransportName(String transportName);

        /** Sets the payload. */
        public abstract Builder setPayload(Payload<?> payload);

        /** Sets the transformer. */
        public abstract Builder setTransformer(PayloadTransformer<?, byte[]> transformer);

        /** Sets the encoding. */
        public abstract Builder setEncoding(PayloadEncoding encoding);

        /** Returns the request; fails when a value is missing. */
        public abstract TransportRequest build();
    }
}
