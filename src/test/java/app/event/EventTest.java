/*
 * Checks that Encoding compares by name and rejects a null name. An Event compares by its payload:
 * the same Payload object gives equal events, while a second new Payload does not. Their toString
 * forms are checked too.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import data.Payload;

import org.junit.Test;

public class EventTest {

    @Test
    public void encodingsCompareOnNameAndEventsOnPayload() {
        assertEquals(new Encoding("json"), new Encoding("json"));
        assertEquals(new Encoding("json").hashCode(), new Encoding("json").hashCode());
        assertNotEquals(new Encoding("json"), new Encoding("proto"));
        assertEquals("Encoding{name=\"json\"}", new Encoding("json").toString());

        Payload payload = new Payload();
        assertEquals(new Event(payload), new Event(payload));
        assertEquals(new Event(payload).hashCode(), new Event(payload).hashCode());
        assertNotEquals(new Event(payload), new Event(new Payload()));
        // An Event built from a payload alone has a null code and VERY_LOW priority.
        assertEquals("Event{code=null, payload=" + payload + ", priority=VERY_LOW}", new Event(payload).toString());
    }

    @Test(expected = NullPointerException.class)
    public void encodingNeedsAName() {
        new Encoding(null);
    }
}
