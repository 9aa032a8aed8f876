/*
 * Stores where a picture comes from and what loading produced: the decoded bitmap, its size, and
 * the loaded and dirty flags. Each constructor sets one source and leaves the others null or -1;
 * the loader reads those fields and writes its results back through the setters.
 */
package belvira.annotations.core;

import android.content.res.Resources;
import android.graphics.Bitmap;

import java.io.InputStream;

/**
 * A picture drawn by annotation objects. It comes from base64 picture data, a file path (source),
 * an Android resource or a stream; the rendering engine decodes it in the background into the
 * internal bitmap. A new picture is dirty (not yet loaded) so the first draw starts the load.
 */
public class AnnPicture
{
	private String source;
	private String pictureData = null;
	private Resources resources = null;
	/**
	 * A value of -1 means no resource; the resource constructor replaces it.
	 */
	private int resourceId = -1;
	private InputStream stream = null;
	private Bitmap internalData = null;
	/**
	 * Both stay 0 for a picture that has not been measured yet.
	 */
	private double width = 0;
	private double height = 0;
	private boolean loaded = false;
	private boolean dirty = true;

	/** A picture loaded from a file path. */
	public AnnPicture(String source)
	{
		this.source = source;
	}

	/** A picture loaded from an Android drawable resource. */
	public AnnPicture(Resources resources, int resourceId)
	{
		this.resources = resources;
		this.resourceId = resourceId;
	}

	/** A picture decoded from a stream. */
	public AnnPicture(InputStream stream)
	{
		this.stream = stream;
	}

	public String getSource()
	{
		return source;
	}

	public void setSource(String value)
	{
		source = value;
		// A new path makes the old bitmap stale, so the picture is marked for reloading.
		dirty = true;
	}

	public String getPictureData()
	{
		return pictureData;
	}

	public void setPictureData(String value)
	{
		// Leaves dirty unchanged; only setSource marks the picture for reloading.
		pictureData = value;
	}

	public Resources getResources()
	{
		return resources;
	}

	public int getResourceId()
	{
		return resourceId;
	}

	public InputStream getStream()
	{
		return stream;
	}

	public Bitmap getInternalData()
	{
		return internalData;
	}

	public void setInternalData(Bitmap value)
	{
		// Holds the decoded result; it is null until a load stores one.
		internalData = value;
	}

	/** Width in container units, set once the picture is loaded. */
	public double getWidth()
	{
		return width;
	}

	public void setWidth(double value)
	{
		width = value;
	}

	public double getHeight()
	{
		return height;
	}

	public void setHeight(double value)
	{
		height = value;
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void setLoaded(boolean value)
	{
		loaded = value;
	}

	public boolean isDirty()
	{
		return dirty;
	}

	public void setDirty(boolean value)
	{
		dirty = value;
	}
}
