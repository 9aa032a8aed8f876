/*
 * Keeps a level, a threshold and a result type, and hands them to LtimgEfx.EdgeDetectEffectBitmap
 * when runCommand is given a bitmap handle. The type is passed as its integer value (smooth 0,
 * solid 1).
 */
package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Detects and displays major edges in subject image. 
 */
public class EdgeDetectEffectCommand extends RasterCommand {
	/**
	 * The underlying ltimgefx
	 */
	private LtimgEfx _ltimgefx;
	
	/**
	 * The level
	 */
	private int _level;

	/**
	 * The threshold
	 */
	private int _threshold;
	
	/**
	 * The effect type
	 */
	private EdgeDetectEffectCommandType _type;
	
	/**
	 * Defaults are level 50, threshold 0 and smooth edges.
	 */
	public EdgeDetectEffectCommand() {
		_ltimgefx = new LtimgEfx();
		_level = 50;
		_threshold = 0;
		_type = EdgeDetectEffectCommandType.SMOOTH;
	}
	
	public EdgeDetectEffectCommand(int level, int threshold, EdgeDetectEffectCommandType type) {
		_ltimgefx = new LtimgEfx();
		_level = level;
		_threshold = threshold;
		_type = type;
	}
	
	public int getLevel() {
		return _level;
	}

	public int getThreshold() {
		return _threshold;
	}
	
	public EdgeDetectEffectCommandType getType() {
		return _type;
	}

	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {			
			// _type must be non-null here, because getValue() is called on it before the effect
			// runs.
			ret = _ltimgefx.EdgeDetectEffectBitmap(bitmap, _level, _threshold, _type.getValue());

		} finally {
			// The flag is set in finally, so the image is marked as changed even when the effect
			// call throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;		
	}

	public void setLevel(int value) {
		_level = value;
	}

	public void setThreshold(int value) {
		_threshold = value;
	}

	public void setType(EdgeDetectEffectCommandType value) {
		_type = value;
	}
	
	/**
	 * Returns a string that represents the command.
	 */
	@Override
	public String toString() {
		return "Edge Detect Effect"; //$NON-NLS-1$
	}
}
