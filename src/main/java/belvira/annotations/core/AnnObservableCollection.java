/*
 * Extends ArrayList so that each single-item insertion, removal or replacement reaches listeners
 * after the list has changed, while moveItem reorders without notice. Bulk calls are broken into
 * single-item calls, so every item gets its own event.
 */
package belvira.annotations.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A list that tells its collection-changed listeners about every item added (ADD) or removed
 * (REMOVE), one event per item; the item is getNewItems().get(0) in both cases. set() reports the
 * replaced item removed and the new one added; clear() reports each item removed.
 */
public class AnnObservableCollection<T> extends ArrayList<T>
{
	private static final long serialVersionUID = 1L;

	private final ArrayList<AnnNotifyCollectionChangedListener> collectionChangedListeners = new ArrayList<AnnNotifyCollectionChangedListener>();

	public void addCollectionChangedListener(AnnNotifyCollectionChangedListener listener)
	{
		// A listener that is already registered is not added again, so it gets each event only
		// once.
		if (!collectionChangedListeners.contains(listener))
			collectionChangedListeners.add(listener);
	}

	private void onCollectionChanged(AnnNotifyCollectionChangedAction action, Object item)
	{
		// With no listeners, no event object is built.
		if (collectionChangedListeners.isEmpty())
			return;
		List<Object> items = Collections.singletonList(item);
		AnnNotifyCollectionChangedEvent event = new AnnNotifyCollectionChangedEvent(this, action, items);
		// Iterating over a copy lets a listener register another listener during notification
		// without a ConcurrentModificationException.
		for (AnnNotifyCollectionChangedListener listener : new ArrayList<AnnNotifyCollectionChangedListener>(collectionChangedListeners))
			listener.collectionChanged(event);
	}

	@Override
	public boolean add(T item)
	{
		super.add(item);
		onCollectionChanged(AnnNotifyCollectionChangedAction.ADD, item);
		return true;
	}

	@Override
	public void add(int index, T item)
	{
		super.add(index, item);
		onCollectionChanged(AnnNotifyCollectionChangedAction.ADD, item);
	}

	@Override
	public boolean addAll(Collection<? extends T> items)
	{
		// Routing through add(T) gives each item its own ADD event; returns true when anything was
		// added.
		for (T item : items)
			add(item);
		return !items.isEmpty();
	}

	@Override
	public T set(int index, T item)
	{
		T old = super.set(index, item);
		// Putting the same reference back raises nothing.
		if (old != item)
		{
			onCollectionChanged(AnnNotifyCollectionChangedAction.REMOVE, old);
			onCollectionChanged(AnnNotifyCollectionChangedAction.ADD, item);
		}
		return old;
	}

	@Override
	public T remove(int index)
	{
		T old = super.remove(index);
		onCollectionChanged(AnnNotifyCollectionChangedAction.REMOVE, old);
		return old;
	}

	@Override
	public boolean remove(Object item)
	{
		// Removes only the first element equal to item, through remove(int), so one REMOVE event
		// is raised.
		int index = indexOf(item);
		if (index < 0)
			return false;
		remove(index);
		return true;
	}

	@Override
	public void clear()
	{
		// Removing from the end avoids shifting elements; events arrive last item first.
		while (size() > 0)
			remove(size() - 1);
	}

	/**
	 * Moves an item to another index without reporting it removed or added.
	 */
	protected void moveItem(int fromIndex, int toIndex)
	{
		if (fromIndex != toIndex)
		{
			// Calling super.remove and super.add skips the overrides, so no events fire.
			T item = super.remove(fromIndex);
			super.add(toIndex, item);
		}
	}
}
