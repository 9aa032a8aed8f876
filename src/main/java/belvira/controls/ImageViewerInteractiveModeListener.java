/*
 * Two callbacks that bracket an interactive mode's work; both receive a generic LeadEvent.
 */
package belvira.controls;

import belvira.LeadEvent;

/**
 * Notified when an {@link ImageViewerInteractiveMode} starts and ends its work.
 */
public interface ImageViewerInteractiveModeListener {
	void workStarted(LeadEvent event);

	void workCompleted(LeadEvent event);
}
