package belvira.annotations.core;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** This class represents the text object which is the base class of most annotation objects that support text drawing such as the note and text pointer objects. */
public class AnnTextObject extends AnnRectangleObject
{
	//#region Fields

	private AnnHorizontalAlignment horizontalAlignment;
	/**
	 * Declared but never read by serialize or deserialize, so padding does not survive a save and
	 * reload.
	 */
	private AnnTextRotate textRotate;
	private AnnVerticalAlignment verticalAlignment;
	private AnnBrush textBackground;
	private AnnBrush textForeground;
	private AnnThickness padding;
	private String text;

	//#endregion

	//#region Constructors

	/** Creates a new instance of the annotation TextObject. */
	public AnnTextObject()
	{
		// Assign the TextObject unique identifier.
		this.setId(-12);

		// Set the default fill color.
		this.setFill(new AnnSolidColorBrush("transparent")); //$NON-NLS-1$

		// Set the default values for the TextObject properties.
		text = "BELVIRA"; //$NON-NLS-1$
		// These defaults are what a fresh instance serializes with; the rollup subclass overrides
		// both alignments to CENTER after this constructor runs.
		horizontalAlignment = AnnHorizontalAlignment.LEFT;
		textRotate = AnnTextRotate.ROTATE_0;
		verticalAlignment = AnnVerticalAlignment.TOP;
		textBackground = new AnnSolidColorBrush("transparent"); //$NON-NLS-1$
		textForeground = new AnnSolidColorBrush("red"); //$NON-NLS-1$
		// Kept non-null from construction, since clone calls getPadding().clone() without a null
		// check.
		padding = new AnnThickness(0, 0, 0, 0);
	}

	//#endregion

	//#region Overrides

	/** Creates a new annotation object that is a copy of the current instance.
	 *  @return A new object that is a copy of this instance.
	 */
	@Override
	public AnnObject clone()
	{
		AnnTextObject pClone = null;
		// The base clone is expected to build the copy through create(), so the runtime type
		// matches this class; any other type yields null.
		AnnObject pObj = super.clone();

		if (pObj instanceof AnnTextObject)
		{
			pClone = (AnnTextObject)pObj;
		}
		else
		{
			pClone = null;
		}
	  if (pClone != null)
	  {
			// Copying through the setters raises property-changed events on the clone, and a
			// listener that cancels leaves the clone with its constructor default.
			pClone.setText(this.getText());
			pClone.setTextRotate(this.getTextRotate());
			pClone.setHorizontalAlignment(this.getHorizontalAlignment());
			pClone.setVerticalAlignment(this.getVerticalAlignment());
			// Brushes may be null after deserialize; null is left as the clone's constructor
			// default instead of being copied.
			if (this.getTextBackground() != null)
				pClone.setTextBackground(this.getTextBackground().clone());
			if (this.getTextForeground() != null)
				pClone.setTextForeground(this.getTextForeground().clone());
			// Padding is deep-copied so the clone and the original never share one mutable
			// thickness.
			pClone.setPadding(this.getPadding().clone());
	  }

		return pClone;
	}

	/** Creates a new instance of this object type.
	 *  @return The created the object.
	 */
	@Override
	protected AnnObject create()
	{
		return new AnnTextObject();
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

		// Base properties are read first so this element order matches serialize.
		text = AnnXmlHelper.readStringElement(pDocument, "Text", pNode); //$NON-NLS-1$
		// The enum name is parsed to its int value and mapped back; an unmatched value makes
		// forValue return null, and serialize would then fail on getValue().
		textRotate = AnnTextRotate.forValue(Utils.enumParse(AnnTextRotate.class, AnnXmlHelper.readStringElement(pDocument, "TextRotate", pNode))); //$NON-NLS-1$
		horizontalAlignment = AnnHorizontalAlignment.forValue(Utils.enumParse(AnnHorizontalAlignment.class, AnnXmlHelper.readStringElement(pDocument, "HorizontalAlignment", pNode))); //$NON-NLS-1$
		verticalAlignment = AnnVerticalAlignment.forValue(Utils.enumParse(AnnVerticalAlignment.class, AnnXmlHelper.readStringElement(pDocument, "VerticalAlignment", pNode))); //$NON-NLS-1$
		// Element names here must match those written in serialize or a round trip loses the
		// brush.
		textBackground = AnnXmlHelper.readBrushElement(pDocument, "Background", pNode); //$NON-NLS-1$
		textForeground = AnnXmlHelper.readBrushElement(pDocument, "Foreground", pNode); //$NON-NLS-1$
	}

	/** Gets the friendly name of the annotation object.
	 *  @return The friendly name of the object.
	 */
	@Override
	public String getFriendlyName()
	{
		return "Text"; //$NON-NLS-1$
	}

	/** Indicates whether this object supports a fill.
	 *  @return Always true.
	 */
	@Override
	public boolean getSupportsFill()
	{
		return true;
	}

	/** Indicates whether this object supports a font.
	 *  @return Always true.
	 */
	@Override
	public boolean getSupportsFont()
	{
		return true;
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

		AnnXmlHelper.writeStringElement(pDocument, "Text", pNode, text); //$NON-NLS-1$
		// These calls dereference each enum field, so a null alignment or rotation throws here.
		AnnXmlHelper.writeStringElement(pDocument, "TextRotate", pNode, Utils.enumToString(AnnTextRotate.class, textRotate.getValue())); //$NON-NLS-1$
		AnnXmlHelper.writeStringElement(pDocument, "HorizontalAlignment", pNode, Utils.enumToString(AnnHorizontalAlignment.class, horizontalAlignment.getValue())); //$NON-NLS-1$
		AnnXmlHelper.writeStringElement(pDocument, "VerticalAlignment", pNode, Utils.enumToString(AnnVerticalAlignment.class, verticalAlignment.getValue())); //$NON-NLS-1$
		AnnXmlHelper.writeBrushElement(pDocument, "Background", pNode, textBackground); //$NON-NLS-1$
		AnnXmlHelper.writeBrushElement(pDocument, "Foreground", pNode, textForeground); //$NON-NLS-1$
	}

	//#endregion

	//#region Public Properties

	/** The horizontal alignment of the text, with respect to the bounding rectangle.  Default is {@link AnnHorizontalAlignment#LEFT}. */
	public AnnHorizontalAlignment getHorizontalAlignment()
	{
		return horizontalAlignment;
	}

	/** Padding values on the outside of the text where the bounding rectangle of the annotation object begins. */
	public AnnThickness getPadding()
	{
		return padding;
	}

	/** The text to display. */
	public String getText()
	{
		return text;
	}

	/** The brush to draw the text background. */
	public AnnBrush getTextBackground()
	{
		return textBackground;
	}

	/** The brush to draw the text foreground. */
	public AnnBrush getTextForeground()
	{
		return textForeground;
	}

	/** The rotation of the text. */
	public AnnTextRotate getTextRotate()
	{
		return textRotate;
	}

	/** The vertical alignment of the text, with respect to the bounding rectangle.  Default is {@link AnnVerticalAlignment#TOP}. */
	public AnnVerticalAlignment getVerticalAlignment()
	{
		return verticalAlignment;
	}

	/** The horizontal alignment of the text, with respect to the bounding rectangle.  Default is {@link AnnHorizontalAlignment#LEFT}. */
	public void setHorizontalAlignment(AnnHorizontalAlignment value)
	{
		// Enums compare by identity, so an equal value raises no events.
		if (horizontalAlignment != value)
		{
			AnnPropertyChangedEvent pEvent = new AnnPropertyChangedEvent(this, "HorizontalAlignment", PropertyChangedStatus.BEFORE, horizontalAlignment, value); //$NON-NLS-1$
			onPropertyChanged(pEvent);
			if (!pEvent.getCancel())
			{
				pEvent.setStatus(PropertyChangedStatus.AFTER);
				horizontalAlignment = value;
				onPropertyChanged(pEvent);
			}
		}
	}

	/** Padding values on the outside of the text where the bounding rectangle of the annotation object begins. */
	public void setPadding(AnnThickness value)
	{
		// Reference comparison: passing a different AnnThickness with equal values still raises
		// events and replaces the instance.
		if (padding != value)
		{
			// The event uses the name "Thickness", not "Padding"; listeners filtering on the name
			// must use this string.
			AnnPropertyChangedEvent pEvent = new AnnPropertyChangedEvent(this, "Thickness", PropertyChangedStatus.BEFORE, padding, value); //$NON-NLS-1$
			onPropertyChanged(pEvent);
			if (!pEvent.getCancel())
			{
				pEvent.setStatus(PropertyChangedStatus.AFTER);
				padding = value;
				onPropertyChanged(pEvent);
			}
		}
	}

	/** The text to display. */
	public void setText(String value)
	{
		// Throws if the current text is null, which can happen after deserialize; a null new value
		// is allowed and counts as a change.
		if (!text.equals(value))
		{
			// Listeners see BEFORE with old and new values and may cancel; only when not cancelled
			// is the field set and AFTER sent with the same event object.
			AnnPropertyChangedEvent pEvent = new AnnPropertyChangedEvent(this, "Text", PropertyChangedStatus.BEFORE, text, value); //$NON-NLS-1$
			onPropertyChanged(pEvent);
			if (!pEvent.getCancel())
			{
				pEvent.setStatus(PropertyChangedStatus.AFTER);
				text = value;
				onPropertyChanged(pEvent);
			}
		}
	}

	/** The brush to draw the text background. */
	public void setTextBackground(AnnBrush value)
	{
		// Brushes compare by reference, so an equal but separate brush still counts as a change.
		if (textBackground != value)
		{
			AnnPropertyChangedEvent pEvent = new AnnPropertyChangedEvent(this, "TextBackground", PropertyChangedStatus.BEFORE, textBackground, value); //$NON-NLS-1$
			onPropertyChanged(pEvent);
			if (!pEvent.getCancel())
			{
				pEvent.setStatus(PropertyChangedStatus.AFTER);
				textBackground = value;
				onPropertyChanged(pEvent);
			}
		}
	}

	/** The brush to draw the text foreground. */
	public void setTextForeground(AnnBrush value)
	{
		if (textForeground != value)
		{
			AnnPropertyChangedEvent pEvent = new AnnPropertyChangedEvent(this, "TextForeground", PropertyChangedStatus.BEFORE, textForeground, value); //$NON-NLS-1$
			onPropertyChanged(pEvent);
			if (!pEvent.getCancel())
			{
				pEvent.setStatus(PropertyChangedStatus.AFTER);
				textForeground = value;
				onPropertyChanged(pEvent);
			}
		}
	}

	/** The rotation of the text. */
	public void setTextRotate(AnnTextRotate value)
	{
		if (textRotate != value)
		{
			AnnPropertyChangedEvent pEvent = new AnnPropertyChangedEvent(this, "TextRotate", PropertyChangedStatus.BEFORE, textRotate, value); //$NON-NLS-1$
			onPropertyChanged(pEvent);
			if (!pEvent.getCancel())
			{
				pEvent.setStatus(PropertyChangedStatus.AFTER);
				textRotate = value;
				onPropertyChanged(pEvent);
			}
		}
	}

	/** The vertical alignment of the text, with respect to the bounding rectangle.  Default is {@link AnnVerticalAlignment#TOP}. */
	public void setVerticalAlignment(AnnVerticalAlignment value)
	{
		if (verticalAlignment != value)
		{
			AnnPropertyChangedEvent pEvent = new AnnPropertyChangedEvent(this, "VerticalAlignment", PropertyChangedStatus.BEFORE, verticalAlignment, value); //$NON-NLS-1$
			onPropertyChanged(pEvent);
			if (!pEvent.getCancel())
			{
				pEvent.setStatus(PropertyChangedStatus.AFTER);
				verticalAlignment = value;
				onPropertyChanged(pEvent);
			}
		}
	}

	//#endregion
}
