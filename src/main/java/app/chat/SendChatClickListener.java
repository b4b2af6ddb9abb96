package app.chat;

import android.content.DialogInterface;
import android.widget.EditText;

import com.evvolin.app.R;
import com.evvolin.app.data.entity.ChatEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Button handler for a confirm dialog that hands a prepared chat entity to the fragment to send.
 */
public final class SendChatClickListener implements DialogInterface.OnClickListener {
    // 0: send the entity as is; otherwise clear the text input first.
    public final int variant;
    public final ChatFragment fragment;
    public final ChatEntity chatEntity;

    public SendChatClickListener(ChatFragment chatFragment, ChatEntity chatEntity, int i) {
        this.variant = i;
        this.fragment = chatFragment;
        this.chatEntity = chatEntity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                ChatFragment chatFragment = this.fragment;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                ChatEntity entity = this.chatEntity;
                Intrinsics.checkNotNullParameter(entity, "$chatEntity");
                chatFragment.sendMessage(entity);
                return;
            default:
                ChatFragment chatFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(chatFragment2, "this$0");
                ChatEntity entity2 = this.chatEntity;
                Intrinsics.checkNotNullParameter(entity2, "$chatEntity");
                ((EditText) chatFragment2.requireView().findViewById(R.id.edit_message)).setText("");
                chatFragment2.sendMessage(entity2);
                return;
        }
    }
}
