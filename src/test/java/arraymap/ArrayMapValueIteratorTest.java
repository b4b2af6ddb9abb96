/*
 * Checks that ArrayMapValueIterator skips null slots and yields the rest in order. A repeated
 * hasNext must not advance it, and next past the end must throw NoSuchElementException.
 */
package arraymap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.NoSuchElementException;

import org.junit.Test;

public class ArrayMapValueIteratorTest {

    @Test
    public void skipsEmptySlotsAndEndsWithNoSuchElement() {
        ArrayMapValueIterator iterator = new ArrayMapValueIterator(new ArrayMap<>(new Object[] {null, "a", null, "b", null}));
        assertTrue(iterator.hasNext());
        // A second hasNext must not skip "a".
        assertTrue(iterator.hasNext());
        assertEquals("a", iterator.next());
        assertEquals("b", iterator.next());
        assertFalse(iterator.hasNext());
        try {
            iterator.next();
            throw new AssertionError("next() past the end");
        } catch (NoSuchElementException expected) {
        }
    }
}
