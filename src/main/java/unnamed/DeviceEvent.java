package unnamed;

/**
 * A device event, as {@link EncoderRegistry.DeviceEncoder} writes it; {@link DeviceEventImpl} holds one.
 */
public abstract class DeviceEvent {
    public abstract long getEventTime();
    public abstract long getEventOffset();
    public abstract Object getEventName();
    public abstract Object getEventData();
    public abstract Object getEventLevel();
    public abstract Object getEventCode();
    public abstract Object getEventTag();
}
