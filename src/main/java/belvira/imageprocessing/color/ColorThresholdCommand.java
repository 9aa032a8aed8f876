package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This command alters a color image by converting the image to the HSB (Hue, Saturation Brightness) or other color space and based on supplied settings, 
 * converts each appropriate pixel to white or black, thereby separating the original colors by color range. For example, to select a color area in an 
 * image, you can select all values with a Hue between 120 and 180, Saturation between 50 and 200, and Brightness between 50 and 200.
 */
public class ColorThresholdCommand extends RasterCommand
{
	private LtimgColor _ltimgclr;

	private ColorThresholdCommandComponent[] _componentData;

	/**
	 * The color space in which to perform the conversion
	 */
	private ColorThresholdCommandType _colorSpace;

	/**
	 * Returns the color space in which to perform the conversion
	 */
	public ColorThresholdCommandType getColorSpace()
	{
		return this._colorSpace;
	}

	/**
	 * Returns an array containing the ranges of the colors that are currently selected
	 */
	public ColorThresholdCommandComponent[] getComponents()
	{
		return this._componentData;
	}

	/**
	 * Performs the processing on a RasterImage
	 * 
	 * @return Returns an error code. If the method is successful, the return value will be SUCCESS. Otherwise, an error code is returned that
	 *         represents the type of error which occurred.
	 */
	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags)
	{
		int nRet = L_ERROR.SUCCESS.getValue();

		try
		{
			// Exactly three components are required, one for each channel of the chosen colour
			// space; anything else throws instead of returning an error code.
			if (this._componentData == null || this._componentData.length != 3)
			{
				// The exception escapes runCommand, but finally still raises DATA.
				throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
			}

			COMPDATA[] CompData = new COMPDATA[3];

			for (int i = 0; i < 3; i++)
			{
				CompData[i] = new COMPDATA();
				// A null entry in the array throws NullPointerException here; the default
				// constructor leaves all three entries null.
				CompData[i]._nMaxRange = this._componentData[i].getMaximumRange();
				CompData[i]._nMinRange = this._componentData[i].getMinimumRange();
				CompData[i]._uFlags = this._componentData[i].getFlags();
			}

			// _colorSpace is never set by the default constructor, so it must be set before a run
			// or this line throws NullPointerException.
			nRet = _ltimgclr.ColorThresholdBitmap(bitmap, this._colorSpace.getValue(), CompData, 0);
		}
		finally
		{
			changedFlags[0] = changedFlags[0] | RasterImageChangedFlags.DATA;
		}
		return nRet;
	}

	/**
	 * Sets the color space in which to perform the conversion
	 */
	public void setColorSpace(ColorThresholdCommandType value)
	{
		this._colorSpace = value;
	}

	/**
	 * Sets an array containing the ranges of the colors that are currently selected
	 */
	public void setComponents(ColorThresholdCommandComponent[] value)
	{
		this._componentData = value;
	}

	/**
	 * Returns the name of the command
	 */
	@Override
	public String toString()
	{
		return "Color Threshold"; //$NON-NLS-1$
	}

	public ColorThresholdCommand()
	{
		this._ltimgclr = new LtimgColor();
		// The array is sized 3 to pass the length check, but its entries still have to be filled
		// in.
		this._componentData = new ColorThresholdCommandComponent[3];
	}

	public ColorThresholdCommand(ColorThresholdCommandType type, ColorThresholdCommandComponent[] components)
	{
		this._ltimgclr = new LtimgColor();
		this._colorSpace = type;
		this._componentData = components;
	}
}
