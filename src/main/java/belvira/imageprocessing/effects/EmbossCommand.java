/*
 * Applies an emboss effect to the bitmap handle by forwarding the direction's numeric code and the
 * depth to the native EmbossBitmap call with flags 0, returning its status. The DATA change bit is
 * set in a finally block, so it is recorded even if the native call throws.
 */
package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class EmbossCommand extends RasterCommand {
	private EmbossCommandDirection _direction;
	private int _depth;
	private LtimgEfx _ltimgefx = new LtimgEfx();

	/**
	 * Defaults to NORTH with depth 1.
	 */
	public EmbossCommand() {
		_direction = EmbossCommandDirection.NORTH;
		_depth = 1;
	}

	public EmbossCommand(EmbossCommandDirection direction, int depth) {
		_direction = direction;
		_depth = depth;
	}

	public int getDepth() {
		return _depth;
	}

	public EmbossCommandDirection getDirection() {
		return _direction;
	}

	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			ret = _ltimgefx.EmbossBitmap(bitmap, _direction.getValue(), _depth, 0);
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}

	public void setDepth(int value) {
		_depth = value;
	}

	public void setDirection(EmbossCommandDirection value) {
		_direction = value;
	}

	@Override
	public String toString() {
		return "Emboss";
	}
}
