/*
 * Posterizes a bitmap to a given number of levels through LtimgColor, defaulting to 1 level; the
 * level count is read at run time, so setLevels changes the next run.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class PosterizeCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private int _levels;

    public PosterizeCommand() {
        this._levels = 1;
    }

    public PosterizeCommand(int levels) {
        this._levels = levels;
    }

    public int getLevels() {
        return this._levels;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
        	ret = (int)_ltimgclr.PosterizeBitmap(bitmap, this._levels, 0);
        } finally {
            changedFlags[0] =  (changedFlags[0] | RasterImageChangedFlags.DATA);
        }
        return ret;
    }
    public void setLevels(int value) {
        this._levels = value;
    }
    @Override
    public String toString() {
        return "Postarize";
    }
}
