package runtime;

/** util.Intrinsics under the name these files import. */
public final class Checks extends util.Intrinsics {
}
