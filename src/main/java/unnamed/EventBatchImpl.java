/*
 * Immutable value holder that pairs an iterable of Event objects with an optional byte array,
 * created through the nested Builder. Builder.build() insists that events were set. Equality and
 * hashing combine the events' own equals and hashCode with a content-based treatment of the byte
 * array.
 */
package unnamed;

import app.license.StringTable;

import java.util.Arrays;

public final class EventBatchImpl extends EventBatch {
  public final Iterable<Event> events;
  public final byte[] extras;

  @Override
  public Iterable<Event> getEvents() {
    return this.events;
  }

  @Override
  public byte[] getExtras() {
    return this.extras;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (o instanceof EventBatch) {
      EventBatch that = (EventBatch) o;

      // Extras are compared by content with Arrays.equals, which treats two null arrays as equal.
      // Another EventBatchImpl is read through its field, and any other EventBatch through
      // getExtras().
      return this.events.equals(that.getEvents())
        && Arrays.equals(
          this.extras,
          that instanceof EventBatchImpl
            ? ((EventBatchImpl) that).extras
            : that.getExtras()
        );
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.events.hashCode();
    h *= 1000003;
    // A null extras array hashes as 0 here, so it stays consistent with equals treating two nulls
    // as equal.
    h ^= Arrays.hashCode(this.extras);
    return h;
  }

  @Override
  public String toString() {
    return StringTable.get(16536) + events + StringTable.get(16537) + Arrays.toString(extras) + StringTable.get(16538);
  }

  public EventBatchImpl(
      Iterable<Event> events,
      byte[] extras) {

    // The caller's array is stored itself, not copied, so later changes to it alter equals,
    // hashCode and toString.
    this.events = events;
    this.extras = extras;
  }

  public static final class Builder extends EventBatch.Builder {
    public Iterable<Event> events;
    public byte[] extras;

    @Override
    public EventBatch.Builder setEvents(Iterable<Event> events) {
      if (events == null) {
        throw new NullPointerException(StringTable.get(11581));
      }
      this.events = events;
      return this;
    }

    @Override
    public EventBatch.Builder setExtras(byte[] extras) {
      this.extras = extras;
      return this;
    }

    @Override
    public EventBatch build() {
      // A label is appended for an unset events field, and any accumulated text makes build()
      // throw instead of creating an instance.
      String missing = StringTable.get(11578);
      if (this.events == null) {
        missing += StringTable.get(11579);
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException(StringTable.get(11580) + missing);
      }
      return new EventBatchImpl(
        this.events,
        this.extras);
    }
  }

}
