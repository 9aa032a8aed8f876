package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Performs automatic color leveling.
 */
public class AutoColorLevelCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    /**
     * These objects are created once and then overwritten in place on each successful run, so any
     * reference returned by a getter sees later results.
     */
    private ColorLevelCommandData _master = new ColorLevelCommandData();
    private ColorLevelCommandData _red = new ColorLevelCommandData();
    private ColorLevelCommandData _green = new ColorLevelCommandData();
    private ColorLevelCommandData _blue = new ColorLevelCommandData();

    private AutoColorLevelCommandType _type;
    private int _flag;
    private int _blackClip;
    private int _whiteClip;

    /**
     * Creates an instance of the AutoColorLevelCommand class.
     */
    public AutoColorLevelCommand() {
        _type = AutoColorLevelCommandType.LEVEL;
        _flag = AutoColorLevelCommandFlags.NONE.getValue();
        // The default clip is 50 on both ends; the type-and-flag constructor uses the same value.
        _blackClip = 50;
        _whiteClip = 50;
    }

    /**
     * Creates an instance of the AutoColorLevelCommand class.
     * @param blackClip is the black clip percentage value.
     * @param whiteClip  is the white clip percentage value.
     * @param type is the type of color leveling to be used.
     * @param flag bitwise-OR additional flags (can be <b>None</b>).
     */
    public AutoColorLevelCommand(int blackClip, int whiteClip, AutoColorLevelCommandType type, int flag) {
        _type = type;
        _flag = flag;
        _blackClip = blackClip;
        _whiteClip = whiteClip;
    }

    /**
     * Creates an instance of the AutoColorLevelCommand class with black and white clip values of 50.
     * @param type is the type of color leveling to be used.
     * @param flag bitwise-OR additional flags (can be <b>None</b>).
     */
    public AutoColorLevelCommand(AutoColorLevelCommandType type, int flag) {
        _type = type;
        _flag = flag;
        _blackClip = 50;
        _whiteClip = 50;
    }

    /**
     * Returns the black clip percentage value.
     */
    public int getBlackClip() {
        return _blackClip;
    }

    /**
     * Returns the level values for the blue color channel.
     */
    public ColorLevelCommandData getBlue() {
        return _blue;
    }

    /**
     * Returns the additional flag used when performing the auto leveling operation.
     */
    public int getFlag() {
        return _flag;
    }

    /**
     * Returns the level values for the green color channel.
     */
    public ColorLevelCommandData getGreen() {
        return _green;
    }

    /**
     * Returns the level values for the image.
     */
    public ColorLevelCommandData getMaster() {
        return _master;
    }

    /**
     * Returns the level values for the red color channel.
     */
    public ColorLevelCommandData getRed() {
        return _red;
    }

    /**
     * Returns the type of color leveling to be used.
     */
    public AutoColorLevelCommandType getType() {
        return _type;
    }

    /**
     * Returns the white clip percentage value.
     */
    public int getWhiteClip() {
        return _whiteClip;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();

        try {
            LVLCLR LvlClr = new LVLCLR();
            // The type and flag are packed into one int, so flag bits must not overlap the type
            // values 0 to 3; NO_PROCESS uses bit 0x4 for this reason.
            ret = _ltimgclr.AutoColorLevelBitmap(bitmap, LvlClr, _blackClip, _whiteClip, _type.getValue() | _flag);
            // On failure the four level objects keep whatever values they held before, so their
            // values only reflect the last successful run.
            if (ret == L_ERROR.SUCCESS.getValue()) {
                _master.setColorLevel(LvlClr._masterMinInput, LvlClr._masterMaxInput, LvlClr._masterMinOutput,
                        LvlClr._masterMaxOutput, LvlClr._masterGamma);
                _red.setColorLevel(LvlClr._redMinInput, LvlClr._redMaxInput, LvlClr._redMinOutput, LvlClr._redMaxOutput,
                        LvlClr._redGamma);
                _green.setColorLevel(LvlClr._greenMinInput, LvlClr._greenMaxInput, LvlClr._greenMinOutput,
                        LvlClr._greenMaxOutput, LvlClr._greenGamma);
                _blue.setColorLevel(LvlClr._blueMinInput, LvlClr._blueMaxInput, LvlClr._blueMinOutput,
                        LvlClr._blueMaxOutput, LvlClr._blueGamma);
            }
        } finally {
            // The data-changed flag is set even when the call fails or throws, and even with
            // NO_PROCESS, so callers may refresh an image that was not altered.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the black clip percentage value.
     */
    public void setBlackClip(int value) {
        _blackClip = value;
    }

    /**
     * Sets the additional flag used when performing the auto leveling operation.
     */
    public void setFlag(int value) {
        _flag = value;
    }

    /**
     * Sets the type of color leveling to be used.
     */
    public void setType(AutoColorLevelCommandType value) {
        _type = value;
    }

    /**
     * Sets the white clip percentage value.
     */
    public void setWhiteClip(int value) {
        _whiteClip = value;
    }

    @Override
    public String toString() {
        return "Auto Color Level";
    }
}
