/*
 * One-method callback that receives each picture-load outcome event.
 */
package belvira.annotations.core;

/** Receives the end of a picture load, successful or not. */
public interface AnnLoadPictureEventListener
{
	void onLoadPicture(AnnLoadPictureEvent e);
}
