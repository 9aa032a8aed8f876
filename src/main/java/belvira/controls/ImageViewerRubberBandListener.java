/*
 * Three callbacks following a rubber band through its phases: started, working, then completed,
 * all with the same event type.
 */
package belvira.controls;

/**
 * Notified of the phases of a rubber band drawn by {@link ImageViewerRubberBandInteractiveMode}.
 */
public interface ImageViewerRubberBandListener {
	void onRubberBandStarted(ImageViewerRubberBandEvent event);

	void onRubberBandWorking(ImageViewerRubberBandEvent event);

	void onRubberBandCompleted(ImageViewerRubberBandEvent event);
}
