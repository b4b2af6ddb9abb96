package runtime;

/** util.Intrinsics under the name these files import. */
public final class Intrinsics extends util.Intrinsics {
}
