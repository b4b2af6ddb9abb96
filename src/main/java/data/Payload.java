package data;

/**
 * The data an app.event.Event carries.
 */
public class Payload {
}
