/*
 * Declares the JNI entry points behind the effects commands and utilities, and loads the three
 * native libraries that hold them when the class is first initialized. Bitmaps travel as int
 * handles. Each method returns an int status, which the shown callers either return as it is or
 * pass to RasterException.checkErrorCode. Results other than the status come back through arrays
 * the caller allocates, such as one-element int arrays for counts and coordinates. The class is
 * package-private, and each shown command creates its own instance.
 */
package belvira.imageprocessing.effects;

import belvira.LeadPoint;

class LtimgEfx {
	static {
		System.loadLibrary("belvira");
		System.loadLibrary("belvira.imageprocessing.utilities");
		System.loadLibrary("belvira.imageprocessing.effects");
	}

	/**
	 * The user, spatial and binary filter calls also take a changedFlags array that the native
	 * side can write into.
	 */
	public native int UserFilterBitmap(int bitmap, UserFilter filter, int[] changedFlags, int flags);

	public native int SharpenBitmap(int bitmap, int amount, int flags);

	public native int SpatialFilterBitmap(int bitmap, SpatialFilter filter, int[] changedFlags, int flags);

	public native int BinaryFilterBitmap(int bitmap, BinaryFilter filter, int[] changedFlags, int flags);

	public native int AverageFilterBitmap(int bitmap, int radius, int flags);

	public native int GaussianFilterBitmap(int bitmap, int radius, int flags);

	public native int HighPassFilterBitmap(int bitmap, int radius, int opacity, int flags);

	public native int UnsharpMaskBitmap(int bitmap, int radius, int amount, int threshold, int flags);

	/**
	 * Unlike most methods here, MaskConvolutionBitmap has no flags parameter; its last argument is
	 * the convolution type code.
	 */
	public native int MaskConvolutionBitmap(int bitmap, int angle, int depth, int height, int type);

	public native int DirectionEdgeStatisticalBitmap(int bitmap, int dimension, int threshold, int direction,
			int edgeColor, int backGroundColor, int flags);

	public native int EdgeDetectStatisticalBitmap(int bitmap, int dimension, int threshold, int edgeColor,
			int backGroundColor, int flags);

	public native int EdgeDetectorBitmap(int bitmap, int threshold, int filter, int flags);

	public native int DeinterlaceBitmap(int bitmap, int flags);

	public native int EmbossBitmap(int bitmap, int direction, int depth, int flags);

	public native int EdgeDetectEffectBitmap(int bitmap, int threshold, int type, int flags);

	public native int AntiAliasBitmap(int bitmap, int threshold, int strength, int mode, int flags);

	public native int SmoothEdgesBitmap(int bitmap, int threshold, int strength, int flags);

	/**
	 * The four one-element arrays are out-parameters for the left, top, width and height values.
	 */
	public native int GetObjectInfo(int bitmap, int[] left, int[] top, int[] width, int[] height, boolean exact,
			int flags);

	public native int ColorHalfToneBitmap(int bitmap, int cyanAngle, int magentaAngle, int yellowAngle, int blackAngle,
			int dotSize, int flags);

	/**
	 * The filter object and the one-element size array are handed to the native side to be filled
	 * for the requested predefined type.
	 */
	public native int GetPredefinedBinaryFilter(int filterType, BinaryFilter filter, int[] size);

	public native int GetPredefinedSpatialFilter(int filterType, SpatialFilter filter, int[] size);

	public native int AddBitmapNoise(int bitmap, int noiseLevel, int noiseType, int flags);

	public native int OffsetBitmap(int bitmap, int offsetX, int offsetY, int flags, int mode);

	public native int CombineBitmap(int destBitmap, int destLeft, int destTop, int destWidth, int destHeight,
			int sourceBitmap, int sourceLeft, int sourceTop, int combineMode, int flags);

	public native int DisplaceMapBitmap(int bitmap, int mapBitmap, int xScale, int yScale, int flags, int mode);

	/**
	 * The explicit count arguments let a null points array be passed with count 0, as
	 * EffectsUtilities does.
	 */
	public native int GetCurvePoints(int[] curve, LeadPoint[] userPoints, int userPointCount, int[] pointCount,
			int type);

	public native int GetFunctionalLookupTable(int[] lookupTable, int lookupTableLength, int start, int end,
			int factor, int flags);

	public native int GetUserLookUpTable(int[] lookupTable, int lookupTableLength, LeadPoint[] userPoints,
			int userPointCount, int[] pointCount, int flags);

	/**
	 * Takes the destination region as left, top, width and height, then the source and mask
	 * handles, each with its x and y offset; FeatherAlphaBlendCommand passes handle 0 when an
	 * image is absent.
	 */
	public native int FeatherAlphaBlendBitmap(int destBitmap, int destLeft, int destTop, int destWidth, int destHeight,
			int sourceBitmap, int sourceX, int sourceY, int maskBitmap, int maskX, int maskY, int flags);

	public native int AlphaBlendBitmap(int destBitmap, int destLeft, int destTop, int destWidth, int destHeight,
			int sourceBitmap, int sourceLeft, int sourceTop, int opacity, int flags);

    public native int GetBitmapStatisticsInfo(int bitmap, StatisticsInfo info, int left, int top, int width, int height);
}
