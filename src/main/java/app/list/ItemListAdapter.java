/*
 * Binds RecyclerView rows in one of two layouts picked by mode: mode 0 shows FriendData rows with
 * ItemViewHolder, and every other mode shows GoodData rows with FriendViewHolder.
 * onCreateViewHolder and onBindViewHolder must agree on that choice, since binding casts both the
 * holder and the item from items to the mode's types. Each bind colours the name by gender, loads
 * the thumbnail through the shared ImageLoader with rounded corners and a gender placeholder, and
 * attaches two click listeners that carry the row's data.
 */
package app.list;

import com.evvolin.app.R;
import com.evvolin.app.handler.ChatAdapterListener;

import com.squareup.picasso.RequestCreator;

import androidx.core.content.ContextCompat;

import transform.RoundedCornersTransform;

import kotlin.jvm.internal.Intrinsics;

import imageloader.ImageLoader;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.FriendData;
import app.model.GoodData;

import app.friend.FriendViewHolder;
import app.friend.ItemClickHandler;

import java.util.ArrayList;

public final class ItemListAdapter extends RecyclerView.Adapter {

   public final Context context;
   /**
    * Created empty and filled from outside. Its elements must be FriendData in mode 0 and GoodData
    * otherwise, or binding throws ClassCastException.
    */
   public final ArrayList items;
   /**
    * These methods only tell 0 apart from every other value; 1 is singled out only in the
    * constructor.
    */
   public final int mode;
   public ChatAdapterListener listener;


   /**
    * Mode 1 casts context to AppCompatActivity, so any other context type throws
    * ClassCastException; other modes accept any context.
    */
   public ItemListAdapter(Context context, int mode) {
      super();
      this.mode = mode;
      switch(mode) {
      case 1:
         this.context = context;
         // This mode expects the context to be the hosting activity.
         AppCompatActivity activity = (AppCompatActivity)context;
         this.items = new ArrayList();
         return;
      default:
         this.context = context;
         this.items = new ArrayList();
      }
   }

   @Override
   public final int getItemCount() {
      // Both arms return the list size, so the count is the same in every mode.
      switch(this.mode) {
      case 0:
         return this.items.size();
      default:
         return this.items.size();
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      switch(this.mode) {
      case 0: {
         ItemViewHolder friendHolder = (ItemViewHolder)holder;
         Object item = this.items.get(position);
         // Throws NullPointerException with this label when the list holds null at this position.
         Intrinsics.checkNotNullExpressionValue(item, "friendDataList.get(position)");
         FriendData friend = (FriendData)item;
         Context context = this.context;
         int maleColor = ContextCompat.getColor(context, R.color.text_male);
         int otherColor = ContextCompat.getColor(context, R.color.text_female);
         ImageView statusIcon = friendHolder.statusIcon;
         // The icon image and both click listeners are set again on every bind, so a recycled row
         // never keeps the previous item's icon or handlers.
         statusIcon.setImageResource(R.drawable.ic_row_remove);
         int placeholder;
         // Only the exact string "m" picks the male colour and photo; any other value, including
         // null, takes the female ones.
         if(Intrinsics.areEqual(friend.gender, "m")) {
            friendHolder.nameText.setTextColor(maleColor);
            placeholder = R.drawable.photo_m;
         } else {
            friendHolder.nameText.setTextColor(otherColor);
            placeholder = R.drawable.photo_f;
         }

         Intrinsics.checkNotNullParameter(context, "context");
         // The loader is a static shared by all callers, created lazily with the context of
         // whichever adapter first binds a row.
         if(ImageLoader.instance == null) {
            ImageLoader.instance = new ImageLoader(context);
         }

         ImageLoader loader = ImageLoader.instance;
         Intrinsics.checkNotNull(loader);
         RequestCreator request = loader.load(friend.thumbUrl);
         Resources resources = context.getResources();
         Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
         DisplayMetrics metrics = resources.getDisplayMetrics();
         Intrinsics.checkNotNullExpressionValue(metrics, "resources.getDisplayMetrics()");
         // In dp: 2 dp at density 3.0 gives 6 px; at 2.625 it gives 5.25, rounded to 5.
         int cornerRadius = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, metrics));
         request.transform(new RoundedCornersTransform(cornerRadius));
         // The gender placeholder stands in the avatar view until the thumbnail arrives.
         request.placeholder(placeholder);
         request.into(friendHolder.avatar);
         friendHolder.nameText.setText(friend.nickname);
         // An intro equal to the text "null" is not shown, and clears a recycled row's text.
         // Otherwise the two-character sequence backslash-n becomes a real line break.
         if(!Intrinsics.areEqual(friend.intro, "null")) {
            String intro = friend.intro.replace("\\n", "\n");
            friendHolder.detailText.setText(intro);
         } else {
            friendHolder.detailText.setText("");
         }

         // The listener with kind 0 goes on the whole row and the one with kind 1 on the status
         // icon; both hold this friend.
         FriendClickListener listener = new FriendClickListener(this, friend, 0);
         friendHolder.itemView.setOnClickListener(listener);
         statusIcon.setOnClickListener(new FriendClickListener(this, friend, 1));
         return;
      }
      default: {
         // Every mode other than 0 lands here, so the holder and the item must be the
         // FriendViewHolder and GoodData types this branch casts to.
         FriendViewHolder goodHolder = (FriendViewHolder)holder;
         Object item = this.items.get(position);
         Intrinsics.checkNotNullExpressionValue(item, "goodDataList.get(position)");
         GoodData good = (GoodData)item;
         Context context = this.context;
         int maleColor = ContextCompat.getColor(context, R.color.text_male);
         int otherColor = ContextCompat.getColor(context, R.color.text_female);
         // Same steps as mode 0, using GoodData fields and the good layout's views: icon reset,
         // gender colour, rounded thumbnail with placeholder, nickname and intro.
         ImageView iconImage = goodHolder.iconImage;
         iconImage.setImageResource(R.drawable.ic_row_remove);
         int placeholder;
         if(Intrinsics.areEqual(good.gender, "m")) {
            goodHolder.nameText.setTextColor(maleColor);
            placeholder = R.drawable.photo_m;
         } else {
            goodHolder.nameText.setTextColor(otherColor);
            placeholder = R.drawable.photo_f;
         }

         Intrinsics.checkNotNullParameter(context, "context");
         if(ImageLoader.instance == null) {
            ImageLoader.instance = new ImageLoader(context);
         }

         ImageLoader loader = ImageLoader.instance;
         Intrinsics.checkNotNull(loader);
         RequestCreator request = loader.load(good.thumbUrl);
         Resources resources = context.getResources();
         Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
         DisplayMetrics metrics = resources.getDisplayMetrics();
         Intrinsics.checkNotNullExpressionValue(metrics, "resources.getDisplayMetrics()");
         int cornerRadius = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, metrics));
         request.transform(new RoundedCornersTransform(cornerRadius));
         request.placeholder(placeholder);
         request.into(goodHolder.thumbImage);
         goodHolder.nameText.setText(good.nickname);
         if(!Intrinsics.areEqual(good.intro, "null")) {
            String intro = good.intro.replace("\\n", "\n");
            goodHolder.introText.setText(intro);
         } else {
            goodHolder.introText.setText("");
         }

         // The row tap and the icon tap get separate handlers, kind 0 and kind 1, both holding
         // this good.
         ItemClickHandler handler = new ItemClickHandler(this, good, 0);
         goodHolder.itemView.setOnClickListener(handler);
         iconImage.setOnClickListener(new ItemClickHandler(this, good, 1));
         return;
      }
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // viewType is not read; the layout and holder type come from mode alone, matching the casts
      // in onBindViewHolder.
      switch(this.mode) {
      case 0: {
         Intrinsics.checkNotNullParameter(parent, "parent");
         // attachToRoot is false so the RecyclerView adds the view itself; parent supplies only
         // the layout parameters.
         View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_block, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "view");
         return new ItemViewHolder(view);
      }
      default: {
         Intrinsics.checkNotNullParameter(parent, "parent");
         LayoutInflater inflater = LayoutInflater.from(this.context);
         View view = inflater.inflate(R.layout.list_item_good, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "view");
         return new FriendViewHolder(view);
      }
      }
   }
}
