/*
 * Stores the seven values of a device event in final public fields, set once by the constructor;
 * each DeviceEvent getter returns its field as stored.
 */
package unnamed;

/**
 * A {@link DeviceEvent} that holds the values it is built with.
 */
public final class DeviceEventImpl extends DeviceEvent {
    public final long eventTime;
    public final long eventOffset;
    /**
     * The five Object values are kept as given, with no type or null checks, so a null passed in
     * comes back from its getter.
     */
    public final Object eventName;
    public final Object eventData;
    public final Object eventLevel;
    public final Object eventCode;
    public final Object eventTag;

    /**
     * Parameters come in field order: time and offset first, then name, data, level, code and tag.
     */
    public DeviceEventImpl(long eventTime, long eventOffset, Object eventName, Object eventData, Object eventLevel, Object eventCode, Object eventTag) {
        this.eventTime = eventTime;
        this.eventOffset = eventOffset;
        this.eventName = eventName;
        this.eventData = eventData;
        this.eventLevel = eventLevel;
        this.eventCode = eventCode;
        this.eventTag = eventTag;
    }

    @Override
    public long getEventTime() {
        return eventTime;
    }

    @Override
    public long getEventOffset() {
        return eventOffset;
    }

    @Override
    public Object getEventName() {
        return eventName;
    }

    @Override
    public Object getEventData() {
        return eventData;
    }

    @Override
    public Object getEventLevel() {
        return eventLevel;
    }

    @Override
    public Object getEventCode() {
        return eventCode;
    }

    @Override
    public Object getEventTag() {
        return eventTag;
    }
}
