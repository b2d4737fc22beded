package unnamed;

/**
 * A device's registration record, as a {@link DeviceStore} saves it.
 */
public interface DeviceRecord {

    /** Returns the record's serialised form. */
    byte[] toBytes();
}
