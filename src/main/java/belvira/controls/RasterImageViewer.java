/*
 * Keeps a RasterImage and the bitmap shown by the ImageViewer base in step. setImage converts an
 * image to a bitmap, waiting for the load-completed event if the image is still loading.
 * setImageBitmap works the other way and wraps the bitmap in a new image. A change listener on the
 * current image redraws the bitmap on each change, and releaseImage detaches that listener and,
 * when autoFreeImages is set, disposes the image before it is replaced. Internal paths call
 * super.setImageBitmap so they skip this class's override, which would release the image.
 */
package belvira.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import java.util.ArrayList;

import belvira.AsyncCompletedEvent;
import belvira.AsyncLoadCompletedListener;
import belvira.LeadEvent;
import belvira.RasterImage;
import belvira.RasterImageChangedEvent;
import belvira.RasterImageChangedFlags;
import belvira.RasterImageChangedListener;
import belvira.converters.ConvertFromImageOptions;
import belvira.converters.ConvertToImageOptions;
import belvira.converters.RasterImageConverter;

public class RasterImageViewer extends ImageViewer
{

	// private members

	private AsyncLoadCompletedListener asyncLoadListener;
	/**
	 * When true, releaseImage disposes the outgoing image; changing it only affects later
	 * releases.
	 */
	private boolean autoFreeImages;
	private RasterImageChangedListener changedListener;

	// private const members

	private final String autoFreeImagesKey = "AutoFreeImages";
	private final String convertFromOptionsKey = "ConvertFromImageOptions";
	private final String convertToOptionsKey = "ConvertToImageOptions";

	private ConvertFromImageOptions convertFromOptions;
	private ConvertToImageOptions convertToOptions;
	/**
	 * Fallback resolution used when an image reports 0, and always applied after setImageBitmap.
	 */
	private final int dpiX = 96;
	private final int dpiY = 96;
	// private members

	private ArrayList<ImageChangedListener> imageChangedListeners;

	// private members

	private RasterImage image;

	public RasterImageViewer(Context context)
	{
		super(context);
		initFields();
	}

	public RasterImageViewer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initFields();
	}

	public RasterImageViewer(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initFields();
	}

	// private methods

	private void initFields()
	{
		autoFreeImages = true;
		convertFromOptions = ConvertFromImageOptions.NONE;
		convertToOptions = ConvertToImageOptions.NONE;
		imageChangedListeners = new ArrayList<ImageChangedListener>();
		changedListener = new RasterImageChangedListener()
		{

			@Override
			public void onImageChangedAlert(RasterImageChangedEvent event)
			{
				onRasterImageChanged(event);

			}
		};

		asyncLoadListener = new AsyncLoadCompletedListener()
		{

			@Override
			public void onAsyncLoadCompleted(AsyncCompletedEvent event)
			{
				// setImage stored the loading image in the field before adding this listener, so
				// this renders that image once loading ends and detaches itself so it runs only
				// once.
				image.removeLoadCompletedListener(asyncLoadListener);
				applyImage(image);
			}
		};

		// load current image, if any
		Bitmap bitmap = getImageBitmap();
		// A bitmap the base already shows is wrapped as the current image, so later changes and
		// releases apply to it.
		if (bitmap != null)
		{
			image = RasterImageConverter.convertFromBitmap(bitmap, convertFromOptions);
			image.addChangedListener(changedListener);
		}
	}

	private void applyImage(RasterImage newImage)
	{
		if (newImage != null && !newImage.isDisposed())
		{
			newImage.addChangedListener(changedListener);
		}

		try
		{
			Bitmap bitmap = null;

			int xres = dpiX, yres = dpiY;

			image = newImage;

			if (image != null && !image.isDisposed())
			{

				bitmap = RasterImageConverter.convertToBitmap(image, convertToOptions);

				// A zero resolution falls back to 96; for example, X 300 and Y 0 give 300 by 96.
				xres = image.getXResolution() != 0 ? image.getXResolution() : dpiX;
				yres = image.getYResolution() != 0 ? image.getYResolution() : dpiY;

			}

			super.setImageBitmap(bitmap);

			setImageDpiX(xres);
			setImageDpiY(yres);
		}
		catch (Exception ex)
		{
			// On failure the viewer is left empty at the default resolution, and the error is
			// rethrown unchecked.
			image = null;
			super.setImageBitmap(null);
			setImageDpiX(dpiX);
			setImageDpiY(dpiY);

			throw new RuntimeException(ex);
		}
	}

	private void onRasterImageChanged(RasterImageChangedEvent event)
	{
		// NONE flags are ignored; any other change redraws the whole image.
		if (event.getFlags() != RasterImageChangedFlags.NONE)
		{
			int resetOptions = getNewImageResetOptions();

			try
			{
				// The reset options are NONE while the bitmap is swapped and are restored in
				// finally, even if conversion throws.
				setNewImageResetOptions(ImageViewerNewImageResetOptions.NONE.getValue());

				if (image != null && !image.isDisposed())
				{
					super.setImageBitmap(null);

					super.setImageBitmap(RasterImageConverter.convertToBitmap(image, convertToOptions));

					setImageDpiX(image.getXResolution() != 0 ? image.getXResolution()
							: dpiX);
					setImageDpiY(image.getYResolution() != 0 ? image.getYResolution()
							: dpiY);
				}
				else
				{
					super.setImageBitmap(null);

					setImageDpiX(dpiX);
					setImageDpiY(dpiY);
				}
			}
			finally
			{
				setNewImageResetOptions(resetOptions);
			}
		}

	}

	private void releaseImage()
	{
		if (image != null && !image.isDisposed())
		{
			image.removeChangedListener(changedListener);

			// The listener is always removed, disposal depends on autoFreeImages, and the field is
			// cleared either way.
			if (getAutoFreeImages())
			{
				image.dispose();
			}
		}
		image = null;
	}

	public void addImageChangedListener(ImageChangedListener listener)
	{
		// A listener that is already present is not added twice.
		if (!imageChangedListeners.contains(listener))
		{
			imageChangedListeners.add(listener);
		}
	}

	public boolean getAutoFreeImages()
	{
		return autoFreeImages;
	}

	public ConvertFromImageOptions getConvertFromImageOptions()
	{
		return convertFromOptions;
	}

	public ConvertToImageOptions getConvertToImageOptions()
	{
		return convertToOptions;
	}

	public RasterImage getImage()
	{
		return image;
	}

	public void onImageChanged(LeadEvent event)
	{
		// Listeners are called in the order they were added.
		for (ImageChangedListener listener : imageChangedListeners)
		{
			listener.onImageChanged(event);
		}
	}

	public void removeImageChangedListener(ImageChangedListener listener)
	{
		if (imageChangedListeners.contains(listener))
		{
			imageChangedListeners.remove(listener);
		}
	}

	public void setAutoFreeImages(boolean autoFreeImages)
	{
		if (this.autoFreeImages != autoFreeImages)
		{
			Boolean oldValue = this.autoFreeImages;
			this.autoFreeImages = autoFreeImages;
			onPropertyChanged(autoFreeImagesKey, oldValue, autoFreeImages);
		}
	}

	public void setConvertFromImageOptions(ConvertFromImageOptions convertFromImageOptions)
	{
		if (convertFromOptions != convertFromImageOptions)
		{
			ConvertFromImageOptions oldValue = this.convertFromOptions;
			this.convertFromOptions = convertFromImageOptions;
			super.onPropertyChanged(convertFromOptionsKey, oldValue, convertFromImageOptions);
		}
	}

	public void setConvertToImageOptions(ConvertToImageOptions convertToImageOptions)
	{
		if (convertToOptions != convertToImageOptions)
		{
			ConvertToImageOptions oldValue = this.convertToOptions;
			this.convertToOptions = convertToImageOptions;
			super.onPropertyChanged(convertToOptionsKey, oldValue, convertToImageOptions);
		}
	}

	public void setImage(RasterImage image)
	{
		// Passing the current image does nothing and raises no event.
		if (this.image != image)
		{
			releaseImage();

			if (image != null && !image.isDisposed())
			{
				// A loading image becomes current at once, but the bitmap stays empty until the
				// load-completed listener calls applyImage; a null or disposed image clears the
				// display.
				if (image.isLoading())
				{
					this.image = image;
					image.addLoadCompletedListener(asyncLoadListener);
				}
				else
				{
					applyImage(image);
				}
			}
			else
			{
				applyImage(null);
			}

			// Listeners are told right away, even while the image is still loading.
			onImageChanged(LeadEvent.getEmpty(this));

		}

	}

	@Override
	public void setImageBitmap(Bitmap bitmap)
	{
		// The current image is released, and possibly disposed, before the new bitmap is shown.
		releaseImage();

		try
		{
			// A recycled bitmap is treated like null and clears the display.
			if (bitmap != null && !bitmap.isRecycled())
			{
				super.setImageBitmap(bitmap);
				image = RasterImageConverter.convertFromBitmap(bitmap, convertFromOptions);
				image.addChangedListener(changedListener);
			}
			else
				super.setImageBitmap(null);
		}
		catch (Exception ex)
		{
			image = null;
			super.setImageBitmap(null);

			throw new RuntimeException(ex);
		}
		finally
		{

			// The resolution is reset to 96 on every path, whatever the bitmap held.
			setImageDpiX(dpiX);
			setImageDpiY(dpiY);

		}
	}

	@Override
	public String toString()
	{
		return "RasterImageViewer";
	}

	/**
	 * Rebuilds the image from the shown bitmap without touching the display; nothing happens when
	 * no bitmap is shown.
	 */
	public void updateImageFromBitmap()
	{
		if (getImageBitmap() != null)
		{
			// The previous image is released first, and the new image is registered for change
			// events.
			releaseImage();
			image = RasterImageConverter.convertFromBitmap(getImageBitmap(), convertFromOptions);
			image.addChangedListener(changedListener);
		}
	}

}
