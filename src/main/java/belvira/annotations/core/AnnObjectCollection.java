/*
 * Adds z-order moves on top of the observable list; the moves use moveItem and so raise no add or
 * remove events.
 */
package belvira.annotations.core;

/**
 * The annotation objects of a container (or of a selection), in z-order: the first object is
 * drawn first (at the back) and the last on top.
 */
public class AnnObjectCollection extends AnnObservableCollection<AnnObject>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Moves the object toward the start of the list (the back): to index 0 when toStart is true,
	 * otherwise one place. An object not in the list is left alone.
	 */
	public void bringToFront(AnnObject annObject, boolean toStart)
	{
		int index = indexOf(annObject);
		// With [A, B, C], moving C one place gives [A, C, B], and moving it to the start gives [C,
		// A, B]; an object at index 0 or absent is left where it is.
		if (index > 0)
			moveItem(index, toStart ? 0 : index - 1);
	}

	/**
	 * Moves the object toward the end of the list (the top): to the last index when toEnd is true,
	 * otherwise one place. An object not in the list is left alone.
	 */
	public void sendToBack(AnnObject annObject, boolean toEnd)
	{
		int index = indexOf(annObject);
		// The last object and an absent one (index -1) are skipped.
		if (index >= 0 && index < size() - 1)
			moveItem(index, toEnd ? size() - 1 : index + 1);
	}
}
