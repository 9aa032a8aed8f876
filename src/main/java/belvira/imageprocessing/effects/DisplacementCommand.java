package belvira.imageprocessing.effects;

import android.graphics.Color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Displacement Command: Warps an image using a displacement map.
 */
public class DisplacementCommand extends RasterCommand {
	/**
	 * The underlying ltimgefx
	 */
	private LtimgEfx _ltimgefx;

	/**
	 * The displacement map image
	 */
	private RasterImage _displacementMapImage;

	/**
	 * The horizontal factor
	 */
	private int _horizontalFactor;

	/**
	 * The vertical factor
	 */
	private int _verticalFactor;

	/**
	 * The fill color
	 */
	private RasterColor _fillColor;

	/**
	 * The flags
	 */
	private int _flags;

	/**
	 * Initializes a new instance of the {@link DisplacementCommand} class.
	 */
	public DisplacementCommand() {
		_ltimgefx = new LtimgEfx();
		_displacementMapImage = null;
		// 100 is the default factor in both directions.
		_horizontalFactor = 100;
		_verticalFactor = 100;
		_fillColor = new RasterColor(0, 0, 0);
		// COLOR and TILE are both 0, so the default flag value is 0.
		_flags = DisplacementCommandFlags.COLOR.getValue() | DisplacementCommandFlags.TILE.getValue();
	}

	/**
	 * Initializes a new instance of the {@link DisplacementCommand} class.
	 * 
	 * @param displacementMapImage
	 *            The displacement map image.
	 * @param horizontalFactor
	 *            The horizontal factor.
	 * @param verticalFactor
	 *            The vertical factor.
	 * @param fillColor
	 *            The fill color.
	 * @param flags
	 *            The flags.
	 */
	public DisplacementCommand(RasterImage displacementMapImage, int horizontalFactor, int verticalFactor,
			RasterColor fillColor, int flags) {
		_ltimgefx = new LtimgEfx();
		_displacementMapImage = displacementMapImage;
		_horizontalFactor = horizontalFactor;
		_verticalFactor = verticalFactor;
		_fillColor = fillColor;
		// Flags combine one edge mode (0 to 3) with STRETCH_TO_FIT (0x10). TILE adds no bits.
		_flags = flags;
	}

	/**
	 * Gets the displacement map image.
	 * 
	 * @return The displacement map image.
	 */
	public RasterImage getDisplacementMapImage() {
		return _displacementMapImage;
	}

	/**
	 * Gets the fill color.
	 * 
	 * @return The fill color.
	 */
	public RasterColor getFillColor() {
		return _fillColor;
	}

	/**
	 * Gets the flags
	 * 
	 * @return The flags.
	 */
	public int getFlags() {
		return _flags;
	}

	/**
	 * Gets the horizontal displacement factor.
	 * 
	 * @return The horizontal displacement factor.
	 */
	public int getHorizontalFactor() {
		return _horizontalFactor;
	}

	/**
	 * Gets the vertical displacement factor.
	 * 
	 * @return The vertical displacement factor.
	 */
	public int getVerticalFactor() {
		return _verticalFactor;
	}

	/**
	 * Runs the command on a raster bitmap.
	 * 
	 * @param image
	 *            The raster image to run on.
	 * @param bitmap
	 *            The bitmap to run on.
	 * @param changedFlags
	 *            The changed flags.
	 * @return The return code of the function.
	 */
	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			// The map image must be set before running, because the default constructor leaves it
			// null and this line would then throw. Only the map's current page is used.
			int map = _displacementMapImage.getCurrentBitmapHandle();
			// Alpha is dropped, and Color.rgb writes it as 0xFF.
			int crFillColor = Color.rgb(_fillColor.getR(), _fillColor.getG(), _fillColor.getB());

			ret = _ltimgefx.DisplaceMapBitmap(bitmap, map, _horizontalFactor, _verticalFactor, crFillColor, _flags);
		} finally {
			// This is in finally so the changed flag is set even when the map lookup or native
			// call throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}

	/**
	 * Sets the displacement map image.
	 * 
	 * @param value
	 *            The value displacement map image.
	 */
	public void setDisplacementMapImage(RasterImage value) {
		_displacementMapImage = value;
	}

	/**
	 * Sets the fill color.
	 * 
	 * @param value
	 *            The value fill color.
	 */
	public void setFillColor(RasterColor value) {
		_fillColor = value;
	}

	/**
	 * Sets the flags.
	 * 
	 * @param value
	 *            The value flags.
	 */
	public void setFlags(int value) {
		_flags = value;
	}

	/**
	 * Sets the horizontal displacement factor.
	 * 
	 * @param value
	 *            The value horizontal factor.
	 */
	public void setHorizontalFactor(int value) {
		_horizontalFactor = value;
	}

	/**
	 * Sets the vertical displacement factor.
	 * 
	 * @param value
	 *            The value vertical factor.
	 */
	public void setVerticalFactor(int value) {
		_verticalFactor = value;
	}

	/**
	 * Returns a string that represents the command.
	 * 
	 * @return A string that represents the command.
	 */
	@Override
	public String toString() {
		return "Displacement";
	}
}
