package belvira.imageprocessing.effects;

import android.util.FloatMath;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Binary (erosion/dilation) filter. A predefined value of -1 means the matrix and dimension are
 * custom.
 */
public class BinaryFilterCommand extends RasterCommand {
   private LtimgEfx _ltimgefx = new LtimgEfx();
    private boolean _maximum; // bool - maximum operator
    private int _dimension; // int - filter dimension
    private int[] _matrix; // int[] - filter weights
    private int _predefined; // enum - predefined filter, or custom (-1)


    public BinaryFilterCommand() {
        this._maximum = false;
        this._dimension = 0;
        this._matrix = null;
        this._predefined = -1;
    }

    public BinaryFilterCommand(BinaryFilterCommandPredefined predefined) {
        this._predefined = predefined.getValue();
        this._maximum = false;
        this._dimension = 0;

        // A fixed 9-element buffer is filled by the native call; a predefined filter therefore
        // always uses a 3x3 matrix.
        this._matrix = new int[9];

        if (this._predefined != -1) {
            BinaryFilter binary = new BinaryFilter();
            _ltimgefx.GetPredefinedBinaryFilter(this._predefined, binary,
                    this._matrix);
            // Maximum and dimension are taken from what the native lookup wrote into the
            // structure.
            this._maximum = binary._bfltMax;
            this._dimension = binary._bfltDim;
        }
    }

    public BinaryFilterCommand(boolean maximum, int[] matrix) {
        this._predefined = -1;
        this._maximum = maximum;
        SetMatrix(matrix);
    }

    private void SetMatrix(int[] matrix) {
        if (matrix == null || matrix.length == 0) {
            this._dimension = 0;
            this._matrix = null;
        }

        else {
            // square matrix: the dimension is the square root of the element count
            this._dimension = (int) FloatMath.sqrt(matrix.length);

            // The input array is copied, so later changes by the caller do not affect this
            // command.
            this._matrix = new int[this._dimension * this._dimension];
            System.arraycopy(matrix, 0, this._matrix, 0, this._dimension * this._dimension);
        }
    }

    /**
     * Gets the dimension of the matrix. Returns zero if no custom matrix is specified.
     */
    public int getDimension() {
        return _dimension;
    }

    /**
     * Gets the matrix of the filter.
     */
    public int[] getMatrix() {
        return _matrix;
    }

    /**
     * Gets a value indicating whether custom matrix has a maximum operator.
     */
    public boolean getMaximum() {
        return _maximum;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap,
            int[] changedFlags) {

        int ret = L_ERROR.SUCCESS.getValue();
        try {
            BinaryFilter binary = new BinaryFilter();
            binary._bfltMax = this._maximum;
            binary._bfltDim = this._dimension;
            // With the default constructor the matrix is null and the dimension 0 when this is
            // called.
            ret = _ltimgefx.BinaryFilterBitmap(bitmap, binary, this._matrix, 0);

            return ret;
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }

    /**
     * Sets the matrix of the filter.
     */
    public void setMatrix(int[] value) {
        SetMatrix(value);
    }


    /**
     * Sets a value indicating whether custom matrix has a maximum operator.
     * 
     * When this is set to true, the custom matrix is treated as a dilation (max operator). When set to false
     * the custom matrix is treated as an erosion (min operator)
     */
    public void setMaximum(boolean value) {
        this._maximum = value;
    }

    @Override
    public String toString() {
        return "Binary Filter";
    }
}
