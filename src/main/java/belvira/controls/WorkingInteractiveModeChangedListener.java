/*
 * Single callback that receives a generic LeadEvent when the viewer's working interactive mode
 * switches.
 */
package belvira.controls;

import belvira.LeadEvent;

/**
 * Notified when the interactive mode working in {@link ImageViewer} changes.
 */
public interface WorkingInteractiveModeChangedListener {
	void onWorkingInteractiveModeChanged(LeadEvent event);
}
