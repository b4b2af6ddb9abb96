// Stand-in for the Google Play measurement SDK's conditional user property: not the real library.
package app.flags;

public final class ConditionalProperty {
    public UserProperty userProperty;
}
