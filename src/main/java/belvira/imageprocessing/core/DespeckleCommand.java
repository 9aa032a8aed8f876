package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * 
 *         <b>Despeckle removes black and white noise (i.e. single black or
 *         white pixels) in an image.</b>
 * 
 */
public class DespeckleCommand extends RasterCommand {

	private ltimgcor _ltimgcor;

	public DespeckleCommand() {
		_ltimgcor = new ltimgcor();
	}

	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			// The second argument is passed as 0; the native return code becomes the command
			// result.
			ret = _ltimgcor.DespeckleBitmap(bitmap, 0);
		} finally {
			// The flag is set in finally so callers treat pixel data as changed even when the
			// native call fails or throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}

	@Override
	public String toString() {
		return "Despeckle";
	}
}
