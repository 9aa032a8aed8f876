package belvira.annotations.core;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** This class represents the text rollup object which implements rectangular note that can be expanded or collapsed by the user on-canvas. */
public class AnnTextRollupObject extends AnnNoteObject
{
	//#region Fields

	private boolean expanded;

	//#endregion

	//#region Constructors

	public AnnTextRollupObject()
	{
		// Assigned again below; both assignments set the same value.
		expanded = true;
		// Assign the TextRollupObject unique identifier.
		setId(-13);

		// Set the object defaults.
		expanded = true;
		// These go through the setters, so property-changed events fire during construction; they
		// override the LEFT/TOP defaults of the text object.
		setHorizontalAlignment(AnnHorizontalAlignment.CENTER);
		setVerticalAlignment(AnnVerticalAlignment.CENTER);
	}

	//#endregion

	//#region Overrides

	/** Creates a new annotation object that is a copy of the current instance.
	 *  @return A new object that is a copy of this instance.
	 */
   @Override
   public AnnObject clone()
	{
		AnnTextRollupObject pClone = (AnnTextRollupObject)super.clone();
		if (pClone != null)
		{
			// Set on the field directly, so copying the expanded state raises no event.
			pClone.expanded = this.expanded;
		}
		return pClone;
	}

	/** Creates a new instance of this object type.
	 *  @return The created the object.
	 */
	@Override
	protected AnnObject create()
	{
		return new AnnTextRollupObject();
	}

	/** Deserializes the object from an Xml document.
	 *  @param pOptions Parameters to be used when deserializing the annotation object.
	 *  @param pNode The node to deserialize the object from
	 *  @param pDocument The Xml document
	 */
	@Override
	public void deserialize(AnnDeserializeOptions pOptions, Node pNode, Document pDocument)
	{
		super.deserialize(pOptions, pNode, pDocument);
		// Read after all base note and text fields, matching the write order in serialize.
		expanded = AnnXmlHelper.readBooleanElement(pDocument, "Expanded", pNode); //$NON-NLS-1$
	}

	/** Indicates whether the item is expanded or contracted. */
	public boolean getExpanded()
	{
		return expanded;
	}

	/** Gets the friendly name of the annotation object.
	 *  @return The friendly name of the object.
	 */
	@Override
	public String getFriendlyName()
	{
		return "Text Rollup"; //$NON-NLS-1$
	}

	/** Serializes the object to an Xml document.
	 *  @param pOptions Parameters to be used when serializing the annotation object.
	 *  @param pNode The node to serialize the object to
	 *  @param pDocument The Xml document
	 */
	@Override
	public void serialize(AnnSerializeOptions pOptions, Node pNode, Document pDocument)
	{
		super.serialize(pOptions, pNode, pDocument);
		AnnXmlHelper.writeBooleanElement(pDocument, "Expanded", pNode, expanded); //$NON-NLS-1$
	}

	/** Indicates whether the item is expanded or contracted. */
	public void setExpanded(boolean value)
	{
		if (expanded != value)
		{
			AnnPropertyChangedEvent pEvent = new AnnPropertyChangedEvent(this, "Expanded", PropertyChangedStatus.BEFORE, expanded, value); //$NON-NLS-1$
			onPropertyChanged(pEvent);
			if (!pEvent.getCancel())
			{
				pEvent.setStatus(PropertyChangedStatus.AFTER);
				expanded = value;
				onPropertyChanged(pEvent);
			}
		}
	}

	//#endregion
}
