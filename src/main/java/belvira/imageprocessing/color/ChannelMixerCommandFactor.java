package belvira.imageprocessing.color;

/**
 * Red, green, blue and constant values for the red, green and blue factors of the channel mixer command.
 */
public class ChannelMixerCommandFactor {
    private int _red;
    private int _green;
    private int _blue;
    private int _constant;

    /**
     * Creates an instance of the ChannelMixerCommandFactor class.
     */
    public ChannelMixerCommandFactor() {
        // The default weights are red 80, green 100, blue -100 and constant 0; a negative weight
        // subtracts that input channel.
        _red = 80;
        _green = 100;
        _blue = -100;
        _constant = 0;
    }

    /**
     * Creates an instance of the ChannelMixerCommandFactor class.
     * @param red is red factor for the red, green or blue channel.
     * @param green is green factor for the red, green or blue channel.
     * @param blue is blue factor for the red, green or blue channel.
     * @param constant is constant for the red, green or blue channel.
     */
    public ChannelMixerCommandFactor(int red, int green, int blue, int constant) {
        // Values are stored without a range check and passed to the native mixer as they are.
        _red = red;
        _green = green;
        _blue = blue;
        _constant = constant;
    }

    /**
     * Returns the blue factor for the red, green or blue channel.
     */
    public int getBlue() {
        return _blue;
    }

    /**
     * Returns the constant value for the red, green or blue channel.
     */
    public int getConstant() {
        return _constant;
    }

    /**
     * Returns the green factor for the red, green or blue channel.
     */
    public int getGreen() {
        return _green;
    }

    /**
     * Returns the red factor for the red, green or blue channel.
     */
    public int getRed() {
        return _red;
    }

    /**
     * Sets the blue factor for the red, green or blue channel.
     */
    public void setBlue(int value) {
        _blue = value;
    }

    /**
     * Sets the constant value for the red, green or blue channel.
     */
    public void setConstant(int value) {
        _constant = value;
    }

    /**
     * Sets the green factor for the red, green or blue channel.
     */
    public void setGreen(int value) {
        _green = value;
    }

    /**
     * Sets the red factor for the red, green or blue channel.
     */
    public void setRed(int value) {
        _red = value;
    }
}
