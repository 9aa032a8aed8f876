package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

// <summary>
// Converts a bitmap into a grey scale bitmap using the given color factors.
// </summary>
public class GrayScaleExtendedCommand extends RasterCommand {
	// <summary>
	// Default constructor.
	// </summary>
	public GrayScaleExtendedCommand() {
		// The defaults sum to 250 + 625 + 125 = 1000. These are the same values
		// ConvertToColoredGrayCommand uses for its color factors.
		_redFactor = 250;
		_greenFactor = 625;
		_blueFactor = 125;
	}

	// <summary>
	// Constructor with red, green, and blue factors.
	// </summary>
	// <param name="redFactor">The red factor.</param>
	// <param name="greenFactor">The green factor.</param>
	// <param name="blueFactor">The blue factor.</param>
	public GrayScaleExtendedCommand(int redFactor, int greenFactor, int blueFactor) {
		// Stored unchecked. The factors need not sum to any particular total.
		_redFactor = redFactor;
		_greenFactor = greenFactor;
		_blueFactor = blueFactor;
	}

	// <summary>
	// Gets blue factor.
	// </summary>
	private int _blueFactor;

	public int getBlueFactor() {
		return _blueFactor;
	}

	// <summary>
	// Gets green factor.
	// </summary>
	private int _greenFactor;

	public int getGreenFactor() {
		return _greenFactor;
	}

	private LtimgColor _ltimgclr = new LtimgColor();

	// <summary>
	// Gets red factor.
	// </summary>
	private int _redFactor;

	public int getRedFactor() {
		return _redFactor;
	}

	// <summary>
	// Executes this command.
	// </summary>
	//
	// <param name="image">The RasterImage.</param>
	// <param name="bitmap">Handle to the bitmap data.</param>
	// <param name="changedFlags">Flags about the changes of the specified image.</param>
	// <returns>An integer which represents if function was successful or not.</returns>

	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			// The fields are read at run time, so factor changes made after construction apply on
			// the next run.
			ret = _ltimgclr.GrayScaleBitmapExt(bitmap, _redFactor, _greenFactor, _blueFactor, 0);
		} finally {
			// Flags the data as changed even when the call throws or reports an error.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}

	// <summary>
	// Sets blue factor.
	// </summary>
	public void setBlueFactor(int value) {
		_blueFactor = value;
	}

	// <summary>
	// Sets green factor.
	// </summary>
	public void setGreenFactor(int value) {
		_greenFactor = value;
	}

	// <summary>
	// Sets red factor.
	// </summary>
	public void setRedFactor(int value) {
		_redFactor = value;
	}

	// <summary>
	// Returns a string that represents this instance.
	// </summary>
	//
	// <returns>A string that represents this instance.</returns>
	@Override
	public String toString() {
		return "Gray Scale Extended";
	}
}
