package belvira.imageprocessing.color;

import android.graphics.Color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

// <summary>
// Converts a grayscale image to Duotone.
// </summary>
public class GrayScaleToDuotoneCommand extends RasterCommand {
	// <summary>
	// Default constructor.
	// </summary>
	public GrayScaleToDuotoneCommand() {
		// There are no replacement colors by default, so runCommand then passes null for them.
		_newColor = null;
		_color = new RasterColor();
		// The default color is pure red: 255, 0, 0.
		_color.setR((byte) 255);
		_color.setG((byte) 0);
		_color.setB((byte) 0);
		_type = GrayScaleToDuotoneCommandMixingType.MIX_WITH_OLD_VALUE;
	}

	// <summary>
	// Constructor with new color, color and type.
	// </summary>
	// <param name="newColor">The colors to be used in the new duotone.</param>
	// <param name="color">The original RasterColor for the replacement.</param>
	// <param name="type">The GrayScaleToDuotoneCommandMixingType value for the type of mixing.</param>
	public GrayScaleToDuotoneCommand(RasterColor[] newColor, RasterColor color, GrayScaleToDuotoneCommandMixingType type) {
		// A null or empty array leaves _newColor null. The array itself is copied, but the
		// RasterColor elements are shared with the caller.
		if (newColor != null && newColor.length > 0) {
			_newColor = new RasterColor[newColor.length];

			for (int i = 0; i < newColor.length; i++) {
				_newColor[i] = newColor[i];
			}
		}
		_color = color;
		_type = type;
	}

	// <summary>
	// Gets color.
	// </summary>
	private RasterColor _color;

	public RasterColor getColor() {
		return _color;
	}

	// <summary>
	// Gets new color.
	// </summary>
	private RasterColor[] _newColor;

	public RasterColor[] getNewColor() {
		// Returns the internal array, not a copy.
		return _newColor;
	}

	// <summary>
	// Gets type.
	// </summary>
	private GrayScaleToDuotoneCommandMixingType _type;

	public GrayScaleToDuotoneCommandMixingType getType() {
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
			RasterColor[] pNewColor = null;
			if (_newColor != null) {
				pNewColor = _newColor;
			}
			// Color.rgb packs the components into one opaque ARGB int, so 255, 0, 0 becomes
			// 0xFFFF0000.
			int crColor = Color.rgb(_color.getR(), _color.getG(), _color.getB());
			// A null _color or _type throws inside the try, so the finally still marks the data as
			// changed.
			ret = _ltimgclr.GrayScaleToDuotone(bitmap, pNewColor, crColor, _type.getValue());
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}		
		return ret;
	}

	// <summary>
	// Sets color.
	// </summary>
	// <param name="value">A RasterColor object.</param>
	public void setColor(RasterColor value) {
		_color = value;
	}

	// <summary>
	// Sets new color.
	// </summary>
	// <param name="value">A RasterColor array.</param>
	public void setNewColor(RasterColor[] value) {
		// Unlike the constructor, this keeps the caller's array itself. An empty array stays empty
		// rather than becoming null.
		_newColor = value;
	}

	// <summary>
	// Sets type.
	// </summary>
	// <param name="value">A GrayScaleToDuotoneCommandMixingType value.</param>
	public void setType(GrayScaleToDuotoneCommandMixingType value) {
		_type = value;
	}

	// <summary>
	// Returns a string that represents this instance.
	// </summary>
	//
	// <returns>A string that represents this instance.</returns>
	@Override
	public String toString() {
		return "Grayscale To Duotone";
	}
}
