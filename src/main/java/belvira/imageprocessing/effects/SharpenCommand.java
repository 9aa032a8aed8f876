package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This command sharpens the image and emphasize details.
 */
public class SharpenCommand extends RasterCommand {

	private int _sharpness;
	private LtimgEfx _ltimgefx = new LtimgEfx();

	/**
	 * Creates a new instance of the class.
	 */
	public SharpenCommand() {
		_sharpness = 1;
	}

	/**
	 * Creates a new instance of the class.
	 * @param sharpness the Sharpness level. Corresponds to the standard deviation
	 * of the Gaussian.  For more sharpening, use a higher level.
	 */
	public SharpenCommand(int sharpness) {

		_sharpness = sharpness;
	}

	/*
	 * Returns the sharpness level. Corresponds to the standard
	 * deviation of the Gaussian.  For more sharpening, use a higher level.
	 * @return the sharpness value.
	 */


	public int getSharpness() {
		return _sharpness;
	}

	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {

		int result = L_ERROR.SUCCESS.getValue();
		try {

			// The sharpness is passed through unchecked. The default is 1.
			result = _ltimgefx.SharpenBitmap(bitmap, this._sharpness, 0);
		} finally {
			// The handle refresh and the DATA flag happen even when sharpening fails.
			image.updateCurrentBitmapHandle();
			changedFlags[0] |= RasterImageChangedFlags.DATA;

		}
		return result;
	}

	/**
	 * Sets the sharpness level. Corresponds to the standard deviation of the Gaussian.  For more sharpening, use a higher value.
	 * @param value the sharpness level
	 */
	public void setSharpness(int value) {

		this._sharpness = value;
	}

	@Override
	public String toString() {

		return "Sharpen";
	}
}
