/*
 * One callback that receives each image change event with its flags.
 */
package belvira;

/**
 * Notified when the data or size of a {@link RasterImage} changes.
 */
public interface RasterImageChangedListener {
	void onImageChangedAlert(RasterImageChangedEvent event);
}
