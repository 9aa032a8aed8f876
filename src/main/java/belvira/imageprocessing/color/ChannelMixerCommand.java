package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Adjusts the RGB values for each channel of a raster image individually.
 */
public class ChannelMixerCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private ChannelMixerCommandFactor _redFactor;
    private ChannelMixerCommandFactor _greenFactor;
    private ChannelMixerCommandFactor _blueFactor;

    /**
     * Creates an instance of the ChannelMixerCommand class.
     */
    public ChannelMixerCommand() {
        // Unlike the balance command, all three defaults share the same non-identity mix (80, 100,
        // -100, 0), so the default command changes the image.
        _redFactor = new ChannelMixerCommandFactor();
        _greenFactor = new ChannelMixerCommandFactor();
        _blueFactor = new ChannelMixerCommandFactor();
    }

    /**
     * Creates an instance of the ChannelMixerCommand class.
     * @param redFactor is the factor for the red channel.
     * @param greenFactor is the factor for the green channel.
     * @param blueFactor is the factor for the blue channel.
     */
    public ChannelMixerCommand(ChannelMixerCommandFactor redFactor, ChannelMixerCommandFactor greenFactor,
            ChannelMixerCommandFactor blueFactor) {
        // The factors are kept by reference; a null factor makes runCommand throw before the
        // native call.
        _redFactor = redFactor;
        _greenFactor = greenFactor;
        _blueFactor = blueFactor;
    }

    /**
     * Returns the factor for the blue channel.
     */
    public ChannelMixerCommandFactor getBlueFactor() {
        return _blueFactor;
    }

    /**
     * Returns the factor for the green channel.
     */
    public ChannelMixerCommandFactor getGreenFactor() {
        return _greenFactor;
    }

    /**
     * Returns the factor for the red channel.
     */
    public ChannelMixerCommandFactor getRedFactor() {
        return _redFactor;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            COLORDATA redColor = new COLORDATA();
            COLORDATA greenColor = new COLORDATA();
            COLORDATA blueColor = new COLORDATA();

            // Each output channel gets its own red, green and blue weights plus a constant, copied
            // fresh on each run.
            redColor._nBlueFactor = getRedFactor().getBlue();
            redColor._nGreenFactor = getRedFactor().getGreen();
            redColor._nRedFactor = getRedFactor().getRed();
            redColor._nConstant = getRedFactor().getConstant();
            greenColor._nBlueFactor = getGreenFactor().getBlue();
            greenColor._nGreenFactor = getGreenFactor().getGreen();
            greenColor._nRedFactor = getGreenFactor().getRed();
            greenColor._nConstant = getGreenFactor().getConstant();
            blueColor._nBlueFactor = getBlueFactor().getBlue();
            blueColor._nGreenFactor = getBlueFactor().getGreen();
            blueColor._nRedFactor = getBlueFactor().getRed();
            blueColor._nConstant = getBlueFactor().getConstant();

            // The final argument is a flags value that is always 0 here.
            ret = _ltimgclr.ChannelMix(bitmap, redColor, greenColor, blueColor, 0);
        } finally {
            // The data-changed flag is set even when the mix fails or throws.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the factor for the blue channel.
     */
    public void setBlueFactor(ChannelMixerCommandFactor value) {
        _blueFactor = value;
    }

    /**
     * Sets the factor for the green channel.
     */
    public void setGreenFactor(ChannelMixerCommandFactor value) {
        _greenFactor = value;
    }

    /**
     * Sets the factor for the red channel.
     */
    public void setRedFactor(ChannelMixerCommandFactor value) {
        _redFactor = value;
    }

    @Override
    public String toString() {
        return "Channel Mixer";
    }
}
