package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Changes the overall saturation of a raster image.
 */
public class ChangeSaturationCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private int _change;

    /**
     * Creates an instance of the ChangeSaturationCommand class.
     */
    public ChangeSaturationCommand() {
        // The default change is 90.
        _change = 90;
    }

    /**
     * Creates an instance of the ChangeSaturationCommand class.
     * @param change is the change percentage.
     */
    public ChangeSaturationCommand(int change) {
        _change = change;
    }

    /**
     * Returns the change percentage.
     */
    public int getChange() {
        return _change;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            // The change value is passed through unchecked, and the final flags argument is always
            // 0.
            ret = _ltimgclr.ChangeBitmapSaturation(bitmap, _change, 0);
        } finally {
            // The data-changed flag is set whether or not the native call succeeds.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the change percentage.
     */
    public void setChange(int value) {
        _change = value;
    }

    @Override
    public String toString() {
        return "Change Saturation";
    }
}
