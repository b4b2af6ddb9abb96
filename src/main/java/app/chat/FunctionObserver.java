/*
 * Observer adapter that passes each value it is notified of to a wrapped Function1. Equality and
 * hashing go by that wrapped function, so two adapters built around equal functions count as the
 * same observer.
 */
package app.chat;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FunctionObserver implements Observer {
    public final int variant;
    public final Function1 function;

    public FunctionObserver(Lambda lambda, int variant) {
        this.variant = variant;
        // The lambda must also implement Function1, or this cast throws.
        this.function = (Function1) lambda;
    }

    @Override
    public final boolean equals(Object other) {
        switch (this.variant) {
            case 0:
                // Only another FunctionObserver can be equal; any other object, including null,
                // yields false.
                if ((other instanceof Observer) && (other instanceof FunctionObserver)) {
                    return Intrinsics.areEqual(this.function, ((FunctionObserver) other).getFunction());
                }
                return false;
            default:
                if ((other instanceof Observer) && (other instanceof FunctionObserver)) {
                    return Intrinsics.areEqual(this.function, ((FunctionObserver) other).getFunction());
                }
                return false;
        }
    }

    public final Function1 getFunction() {
        switch (this.variant) {
            case 0:
                return this.function;
            default:
                return this.function;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.variant) {
            case 0:
                // Matches equals: adapters whose wrapped functions are equal give equal hash
                // codes.
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.variant) {
            case 0:
                // The function's return value is discarded.
                this.function.invoke(value);
                return;
            default:
                this.function.invoke(value);
                return;
        }
    }
}
