/*
 * Forwards a tap on a chat row's image to the adapter's ChatAdapterListener, passing the tapped
 * view and the row's ChatData. MultiViewAdapter creates one of these per bind, with kind 0 for a
 * partner avatar and kind 1 for a partner stamp image, and both kinds run the same steps. The
 * listener is read from the adapter at tap time, so it can be assigned after binding but must be
 * set before the first tap.
 */
package app.chat;

import android.view.View;

import com.evvolin.app.handler.ChatAdapterListener;

import app.model.ChatData;

import kotlin.jvm.internal.Intrinsics;

public final class ChatItemClickListener implements View.OnClickListener {
    /**
     * Only chooses the switch branch; 0 and every other value behave the same.
     */
    public final int kind;
    public final MultiViewAdapter adapter;
    public final ChatData chatData;

    public ChatItemClickListener(MultiViewAdapter adapter, ChatData chatData, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.chatData = chatData;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(chatData, "$chatData");
                // The adapter's constructor leaves listener null for viewType 0, which is the chat
                // view type. If nothing has set listener by the time of the click,
                // an UninitializedPropertyAccessException is thrown here.
                ChatAdapterListener chatAdapterListener = adapter.listener;
                if (chatAdapterListener != null) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    chatAdapterListener.onItemClick(view, chatData);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(chatData, "$chatData");
                // Read on every tap rather than cached, so replacing the adapter's listener takes
                // effect for rows that are already bound.
                ChatAdapterListener chatAdapterListener = adapter.listener;
                if (chatAdapterListener != null) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    chatAdapterListener.onItemClick(view, chatData);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            }
        }
    }
}
