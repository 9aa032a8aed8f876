/*
 * Remaps hue, saturation and value of a bitmap through caller-supplied lookup tables and a mask,
 * all handed as they are to LtimgColor's hue remap. The command holds the arrays by reference: the
 * constructor, getters and setters neither copy nor check them, so changes a caller makes to an
 * array after setting it are seen on the next run. The default constructor leaves every array null
 * and the length 0, so a default instance passes those values unless the setters are used first.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class RemapHueCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private int[] _mask;
    private int[] _hueTable;
    private int[] _saturationTable;
    private int[] _valueTable;
    /**
     * Stored apart from the tables and never derived from or checked against their lengths, so it
     * must be kept in step with them when the tables change.
     */
    private int _lookUpTableLength;

    public RemapHueCommand() {
        this._mask = null;
        this._hueTable = null;
        this._saturationTable = null;
        this._valueTable = null;
        this._lookUpTableLength = 0;
    }

    public RemapHueCommand(int[] mask, int[] hueTable, int[] saturationTable, int[] valueTable, int lookUpTableLength) {
        this._mask = mask;
        this._hueTable = hueTable;
        this._saturationTable = saturationTable;
        this._valueTable = valueTable;
        this._lookUpTableLength = lookUpTableLength;
    }

    public int[] getHueTable() {
        return this._hueTable;
    }

    public int getLookUpTableLength() {
        return this._lookUpTableLength;
    }

    public int[] getMask() {
        return this._mask;
    }

    public int[] getSaturationTable() {
        return this._saturationTable;
    }

    public int[] getValueTable() {
        return this._valueTable;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
        	ret = (int)_ltimgclr.RemapBitmapHue(bitmap, this._mask, this._hueTable, this._saturationTable, this._valueTable, this._lookUpTableLength, 0);
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }
    public void setHueTable(int[] value) {
        this._hueTable = value;
    }
    public void setLookUpTableLength(int value) {
        this._lookUpTableLength = value;
    }
    public void setMask(int[] value) {
        this._mask = value;
    }
    public void setSaturationTable(int[] value) {
        this._saturationTable = value;
    }
    public void setValueTable(int[] value) {
        this._valueTable = value;
    }
    @Override
    public String toString() {
        return "Remap Hue";
    }
}
