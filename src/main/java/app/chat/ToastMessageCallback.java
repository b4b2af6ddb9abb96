/*
 * Two-argument callback that takes a numeric code and a message and posts an ActivityRunnable
 * carrying them, plus the fragment, to the activity's UI thread.
 */
package app.chat;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class ToastMessageCallback extends Lambda implements Function2 {
    // Selects which ActivityRunnable variant is posted to the UI thread.
    public final int variant;
    public final ChatFragment fragment;

    public ToastMessageCallback(ChatFragment fragment, int variant) {
        super(2);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object codeValue, Object messageValue) {
        switch (this.variant) {
            case 0: {
                // codeValue must be a Number and messageValue a String, or the casts throw.
                int code = ((Number) codeValue).intValue();
                String message = (String) messageValue;
                try {
                    // requireActivity throws when the fragment is detached; the catch drops the
                    // message in that case, and the callback still returns Unit.
                    fragment.requireActivity().runOnUiThread(new ActivityRunnable(fragment, code, message, 0));
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            }
            default: {
                // Same as variant 0 except the runnable is built with variant 1; intValue
                // truncates, so a Double of 3.7 arrives as code 3.
                int code = ((Number) codeValue).intValue();
                String message = (String) messageValue;
                try {
                    fragment.requireActivity().runOnUiThread(new ActivityRunnable(fragment, code, message, 1));
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            }
        }
    }
}
