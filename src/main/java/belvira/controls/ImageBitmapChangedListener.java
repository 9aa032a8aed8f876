/*
 * Single callback that receives a generic LeadEvent, not a bitmap-specific event type.
 */
package belvira.controls;

import belvira.LeadEvent;

/**
 * Notified when the bitmap shown by {@link ImageViewer} changes.
 */
public interface ImageBitmapChangedListener {
	void onImageBitmapChanged(LeadEvent event);
}
