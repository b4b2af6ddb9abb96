/*
 * Represents one constraint-solver variable: a priority used for ordering, a solved weight with a
 * done flag, and a growable array of SolverListener objects to notify. addListener and
 * removeListener keep a duplicate-free prefix of that array up to listenerCount. complete and
 * dispatch notify each entry of that prefix once and then empty it, and reset returns the object
 * to a reusable state with type 5.
 */
package solver;

import androidx.constraintlayout.solver.LinearSystem;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public boolean changed;
    public float weight;
    public int priority = -1;
    public int lastIndex = -1;
    public int state = 0;
    public boolean done = false;
    public final float[] matrix = new float[9];
    public final float[] tempMatrix = new float[9];
    public SolverListener[] listeners = new SolverListener[16];
    public int listenerCount = 0;
    public int pendingCount = 0;
    public int type;

    public SolverVariable(int type) {
        this.type = type;
    }

    public final void addListener(SolverListener listener) {
        int index = 0;
        // Scans by reference, so a listener already present is not added twice.
        while (true) {
            int count = this.listenerCount;
            if (index >= count) {
                // Growth only happens on an append when the array is full: with 16 live entries,
                // the array doubles to 32 and the new listener goes to index 16.
                if (count >= this.listeners.length) {
                    this.listeners = Arrays.copyOf(this.listeners, this.listeners.length * 2);
                }
                this.listeners[count] = listener;
                this.listenerCount = count + 1;
                return;
            } else if (this.listeners[index] != listener) {
                index++;
            } else {
                return;
            }
        }
    }

    public final void removeListener(SolverListener listener) {
        int count = this.listenerCount;
        int index = 0;
        while (index < count) {
            if (this.listeners[index] == listener) {
                // Shifts later entries left to close the gap while keeping their order; a listener
                // that is not found leaves the list unchanged.
                while (index < count - 1) {
                    this.listeners[index] = this.listeners[index + 1];
                    index++;
                }
                this.listenerCount--;
                return;
            }
            index++;
        }
    }

    public final void reset() {
        this.type = 5;
        this.state = 0;
        this.priority = -1;
        this.lastIndex = -1;
        this.weight = 0.0f;
        this.done = false;
        int count = this.listenerCount;
        for (int i = 0; i < count; i++) {
            this.listeners[i] = null;
        }
        this.listenerCount = 0;
        this.pendingCount = 0;
        this.changed = false;
        Arrays.fill(this.tempMatrix, 0.0f);
    }

    @Override
    public final int compareTo(Object other) {
        // Subtraction ordering: priorities 3 and 7 give -4, so the lower priority sorts first.
        return this.priority - ((SolverVariable) other).priority;
    }

    public final void complete(LinearSystem linearSystem, float value) {
        this.weight = value;
        this.done = true;
        int count = this.listenerCount;
        this.lastIndex = -1;
        // The count is read before notifying; zeroing listenerCount afterwards empties the list
        // and leaves the slots for later appends to overwrite.
        for (int i = 0; i < count; i++) {
            this.listeners[i].updateFromRow(linearSystem, this, false);
        }
        this.listenerCount = 0;
    }

    /**
     * Passes the given listener to every current listener, then empties the list the same way
     * complete does.
     */
    public final void dispatch(LinearSystem linearSystem, SolverListener listener) {
        int count = this.listenerCount;
        for (int i = 0; i < count; i++) {
            this.listeners[i].updateFromListener(linearSystem, listener, false);
        }
        this.listenerCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.priority;
    }
}
