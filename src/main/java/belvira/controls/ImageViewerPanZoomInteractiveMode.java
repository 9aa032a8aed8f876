package belvira.controls;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import belvira.LeadEvent;

/**
 * Allows for pinch/spread gestures to zoom in the image or drag gestures
 */
public class ImageViewerPanZoomInteractiveMode extends ImageViewerInteractiveMode {

	private boolean enablePan = true;
	private boolean enablePinchZoom = true;
	private boolean enableZoom = true;
	private float minimumScaleFactor = (float)0.1;
	private boolean zoomAtImageControlCenter;
	private float pinchStartDistance = 0;
	private boolean zoomDrag = false;
	private boolean pinching = false;
	private PointF pinchCenter = new PointF();
	private PointF lastTouch = new PointF();

	/**
	 * Gets whether panning by dragging is enabled.
	 * @return true if panning is enabled, false if panning is disabled.
	 */
	public boolean getEnablePan() {
		return enablePan;
	}

	/**
	 * Gets whether the pinch to zoom feature is enabled.
	 * @return true if pinch to zoom is enabled, false if pinch to zoom is disabled
	 */
	public boolean getEnablePinchZoom() {
		return enablePinchZoom;
	}

	/**
	 * Gets whether the pinch to zoom and the drag to zoom features are enabled.
	 * @return true if zoom features is enabled, false if zoom features is disabled
	 */
	public boolean getEnableZoom() {
		return enableZoom;
	}

	/**
	 * Gets the minimum scale factor the user can use while zooming.
	 * @return the minimum scale factor that the user can use while zooming.
	 */
	public float getMinimumScaleFactor() {
		return minimumScaleFactor;
	}

	/**
	 * Gets the name of the class
	 * @return returns a short name of the derived class
	 */
	@Override
	public String getName() {
		return "PanZoom";
	}

	/**
	 * Gets whether drag to zoom will be performed at the center of the image control (viewer)
	 * <p>The default value of this parameter is false, and will cause zooming to be performed at the touch point.</p>
	 * @return true if it will be performed at the center of the image control (viewer), false otherwise
	 */
	public boolean getZoomAtImageControlCenter() {
		return zoomAtImageControlCenter;
	}

	/**
	 * Gets the midpoint between the two specified points
	 * @param p1 The first point
	 * @param p2 The second point
	 * @return A {@link android.graphics.PointF} object that represents the midpoint between the two points
	 */
	private PointF midpoint(PointF p1, PointF p2) {
		float x = p1.x + (p2.x - p1.x) / 2;
		float y = p1.y + (p2.y - p1.y) / 2;
		return new PointF(x, y);
	}

	/**
	 * Sets whether panning by dragging is enabled.
	 * @param value A boolean flag, set to true to enable panning, or false to disable panning
	 */
	public void setEnablePan(boolean value) {
		if (isStarted()) throw new RuntimeException("Cannot change the property of this value while the interactive mode is started");
		this.enablePan = value;
	}

	/**
	 * Sets whether the pinch to zoom feature is enabled.
	 * @param value True if pinch to zoom is enabled, false if pinch to zoom is disabled.
	 */
	public void setEnablePinchZoom(boolean value) {
		if (isStarted()) throw new RuntimeException("Cannot change the property of this value while the interactive mode is started");
		this.enablePinchZoom = value;
	}

	/**
	 * Sets whether the pinch to zoom and the drag to zoom features are enabled
	 * @param value True if zooming is enabled, false if zooming is disabled
	 */
	public void setEnableZoom(boolean value) {
		if (isStarted()) throw new RuntimeException("Cannot change the property of this value while the interactive mode is started");
		this.enableZoom = value;
	}

	/**
	 * Sets the minimum scale factor the user can use while zooming.
	 * @param value The minimum scale factor that the user can use while zooming.
	 */
	public void setMinimumScaleFactor(float value) {
		// Only values below 0.001 are rejected; zoom applies only to values strictly above the
		// minimum.
		if (value < ImageViewer.MINIMUM_SCALE_FACTOR)
			throw new IllegalArgumentException("Value cannot be set to less than 'ImageViewer.MinimumScaleFactor'");
		minimumScaleFactor = value;
	}

	/**
	 * Sets whether drag to zoom will be performed at the center of the image control (viewer)
	 * @param value true to enable it to be performed at the center of the image control (viewer), false otherwise
	 */
	public void setZoomAtImageControlCenter(boolean value) {
		this.zoomAtImageControlCenter = value;
	}

	@Override
	public void start(ImageViewer ic) {
		// The base start must run first so the interactive service exists before listeners are
		// attached.
		super.start(ic);
		InteractiveService service = super.getInteractiveService();
		service.addPinchGuestureListener(pinchListener);
		service.addSimpleGuestureListener(gestureListener);
	}

	@Override
	public void stop(ImageViewer ic) {
		// Guards against removing listeners from a null service when stop is called without a
		// matching start.
		if (isStarted()) {
			InteractiveService service = super.getInteractiveService();
			service.removePinchGuestureListener(pinchListener);
			service.removeSimpleGuestureListener(gestureListener);
			super.stop(ic);
		}
	}

	private InteractiveOnPinchGestureListener pinchListener = new InteractiveOnPinchGestureListener() {

		@Override
		public void onCompleted(Object source, PinchGestureEvent e) {
			if (isWorking()) {
				onWorkCompleted(LeadEvent.getEmpty(this));
				pinching = false;
			}
		}

		@Override
		public void onStarted(Object source, PinchGestureEvent e) {
			PointF p1 = e.getPosition1();
			PointF p2 = e.getPosition2();
			if (p1 == null || p2 == null) return;
			// Synthetic ACTION_DOWN events let canStartWork test each finger position; one finger
			// inside the image is enough.
			MotionEvent me1 = MotionEvent.obtain(1, 1, MotionEvent.ACTION_DOWN, p1.x, p1.y, 0);
			MotionEvent me2 = MotionEvent.obtain(1, 1, MotionEvent.ACTION_DOWN, p2.x, p2.y, 0);
			if (canStartWork(me1) || canStartWork(me2)) {
				if (!enableZoom || !enablePinchZoom) return;
				if (getImageViewer().hasImage() == false) return;
				onWorkStarted(LeadEvent.getEmpty(this));
				pinchStartDistance = e.getDistance();
				PointF mid = midpoint(p1, p2);
				pinchCenter.set(mid.x, mid.y);
				pinching = true;
			}
		}

		@Override
		public void onWorking(Object source, PinchGestureEvent e) {
			if (isWorking() && pinching) {
				ImageViewer viewer = getImageViewer();
				// Uses the distance from the previous update, not from the pinch start: spreading
				// from 100 to 110 pixels at scale 1.0 gives 1.1.
				float nsf = viewer.getCurrentScaleFactor() * e.getDistance() / pinchStartDistance;
				if (nsf > minimumScaleFactor)
					viewer.zoom(ImageViewerSizeMode.NONE, nsf, pinchCenter);
				// Resets the baseline each update so the ratio above stays incremental.
				pinchStartDistance = e.getDistance();
			}
		}
	};

	private InteractiveSimpleOnGestureListener gestureListener = new InteractiveSimpleOnGestureListener() {
		@Override
		public void onDown(Object source, MotionEvent e) {
			if (!canStartWork(e)) return;
			// A drag starting while a pinch is active is ignored so the two gestures do not both
			// drive the viewer.
			if (pinching) return;
			zoomDrag = false;
			// Drag zooms only when zoom is enabled and both pan and pinch zoom are off; otherwise
			// the drag pans.
			if (enableZoom)
				zoomDrag = !enablePan && !enablePinchZoom;
			if (zoomDrag || enablePan)
				onWorkStarted(LeadEvent.getEmpty(this));
			lastTouch.set(e.getX(), e.getY());
		}

		@Override
		public void onMove(Object source, MotionEvent e) {
			if (pinching) return;
			// If the down event was rejected, each move retries it so a drag entering the image
			// can still start work.
			if (!isWorking())
				onDown(source, e);
			if (isWorking()) {
				ImageViewer viewer = getImageViewer();
				if (zoomDrag) {
					// Moving up by 50 pixels adds 0.5 to the current scale factor; moving down
					// subtracts.
					float dl = ((lastTouch.y - e.getY()) * (float)0.01);
					float nsf = viewer.getCurrentScaleFactor() + dl;
					if (nsf > minimumScaleFactor)
						viewer.zoom(ImageViewerSizeMode.NONE, nsf, zoomAtImageControlCenter ? viewer.getImageControlCenter() : lastTouch);
				}
				else {
					if(enablePan)
						viewer.scrollBy(new Point((int)(lastTouch.x - e.getX()), (int)(lastTouch.y - e.getY())));
				}
				// Truncated to whole pixels so the integer scroll deltas above are computed from
				// matching values.
				lastTouch.set((int)e.getX(), (int)e.getY());
			}
		}

		@Override
		public void onUp(Object source, MotionEvent e) {
			if (isWorking() && !pinching) {
				zoomDrag = false;
				onWorkCompleted(LeadEvent.getEmpty(this));
			}
		}
	};

	/**
	 * Gets the type name of the derived class
	 * @return returns the class type. same as {@link #getName()}
	 */
	@Override
	public String toString() {
		return getName();
	}
}
