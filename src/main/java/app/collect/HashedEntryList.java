/*
 * Adds a HashMap index from key to node over the inherited chain, so lookups skip the walk; new
 * entries are appended after last.
 */
package app.collect;

import java.util.HashMap;

public final class HashedEntryList extends EntryList {

   public final HashMap map = new HashMap();


   @Override
   public final EntryNode find(Object key) {
      return (EntryNode)this.map.get(key);
   }

   @Override
   public final Object remove(Object key) {
      // super.remove finds the node through the overridden find, so the map entry may only be
      // removed afterwards.
      Object value = super.remove(key);
      this.map.remove(key);
      return value;
   }

   // Adds the entry only when the key is absent; otherwise returns the value already stored.
   public final Object putIfAbsent(Object key, Object value) {
      EntryNode node = this.find(key);
      if(node != null) {
         return node.value;
      } else {
         EntryNode added = new EntryNode(key, value);
         ++this.size;
         node = this.last;
         if(node == null) {
            this.first = added;
         } else {
            node.next = added;
            added.prev = node;
         }

         this.last = added;
         this.map.put(key, added);
         return null;
      }
   }
}
