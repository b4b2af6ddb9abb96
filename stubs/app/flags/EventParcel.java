// Stand-in for the Google Play measurement SDK's event parcel sent to the service: not the real library.
package app.flags;

public final class EventParcel {
    public String name;
}
