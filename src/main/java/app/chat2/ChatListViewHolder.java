/*
 * Caches the six views of one chat list row. Each is looked up once by id when the holder is made,
 * so binding a row reuses them instead of searching the view tree again.
 */
package app.chat2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvolin.app.R;

/**
 * Holds the views of one chat list row.
 */
public final class ChatListViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbImage;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView introText;
    public final TextView badgeText;
    public final TextView timeText;

    public ChatListViewHolder(View view) {
        super(view);
        this.thumbImage = view.findViewById(R.id.chat_list_thumb);
        // The icon field takes the view whose id is chat_list_more.
        this.iconImage = view.findViewById(R.id.chat_list_more);
        this.nameText = view.findViewById(R.id.chat_list_name);
        this.introText = view.findViewById(R.id.chat_list_intro);
        this.badgeText = view.findViewById(R.id.chat_list_badge);
        this.timeText = view.findViewById(R.id.chat_list_time);
    }
}
