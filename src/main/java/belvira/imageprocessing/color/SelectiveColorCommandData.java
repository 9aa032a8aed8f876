/*
 * Holds four integer adjustments, one each for cyan, magenta, yellow and black, with getters and
 * setters and no range checks; the default constructor sets all four to 0.
 */
package belvira.imageprocessing.color;

public class SelectiveColorCommandData {
    private int _black;
    private int _cyan;
    private int _magenta;
    private int _yellow;

    public SelectiveColorCommandData() {
        this._cyan = 0;
        this._magenta = 0;
        this._yellow = 0;
        this._black = 0;
    }

    /**
     * Parameters come in cyan, magenta, yellow, black order, which differs from the field
     * declaration order that starts with black.
     */
    public SelectiveColorCommandData(int cyan, int magenta, int yellow, int black) {
        this._cyan = cyan;
        this._magenta = magenta;
        this._yellow = yellow;
        this._black = black;
    }

    public int getBlack() {
        return this._black;
    }

    public int getCyan() {
        return this._cyan;
    }

    public int getMagenta() {
		return _magenta;
	}

	public int getYellow() {
		return _yellow;
	}

	public void setBlack(int value) {
        this._black = value;
    }

	public void setCyan(int value) {
        this._cyan = value;
    }

    public void setMagenta(int mMagenta) {
		this._magenta = mMagenta;
	}

	public void setYellow(int mYellow) {
		this._yellow = mYellow;
	}

}
