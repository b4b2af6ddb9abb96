/*
 * Callback bound to a ChatFragment with two roles. Variant 0 takes a JSONObject and hands it to a
 * TaskRunnable on the UI thread. Any other variant turns a Bitmap into a ChatEntity. That entity
 * is sent at once, or only after the user confirms in a dialog when the stored setting asks for
 * it.
 */
package app.chat;

import androidx.appcompat.app.AlertDialog;

import app.task.TaskRunnable;

import kotlin.Unit;

import android.content.Context;
import android.graphics.Bitmap;


import app.presentation.listeners.DismissClickListener;

import com.evvolin.app.data.entity.ChatEntity;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Single-argument callback whose role is chosen by variant; both roles return
 * Unit.INSTANCE as their result.
 */
public final class PhotoCaptureCallback extends Lambda implements Function1 {
    // 0: handles a JSON response; otherwise sends a captured photo.
    public final int variant;
    public final ChatFragment fragment;

    public PhotoCaptureCallback(ChatFragment fragment, int variant) {
        super(1);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                JSONObject json = (JSONObject) value;
                // If the fragment is no longer attached, requireActivity throws and the exception
                // is swallowed, so the response is dropped.
                try {
                    fragment.requireActivity().runOnUiThread(new TaskRunnable(json, 5, fragment));
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            default:
                Bitmap bitmap = (Bitmap) value;
                // A null bitmap fails here, before any entity is built.
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                fragment.getClass();
                // The new entity carries the sender id, the last time, the photo and the next send
                // count, e.g. sc 4 when count is 3.
                ChatEntity chatEntity = new ChatEntity();
                chatEntity.setTu(ChatFragment.Companion.getUid());
                String time = ChatFragment.lastTime;
                // As in the timer task, an unset lastTime throws rather than sending an entity
                // without it.
                if (time == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lastTime");
                    throw null;
                }
                chatEntity.setLt(time);
                chatEntity.setUpfile(bitmap);
                chatEntity.setSc(ChatFragment.Companion.getCount() + 1);
                // Preferences are read from a file named after the package; if the key is absent,
                // the default of true means confirmation is asked.
                Context context = fragment.requireContext();
                // Setting 2 enabled: ask for confirmation before sending the photo.
                if (context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(String.format("KEY_SETTING_%d", 2), true)) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.requireContext());
                    alertDialogBuilder.setTitle("確認");
                    alertDialogBuilder.setMessage("写真を送信して宜しいですか？");
                    // Listener variant 0 sends the prepared entity unchanged when the positive
                    // button is pressed.
                    alertDialogBuilder.setPositiveButton("送信する", new SendChatClickListener(fragment, chatEntity, 0));
                    alertDialogBuilder.setNegativeButton("キャンセル", new DismissClickListener(1));
                    alertDialogBuilder.show();
                } else {
                    // Confirmation is turned off, so the entity is sent immediately.
                    fragment.sendMessage(chatEntity);
                }
                return Unit.INSTANCE;
        }
    }
}
