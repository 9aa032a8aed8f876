/*
 * Applies a mask convolution of a chosen type to the bitmap handle by passing angle, depth, height
 * and the type's code to the native MaskConvolutionBitmap call, returning its status. In finally,
 * even if the call throws, the image refreshes its current bitmap handle and the DATA change bit
 * is set.
 */
package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class MaskConvolutionCommand extends RasterCommand {
	private LtimgEfx _ltimgefx = new LtimgEfx();

	private MaskConvolutionCommandType _type;
	private int _angle;
	private int _depth;
	private int _height;

	/**
	 * Defaults are EMBOSS with angle 0, depth 150 and height 3.
	 */
	public MaskConvolutionCommand() {
		_type = MaskConvolutionCommandType.EMBOSS;
		_angle = 0;
		_depth = 150;
		_height = 3;
	}

	public MaskConvolutionCommand(int angle, int depth, int height, MaskConvolutionCommandType type) {
		_type = type;
		_angle = angle;
		_depth = depth;
		_height = height;
	}

	public int getAngle() {
		return _angle;
	}

	public int getDepth() {
		return _depth;
	}

	public int getHeight() {
		return _height;
	}

	public MaskConvolutionCommandType getType() {
		return _type;
	}

	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			// The type code fills the final argument slot, where the other native effect calls
			// take flags.
			ret = _ltimgefx.MaskConvolutionBitmap(bitmap, _angle, _depth, _height, _type.getValue());
		}

		finally {
			image.updateCurrentBitmapHandle();
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}

	public void setAngle(int value) {
		_angle = value;
	}

	public void setDepth(int value) {
		_depth = value;
	}

	public void setHeight(int value) {
		_height = value;
	}

	public void setType(MaskConvolutionCommandType value) {
		_type = value;
	}

	@Override
	public String toString() {
		return "Mask Convolution";
	}
}
