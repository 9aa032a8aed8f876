package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Anti-aliasing effect; threshold and dimension are checked only for being negative before the
 * native call.
 */
public class AntiAliasingCommand extends RasterCommand {
    private LtimgEfx _ltimgefx = new LtimgEfx();
    private int _threshold; //  int - edge threshold to generate anti-aliased edge. 0 to 255
    private int _dimension; // int - the size of the average filter
    private AntiAliasingCommandType _filter; // enum - type of the anti-aliasing filter to use

    public AntiAliasingCommand() {
        this._threshold = 5;
        this._dimension = 5;
        this._filter = AntiAliasingCommandType.TYPE1;
    }

    /**
     * Creates a new AntiAliasingCommand object.
     * 
     * @param threshold
     *            Edge threshold to generate anti-aliased edge. 0 to 255.
     * @param dimension
     *            Size of the average filter.
     * @param filter
     *            Type of the anti-aliasing filter to use.
     */
    public AntiAliasingCommand(int threshold, int dimension,
            AntiAliasingCommandType filter) {
        this._threshold = threshold;
        this._dimension = dimension;
        this._filter = filter;
    }

    /**
     * Gets the size of the average filter.
     */
    public int getDimension() {
        return _dimension;
    }

    /**
     * Gets the type of the anti-aliasing filter to use.
     */
    public AntiAliasingCommandType getFilter() {
        return _filter;
    }

    /**
     * Gets the edge threshold used to generate anti-aliased edge effect.
     */
    public int getThreshold() {
        return _threshold;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap,
            int[] changedFlags) {        
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            // A negative threshold or dimension returns ERROR_INV_PARAMETER without calling the
            // native routine, yet the finally block still sets the DATA flag.
            if (this._threshold < 0) {
                ret = L_ERROR.ERROR_INV_PARAMETER.getValue();
                return ret;
            }

            if (this._dimension < 0) {
                ret = L_ERROR.ERROR_INV_PARAMETER.getValue();
                return ret;
            }

            // Values above 255 and a dimension of zero are not rejected here and reach the native
            // routine as given.
            ret = _ltimgefx.AntiAliasBitmap(bitmap, this._threshold,
                    this._dimension, this._filter.getValue(), 0);
        }
        finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the size of the average filter.
     */
    public void setDimension(int value) {
        this._dimension = value;
    }

    /**
     * Sets the type of anti-aliasing to be used in generating the effect.
     * 
     * There are six different types:
     * 
     *     TYPE1
     *     TYPE2
     *     TYPE3
     *     DIAGONAL
     *     HORIZONTAL
     *     VERTICAL
     */
    public void setFilter(AntiAliasingCommandType value) {
        this._filter = value;
    }

    /**
     * Sets the edge detection threshold that is used to apply the effect to edge pixels
     * only. The threshold ranges from 0 to 255.
     */
    public void setThreshold(int value) {
        this._threshold = value;
    }

    @Override
    public String toString() {
        return "Anti-Aliasing";
    }
}
