/*
 * Extends the rectangle with a burn-in step. realize captures the image pixels under the object's
 * bounds through AnnImagePixels, keeps them with their area and writes a solid color over them.
 * restore writes the kept pixels back and forgets them, and canRestore tells which of the two
 * states the object is in.
 */
package belvira.annotations.core;

import java.util.Arrays;

import belvira.LeadRect;
import belvira.RasterImage;

/**
 * A rectangle that hides an area of the image; filled black by the automation's template. Realizing
 * burns the fill into the image, keeping the pixels it covered so they can be restored.
 */
public class AnnRedactionObject extends AnnRectangleObject
{
	private int[] restorePixels;
	private LeadRect restoreArea;

	public AnnRedactionObject()
	{
		setId(REDACTION_OBJECT_ID);
	}

	@Override
	protected AnnObject create()
	{
		return new AnnRedactionObject();
	}

	@Override
	public String getFriendlyName()
	{
		return "Redaction";
	}

	/** Whether the object has burned its fill into an image and kept the pixels to restore. */
	public boolean canRestore()
	{
		return restorePixels != null;
	}

	/**
	 * Paints the area of the image under the object's rectangle with its fill color (black when
	 * the fill is not a solid color) and keeps the pixels painted over.
	 */
	public void realize(RasterImage image, AnnContainerMapper mapper)
	{
		if (image == null)
			ExceptionHelper.argumentNullException("image");
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");

		AnnImagePixels pixels = new AnnImagePixels(image, mapper, getBounds());
		// Captured before painting so restore can put the original pixels back; the area is kept
		// with them because restore writes into exactly that area.
		restorePixels = pixels.getPixels();
		restoreArea = pixels.getArea();

		String color = getFill() instanceof AnnSolidColorBrush ? ((AnnSolidColorBrush) getFill()).getColor() : "black";
		int[] burned = new int[restorePixels.length];
		// One color fills every pixel, and the OR sets the top byte of each value to 0xFF.
		Arrays.fill(burned, Utils.fromColorString(color) | 0xFF000000);
		pixels.setPixels(burned, restoreArea);
		pixels.commit();
	}

	/** Puts back the pixels kept by realize; does nothing when there are none. */
	public void restore(RasterImage image, AnnContainerMapper mapper)
	{
		if (image == null)
			ExceptionHelper.argumentNullException("image");
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");

		if (canRestore())
		{
			AnnImagePixels pixels = new AnnImagePixels(image, mapper, getBounds());
			pixels.setPixels(restorePixels, restoreArea);
			pixels.commit();
			// Cleared after writing back, so a second restore does nothing and canRestore turns
			// false.
			restorePixels = null;
			restoreArea = null;
		}
	}
}
