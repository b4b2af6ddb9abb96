// Stand-in for the Google Play SDK's wall clock: not the real library.
package clock;

public final class WallClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
