// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: not the real library.
package com.google.firebase.messaging;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /**
     * The push token this device holds; set by whoever plays the messaging service (a test).
     * While it is null, getToken() fails.
     */
    public static volatile String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task getToken() {
        TaskCompletionSource source = new TaskCompletionSource();
        String current = token;
        if (current != null) {
            source.setResult(current);
        } else {
            source.setException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
        }
        return source.task;
    }
}
