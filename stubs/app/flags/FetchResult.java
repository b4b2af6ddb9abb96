// Stand-in for the Google Play measurement SDK's network fetch result, handed to the fetch's ServiceBridge: not the real library.
package app.flags;

import app.analytics.tasks.AnalyticsTask;

import java.io.IOException;
import java.util.Map;

public final class FetchResult implements Runnable {
    public final AnalyticsTask task;
    public final int responseCode;
    public final IOException error;
    public final byte[] body;
    public final Map headers;

    public FetchResult(AnalyticsTask task, int responseCode, IOException error, byte[] body, Map headers) {
        this.task = task;
        this.responseCode = responseCode;
        this.error = error;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
        ((ServiceBridge) task.tertiary).lastResult = this;
    }
}
