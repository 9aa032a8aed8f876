/*
 * Connects an ImageViewer to the annotation automation layer. The constructor adds an overlay View
 * to the viewer whose onDraw hands its canvas to the rendering engine. It also subscribes to the
 * viewer's transform and bitmap changes to raise the automation transform, DPI and size events.
 * After start, gestures from the viewer's interactive service become container-coordinate pointer
 * events for the touch listeners, with onWorkStarted and onWorkCompleted around each interaction.
 * setRenderingEngine must run before the view draws or automationAttach runs, and a container must
 * be attached before gestures arrive, since both are dereferenced unchecked.
 */
package belvira.annotations.automation;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import belvira.LeadEvent;
import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnEventListener;
import belvira.annotations.core.AnnLoadPictureEvent;
import belvira.annotations.core.AnnLoadPictureEventListener;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.AnnPointerListener;
import belvira.annotations.core.AnnRenderingEngine;
import belvira.annotations.core.IAnnAutomationControl;
import belvira.annotations.rendering.AnnAndroidRenderingEngine;
import belvira.controls.ImageBitmapChangedListener;
import belvira.controls.ImageViewer;
import belvira.controls.ImageViewerInteractiveMode;
import belvira.controls.InteractiveService;
import belvira.controls.InteractiveSimpleOnGestureListener;
import belvira.controls.RasterImageViewer;
import belvira.controls.TransformChangedListener;

public class ImageViewerAutomationControl extends ImageViewerInteractiveMode implements IAnnAutomationControl {
	/**
	 * Takes focus first if needed. Work starts only when canStartWork accepts the event, and stays
	 * open for later moves until the pointer is lifted.
	 */
	private void dispatchPointerDown(MotionEvent ev) {
		
		// A down on an unfocused control raises the got-focus event first, even if Android focus
		// never moved to the overlay view.
		if (!focused) {
			handleGotFocus(null);
		}
		
		if (touchListeners != null && canStartWork(ev)) {
			onWorkStarted(LeadEvent.getEmpty(this));

			for (AnnPointerListener listener : touchListeners) {
				// Screen pixel coordinates from the event go through the attached container's
				// mapper, so listeners receive container coordinates.
				listener.onPointerDown(new AnnPointerEvent(this, this.getAutomationContainer().getMapper().pointToContainerCoordinates(new LeadPointD(ev.getX(), ev.getY()))));
			}
		}
	}

	private void dispatchPointerDoubleTap(MotionEvent e) {
		// A double tap that canStartWork rejects is dropped before any listener sees it.
		if (!canStartWork(e)) {
			return;
		}
		if (touchListeners != null) {
			// The whole double tap is one unit of work, started and completed around the listener
			// calls.
			onWorkStarted(LeadEvent.getEmpty(this));
			for (AnnPointerListener listener : touchListeners) {
				listener.onPointerDoubleTap(new AnnPointerEvent(this, this.getAutomationContainer().getMapper().pointToContainerCoordinates(new LeadPointD((double)e.getX(), (double)e.getY()))));
			}
			onWorkCompleted(LeadEvent.getEmpty(this));
		}
	}

	private void dispatchPointerMove(MotionEvent ev) {

		// Moves are forwarded only while work opened by an accepted down is still in progress; all
		// other moves are ignored.
		if (touchListeners != null && isWorking()) {
			
			LeadRectD rc = new LeadRectD(0, 0, view.getWidth(), view.getHeight());
			
			for (AnnPointerListener listener : touchListeners) {
				listener.onPointerMove(new AnnPointerEvent(this, this.getAutomationContainer().getMapper().pointToContainerCoordinates(new LeadPointD(ev.getX(), ev.getY()))));
			}
		}
	}
	
	/**
	 * Up is forwarded whether or not work was started, and completes work that was.
	 */
	private void dispatchPointerUp(MotionEvent ev) {
		if (touchListeners != null) {
			for (AnnPointerListener listener : touchListeners) {
				listener.onPointerUp(new AnnPointerEvent(this, this.getAutomationContainer().getMapper().pointToContainerCoordinates(new LeadPointD(ev.getX(), ev.getY()))));
			}
		}
		if (isWorking()) {
			onWorkCompleted(LeadEvent.getEmpty(this));
		}
	}
	
	private void dispatchPointerTap(MotionEvent e) {
		// A single tap reaches listeners as onPointerDown inside its own started-and-completed
		// work, with no matching up event.
		if (touchListeners != null && canStartWork(e)) {
			onWorkStarted(LeadEvent.getEmpty(this));
			for (AnnPointerListener listener : touchListeners) {
				listener.onPointerDown(new AnnPointerEvent(this, this.getAutomationContainer().getMapper().pointToContainerCoordinates(new LeadPointD((double)e.getX(), (double)e.getY()))));
			}
			onWorkCompleted(LeadEvent.getEmpty(this));
		}
	}
	
	/**
	 * Set both by the view's focus listener and by handleGotFocus and handleLostFocus, so it
	 * tracks whichever focus event was raised last.
	 */
	private boolean focused = false;
	
	private ImageViewer viewer;

	private AnnContainer container = null;

	private AnnAndroidRenderingEngine renderingEngine = null;

	/**
	 * Returned by getAutomationOffset; it starts at the origin and is not reassigned in this
	 * class.
	 */
	private LeadPointD offset = new LeadPointD(0, 0);

	/**
	 * Reused on every draw: clipBounds receives the canvas clip and canvasRect holds the same area
	 * as a LeadRectD.
	 */
	private Rect clipBounds = new Rect();

	private LeadRectD canvasRect = LeadRectD.getEmpty();

	/**
	 * Handles only double tap, down, move and up; the interactive service calls it once start has
	 * registered it.
	 */
	private InteractiveSimpleOnGestureListener gestureListener = new InteractiveSimpleOnGestureListener() {

		@Override
		public void onDoubleTap(Object sender, MotionEvent e) {
			dispatchPointerDoubleTap(e);
		}

		@Override
		public void onDown(Object sender, MotionEvent ev) {
			dispatchPointerDown(ev);
		}

		@Override
		public void onMove(Object sender, MotionEvent ev) {
			dispatchPointerMove(ev);
		}

		@Override
		public void onUp(Object sender, MotionEvent ev) {
			dispatchPointerUp(ev);
		}


	};

	private ImageBitmapChangedListener imageBitmapListener = new ImageBitmapChangedListener() {

		@Override
		public void onImageBitmapChanged(LeadEvent evt) {

			// Fire Size Changed
			if (sizeChangedListeners != null) {
				for (AnnEventListener listener : sizeChangedListeners) {
					// The event sender is the overlay view, not the viewer that raised the change.
					listener.onAnnEvent(LeadEvent.getEmpty(view));
				}
			}
		}
	};

	private TransformChangedListener transformListener = new TransformChangedListener() {

		@Override
		public void onTransformChanged(LeadEvent e) {

			// Fire Transform Changed
			if (transformChangedListeners != null) {
				// Events fire in a fixed order: transform, then use-DPI, then a redraw of the
				// overlay.
				for (AnnEventListener listener : transformChangedListeners) {
					listener.onAnnEvent(LeadEvent.getEmpty(view));
				}
			}

			// Fire Use Dpi Changed
			if (useDpiChangedListeners != null) {
				for (AnnEventListener listener : useDpiChangedListeners) {
					listener.onAnnEvent(LeadEvent.getEmpty(view));
				}
			}

			// An empty rectangle makes automationInvalidate redraw the whole view.
			automationInvalidate(LeadRectD.getEmpty());
		}
	};

	/**
	 * One list per automation event; each add method skips duplicates and each remove method
	 * ignores listeners that are not present.
	 */
	private ArrayList<AnnEventListener> sizeChangedListeners = new ArrayList<AnnEventListener>();
	private ArrayList<AnnEventListener> transformChangedListeners = new ArrayList<AnnEventListener>();
	private ArrayList<AnnEventListener> useDpiChangedListeners = new ArrayList<AnnEventListener>();
	private ArrayList<AnnEventListener> enabledChangedListeners = new ArrayList<AnnEventListener>();
	private ArrayList<AnnEventListener> gotFocusListeners = new ArrayList<AnnEventListener>();
	private ArrayList<AnnEventListener> lostFocusListeners = new ArrayList<AnnEventListener>();
	private ArrayList<AnnPointerListener> touchListeners = new ArrayList<AnnPointerListener>();

	public ImageViewerAutomationControl(final ImageViewer viewer) {
		// Construction fails with a RasterException while document support is locked, before the
		// viewer argument is even checked.
		if (RasterSupport.isLocked(RasterSupportType.DOCUMENT)) {
			throw new RasterException(RasterExceptionCode.DOCUMENT_NOT_ENABLED);
		}
		if (viewer == null) {
			throw new IllegalArgumentException("Viewer can not be null"); //$NON-NLS-1$
		}
		// The overlay is a plain View added as a child of the viewer; what it shows comes from the
		// rendering engine.
		view = new View(viewer.getContext()) {
			@Override
			public void onDraw(Canvas canvas) {
				super.onDraw(canvas);
				// The canvas is the engine's drawing context only during this call and is cleared
				// again afterwards.
				renderingEngine.setContext(canvas);
				// A clip of left 10, top 20, right 110, bottom 70 becomes canvasRect at (10, 20)
				// sized 100 x 50, which is then mapped into container coordinates so that only
				// that area is rendered.
				boolean canvasRectWasSupplied = canvas.getClipBounds(clipBounds);
				if (canvasRectWasSupplied || (clipBounds != null && !clipBounds.isEmpty())) {
					canvasRect.setX(clipBounds.left);
					canvasRect.setY(clipBounds.top);
					canvasRect.setWidth(clipBounds.width());
					canvasRect.setHeight(clipBounds.height());
					LeadRectD containerRect = renderingEngine.getContainer().getMapper().rectToContainerCoordinates(canvasRect);
					renderingEngine.render(containerRect);
				} else {
					// Without usable clip bounds, an empty rectangle is passed to render.
					renderingEngine.render(LeadRectD.getEmpty());
				}
				renderingEngine.setContext(null);
			}
		};
		focusChangeListener = new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Android focus changes update the flag and raise the matching got-focus or
				// lost-focus event, with the view as sender.
				focused = hasFocus;
				if (hasFocus && gotFocusListeners != null) {
					for (AnnEventListener listener : gotFocusListeners) {
						listener.onAnnEvent(LeadEvent.getEmpty(v));
					}
				} else if (!hasFocus && lostFocusListeners != null){
					for (AnnEventListener listener : lostFocusListeners) {
						listener.onAnnEvent(LeadEvent.getEmpty(v));
					}
				}
			}
		};

		view.setOnFocusChangeListener(focusChangeListener);
		
		viewer.addView(view);
		this.viewer = viewer;
		this.viewer.getInteractiveService().getUserViews().add(view);

		// A touch mode that is already running is stopped and started again, after the overlay has
		// been added to the viewer.
		if (this.viewer.getTouchInteractiveMode() != null && this.viewer.getTouchInteractiveMode().isStarted()) {
			this.viewer.getTouchInteractiveMode().stop(this.viewer);
			this.viewer.getTouchInteractiveMode().start(this.viewer);
		}

		// These subscriptions come last, once the view and viewer fields are set, because the
		// handlers use the view.
		this.viewer.addTransformChangedListener(transformListener);
		this.viewer.addImageBitmapChangedListener(imageBitmapListener);
	}
	
	private View.OnFocusChangeListener focusChangeListener;

	private View view;

	@Override
	public void addAutomationEnabledChangedListener(AnnEventListener listener) {
		if (!enabledChangedListeners.contains(listener)) {
			enabledChangedListeners.add(listener);
		}
	}

	@Override
	public void addAutomationGotFocusListener(AnnEventListener listener) {
		if (!gotFocusListeners.contains(listener)) {
			gotFocusListeners.add(listener);
		}
	}

	@Override
	public void addAutomationLostFocusListener(AnnEventListener listener) {
		if (!lostFocusListeners.contains(listener)) {
			lostFocusListeners.add(listener);
		}
	}

	@Override
	public void addAutomationSizeChangedListener(AnnEventListener listener) {
		if (!sizeChangedListeners.contains(listener)) {
			sizeChangedListeners.add(listener);
		}
	}

	@Override
	public void addAutomationTouchListener(AnnPointerListener listener) {
		if (!touchListeners.contains(listener)) {
			touchListeners.add(listener);
		}
	}

	@Override
	public void addAutomationTransformChangedListener(AnnEventListener listener) {
		if (!transformChangedListeners.contains(listener)) {
			transformChangedListeners.add(listener);
		}
	}

	@Override
	public void addAutomationUseDpiChangedListener(AnnEventListener listener) {
		if (!useDpiChangedListeners.contains(listener)) {
			useDpiChangedListeners.add(listener);
		}
	}

	@Override
	public void automationAttach(AnnContainer container) {
		this.container = container;
		if (view != null) {
			// Binds the engine to the new container and redraws; renderingEngine must already have
			// been set.
			renderingEngine.attach(this.container, null);
			if (view != null) {
				view.invalidate();
			}
		}

		// Calling the transform handler directly raises the transform and use-DPI events and a
		// full redraw for the newly attached container.
		transformListener.onTransformChanged(LeadEvent.getEmpty(this));
	}

	@Override
	public void automationDetach() {
		// Only the container reference is cleared; the rendering engine and the overlay view stay
		// as they are.
		this.container = null;
	}

	@Override
	public void automationInvalidate(LeadRectD rc) {
		if (view != null) {
			
			if (rc.isEmpty()) {
				view.invalidate();
			} else {
				LeadRectD rcf = LeadRectD.fromLTRB(rc.getLeft(), rc.getTop(), rc.getRight(), rc.getBottom());
				// rc is used as view pixels as given, truncated and widened by one pixel on each
				// side: (10.7, 20.2)-(50.5, 60.9) gives 10, 20, 50, 60 and then invalidates (9,
				// 19, 51, 61).
				view.invalidate((int) rcf.getLeft() - 1, (int) rcf.getTop() - 1, (int)rcf.getRight() + 1, (int)rcf.getBottom() + 1);
			}
		}
	}

	@Override
	public AnnContainer getAutomationContainer() {
		return container;
	}

	@Override
	public double getAutomationDpiX() {
		return viewer.getScreenDpiX();
	}

	@Override
	public double getAutomationDpiY() {
		return viewer.getScreenDpiY();
	}

	@Override
	public boolean getAutomationEnabled() {
		return true;
	}

	@Override
	public LeadPointD getAutomationOffset() {
		return offset;
	}

	@Override
	public LeadSizeD getAutomationSize() {
		// Each axis takes the larger of the image and the view: an 800 x 600 image in a 1080 x
		// 1920 view gives 1080 x 1920.
		return new LeadSizeD(Math.max(viewer.getImageSize().getWidth(), view.getWidth()), Math.max(viewer.getImageSize().getHeight(), view.getHeight()));
	}

	@Override
	public LeadMatrix getAutomationTransform() {

		Matrix matrix = viewer.getTransform(false);
		float [] vals = new float[9];
		matrix.getValues(vals);
		// Android's getValues order is scaleX, skewX, transX, skewY, scaleY, transY, then the
		// perspective entries, which are dropped here; a scale of 2 with translation (10, 5) gives
		// 2,0,10,0,2,5 and so LeadMatrix(2, 0, 0, 2, 10, 5).
		return new LeadMatrix(vals[0], vals[3], vals[1], vals[4], vals[2], vals[5]);
	}

	@Override
	public boolean getAutomationUseDpi() {
		return viewer.getUseDpi();
	}

	@Override
	public double getAutomationXResolution() {
		return viewer.getImageDpiX();
	}

	@Override
	public double getAutomationYResolution() {
		return viewer.getImageDpiY();
	}

	@Override
	public RasterImage getImage() {
		// Requires the viewer to be a RasterImageViewer; any other ImageViewer throws a
		// ClassCastException here.
		return ((RasterImageViewer) this.viewer).getImage();
	}

	@Override
	public String getName() {
		return "ImageViewerAutomationControl"; //$NON-NLS-1$
	}

	@Override
	public AnnRenderingEngine getRenderingEngine() {
		return renderingEngine;
	}

	public void handleGotFocus(LeadEvent e) {
		// Unlike the view's focus listener, this does not move Android focus; it only sets the
		// flag and raises the event.
		focused = true;
		if (gotFocusListeners != null) {
			for (AnnEventListener listener : gotFocusListeners) {
				listener.onAnnEvent(LeadEvent.getEmpty(view));
			}
		}
	}
	
	public void handleLostFocus(LeadEvent e) {
		// Clears the flag and raises lost-focus without touching Android focus, so the next down
		// raises got-focus again.
		focused = false;
		if (lostFocusListeners != null) {
			for (AnnEventListener listener : lostFocusListeners) {
				listener.onAnnEvent(LeadEvent.getEmpty(view));
			}
		}
	}

	@Override
	public void removeAutomationEnabledChangedListener(AnnEventListener listener) {
		if (enabledChangedListeners.contains(listener)) {
			enabledChangedListeners.remove(listener);
		}
	}

	@Override
	public void removeAutomationGotFocusListener(AnnEventListener listener) {
		if (gotFocusListeners.contains(listener)) {
			gotFocusListeners.remove(listener);
		}
	}

	@Override
	public void removeAutomationLostFocusListener(AnnEventListener listener) {
		if (lostFocusListeners.contains(listener)) {
			lostFocusListeners.remove(listener);
		}
	}

	@Override
	public void removeAutomationSizeChangedListener(AnnEventListener listener) {
		if (sizeChangedListeners.contains(listener)) {
			sizeChangedListeners.remove(listener);
		}
	}

	@Override
	public void removeAutomationTouchListener(AnnPointerListener listener) {
		if (touchListeners.contains(listener)) {
			touchListeners.remove(listener);
		}
	}

	@Override
	public void removeAutomationTransformChangedListener(AnnEventListener listener) {
		if (transformChangedListeners.contains(listener)) {
			transformChangedListeners.remove(listener);
		}
	}

	@Override
	public void removeAutomationUseDpiChangedListener(AnnEventListener listener) {
		if (useDpiChangedListeners.contains(listener)) {
			useDpiChangedListeners.remove(listener);
		}
	}

	@Override
	public void setRenderingEngine(AnnRenderingEngine value) {
		this.renderingEngine = value instanceof AnnAndroidRenderingEngine ? (AnnAndroidRenderingEngine) value : null;
		// Each engine set here gets a listener that redraws the overlay on every load-picture
		// event.
		this.renderingEngine.addLoadPictureEventListener(new AnnLoadPictureEventListener() {

			@Override
			public void onLoadPicture(AnnLoadPictureEvent event) {
				if (view != null) {
					view.invalidate();
				}	
			}
			
		});
	}

	@Override
	public void start(ImageViewer viewer) {
		super.start(viewer);

		InteractiveService interactiveService = super.getInteractiveService();

		setWorkOnImageRectangle(false);

		// Gestures reach the dispatch methods only after this registration, so before start the
		// control forwards no pointer events.
		interactiveService.addSimpleGuestureListener(gestureListener);
	}

	@Override
	public void stop(ImageViewer viewer) {
		// Calling stop when not started does nothing, so the gesture listener is never removed
		// twice.
		if (isStarted()) {
			InteractiveService interactiveService = super.getInteractiveService();
			interactiveService.removeSimpleGuestureListener(gestureListener);
			super.stop(viewer);
		}
	}

}
