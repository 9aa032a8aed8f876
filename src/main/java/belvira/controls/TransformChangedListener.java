/*
 * Single callback that receives a generic LeadEvent whenever any part of the transform changes.
 */
package belvira.controls;

import belvira.LeadEvent;

/**
 * Notified when the transform (zoom, rotation, flip, offset) of {@link ImageViewer} changes.
 */
public interface TransformChangedListener {
	void onTransformChanged(LeadEvent event);
}
