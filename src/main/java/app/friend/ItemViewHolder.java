package app.friend;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvolin.app.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Looks up four child views once at construction and keeps them in fields.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView firstText;
    public final TextView secondText;
    // The same views under the names MultiViewAdapter binds.
    public final ImageView thumbImage;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView introText;

    public ItemViewHolder(View view) {
        super(view);
        // The item layout must contain imageView36, imageView37, textView30 and textView31. Each
        // result goes to Intrinsics.e with its name before being stored.
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView36);
        Intrinsics.checkNotNullExpressionValue(imageView, "itemView.imageView36");
        this.firstImage = imageView;
        ImageView imageView2 =(ImageView) view.findViewById(R.id.imageView37);
        Intrinsics.checkNotNullExpressionValue(imageView2, "itemView.imageView37");
        this.secondImage = imageView2;
        TextView textView = (TextView) view.findViewById(R.id.textView30);
        Intrinsics.checkNotNullExpressionValue(textView, "itemView.textView30");
        this.firstText = textView;
        TextView textView2 = (TextView) view.findViewById(R.id.textView31);
        Intrinsics.checkNotNullExpressionValue(textView2, "itemView.textView31");
        this.secondText = textView2;
        this.thumbImage = imageView;
        this.iconImage = imageView2;
        this.nameText = textView;
        this.introText = textView2;
    }

}
