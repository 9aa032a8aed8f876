package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

// <summary>
// Converts a bitmap into color gray.
// </summary>
public class ConvertToColoredGrayCommand extends RasterCommand {
	// <summary>
	// Default constructor.
	// </summary>
	public ConvertToColoredGrayCommand() {
		// The color factors sum to 250 + 625 + 125 = 1000.
		_redFactor = 250;
		_greenFactor = 625;
		_blueFactor = 125;
		// The gray factors sum to 200 + 300 + 100 = 600.
		_redGrayFactor = 200;
		_greenGrayFactor = 300;
		_blueGrayFactor = 100;
	}

	// <summary>
	// Constructor with Red, Green, Blue factors, and Red, Green, Blue gray factors.
	// </summary>
	// <param name="redFactor">The red factor.</param>
	// <param name="greenFactor">The green factor.</param>
	// <param name="blueFactor">The blue factor.</param>
	// <param name="redGrayFactor">The red gray factor.</param>
	// <param name="greenGrayFactor">The green gray factor.</param>
	// <param name="blueGrayFactor">The blue gray factor.</param>
	public ConvertToColoredGrayCommand(int redFactor, int greenFactor, int blueFactor, int redGrayFactor,
			int greenGrayFactor, int blueGrayFactor) {
		// Stored unchecked. No sum or range is enforced here.
		_redFactor = redFactor;
		_greenFactor = greenFactor;
		_blueFactor = blueFactor;
		_redGrayFactor = redGrayFactor;
		_greenGrayFactor = greenGrayFactor;
		_blueGrayFactor = blueGrayFactor;
	}

	// <summary>
	// Gets blue factor.
	// </summary>
	private int _blueFactor;

	public int getBlueFactor() {
		return _blueFactor;
	}

	// <summary>
	// Gets blue gray factor.
	// </summary>
	private int _blueGrayFactor;

	public int getBlueGrayFactor() {
		return _blueGrayFactor;
	}

	// <summary>
	// Gets green factor.
	// </summary>
	private int _greenFactor;

	public int getGreenFactor() {
		return _greenFactor;
	}

	// <summary>
	// Gets green gray factor.
	// </summary>
	private int _greenGrayFactor;

	public int getGreenGrayFactor() {
		return _greenGrayFactor;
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
	// Gets red gray factor.
	// </summary>
	private int _redGrayFactor;

	public int getRedGrayFactor() {
		return _redGrayFactor;
	}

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
		// This starting value never reaches the return. Either the call assigns ret, or an
		// exception leaves the method.
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			// The six factors are passed in constructor order: the three color factors first, then
			// the three gray factors. The fields are read at run time, so setter changes apply on
			// the next run.
			ret = _ltimgclr.ConvertToColoredGray(bitmap, _redFactor, _greenFactor, _blueFactor, _redGrayFactor,
					_greenGrayFactor, _blueGrayFactor, 0);
		} finally {
			// Set in finally so the image is flagged as changed even when the conversion throws.
			// The |= keeps flags set earlier.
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
	// Sets blue gray factor.
	// </summary>
	public void setBlueGrayFactor(int value) {
		_blueGrayFactor = value;
	}

	// <summary>
	// Sets green factor.
	// </summary>
	public void setGreenFactor(int value) {
		_greenFactor = value;
	}

	// <summary>
	// Sets green gray factor.
	// </summary>
	public void setGreenGrayFactor(int value) {
		_greenGrayFactor = value;
	}

	// <summary>
	// Sets red factor.
	// </summary>
	public void setRedFactor(int value) {
		_redFactor = value;
	}

	// <summary>
	// Sets red gray factor.
	// </summary>
	public void setRedGrayFactor(int value) {
		_redGrayFactor = value;
	}

	// <summary>
	// Returns a string that represents this instance.
	// </summary>
	//
	// <returns>A string that represents this instance.</returns>
	@Override
	public String toString() {
		return "Convert To Colored Gray";
	}
}
