package belvira.annotations.core;

import belvira.LeadPointD;
import belvira.LeadRectD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** Represents the text pointer object: a text object with a pointer line to a pointer position. */
public class AnnTextPointerObject extends AnnTextObject
{
	//#region Fields

	private LeadPointD pointerPosition;
	/**
	 * When true, translate and scale leave the pointer position where it is.
	 */
	private boolean fixedPointer;

	//#endregion

	//#region Constructors

	/** Creates and initializes a new instance of the annotation TextPointerObject. */
	public AnnTextPointerObject()
	{
		// Assign the TextPointerObject unique identifier.
		setId(-14);

		// An empty point is treated specially by translate, which replaces it instead of
		// offsetting it.
		pointerPosition = LeadPointD.getEmpty();
		fixedPointer = false;
	}

	//#endregion

	//#region Overrides

	/** Creates a new annotation object that is a copy of the current instance.
	 *  @return A new object that is a copy of this instance.
	 */
   @Override
   public AnnObject clone()
	{
		// The cast is unchecked, and the null check covers the parent returning null for a
		// mismatched type.
		AnnTextPointerObject pClone = (AnnTextPointerObject)super.clone();

		if (pClone != null)
		{
			// Deep copy, since translate mutates pointerPosition in place and a shared point would
			// move both objects.
			pClone.pointerPosition = pointerPosition.clone();
			pClone.fixedPointer = fixedPointer;
		}

	   return pClone;
	}

	/** Creates a new instance of this object type.
	 *  @return The new object.
	 */
	@Override
	protected AnnObject create()
	{
		return new AnnTextPointerObject();
	}

	/** Deserializes the object from an Xml document.
	 *  @param pOptions An object that contains parameters to be used when deserializing the annotation object.
	 *  @param pNode The element to deserialize the object from.
	 *  @param pDocument The Xml document to deserialize the object from.
	 */
	@Override
	public void deserialize(AnnDeserializeOptions pOptions, Node pNode, Document pDocument)
	{
		super.deserialize(pOptions, pNode, pDocument);
		// Read after the base fields, mirroring the write order in serialize.
		pointerPosition = AnnXmlHelper.readPointElement(pDocument, "PointerPosition", pNode); //$NON-NLS-1$
		fixedPointer = AnnXmlHelper.readBooleanElement(pDocument, "FixedPointer", pNode); //$NON-NLS-1$
	}

	/** Gets the bounding rectangle of the object, extended to include the pointer position.
	 *  @return A structure that represents the bounding rectangle of the annotation object.
	 */
	@Override
	protected LeadRectD getBoundingRectangle()
	{
		LeadRectD rc = super.getBoundingRectangle();
		// A tiny rectangle at the pointer makes union include the pointer position, which a
		// zero-size rectangle might not extend.
		rc.union(new LeadRectD(getPointerPosition().getX(), getPointerPosition().getY(), 0.00001, 0.00001));
		return rc;
	}

	/** Indicates whether the pointer position stays in place when the object is translated or scaled.
	 * The default is false, meaning the pointer position moves along with the object.
	 */
	public boolean getFixedPointer()
	{
		return fixedPointer;
	}

	/** Gets the friendly name of the annotation object.
	 *  @return The friendly name of the object.
	 */
	@Override
	public String getFriendlyName()
	{
		return "Text Pointer"; //$NON-NLS-1$
	}

	/** The location the pointer line points to.
	 * Unless the pointer is fixed, it moves along when the object is translated or scaled.
	 * The default is an empty {@link LeadPointD} structure.
	 */
	public LeadPointD getPointerPosition()
	{
		return pointerPosition;
	}

	/** Retrieves a value indicating whether a point hits the object or the pointer line.
	 *  @param pPoint The point to test for.
	 *  @param dHitTestBuffer Hit test buffer.
	 *  @return True if the point hits the object, false otherwise.
	 */
   @Override
   public boolean hitTest(LeadPointD pPoint, double dHitTestBuffer)
	{
		boolean bResult = super.hitTest(pPoint, dHitTestBuffer);
		if (bResult)
		{
			// Redundant reassignment; a hit on the body already decides the result.
			bResult = true;
		} else
		{
			// See if the point is on the pointer line
			if (getPoints().size() > 0)
			{
				LeadPointD[] pCurrPoints = new LeadPointD[2];
				// The pointer line runs from the pointer position to the object point closest to it
				pCurrPoints[0] = getPointerPosition();
				// Start from the first point and keep the nearest; ties keep the earlier index.
				pCurrPoints[1] = getPoints().get(0);
				double dCurrDistance = Utils.distance(getPoints().get(0), pCurrPoints[0]);
				for (int i = 1; i < getPoints().size(); i++)
				{
					double dDistance = Utils.distance(getPoints().get(i), pCurrPoints[0]);
					if (dDistance < dCurrDistance)
					{
						dCurrDistance = dDistance;
						pCurrPoints[1] = getPoints().get(i);
					}
				}
				// The result depends only on the segment from the pointer to its nearest object
				// point.
				bResult = Utils.hitTestLine(pCurrPoints[0], pCurrPoints[1], pPoint, dHitTestBuffer, true);
			}
		}
		return bResult;
	}

	/** Scales the object and, unless the pointer is fixed, the pointer position.
	 *  @param dX The value for scaling the object in the X direction.
	 *  @param dY The value for scaling the object in the Y direction.
	 *  @param pCenter The scale center.
	 */
	@Override
	public void scale(double dX, double dY, LeadPointD pCenter)
	{
		super.scale(dX, dY, pCenter);
		if (!getFixedPointer())
		{
			// Scaling goes through the setter, which replaces the point instead of mutating it.
			setPointerPosition(AnnTransformer.scalePointAt(getPointerPosition(), dX, dY, pCenter.getX(), pCenter.getY()));
		}
	}

	/** Serializes the object to an Xml document.
	 *  @param pOptions An object that contains parameters to be used when serializing the annotation object.
	 *  @param pNode An object representing the element to serialize the object to.
	 *  @param pDocument The Xml document to serialize the object to.
	 */
	@Override
	public void serialize(AnnSerializeOptions pOptions, Node pNode, Document pDocument)
	{
		super.serialize(pOptions, pNode, pDocument);
		AnnXmlHelper.writePointElement(pDocument, "PointerPosition", pNode, pointerPosition); //$NON-NLS-1$
		AnnXmlHelper.writeBooleanElement(pDocument, "FixedPointer", pNode, fixedPointer); //$NON-NLS-1$
	}

	/** Indicates whether the pointer position stays in place when the object is translated or scaled.
	 * The default is false, meaning the pointer position moves along with the object.
	 */
	public void setFixedPointer(boolean value)
	{
		if (fixedPointer != value)
		{
			AnnPropertyChangedEvent pEvent = new AnnPropertyChangedEvent(this, "FixedPointer", PropertyChangedStatus.BEFORE, fixedPointer, value); //$NON-NLS-1$
			onPropertyChanged(pEvent);
			if (!pEvent.getCancel())
			{
				pEvent.setStatus(PropertyChangedStatus.AFTER);
				fixedPointer = value;
				onPropertyChanged(pEvent);
			}
		}
	}

	/** The location the pointer line points to.
	 * Unless the pointer is fixed, it moves along when the object is translated or scaled.
	 * The default is an empty {@link LeadPointD} structure.
	 */
	public void setPointerPosition(final LeadPointD value)
	{
		// The caller's point is stored without a copy, so translate later mutates the caller's
		// instance in place.
		pointerPosition = value;
	}

	/** Applies the translate transform to points of the object.
	 *  @param dX The value for translating the object in the X direction.
	 *  @param dY The value for translating the object in the Y direction.
	 */
	@Override
	public void translate(double dX, double dY)
	{
		super.translate(dX, dY);
		if (!getFixedPointer())
		{
			// An empty pointer becomes the translation delta itself, as if the empty point were
			// the origin.
			if (!pointerPosition.isEmpty())
			{
				// Mutated in place; any holder of this reference, such as a caller of
				// getPointerPosition, sees the change.
				pointerPosition.setX(pointerPosition.getX() + dX);
				pointerPosition.setY(pointerPosition.getY() + dY);
			} else
				pointerPosition = new LeadPointD(dX, dY);
		}
	}

	//#endregion
}
