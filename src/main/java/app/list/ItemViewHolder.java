package app.list;

import S2.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

   public final ImageView avatar;
   public final TextView detailText;
   public final TextView nameText;
   public final ImageView statusIcon;


   /**
    * The casts expect ImageViews at the first two ids and TextViews at the last two; a different
    * layout throws ClassCastException here.
    */
   public ItemViewHolder(View itemView) {
      super(itemView);
      View view = itemView.findViewById(2131296552);
      Intrinsics.e("itemView.imageView46", view);
      this.avatar = (ImageView)view;
      view = itemView.findViewById(2131296553);
      Intrinsics.e("itemView.imageView47", view);
      this.statusIcon = (ImageView)view;
      view = itemView.findViewById(2131296857);
      Intrinsics.e("itemView.textView44", view);
      this.nameText = (TextView)view;
      // The parameter is reused for the last lookup, so from here on it no longer refers to the
      // row root.
      itemView = itemView.findViewById(2131296858);
      Intrinsics.e("itemView.textView45", itemView);
      this.detailText = (TextView)itemView;
   }
}
