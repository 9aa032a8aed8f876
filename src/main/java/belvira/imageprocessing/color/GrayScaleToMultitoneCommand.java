package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

// <summary>
// This command converts an image from gray to MonoTone, DuoTone, TriTone, or QuadTone using the specified color(s).
// </summary>
public class GrayScaleToMultitoneCommand extends RasterCommand {

	// <summary>
	// Default constructor.
	// </summary>
	public GrayScaleToMultitoneCommand() {
		// The default gradient is 4 rows of 256 colors, with every entry null.
		int[] dimensions = { 4, 256 };
		_gradient = new RasterColor[dimensions[0]][dimensions[1]];
		// Defaults to replacing old values, unlike GrayScaleToDuotoneCommand, which defaults to
		// mixing.
		_type = GrayScaleToDuotoneCommandMixingType.REPLACE_OLD_WITH_NEW;
	}

	// <summary>
	// The array of colors to be used in the toning process.
	// </summary>
	private RasterColor[] _colors = null;

	public RasterColor[] getColors() {
		return _colors;
	}

	// <summary>
	// Gets distribution.
	// </summary>
	private GrayScaleToMultitoneCommandDistributionType _distribution = GrayScaleToMultitoneCommandDistributionType.LINEAR;

	public GrayScaleToMultitoneCommandDistributionType getDistribution() {
		return _distribution;
	}

	// <summary>
	// Gets gradient.
	// </summary>
	private RasterColor[][] _gradient;

	public RasterColor[][] getGradient() {
		return _gradient;
	}

	// <summary>
	// Gets tone.
	// </summary>
	private GrayScaleToMultitoneCommandToneType _tone = GrayScaleToMultitoneCommandToneType.MONOTONE;

	public GrayScaleToMultitoneCommandToneType getTone() {
		return _tone;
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
			int gradientLength;
			RasterColor[] tempGradient = null;
			if (_gradient != null) {
				// Every row is assumed to be as long as row 0. A shorter row throws during the
				// copy, and an empty outer array throws here.
				gradientLength = _gradient.length * _gradient[0].length;
			} else {
				gradientLength = 0;
			}
			int k = 0;
			// Flatten the two-dimensional gradient row by row
			if (gradientLength > 0) {
				// With the default 4 by 256 gradient this holds 1024 colors. Entry [i][j] lands at
				// i * 256 + j, so [1][3] goes to 259.
				tempGradient = new RasterColor[gradientLength];
				for (int i = 0; i < _gradient.length; i++) {
					for (int j = 0; j < _gradient[0].length; j++) {
						// Null entries become new default RasterColor objects, and set entries are
						// copied by component. The native call therefore never sees the caller's
						// objects.
						tempGradient[k] = new RasterColor();
						if (_gradient[i][j] != null) {
							tempGradient[k].setR(_gradient[i][j].getR());
							tempGradient[k].setG(_gradient[i][j].getG());
							tempGradient[k].setB(_gradient[i][j].getB());
						}
						k++;
					}
				}
			}
			// _colors may still be null, its default, and is passed through unchanged. A null
			// gradient sends null instead of a flattened array.
			ret = _ltimgclr.GrayScaleToMultitone(bitmap, _tone.getValue(), _distribution.getValue(), _colors,
					tempGradient, _type.getValue());
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}

	// <summary>
	// Sets colors.
	// </summary>
	public void setColors(RasterColor[] value) {
		_colors = value;
	}

	// <summary>
	// Sets distribution.
	// </summary>
	public void setDistribution(GrayScaleToMultitoneCommandDistributionType value) {
		_distribution = value;
	}

	// <summary>
	// Sets gradient.
	// </summary>
	public void setGradient(RasterColor[][] value) {
		// Keeps the caller's array itself, so later edits to it change what the next run uses.
		_gradient = value;
	}

	// <summary>
	// Sets tone.
	// </summary>
	public void setTone(GrayScaleToMultitoneCommandToneType value) {
		_tone = value;
	}

	// <summary>
	// Sets type.
	// </summary>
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
		return "Grayscale To Multitone";
	}
}
