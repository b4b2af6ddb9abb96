/*
 * Caches one row's two images and two text views for a RecyclerView adapter. The lookup happens
 * once per holder, so rebinding a recycled row needs no further findViewById calls.
 */
package app.friend;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvolin.app.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fields are final and set only once in the constructor. Each holder keeps the same views for
     * its whole life across recycling.
     */
    public final ImageView thumbImage;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView introText;

    public ItemViewHolder(View view) {
        super(view);
        // The item layout must contain imageView36, imageView37, textView30 and textView31. Each
        // result goes to Intrinsics.checkNotNullExpressionValue with its name before being stored.
        ImageView thumbImage = view.findViewById(R.id.imageView36);
        // A missing id makes this check throw a NullPointerException that names it. A wrong item
        // layout therefore breaks at holder creation, not at bind time.
        Intrinsics.checkNotNullExpressionValue(thumbImage, "itemView.imageView36");
        this.thumbImage = thumbImage;
        ImageView iconImage = view.findViewById(R.id.imageView37);
        Intrinsics.checkNotNullExpressionValue(iconImage, "itemView.imageView37");
        this.iconImage = iconImage;
        TextView nameText = view.findViewById(R.id.textView30);
        Intrinsics.checkNotNullExpressionValue(nameText, "itemView.textView30");
        this.nameText = nameText;
        TextView introText = view.findViewById(R.id.textView31);
        Intrinsics.checkNotNullExpressionValue(introText, "itemView.textView31");
        this.introText = introText;
    }

}
