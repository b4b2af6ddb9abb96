package S2;

/** util.Intrinsics under the name these files import. */
public final class i_2 extends util.Intrinsics {
}
