// Stand-in for the Google Play measurement SDK's job runner (callback is its JobCallback): not the real library.
package jobs;

public final class JobRunner {
    public Object callback;
}
