package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

// <summary>
// Corrects gamma for a bitmap.
// </summary>
public class GammaCorrectCommand extends RasterCommand {
	// <summary>
	// Default constructor.
	// </summary>
	public GammaCorrectCommand() {
		// The default gamma is 1, while GammaCorrectExtendedCommand defaults to 250.
		_gamma = 1;
	}

	// <summary>
	// Constructor with gamma.
	// </summary>
	// <param name="gamma">An integer representing the gamma value.</param>
	public GammaCorrectCommand(int gamma) {
		// Stored unchecked, including zero or negative values.
		_gamma = gamma;
	}

	// <summary>
	// Gets gamma value.
	// </summary>
	private int _gamma;

	public int getGamma() {
		return _gamma;
	}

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
			// The integer gamma is passed as is. No scaling or validation happens here.
			ret = _ltimgclr.GammaCorrectBitmap(bitmap, _gamma, 0);
		} finally {
			// Flags the data as changed even when GammaCorrectBitmap throws or fails.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}

	// <summary>
	// Sets gamma value.
	// </summary>
	// <param name="value">Gamma value to be set.</param>
	public void setGamma(int value) {
		_gamma = value;
	}

	// <summary>
	// Returns a string that represents this instance.
	// </summary>
	//
	// <returns>A string that represents this instance.</returns>
	@Override
	public String toString() {
		return "Gamma Correct";
	}
}
