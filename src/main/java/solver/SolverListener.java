package solver;

import androidx.constraintlayout.solver.LinearSystem;

/**
 * Told by a SolverVariable when it is solved (updateFromRow) or handed on (updateFromListener).
 */
public interface SolverListener {

    void updateFromRow(LinearSystem linearSystem, SolverVariable variable, boolean removeFromDefinition);

    void updateFromListener(LinearSystem linearSystem, SolverListener listener, boolean removeFromDefinition);
}
