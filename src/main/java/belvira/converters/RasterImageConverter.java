package belvira.converters;

import android.graphics.Bitmap;

import belvira.RasterByteOrder;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.ltkrn;

/**
* Converts between {@link RasterImage} and Android {@link Bitmap}.
*/
public class RasterImageConverter {	
	/**
	 * Converts an Android bitmap to a new image; the temporary native handle is always freed, even
	 * when image creation fails.
	 */
	public static RasterImage convertFromBitmap(Bitmap bitmap, ConvertFromImageOptions options ) {
		ltkrn kernal = new ltkrn();
		int handles[] = new int[1];
		int code = kernal.ConvertFromBitmap(bitmap, handles, options.getValue());
		// Throws before the handle is used when the native conversion reports an error.
		RasterException.checkErrorCode(code);
		try {
			return RasterImage.createFromBitmapHandle(handles[0], true);
		  }
		 finally {
		 	kernal.FreeBitmapHandle(handles[0]);
		 	}
	   }

	/**
	 * Converts an {@link RasterImage} to an Android {@link Bitmap}.
	 * 
	 * 
	 * @param image	The source {@link RasterImage} to convert.
	 * @param options	The options that affect the conversion. See {@link ConvertToImageOptions}.
	 * @return The converted android {@link Bitmap}.
	 */
	public static Bitmap convertToBitmap(RasterImage image, ConvertToImageOptions options) {
		ltkrn kernal = new ltkrn();
		Bitmap bitmaps[] = new Bitmap[1];
		// The native call fills the one-element array with the resulting bitmap.
		int code = kernal.ConvertToBitmap(image.getCurrentBitmapHandle(), bitmaps, options.getValue());
		RasterException.checkErrorCode(code);
		return bitmaps[0];
	}

	/**
	 * Tests whether an image can be converted into an Android {@link Bitmap}. The tests are successful if the image is compatible. 
	 * Otherwise, the results describe a reason why the conversion cannot occur.
	 * 
	 * @param image	The image to test for compatibility.
	 * @param options	The options that affect the conversion.
	 * @return A value that represents the compatibility of the image.
	 */
	public static ImageIncompatibleReason testCompatible(RasterImage image, ConvertToImageOptions options) {
		// Returns the first reason found; data layout is checked before pixel depth and byte
		// order.
		if (image == null)
			throw new IllegalArgumentException("image");

		ImageIncompatibleReason retVal = ImageIncompatibleReason.COMPATIBLE;

		if (!image.isConventionalMemory() || image.isDiskMemory() || image.isCompressed() || image.getSigned() || image.isSuperCompressed() || image.isTiled()) {
			return ImageIncompatibleReason.DATA;
		} else {
			// Only 16 and 32 bits per pixel are accepted; every other depth gives BITS_PER_PIXEL.
			// The options are not consulted.
			switch (image.getBitsPerPixel()) {
				case 16:
				case 32:
					// Some Android bitmaps require blue, green, red byte order
					if (image.getOrder() != RasterByteOrder.BGR) {
						retVal = ImageIncompatibleReason.ORDER;
					}
					break;
				default:
					retVal = ImageIncompatibleReason.BITS_PER_PIXEL;
					break;
			}
		}

		return retVal;
	}
}
