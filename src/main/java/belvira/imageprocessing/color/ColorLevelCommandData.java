package belvira.imageprocessing.color;

/**
 * This data transfer class is used with ColorLevelCommand to specify the adjustments for each color.  
 */
public class ColorLevelCommandData {
    private int _minimumInput;
    private int _maximumInput;
    private int _minimumOutput;
    private int _maximumOutput;
    private int _gamma;

    /**
     * Gets the gamma value
     * @return The the gamma value
     */
    public int getGamma() {
        return this._gamma;
    }

    /**
     * Sets the gamma value
     * @param value The the gamma value
     */
    public void setGamma(int value) {
        this._gamma = value;
    }

    /**
     * Gets the Maximum input
     * @return integer value representing the maximum input
     */
    public int getMaximumInput() {
        return this._maximumInput;
    }

    /**
     * Sets the Maximum input
     * @param value integer value representing the maximum input
     */
    public void setMaximumInput(int value) {
        this._maximumInput = value;
    }

    /**
     * Gets the Maximum output
     * @return integer value representing the maximum output
     */
    public int getMaximumOutput() {
        return this._maximumOutput;
    }
    
    /**
     * Sets the Maximum output
     * @param value integer value representing the maximum output
     */
    public void setMaximumOutput(int value) {
        this._maximumOutput = value;
    }

    /**
     * Gets the Minimum input
     * @return integer value representing the Minimum input
     */
    public int getMinimumInput() {
        return this._minimumInput;
    }
    
    /**
     * Sets the Minimum input
     * @param value integer value representing the Minimum input
     */
    public void setMinimumInput(int value) {
        this._minimumInput = value;
    }

    /**
     * Gets the Minimum output
     * @return integer value representing the Minimum output
     */
    public int getMinimumOutput() {
        return this._minimumOutput;
    }
    
    /**
     * Sets the Minimum output
     * @param value integer value representing the Minimum output
     */
    public void setMinimumOutput(int value) {
        this._minimumOutput = value;
    }

    /**
     * Package-private so both constructors share one assignment path; it performs no range checks.
     */
    void setColorLevel(int minimumInput,int maximumInput, int minimumOutput, int maximumOutput, int gamma) {
        this._minimumInput = minimumInput;
        this._maximumInput = maximumInput;
        this._minimumOutput = minimumOutput;
        this._maximumOutput = maximumOutput;
        this._gamma = gamma;
    }

    /**
     * The defaults map input 0..255 straight onto output 0..255, with gamma 100.
     */
    public ColorLevelCommandData() {
        this.setColorLevel(0, 255, 0, 255, 100);
    }
    
    public ColorLevelCommandData(int minimumInput, int maximumInput, int minimumOutput, int maximumOutput, int gamma) {
        this.setColorLevel(minimumInput, maximumInput, minimumOutput, maximumOutput, gamma);
    }
}
