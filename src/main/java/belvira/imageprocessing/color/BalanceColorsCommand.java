package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Redistributes the RGB colors in the image.
 */
public class BalanceColorsCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private BalanceColorCommandFactor _redFactor;
    private BalanceColorCommandFactor _greenFactor;
    private BalanceColorCommandFactor _blueFactor;

    /**
     * Creates an instance of the BalanceColorsCommand class.
     */
    public BalanceColorsCommand() {
        // The defaults map each channel to itself only, for example red = 1·red + 0·green +
        // 0·blue, so the result leaves colors unchanged.
        _redFactor = new BalanceColorCommandFactor(1, 0, 0);
        _greenFactor = new BalanceColorCommandFactor(0, 1, 0);
        _blueFactor = new BalanceColorCommandFactor(0, 0, 1);
    }

    /**
     * Creates an instance of the BalanceColorsCommand class.
     * @param redFactor is the factor for the red channel.
     * @param greenFactor is the factor for the green channel.
     * @param blueFactor is the factor for the blue channel.
     */
    public BalanceColorsCommand(BalanceColorCommandFactor redFactor, BalanceColorCommandFactor greenFactor, BalanceColorCommandFactor blueFactor) {
        // The factor objects are kept by reference, so later changes to them affect the next run;
        // null factors make runCommand throw.
        _redFactor = redFactor;
        _greenFactor = greenFactor;
        _blueFactor = blueFactor;
    }

    /**
     * Returns the factor for the blue channel.
     */
    public BalanceColorCommandFactor getBlueFactor() {
        return _blueFactor;
    }

    /**
     * Returns the factor for the green channel.
     */
    public BalanceColorCommandFactor getGreenFactor() {
        return _greenFactor;
    }

    /**
     * Returns the factor for the red channel.
     */
    public BalanceColorCommandFactor getRedFactor() {
        return _redFactor;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            // The public factors are copied into fresh native structs on every run, so changes to
            // the factors take effect on the next call.
            BALANCING redFact = new BALANCING();
            BALANCING greenFact = new BALANCING();
            BALANCING blueFact = new BALANCING();
            redFact._toRed = getRedFactor().getToRed();
            redFact._toGreen  = getRedFactor().getToGreen();
            redFact._toBlue = getRedFactor().getToBlue();
            greenFact._toRed = getGreenFactor().getToRed();
            greenFact._toGreen = getGreenFactor().getToGreen();
            greenFact._toBlue = getGreenFactor().getToBlue();
            blueFact._toRed = getBlueFactor().getToRed();
            blueFact._toGreen = getBlueFactor().getToGreen();
            blueFact._toBlue  = getBlueFactor().getToBlue();

            // The final argument is a flags value that is always 0 here.
            ret = _ltimgclr.BalanceColors(bitmap, redFact, greenFact, blueFact, 0);
        } finally {
            // The data-changed flag is set even when the call fails or throws.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the factor for the blue channel.
     */
    public void setBlueFactor(BalanceColorCommandFactor value) {
        _blueFactor = value;
    }

    /**
     * Sets the factor for the green channel.
     */
    public void setGreenFactor(BalanceColorCommandFactor value) {
        _greenFactor = value;
    }

    /**
     * Sets the factor for the red channel.
     */
    public void setRedFactor(BalanceColorCommandFactor value) {
        _redFactor = value;
    }

    @Override
    public String toString() {
        return "Balance Colors";
    }
}
