// Stand-in for the Google Play measurement SDK's state entry (what was last dispatched for it): not the real library.
package app.flags;

public final class StateEntry {
    public int code;
    public long time;
    public boolean scheduled;
}
