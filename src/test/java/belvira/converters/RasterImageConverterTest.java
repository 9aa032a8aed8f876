/*
 * Round-trips a 3 by 2 ARGB bitmap through RasterImage and back, checking the size, 32 bits per
 * pixel, compatibility for converting back, and exact pixel equality. Native graphics mode makes
 * Robolectric keep real pixel data, which the comparison needs.
 */
package belvira.converters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import belvira.RasterImage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RasterImageConverterTest {

	@Test
	public void bitmapRoundTripsThroughRasterImage() {
		int[] pixels = { Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK, Color.rgb(10, 20, 30) };
		Bitmap bitmap = Bitmap.createBitmap(pixels, 3, 2, Bitmap.Config.ARGB_8888);

		RasterImage image = RasterImageConverter.convertFromBitmap(bitmap, ConvertFromImageOptions.NONE);
		assertEquals(3, image.getImageWidth());
		assertEquals(2, image.getImageHeight());
		assertEquals(32, image.getBitsPerPixel());
		assertEquals(ImageIncompatibleReason.COMPATIBLE, RasterImageConverter.testCompatible(image, ConvertToImageOptions.NONE));

		Bitmap back = RasterImageConverter.convertToBitmap(image, ConvertToImageOptions.NONE);
		int[] out = new int[6];
		// A stride of 3, the width, fills out row by row, matching the order of the source array.
		back.getPixels(out, 0, 3, 0, 0, 3, 2);
		assertArrayEquals(pixels, out);
		image.dispose();
	}
}
