package app.chat;

import com.evvolin.app.data.entity.ChatEntity;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

/**
 * Timer task that sends an entity holding only the sender id and the last time.
 */
public final class ChatTimerTask extends TimerTask {
    public final ChatFragment fragment;

    public ChatTimerTask(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void run() {
        ChatFragment chatFragment = this.fragment;
        chatFragment.getClass();
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setTu(ChatFragment.Companion.getUid());
        String time = ChatFragment.lastTime;
        // An uncaught exception here ends the Timer's thread, stopping later runs.
        if (time == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastTime");
            throw null;
        }
        chatEntity.setLt(time);
        chatFragment.sendMessage(chatEntity);
    }
}
