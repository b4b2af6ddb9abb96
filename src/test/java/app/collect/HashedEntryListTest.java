/*
 * Tests that HashedEntryList keeps insertion order, keeps the first value for a key, and lets an
 * open iterator step over an entry removed after it was created. It also checks that lists with
 * the same entries are equal and hash alike, and that removing everything leaves both ends null.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Iterator;

import org.junit.Test;

public class HashedEntryListTest {

    @Test
    public void keepsFirstValueAndOpenIteratorsStepOverRemovedEntries() {
        HashedEntryList list = new HashedEntryList();
        assertNull(list.putIfAbsent("a", 1));
        assertNull(list.putIfAbsent("b", 2));
        assertNull(list.putIfAbsent("c", 3));
        // The held value, 1, is returned and kept; 9 is not stored.
        assertEquals(1, list.putIfAbsent("a", 9));

        Iterator iterator = list.iterator();
        assertEquals("a=1", iterator.next().toString());
        // b is removed after the iterator passed a, so the next step must land on c.
        assertEquals(2, list.remove("b"));
        assertEquals("c=3", iterator.next().toString());
        assertFalse(iterator.hasNext());
        assertEquals("[a=1, c=3]", list.toString());

        HashedEntryList same = new HashedEntryList();
        same.putIfAbsent("a", 1);
        same.putIfAbsent("c", 3);
        assertEquals(same, list);
        assertEquals(same.hashCode(), list.hashCode());

        list.remove("c");
        list.remove("a");
        assertNull(list.first);
        assertNull(list.last);
        // Removing an absent key yields null.
        assertNull(list.remove("a"));
    }
}
