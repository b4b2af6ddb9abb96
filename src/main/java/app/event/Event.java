/*
 * Wraps a payload at a fixed VERY_LOW priority. Equality, hashing and text depend only on the
 * payload.
 */
package app.event;

import data.Payload;

public final class Event {
  public final Object payload;

  public Event(Payload payload) {
    this.payload = payload;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event other = (Event) o;
      // A null payload throws NullPointerException here and in hashCode.
      if (payload.equals(other.payload)) {
        Priority priority = Priority.VERY_LOW;
        if (priority.equals(priority)) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = (1000003 * 1000003 ^ payload.hashCode()) * 1000003;
    return Priority.VERY_LOW.hashCode() ^ h;
  }

  @Override
  public final String toString() {
    return "Event{code=null, payload=" + payload + ", priority=" + Priority.VERY_LOW + "}";
  }
}
