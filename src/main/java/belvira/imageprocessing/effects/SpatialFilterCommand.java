package belvira.imageprocessing.effects;

import android.util.FloatMath;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Uses spatial filter to apply a special effect to the image
 */
public class SpatialFilterCommand extends RasterCommand {
	
    private int _bias; 
    private int _divisor;	
    private int _dimension;
    private LtimgEfx _ltimgefx = new LtimgEfx();
    private int[] _matrix;
    private int _predefined;
   
    /**
     * Creates a new instance of the class.
     */
    public SpatialFilterCommand() {
        _divisor = 0;
        _bias = 0;
        _dimension = 0;
        _matrix = null; 
        _predefined = -1;
    }

    /**
     * Creates a new instance of the class.
     * @param divisor the divisor
     * @param bias the bias to add
     * @param matrix the values to use in the filter
     */
    public SpatialFilterCommand(int divisor, int bias, int[] matrix) {
        this._predefined = -1;
        this._divisor = divisor;
        this._bias = bias;
        SetMatrix(matrix);
    }

    /**
     * Creates a new instance of the class.
     * @param predefined the predefined values to use for the filter
     */
    public SpatialFilterCommand(SpatialFilterCommandPredefined predefined) {
        this._predefined = predefined.getValue();
        _divisor = 0;
        _bias = 0;
        _dimension = 0;
        // For a predefined filter the buffer is fixed at 9 entries, and the native lookup fills it
        // along with the divisor, bias and dimension.
        _matrix = new int[9];
        // Every enum value is 0 or greater, so this branch always runs when built from an enum.
        if (_predefined != -1) { 
            SpatialFilter spatial = new SpatialFilter();
            _ltimgefx.GetPredefinedSpatialFilter(_predefined, spatial, _matrix);
            this._divisor = spatial._fltDivisor;
            this._bias = spatial._fltBias;
            this._dimension = spatial._fltDim;
        }
    }

    private void SetMatrix(int[] matrix) {
      
        // A null or empty matrix leaves the dimension at 0 and the matrix at null, and the native
        // call receives them that way.
        if (matrix == null || matrix.length == 0) {
            this._dimension = 0;
            this._matrix = null;
        }
        else {
            // The dimension is the integer square root, so any extra entries are dropped. For
            // example, 10 values give a dimension of 3, and only the first 9 are copied into a new
            // array, so later changes to the caller's array do not reach this command.
            _dimension = (int) FloatMath.sqrt(matrix.length);
            _matrix = new int[_dimension * _dimension];
            System.arraycopy(matrix, 0, _matrix, 0, _dimension * _dimension);
        }
    }

    /**
     * gets the offset to add to the value after it has been divided by the divisor
     * @return the bias
     */
    public int getBias() {
    	
        return _bias;
    }

    /**
     * Gets the number of pixels across and down that the matrix represents.
     * @return the dimension
     */
    public int getDimension() {
    	
        return _dimension;
    }

    /**
     * Gets the amount by which to divide the pixels after being multiplied by certain value in the filter
     * @return the divisor
     */
    public int getDivisor() {
    	
        return _divisor;
    }

    /**
     * Gets the values for this filter
     * @return the filter values
     */
    public int[] getMatrix() {
    	
        // This returns the internal array itself, so changes made to it by the caller alter the
        // filter.
        return _matrix;
    }

    /* (non-Javadoc)
     * @see belvira.imageprocessing.RasterCommand#runCommand(belvira.RasterImage, int, int[])
     */
    @Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		
        int result = L_ERROR.SUCCESS.getValue();
        try {
            SpatialFilter spatial = new SpatialFilter();
            spatial._fltDivisor = this._divisor;
            spatial._fltBias = this._bias;
            spatial._fltDim = this._dimension;
            // The matrix is passed as stored, so it must hold dimension squared entries in
            // row-major order.
            result = _ltimgefx.SpatialFilterBitmap(bitmap, spatial, this._matrix, 0);
        } finally { 
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return result;
    }

    /**
     * Sets the bias to add to the value after it is divided by the divisor
     * @param value
     */
    public void setBias(int value) {
    	
        this._bias = value;
    }

    /**
     * Sets the value by which the pixel should be divided after if have been multiplied by certain value
     * @param value
     */
    public void setDivisor(int value) {
    	
        this._divisor = value;
    }

    /**
     * Sets the values for this filter. A nXn matrix will be represented by an array of size nXn arranged in a row-major order.
     * @param value
     */
    public void setMatrix(int[] value) {
    	
        SetMatrix(value);
    }

    /* (non-Javadoc)
     * @see belvira.imageprocessing.RasterCommand#toString()
     */
    @Override
	public String toString() {
        return "Spatial Filter";
    }
}
