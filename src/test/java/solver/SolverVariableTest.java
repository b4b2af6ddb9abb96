/*
 * Checks SolverVariable's listener array: twenty distinct listeners are added, and a repeated one
 * is ignored. The array grows to 32 slots, and a removal shifts the later entries down. complete
 * then tells each remaining listener in order and empties the list; each listener records itself
 * in told when its updateFromRow runs.
 */
package solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.constraintlayout.solver.LinearSystem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SolverVariableTest {

    @Test
    public void listenerListGrowsKeepsOrderAndIsEmptiedOnComplete() {
        SolverVariable variable = new SolverVariable(0);
        List<SolverListener> told = new ArrayList<>();
        List<SolverListener> added = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            SolverListener listener = new SolverListener() {
                @Override
                public void updateFromRow(LinearSystem system, SolverVariable solved, boolean remove) {
                    told.add(this);
                }

                @Override
                public void updateFromListener(LinearSystem system, SolverListener other, boolean remove) {
                }
            };
            added.add(listener);
            variable.addListener(listener);
        }
        // A listener already present is not added twice, so the count stays 20.
        variable.addListener(added.get(3));
        assertEquals(20, variable.listenerCount);
        assertEquals(32, variable.listeners.length);

        variable.removeListener(added.get(5));
        assertEquals(19, variable.listenerCount);
        // The listener that was at index 6 has moved into the gap at 5.
        assertSame(added.get(6), variable.listeners[5]);

        // A null system is fine, since these listeners ignore it; told must then equal added
        // without its sixth entry.
        variable.complete(null, 2f);
        added.remove(5);
        assertEquals(added, told);
        assertTrue(variable.done);
        assertEquals(2f, variable.weight, 0f);
        assertEquals(0, variable.listenerCount);
    }
}
