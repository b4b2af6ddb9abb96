package functions;

import kotlin.jvm.functions.Function2;

/** kotlin.jvm.functions.Function2 under the name these files implement. */
public interface BinaryFunction extends Function2 {
}
