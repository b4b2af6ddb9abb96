/*
 * Keeps key-value entries as a doubly linked chain of EntryNode objects from first to last, with a
 * size count that code adding nodes must keep in step, since remove decrements it. Lookup walks
 * the chain. Removal hands the node to every iterator still registered in a weak map and then
 * unlinks it. equals, hashCode and toString all walk the chain through iterator(), so each of
 * their iterators is registered too.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class EntryList implements Iterable {

   public EntryNode first;
   public EntryNode last;
   /**
    * Keys are the iterators handed out by iterator(). The map holds them weakly, so an iterator no
    * longer referenced elsewhere drops out without being removed, and the Boolean values are never
    * read here.
    */
   public final WeakHashMap iterators = new WeakHashMap();
   public int size = 0;


   /**
    * Scans from first using key.equals, one step per node ahead of the match, and returns null
    * when no key matches. Every stored key visited must be non-null.
    */
   public EntryNode find(Object key) {
      EntryNode node = this.first;

      while(node != null && !node.key.equals(key)) {
         node = node.next;
      }

      return node;
   }

   /**
    * Returns the removed value, so a null result means either that no such key exists or that the
    * stored value was null.
    */
   public Object remove(Object key) {
      EntryNode node = this.find(key);
      if(node == null) {
         return null;
      } else {
         --this.size;
         // Open iterators are told about the removal before the node is unlinked.
         if(!this.iterators.isEmpty()) {
            Iterator listeners = this.iterators.keySet().iterator();

            while(listeners.hasNext()) {
               ((RemoveListener)listeners.next()).onRemove(node);
            }
         }

         EntryNode prev = node.prev;
         EntryNode next = node.next;
         if(prev != null) {
            prev.next = next;
         } else {
            this.first = next;
         }

         if(next != null) {
            next.prev = prev;
         } else {
            this.last = prev;
         }

         node.next = null;
         node.prev = null;
         return node.value;
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if(other == this) {
         return true;
      } else if(!(other instanceof EntryList)) {
         return false;
      } else {
         EntryList otherList = (EntryList)other;
         int size = this.size;
         if(size != otherList.size) {
            return false;
         } else {
            Iterator iterator = this.iterator();

            Iterator otherIterator;
            for(otherIterator = otherList.iterator(); iterator.hasNext() && otherIterator.hasNext(); ) {
               Map.Entry entry = (Map.Entry)iterator.next();
               Object otherEntry = otherIterator.next();
               if(entry == null && otherEntry != null || entry != null && !entry.equals(otherEntry)) {
                  return false;
               }
            }

            if(iterator.hasNext() || otherIterator.hasNext()) {
               equal = false;
            }

            return equal;
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = 0;

      Iterator iterator;
      // Sums the entry hashes with int wrap-around, so the result does not depend on order and
      // equal lists get equal sums.
      for(iterator = this.iterator(); iterator.hasNext(); hash += ((Map.Entry)iterator.next()).hashCode()) {
         ;
      }

      return hash;
   }

   @Override
   public final Iterator iterator() {
      EntryIterator iterator = new EntryIterator(this.first, this.last, 0);
      this.iterators.put(iterator, Boolean.valueOf(false));
      return iterator;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      Iterator iterator = this.iterator();

      while(iterator.hasNext()) {
         builder.append(((Map.Entry)iterator.next()).toString());
         if(iterator.hasNext()) {
            builder.append(", ");
         }
      }

      builder.append("]");
      return builder.toString();
   }
}
