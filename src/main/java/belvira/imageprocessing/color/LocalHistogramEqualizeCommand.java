package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Equalizing the image locally around every pixel with moving window size of Width by Height pixels.
 * <p>
 * This command operates on 8-, 12- and 16-bit grayscale, and 16-, 24- and 32-bit color images.
 * </p>
 */
public class LocalHistogramEqualizeCommand extends RasterCommand {

    private LtimgColor _ltimgclr = new LtimgColor();
    private int _width;
    private int _height;
    private int _widthExtension;
    private int _heightExtension;
    private int _smooth;
    private HistogramEqualizeType _type;

    /**
     * Creates a new instance of <b>LocalHistogramEqualizeCommand</b> class.
     */
    public LocalHistogramEqualizeCommand() {
        // All sizes default to 0 and the type to NONE, so every value has to be set before a
        // useful run.
        _width = 0;
        _height = 0;
        _widthExtension = 0;
        _heightExtension = 0;
        _smooth = 0;
        _type = HistogramEqualizeType.NONE;
    }

    /**
     * Creates a new instance of <b>LocalHistogramEqualizeCommand</b> class.
     * 
     * @param width
     *            Width of the moving window in pixels.
     * @param height
     *            Height of the moving window in pixels.
     * @param widthExtension
     *            Size of the width border that the working area is extended to in order to allow the window to evaluate pixels at the
     *            bitmap edge.
     * @param heightExtension
     *            Size of the height border that the working area is extended to in order to allow the window to evaluate pixels at the
     *            bitmap edge.
     * @param smooth
     *            0 for no smooth. To get better image smooth this parameter can be set to 1 or more.
     * @param type
     *            Specifies the color space in which the image will be equalized.
     */
    public LocalHistogramEqualizeCommand(int width, int height, int widthExtension, int heightExtension, int smooth,
            HistogramEqualizeType type) {
        _width = width;
        _height = height;
        _widthExtension = widthExtension;
        _heightExtension = heightExtension;
        _smooth = smooth;
        _type = type;
    }

    /**
     * Height of the moving window in pixels.
     */
    public int getHeight() {
        return _height;
    }

    /**
     * Size of the height border that the working area is extended to in order to allow the window to evaluate pixels at the bitmap edge.
     */
    public int getHeightExtension() {
        return _heightExtension;
    }

    /**
     * 0 for no smooth.
     */
    public int getSmooth() {
        return _smooth;
    }

    /**
     * Specifies the color space in which the image will be equalized.
     */
    public HistogramEqualizeType getType() {
        return _type;
    }

    /**
     * Width of the moving window in pixels.
     */
    public int getWidth() {
        return _width;
    }

    /**
     * Size of the width border that the working area is extended to in order to allow the window to evaluate pixels at the bitmap edge.
     */
    public int getWidthExtension() {
        return _widthExtension;
    }

    /**
     * The native argument order differs from the field order: the type goes before smooth. The
     * native names for these are mode and addBorder.
     */
    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();

        try {
            // A null type throws here. The data-changed flag is still set.
            ret = _ltimgclr.LocalHistoEqualizeBitmap(bitmap, _width, _height, _widthExtension, _heightExtension, _type.getValue(), _smooth,
                    0);
        } finally {
            // Report that the image data changed
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the height of the moving window in pixels.
     * 
     * @param value
     *            Height of the moving window in pixels.
     */
    public void setHeight(int value) {
        _height = value;
    }

    /**
     * Specifies the height of the extended border in pixels.
     * 
     * @param value
     *            Height of the extended border in pixels.
     */
    public void setHeightExtension(int value) {
        _heightExtension = value;
    }

    /**
     * Sets whether to perform smoothing.
     * 
     * @param value
     *            0 for no smooth.
     */
    public void setSmooth(int value) {
        // 0 means no smoothing; 1 or more gives a smoother result.
        _smooth = value;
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
     * Sets the width of the moving window in pixels.
     * 
     * @param value
     *            Width of the moving window in pixels.
     */
    public void setWidth(int value) {
        _width = value;
    }

    /**
     * Specifies the width of the extended border in pixels.
     * 
     * @param value
     *            Width of the extended border in pixels.
     */
    public void setWidthExtension(int value) {
        _widthExtension = value;
    }

    /**
     * Returns the string representation of this command.
     */
    @Override
    public String toString() {
        return "Local Histogram Equalize";
    }
}
