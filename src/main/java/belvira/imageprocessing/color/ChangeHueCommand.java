package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Changes the overall hue of a raster image.
 */
public class ChangeHueCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private int _angle;

    /**
     * Creates an instance of  the ChangeHueCommand class.
     */
    public ChangeHueCommand() {
        // The default shift is 90 degrees.
        _angle = 90;
    }

    /**
     * Creates an instance of  the ChangeHueCommand class.
     * @param angle is the change angle, in degrees.
     */
    public ChangeHueCommand(int angle) {
        _angle = angle;
    }

    /**
     * Returns the change angle, in degrees.
     */
    public int getAngle() {
        return _angle;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            // The angle is passed through unchecked, and the final flags argument is always 0.
            ret = _ltimgclr.ChangeBitmapHue(bitmap, _angle, 0);
        } finally {
            // The data-changed flag is set whether or not the native call succeeds.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the change angle, in degrees.
     */
    public void setAngle(int value) {
        _angle = value;
    }

    @Override
    public String toString() {
        return "Change Hue";
    }
}
