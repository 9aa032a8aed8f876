package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

// <summary>
// Makes a bitmap into a binary one with a dynamic threshold.
// </summary>
public class DynamicBinaryCommand extends RasterCommand {
	// <summary>
	// Default constructor.
	// </summary>
	public DynamicBinaryCommand() {
		// Defaults to blocks of 8 analyzed with a local contrast of 16.
		_dimension = 8;
		_localContrast = 16;
	}

	// <summary>
	// Constructor with dimension and local contrast.
	// </summary>
	// <param name="dimension">An integer that represents the size of the block analyzed.</param>
	// <param name="localContrast">An integer that represents the local contrast between
	// black and white pixels.</param>
	public DynamicBinaryCommand(int dimension, int localContrast) {
		// Neither value is range-checked here. Zero, negative or oversized values go straight to
		// DynamicBinaryBitmap.
		_dimension = dimension;
		_localContrast = localContrast;
	}

	// <summary>
	// Gets dimension.
	// </summary>
	private int _dimension;

	public int getDimension() {
		return _dimension;
	}

	// <summary>
	// Gets local contrast.
	// </summary>
	private int _localContrast;

	public int getLocalContrast() {
		return _localContrast;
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
			// Reads the fields at call time, so setters used after construction take effect on the
			// next run.
			ret = _ltimgclr.DynamicBinaryBitmap(bitmap, _dimension, _localContrast, 0);
		} finally {
			// Flags the data as changed even if the call throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}

	// <summary>
	// Sets dimension.
	// </summary>
	// <param name="value">Dimension value to be set.</param>
	public void setDimension(int value) {
		_dimension = value;
	}

	// <summary>
	// Sets local contrast.
	// </summary>
	// <param name="value">Local contrast value to be set.</param>
	public void setLocalContrast(int value) {
		_localContrast = value;
	}

	// <summary>
	// Returns a string that represents this instance.
	// </summary>
	//
	// <returns>A string that represents this instance.</returns>
	@Override
	public String toString() {
		return "Dynamic Binary";
	}
}
