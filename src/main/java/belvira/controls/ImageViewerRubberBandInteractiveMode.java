package belvira.controls;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import belvira.LeadEvent;

/**
 * Provides a method for interaction (using touch or mouse) on the {@link ImageViewer} control that displays a rubber band on the image.
 */
public class ImageViewerRubberBandInteractiveMode extends ImageViewerInteractiveMode {
	private PointF startPoint;
	private PointF endPoint;
	private Paint borderPaint;
	private View overlayView;

	/**
	 * Constructor
	 */
	public ImageViewerRubberBandInteractiveMode() {
		super();
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.BLACK);
		borderPaint.setStrokeWidth(1);
		// Dashes 5 on and 5 off, with the pattern shifted by 1.
		borderPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 1));
		startPoint = new PointF(0, 0);
		endPoint = new PointF(0, 0);
		rubberBandListeners = new ArrayList<ImageViewerRubberBandListener>();
	}

	private void invalidateOverlay() {
		if (overlayView != null) overlayView.invalidate();
	}

	private void drawRubberBand(Canvas canvas) {
		canvas.drawRect(startPoint.x, startPoint.y, endPoint.x, endPoint.y, borderPaint);
	}

	/**
	 * Adds the overlay once per drag; -1, -1 are MATCH_PARENT so it covers the whole viewer.
	 */
	private void addOverlay(ImageViewer imageViewer) {
		if (overlayView == null) {
			overlayView = new View(imageViewer.getContext()) {

				@Override
				public void onDraw(Canvas canvas) {
					// Draws only while started and working, so invalidating after work completes
					// clears the band.
					if (isStarted() && isWorking())
						drawRubberBand(canvas);
				}

			};
			imageViewer.addView(overlayView, LeadViewersHelper.MATCH_PARENT, LeadViewersHelper.MATCH_PARENT);
		}
	}

	private void removeOverlay(ImageViewer imageViewer) {
		if (overlayView != null) {
			imageViewer.removeView(overlayView);
			overlayView = null;
		}
	}

	/**
	 * Adds a listener for the rubber band events
	 * @param value listener to add
	 */
	public void addImageViewerRubberBandListener(ImageViewerRubberBandListener value) {
		rubberBandListeners.add(value);
	}

	/**
	 * The color of the rubber band border.
	 * @return color of the rubber band border
	 */
	public int getBorderColor() {
		return borderPaint.getColor();
	}

	/**
	 * Gets the style of the rubber band border.
	 * @return border style of the rubber band border
	 */
	public PathEffect getBorderStyle() {
		return borderPaint.getPathEffect();
	}

	/**
	 * The thickness of the rubber band border.
	 * @return thickness of rubber band border.
	 */
	public int getBorderThickness() {
		return (int)borderPaint.getStrokeWidth();
	}

	/**
	*  The name of the class
	* @return name of the class
	*/
	@Override
	public String getName() {
		return "RubberBand";
	}

	private ArrayList<ImageViewerRubberBandListener> rubberBandListeners;

	/**
	 * Listeners run in insertion order; modifying the listener list from a callback throws
	 * ConcurrentModificationException.
	 */
	protected void onRubberBandCompleted(ImageViewerRubberBandEvent e) {
		for (ImageViewerRubberBandListener listener : rubberBandListeners)
			listener.onRubberBandCompleted(e);
	}

	protected void onRubberBandStarted(ImageViewerRubberBandEvent e) {
		for (ImageViewerRubberBandListener listener : rubberBandListeners)
			listener.onRubberBandStarted(e);
	}

	protected void onRubberBandWorking(ImageViewerRubberBandEvent e) {
		for (ImageViewerRubberBandListener listener : rubberBandListeners)
			listener.onRubberBandWorking(e);
	}

	public void removeImageViewerRubberBandListener(ImageViewerRubberBandListener value) {
		rubberBandListeners.remove(value);
	}

	/**
	 * Sets the color of the rubber band border.
	 * @param value color of the rubber band border
	 */
	public void setBorderColor(int value) {
		borderPaint.setColor(value);
	}

	/**
	 * Sets the style of the rubber band border.
	 * @param value border style of the rubber band border
	 */
	public void setBorderStyle(PathEffect value) {
		borderPaint.setPathEffect(value);
	}

	/**
	 * Sets the thickness of the rubber band border.
	 * @param value thickness of the rubber band border
	 */
	public void setBorderThickness(int value) {
		borderPaint.setStrokeWidth(value);
	}

	@Override
	public void start(ImageViewer ic) {
		super.start(ic);
		super.getInteractiveService().addSimpleGuestureListener(gestureListener);
	}

	@Override
	public void stop(ImageViewer ic) {
		if (this.isStarted()) {
			super.getInteractiveService().removeSimpleGuestureListener(gestureListener);
			super.stop(ic);
		}
	}

	private InteractiveSimpleOnGestureListener gestureListener = new InteractiveSimpleOnGestureListener() {
		@Override
		public void onDown(Object source, MotionEvent e) {
			if (ImageViewerRubberBandInteractiveMode.this.canStartWork(e))
			{
				ImageViewer viewer = getImageViewer();
				if (viewer.hasImage()) {
					onWorkStarted(LeadEvent.getEmpty(this));
					// Start and end coincide at first, so a tap without movement reports a
					// zero-size rectangle.
					startPoint.set(e.getX(), e.getY());
					endPoint.set(e.getX(), e.getY());
					addOverlay(viewer);
					ImageViewerRubberBandEvent re = new ImageViewerRubberBandEvent(this);
					re.setPoint1(startPoint);
					re.setPoint2(endPoint);
					onRubberBandStarted(re);
				}
			}
		}

		@Override
		public void onMove(Object source, MotionEvent e) {
			if (isWorking()) {
				endPoint.set(e.getX(), e.getY());
				invalidateOverlay();
				ImageViewerRubberBandEvent re = new ImageViewerRubberBandEvent(this);
				re.setPoint1(startPoint);
				re.setPoint2(endPoint);
				onRubberBandWorking(re);
			}
		}

		@Override
		public void onUp(Object source, MotionEvent e) {
			if (isWorking()) {
				// Work completes before the invalidate so the next onDraw skips the band; the
				// overlay is then removed.
				onWorkCompleted(LeadEvent.getEmpty(this));
				invalidateOverlay();
				ImageViewer viewer = getImageViewer();
				removeOverlay(viewer);
				ImageViewerRubberBandEvent re = new ImageViewerRubberBandEvent(this);
				re.setPoint1(startPoint);
				re.setPoint2(endPoint);
				onRubberBandCompleted(re);
			}
		}
	};

	/**
	 * Gets the name of the class
	 * @return Returns a short name of the derived class
	 */
	@Override
	public String toString() {
		return getName();
	}
}
