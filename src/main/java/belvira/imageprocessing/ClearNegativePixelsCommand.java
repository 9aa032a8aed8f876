/*
 * Clears negative pixels in the image's current bitmap through the native kernel and returns its
 * code.
 */
package belvira.imageprocessing;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;

public class ClearNegativePixelsCommand extends RasterCommand{

	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		try
		{
			return _ltkrn.ClearNegativePixels(image.getCurrentBitmapHandle());
		}
		finally
		{
			// The finally block flags the data as changed even if the native call throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
	}

	@Override 
	public String toString() {
		return "Clear Negative Pixels";
	}
}
