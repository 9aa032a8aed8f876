package belvira.annotations.designers;

import belvira.LeadRectD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.AnnRenderingEngine;
import belvira.annotations.core.IAnnAutomationControl;
import belvira.annotations.core.IAnnObjectRenderer;

/**
 * The AnnDesigner class is the base class that all class designers should derive from. The role of a class designer is to provide the automation logic that drives the rendering interactions. 
 */

public abstract class AnnDesigner 
{
	private boolean started = false;
	private boolean clipCursorEnabled = false;
	private boolean clipActive = false;  
	
	private IAnnAutomationControl automationControl;
	private AnnObject targetObject;
	
	private AnnContainer container;
	
	protected AnnDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnObject targetObject)
	{
		// Construction fails with DOCUMENT_NOT_ENABLED while document support is locked. This
		// applies to every designer subclass.
		if (RasterSupport.isLocked(RasterSupportType.DOCUMENT))
			throw new RasterException(RasterExceptionCode.DOCUMENT_NOT_ENABLED);
		
		this.automationControl = automationControl;
		this.targetObject = targetObject;
		this.container = container;
	}
	
	private boolean isClipActive()
	{
		return clipActive;
	}
	
   /**
    * Cancels the drawing operation.
    * @see #getTargetObject()
    */
	public abstract void cancel();
	
   /**
    * Ends the drawing operation. The default implementation will change the state {@link #hasStarted()} to  {@code false}.
    */
	public void end()
	{
		// Calling end more than once has no further effect.
		if (hasStarted())
			started = false;
	}
	
   /**
    * Ends cursor clipping.
    */
	protected void endClipCursor()
	{
		// Clipping is only released when it is both enabled and currently active.
		if (getClipCursor() && isClipActive())
		{
			clipActive = false;
		}	
	}
	
	/**
	 * Gets the current automation control.
	 */
	public IAnnAutomationControl getAutomationControl()
	{
		return automationControl;
	}
	
	/**
	 * Gets a value indicating whether the cursor will be clipped to the current container.<br>
	 * <br>
	 * The default value is {@code false}.<br>
	 */	
	public boolean getClipCursor()
	{
		return clipCursorEnabled;
	}
	
	/**
	 * Gets the current clip cursor rectangle, in the coordinate system of the current container.
	 */
	protected LeadRectD getClipCursorRectangle()
	{				
		// The clip rectangle covers the container's full area, starting at its offset. For
		// example, offset (5,5) and size 100x50 give a rectangle from (5,5) to (105,55).
		return new LeadRectD(container.getOffset().getX(), container.getOffset().getY(), container.getSize().getWidth(), container.getSize().getHeight());
	}
	
	/**
	 * Gets the current container associated with the target object.
	 * @see #AnnDesigner(IAnnAutomationControl, AnnContainer, AnnObject)
	 */
	protected AnnContainer getContainer()
	{
		return container;
	}
	
	/**
	 * Gets the current object renderer. 
	 */
	public IAnnObjectRenderer getRenderer()
	{
		IAnnObjectRenderer result = null;
		
		AnnRenderingEngine engine = automationControl.getRenderingEngine();
		// Returns null when there is no engine, no renderer map, or no renderer registered under
		// the target's id. It requires a non-null target.
		if (engine != null && engine.getRenderers() != null && engine.getRenderers().containsKey(getTargetObject().getId()))
		{
			result = engine.getRenderers().get(getTargetObject().getId());		
		}
		return result;
	}
	
	/**
	 * Gets or sets the object that is the target of the designer operation. 
	 */	
	public AnnObject getTargetObject()
	{
		return targetObject;
	}
	
	/**
	 * Gets a value indicating whether designer operation has started.
	 */	
	public boolean hasStarted()
	{
		return started;
	}
	
	/**
	 * Invalidates the specified rectangle.<br>
	 * @param r The rectangle that should be invalidated
	 */
	public void invalidate(LeadRectD r)
	{
		// Does nothing when there is no automation control.
		if (automationControl != null)
		{
			automationControl.automationInvalidate(r);
		}
	}
	
   /**
    * Notifies the designer that a PointerDoubleTap event has occurred. 
    * @param container The current container.
    * @param e The AnnPointerEvent containing all the information for the event.<br>
    * @return {@code true} if the operation is handled; {@code false} otherwise.
    */
	public boolean onPointerDoubleTap(AnnContainer container, AnnPointerEvent e){return false;};
	
   /**
    * Notifies the designer that a PointerDown event has occurred.
    * @param container The current container.
    * @param e The AnnPointerEvent containing all the information for the event.<br>
    * The default {@code onPointerDown} method does nothing
    */	
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent e){return false;};
	
   /**
    * Notifies the designer that a PointerMove event has occurred.
    * @param container The current container.
    * @param e The AnnPointerEvent containing all the information for the event.<br>
    * The default {@code onPointerMove} method does nothing
    */
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent e){return false;};
	
   /**
    * Notifies the designer that a PointerUp event has occurred.
    * @param container The current container.
    * @param e The AnnPointerEvent containing all the information for the event.<br>
    * The default {@code onPointerUp} method does nothing. 
    */	
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent e){return false;};
	
	/**
	 * Sets a value indicating whether the cursor will be clipped to the current container.<br>
	 * <br>
	 * The default value is {@code false}.<br>
	 */			
	public void setClipCursor(boolean value)
	{
		clipCursorEnabled = value;
	}
	
	/**
	 * Replacing the target does not reset the started state.
	 */
	public void setTargetObject(AnnObject value)
	{
		targetObject = value;
	}
	
	/**
	 * starts the designer operation.
	 */ 
	public void start()
	{
		// Repeated calls leave the designer started and have no other effect.
		if (!hasStarted())
		{
			started = true;
		}		
	}
	
	/**
	 * Starts cursor clipping, with respect to the specified rectangle.<br>
	 * @param rect The rectangle the cursor will be clipped to, in the coordinate system of the current container.
	 */
	protected void startClipCursor(LeadRectD rect)
	{		
		if (getClipCursor() && !isClipActive())
		{					
		}
	}
	
}
