/*
 * One-method callback for changes to which objects a container holds.
 */
package belvira.annotations.core;

/** Receives an object added to or removed from a container. */
public interface AnnObjectCollectionListener
{
	void onObjectCollection(AnnObjectCollectionEvent e);
}
