/*
 * Static helpers that fill caller-supplied int arrays with curve or lookup-table values through
 * the native library. Each native status goes through RasterException.checkErrorCode. A single
 * shared LtimgEfx serves all calls, and the private constructor keeps the class from being
 * instantiated.
 */
package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterException;

public class EffectsUtilities {
	private static LtimgEfx _ltimgEfx = new LtimgEfx();

	private EffectsUtilities() {
	}

	/**
	 * Fills curve from the user points and returns the point count, which the native call writes
	 * into a one-element array; a null userPoints is passed with a count of 0.
	 */
	public static int getCurvePoints(int[] curve, LeadPoint[] userPoints, CurvePointsType type) {
		// A null or empty curve is reported as ERROR_INV_PARAMETER through the same checkErrorCode
		// path used for native results.
		if (curve == null || curve.length <= 0)
			RasterException.checkErrorCode(L_ERROR.ERROR_INV_PARAMETER.getValue());
		
		int[] pointCount = new int[1];
		int ret = _ltimgEfx.GetCurvePoints(curve, userPoints, (userPoints != null) ? userPoints.length : 0, pointCount, type.getValue());
		RasterException.checkErrorCode(ret);
		return pointCount[0];
	}
	
	public static void getFunctionalLookupTable(int[] lookupTable, int start, int end, int factor, FunctionalLookupTableFlags flags) 
	{
		if (lookupTable == null || lookupTable.length <= 0)
			RasterException.checkErrorCode(L_ERROR.ERROR_INV_PARAMETER.getValue());
		
		int ret = _ltimgEfx.GetFunctionalLookupTable(lookupTable, (lookupTable != null) ? lookupTable.length : 0, start, end, factor, flags.getValue());
		RasterException.checkErrorCode(ret);
	}

	/**
	 * Works like getCurvePoints, but builds a lookup table sized by lookupTable.length and passes
	 * flags 0.
	 */
	public static int getUserLookupTable(int[] lookupTable, LeadPoint[] userPoints) {
		if (lookupTable == null || lookupTable.length <= 0)
			RasterException.checkErrorCode(L_ERROR.ERROR_INV_PARAMETER.getValue());

		int[] pointCount = new int[1];
		int ret = _ltimgEfx.GetUserLookUpTable(lookupTable, (lookupTable != null) ? lookupTable.length : 0, userPoints,
				(userPoints != null) ? userPoints.length : 0, pointCount, 0);
		RasterException.checkErrorCode(ret);
		return pointCount[0];
	}
}
