/*
 * Gives listeners the object a run designer acts on and the stage of that run. It also carries a
 * cancel flag, false at the start, that the code raising the event can read back afterwards.
 */
package belvira.annotations.core;

import belvira.LeadEvent;

/** The progress (START, WORKING, END, CANCELED) of a run designer on its object; a listener may cancel. */
public class AnnRunDesignerEvent extends LeadEvent
{
	private static final long serialVersionUID = 1L;

	private final AnnObject object;
	private final AnnDesignerOperationStatus operationStatus;
	private boolean cancel;

	public AnnRunDesignerEvent(Object source, AnnObject object, AnnDesignerOperationStatus operationStatus)
	{
		super(source);
		this.object = object;
		this.operationStatus = operationStatus;
		this.cancel = false;
	}

	public AnnObject getObject()
	{
		return object;
	}

	public AnnDesignerOperationStatus getOperationStatus()
	{
		return operationStatus;
	}

	public boolean getCancel()
	{
		return cancel;
	}

	public void setCancel(boolean value)
	{
		cancel = value;
	}
}
