/*
 * TimerTask that, on each run, builds a ChatEntity from ChatFragment's shared uid and lastTime
 * values and passes it to the fragment's sendMessage.
 */
package app.chat;

import com.evvolin.app.data.entity.ChatEntity;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class ChatTimerTask extends TimerTask {
    public final ChatFragment fragment;

    public ChatTimerTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.getClass();
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setTu(ChatFragment.Companion.getUid());
        String time = ChatFragment.lastTime;
        // If lastTime was never set, run throws instead of sending anything.
        if (time == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastTime");
            throw null;
        }
        chatEntity.setLt(time);
        fragment.sendMessage(chatEntity);
    }
}
