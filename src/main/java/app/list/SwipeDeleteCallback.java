package app.list;

import L.ViewElevation;
import L.ViewRegistry;

import S2.Intrinsics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.RecyclerView;

import h0.h0_2;
import h0.t_2;

import java.util.WeakHashMap;

public final class SwipeDeleteCallback extends t_2 {

   public final BlockListFragment owner;


   public SwipeDeleteCallback(BlockListFragment owner) {
      this.owner = owner;
      this.a = -1;
   }

   @Override
   public final void e(Canvas canvas, RecyclerView recyclerView, h0_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      Intrinsics.f("c", canvas);
      Intrinsics.f("recyclerView", recyclerView);
      Intrinsics.f("viewHolder", viewHolder);
      if(actionState == 1) {
         View itemView = viewHolder.a;
         Intrinsics.e("viewHolder.itemView", itemView);
         itemView.getBottom();
         itemView.getTop();
         r_2 fragment = this.owner;
         Resources resources = fragment.M().getResources();
         Intrinsics.e("requireContext().resources", resources);
         DisplayMetrics metrics = resources.getDisplayMetrics();
         Intrinsics.e("resources.getDisplayMetrics()", metrics);
         // Width of the delete icon strip: 68 dp at density 2.0 is 136 px.
         int iconWidth = Math.round(TypedValue.applyDimension(1, 68.0F, metrics));
         Paint paint = new Paint();
         paint.setColor(Color.rgb(255, 76, 76));
         float previousElevation;
         // Right swipe: the red fill ends at x equal to dX itself, not left plus dX.
         if(dX > 0.0F) {
            canvas.drawRect(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom(), paint);
         } else if(dX != 0.0F) {
            canvas.drawRect(new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom()), paint);
            Resources iconResources = fragment.M().getResources();
            Bitmap icon = BitmapFactory.decodeResource(iconResources, 2131230848);
            canvas.drawBitmap(icon, (Rect)null, new RectF((float)itemView.getRight() - (float)iconWidth, itemView.getTop(), itemView.getRight(), itemView.getBottom()), paint);
         }

         // Raises the active item above its siblings and keeps its old elevation in a tag.
         if(isCurrentlyActive && itemView.getTag(2131296573) == null) {
            WeakHashMap registry = ViewRegistry.entries;
            previousElevation = ViewElevation.getElevation(itemView);
            int childCount = recyclerView.getChildCount();
            int index = 0;

            float maxElevation;
            // Finds the highest elevation among the other children; the active item gets one more,
            // so it draws above all of them.
            for(maxElevation = 0.0F; index < childCount; ++index) {
               View child = recyclerView.getChildAt(index);
               if(child != itemView) {
                  WeakHashMap childRegistry = ViewRegistry.entries;
                  float elevation = ViewElevation.getElevation(child);
                  if(elevation > maxElevation) {
                     maxElevation = elevation;
                  }
               }
            }

            // The tag is set after raising, so later frames skip this block and the saved value
            // stays the pre-swipe elevation.
            ViewElevation.setElevation(itemView, maxElevation + 1.0F);
            itemView.setTag(2131296573, previousElevation);
         }

         // Applied on every frame of the swipe, so the row follows dX and dY directly.
         itemView.setTranslationX(dX);
         itemView.setTranslationY(dY);
      }

   }
}
