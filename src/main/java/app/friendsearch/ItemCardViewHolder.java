package app.friendsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvolin.app.R;
import recycler.BaseViewHolder;
import runtime.NullChecks;

/**
 * Holds one card's views. It uses the same ids as ItemViewHolder, so both layouts must define all
 * four.
 */
public final class ItemCardViewHolder extends BaseViewHolder {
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
        NullChecks.checkNotNullExpressionValue("itemView.imageView5", imageView);
        this.avatar = imageView;
        ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView9);
        NullChecks.checkNotNullExpressionValue("itemView.imageView9", imageView2);
        this.badge = imageView2;
        TextView textView = (TextView) view.findViewById(R.id.textView6);
        NullChecks.checkNotNullExpressionValue("itemView.textView6", textView);
        this.nameText = textView;
        TextView textView2 = (TextView) view.findViewById(R.id.textView7);
        NullChecks.checkNotNullExpressionValue("itemView.textView7", textView2);
        this.statusText = textView2;
        this.thumbImage = imageView;
        this.iconImage = imageView2;
        this.introText = textView2;
    }
}
