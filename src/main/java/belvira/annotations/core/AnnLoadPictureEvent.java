/*
 * Reports the outcome of loading one picture, together with the object and container it belongs to
 * and any error.
 */
package belvira.annotations.core;

import belvira.LeadEvent;

/** The end of a picture load for an object of a container; the error is null on success. */
public class AnnLoadPictureEvent extends LeadEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * All fields are final, so listeners see the values exactly as constructed.
	 */
	private final AnnPicture picture;
	private final AnnObject object;
	private final AnnContainer container;
	private final Exception error;

	/**
	 * The picture, object and container are stored as passed; nothing is checked here.
	 */
	public AnnLoadPictureEvent(Object source, AnnPicture picture, AnnObject object, AnnContainer container, Exception error)
	{
		super(source);
		this.picture = picture;
		this.object = object;
		this.container = container;
		this.error = error;
	}

	public AnnPicture getPicture()
	{
		return picture;
	}

	public AnnObject getObject()
	{
		return object;
	}

	public AnnContainer getContainer()
	{
		return container;
	}

	public Exception getError()
	{
		return error;
	}
}
