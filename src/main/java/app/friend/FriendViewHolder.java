/*
 * Holds one list row's two images and two text views. They are looked up once when the holder is
 * built, so binding code reads the fields instead of searching the view tree each time.
 */
package app.friend;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvolin.app.R;
import androidx.recyclerview.widget.RecyclerView;

public final class FriendViewHolder extends RecyclerView.ViewHolder {
    /**
     * All four fields are final and set only in the constructor, so a holder stays tied to the
     * views of the row it was created with.
     */
    public final ImageView thumbImage;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView introText;

    public FriendViewHolder(View view) {
        super(view);
        // The item layout must contain imageView46, imageView47, textView44 and textView45. Each
        // result goes to Intrinsics.checkNotNullExpressionValue with its name before being stored.
        ImageView thumbImage = view.findViewById(R.id.imageView46);
        // When a view is missing, Kotlin's check throws a NullPointerException that names the id.
        // A mismatched layout therefore fails when the holder is created rather than later during
        // binding.
        Intrinsics.checkNotNullExpressionValue(thumbImage, "itemView.imageView46");
        this.thumbImage = thumbImage;
        ImageView iconImage = view.findViewById(R.id.imageView47);
        Intrinsics.checkNotNullExpressionValue(iconImage, "itemView.imageView47");
        this.iconImage = iconImage;
        TextView nameText = view.findViewById(R.id.textView44);
        Intrinsics.checkNotNullExpressionValue(nameText, "itemView.textView44");
        this.nameText = nameText;
        TextView introText = view.findViewById(R.id.textView45);
        Intrinsics.checkNotNullExpressionValue(introText, "itemView.textView45");
        this.introText = introText;
    }

}
