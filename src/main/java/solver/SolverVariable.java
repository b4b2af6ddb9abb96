package solver;

import androidx.constraintlayout.solver.LinearSystem;

import java.util.Arrays;

/**
 * Instances sort by ascending priority; toString shows only the priority too.
 */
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

    public SolverVariable(int i) {
        this.type = i;
    }

    /**
     * Adds by identity and ignores a listener already present. When the array is full its capacity
     * doubles, for example 16 to 32.
     */
    public final void addListener(SolverListener solverListener) {
        int i = 0;
        while (true) {
            int i2 = this.listenerCount;
            if (i >= i2) {
                SolverListener[] solverListenerArr = this.listeners;
                if (i2 >= solverListenerArr.length) {
                    this.listeners = Arrays.copyOf(solverListenerArr, solverListenerArr.length * 2);
                }
                SolverListener[] solverListenerArr2 = this.listeners;
                int i3 = this.listenerCount;
                solverListenerArr2[i3] = solverListener;
                this.listenerCount = i3 + 1;
                return;
            } else if (this.listeners[i] != solverListener) {
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Removes only the first identical entry and shifts later entries left, so order is kept. An
     * absent listener leaves the list unchanged.
     */
    public final void removeListener(SolverListener solverListener) {
        int i = this.listenerCount;
        int i2 = 0;
        while (i2 < i) {
            if (this.listeners[i2] == solverListener) {
                while (i2 < i - 1) {
                    SolverListener[] solverListenerArr = this.listeners;
                    int i3 = i2 + 1;
                    solverListenerArr[i2] = solverListenerArr[i3];
                    i2 = i3;
                }
                this.listenerCount--;
                return;
            }
            i2++;
        }
    }

    public final void reset() {
        this.type = 5;
        this.state = 0;
        this.priority = -1;
        this.lastIndex = -1;
        this.weight = 0.0f;
        this.done = false;
        int i = this.listenerCount;
        // Clears the used slots so that dropped listeners are no longer referenced.
        for (int i2 = 0; i2 < i; i2++) {
            this.listeners[i2] = null;
        }
        this.listenerCount = 0;
        this.pendingCount = 0;
        this.changed = false;
        Arrays.fill(this.tempMatrix, 0.0f);
    }

    @Override
    public final int compareTo(Object obj) {
        return this.priority - ((SolverVariable) obj).priority;
    }

    /**
     * Stores the value and marks the variable done, then notifies each listener once and forgets
     * them all. The count is read before the loop, so a listener added during a callback is not
     * notified and is dropped when the count becomes 0.
     */
    public final void complete(LinearSystem linearSystem, float f) {
        this.weight = f;
        this.done = true;
        int i = this.listenerCount;
        this.lastIndex = -1;
        for (int i2 = 0; i2 < i; i2++) {
            this.listeners[i2].updateFromRow(linearSystem, this, false);
        }
        this.listenerCount = 0;
    }

    /**
     * Passes solverListener to every current listener, then empties the list the same way complete
     * does.
     */
    public final void dispatch(LinearSystem linearSystem, SolverListener solverListener) {
        int i = this.listenerCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.listeners[i2].updateFromListener(linearSystem, solverListener, false);
        }
        this.listenerCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.priority;
    }
}
