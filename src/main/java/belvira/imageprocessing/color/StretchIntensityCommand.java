/*
 * Stretches a bitmap's intensity range through LtimgColor with no settings of its own, so every
 * instance behaves the same.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class StretchIntensityCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            ret = (int)_ltimgclr.StretchBitmapIntensity(bitmap, 0);
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    @Override
    public String toString() {
        return "Stretch Intensity";
    }
}
