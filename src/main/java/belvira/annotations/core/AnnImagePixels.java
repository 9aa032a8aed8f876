/*
 * Works in three steps: the constructor copies the current page into a mutable bitmap and maps a
 * container rectangle to a pixel area, getPixels and setPixels read and write that copy, and
 * commit writes it back into the image. Call commit last and only once, because it recycles the
 * bitmap.
 */
package belvira.annotations.core;

import android.graphics.Bitmap;

import belvira.LeadRect;
import belvira.LeadRectD;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.converters.ConvertFromImageOptions;
import belvira.converters.ConvertToImageOptions;
import belvira.converters.RasterImageConverter;
import belvira.ltkrn;

/**
 * Reads and writes the pixels of an area of the current page of an image, for the objects that
 * change the image itself (redaction, encryption).
 */
final class AnnImagePixels
{
	// one container unit is 1/720 inch
	private static final double UNITS_PER_INCH = 720.0;

	private final RasterImage image;
	private final Bitmap bitmap;
	private final LeadRect area;

	/**
	 * Takes the area of the image under a rectangle in container coordinates: the container is
	 * mapped to image pixels by the mapper's source resolution (the image's), and the area is cut
	 * to the image.
	 */
	AnnImagePixels(RasterImage image, AnnContainerMapper mapper, LeadRectD containerRect)
	{
		this.image = image;
		// A mutable ARGB_8888 copy is needed because Bitmap.setPixels can only write into a
		// mutable bitmap.
		this.bitmap = RasterImageConverter.convertToBitmap(image, ConvertToImageOptions.NONE).copy(Bitmap.Config.ARGB_8888, true);

		double scaleX = mapper.getSourceDpiX() / UNITS_PER_INCH;
		double scaleY = mapper.getSourceDpiY() / UNITS_PER_INCH;
		// Example at 360 dpi: the scale is 0.5, so a rectangle from 101 to 301 units across
		// becomes pixels 50 to 151. The start is floored and the end ceiled, so partly covered
		// pixels are included.
		int left = Math.max(0, (int) Math.floor(containerRect.getLeft() * scaleX));
		int top = Math.max(0, (int) Math.floor(containerRect.getTop() * scaleY));
		int right = Math.min(bitmap.getWidth(), (int) Math.ceil(containerRect.getRight() * scaleX));
		int bottom = Math.min(bitmap.getHeight(), (int) Math.ceil(containerRect.getBottom() * scaleY));
		// Clamping makes a rectangle wholly outside the image give a width or height of 0 instead
		// of a negative size.
		this.area = new LeadRect(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
	}

	LeadRect getArea()
	{
		return area;
	}

	/** The pixels of the area, row by row, as ARGB. */
	int[] getPixels()
	{
		int[] pixels = new int[area.getWidth() * area.getHeight()];
		if (pixels.length > 0)
			bitmap.getPixels(pixels, 0, area.getWidth(), area.getX(), area.getY(), area.getWidth(), area.getHeight());
		return pixels;
	}

	/** Writes pixels (as returned by getPixels) into the area at the given place. */
	void setPixels(int[] pixels, LeadRect where)
	{
		if (pixels.length > 0)
			bitmap.setPixels(pixels, 0, where.getWidth(), where.getX(), where.getY(), where.getWidth(), where.getHeight());
	}

	/** Replaces the page's data with the changed pixels. */
	void commit()
	{
		RasterImage changed = RasterImageConverter.convertFromBitmap(bitmap, ConvertFromImageOptions.NONE);
		try
		{
			ltkrn kernel = new ltkrn();
			// An error code becomes a RasterException; the temporary image is disposed and the
			// bitmap recycled either way.
			RasterException.checkErrorCode(kernel.CopyBitmap(image.getCurrentBitmapHandle(), changed.getCurrentBitmapHandle(), kernel.BITMAPHANDLE_getSizeOf()));
			image.updateCurrentBitmapHandle();
		}
		finally
		{
			changed.dispose();
			bitmap.recycle();
		}
	}
}
