package app.chat;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/**
 * Two-argument callback taking a numeric code and a message and posting them to the UI thread for
 * the fragment.
 */
public final class ToastMessageCallback extends Lambda implements Function2 {
    // Selects which ActivityRunnable variant is posted to the UI thread.
    public final int variant;
    public final ChatFragment fragment;

    public ToastMessageCallback(ChatFragment chatFragment, int i) {
        super(2);
        this.variant = i;
        this.fragment = chatFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // obj must be a Number and obj2 a String, or the casts throw.
                int code = ((Number) obj).intValue();
                String message = (String) obj2;
                ChatFragment chatFragment = this.fragment;
                try {
                    // Exceptions, such as requireActivity failing on a detached fragment, are
                    // ignored, so a late callback does nothing.
                    chatFragment.requireActivity().runOnUiThread(new ActivityRunnable(chatFragment, code, message, 0));
                } catch (Exception unused) {
                }
                return Unit.INSTANCE;
            default:
                int code2 = ((Number) obj).intValue();
                String message2 = (String) obj2;
                ChatFragment chatFragment2 = this.fragment;
                try {
                    chatFragment2.requireActivity().runOnUiThread(new ActivityRunnable(chatFragment2, code2, message2, 1));
                } catch (Exception unused2) {
                }
                return Unit.INSTANCE;
        }
    }
}
