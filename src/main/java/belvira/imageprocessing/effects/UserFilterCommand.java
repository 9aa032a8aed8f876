package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Use a user defined filter in order to apply a special effect to the image.
 */
public class UserFilterCommand extends RasterCommand {

	private LeadPoint _centerPoint;
	private int _divisor;
	private int _filterHeight;
	private int _filterWidth;
	private int _offset;
	private int[] _matrix;
	private UserFilterCommandType _type;
	private LtimgEfx _ltimgefx = new LtimgEfx();
	
	/**
	 * Creates a new instance of the class.
	 */
	public UserFilterCommand() {

		// The default is a 3x3 box average. Nine weights of 1 with a divisor of 9 and the center
		// at (1,1) give the mean of each neighbourhood.
		_filterWidth = 3;
		_filterHeight = 3;
		_centerPoint = new LeadPoint(1, 1);
		_divisor = 9;
		_offset = 0;
		_type = UserFilterCommandType.SUM;
		_matrix = new int[9];
		for (int i = 0; i < 9; i++) {
			_matrix[i] = 1;
		}			
	}

	/**
	 * Creates a new instance of the class.
	 * @param filterWidth the width of the filter
	 * @param filterHeight the height of the filter
	 * @param centerPoint the center of the filter
	 * @param divisor the divisor of the filter
	 * @param offset the offset of the filter
	 * @param type the type of the filter<br/>
	 * 		UserFilterCommandType.SUM to sum all the terms in the matrix. <br/>
	 * 		UserFilterCommandType.MAXIMUM to choose the largest value in the matrix.<br/>
	 * 		UserFilterCommandType.MINIMUM to choose the smallest value in the matrix.<br/>
	 * @param matrix the matrix values of the filter
	 */
	public UserFilterCommand(int filterWidth, int filterHeight, LeadPoint centerPoint, int divisor, int offset,
							 UserFilterCommandType type, int[] matrix) {
		
		_filterWidth = filterWidth;
		_filterHeight = filterHeight;
		// A null center point is stored as given and fails only in runCommand.
		_centerPoint = centerPoint;
		_divisor = divisor;
		_offset = offset;
		_type = type;
		// The caller's array is kept by reference, not copied, and its length is not checked
		// against width times height.
		_matrix = matrix;
	}

	/*
	 * Gets the center point of the filter
	 * @return the center point
	 */

	public LeadPoint getCenterPoint() {
		return _centerPoint;
	}

	/**
	 * Gets the divisor of the filter
	 * @return the divisor
	 */
	public int getDivisor() {
		return _divisor;
	}

	/**
	 * Gets the height of the filter
	 * @return the height
	 */
	public int getFilterHeight() {
		return _filterHeight;
	}

	/**
	 * Gets the width of the filter
	 * @return the width
	 */
	public int getFilterWidth() {
		return _filterWidth;
	}

	/**
	 * Gets the values of the matrix
	 * @return the matrix values
	 */
	public int[] getMatrix() {
		// This returns the stored array itself, not a copy.
		return _matrix;
	}

	/**
	 * Gets the offset of the filter
	 * @return the offset
	 */
	public int getOffset() {
		return _offset;
	}

	/**
	 * Gets the filter type
	 * @return the filter type
     * UserFilterCommandType.SUM to sum all the terms in the matrix. 
     * UserFilterCommandType.MAXIMUM to choose the largest value in the matrix.
     * UserFilterCommandType.MINIMUM to choose the smallest value in the matrix.
     * NOTE: In case the type is either UserFilterCommandType.MAXIMUM or
     * UserFilterCommandType.MINIMUM, divisor will be ignored.
	 */
	public UserFilterCommandType getType() {
		return _type;
	}

	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {

		int result = L_ERROR.SUCCESS.getValue();
		try {

			UserFilter userFlt = new UserFilter();
			userFlt._ufltWidth = _filterWidth;
			userFlt._ufltHeight = _filterHeight;
			// The center is read when the command runs, so changes to the shared LeadPoint after
			// it was set still apply.
			userFlt._ufltCenterX = _centerPoint.getX();
			userFlt._ufltCenterY = _centerPoint.getY();
			userFlt._ufltDivisor = _divisor;
			userFlt._nfltOffset = _offset;
			// The type is passed as its flag value. A null type throws here, before the native
			// call.
			userFlt._ufltFlag = _type.getValue();

			// The matrix is handed over unchecked, so it must hold filterWidth times filterHeight
			// entries.
			result = _ltimgefx.UserFilterBitmap(bitmap, userFlt, this._matrix, 0);
		} finally {
			// The handle refresh and the DATA flag happen even if the filter fails.
			image.updateCurrentBitmapHandle();
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return result;
	}

	/**
	 * Sets the center point of the filter
	 * @param value the center point
	 */
	public void setCenterPoint(LeadPoint value) {
		this._centerPoint = value;
	}

	/**
	 * Sets the divisor of the filter. This is the query number that will be divided with the result of the different pixels in the matrix
	 * @param value the divisor
	 */
	public void setDivisor(int value) {
		this._divisor = value;
	}

	/**
	 * sets the filter's height
	 * @param value the height
	 */
	public void setFilterHeight(int value) {
		this._filterHeight = value;
	}

	/**
	 * sets the filter's width
	 * @param value the width of the filter
	 */
	public void setFilterWidth(int value) {
		this._filterWidth = value;
	}

	/**
	 * Sets the values for this filter. The values for the matrix is an array based on how the parameter is built.
	 * @param value the matrix
	 */
	public void setMatrix(int[] value) {
		// The array is kept by reference, so later changes by the caller affect future runs.
		this._matrix = value;

	}

	/**
	 * Sets the offset of the filter.
	 * @param value the offset.
	 */
	public void setOffset(int value) {
		this._offset = value;
	}

	/**
	 * Sets the type of the filter.
	 * @param value UserFilterCommandType.SUM to sum all the terms in the matrix. 
     UserFilterCommandType.MAXIMUM to choose the largest value in the matrix.
     UserFilterCommandType.MINIMUM to choose the smallest value in the matrix.
     NOTE: In case the type is either UserFilterCommandType.MAXIMUM or
     UserFilterCommandType.MINIMUM, divisor will be ignored.

	 */
	public void setType(UserFilterCommandType value) {
		this._type = value;
	}

	@Override
	public String toString() {

		return "User Filter";
	}
}
