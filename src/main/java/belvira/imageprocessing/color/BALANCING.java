/*
 * Carries one channel's red, green and blue shares from a BalanceColorCommandFactor into
 * BalanceColors.
 */
package belvira.imageprocessing.color;

class BALANCING {
    public double _toRed;
    public double _toGreen;
    public double _toBlue;

    public BALANCING() {
        this._toRed = this._toGreen = this._toBlue = 0.0;
    }
}
