package belvira.imageprocessing.color;

/**
 * Data for the hue, saturation and intensity limits.
 */
public class ChangeHueSaturationIntensityCommandData {
    private int _hue;
    private int _saturation;
    private int _intensity;
    private int _outerLow;
    private int _outerHigh;
    private int _innerLow;
    private int _innerHigh;

    /**
     * Creates an instance of the ChangeHueSaturationIntensityCommandData class.
     */
    public ChangeHueSaturationIntensityCommandData() {
        _hue = 0;
        _saturation = 0;
        _intensity = 0;
        _outerLow = 0;
        // The defaults put the inner range 90 to 180 inside the outer range 0 to 359; the setters
        // do not check this nesting or any order.
        _outerHigh = 359;
        _innerLow = 90;
        _innerHigh = 180;
    }

    /**
     * Creates an instance of the ChangeHueSaturationIntensityCommandData class.
     * @param hue is the degree to shift the overall hue.
     * @param saturation is the degree to shift the overall saturation.
     * @param intensity is the degree to shift the overall intensity.
     * @param outerLow is the outer lower limit.
     * @param outerHigh is the outer upper limit.
     * @param innerLow is the inner lower limit.
     * @param innerHigh is the inner upper limit.
     */
    public ChangeHueSaturationIntensityCommandData(int hue, int saturation, int intensity, int outerLow, int outerHigh,
            int innerLow, int innerHigh) {
        // Values are stored as given, with no range or ordering check; the native call receives
        // them unchanged.
        _hue = hue;
        _saturation = saturation;
        _intensity = intensity;
        _outerLow = outerLow;
        _outerHigh = outerHigh;
        _innerLow = innerLow;
        _innerHigh = innerHigh;
    }

    /**
     * Returns the degree to shift the overall hue.
     */
    public int getHue() {
        return _hue;
    }

    /**
     * Returns the inner upper limit
     */
    public int getInnerHigh() {
        return _innerHigh;
    }

    /**
     * Returns the inner lower limit.
     */
    public int getInnerLow() {
        return _innerLow;
    }

    /**
     * Returns the degree to shift the overall intensity.
     */
    public int getIntensity() {
        return _intensity;
    }

    /**
     * Returns the outer upper limit.
     */
    public int getOuterHigh() {
        return _outerHigh;
    }

    /**
     * Returns the outer lower limit.
     */
    public int getOuterLow() {
        return _outerLow;
    }

    /**
     * Returns the degree to shift the overall saturation.
     */
    public int getSaturation() {
        return _saturation;
    }

    /**
     * Sets the degree to shift the overall hue.
     */
    public void setHue(int value) {
        _hue = value;
    }

    /**
     * Sets the inner upper limit.
     */
    public void setInnerHigh(int value) {
        _innerHigh = value;
    }

    /**
     * Sets the inner lower limit.
     */
    public void setInnerLow(int value) {
        _innerLow = value;
    }

    /**
     * Sets the degree to shift the overall intensity.
     */
    public void setIntensity(int value) {
        _intensity = value;
    }

    /**
     * Sets the outer upper limit.
     */
    public void setOuterHigh(int value) {
        _outerHigh = value;
    }

    /**
     * Sets the outer lower limit.
     */
    public void setOuterLow(int value) {
        _outerLow = value;
    }

    /**
     * Sets the degree to shift the overall saturation.
     */
    public void setSaturation(int value) {
        _saturation = value;
    }
}
