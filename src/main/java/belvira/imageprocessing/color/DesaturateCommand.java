package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

// <summary>
// Desaturates a bitmap from a color one to a gray one.
// </summary>
public class DesaturateCommand extends RasterCommand {

	private LtimgColor _ltimgclr = new LtimgColor();

	// <summary>
	// Executes this command.
	// </summary>
	//
	// <param name="image">The image.</param>
	// <param name="bitmap">Handle to the bitmap data.</param>
	// <param name="changedFlags">Flags about the changes of the specified image.</param>
	// <returns>An integer which represents if function was successful or not.</returns>
	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			// No parameters are stored, so each run works from the bitmap alone.
			ret = _ltimgclr.DesaturateBitmap(bitmap, 0);
		} finally {
			// Marks the data as changed whether the call throws or reports an error.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}

	// <summary>
	// Returns a string that represents this instance.
	// </summary>
	//
	// <returns>A string that represents this instance.</returns>
	@Override
	public String toString() {
		return "Desaturate";
	}
}
