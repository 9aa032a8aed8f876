package belvira.controls;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Mode used for zooming-to selected rectangle.
 */
public class ImageViewerZoomToInteractiveMode extends ImageViewerRubberBandInteractiveMode
{

	/**
	 * Returns the mode name.
	 */
	@Override
	public String getName()
	{
		return "ZoomTo";
	}
	
	/**
	 * Zooms to the rectangle of the completed rubber band.
	 */
	@Override
	protected void onRubberBandCompleted(ImageViewerRubberBandEvent e)
	{
		// The base handler runs first so its listeners see the event before the zoom. The two
		// points may be in any order, and the rectangle is passed to zoomToRect without being
		// normalized.
		super.onRubberBandCompleted(e);		
		ImageViewer control = this.getImageViewer();
		if (control.hasImage())
		{
			PointF p1 = e.getPoint1();
			PointF p2 = e.getPoint2();
			control.zoomToRect(new RectF(p1.x, p1.y, p2.x, p2.y));
		}
	}
	
	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString()
	{
		return this.getName();
	}
}
