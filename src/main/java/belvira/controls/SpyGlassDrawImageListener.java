/*
 * Implementers paint the spy glass image themselves, using the event they are given.
 */
package belvira.controls;

/**
 * Draws the image inside the spy glass of {@link ImageViewerSpyGlassInteractiveMode} (owner
 * draw).
 */
public interface SpyGlassDrawImageListener {
	void drawImage(ImageViewerSpyGlassDrawImageEvent event);
}
