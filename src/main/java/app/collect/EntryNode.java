/*
 * A node of a doubly linked list that is also a read-only Map.Entry. Key and value are fixed when
 * the node is made, while next and prev are relinked by its list. Equality and hash use key and
 * value only, never the links.
 */
package app.collect;

import java.util.Map;

/**
 * One link of an EntryList. Two nodes are equal when their keys and values are equal.
 */
public final class EntryNode implements Map.Entry {

   public final Object key;
   public final Object value;
   public EntryNode next;
   public EntryNode prev;


   public EntryNode(Object key, Object value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final Object setValue(Object value) {
      throw new UnsupportedOperationException("An entry modification is not supported");
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof EntryNode)) {
         return false;
      } else {
         EntryNode node = (EntryNode)other;
         // The key and value must not be null here, or equals and hashCode throw
         // NullPointerException.
         return this.key.equals(node.key) && this.value.equals(node.value);
      }
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode() ^ this.value.hashCode();
   }

   @Override
   public final String toString() {
      return this.key + "=" + this.value;
   }
}
