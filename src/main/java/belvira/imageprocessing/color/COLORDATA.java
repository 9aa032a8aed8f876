/*
 * Carries one channel's red, green and blue factors and constant from a ChannelMixerCommandFactor
 * into ChannelMix.
 */
package belvira.imageprocessing.color;

class COLORDATA {
    public int _nRedFactor;
    public int _nGreenFactor;
    public int _nBlueFactor;
    public int _nConstant;
    public COLORDATA() {
        this._nRedFactor = this._nGreenFactor = this._nBlueFactor = this._nConstant = 0;
    }
}
