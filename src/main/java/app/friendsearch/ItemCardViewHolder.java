package app.friendsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvolin.app.R;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one card's views. It uses the same ids as ItemViewHolder, so both layouts must define all
 * four.
 */
public final class ItemCardViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final ImageView badge;
    public final TextView nameText;
    public final TextView statusText;
    // The same views under the names MultiViewAdapter binds.
    public final ImageView thumbImage;
    public final ImageView iconImage;
    public final TextView introText;

    public ItemCardViewHolder(View view) {
        super(view);
        // Each lookup is checked here, so a layout missing one of these ids fails when the holder
        // is created, not later when bound.
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView5);
        Intrinsics.checkNotNullExpressionValue(imageView, "itemView.imageView5");
        this.avatar = imageView;
        ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView9);
        Intrinsics.checkNotNullExpressionValue(imageView2, "itemView.imageView9");
        this.badge = imageView2;
        TextView textView = (TextView) view.findViewById(R.id.textView6);
        Intrinsics.checkNotNullExpressionValue(textView, "itemView.textView6");
        this.nameText = textView;
        TextView textView2 = (TextView) view.findViewById(R.id.textView7);
        Intrinsics.checkNotNullExpressionValue(textView2, "itemView.textView7");
        this.statusText = textView2;
        this.thumbImage = imageView;
        this.iconImage = imageView2;
        this.introText = textView2;
    }
}
