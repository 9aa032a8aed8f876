package belvira.imageprocessing.color;

/**
 * Red, green and blue percentage values for the red, green and blue factor of the balance colors command.
 */
public class BalanceColorCommandFactor {
    private double _toRed;
    private double _toGreen;
    private double _toBlue;

    /**
     * Creates an instance of BalanceColorCommandFactor class.
     */
    public BalanceColorCommandFactor() {
        _toRed = 0;
        _toGreen = 0;
        _toBlue = 0;
    }

    /**
     * Creates an instance of BalanceColorCommandFactor class.
     * @param toRed is percentage of red to be used in the factor.
     * @param toGreen is percentage of green to be used in the factor.
     * @param toBlue is percentage of blue to be used in the factor.
     */
    public BalanceColorCommandFactor(double toRed, double toGreen, double toBlue) {
        _toRed = toRed;
        _toGreen = toGreen;
        _toBlue = toBlue;
    }

    /**
     * Percentage of blue to be used in the factor.
     */
    public double getToBlue() {
        return _toBlue;
    }

    /**
     * Percentage of green to be used in the factor.
     */
    public double getToGreen() {
        return _toGreen;
    }

    /**
     * Percentage of red to be used in the factor.
     */
    public double getToRed() {
        return _toRed;
    }

    /**
     * Percentage of blue to be used in the factor.
     */
    public void setToBlue(double value) {
        _toBlue = value;
    }

    /**
     * Percentage of green to be used in the factor.
     */
    public void setToGreen(double value) {
        _toGreen = value;
    }

    /**
     * Percentage of red to be used in the factor.
     */
    public void setToRed(double value) {
        _toRed = value;
    }
}
