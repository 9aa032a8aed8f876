/*
 * The same preDraw and postDraw pair as ImageDrawListener, but around drawing the whole viewer.
 */
package belvira.controls;

/**
 * Notified before and after the viewer is drawn.
 */
public interface ImageViewerDrawListener {
	void preDraw(ImageViewerDrawEvent event);

	void postDraw(ImageViewerDrawEvent event);
}
