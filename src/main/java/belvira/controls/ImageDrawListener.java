/*
 * Pair of hooks around image drawing; both receive the same ImageViewerDrawEvent type.
 */
package belvira.controls;

/**
 * Notified before and after the image is drawn.
 */
public interface ImageDrawListener {
	void preDraw(ImageViewerDrawEvent event);

	void postDraw(ImageViewerDrawEvent event);
}
