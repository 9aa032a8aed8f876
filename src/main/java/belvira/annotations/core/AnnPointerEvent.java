/*
 * Carries the container-coordinate location of a pointer event along with its source; the location
 * is fixed at construction and returned as stored.
 */
package belvira.annotations.core;

import belvira.LeadEvent;
import belvira.LeadPointD;

/** A pointer (touch) event at a location in container coordinates. */
public class AnnPointerEvent extends LeadEvent
{
	private static final long serialVersionUID = 1L;

	private final LeadPointD location;

	public AnnPointerEvent(Object source, LeadPointD location)
	{
		super(source);
		this.location = location;
	}

	public LeadPointD getLocation()
	{
		return location;
	}
}
