/*
 * Binds native imaging calls that change bitmaps in place and return status codes. The libraries
 * load when the class initializes, before any native method can run.
 */
package belvira.imageprocessing.core;

/**
 * JNI wrapper of the native core image processing functions; each method returns a native status
 * code (L_ERROR), and bitmaps are int handles. Public because barcode reading binarizes through it.
 */
public class ltimgcor {
	static {
		// A missing library throws UnsatisfiedLinkError from class initialization, and the class
		// cannot be used after that.
		System.loadLibrary("belvira");
		System.loadLibrary("belvira.imageprocessing.utilities");
		System.loadLibrary("belvira.imageprocessing.core");
	}

	/**
	 * Removes isolated specks from the bitmap in place.
	 */
	public native int DespeckleBitmap(int bitmap, int flags);

	/**
	 * Binarizes a document bitmap in place.
	 */
	public native int AutoDocumentBinarization(int bitmap);

	/**
	 * Maps the pixels through the table in place. The table may be null, with zero entries in the
	 * descriptor.
	 */
	public native int ApplyModalityLUT(int bitmap, int[] lookupTable, DicomLutDescriptor descriptor, int flags);
}
