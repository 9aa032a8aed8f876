/*
 * Swaps or rotates a bitmap's color channels through LtimgColor, choosing the swap with a
 * SwapColorsCommandType whose code is the native argument; the default is RED_GREEN.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class SwapColorsCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private SwapColorsCommandType _type;

    public SwapColorsCommand() {
        this._type = SwapColorsCommandType.RED_GREEN;
    }

    public SwapColorsCommand(SwapColorsCommandType type) {
        this._type = type;
    }

    public SwapColorsCommandType getType() {
        return this._type;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
    	int ret = L_ERROR.SUCCESS.getValue();
    	 try {
            ret = (int)_ltimgclr.SwapColors(bitmap, this._type.getValue());
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    public void setType(SwapColorsCommandType value) {
        this._type = value;
    }

    @Override
    public String toString() {
        return "Swap Colors";
    }
}
