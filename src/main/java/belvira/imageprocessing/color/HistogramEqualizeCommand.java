package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Equalizes the image histogram.
 * <p>
 * This command operates on 8-, 12- and 16-bit grayscale, and 16-, 24- and 32-bit color images.
 * </p>
 * <p>
 * Equalizing an image equalizes the histogram to try and make the image look smoother, more normalized. In some cases the image will
 * get lighter or darker, depending on the contents of the image. You can control which channels are equalized using the
 * <WBR>Type</WBR> property.
 * </p>
 */
public class HistogramEqualizeCommand extends RasterCommand {

    private LtimgColor _ltimgclr = new LtimgColor();
    private HistogramEqualizeType _type;

    /**
     * Creates a new instance of <b>HistogramEqualizeCommand</b> class.
     */
    public HistogramEqualizeCommand() {
        // Equalizes in YUV unless another type is given.
        _type = HistogramEqualizeType.YUV;
    }

    /**
     * Creates a new instance of <b>HistogramEqualizeCommand</b> class.
     * 
     * @param type
     *            Specifies the color space in which the image will be equalized.
     */
    public HistogramEqualizeCommand(HistogramEqualizeType type) {
        _type = type;
    }

    /**
     * Gets the color space in which the image will be equalized.
     */
    public HistogramEqualizeType getType() {
        return _type;
    }

    /**
     * A null type throws when getValue is called. The data-changed flag is still set by the
     * finally block.
     */
    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();

        try {
            // Only the type's integer value goes to the native side; no other flags are passed.
            ret = _ltimgclr.HistoEqualizeBitmap(bitmap, _type.getValue());
        } finally {
            // Report that the image data changed
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the color space in which the image will be equalized.
     * 
     * @param value
     *            A value from the <WBR>HistogramEqualizeType</WBR> enumeration specifying the color space in which the image will be
     *            equalized.
     */
    public void setType(HistogramEqualizeType value) {
        _type = value;
    }

    /**
     * Returns the string representation of this command.
     */
    @Override
    public String toString() {
        return "Histogram Equalize";
    }
}
