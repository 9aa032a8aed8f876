/*
 * Single callback that receives a generic LeadEvent whenever scrolling moves the view.
 */
package belvira.controls;

import belvira.LeadEvent;

/**
 * Notified when the scroll offset of {@link ImageViewer} changes.
 */
public interface ScrollChangedListener {
	void onScrollChanged(LeadEvent event);
}
