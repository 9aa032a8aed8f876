/*
 * Adjusts cyan, magenta, yellow and black for nine color ranges of a bitmap through LtimgColor.
 * The command keeps an array of SelectiveColorCommandData, and runCommand copies each entry's four
 * values into a SelectiveColorInfoStruct before the native call. Exactly nine entries are
 * required, the same count as the SelectiveCommandColorTypes codes 0 to 8.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class SelectiveColorCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private SelectiveColorCommandData[] _colorsData = null;

    public SelectiveColorCommand() {
        // Builds nine entries, each with all four adjustments at 0.
        SelectiveColorCommandData[] selectiveColorCommandDataArray = new SelectiveColorCommandData[9];
        this._colorsData = selectiveColorCommandDataArray;
        int index = 0;
        while (index < this._colorsData.length) {
        	selectiveColorCommandDataArray[index] = new SelectiveColorCommandData();
            index++;
        }
    }

    /**
     * Copies each entry into a new data object, so later edits to the caller's entries do not
     * reach this command; the length is not checked here, only at run time.
     */
    public SelectiveColorCommand(SelectiveColorCommandData[] colorsData) {
        int index = 0;
        this._colorsData = new SelectiveColorCommandData[colorsData.length];
        while (index < this._colorsData.length) {
        	this._colorsData[index] = new SelectiveColorCommandData(colorsData[index].getCyan(), colorsData[index].getMagenta(), colorsData[index].getYellow(), colorsData[index].getBlack());
            index++;
        }
    }

    /**
     * Returns the internal array itself, so edits to its entries change what the next run applies.
     */
    public SelectiveColorCommandData[] getColorsData() {
        return this._colorsData;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            int i;
            // A null array or any length other than nine throws INVALID_PARAMETER before the
            // native call; the finally block still sets DATA in changedFlags[0].
            if (this._colorsData == null || this._colorsData.length != 9) {
                throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
            }
            SelectiveColorInfoStruct[] clrInfo = new SelectiveColorInfoStruct[9];
            for (i = 0; i < 9; i++) {
                clrInfo[i] = new SelectiveColorInfoStruct();
                clrInfo[i]._cCyan = this._colorsData[i].getCyan();
                clrInfo[i]._cMagenta = this._colorsData[i].getMagenta();
                clrInfo[i]._cYellow = this._colorsData[i].getYellow();
                clrInfo[i]._cBlack = this._colorsData[i].getBlack();
            }
            ret = (int)_ltimgclr.SelectiveColorBitmap(bitmap, clrInfo, 0);
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Stores the array as given without copying, unlike the array constructor; a wrong length is
     * only caught when runCommand checks it.
     */
    public void setColorsData(SelectiveColorCommandData[] value) {
        this._colorsData = value;
    }

    @Override
    public String toString() {
        return "Selective Color";
    }
}
