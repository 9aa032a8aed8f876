/*
 * Wraps a single object for add or remove notices; which of the two happened is not recorded here.
 */
package belvira.annotations.core;

import belvira.LeadEvent;

/** An object added to or removed from a container. */
public class AnnObjectCollectionEvent extends LeadEvent
{
	private static final long serialVersionUID = 1L;

	private final AnnObject object;

	public AnnObjectCollectionEvent(Object source, AnnObject object)
	{
		super(source);
		this.object = object;
	}

	public AnnObject getObject()
	{
		return object;
	}
}
