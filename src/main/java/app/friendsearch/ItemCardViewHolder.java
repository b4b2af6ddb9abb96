/*
 * Holds direct references to a list row's two ImageViews and two TextViews, found once when the
 * holder is created, so a RecyclerView adapter can bind data without searching the view tree
 * again.
 */
package app.friendsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvolin.app.R;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ItemCardViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbImage;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView introText;

    public ItemCardViewHolder(View view) {
        super(view);
        ImageView thumbImage = view.findViewById(R.id.imageView5);
        // Each lookup is checked with Kotlin's Intrinsics, so a row layout lacking any of these
        // ids fails at construction instead of during binding.
        Intrinsics.checkNotNullExpressionValue(thumbImage, "itemView.imageView5");
        this.thumbImage = thumbImage;
        ImageView iconImage = view.findViewById(R.id.imageView9);
        Intrinsics.checkNotNullExpressionValue(iconImage, "itemView.imageView9");
        this.iconImage = iconImage;
        TextView nameText = view.findViewById(R.id.textView6);
        Intrinsics.checkNotNullExpressionValue(nameText, "itemView.textView6");
        this.nameText = nameText;
        TextView introText = view.findViewById(R.id.textView7);
        Intrinsics.checkNotNullExpressionValue(introText, "itemView.textView7");
        this.introText = introText;
    }
}
