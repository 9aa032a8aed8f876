package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Performs light level correction, which attempts to optimize the light level of a poorly lit image.
 * <p>
 * Note that you can set the color space in which the image is corrected using the <WBR>Type</WBR> property.
 * </p>
 */
public class LightControlCommand extends RasterCommand {

    /**
     * All three arrays are null by default and are passed to the native call as they are.
     */
    private LtimgColor _ltimgclr = new LtimgColor();
    private int[] _lowerAverage;
    private int[] _average;
    private int[] _upperAverage;
    private LightControlCommandType _type;

    /**
     * Creates a new instance of <b>LightControlCommand</b> class.
     */
    public LightControlCommand() {
        _lowerAverage = null;
        _average = null;
        _upperAverage = null;
        _type = LightControlCommandType.RGB;
    }

    /**
     * Creates a new instance of <b>LightControlCommand</b> class.
     * 
     * @param lowerAverage
     *            An array containing the red, green and blue ranges for contrast adjustment.
     * @param average
     *            An array containing the red, green and blue averages for contrast adjustment.
     * @param upperAverage
     *            An array containing the red, green and blue upper averages for contrast adjustment.
     * @param type
     *            Value from the <WBR>LightControlCommandType</WBR> enumeration specifying the color space to correct.
     */
    public LightControlCommand(int[] lowerAverage, int[] average, int[] upperAverage, LightControlCommandType type) {
        // The arrays are kept by reference. Changes the caller makes after construction affect
        // later runs.
        _lowerAverage = lowerAverage;
        _average = average;
        _upperAverage = upperAverage;
        _type = type;
    }

    /**
     * An array that contains the red, green and blue averages for contrast adjustment.
     */
    public int[] getAverage() {
        return _average;
    }

    /**
     * An array that contains the red, green and blue ranges for contrast adjustment.
     */
    public int[] getLowerAverage() {
        return _lowerAverage;
    }

    /**
     * Specifies the color space to correct.
     */
    public LightControlCommandType getType() {
        return _type;
    }

    /**
     * An array that contains the red, green and blue upper averages for contrast adjustment.
     */
    public int[] getUpperAverage() {
        return _upperAverage;
    }

    /**
     * The arrays map onto the native parameters in order: lowerAverage to level, average to
     * brightness and upperAverage to contrast.
     */
    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();

        try {
            // A null type throws at getValue. The data-changed flag is still set by finally.
            ret = _ltimgclr.LightControlBitmap(bitmap, _lowerAverage, _average, _upperAverage, _type.getValue());
        } finally {
            // Report that the image data changed
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * An array that contains the red, green and blue averages for contrast adjustment.
     * 
     * @param value
     *            An array that contains the red, green and blue averages for contrast adjustment.
     */
    public void setAverage(int[] value) {
        _average = value;
    }

    /**
     * An array that contains the red, green and blue ranges for contrast adjustment.
     * 
     * @param value
     *            An array containing the red, green and blue ranges for contrast adjustment.
     */
    public void setLowerAverage(int[] value) {
        _lowerAverage = value;
    }

    /**
     * Sets the color space to correct.
     * 
     * @param value
     *            A value from the <WBR>LightControlCommandType</WBR> enumeration specifying the color space to correct.
     */
    public void setType(LightControlCommandType value) {
        _type = value;
    }

    /**
     * An array that contains the red, green and blue upper averages for contrast adjustment.
     * 
     * @param value
     *            An array that contains the red, green and blue upper averages for contrast adjustment.
     */
    public void setUpperAverage(int[] value) {
        // Kept by reference, with no length check here.
        _upperAverage = value;
    }

    /**
     * Returns the string representation of this command.
     */
    @Override
    public String toString() {
        return "Light Control";
    }
}
