/*
 * One-method callback invoked after each single-item change to a collection.
 */
package belvira.annotations.core;

/** Receives the items added to or removed from an observable collection. */
public interface AnnNotifyCollectionChangedListener
{
	void collectionChanged(AnnNotifyCollectionChangedEvent e);
}
