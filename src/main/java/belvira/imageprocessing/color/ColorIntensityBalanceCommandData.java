/*
 * Mutable set of balance values for one tonal range; a new instance starts with red, green and
 * blue all at zero.
 */
package belvira.imageprocessing.color;

/**
 * Red, green and blue balance values for one tonal range (shadows, midtones or highlights) of the
 * color intensity balance command.
 */
public class ColorIntensityBalanceCommandData {
    private int _red;
    private int _green;
    private int _blue;

    public ColorIntensityBalanceCommandData() {
        this._red = this._green = this._blue = 0;
    }

    public int getRed() {
        return _red;
    }

    public int getGreen() {
        return _green;
    }

    public int getBlue() {
        return _blue;
    }

    /**
     * The setters store any int as given; no range is enforced here.
     */
    public void setRed(int value) {
        _red = value;
    }

    public void setGreen(int value) {
        _green = value;
    }

    public void setBlue(int value) {
        _blue = value;
    }
}
