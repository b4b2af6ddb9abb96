package app.collect;

import java.util.Iterator;

/**
 * Walks the nodes from first to last (kind 0) or from last to first (any other kind). A node
 * removed from the list while the walk is open is stepped over, and the walk ends early when the
 * node it was to end at is removed.
 */
public final class EntryIterator implements Iterator, RemoveListener {

   public final int kind;
   public EntryNode next;
   public EntryNode end;


   public EntryIterator(EntryNode first, EntryNode last, int kind) {
      this.kind = kind;
      if(kind == 0) {
         this.next = first;
         this.end = last;
      } else {
         this.next = last;
         this.end = first;
      }
   }

   private EntryNode forward(EntryNode node) {
      return this.kind == 0 ? node.next : node.prev;
   }

   private EntryNode backward(EntryNode node) {
      return this.kind == 0 ? node.prev : node.next;
   }

   private EntryNode following() {
      return this.next == this.end || this.end == null ? null : this.forward(this.next);
   }

   @Override
   public final boolean hasNext() {
      return this.next != null;
   }

   @Override
   public final Object next() {
      EntryNode node = this.next;
      this.next = this.following();
      return node;
   }

   @Override
   public final void onRemove(EntryNode node) {
      if(this.end == node && node == this.next) {
         this.next = null;
         this.end = null;
      }

      if(this.end == node) {
         this.end = this.backward(this.end);
      }

      if(this.next == node) {
         this.next = this.following();
      }
   }
}
