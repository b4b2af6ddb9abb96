package app.list;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.friendsearch.FriendFragment;
import app.friendsearch.FriendSearchFragment;

import fragment.BaseCacheFragment;

// Asks the fragment for more items once the visible range reaches the adapter's item count.
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

   public final BaseCacheFragment fragment;
   public final int kind;
   public final GridLayoutManager layoutManager;


   /**
    * kind picks the type fragment is cast to: 0 BlockListFragment, 1
    * FriendSearchFragment, anything else FriendFragment. A mismatch throws ClassCastException on
    * the first scroll.
    */
   public LoadMoreScrollListener(GridLayoutManager layoutManager, BaseCacheFragment fragment, int kind) {
      super();
      this.kind = kind;
      this.layoutManager = layoutManager;
      this.fragment = fragment;
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      switch(this.kind) {
      case 0: {
         Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
         RecyclerView.Adapter adapter = recyclerView.getAdapter();
         // Scrolling with no adapter attached fails here.
         Intrinsics.checkNotNull(adapter);
         int itemCount = adapter.getItemCount();
         // Counts attached child views, not adapter items.
         int childCount = recyclerView.getChildCount();
         RecyclerView.LayoutManager current = recyclerView.getLayoutManager();
         boolean isGrid = current instanceof GridLayoutManager;
         BlockListFragment blockList = (BlockListFragment)this.fragment;
         // GridLayoutManager extends LinearLayoutManager, so both arms reduce to the same equality
         // on a linear or grid manager. The sum comes from the constructor's manager: 20 items
         // with findFirstVisibleItemPosition() at 12 and 8 children loads, 21 items does not.
         // Every scroll event while the sum still equals itemCount triggers another load call.
         if(isGrid?itemCount == layoutManager.findFirstVisibleItemPosition() + childCount:current instanceof LinearLayoutManager && itemCount == layoutManager.findFirstVisibleItemPosition() + childCount) {
            blockList.loadBlockList();
         }
         break;
      }
      case 1: {
         Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
         RecyclerView.Adapter adapter = recyclerView.getAdapter();
         Intrinsics.checkNotNull(adapter);
         int itemCount = adapter.getItemCount();
         int childCount = recyclerView.getChildCount();
         RecyclerView.LayoutManager current = recyclerView.getLayoutManager();
         boolean isGrid = current instanceof GridLayoutManager;
         FriendSearchFragment friendSearch = (FriendSearchFragment)this.fragment;
         if(isGrid?itemCount == layoutManager.findFirstVisibleItemPosition() + childCount:current instanceof LinearLayoutManager && itemCount == layoutManager.findFirstVisibleItemPosition() + childCount) {
            friendSearch.loadFriendList();
         }
         break;
      }
      default: {
         Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
         RecyclerView.Adapter adapter = recyclerView.getAdapter();
         Intrinsics.checkNotNull(adapter);
         int itemCount = adapter.getItemCount();
         int childCount = recyclerView.getChildCount();
         RecyclerView.LayoutManager current = recyclerView.getLayoutManager();
         boolean isGrid = current instanceof GridLayoutManager;
         FriendFragment friends = (FriendFragment)this.fragment;
         if(isGrid?itemCount == layoutManager.findFirstVisibleItemPosition() + childCount:current instanceof LinearLayoutManager && itemCount == layoutManager.findFirstVisibleItemPosition() + childCount) {
            friends.searchFriends();
         }
      }
      }

   }
}
