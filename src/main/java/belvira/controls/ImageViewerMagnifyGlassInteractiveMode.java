package belvira.controls;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import java.util.Iterator;
import java.util.List;

import belvira.LeadEvent;
import belvira.LeadSizeF;

/**
 * Provides interaction (using touch or mouse) on the {@link ImageViewer} control that display a magnifying glass on the image and zooms into it.
 */
public class ImageViewerMagnifyGlassInteractiveMode extends ImageViewerSpyGlassInteractiveMode {
	private float scaleFactor = 2;
	private List<View> overlayViews;

	/**
	 * Gets the name of the class
	 * @return Returns a short name of the derived class
	 */
	@Override
	public String getName() { return "MagnifyGlass"; }

	/**
	 * Gets the factor used to scale the view (magnification).
	 * @return 	The factor used to scale the view (magnification).
	 */
	public float getScaleFactor() {
		return scaleFactor;
	}

	@Override
	protected void onDrawImage(ImageViewerSpyGlassDrawImageEvent e) {
		// Glass size and destination rectangle come from the spy glass base; the matrix below maps
		// them so the glass centre stays fixed while content grows by scaleFactor.
		LeadSizeF size = this.getSize();
		Canvas canvas = e.getCanvas();
		RectF glass = e.getDestinationRectangle();

		Matrix matrix = new Matrix();
		// First: calculate translation point to take the view to the origin, before applying the scale factor
		PointF tp = new PointF(-glass.left - (size.getWidth() / 2) * (1 - 1 / scaleFactor), -glass.top - (size.getHeight() / 2) * (1 - 1 / scaleFactor));
		matrix.postTranslate(tp.x, tp.y);
		// Second: Scale
		matrix.postScale(scaleFactor, scaleFactor);
		// Third: translate to the correct point in the display surface
		matrix.postTranslate(glass.left, glass.top);
		canvas.concat(matrix);

		try
		{
			// Stays null when the viewer has no PanLayout child, in which case the draw below
			// throws a NullPointerException.
			View image = null;
			for (int i = 0; i < getImageViewer().getChildCount(); i++) {
				View view = getImageViewer().getChildAt(i);
				if (view instanceof PanLayout) {
					image = view;
					break;
				}
			}
			// The save is paired with the restore in finally so the scroll translation does not
			// carry into the overlay drawing below.
			canvas.save();
			canvas.translate(-image.getScrollX(), -image.getScrollY());
			image.draw(canvas);
		}
		finally
		{
			canvas.restore();
		}

		// Set in onWorkStarted; drawing while not working finds it null.
		Iterator<View> items = overlayViews.iterator();
		while (items.hasNext()) {
			View v = items.next();
			try
			{
				canvas.save();
				canvas.translate(-v.getScrollX(), -v.getScrollY());
				v.draw(canvas);
			}
			finally
			{
				canvas.restore();
			}
		}

		super.onDrawImage(e);
	}

	/**
	 * Clears the user views collected when work started.
	 * @param e A {@link belvira.LeadEvent} object that provides information on the event.
	 */
	@Override
	protected void onWorkCompleted(LeadEvent e) {
		if(overlayViews != null) {
			overlayViews.clear();
			overlayViews = null;
		}
		super.onWorkCompleted(e);
	}

	/**
	 * Collects the visible user views to draw over the magnified image, then notifies that work has started.
	 * @param e A {@link belvira.LeadEvent} object that provides information on the event.
	 */
	@Override
	protected void onWorkStarted(LeadEvent e) {
		// Excludes the view tagged for the spy glass itself so the glass is not drawn inside its
		// own magnified content.
		overlayViews = getVisibleUserViewes(new String[] { "ImageViewr_SpyGlassInteractiveMode_ViewTag" });
		super.onWorkStarted(e);
	}

	/**
	 * Sets the factor used to scale the view (magnification).
	 * @param value The factor used to scale the view (magnification).
	 */
	public void setScaleFactor(float value) {
		// No range check: 1 gives no magnification, and 0 makes the 1 / scaleFactor offset
		// infinite.
		scaleFactor = value;
	}

	/**
	 * Gets the name of the class
	 * @return Returns a short name of the derived class
	 */
	@Override
	public String toString() { return getName(); }
}
