/*
 * Keeps a list of kernel bitmap handles, one per page, plus the index of the current page and a
 * cached copy of that page's header fields. Every getter reads the cache, so code that changes a
 * page natively must call updateCurrentBitmapHandle; setPage and changeViewPerspective do so
 * themselves. Pages are added by copying into newly allocated handles, a kernel bitmap list
 * mirrors the pages once requested, and an optional region selects pixels of the current page.
 * dispose frees all of it, and onChanged notifies listeners only while events are enabled.
 */
package belvira;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * An image of one or more pages. Each page is a kernel bitmap handle ({@link ltkrn}) owned by the
 * image and freed by {@link #dispose()}. The size, depth, resolution, order and view perspective
 * of the current page are read from the kernel when the page is set and when
 * {@link #updateCurrentBitmapHandle()} is called after native code changed the bitmap.
 */
public class RasterImage
{
	/**
	 * One kernel instance per image, used for every native call on its pages.
	 */
	private final ltkrn _kernel = new ltkrn();
	/**
	 * Handles owned by this image; index 0 is page 1.
	 */
	private final ArrayList<Integer> _pages = new ArrayList<Integer>();
	/**
	 * Zero-based index into _pages, while setPage takes one-based numbers.
	 */
	private int _page;
	/**
	 * 0 means no list has been built yet; getBitmapList builds it lazily, and addPage keeps it in
	 * step once it exists.
	 */
	private int _bitmapList;

	// fields of the current page, as last read from the kernel
	private int _width;
	private int _height;
	private int _bitsPerPixel;
	private int _order;
	private int _viewPerspective;
	private int _xResolution;
	private int _yResolution;
	/**
	 * Bit set tested by getSigned and the memory, compression and tiling getters.
	 */
	private int _flags;

	/**
	 * Null means no region; getRegion and getRegionBounds then return empty results.
	 */
	private RasterRegion _region;
	private boolean _disposed;
	/**
	 * Starts enabled; disableEvents only silences onChanged, and listeners stay registered.
	 */
	private boolean _eventsEnabled = true;
	private final ArrayList<RasterImageChangedListener> _changedListeners = new ArrayList<RasterImageChangedListener>();
	private final ArrayList<AsyncLoadCompletedListener> _loadCompletedListeners = new ArrayList<AsyncLoadCompletedListener>();

	private RasterImage(int bitmap)
	{
		// The page must be in the list before the cache is filled, because
		// updateCurrentBitmapHandle reads page _page.
		_pages.add(bitmap);
		_page = 0;
		updateCurrentBitmapHandle();
	}

	/**
	 * Creates an image that takes over the data of a bitmap handle. The caller keeps the handle
	 * structure and frees it with FreeBitmapHandle; the data then belongs to the image.
	 * @param bitmap The kernel bitmap handle.
	 * @return The new image.
	 */
	public static RasterImage createFromBitmapHandle(int bitmap)
	{
		return createFromBitmapHandle(bitmap, false);
	}

	/**
	 * Creates an image from a bitmap handle.
	 * @param bitmap The kernel bitmap handle; the caller keeps it and frees it.
	 * @param copyData true to copy the data, leaving the handle its own; false to take the data over.
	 * @return The new image.
	 */
	public static RasterImage createFromBitmapHandle(int bitmap, boolean copyData)
	{
		ltkrn kernel = new ltkrn();
		// A new handle is allocated, so the image never holds the caller's handle itself.
		int own = kernel.AllocBitmapHandle();
		// copyData picks a full data copy or a transfer of the data into the new handle; both pass
		// the size of the handle structure.
		int ret = copyData ? kernel.CopyBitmap(own, bitmap, kernel.BITMAPHANDLE_getSizeOf())
				: kernel.CopyBitmapHandle(own, bitmap, kernel.BITMAPHANDLE_getSizeOf());
		// On failure the new handle is freed before the exception is thrown.
		if (ret < L_ERROR.SUCCESS.getValue())
		{
			kernel.FreeBitmapHandle(own);
			RasterException.checkErrorCode(ret);
		}
		return new RasterImage(own);
	}

	/**
	 * Gets the kernel bitmap handle of the current page (owned by the image).
	 */
	public int getCurrentBitmapHandle()
	{
		return _pages.get(_page);
	}

	/**
	 * Reads the current page's fields again from the kernel, after native code changed the bitmap.
	 */
	public void updateCurrentBitmapHandle()
	{
		// Each field is read separately from the handle, so the cache matches the handle only as
		// of this call.
		int bitmap = getCurrentBitmapHandle();
		_width = _kernel.BITMAPHANDLE_getWidth(bitmap);
		_height = _kernel.BITMAPHANDLE_getHeight(bitmap);
		_bitsPerPixel = _kernel.BITMAPHANDLE_getBitsPerPixel(bitmap);
		_order = _kernel.BITMAPHANDLE_getOrder(bitmap);
		_viewPerspective = _kernel.BITMAPHANDLE_getViewPerspective(bitmap);
		_xResolution = _kernel.BITMAPHANDLE_getXResolution(bitmap);
		_yResolution = _kernel.BITMAPHANDLE_getYResolution(bitmap);
		_flags = _kernel.BITMAPHANDLE_getFlags(bitmap);
	}

	public int getImageWidth()
	{
		return _width;
	}

	public int getImageHeight()
	{
		return _height;
	}

	public int getBitsPerPixel()
	{
		return _bitsPerPixel;
	}

	public RasterByteOrder getOrder()
	{
		// An order value that the enum does not declare comes back as null.
		return RasterByteOrder.forValue(_order);
	}

	public int getXResolution()
	{
		return _xResolution;
	}

	public int getYResolution()
	{
		return _yResolution;
	}

	public RasterViewPerspective getViewPerspective()
	{
		return RasterViewPerspective.forValue(_viewPerspective);
	}

	/**
	 * Records that the current page's data is now in the given view perspective.
	 */
	public void changeViewPerspective(RasterViewPerspective viewPerspective)
	{
		// The kernel field is written first and the cache is reread after, so getViewPerspective
		// returns the new value.
		_kernel.BITMAPHANDLE_setViewPerspective(getCurrentBitmapHandle(), viewPerspective.getValue());
		updateCurrentBitmapHandle();
	}

	public boolean getSigned()
	{
		// Each flag getter tests one bit of the cached flags, so it reflects the state as of the
		// last refresh.
		return (_flags & ltkrn.BITMAP_SIGNED) != 0;
	}

	public boolean isConventionalMemory()
	{
		return (_flags & ltkrn.BITMAP_CONVENTIONAL_MEMORY) != 0;
	}

	public boolean isDiskMemory()
	{
		return (_flags & ltkrn.BITMAP_DISK_MEMORY) != 0;
	}

	public boolean isCompressed()
	{
		return (_flags & ltkrn.BITMAP_COMPRESSED) != 0;
	}

	public boolean isSuperCompressed()
	{
		return (_flags & ltkrn.BITMAP_SUPER_COMPRESSED) != 0;
	}

	public boolean isTiled()
	{
		return (_flags & ltkrn.BITMAP_TILED) != 0;
	}

	// pages

	public int getPageCount()
	{
		return _pages.size();
	}

	/**
	 * Makes a page current.
	 * @param page The page number, 1 to getPageCount().
	 */
	public void setPage(int page)
	{
		// One-based: for a 3-page image, setPage(3) selects index 2 and setPage(0) throws.
		if (page < 1 || page > _pages.size())
			throw new IllegalArgumentException("page");
		_page = page - 1;
		updateCurrentBitmapHandle();
	}

	/**
	 * Appends a copy of the current page of another image as the last page.
	 */
	public void addPage(RasterImage image)
	{
		// Copying into a new handle leaves the other image its own page, so either image can be
		// disposed without affecting the other.
		int bitmap = _kernel.AllocBitmapHandle();
		int ret = _kernel.CopyBitmap(bitmap, image.getCurrentBitmapHandle(), _kernel.BITMAPHANDLE_getSizeOf());
		if (ret < L_ERROR.SUCCESS.getValue())
		{
			_kernel.FreeBitmapHandle(bitmap);
			RasterException.checkErrorCode(ret);
		}
		_pages.add(bitmap);
		// A list built earlier is extended too, using the same -1 position that getBitmapList
		// uses, so the list stays in page order.
		if (_bitmapList != 0)
			_kernel.InsertBitmapListItem(_bitmapList, -1, bitmap);
	}

	/**
	 * Gets a kernel bitmap list naming the pages, in order (made on first use, owned by the image).
	 */
	public int getBitmapList()
	{
		// Built once from all the current pages; later addPage calls extend it.
		if (_bitmapList == 0)
		{
			// One-element array that serves as an out parameter for the new list.
			int[] list = new int[1];
			RasterException.checkErrorCode(_kernel.CreateBitmapList(list));
			_bitmapList = list[0];
			for (int bitmap : _pages)
				_kernel.InsertBitmapListItem(_bitmapList, -1, bitmap);
		}
		return _bitmapList;
	}

	// region

	public boolean hasRegion()
	{
		return _region != null;
	}

	/**
	 * Replaces (SET) the region with the pixels of the current page that have the given colour
	 * (alpha ignored).
	 */
	public void addColorToRegion(RasterColor color, RasterRegionCombineMode combineMode)
	{
		Bitmap[] bitmaps = new Bitmap[1];
		// The page is converted to an Android Bitmap only to read its pixels; the Bitmap is
		// recycled as soon as they are copied.
		RasterException.checkErrorCode(_kernel.ConvertToBitmap(getCurrentBitmapHandle(), bitmaps, 0));
		int width = bitmaps[0].getWidth(), height = bitmaps[0].getHeight();
		// width * height ints, so a 1000 by 1000 page needs a 4 MB array here.
		int[] pixels = new int[width * height];
		bitmaps[0].getPixels(pixels, 0, width, 0, 0, width, height);
		bitmaps[0].recycle();
		// Packed as 0xRRGGBB, the reverse of RasterColor.toRgb, to match how Android's pixel ints
		// place red in bits 16-23; red (255, 0, 0) becomes 0xFF0000.
		int rgb = (color.getR() << 16) | (color.getG() << 8) | color.getB();
		_region = RasterRegion.fromColor(pixels, width, height, rgb);
	}

	/**
	 * Gets the bounds of the region in image pixels.
	 * @param xform Must be null: regions are kept in image pixel coordinates only.
	 */
	public LeadRect getRegionBounds(Object xform)
	{
		checkXForm(xform);
		// With no region the result is an empty rectangle, not null.
		return _region != null ? _region.getBounds() : LeadRect.getEmpty();
	}

	/**
	 * Gets a copy of the region (empty if the image has none).
	 * @param xform Must be null: regions are kept in image pixel coordinates only.
	 */
	public RasterRegion getRegion(Object xform)
	{
		checkXForm(xform);
		// A clone, so callers can change the result without touching the image's region.
		return _region != null ? _region.clone() : new RasterRegion();
	}

	/**
	 * Removes the region from the image and returns it as an internal region handle (0 if the
	 * image had no region).
	 */
	public int getAndClearRasterRegionInternal()
	{
		if (_region == null)
			return 0;
		// The region is converted before the field is cleared, so a failing conversion leaves the
		// region in place.
		int handle = RasterRegion.toInternalHandle(_region);
		_region = null;
		return handle;
	}

	private static void checkXForm(Object xform)
	{
		// Any non-null transform is refused; there is no conversion to apply.
		if (xform != null)
			throw new UnsupportedOperationException("xform");
	}

	// events

	public void addChangedListener(RasterImageChangedListener listener)
	{
		// Duplicates are ignored, so a listener is called once per event however often it is
		// added.
		if (!_changedListeners.contains(listener))
			_changedListeners.add(listener);
	}

	public void removeChangedListener(RasterImageChangedListener listener)
	{
		// Removing a listener that was never added does nothing.
		_changedListeners.remove(listener);
	}

	public void addLoadCompletedListener(AsyncLoadCompletedListener listener)
	{
		if (!_loadCompletedListeners.contains(listener))
			_loadCompletedListeners.add(listener);
	}

	public void removeLoadCompletedListener(AsyncLoadCompletedListener listener)
	{
		_loadCompletedListeners.remove(listener);
	}

	public void disableEvents()
	{
		_eventsEnabled = false;
	}

	public void enableEvents()
	{
		_eventsEnabled = true;
	}

	/**
	 * Tells the changed listeners what changed, unless events are disabled.
	 */
	public void onChanged(RasterImageChangedEvent event)
	{
		if (!_eventsEnabled)
			return;
		// Iterates over a copy, so a listener may add or remove listeners during the call without
		// disturbing the loop.
		for (RasterImageChangedListener listener : new ArrayList<RasterImageChangedListener>(_changedListeners))
			listener.onImageChangedAlert(event);
	}

	/**
	 * Tells whether the image is still being loaded asynchronously (the load-completed listeners
	 * are told when it ends). Images here are made from bitmap handles and are complete at once,
	 * so this is always false.
	 */
	public boolean isLoading()
	{
		return false;
	}

	// lifetime

	public boolean isDisposed()
	{
		return _disposed;
	}

	/**
	 * Frees every page and the bitmap list; the image can't be used afterwards.
	 */
	public void dispose()
	{
		// A second dispose returns at once, so pages are never freed twice.
		if (_disposed)
			return;
		if (_bitmapList != 0)
		{
			// The list is destroyed before the page handles it names are freed.
			_kernel.DestroyBitmapList(_bitmapList);
			_bitmapList = 0;
		}
		for (int bitmap : _pages)
		{
			// Each page gets both calls, the data freed before the handle that was allocated for
			// it.
			_kernel.FreeBitmap(bitmap);
			_kernel.FreeBitmapHandle(bitmap);
		}
		_pages.clear();
		_region = null;
		// Listeners are dropped so a disposed image no longer holds references to them.
		_changedListeners.clear();
		_loadCompletedListeners.clear();
		_disposed = true;
	}
}
