/*
 * Stand-in (Robolectric shadow, tests only) for the native core image processing library behind
 * belvira.imageprocessing.core.ltimgcor (libbelvira.imageprocessing.core), which cannot be had.
 * A plain stand-in that lets the commands (and barcode reading, which binarizes through
 * AutoDocumentBinarization) run: each call answers SUCCESS (1) for an existing bitmap handle
 * (ERROR_NO_BITMAP otherwise) and leaves the pixels as they are.
 * Lives in ltimgcor's package because DicomLutDescriptor is package-private.
 */
package belvira.imageprocessing.core;

import static belvira.stubs.NativeBitmaps.plain;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

/**
 * Replaces three native image calls for Robolectric tests, each reduced to the handle check in
 * NativeBitmaps.plain, with every argument but the bitmap handle ignored.
 */
@DoNotInstrument
@Implements(value = ltimgcor.class, isInAndroidSdk = false)
public class ShadowLtimgcor {
	@Implementation
	protected static void __staticInitializer__() {
		// System.loadLibrary is not run: this shadow stands in for the libraries.
	}

	@Implementation
	protected int DespeckleBitmap(int bitmap, int flags) {
		return plain(bitmap);
	}

	@Implementation
	protected int AutoDocumentBinarization(int bitmap) {
		return plain(bitmap);
	}

	@Implementation
	protected int ApplyModalityLUT(int bitmap, int[] lookupTable, DicomLutDescriptor descriptor, int flags) {
		return plain(bitmap);
	}
}
