/*
 * Solarizes a bitmap through LtimgColor at a threshold, defaulting to 1; the threshold is read at
 * each run, so setThreshold applies to the next run.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class SolarizeCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private int _threshold;

    public SolarizeCommand() {
        this._threshold = 1;
    }

    public SolarizeCommand(int threshold) {
        this._threshold = threshold;
    }

    public int getThreshold() {
        return this._threshold;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
        	ret = (int)_ltimgclr.SolarizeBitmap(bitmap, this._threshold, 0);
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    public void setThreshold(int value) {
        this._threshold = value;
    }

    @Override
    public String toString() {
        return "Solarize";
    }
}
