package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Applies a Histogram Contrast algorithm.
 * <p>
 * Note that the contrast value ranges from -100 to 100, where higher positive values increase contrast and lower negative values
 * decrease it. The value 0 leaves the image unchanged.
 * </p>
 */
public class HistogramContrastCommand extends RasterCommand {

    private LtimgColor _ltimgclr = new LtimgColor();
    private int _contrast;

    /**
     * Creates a new instance of <b>HistogramContrastCommand</b> class.
     */
    public HistogramContrastCommand() {
        _contrast = 100;
    }

    /**
     * Creates a new instance of <b>HistogramContrastCommand</b> class.
     * 
     * @param contrast
     *            The percentage of contrast change in the image.
     */
    public HistogramContrastCommand(int contrast) {
        _contrast = contrast;
    }

    /**
     * Gets the percentage of contrast change.
     */
    public int getContrast() {
        return _contrast;
    }

    /**
     * Passes the contrast with flags 0. Values outside -100..100 are not checked here.
     */
    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();

        try {
            // The data-changed flag is set in finally, so it is reported even if the native call
            // throws.
            ret = _ltimgclr.HistoContrastBitmap(bitmap, _contrast, 0);
        } finally {
            // Report that the image data changed
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the percentage of contrast change.
     * 
     * @param value
     *            The percentage of contrast change in the image.
     */
    public void setContrast(int value) {
        _contrast = value;
    }

    /**
     * Returns the string representation of this command.
     */
    @Override
    public String toString() {
        return "Histogram Contrast";
    }
}
