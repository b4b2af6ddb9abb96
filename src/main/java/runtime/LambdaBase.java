package runtime;

import kotlin.jvm.internal.Lambda;

/** kotlin.jvm.internal.Lambda under the name these files extend. */
public abstract class LambdaBase extends Lambda {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
