/*
 * Reuses the rectangle object's geometry and changes only the id, the friendly name and what
 * create returns.
 */
package belvira.annotations.core;

/** An ellipse inscribed in a (rotatable) rectangle. */
public class AnnEllipseObject extends AnnRectangleObject
{
	public AnnEllipseObject()
	{
		setId(ELLIPSE_OBJECT_ID);
	}

	@Override
	protected AnnObject create()
	{
		return new AnnEllipseObject();
	}

	@Override
	public String getFriendlyName()
	{
		return "Ellipse";
	}
}
