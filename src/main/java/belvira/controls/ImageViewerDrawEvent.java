/*
 * Event object pairing a sender with the Canvas given at construction, which handlers read back
 * through getCanvas.
 */
package belvira.controls;

import android.graphics.Canvas;

import belvira.LeadEvent;

public class ImageViewerDrawEvent extends LeadEvent {
	private static final long serialVersionUID = 624160277707096355L;

	private Canvas canvas;

	public ImageViewerDrawEvent(Object sender, Canvas canvas) {
		super(sender);
		this.canvas = canvas;
	}

	public Canvas getCanvas() {
		return canvas;
	}
}
