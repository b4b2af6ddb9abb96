// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: not the real library. It plays the messaging service's part on
// this device: the install's token is made once at random and kept in the app's storage, and a rotation (the service issuing
// a new token) keeps a new one and hands it to the app's messaging service.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

import java.util.UUID;

public final class FirebaseMessaging {
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String EXTRA_TOKEN = "token";

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** The library has no context handed in: it takes the running application's, as its own start-up would. */
    public static FirebaseMessaging getInstance() {
        try {
            return new FirebaseMessaging((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** This install's token, made at random the first time; with issue, a new one takes its place. */
    private String token(boolean issue) {
        synchronized (FirebaseMessaging.class) {
            SharedPreferences storage = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
            String token = issue ? null : storage.getString(EXTRA_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                storage.edit().putString(EXTRA_TOKEN, token).commit();
            }
            return token;
        }
    }

    public Task getToken() {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(token(false));
        return source.task;
    }

    /** The service issues a new token: it is kept, and the service that the manifest declares for MESSAGING_EVENT gets it. */
    public void rotateToken() {
        String token = token(true);
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        for (ResolveInfo service : context.getPackageManager().queryIntentServices(event, 0)) {
            context.startService(new Intent(ACTION_NEW_TOKEN).setClassName(context, service.serviceInfo.name).putExtra(EXTRA_TOKEN, token));
        }
    }
}
