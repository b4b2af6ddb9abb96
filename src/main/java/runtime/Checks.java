package runtime;

/** util.Intrinsics under the name these files import, with the check names they call. */
public final class Checks extends util.Intrinsics {
    public static void throwUninitialized(String name) {
        throwUninitializedPropertyAccessException(name);
    }

    public static void checkParameterNotNull(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkValueNotNull(String name, Object value) {
        checkNotNullParameter(name, value);
    }
}
