/*
 * Clears the image's current bitmap through the native kernel and returns its result code.
 */
package belvira.imageprocessing;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;

public class ClearCommand extends RasterCommand {

	@Override 
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) 
	{
	    try
	    {
	      return _ltkrn.ClearBitmap(image.getCurrentBitmapHandle());
	    }
	    finally
	    {
	      // The finally block marks the data as changed even if the native call throws.
	      changedFlags[0] |= RasterImageChangedFlags.DATA;
	    }
	}
	
	@Override 
	public String toString() {
		return "Clear";
	}
}
