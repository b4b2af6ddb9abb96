package functions;

import kotlin.jvm.functions.Function1;

/** kotlin.jvm.functions.Function1 under the name these files implement. */
public interface UnaryFunction extends Function1 {
}
