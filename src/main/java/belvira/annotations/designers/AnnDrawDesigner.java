package belvira.annotations.designers;

import java.util.ArrayList;

import belvira.LeadRectD;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnDesignerOperationStatus;
import belvira.annotations.core.AnnDrawDesignerEvent;
import belvira.annotations.core.AnnDrawDesignerListener;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnSelectionObject;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.IAnnAutomationControl;

/**
 * The AnnDrawDesigner class is the base class for all class designers that create new shapes. It inherits from AnnDesigner and provides more functionality such as the {@link #onDraw(AnnDrawDesignerEvent)} method.
 */
public abstract class AnnDrawDesigner extends AnnDesigner 
{
	private AnnDesignerOperationStatus operationStatus;
	/**
	 * Holds the area painted on the previous step. It is merged into the next invalidation so the
	 * old image is erased.
	 */
	private LeadRectD invalidRect = LeadRectD.getEmpty();
	private ArrayList<AnnDrawDesignerListener> listeners = new ArrayList<AnnDrawDesignerListener>();
	
	protected AnnDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnObject targetObject)
	{
		super(automationControl, container, targetObject);
	}

	/**
	 * Adds a event handler to the OnDraw event.  
	 */
	public void addDrawDesignerListener(AnnDrawDesignerListener listener)
	{
		// A listener that is already registered is not added twice.
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}
	
   /**
    * Cancels the drawing operation by removing the current object from the container
    * @see #getTargetObject()
    */
	@Override
	public void cancel()
	{
		if (getTargetObject() != null)
		{
			 // Listeners are told about the cancellation before the target is removed, so they can
			 // still see it in the container.
			 AnnDrawDesignerEvent e = new AnnDrawDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.CANCELED);
			 onDraw(e);
			
			//If the item was inserted do remove it from the children list
			if (getContainer().getChildren().contains(getTargetObject()))
				getContainer().getChildren().remove(getTargetObject());

			// Repaints the last painted area so the removed object disappears from the screen.
			invalidate(invalidRect);	
		}			
	}
	
	@Override
	public void end()
	{		
		super.end();
	}

	/**
	 * Completes the current drawing operation with a call to {@link #onDraw(AnnDrawDesignerEvent drawEvent)} and Invalidate. 
	 * @return {@code true} if the DrawDesignerOperationStatus was CANCELED; otherwise, {@code false}.
	 */
	protected boolean endWorking()
	{
		if (!hasStarted())
		{
			// Calling this before start() is an invalid operation.
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");			
		}
		
		AnnDrawDesignerEvent e = new AnnDrawDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.END);
		onDraw(e);

		//If canceled then cancel the drawing
        if (e.getCancel())
            cancel();

		LeadRectD invalidateRect = getTargetObject().getInvalidateRect(getContainer().getMapper(), getRenderer()).clone();
		
		//Invalidate
		if (invalidateRect.isEmpty())
			invalidateRect = LeadRectD.unionRects(invalidateRect, invalidRect);
		else
			invalidateRect = invalidRect;
		
		invalidate(invalidateRect);
		
		return e.getCancel();		
	}
	
   /**
    * Gets the status of the annotation designer operation.
    */
	public AnnDesignerOperationStatus getOperationStatus()
	{
		return operationStatus;
	}
	
   /**
    * Occurs when the current drawing operation changes.
    */	
	protected void onDraw(AnnDrawDesignerEvent drawEvent)
	{		
		// The status is stored before listeners run, so getOperationStatus already reports the new
		// status inside a listener.
		operationStatus = drawEvent.getOperationStatus();

		if (listeners != null)
		{
			// Listeners are called in the order they were registered. Any listener can set the
			// event's cancel flag.
			for (AnnDrawDesignerListener listener : listeners) 
			{
				listener.onDrawDesigner(drawEvent);
			}		
		}
	}
	
	/**
	 * Removes an event handler to the OnDraw event.  
	 */
	public void removeDrawDesignerListener(AnnDrawDesignerListener listener)
	{
		if (listeners.contains(listener))
			listeners.remove(listener);	
	}
	
	@Override
	public void start()
	{
		if (!hasStarted())
		{	
		}
		
		super.start();
	}
	
   /**
    * Starts the current drawing operation with a call to {@link #onDraw(AnnDrawDesignerEvent)}. 
    * @return {@code true} if the DrawDesignerOperationStatus was not CANCELED; otherwise, {@code false}.
    */
	protected boolean startWorking()
	{
		if (!hasStarted())
		{
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		}
		
		AnnObject target = getTargetObject();		
		// The starting area is captured before the target is added, which gives working() a
		// previous area to merge with.
		invalidRect = target.getInvalidateRect(getContainer().getMapper(), getRenderer());
		
		// Selection objects are never added to the container's children. Other targets are added
		// only once.
		if (!(target instanceof AnnSelectionObject) && !getContainer().getChildren().contains(target))
				getContainer().getChildren().add(target);	
		
		AnnDrawDesignerEvent e = new AnnDrawDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.START);
		onDraw(e);

		//If canceled then cancel the drawing
        if (e.getCancel())
            cancel();

		return !e.getCancel();		
	}
	

   /**
    * Continues the current drawing operation with a call to {@link #onDraw(AnnDrawDesignerEvent)} and Invalidate. 
    * @return  {@code true} if the DrawDesignerOperationStatus was CANCELED; otherwise, {@code false}.
    */
	protected boolean working()
	{
		if (!hasStarted())
		{
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		}
		
		AnnDrawDesignerEvent e = new AnnDrawDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.WORKING);		
		onDraw(e);

		//If canceled then cancel the drawing
        if (e.getCancel())
            cancel();

        // The current area is merged with the previous one so the old position is also repainted.
        // For example, (0,0,10,10) merged with (5,5,10,10) gives (0,0,15,15).
        LeadRectD invalidateRect = getTargetObject().getInvalidateRect(getContainer().getMapper(), getRenderer());       
        LeadRectD rc2 = invalidateRect.clone();
		rc2 = LeadRectD.unionRects(rc2, invalidRect);
		
		invalidate(rc2);	
        // The current area becomes the previous area for the next step.
        invalidRect = invalidateRect;
		
		return e.getCancel();		
	}
}
