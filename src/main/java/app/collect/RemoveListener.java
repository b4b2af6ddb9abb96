package app.collect;

/**
 * Told by EntryList about a node just before it is unlinked.
 */
public interface RemoveListener {

   void onRemove(EntryNode node);
}
