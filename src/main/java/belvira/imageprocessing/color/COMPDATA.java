/*
 * Holds a minimum and maximum range plus flags, all starting at zero.
 */
package belvira.imageprocessing.color;

class COMPDATA {
    public int _nMinRange;
    public int _nMaxRange;
    public int _uFlags;
    public COMPDATA() {
        this._nMinRange = this._nMaxRange = this._uFlags = 0;
    }
}
