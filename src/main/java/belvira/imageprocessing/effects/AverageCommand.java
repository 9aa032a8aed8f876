package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Average filter with a default dimension of zero, passed unchecked to the native routine.
 */
public class AverageCommand extends RasterCommand {
    private LtimgEfx _ltimgefx = new LtimgEfx();
    private int _dimension;  // int - the size of the average filter
    
    public AverageCommand() {
        this._dimension = 0;
    }

    public AverageCommand(int dimension) {
        this._dimension = dimension;
    }

    /**
     * Gets the size of the average filter.
     */
    public int getDimension() {
        return _dimension;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap,
            int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            // The trailing 0 is the flags argument; any error code is returned as is.
            ret = _ltimgefx.AverageFilterBitmap(bitmap, this._dimension, 0);
        } finally {
            // DATA is flagged in finally, so it is set even on failure.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the size of the average filter.
     * 
     * The default is zero.
     */
    public void setDimension(int value) {
        this._dimension = value;
    }
   
    @Override
    public String toString() {
        return "Average";
    }
}
