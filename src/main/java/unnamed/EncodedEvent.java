/*
 * Immutable value holding the five parts of a transport request: context, name, payload,
 * transformer and encoding. equals accepts any TransportRequest and compares it through its
 * getters. hashCode mixes the five field hashes in a fixed order. The nested Builder collects the
 * parts with setters that reject null, and build constructs the object only once all five are
 * present.
 */
package unnamed;

import app.license.StringTable;

public final class EncodedEvent extends TransportRequest {
  public final TransportTarget transportContext;
  public final String transportName;
  public final Payload<?> payload;
  public final PayloadTransformer<?, byte[]> transformer;
  public final PayloadEncoding encoding;

  @Override
  public PayloadEncoding getEncoding() {
    return encoding;
  }
  @Override
  public Payload<?> getPayload() {
    return payload;
  }
  @Override
  public PayloadTransformer<?, byte[]> getTransformer() {
    return transformer;
  }
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against TransportRequest rather than EncodedEvent, so another implementation
    // with equal parts compares equal. This object's fields are dereferenced, so an instance built
    // directly with a null field throws NullPointerException here.
    if (o instanceof TransportRequest) {
      TransportRequest that = (TransportRequest) o;
      return this.transportContext.equals(that.getTransportContext())
          && this.transportName.equals(that.getTransportName())
          && this.payload.equals(that.getPayload())
          && this.transformer.equals(that.getTransformer())
          && this.encoding.equals(that.getEncoding());
    }
    return false;
  }
  @Override
  public TransportTarget getTransportContext() {
    return transportContext;
  }
  @Override
  public String getTransportName() {
    return transportName;
  }
  @Override
  public int hashCode() {
    int h$ = 1;
    // Each step multiplies the running value by 1000003 and then XORs in the next field's hash, so
    // the field order matters. With two fields a and b the result is ((1 * 1000003) ^ a) * 1000003
    // ^ b.
    h$ *= 1000003;
    h$ ^= transportContext.hashCode();
    h$ *= 1000003;
    h$ ^= transportName.hashCode();
    h$ *= 1000003;
    h$ ^= payload.hashCode();
    h$ *= 1000003;
    h$ ^= transformer.hashCode();
    h$ *= 1000003;
    h$ ^= encoding.hashCode();
    return h$;
  }
  @Override
  public String toString() {
    return StringTable.get(10060)
        + transportContext
        + StringTable.get(10061)
        + transportName
        + StringTable.get(10062)
        + payload
        + StringTable.get(10063)
        + transformer
        + StringTable.get(10064)
        + encoding
        + StringTable.get(10065);
  }

  /**
   * The constructor does no null checks; only Builder enforces that every part is set.
   */
  public EncodedEvent(
      TransportTarget transportContext,
      String transportName,
      Payload<?> payload,
      PayloadTransformer<?, byte[]> transformer,
      PayloadEncoding encoding) {
    this.transportContext = transportContext;
    this.transportName = transportName;
    this.payload = payload;
    this.transformer = transformer;
    this.encoding = encoding;
  }

  /**
   * The fields are public and stay null until set. Each setter throws NullPointerException at once
   * on null, so a bad argument fails at the call site rather than in build.
   */
  public static final class Builder extends TransportRequest.Builder {

    public TransportTarget transportContext;
    public String transportName;
    public Payload<?> payload;
    public PayloadTransformer<?, byte[]> transformer;
    public PayloadEncoding encoding;

    @Override
    public TransportRequest.Builder setEncoding(PayloadEncoding encoding) {
      if (encoding == null) {
        throw new NullPointerException(StringTable.get(423));
      }
      this.encoding = encoding;
      return this;
    }

    @Override
    public TransportRequest.Builder setPayload(Payload<?> payload) {
      if (payload == null) {
        throw new NullPointerException(StringTable.get(424));
      }
      this.payload = payload;
      return this;
    }

    @Override
    public TransportRequest.Builder setTransformer(PayloadTransformer<?, byte[]> transformer) {
      if (transformer == null) {
        throw new NullPointerException(StringTable.get(425));
      }
      this.transformer = transformer;
      return this;
    }

    @Override
    public TransportRequest.Builder setTransportContext(TransportTarget transportContext) {
      if (transportContext == null) {
        throw new NullPointerException(StringTable.get(426));
      }
      this.transportContext = transportContext;
      return this;
    }

    @Override
    public TransportRequest.Builder setTransportName(String transportName) {
      if (transportName == null) {
        throw new NullPointerException(StringTable.get(427));
      }
      this.transportName = transportName;
      return this;
    }

    @Override
    public TransportRequest build() {
      String missing = StringTable.get(416);
      // Each unset part appends its own label, so a single IllegalStateException names every
      // absent part rather than only the first.
      if (this.transportContext == null) {
        missing += StringTable.get(417);
      }
      if (this.transportName == null) {
        missing += StringTable.get(418);
      }
      if (this.payload == null) {
        missing += StringTable.get(419);
      }
      if (this.transformer == null) {
        missing += StringTable.get(420);
      }
      if (this.encoding == null) {
        missing += StringTable.get(421);
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException(StringTable.get(422) + missing);
      }
      return new EncodedEvent(
          this.transportContext,
          this.transportName,
          this.payload,
          this.transformer,
          this.encoding);
    }
  }
}
