/*
 * Dialog button handler that sends a prepared ChatEntity through its ChatFragment when clicked;
 * the non-zero variant also empties the fragment's message field first.
 */
package app.chat;

import android.content.DialogInterface;
import android.widget.EditText;

import com.evvolin.app.R;
import com.evvolin.app.data.entity.ChatEntity;

import kotlin.jvm.internal.Intrinsics;

public final class SendChatClickListener implements DialogInterface.OnClickListener {
    // 0: send the entity as is; otherwise clear the text input first.
    public final int variant;
    public final ChatFragment fragment;
    public final ChatEntity chatEntity;

    public SendChatClickListener(ChatFragment fragment, ChatEntity chatEntity, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.chatEntity = chatEntity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.variant) {
            case 0:
                // Null checks on the captured fragment and entity; either one being null throws
                // before anything is sent.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(chatEntity, "$chatEntity");
                fragment.sendMessage(chatEntity);
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(chatEntity, "$chatEntity");
                ((EditText) fragment.requireView().findViewById(R.id.edit_message)).setText("");
                fragment.sendMessage(chatEntity);
                return;
        }
    }
}
