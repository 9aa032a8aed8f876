/*
 * Gives every image command the same run sequence. run checks the image, then wraps the subclass's
 * runCommand in event suppression and a bitmap refresh. Finally it turns an error code into an
 * exception. Subclasses implement only runCommand and report what they changed through the flags
 * array.
 */
package belvira.imageprocessing;

import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterImageChangedEvent;
import belvira.RasterImageChangedFlags;
import belvira.ltkrn;

/**
 * Base class of the image processing commands. A command is set up through its constructor and
 * setters, then applied to an image with {@link #run(RasterImage)}; results, if any, are read
 * from its getters afterwards.
 */
public abstract class RasterCommand {
	/**
	 * The kernel, lent to subclasses for the bitmap handle work around their native calls.
	 */
	protected ltkrn _ltkrn = new ltkrn();

	protected RasterCommand() {
	}

	/**
	 * Runs the command on the current page of the image. Image events are held back while the
	 * command runs; afterwards the image refreshes from its bitmap handle and one change event is
	 * raised with the flags the command reported, even when the command failed.
	 * @param image The image to process.
	 * @return The code the command returned, a success code (SUCCESS or one of its variants).
	 * @throws RasterException when the command returns an error code.
	 */
	public int run(RasterImage image) {
		if (image == null)
			throw new IllegalArgumentException("image");

		// A one-element array serves as an out parameter, because runCommand's return value is
		// already taken by the status code.
		int[] changedFlags = { RasterImageChangedFlags.NONE };
		int ret;
		image.disableEvents();
		try {
			ret = runCommand(image, image.getCurrentBitmapHandle(), changedFlags);
		} finally {
			image.updateCurrentBitmapHandle();
			image.enableEvents();
			if (changedFlags[0] != RasterImageChangedFlags.NONE)
				image.onChanged(new RasterImageChangedEvent(this, changedFlags[0]));
		}
		// Checked only after events are back on, so the change event goes out before any
		// RasterException is thrown.
		RasterException.checkErrorCode(ret);
		return ret;
	}

	/**
	 * Does the work of the command on a bitmap of the image.
	 * @param image The image being processed.
	 * @param bitmap The image's current bitmap handle.
	 * @param changedFlags One-element array; the command ORs in the RasterImageChangedFlags of
	 *            what it changed.
	 * @return An L_ERROR code: SUCCESS (1) or a success variant, else an error code.
	 */
	protected abstract int runCommand(RasterImage image, int bitmap, int[] changedFlags);
}
