/*
 * Looks up the avatar, status icon, name and detail views once per row view, so binding can reach
 * them directly.
 */
package app.list;

import com.evvolin.app.R;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

   public final ImageView avatar;
   public final TextView detailText;
   public final TextView nameText;
   public final ImageView statusIcon;


   public ItemViewHolder(View itemView) {
      super(itemView);
      // Each lookup is checked, so a layout missing any of these ids throws NullPointerException
      // when the holder is built.
      View view = itemView.findViewById(R.id.imageView46);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.imageView46");
      this.avatar = (ImageView)view;
      view = itemView.findViewById(R.id.imageView47);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.imageView47");
      this.statusIcon = (ImageView)view;
      view = itemView.findViewById(R.id.textView44);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.textView44");
      this.nameText = (TextView)view;
      // Reassigning the parameter does not affect the holder, because super already stored the row
      // view.
      itemView = itemView.findViewById(R.id.textView45);
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView.textView45");
      this.detailText = (TextView)itemView;
   }
}
