/*
 * Holds the views of every chat row layout in one class; MultiViewAdapter fills only the fields
 * that its chosen layout has, leaves the rest null, and binds only those.
 */
package app.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatViewHolder extends RecyclerView.ViewHolder {
    public TextView detailText;
    public ImageView photoImage;
    public TextView photoDate;
    public TextView photoReadStatus;
    public ImageView stampImage;
    public ImageView mediaImage;
    public TextView mediaCaption;
    public TextView plainText;
    public TextView messageHtml;
    public TextView dateLabel;
    public TextView readStatus;
    public ImageView avatarImage;
    public TextView captionText;

    public ChatViewHolder(View view) {
        super(view);
    }
}
