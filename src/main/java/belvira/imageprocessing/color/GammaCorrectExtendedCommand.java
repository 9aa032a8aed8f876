package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

// <summary>
// Corrects gamma for a bitmap (extended, with a selectable color space).
// </summary>
public class GammaCorrectExtendedCommand extends RasterCommand {
	// <summary>
	// Default constructor.
	// </summary>
	public GammaCorrectExtendedCommand() {
		// Defaults to 250 in YUV space, unlike GammaCorrectCommand, which defaults to 1.
		_gamma = 250;
		_type = GammaCorrectExtendedCommandType.YUV_SPACE;
	}

	// <summary>
	// Constructor with gamma and type.
	// </summary>
	// <param name="gamma">An integer representing the gamma value.</param>
	// <param name="type">A GammaCorrectExtendedCommandType value indicating the color space the gamma has to 
	// apply to (RGB_SPACE or YUV_SPACE).</param>
	public GammaCorrectExtendedCommand(int gamma, GammaCorrectExtendedCommandType type) {
		// A null type is accepted here but makes runCommand throw a NullPointerException.
		_gamma = gamma;
		_type = type;
	}

	// <summary>
	// Gets gamma.
	// </summary>
	private int _gamma;

	public int getGamma() {
		return _gamma;
	}

	// <summary>
	// Gets type.
	// </summary>
	private GammaCorrectExtendedCommandType _type;

	public GammaCorrectExtendedCommandType getType() {
		return _type;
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
			// The type is sent by its numeric value (YUV_SPACE is 2, RGB_SPACE is 1), not by its
			// ordinal.
			ret = _ltimgclr.GammaCorrectBitmapExt(bitmap, _gamma, _type.getValue());
		} finally {
			// Even when the type is null and the call throws, the data is still flagged as
			// changed.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}

	// <summary>
	// Sets gamma.
	// </summary>
	// <param name="value">A integer.</param>
	public void setGamma(int value) {
		_gamma = value;
	}

	// <summary>
	// Sets type.
	// </summary>
	// <param name="value">A GammaCorrectExtendedCommandType value.</param>
	public void setType(GammaCorrectExtendedCommandType value) {
		_type = value;
	}

	// <summary>
	// Returns a string that represents this instance.
	// </summary>
	//
	// <returns>A string that represents this instance.</returns>
	@Override
	public String toString() {
		return "Gamma Correct Extended ";
	}
}
