/*
 * Base renderer for annotation objects drawn on an Android canvas. Subclasses implement render,
 * while this class holds the rendering engine, the label renderer and three thumb styles, and
 * draws shared decorations such as lock pictures and thumbs. initialize must run before rendering,
 * because it stores the engine that the drawing methods read and replaces the label renderer with
 * a fresh one. The clip-path flag is shared with subclasses: beginClipPath saves the canvas and
 * sets the flag, a subclass render then clips instead of restoring, and endClipPath clears the
 * flag and restores to the saved count.
 */
package belvira.annotations.rendering;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPicture;
import belvira.annotations.core.AnnRenderingEngine;
import belvira.annotations.core.AnnResources;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.IAnnLabelRenderer;
import belvira.annotations.core.IAnnObjectRenderer;
import belvira.annotations.core.IAnnThumbStyle;

public abstract class AnnObjectRenderer implements IAnnObjectRenderer {

	
	/**
	 * Returns the canvas save count so that endClipPath can unwind to exactly this point,
	 * including any saves made while the flag was set.
	 */
	protected Object beginClipPath()
	{
		clipPath = true;
		return ((AnnAndroidRenderingEngine) (getRenderingEngine() instanceof AnnAndroidRenderingEngine ? getRenderingEngine() : null)).getContext().save();
	}
	
	protected void endClipPath(Object clipPath)
	{
		this.clipPath = false;
		AnnAndroidRenderingEngine engine = (AnnAndroidRenderingEngine) (getRenderingEngine() instanceof AnnAndroidRenderingEngine ? getRenderingEngine() : null);
		if (engine != null && engine.getContext() != null)
		{
			// The cast expects the Integer returned by beginClipPath; restoreToCount also pops any
			// saves that a subclass left open while clipping.
			engine.getContext().restoreToCount((Integer)clipPath);
		}
	}
	
	private boolean clipPath = false;
	
	public boolean getClipPath()
	{
		return clipPath;
	}
	
	public void setClipPath(boolean value)
	{
		clipPath = value;
	}
	
	
	private IAnnLabelRenderer labelRenderer;

	public IAnnLabelRenderer getLabelRenderer()
	{
		return labelRenderer;
	}

	public void setLabelRenderer(IAnnLabelRenderer value)
	{
		labelRenderer = value;
	}

	
	private IAnnThumbStyle locationsThumbStyle;

	public IAnnThumbStyle getLocationsThumbStyle()
	{
		return locationsThumbStyle;
	}

	public void setLocationsThumbStyle(IAnnThumbStyle value)
	{
		locationsThumbStyle = value;
	}
	
	public LeadPointD[] getRenderPoints(AnnContainerMapper mapper, AnnObject annObject)
	{
		if(mapper == null)
			ExceptionHelper.argumentNullException("mapper");			
	    if (annObject == null)
	        ExceptionHelper.argumentNullException("annObject");		

		// The points come back in container coordinates, without mapping.
		return annObject.getPoints().toArray(new LeadPointD[0]);
	}

	
	public AnnRenderingEngine getRenderingEngine()
	{
		return renderingEngine;
	}

	
	private IAnnThumbStyle rotateGripperThumbStyle;
	
	public IAnnThumbStyle getRotateGripperThumbStyle()
	{
		return rotateGripperThumbStyle;
	}

	public void setRotateGripperThumbStyle(IAnnThumbStyle value)
	{
		rotateGripperThumbStyle = value;
	}
	
	
	private IAnnThumbStyle rotateCenterThumbStyle;
	
	public IAnnThumbStyle getRotateCenterThumbStyle()
	{
		return rotateCenterThumbStyle;
	}

	public void setRotateCenterThumbStyle(IAnnThumbStyle value)
	{
		rotateCenterThumbStyle = value;
	}

	public void initialize(AnnRenderingEngine renderingException)
	{
		// Fails with DOCUMENT_NOT_ENABLED while document support is locked, before any state
		// changes.
		if (RasterSupport.isLocked(RasterSupportType.DOCUMENT))
	        throw new RasterException(RasterExceptionCode.DOCUMENT_NOT_ENABLED);		

	    if (renderingException == null)
	        ExceptionHelper.argumentNullException("renderingException");
		
	    this.renderingEngine = renderingException;

	    // Any label renderer set earlier is replaced here, so setLabelRenderer only takes effect
	    // when called after initialize.
	    labelRenderer = new AnnLabelRenderer();
	    labelRenderer.initialize(renderingException);
	}

	
	public abstract void render(AnnContainerMapper mapper, AnnObject annObject);

	public void renderLocked(AnnContainerMapper mapper, AnnObject annObject, int fixedStateOperations)
	{
		if (mapper == null)
        ExceptionHelper.argumentNullException("mapper");		

	    if (annObject == null)
	        ExceptionHelper.argumentNullException("annObject");		

		AnnAndroidRenderingEngine engine = (AnnAndroidRenderingEngine) (getRenderingEngine() instanceof AnnAndroidRenderingEngine ? getRenderingEngine() : null);

		if(engine != null && engine.getContext() != null) {
			// The lock picture is anchored at the top-left corner of the object's bounds,
			// converted to control coordinates with the object's own fixed-state flags.
			LeadPointD leftTop = new LeadPointD(annObject.getBounds().getLeft(), annObject.getBounds().getTop());
			leftTop = mapper.pointFromContainerCoordinates(leftTop, annObject.getFixedStateOperations());

			AnnResources resources = getRenderingEngine().getResources();
			
			if (resources != null)
	        {
	        	AnnPicture picture = resources.getImages().get(annObject.getLockPicture());
	        	
	        	// The size is a constant 32 by 32 and does not follow the object's size.
	        	LeadRectD rect = new LeadRectD(leftTop.getX(),leftTop.getY(),32,32);
				
	        	if (picture != null)
	        		engine.drawPicture(picture, rect, annObject);
	        	else if (annObject.getLockPicture() > -1 && annObject.getLockPicture() < resources.getImages().size())
	        		engine.drawPicture(resources.getImages().get(annObject.getLockPicture()), rect, annObject);
	        }
		}
	}

	/**
	 * The center thumb is drawn before the gripper, so the gripper lands on top where they
	 * overlap; a style left null is skipped.
	 */
	public void renderRotatePointThumbs(AnnContainerMapper mapper, LeadPointD rotateCenterLocation, LeadPointD rotateGripperLocation, int fixedStateOperations)
	{
		if (getRotateCenterThumbStyle() != null)
	        getRotateCenterThumbStyle().render(this, mapper, rotateCenterLocation, fixedStateOperations);

	    if (getRotateGripperThumbStyle() != null)
	       getRotateGripperThumbStyle().render(this, mapper, rotateGripperLocation, fixedStateOperations);
	}

	public void renderThumbs(AnnContainerMapper mapper, LeadPointD[] thumbLocations, int fixedStateOperations)
	{
	    if (thumbLocations != null && getLocationsThumbStyle() != null)
	    {
	    	// Every location is drawn with the same style; a null array or a null style draws
	    	// nothing.
	    	for(LeadPointD pt : thumbLocations) {
	    		getLocationsThumbStyle().render(this, mapper, pt, fixedStateOperations);
	    	}		        
	    }
	}

	/**
	 * Set only by initialize. Until then the engine casts yield null, and the methods that check
	 * for an engine skip their drawing.
	 */
	private AnnRenderingEngine renderingEngine = null;

}
