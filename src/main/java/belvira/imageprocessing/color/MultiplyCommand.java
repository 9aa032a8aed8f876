/*
 * Multiplies a bitmap's data by an integer factor through LtimgColor, defaulting to 200 when built
 * without one; the factor is read at each run, so setFactor affects later runs.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class MultiplyCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private int _factor;

    public MultiplyCommand() {
        this._factor = 200;
    }

    public MultiplyCommand(int factor) {
        this._factor = factor;
    }

    public int getFactor() {
        return this._factor;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
        	ret = (int)_ltimgclr.MultiplyBitmap(bitmap, this._factor, 0);
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    public void setFactor(int value) {
        this._factor = value;
    }

    @Override
    public String toString() {
        return "Multiply";
    }
}
