/*
 * Declares the native entry points of the imaging kernel as instance methods that work on int
 * handles. A caller allocates a handle, gives it pixels, works on it, and then releases the pixels
 * and the structure. Most calls return a status int, so new handles and Android bitmaps come back
 * through one-element arrays. The library loads once, when the class initializes.
 */
package belvira;

import android.graphics.Bitmap;

/**
 * <b>ltkrn</b> is the binding of the native imaging kernel (library "belvira"): bitmap handles,
 * bitmap lists, pixel operations, conversion to and from Android bitmaps and the licence.
 * <p>
 * A bitmap handle is an int naming a native bitmap structure (BITMAPHANDLE): AllocBitmapHandle
 * makes an empty one, FreeBitmapHandle destroys the structure only, FreeBitmap releases the pixel
 * data. Init/Create/Copy/Convert calls allocate the pixels. Codes are {@link L_ERROR} values
 * (SUCCESS 1, errors below 1).
 */
public class ltkrn
{
	static {
		System.loadLibrary("belvira");
	}

	/** Bits of BITMAPHANDLE_getFlags. */
	public static final int BITMAP_ALLOCATED = 0x0001;
	/**
	 * Each BITMAP_* value is a separate bit, so a flags word of 0x0009 means allocated and
	 * compressed; test a bit with (flags & bit) != 0.
	 */
	public static final int BITMAP_CONVENTIONAL_MEMORY = 0x0002;
	public static final int BITMAP_DISK_MEMORY = 0x0004;
	public static final int BITMAP_COMPRESSED = 0x0008;
	public static final int BITMAP_SUPER_COMPRESSED = 0x0010;
	public static final int BITMAP_TILED = 0x0020;
	public static final int BITMAP_SIGNED = 0x0040;

	// bitmap handles and fields
	public native int AllocBitmapHandle();
	/**
	 * FreeBitmap releases the pixels and this call destroys the structure, so a full release calls
	 * FreeBitmap first, while the handle still names a structure.
	 */
	public native int FreeBitmapHandle(int bitmap);
	public native int FreeBitmap(int bitmap);
	/**
	 * Returns the size of the native structure, the kind of value the structSize parameters below
	 * take.
	 */
	public native int BITMAPHANDLE_getSizeOf();
	public native int BITMAPHANDLE_getWidth(int bitmap);
	public native int BITMAPHANDLE_getHeight(int bitmap);
	public native int BITMAPHANDLE_getBitsPerPixel(int bitmap);
	public native int BITMAPHANDLE_getOrder(int bitmap);
	public native void BITMAPHANDLE_setOrder(int bitmap, int order);
	public native RasterColor[] BITMAPHANDLE_getPalette(int bitmap);
	public native int BITMAPHANDLE_getViewPerspective(int bitmap);
	public native void BITMAPHANDLE_setViewPerspective(int bitmap, int viewPerspective);
	public native int BITMAPHANDLE_getXResolution(int bitmap);
	public native int BITMAPHANDLE_getYResolution(int bitmap);
	public native void BITMAPHANDLE_setXResolution(int bitmap, int resolution);
	public native void BITMAPHANDLE_setYResolution(int bitmap, int resolution);
	public native boolean BITMAPHANDLE_getFlagsAllocated(int bitmap);
	/** The BITMAP_* bits describing where and how the data is kept. */
	public native int BITMAPHANDLE_getFlags(int bitmap);
	public native int BITMAPHANDLE_getHighBit(int bitmap);
	public native int BITMAPHANDLE_getLowBit(int bitmap);

	// allocation and copies
	public native int InitBitmap(int bitmap, int structSize, int width, int height, int bitsPerPixel);
	/**
	 * Unlike InitBitmap, this also takes a memory type, order, palette, view perspective, and
	 * pixel data with its byte length.
	 */
	public native int CreateBitmap(int bitmap, int structSize, int memoryType, int width, int height, int bitsPerPixel,
			int order, RasterColor[] palette, int viewPerspective, byte[] data, long dataSize);
	/** Deep copy: dst gets its own copy of src's data. */
	public native int CopyBitmap(int dstBitmap, int srcBitmap, int structSize);
	/** Structure copy: dst shares src's data (freeing either structure keeps the data). */
	public native int CopyBitmapHandle(int dstBitmap, int srcBitmap, int structSize);
	/**
	 * Copies only the width-by-height region whose top-left corner is at (left, top) in the
	 * source.
	 */
	public native int CopyBitmapRect(int dstBitmap, int srcBitmap, int structSize, int left, int top, int width, int height);
	public native int CopyBitmapPalette(int dstBitmap, int srcBitmap);
	/** Converts a rectangle from the given view perspective to the bitmap's, in place. */
	public native int RectToBitmap(int bitmap, int viewPerspective, LeadRect rect);

	// pixel operations
	public native int SizeBitmap(int bitmap, int width, int height, int flags);
	public native int ResizeBitmap(int srcBitmap, int dstBitmap, int flags);
	public native int ColorResBitmap(int srcBitmap, int dstBitmap, int structSize, int bitsPerPixel, int flags,
			RasterColor[] palette, int hPalette, int colors, Object callback);
	public native int ClearBitmap(int bitmap);
	public native int ClearNegativePixels(int bitmap);
	public native int SetBitmapAlphaValues(int bitmap, short alpha);
	/** Non-zero when the bitmap holds gray levels only. */
	public native int IsGrayScaleBitmap(int bitmap);

	// Android bitmaps
	public native int ConvertFromBitmap(Bitmap bitmap, int[] outBitmap, int options);
	public native int ConvertToBitmap(int bitmap, Bitmap[] outBitmap, int options);

	// bitmap lists (a list names bitmap handles; it does not copy them)
	public native int CreateBitmapList(int[] outList);
	public native int DestroyBitmapList(int list);
	public native int InsertBitmapListItem(int list, int index, int bitmap);
	/** Copies the structure of list item index into bitmap (sharing the data). */
	public native int GetBitmapListItem(int list, int index, int bitmap, int structSize);

	// licence
	public native boolean IsSupportLocked(int supportType);
	/**
	 * Takes the licence contents as bytes, plus a developer key string, and returns a status code.
	 */
	public native int SetLicenseBuffer(byte[] licenseBuffer, String developerKey);
}
