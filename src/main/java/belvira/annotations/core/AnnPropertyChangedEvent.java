/*
 * Carries one property change through a two-phase notification, with fixed name, old value and new
 * value. Status and cancel are the only mutable parts, so the sender can reuse the event for the
 * AFTER phase and read back a listener's cancel after BEFORE.
 */
package belvira.annotations.core;

import belvira.LeadEvent;

/**
 * A property change of an annotation object. The same event object is sent twice: first with
 * status BEFORE, when a listener may cancel the change, then with status AFTER once the value is
 * set.
 */
public class AnnPropertyChangedEvent extends LeadEvent
{
	private static final long serialVersionUID = 1L;

	private final String propertyName;
	private final Object oldValue;
	private final Object newValue;
	private PropertyChangedStatus status;
	private boolean cancel;

	public AnnPropertyChangedEvent(Object source, String propertyName, PropertyChangedStatus status, Object oldValue, Object newValue)
	{
		super(source);
		this.propertyName = propertyName;
		this.status = status;
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.cancel = false;
	}

	public boolean getCancel()
	{
		return cancel;
	}

	/** Set by a listener during the BEFORE phase to keep the old value. */
	public void setCancel(boolean value)
	{
		// The setters shown read this only after the BEFORE dispatch; setting it during AFTER
		// changes nothing there.
		cancel = value;
	}

	public String getPropertyName()
	{
		return propertyName;
	}

	public Object getOldValue()
	{
		return oldValue;
	}

	public Object getNewValue()
	{
		return newValue;
	}

	public PropertyChangedStatus getStatus()
	{
		return status;
	}

	public void setStatus(PropertyChangedStatus value)
	{
		status = value;
	}
}
