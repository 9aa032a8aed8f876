/*
 * Holds public red, green and blue int values, each starting at zero.
 */
package belvira.imageprocessing.color;

class BALANCEDATA {
    public int _nRed;
    public int _nGreen;
    public int _nBlue;

    public BALANCEDATA() {
        this._nRed = this._nGreen = this._nBlue = 0;
    }
}
