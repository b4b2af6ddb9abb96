package runtime;

/** util.Intrinsics under the name these files import. */
public final class NullChecks extends util.Intrinsics {
}
