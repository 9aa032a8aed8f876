/*
 * Event object for edit designers: the object, operation, thumb index and phase are fixed at
 * construction; only the cancel flag, false at first, can change afterwards.
 */
package belvira.annotations.core;

import belvira.LeadEvent;

/**
 * The progress of an edit designer: the operation (move, move thumb, rotate ...), the thumb index
 * it works on (-1 when none) and the status; a listener may cancel.
 */
public class AnnEditDesignerEvent extends LeadEvent
{
	private static final long serialVersionUID = 1L;

	private final AnnObject object;
	private final AnnEditDesignerOperation operation;
	private final int moveThumbIndex;
	private final AnnDesignerOperationStatus operationStatus;
	private boolean cancel;

	public AnnEditDesignerEvent(Object source, AnnObject object, AnnEditDesignerOperation operation, int moveThumbIndex, AnnDesignerOperationStatus operationStatus)
	{
		super(source);
		this.object = object;
		this.operation = operation;
		this.moveThumbIndex = moveThumbIndex;
		this.operationStatus = operationStatus;
		this.cancel = false;
	}

	public AnnObject getObject()
	{
		return object;
	}

	public AnnEditDesignerOperation getOperation()
	{
		return operation;
	}

	public int getMoveThumbIndex()
	{
		return moveThumbIndex;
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
