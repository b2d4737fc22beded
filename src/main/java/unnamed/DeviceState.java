package unnamed;

/**
 * A device's current state, as a {@link DeviceStore} saves it.
 */
public interface DeviceState {

    /** Returns the state's serialised form. */
    byte[] toBytes();
}
