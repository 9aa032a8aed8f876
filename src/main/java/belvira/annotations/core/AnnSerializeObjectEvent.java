/*
 * Hands a listener the type name that failed, the error and a candidate object. The listener may
 * replace that object through setAnnObject or set the skip flag, which starts false; the loader
 * that raised the event reads both back.
 */
package belvira.annotations.core;

import belvira.LeadEvent;

/**
 * An object that could not be loaded from XML: the type name read and the error. A listener may
 * supply an object to use instead, or ask to skip it.
 */
public class AnnSerializeObjectEvent extends LeadEvent
{
	private static final long serialVersionUID = 1L;

	private final String typeName;
	private final RuntimeException error;
	/**
	 * Not final, unlike the type name and error, because a listener may swap it.
	 */
	private AnnObject annObject;
	private boolean skipObject;

	public AnnSerializeObjectEvent(Object source, String typeName, AnnObject annObject, RuntimeException error)
	{
		super(source);
		this.typeName = typeName;
		this.annObject = annObject;
		this.error = error;
		this.skipObject = false;
	}

	public String getTypeName()
	{
		return typeName;
	}

	public RuntimeException getError()
	{
		return error;
	}

	public AnnObject getAnnObject()
	{
		return annObject;
	}

	public void setAnnObject(AnnObject value)
	{
		annObject = value;
	}

	public boolean getSkipObject()
	{
		return skipObject;
	}

	public void setSkipObject(boolean value)
	{
		skipObject = value;
	}
}
