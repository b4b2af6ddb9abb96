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
public final class FriendViewHolder extends RecyclerView.ViewHolder {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView firstText;
    public final TextView secondText;

    public FriendViewHolder(View view) {
        super(view);
        // The item layout must contain imageView46, imageView47, textView44 and textView45. Each
        // result goes to Intrinsics.e with its name before being stored.
        ImageView imageView =(ImageView) view.findViewById(R.id.imageView46);
        Intrinsics.checkNotNullExpressionValue(imageView, "itemView.imageView46");
        this.firstImage = imageView;
        ImageView imageView2 =(ImageView) view.findViewById(R.id.imageView47);
        Intrinsics.checkNotNullExpressionValue(imageView2, "itemView.imageView47");
        this.secondImage = imageView2;
        TextView textView =(TextView) view.findViewById(R.id.textView44);
        Intrinsics.checkNotNullExpressionValue(textView, "itemView.textView44");
        this.firstText = textView;
        TextView textView2 = (TextView) view.findViewById(R.id.textView45);
        Intrinsics.checkNotNullExpressionValue(textView2, "itemView.textView45");
        this.secondText = textView2;
    }

}
