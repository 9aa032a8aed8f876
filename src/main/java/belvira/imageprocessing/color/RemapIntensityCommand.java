/*
 * Remaps a bitmap's intensities through a lookup table via LtimgColor, with an int of
 * RemapIntensityCommandFlags codes choosing channel and options; the default targets MASTER with
 * no table set.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class RemapIntensityCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private int _flags;
    /**
     * Held by reference; no separate length is stored, because runCommand reads the length from
     * the array itself.
     */
    private int[] _lookupTable;

    public RemapIntensityCommand() {
        this._flags = RemapIntensityCommandFlags.MASTER.getValue();
        this._lookupTable = null;
    }

    public RemapIntensityCommand(int flags, int[] lookupTable) {
        this._flags = flags;
        this._lookupTable = lookupTable;
    }

    public int getFlags() {
        return this._flags;
    }

    public int[] getLookupTable() {
        return this._lookupTable;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
        	ret = (int)_ltimgclr.RemapBitmapIntensity(bitmap, this._lookupTable, this._lookupTable.length, this._flags);
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    public void setFlags(int value) {
        this._flags = value;
    }

    public void setLookupTable(int[] value) {
        this._lookupTable = value;
    }

    @Override
    public String toString() {
        return "Remap Intensity";
    }
}
