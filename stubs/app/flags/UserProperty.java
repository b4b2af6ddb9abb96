// Stand-in for the Google Play measurement SDK's user property: not the real library.
package app.flags;

public final class UserProperty {
    public String name;
    public Object value;

    public Object getValue() {
        return value;
    }
}
