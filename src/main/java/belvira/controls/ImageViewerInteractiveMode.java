package belvira.controls;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadEvent;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;

/**
 * Provides a method for interaction (using touch or mouse) on the {@link ImageViewer} control.
 * <p>
 * To implement custom interactive modes, you should interact with the viewer
 * by using {@link belvira.controls.InteractiveService} class.
 */
public abstract class ImageViewerInteractiveMode {
	private InteractiveService interactiveService;
	private boolean started;
	private boolean working;
	private boolean workOnImageRectangle = true;

	private ArrayList<ImageViewerInteractiveModeListener> listeners;

	/**
	 * Listeners run in insertion order on the caller's thread; a listener that adds or removes
	 * listeners during the loop makes the ArrayList iterator throw
	 * ConcurrentModificationException.
	 */
	private void notifyWorkStarted(LeadEvent e) {
		if (listeners != null)
			for (ImageViewerInteractiveModeListener listener : listeners)
				listener.workStarted(e);
	}

	private void notifyWorkCompleted(LeadEvent e) {
		if (listeners != null)
			for (ImageViewerInteractiveModeListener listener : listeners)
				listener.workCompleted(e);
	}

	/**
	 * Fails before any state is set up when the BASIC support level is locked, so no instance
	 * exists without that support.
	 */
	protected ImageViewerInteractiveMode() {
		if (RasterSupport.isLocked(RasterSupportType.BASIC))
			throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);
		listeners = new ArrayList<ImageViewerInteractiveModeListener>();
	}

	/**
	 * Adds a listener to the listeners list
	 * @param listener listener to add to the list
	 */
	public void addImageViewerInteractiveModeListener(ImageViewerInteractiveModeListener listener) {
		listeners.add(listener);
	}

	/**
	 * Determines whether the interactive mode can start performing, derived classes can override to add their custom logic.
	 * @param e a {@link android.view.MotionEvent} object that provides information about the touch event
	 * @return true if you can start work, false if you cannot start work.
	 */
	protected boolean canStartWork(MotionEvent e) {
		ImageViewer imageViewer = getImageViewer();
		// Work may start only when the viewer has an image, the touch falls inside the image
		// control rectangle (unless workOnImageRectangle is false), and the viewer has a touch
		// interactive mode set.
		if (imageViewer.hasImage() && (!workOnImageRectangle || imageViewer.imageControlRectangle(true).contains(e.getX(), e.getY())))
			if (imageViewer.getTouchInteractiveMode() != null) return true;
		return false;
	}

	/**
	 * Gets the image viewer control that this class is associated with
	 * @return Returns the {@link ImageViewer} which currently has this interactive mode set to.
	 */
	public ImageViewer getImageViewer() {
		// Returns null when the mode is not started, or when the service's target view is not an
		// ImageViewer; callers that dereference the result assume a started mode on an
		// ImageViewer.
		return (interactiveService != null ? ((interactiveService.getTargetView() instanceof ImageViewer) ? (ImageViewer)interactiveService.getTargetView() : null) : null);
	}

	/**
	 * Gets the interactive service currently associated with this class
	 * @return InteractiveService that is in use.
	 */
	public InteractiveService getInteractiveService() {
		return this.interactiveService;
	}

	/**
	 * Gets the name of the class
	 * @return Returns a short name of the derived class
	 */
	public abstract String getName();

	/**
	 * Returns the user views that are visible and whose String tag matches none of
	 * excludedViewTags; views with a null or non-String tag are never excluded by tag. A null
	 * array excludes nothing.
	 */
	List<View> getVisibleUserViewes(String[] excludedViewTags) {
		List<View> resultList = new ArrayList<View>();
		List<View> userviews = getInteractiveService().getUserViews();
		for (int i = 0; i < userviews.size(); i++)
		{
			View view = userviews.get(i);
			boolean skip = false;
			for (int j = 0; !skip && excludedViewTags != null && j < excludedViewTags.length; j++)
				skip = view.getTag() != null && view.getTag() instanceof String ? excludedViewTags[j].compareTo((String)view.getTag()) == 0 : false;

			// A view that is not excluded by tag is still skipped unless it is VISIBLE, so
			// INVISIBLE and GONE views are both left out.
			skip = !skip ? view.getVisibility() != View.VISIBLE : skip;

			if (!skip) resultList.add(view);
		}
		return resultList;
	}

	/**
	 * Gets whether this interactive mode will perform work only when the touch is inside the
	 * image rectangle, or it will also perform when it is outside the image rectangle.
	 * <p>Use the {@link #setWorkOnImageRectangle} method
	 * to configure this property.</p>
	 * @return  true if this mode performs work only when the touch is inside the image rectangle,
	 * false if the mode also performs work when the touch is outside the image rectangle.
	 */
	public boolean getWorkOnImageRectangle() {
		return workOnImageRectangle;
	}

	/**
	 * Gets whether the interactive mode is started.
	 * @return  true if the interactive mode is started, otherwise false.
	 */
	public boolean isStarted() {
		return started;
	}


	/**
	 * Gets whether the interactive mode is currently performing an operation.
	 * <p>A interactive mode is said to be performing an operation if it has started but not yet completed.</p>
	 * @return  true if the interactive mode is performing work, otherwise false.
	 */
	public boolean isWorking() {
		return this.working;
	}

	/**
	 * Clears the working flag before listeners run, so isWorking() already reads false inside
	 * workCompleted callbacks.
	 */
	protected void onWorkCompleted(LeadEvent e) {
		working = false;
		notifyWorkCompleted(e);
	}

	/**
	 * Sets the working flag before listeners run, so isWorking() already reads true inside
	 * workStarted callbacks.
	 */
	protected void onWorkStarted(LeadEvent e) {
		working = true;
		notifyWorkStarted(e);
	}

	/**
	 * Removes a listener from the listeners list
	 * @param listener listener to remove from the list
	 */
	public void removeImageViewerInteractiveModeListener(ImageViewerInteractiveModeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Sets if the interactive mode will work only when the touch is inside the image rectangle, or also outside the image rectangle.
	 * @param value  Boolean to determine if this mode should perform work only when the touch is inside the image rectangle or it also perform when it is outside the image rectangle.
	 */
	public void setWorkOnImageRectangle(boolean value) {
		workOnImageRectangle = value;
	}

	/**
	 * Starts the operation of this interactive mode.
	 * Inheriting classes should call super.start when overriding this function.
	 * @param ic An ImageViewer control to which this interactive mode to apply.
	 */
	public void start(ImageViewer ic) {
		if (RasterSupport.isLocked(RasterSupportType.BASIC)) throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);
		if (ic == null) throw new IllegalArgumentException("'viewer' cannot be null");
		if (started) throw new RuntimeException("Interactive mode already started");
		if (listeners == null) listeners = new ArrayList<ImageViewerInteractiveModeListener>();
		this.started = true;
		this.interactiveService = ic.getInteractiveService();
	}

	/**
	 * Stops the operation of this interactive mode.
	 * Inheriting classes should call super.stop when overriding this function.
	 * @param ic An ImageViewer control to which this interactive mode to apply.
	 */
	public void stop(ImageViewer ic) {
		// Clears the service unconditionally, so getImageViewer() returns null after stop, even if
		// stop is called twice.
		interactiveService = null;
		started = false;
	}
}
