package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Changes the overall contrast of a raster image.
 */
public class ChangeContrastCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private int _contrast;

    /**
     * Creates an instance of the ChangeContrastCommand class.
     */
    public ChangeContrastCommand() {
        // The default change is 1, which is close to no change at all.
        _contrast = 1;
    }

    /**
     * Creates an instance of the ChangeContrastCommand class.
     * @param contrast is the change percentage.
     */
    public ChangeContrastCommand(int contrast) {
        _contrast = contrast;
    }

    /**
     * Returns the levels percentage.
     */
    public int getContrast() {
        return _contrast;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            // The contrast value is passed through unchecked, and the final flags argument is
            // always 0.
            ret = _ltimgclr.ChangeBitmapContrast(bitmap, _contrast, 0);
        } finally {
            // The data-changed flag is set whether or not the native call succeeds.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the levels percentage.
     */
    public void setContrast(int value) {
        _contrast = value;
    }

    @Override
    public String toString() {
        return "Change Contrast";
    }
}
