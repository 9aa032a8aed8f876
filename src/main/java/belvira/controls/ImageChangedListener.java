/*
 * Single callback that receives a generic LeadEvent, not an image-specific event type.
 */
package belvira.controls;

import belvira.LeadEvent;

/**
 * Notified when {@link RasterImageViewer} is given another image.
 */
public interface ImageChangedListener {
	void onImageChanged(LeadEvent event);
}
