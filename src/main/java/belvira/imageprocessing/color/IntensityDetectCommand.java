package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Changes all occurrences of pixels within a specified range to a specified color.
 * <p>
 * This command operates on 8-, 12-, 16- and 24-bit gray scale and 16-, 24- and 32-bit color images.
 * </p>
 * <p>
 * This command can be applied to the master, or separately to a specific channel (red, green or blue). You can use the
 * <WBR>Channel</WBR> property to set which channels to look for intensity.
 * </p>
 */
public class IntensityDetectCommand extends RasterCommand {

    private LtimgColor _ltimgclr = new LtimgColor();
    private int _low;
    private int _high;
    private RasterColor _inColor;
    private RasterColor _outColor;
    private int _channel;

    /**
     * Creates a new instance of <b>IntensityDetectCommand</b> class.
     */
    public IntensityDetectCommand() {
        // With low and high both 0, the default range holds the single level 0.
        _low = 0;
        _high = 0;
        _inColor = new RasterColor();
        // 128 & 0xFF is still 128. The byte cast stores it as -128, and the setter receives that
        // byte.
        _inColor.setR((byte) (128 & 0x000000FF));
        _inColor.setG((byte) (128 & 0x000000FF));
        _inColor.setB((byte) (128 & 0x000000FF));

        _outColor = new RasterColor();
        // 255 fits in a byte as -1, which gives white as the default out color.
        _outColor.setR((byte) (255 & 0x000000FF));
        _outColor.setG((byte) (255 & 0x000000FF));
        _outColor.setB((byte) (255 & 0x000000FF));

        _channel = IntensityDetectCommandFlags.MASTER.getValue();
    }

    /**
     * Creates a new instance of <b>IntensityDetectCommand</b> class.
     * 
     * @param low
     *            The lower bound of the color range to change.
     * @param high
     *            The upper bound of the color range to change.
     * @param inColor
     *            The RasterColor to match for changing.
     * @param outColor
     *            The new RasterColor to replace any found matches.
     * @param channel
     *            Value from the <WBR>IntensityDetectCommandFlags</WBR> enumeration specifying flags to be used with <WBR>Channel</WBR>.
     */
    public IntensityDetectCommand(int low, int high, RasterColor inColor, RasterColor outColor, int channel) {
        // The colors are stored as given, not copied, so changes the caller makes to them later
        // are seen at run time.
        _low = low;
        _high = high;
        _inColor = inColor;
        _outColor = outColor;
        _channel = channel;
    }

    /**
     * The channels to use.
     */
    public int getChannel() {
        return _channel;
    }

    /**
     * The upper bound of the color range to change.
     */
    public int getHighThreshold() {
        return _high;
    }

    /**
     * The RasterColor to match for changing.
     */
    public RasterColor getInColor() {
        return _inColor;
    }

    /**
     * The lower bound of the color range to change.
     */
    public int getLowThreshold() {
        return _low;
    }

    /**
     * The new RasterColor to replace any found matches.
     */
    public RasterColor getOutColor() {
        return _outColor;
    }

    /**
     * The RasterColor objects are turned into color references only at run time. A null in or out
     * color throws here, and the data-changed flag is still set.
     */
    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();

        try {
            // The channel bits go in as flags. The trailing 0 is the mode argument.
            ret = _ltimgclr.IntensityDetectBitmap(bitmap, _low, _high, _inColor.getColorRef(), _outColor.getColorRef(), _channel, 0);
        } finally {
            // Report that the image data changed
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Specifies which channels to apply the command to.
     * 
     * @param value
     *            Value from the <WBR>IntensityDetectCommandFlags</WBR> enumeration specifying flags to be used with <WBR>Channel</WBR>.
     */
    public void setChannel(int value) {
        _channel = value;
    }

    /**
     * Specifies the upper bound of the color range to change.
     * 
     * @param value
     *            The upper bound of the color range to change.
     */
    public void setHighThreshold(int value) {
        _high = value;
    }

    /**
     * Specifies the RasterColor to match for changing.
     * 
     * @param value
     *            The RasterColor to match for changing.
     */
    public void setInColor(RasterColor value) {
        _inColor = value;
    }

    /**
     * Specifies the lower bound of the color range to change.
     * 
     * @param value
     *            The lower bound of the color range to change.
     */
    public void setLowThreshold(int value) {
        _low = value;
    }

    /**
     * The new RasterColor to replace any found matches.
     * 
     * @param value
     *            The new RasterColor to replace any found matches.
     */
    public void setOutColor(RasterColor value) {
        // Kept by reference, the same as the constructor argument.
        _outColor = value;
    }

    /**
     * Returns the string representation of this command.
     */
    @Override
    public String toString() {
        return "Intensity Detect";
    }
}
