package unnamed;

import java.io.IOException;

/**
 * Persists a device's registration record and its state; a failed write throws IOException.
 */
public interface DeviceStore {

    /** Stores the device's registration record. */
    void writeDevice(DeviceRecord device) throws IOException;

    /** Stores the device's current state. */
    void writeState(DeviceState state) throws IOException;
}
