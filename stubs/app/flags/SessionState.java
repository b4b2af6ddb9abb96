// Stand-in for the Google Play measurement SDK's session state: not the real library.
package app.flags;

public final class SessionState {
    public String currentId;
    public WorkerThread scheduler;

    public void checkOnWorkerThread() {
        scheduler.checkOnWorkerThread();
    }
}
