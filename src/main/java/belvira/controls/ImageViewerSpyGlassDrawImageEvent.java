package belvira.controls;

import android.graphics.Canvas;
import android.graphics.RectF;

import belvira.LeadEvent;

/**
 * Event arguments used for drawing image in a spy glass mode. 
 */
public class ImageViewerSpyGlassDrawImageEvent extends LeadEvent
{
	private static final long serialVersionUID = -7413955340385860761L;

	private Canvas canvas;
	private RectF destinationRectangle;
	
	/**
	 * Creates a new instance of {@link ImageViewerSpyGlassDrawImageEvent} class.
	 * @param obj Event sender.
	 */
	public ImageViewerSpyGlassDrawImageEvent(Object obj)
	{
		super(obj);
	}	

	/**
	 * Returns the canvas object for drawing.
	 */
	public Canvas getCanvas()
	{
		return this.canvas;
	}
	
	/**
	 * Returns the destination rectangle where the image will be drawn in.
	 */
	public RectF getDestinationRectangle()
	{
		return this.destinationRectangle;
	}
	
	/**
	 * Set by the spy glass mode just before the draw listeners run; the canvas is already clipped
	 * to the glass shape.
	 */
	public void setCanvas(Canvas c)
	{
		this.canvas = c;
	}
	
	/**
	 * The rectangle is in view coordinates, centered on the touch point and sized like the glass.
	 */
	public void setDestinationRectangle(RectF rc)
	{
		this.destinationRectangle = rc;
	}	
}
