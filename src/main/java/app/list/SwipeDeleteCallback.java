/*
 * Lets a block-list row be swiped only to the left, and draws the swipe itself: a red strip behind
 * the moving row, an unblock icon at the right edge, the row's translation and its raised
 * elevation. When a swipe completes, the row is rebound in place and the owner fragment is asked
 * to unblock that user. Drags never reorder rows.
 */
package app.list;

import com.evvolin.app.R;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FriendData;

public final class SwipeDeleteCallback extends ItemTouchHelper.Callback {

   public final BlockListFragment owner;


   public SwipeDeleteCallback(BlockListFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      Intrinsics.checkNotNullParameter(canvas, "c");
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      // Only the swipe state is handled; in any other state nothing is drawn or moved, since super
      // is never called.
      if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
         View itemView = viewHolder.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
         itemView.getBottom();
         itemView.getTop();
         BlockListFragment fragment = this.owner;
         Resources resources = fragment.requireContext().getResources();
         Intrinsics.checkNotNullExpressionValue(resources, "requireContext().resources");
         DisplayMetrics metrics = resources.getDisplayMetrics();
         Intrinsics.checkNotNullExpressionValue(metrics, "resources.getDisplayMetrics()");
         // Width of the icon area, 68 dp; at density 3.0 that is 204 px.
         int iconWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68.0F, metrics));
         Paint paint = new Paint();
         paint.setColor(Color.rgb(255, 76, 76));
         float previousElevation;
         // A positive dX fills from the row's left edge to x = dX, a negative dX fills the strip
         // uncovered at the right, and zero draws no background.
         if(dX > 0.0F) {
            canvas.drawRect(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom(), paint);
         } else if(dX != 0.0F) {
            canvas.drawRect(new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom()), paint);
            Resources iconResources = fragment.requireContext().getResources();
            Bitmap icon = BitmapFactory.decodeResource(iconResources, R.drawable.ic_swipe_unblock);
            // Scales the bitmap into the rightmost 68 dp of the row at full row height, inside the
            // red strip once the swipe passes that width.
            canvas.drawBitmap(icon, null, new RectF((float)itemView.getRight() - (float)iconWidth, itemView.getTop(), itemView.getRight(), itemView.getBottom()), paint);
         }

         // Raises the active item above its siblings and keeps its old elevation in a tag.
         if(isCurrentlyActive && itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            previousElevation = ViewCompat.getElevation(itemView);
            int childCount = recyclerView.getChildCount();
            int index = 0;

            float maxElevation;
            // Starts from 0 and finds the highest elevation among the other children; with
            // siblings at 0 and 4, the row is set to 5.
            for(maxElevation = 0.0F; index < childCount; ++index) {
               View child = recyclerView.getChildAt(index);
               if(child != itemView) {
                  float elevation = ViewCompat.getElevation(child);
                  if(elevation > maxElevation) {
                     maxElevation = elevation;
                  }
               }
            }

            ViewCompat.setElevation(itemView, maxElevation + 1.0F);
            // The null-tag check above makes this run once until the tag is cleared;
            // ItemTouchHelper's default clearView reads this tag to restore the elevation.
            itemView.setTag(R.id.item_touch_helper_previous_elevation, previousElevation);
         }

         // Moving the row here is what makes it follow the finger, since the default drawing is
         // not called.
         itemView.setTranslationX(dX);
         itemView.setTranslationY(dY);
      }

   }

   @Override
   public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      // No drag directions, and LEFT as the only swipe direction.
      return makeMovementFlags(0, ItemTouchHelper.LEFT);
   }

   @Override
   public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      return false;
   }

   /**
    * A row swiped off to the left unblocks that user, as the row icon does. The row is drawn back
    * in place; a successful unblock reloads the list.
    */
   @Override
   public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      // The adapter's items are read at this position, so they must be FriendData, as in the
      // adapter's mode 0.
      int position = viewHolder.getBindingAdapterPosition();
      FriendData friend = (FriendData)this.owner.blockAdapter.items.get(position);
      this.owner.blockAdapter.notifyItemChanged(position);
      this.owner.unblockUser(friend.uid);
   }
}
