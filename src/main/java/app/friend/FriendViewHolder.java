package app.friend;

import runtime.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvolin.app.R;
import recyclerview.BaseViewHolder;

/**
 * Looks up four child views once at construction and keeps them in fields.
 */
public final class FriendViewHolder extends BaseViewHolder {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView firstText;
    public final TextView secondText;

    public FriendViewHolder(View view) {
        super(view);
        // The item layout must contain imageView46, imageView47, textView44 and textView45. Each
        // result goes to Intrinsics.e with its name before being stored.
        ImageView imageView =(ImageView) view.findViewById(R.id.imageView46);
        Intrinsics.e("itemView.imageView46", imageView);
        this.firstImage = imageView;
        ImageView imageView2 =(ImageView) view.findViewById(R.id.imageView47);
        Intrinsics.e("itemView.imageView47", imageView2);
        this.secondImage = imageView2;
        TextView textView =(TextView) view.findViewById(R.id.textView44);
        Intrinsics.e("itemView.textView44", textView);
        this.firstText = textView;
        TextView textView2 = (TextView) view.findViewById(R.id.textView45);
        Intrinsics.e("itemView.textView45", textView2);
        this.secondText = textView2;
    }

}
