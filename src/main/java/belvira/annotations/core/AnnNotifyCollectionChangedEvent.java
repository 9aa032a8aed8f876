/*
 * Bundles the kind of change with the affected items, for collection-changed listeners to read.
 */
package belvira.annotations.core;

import java.util.List;

import belvira.LeadEvent;

/**
 * Items added to or removed from an observable collection. For REMOVE the removed items are
 * carried in getNewItems() too.
 */
public class AnnNotifyCollectionChangedEvent extends LeadEvent
{
	private static final long serialVersionUID = 1L;

	private final AnnNotifyCollectionChangedAction action;
	private final List<Object> newItems;

	public AnnNotifyCollectionChangedEvent(Object source, AnnNotifyCollectionChangedAction action, List<Object> newItems)
	{
		super(source);
		this.action = action;
		// The list is stored as passed; AnnObservableCollection passes an unmodifiable one-item
		// list, so listeners cannot edit it.
		this.newItems = newItems;
	}

	public AnnNotifyCollectionChangedAction getAction()
	{
		return action;
	}

	public List<Object> getNewItems()
	{
		return newItems;
	}
}
