package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Changes the overall intensity of a raster image.
 */
public class ChangeIntensityCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private int _brightness;

    /**
     * Creates an instance of the ChangeIntensityCommand class.
     */
    public ChangeIntensityCommand() {
        // The default change is 1, which is close to no change at all.
        _brightness = 1;
    }

    /**
     * Creates an instance of the ChangeIntensityCommand class.
     * @param brightness is the level change percentage.
     */
    public ChangeIntensityCommand(int brightness) {
        _brightness = brightness;
    }

    /**
     * Returns the level change percentage.
     */
    public int getBrightness() {
        return _brightness;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            // The brightness is passed through unchecked, and the final flags argument is always
            // 0.
            ret = _ltimgclr.ChangeBitmapIntensity(bitmap, _brightness, 0);
        } finally {
            // The data-changed flag is set whether or not the native call succeeds.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the level change percentage.
     */
    public void setBrightness(int value) {
        _brightness = value;
    }

    @Override
    public String toString() {
        return "Change Intensity";
    }
}
