package app.event;

/**
 * Delivery priority of an Event.
 */
public enum Priority {
  VERY_LOW
}
