/*
 * Stand-in (Robolectric shadow, tests only) for the native effects library behind
 * belvira.imageprocessing.effects.LtimgEfx (libbelvira.imageprocessing.effects), which cannot be
 * had. It is a plain stand-in that lets the commands run, not an image processing engine:
 * - the in-place filter, effect, combine and blend calls answer SUCCESS (1) for an existing bitmap
 *   handle (ERROR_NO_BITMAP otherwise) and leave the pixels as they are;
 * - the outputs the callers read are computed: object information and statistics from the pixels
 *   in NativeBitmaps, the predefined 3x3 spatial and binary filters (textbook kernels), and the
 *   curve and lookup tables of EffectsUtilities.
 * Object information: the object is the dark pixels (luminance below 128), each of weight 1, or
 * every pixel weighted by its darkness (255 - luminance) when weighted; centre of mass, angle of
 * the principal axis in degrees (0..179) and roundness in percent (minor / major axis) from the
 * second moments; all 0 when there is no object.
 * Lives in LtimgEfx's package because the structures it receives are package-private.
 */
package belvira.imageprocessing.effects;

import java.util.Arrays;
import java.util.Comparator;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.stubs.NativeBitmaps;

import static belvira.stubs.NativeBitmaps.luminance;
import static belvira.stubs.NativeBitmaps.plain;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

/**
 * Answers the effects natives for Robolectric tests by reading and writing the shared
 * NativeBitmaps store and the caller's out-arrays; it never changes a bitmap. Twenty-four in-place
 * calls go straight to NativeBitmaps.plain and ignore every other argument. GetObjectInfo returns
 * its four results through the one-element left, top, width and height arrays, and ignores flags.
 * GetBitmapStatisticsInfo reads the entry's channel histogram and ignores height. Both return
 * ERROR_NO_BITMAP for a handle that is unknown or has no pixels. The predefined filter calls copy
 * one 3x3 kernel row from SPATIAL or BINARY into the caller's size array and set the dimension
 * fields. The curve and lookup calls write only the entries between their end indices and leave
 * the rest of the table as it was. GetCurvePoints and GetUserLookUpTable check and sort their
 * points through sortedPoints, which works on a copy, so the caller's array keeps its order.
 */
@DoNotInstrument
@Implements(value = LtimgEfx.class, isInAndroidSdk = false)
public class ShadowLtimgEfx {
	private static final int SUCCESS = L_ERROR.SUCCESS.getValue();
	private static final int NO_BITMAP = L_ERROR.ERROR_NO_BITMAP.getValue();
	private static final int INV_PARAMETER = L_ERROR.ERROR_INV_PARAMETER.getValue();

	@Implementation
	protected static void __staticInitializer__() {
		// System.loadLibrary is not run: this shadow stands in for the libraries.
	}

	// in-place calls: pixels left as they are

	@Implementation
	protected int UserFilterBitmap(int bitmap, UserFilter filter, int[] changedFlags, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int SharpenBitmap(int bitmap, int amount, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int SpatialFilterBitmap(int bitmap, SpatialFilter filter, int[] changedFlags, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int BinaryFilterBitmap(int bitmap, BinaryFilter filter, int[] changedFlags, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int AverageFilterBitmap(int bitmap, int radius, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int GaussianFilterBitmap(int bitmap, int radius, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int HighPassFilterBitmap(int bitmap, int radius, int opacity, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int UnsharpMaskBitmap(int bitmap, int radius, int amount, int threshold, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int MaskConvolutionBitmap(int bitmap, int angle, int depth, int height, int type) {
		return plain(bitmap);
	}

	@Implementation
	protected int DirectionEdgeStatisticalBitmap(int bitmap, int dimension, int threshold, int direction,
			int edgeColor, int backGroundColor, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int EdgeDetectStatisticalBitmap(int bitmap, int dimension, int threshold, int edgeColor,
			int backGroundColor, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int EdgeDetectorBitmap(int bitmap, int threshold, int filter, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int DeinterlaceBitmap(int bitmap, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int EmbossBitmap(int bitmap, int direction, int depth, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int EdgeDetectEffectBitmap(int bitmap, int threshold, int type, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int AntiAliasBitmap(int bitmap, int threshold, int strength, int mode, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int SmoothEdgesBitmap(int bitmap, int threshold, int strength, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int ColorHalfToneBitmap(int bitmap, int cyanAngle, int magentaAngle, int yellowAngle, int blackAngle,
			int dotSize, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int AddBitmapNoise(int bitmap, int noiseLevel, int noiseType, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int OffsetBitmap(int bitmap, int offsetX, int offsetY, int flags, int mode) {
		return plain(bitmap);
	}

	@Implementation
	protected int CombineBitmap(int destBitmap, int destLeft, int destTop, int destWidth, int destHeight,
			int sourceBitmap, int sourceLeft, int sourceTop, int combineMode, int flags) {
		return plain(destBitmap);
	}

	@Implementation
	protected int DisplaceMapBitmap(int bitmap, int mapBitmap, int xScale, int yScale, int flags, int mode) {
		return plain(bitmap);
	}

	@Implementation
	protected int FeatherAlphaBlendBitmap(int destBitmap, int destLeft, int destTop, int destWidth, int destHeight,
			int sourceBitmap, int sourceX, int sourceY, int maskBitmap, int maskX, int maskY, int flags) {
		return plain(destBitmap);
	}

	@Implementation
	protected int AlphaBlendBitmap(int destBitmap, int destLeft, int destTop, int destWidth, int destHeight,
			int sourceBitmap, int sourceLeft, int sourceTop, int opacity, int flags) {
		return plain(destBitmap);
	}

	// outputs the callers read

	/** Receives x, y (centre of mass), angle, roundness (see the top of the file). */
	@Implementation
	protected int GetObjectInfo(int bitmap, int[] left, int[] top, int[] width, int[] height, boolean exact,
			int flags) {
		NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
		if (e == null || !e.isAllocated()) {
			return NO_BITMAP;
		}
		double m = 0, mx = 0, my = 0;
		double[] w = new double[e.pixels.length];
		for (int i = 0; i < w.length; i++) {
			int l = luminance(e.pixels[i]);
			w[i] = exact ? 255 - l : (l < 128 ? 1 : 0);
			m += w[i];
			mx += w[i] * (i % e.width);
			my += w[i] * (i / e.width);
		}
		if (m == 0) {
			// no object: everything 0
			left[0] = top[0] = width[0] = height[0] = 0;
			return SUCCESS;
		}
		double cx = mx / m, cy = my / m, xx = 0, yy = 0, xy = 0;
		for (int i = 0; i < w.length; i++) {
			double dx = i % e.width - cx, dy = i / e.width - cy;
			xx += w[i] * dx * dx;
			yy += w[i] * dy * dy;
			xy += w[i] * dx * dy;
		}
		double root = Math.sqrt((xx - yy) * (xx - yy) + 4 * xy * xy);
		double major = (xx + yy + root) / 2, minor = (xx + yy - root) / 2;
		left[0] = (int) Math.round(cx);
		top[0] = (int) Math.round(cy);
		width[0] = ((int) Math.round(Math.toDegrees(0.5 * Math.atan2(2 * xy, xx - yy))) + 180) % 180;
		height[0] = major == 0 ? 100 : (int) Math.round(100 * Math.sqrt(Math.max(minor, 0) / major));
		return SUCCESS;
	}

	/**
	 * Statistics of one channel (0 master = luminance, 1 red, 2 green, 3 blue) over the pixels whose
	 * value lies in [start, end]; received as left = channel, top = start, width = end.
	 */
	@Implementation
	protected int GetBitmapStatisticsInfo(int bitmap, StatisticsInfo info, int left, int top, int width, int height) {
		NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
		if (e == null || !e.isAllocated()) {
			return NO_BITMAP;
		}
		int channel = left, start = top, end = width;
		if (channel < 0 || channel > 3 || start < 0 || end > 255 || start > end) {
			return INV_PARAMETER;
		}
		long[] h = e.histogram(channel);
		long n = 0;
		double sum = 0, sum2 = 0;
		int min = -1, max = -1;
		for (int v = start; v <= end; v++) {
			if (h[v] > 0) {
				min = min < 0 ? v : min;
				max = v;
				n += h[v];
				sum += (double) v * h[v];
				sum2 += (double) v * v * h[v];
			}
		}
		info._uTotalPixelCnt = e.pixels.length;
		info._uPixelCnt = n;
		info._dPercent = e.pixels.length == 0 ? 0 : 100.0 * n / e.pixels.length;
		info._nMin = Math.max(min, 0);
		info._nMax = Math.max(max, 0);
		info._dMean = n == 0 ? 0 : sum / n;
		info._dStdDev = n == 0 ? 0 : Math.sqrt(Math.max(sum2 / n - info._dMean * info._dMean, 0));
		long half = 0;
		info._nMedian = info._nMin;
		for (int v = start; v <= end && n > 0; v++) {
			half += h[v];
			if (2 * half >= n) {
				info._nMedian = v;
				break;
			}
		}
		return SUCCESS;
	}

	// predefined filters: 3x3, row-major

	private static final int[][] SPATIAL = {
			// emboss N, NE, E, SE, S, SW, W, NW (+1 toward the light, -1 away)
			{ 0, 1, 0, 0, 0, 0, 0, -1, 0 }, { 0, 0, 1, 0, 0, 0, -1, 0, 0 }, { 0, 0, 0, -1, 0, 1, 0, 0, 0 },
			{ -1, 0, 0, 0, 0, 0, 0, 0, 1 }, { 0, -1, 0, 0, 0, 0, 0, 1, 0 }, { 0, 0, -1, 0, 0, 0, 1, 0, 0 },
			{ 0, 0, 0, 1, 0, -1, 0, 0, 0 }, { 1, 0, 0, 0, 0, 0, 0, 0, -1 },
			// gradient edge enhancement N ... NW (compass masks)
			{ 1, 1, 1, 1, -2, 1, -1, -1, -1 }, { 1, 1, 1, -1, -2, 1, -1, -1, 1 }, { -1, 1, 1, -1, -2, 1, -1, 1, 1 },
			{ -1, -1, 1, -1, -2, 1, 1, 1, 1 }, { -1, -1, -1, 1, -2, 1, 1, 1, 1 }, { 1, -1, -1, 1, -2, -1, 1, 1, 1 },
			{ 1, 1, -1, 1, -2, -1, 1, 1, -1 }, { 1, 1, 1, 1, -2, -1, 1, -1, -1 },
			// laplacian 1, 2, 3, diagonal, horizontal, vertical
			{ 0, -1, 0, -1, 4, -1, 0, -1, 0 }, { -1, -1, -1, -1, 8, -1, -1, -1, -1 }, { 1, -2, 1, -2, 4, -2, 1, -2, 1 },
			{ -1, 0, -1, 0, 4, 0, -1, 0, -1 }, { 0, 0, 0, -1, 2, -1, 0, 0, 0 }, { 0, -1, 0, 0, 2, 0, 0, -1, 0 },
			// sobel horizontal, vertical; prewitt horizontal, vertical
			{ -1, -2, -1, 0, 0, 0, 1, 2, 1 }, { -1, 0, 1, -2, 0, 2, -1, 0, 1 },
			{ -1, -1, -1, 0, 0, 0, 1, 1, 1 }, { -1, 0, 1, -1, 0, 1, -1, 0, 1 },
			// shift and difference diagonal, horizontal, vertical
			{ -1, 0, 0, 0, 1, 0, 0, 0, 0 }, { 0, 0, 0, -1, 1, 0, 0, 0, 0 }, { 0, -1, 0, 0, 1, 0, 0, 0, 0 },
			// line segment horizontal, vertical, left to right, right to left
			{ -1, -1, -1, 2, 2, 2, -1, -1, -1 }, { -1, 2, -1, -1, 2, -1, -1, 2, -1 },
			{ 2, -1, -1, -1, 2, -1, -1, -1, 2 }, { -1, -1, 2, -1, 2, -1, 2, -1, -1 } };

	private static final int[][] BINARY = { { 1, 1, 1, 1, 1, 1, 1, 1, 1 }, { 0, 0, 0, 1, 1, 1, 0, 0, 0 },
			{ 0, 1, 0, 0, 1, 0, 0, 1, 0 }, { 1, 0, 0, 0, 1, 0, 0, 0, 1 } };

	/** Types 0-3 erosion (minimum), 4-7 dilation (maximum): omni-directional, horizontal, vertical, diagonal. */
	@Implementation
	protected int GetPredefinedBinaryFilter(int filterType, BinaryFilter filter, int[] size) {
		if (filterType < 0 || filterType > 7 || size == null || size.length < 9) {
			return INV_PARAMETER;
		}
		System.arraycopy(BINARY[filterType % 4], 0, size, 0, 9);
		filter._bfltMax = filterType >= 4;
		filter._bfltDim = 3;
		return SUCCESS;
	}

	/** Types as SpatialFilterCommandPredefined; divisor 1, bias 128 for the emboss filters else 0. */
	@Implementation
	protected int GetPredefinedSpatialFilter(int filterType, SpatialFilter filter, int[] size) {
		if (filterType < 0 || filterType >= SPATIAL.length || size == null || size.length < 9) {
			return INV_PARAMETER;
		}
		System.arraycopy(SPATIAL[filterType], 0, size, 0, 9);
		filter._fltDivisor = 1;
		filter._fltBias = filterType < 8 ? 128 : 0;
		filter._fltDim = 3;
		return SUCCESS;
	}

	// tables

	/**
	 * Fills curve[x] from the first to the last user point's x (points taken in x order): through
	 * the points as a Catmull-Rom spline (type 0, CURVE) or straight between them (type 1, LINEAR),
	 * values clamped to 0..curve.length-1. pointCount[0] receives the number of entries filled.
	 */
	@Implementation
	protected int GetCurvePoints(int[] curve, LeadPoint[] userPoints, int userPointCount, int[] pointCount,
			int type) {
		LeadPoint[] p = sortedPoints(userPoints, userPointCount, curve.length);
		if (p == null || (type != 0 && type != 1)) {
			return INV_PARAMETER;
		}
		for (int k = 0; k + 1 < p.length; k++) {
			int x0 = p[k].getX(), x1 = p[k + 1].getX();
			double y0 = p[k].getY(), y1 = p[k + 1].getY();
			// neighbouring points (ends repeated) give the tangents of the spline
			double yb = p[Math.max(k - 1, 0)].getY(), ya = p[Math.min(k + 2, p.length - 1)].getY();
			for (int x = x0; x <= x1; x++) {
				double t = x1 == x0 ? 0 : (double) (x - x0) / (x1 - x0);
				double y = type == 1 ? y0 + (y1 - y0) * t
						: 0.5 * (2 * y0 + (y1 - yb) * t + (2 * yb - 5 * y0 + 4 * y1 - ya) * t * t
								+ (3 * y0 - yb - 3 * y1 + ya) * t * t * t);
				curve[x] = (int) Math.min(Math.max(Math.round(y), 0), curve.length - 1);
			}
		}
		pointCount[0] = p[p.length - 1].getX() - p[0].getX() + 1;
		return SUCCESS;
	}

	/**
	 * Fills lookupTable[x] from the first to the last user point's x by straight lines between the
	 * points (taken in x order). pointCount[0] receives the number of entries filled.
	 */
	@Implementation
	protected int GetUserLookUpTable(int[] lookupTable, int lookupTableLength, LeadPoint[] userPoints,
			int userPointCount, int[] pointCount, int flags) {
		LeadPoint[] p = sortedPoints(userPoints, userPointCount, lookupTableLength);
		if (p == null) {
			return INV_PARAMETER;
		}
		for (int k = 0; k + 1 < p.length; k++) {
			int x0 = p[k].getX(), x1 = p[k + 1].getX(), y0 = p[k].getY(), y1 = p[k + 1].getY();
			for (int x = x0; x <= x1; x++) {
				lookupTable[x] = x1 == x0 ? y1 : (int) Math.round(y0 + (double) (y1 - y0) * (x - x0) / (x1 - x0));
			}
		}
		pointCount[0] = p[p.length - 1].getX() - p[0].getX() + 1;
		return SUCCESS;
	}

	/** At least two points, all with 0 <= x < length, in x order; null if not so. */
	private static LeadPoint[] sortedPoints(LeadPoint[] userPoints, int count, int length) {
		if (userPoints == null || count < 2 || count > userPoints.length) {
			return null;
		}
		LeadPoint[] p = Arrays.copyOf(userPoints, count);
		for (LeadPoint q : p) {
			if (q == null || q.getX() < 0 || q.getX() >= length) {
				return null;
			}
		}
		Arrays.sort(p, new Comparator<LeadPoint>() {
			@Override
			public int compare(LeadPoint a, LeadPoint b) {
				return Integer.compare(a.getX(), b.getX());
			}
		});
		return p;
	}

	/**
	 * Fills lookupTable[start..end] from the value already at start to the value already at end,
	 * along the function (flags & 0xF: 0 exponential, 1 logarithm, 2 linear, 3 sigmoid) with
	 * steepness factor (0 gives a straight line). With SIGNED (0x10) the table holds the values
	 * -length/2 .. length/2-1, so start and end are values and index = value + length/2.
	 */
	@Implementation
	protected int GetFunctionalLookupTable(int[] lookupTable, int lookupTableLength, int start, int end, int factor,
			int flags) {
		int function = flags & 0xF;
		int offset = (flags & 0x10) != 0 ? lookupTableLength / 2 : 0;
		int i0 = start + offset, i1 = end + offset;
		if (function > 3 || i0 < 0 || i1 >= lookupTableLength || i0 >= i1) {
			return INV_PARAMETER;
		}
		double y0 = lookupTable[i0], y1 = lookupTable[i1];
		double k = Math.max(Math.min(factor, 500), -500);
		for (int i = i0; i <= i1; i++) {
			double t = (double) (i - i0) / (i1 - i0), f;
			if (k == 0 || function == 2) {
				f = t;
			} else if (function == 0) {
				f = Math.expm1(k * t) / Math.expm1(k);
			} else if (function == 1) {
				f = k > -1 ? Math.log1p(k * t) / Math.log1p(k) : t;
			} else {
				double s0 = 1 / (1 + Math.exp(k / 2)), s1 = 1 / (1 + Math.exp(-k / 2));
				f = (1 / (1 + Math.exp(-k * (t - 0.5))) - s0) / (s1 - s0);
			}
			lookupTable[i] = (int) Math.round(y0 + (y1 - y0) * f);
		}
		return SUCCESS;
	}
}
