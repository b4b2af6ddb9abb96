// Stand-in for the Google Play measurement SDK's flag source (current is set once flags can be read): not the real library.
package app.flags;

public final class FlagSource {
    public static volatile Object current;
}
