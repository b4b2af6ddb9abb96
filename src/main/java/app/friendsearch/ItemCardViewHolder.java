package app.friendsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.evvolin.app.R;
import util.Intrinsics;

/**
 * Holds one card's views. It uses the same ids as ItemViewHolder, so both layouts must define all
 * four.
 */
public final class ItemCardViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbImage;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView introText;

    public ItemCardViewHolder(View view) {
        super(view);
        // Each lookup is checked here, so a layout missing one of these ids fails when the holder
        // is created, not later when bound.
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView5);
        Intrinsics.checkNotNullExpressionValue("itemView.imageView5", imageView);
        this.thumbImage = imageView;
        ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView9);
        Intrinsics.checkNotNullExpressionValue("itemView.imageView9", imageView2);
        this.iconImage = imageView2;
        TextView textView = (TextView) view.findViewById(R.id.textView6);
        Intrinsics.checkNotNullExpressionValue("itemView.textView6", textView);
        this.nameText = textView;
        TextView textView2 = (TextView) view.findViewById(R.id.textView7);
        Intrinsics.checkNotNullExpressionValue("itemView.textView7", textView2);
        this.introText = textView2;
    }
}
