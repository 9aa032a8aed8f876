/*
 * Converts annotation values (booleans, numbers, strings, colors, brushes, strokes, fonts, points,
 * sizes, labels, media, pictures and Base64 data) to and from W3C DOM XML elements through static
 * read and write pairs. Each writer builds a named element under a given parent. The matching
 * reader finds that element again, mostly as a direct child of the parent, and rebuilds the value.
 * Most readers fall back to readStringElement, which trims the element's text. Composite writers
 * such as strokes, fonts and labels nest simple elements, and their readers walk the same nesting
 * back down by element name, so child order is not needed when reading. Missing elements usually
 * read as an empty string, zero, NaN or null rather than failing.
 */
package belvira.annotations.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadSizeD;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * $APILEVEL$ This class consists of helper routines for saving and loading annotations to and from XML
 */
public final class AnnXmlHelper
{
	/**
	 * Element and type names used as XML tags by the annotation serializer. Several share a tag
	 * text: ANN_CONTAINER_SIZE and SIZE are both "Size", and ANN_CONTAINER_OFFSET and OFFSET are
	 * both "Offset".
	 */
	public static final String ANN_VERSION_TYPE = "Version";

	public static final String  ANN_ANNOTATIONS_TYPE = "Annotations";
	public static final String  ANN_CONTAINER_TYPE = "Container"; 
	public static final String  ANN_CHILDREN_TYPE = "Objects";
	public static final String  ANN_OBJECT_TYPE = "Object";
	public static final String  ANN_CONTAINER_SIZE = "Size";
	public static final String  ANN_CONTAINER_OFFSET = "Offset";
	public static final String  ANN_SOLID_COLOR_BRUSH_TYPE = "SolidColorBrush";
	public static final String  ANN_STROKE_TYPE = "Stroke";
	public static final String  ANN_CONTAINER_USER_DATA = "UserData";
	public static final String  ANN_LABELS_TYPE = "Labels";
	public static final String  ANN_LABEL_TYPE = "Label";
	public static final String  ANN_CONTAINER_PAGE_NUMBER_TYPE = "PageNumber";
	public static final String  ANN_CALIBRATION_SCALE = "CalibrationScale";
	public static final String  ANN_THICKNESS_TYPE = "Thickness";
	public static final String  LEAD_POINT_TYPE = "Point";
	public static final String  LEAD_POINTS_TYPE = "Points";
							
	/**
	 * Tag names for individual annotation properties. TYPE is special, because readStringElement
	 * and writeStringElement rewrite package names in its text.
	 */
	public static final String TYPE = "ObjectType";
	public static final String OBJECT_ID = "ObjectId";
	public static final String COLOR = "Color";
	public static final String KEY = "Key";
	public static final String MEDIA = "Media";
	public static final String PICTURE = "Picture";
	public static final String HYPERLINK = "Hyperlink";
	public static final String WIDTH = "Width";
	public static final String HEIGHT = "Height";
	public static final String TEXT_DECORATION = "TextDecoration";
	public static final String SHADOW_BORDER_WIDTH = "ShadowBorderWidth";
	public static final String X = "X";
	public static final String Y = "Y";
	public static final String EXPANDED = "Expanded";	
	public static final String PASSWORD = "Password";
	public static final String ORIGINAL_POSITION = "OriginalPosition";
	public static final String FAMILY_NAME = "FamilyName";
	public static final String STYLE = "Style";
	public static final String WEIGHT = "Weight";
	public static final String STRETCH = "Stretch";
	public static final String RUBBER_STAMP_TYPE = "RubberStampType";
	public static final String TEXT = "Text";
	public static final String MEASUREMENT_UNIT = "MeasurementUnit";
	public static final String SIZE = "Size";
	public static final String OFFSET = "Offset";
	public static final String FONT = "Font";
	public static final String TEXT_BACKGROUND = "Background";
	public static final String TEXT_FOREGROUND = "Foreground";
	public static final String IS_VISIBLE = "IsVisible";
	public static final String IS_LOCKED = "IsLocked";
	public static final String IS_SELECTED = "IsSelected";
	public static final String IS_RESTRICTED = "IsRestricted";
	public static final String SHOW_GAUGE = "ShowGauge";
	public static final String PRECISION = "Precision";
	public static final String ANGLE_PRECISION = "AnglePrecision";
	public static final String MEDIA_SOURCE1 = "Source1";
	public static final String MEDIA_TYPE1 = "MediaType1";
	public static final String MEDIA_SOURCE2 = "Source2";
	public static final String MEDIA_TYPE2 = "MediaType2";
	public static final String MEDIA_SOURCE3 = "Source3";
	public static final String MEDIA_TYPE3 = "MediaType3";	
	public static final String UNIT_ABBREVIATION = "UnitAbbreviation";
	public static final String PICTURE_DATA = "PictureData";
	public static final String PICTURE_SOURCE = "PictureSource";
	public static final String RADIUS = "Radius";
	public static final String POINTER_POSITION = "PointerPosition";
	public static final String ROTATE_CENTER = "RotateCenter";
	public static final String ROTATE_GRIPPER = "RotateGripper";
	public static final String ANGULAR_UNIT_ABBREVIATION = "AngularUnitAbbreviation";
	public static final String ANGULAR_UNIT = "AngularUnit";
	public static final String TICK_MARKS_LENGTH = "TickMarksLength";
	public static final String TICK_MARKS_STROKE = "TickMarksStroke";
	public static final String DASH_SIZE = "DashSize";
	public static final String ARROW_LENGTH = "ArrowLength";
	public static final String START_LINE_CAP = "StartLineCap";
	public static final String END_LINE_CAP = "EndLineCap";

	public static final String FILL = "Fill";
	public static final String DASH_ARRAY = "Dashes";
	public static final String DASH_CAP = "DashCap";
	public static final String DASH_OFFSET = "DashOffset";
	public static final String LINE_JOIN = "LineJoin";
	public static final String MITER_LIMIT = "MiterLimit";

	public static final String PRIMARY_PICTURE = "PrimaryPicture";
	public static final String SHOW_PICTURE = "ShowPicture";
	public static final String TENSION = "Tension";
	public static final String IS_CLOSED = "IsClosed";
	public static final String FILL_RULE = "FillRule";

	public static final String HORIZONTAL_ALIGNMENT = "HorizontalAlignment";
	public static final String VERTICAL_ALIGNMENT = "VerticalAlignment";

	public static final String ARC_RADIUS = "ArcRadius";
    public static final String ACUTE = "Acute";
    public static final String TEXT_ROTATE = "TextRotate";

	public static final String GAUGE_LENGTH = "GaugeLength";
	public static final String SECONDARY_PICTURE = "SecondaryPicture";
	public static final String FIXED_POINTER = "FixedPointer";
	public static final String SHOW_TICK_MARKS = "ShowTickMarks";
	public static final String IS_ENCRYPTED = "IsEncrypted";
	public static final String ENCRYPTOR = "Encryptor";
	public static final String REDACT_IMAGE_DATA = "RedactImageData";
   public static final String FIXED_STATE_OPERATIONS = "FixedStateOperations";

	public static final String GROUP_NAME = "GroupName";
	
	// Label
	public static final String LABEL_KEY = "Key";
			
	/**
	 * True when the node has any child, including an empty text node. readStringElement uses it
	 * before reading the first child.
	 */
	private static boolean hasChildren(Node e)
	{
		return e.hasChildNodes();
	}

	/**
	 * Builds an element holding exactly one text child. A null or empty nodeText becomes an empty
	 * text node, so writers never create a text node from null.
	 */
	public static Node creatTextNode(Document document, String nodeName, String nodeText)
   {
		Node node = document.createElement(nodeName);

      String nodeVal = "";

      if( nodeText != null && nodeText.length() > 0 )
         nodeVal = nodeText;

      Text txtNode = document.createTextNode(nodeVal);

      node.appendChild( txtNode );

      return node;
   }
	
	// Reading
	public static boolean readBooleanElement(Document document, String nodeName, Node parent)
	{
		String strVal = readStringElement(document, nodeName, parent);
		return Boolean.parseBoolean(strVal);
	}

	/**
	 * The outer element must be a direct child of parent, so a same-named element nested deeper,
	 * for example inside a label, is skipped. Returns null when the element is absent or holds no
	 * SolidColorBrush. writeBrushElement produces exactly that empty element for a null or
	 * non-solid brush.
	 */
	public static AnnBrush readBrushElement(Document document, String nodeName, Node parent)
	{
		AnnBrush theBrush = null;
	  	Element elem = (Element)parent;
		Node node = null;
		NodeList lst = elem.getElementsByTagName(nodeName);

		for (int i = 0; i < lst.getLength(); i++)
		{
			node = lst.item(i);
			if (node.getParentNode() == parent)
				break;
			else
				node = null;
		}

		if (node != null)
		{
			// Only solid color brushes are supported
			Element elemInner = (Element)node;
			Node nodeInner = null;
			// The SolidColorBrush lookup takes the first match at any depth under the brush
			// element, not only a direct child.
			NodeList lstInner = elemInner.getElementsByTagName(AnnXmlHelper.ANN_SOLID_COLOR_BRUSH_TYPE);
			nodeInner = lstInner.item(0);
			if (nodeInner != null)
			{
				String strColor = readColorElement(document, AnnXmlHelper.COLOR, nodeInner);

				theBrush = new AnnSolidColorBrush();

				((AnnSolidColorBrush)theBrush).setColor(strColor);
			}
		}

		return theBrush;
	}

	public static String readColorElement(Document document, String nodeName, Node parent)
	{
		return readStringElement(document, nodeName, parent);
	}

	/**
	 * Unlike most readers, this takes the first element named nodeName at any depth under parent.
	 * Returns null when there is none. Each element child holds one number, as written by
	 * writeDashArrayElement's DashSize entries.
	 */
	public static double[] readDashArrayElement(Document document, String nodeName, Node parent)
	{
	  	Element elem = (Element)parent;
		Node node = null;
		double strValue = 0;
		double[] theDashArray = null;
		ArrayList<Double> arrayValues;

		arrayValues = new ArrayList<Double>();
		
		NodeList lst = elem.getElementsByTagName(nodeName);

		// An element with no children gives a zero-length array, not null. So a null array written
		// by writeDashArrayElement reads back as length zero.
		if (lst.getLength() > 0)
		{
  		NodeList nodeList = lst.item(0).getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE)
				{
					// Each entry's text is parsed with Double.parseDouble, so "4.0" becomes 4.0.
					// Non-numeric text throws NumberFormatException.
					String strVal = node.getFirstChild().getNodeValue().trim();
					strValue = Double.parseDouble(strVal);

					arrayValues.add(strValue);
				}
			}
			
			// Code for dash array
			theDashArray = new double[arrayValues.size()];
			int j = 0;
			for(double doubleValue : arrayValues)
			{
				theDashArray[j] = doubleValue;
				j++;
			}
		}
		
		return theDashArray;
	}

	/**
	 * Reads the element's trimmed text and decodes it with Utils.fromBase64String, the inverse of
	 * writeDataElement.
	 */
	public static byte[] readDataElement(Document document, String nodeName, Node parent)
	{
		String strVal = readStringElement(document, nodeName, parent);
		byte[] bytes = Utils.fromBase64String(strVal);
		return bytes;
	}

	/**
	 * Finds the font element among parent's direct children and returns null if there is none.
	 * Otherwise it reads each property from the font element's own direct children.
	 */
	public static AnnFont readFontElement(Document document, String nodeName, Node parent)
	{
	  	Element elem = (Element)parent;
		Node node = null;
		NodeList lst = elem.getElementsByTagName(nodeName);

		for (int i = 0; i < lst.getLength(); i++)
		{
			node = lst.item(i);
			if (node.getParentNode() == parent)
				break;
			else
				node = null;
		}

		AnnFont theFont = null;
		if (node != null)
		{
			String familyName = readStringElement(document, AnnXmlHelper.FAMILY_NAME, node);
			double fontSize = readNumericElement(document, AnnXmlHelper.SIZE, node);
			// Style, stretch and weight are stored as names. Utils.enumParse turns each name into
			// a value and forValue maps that value to the enum, undoing the Utils.enumToString
			// calls in writeFontElement.
			AnnFontStyle fontStyle = AnnFontStyle.forValue(Utils.enumParse(AnnFontStyle.class, readStringElement(document, AnnXmlHelper.STYLE, node)));
			AnnFontStretch fontStretch = AnnFontStretch.forValue(Utils.enumParse(AnnFontStretch.class, readStringElement(document, AnnXmlHelper.STRETCH, node)));
			AnnFontWeight fontWeight = AnnFontWeight.forValue(Utils.enumParse(AnnFontWeight.class, readStringElement(document, AnnXmlHelper.WEIGHT, node)));
			// TextDecoration is written as a double, for example "3.0". It is parsed back to 3.0
			// and cast to int 3. A missing element gives 0.
			int textDecoration = (int)readNumericElement(document, AnnXmlHelper.TEXT_DECORATION, node);

			// Family and size go through the constructor, and the remaining properties are applied
			// afterwards with setters.
			theFont = new AnnFont(familyName, fontSize);
			theFont.setTextDecoration(textDecoration);
			theFont.setFontStretch(fontStretch);
			theFont.setFontWeight(fontWeight);
			theFont.setFontStyle(fontStyle);
		}

		return theFont;
	}

	public static AnnLabel readLabelElement(Document document, String nodeName, Node parent)
	{
		// parent here is the Label element itself, so every property is looked up among its direct
		// children. Absent points read as (NaN, NaN) and absent brushes or fonts read as null.
		AnnLabel theLabel = new AnnLabel();

		// Code to read label
		theLabel.setVisible(readBooleanElement(document, IS_VISIBLE, parent));
		theLabel.setRestricted(readBooleanElement(document, IS_RESTRICTED, parent));
		theLabel.setText(readStringElement(document, TEXT, parent));
		theLabel.setOriginalPosition(readPointElement(document, ORIGINAL_POSITION, parent));
		theLabel.setOffset(readPointElement(document, OFFSET, parent));
		theLabel.setBackground(readBrushElement(document, TEXT_BACKGROUND, parent));
		theLabel.setForeground(readBrushElement(document, TEXT_FOREGROUND, parent));
		theLabel.setFont(readFontElement(document, FONT, parent));

		return theLabel;
	}

	// Return the labels by key
	public static HashMap<String, AnnLabel> readLabelsElement(Document document, String nodeName, Node parent )
	{
	  	// The labels container must exist as a direct child of parent. The loop below dereferences
	  	// node without a null check.
	  	Element elem = (Element)parent;
		Node node = null;
		NodeList lst = elem.getElementsByTagName(nodeName);

		for (int i = 0; i < lst.getLength(); i++)
		{
			node = lst.item(i);
			if (node.getParentNode() == parent)
				break;
			else
				node = null;
		}

		// Read the labels
		HashMap<String, AnnLabel> labels = new HashMap<String, AnnLabel>();

		// Only element children are treated as labels, so whitespace text between Label elements
		// is skipped.
		for (int i = 0; i < node.getChildNodes().getLength(); i++)
		{
			Node labelElement = node.getChildNodes().item(i);
			if (labelElement.getNodeType() == Node.ELEMENT_NODE)
			{
				String keyValue = readStringElement(document, KEY, labelElement);
				AnnLabel theLabel = readLabelElement( document, ANN_LABEL_TYPE, labelElement );

				// store the label under its key
				labels.put(keyValue, theLabel);
			}
		}

		return labels;
	}

	/**
	 * Empty or missing text gives a length of 0.0. Otherwise the text is parsed, so "2.5" gives
	 * LeadLengthD(2.5), and non-numeric text throws NumberFormatException.
	 */
	public static LeadLengthD readLengthElement(Document document, String nodeName, Node parent)
	{
		String strValue = readStringElement(document, nodeName, parent);

		LeadLengthD theValue = null;

		if (strValue == null || strValue.length() < 1)
			theValue = new LeadLengthD(0.0);
		else
			theValue = new LeadLengthD(Double.parseDouble(strValue));

		return theValue;
	}

	/**
	 * Returns null when no direct child named nodeName exists, which matches writeMediaElement
	 * writing nothing for null media. Any of the six source and type entries that is missing reads
	 * as "".
	 */
	public static AnnMedia readMediaElement(Document document, String nodeName, Node parent)
	{
	  	Element elem = (Element)parent;
		Node node = null;
		NodeList lst = elem.getElementsByTagName(nodeName);

		for (int i = 0; i < lst.getLength(); i++)
		{
			node = lst.item(i);
			if (node.getParentNode() == parent)
				break;
			else
				node = null;
		}

		AnnMedia theMedia = null;
		if (node != null)
		{
			theMedia = new AnnMedia();

			theMedia.setSource1(readStringElement(document, MEDIA_SOURCE1, node));
			theMedia.setType1(readStringElement(document, MEDIA_TYPE1, node));
			theMedia.setSource2(readStringElement(document, MEDIA_SOURCE2, node));
			theMedia.setType2(readStringElement(document, MEDIA_TYPE2, node));
			theMedia.setSource3(readStringElement(document, MEDIA_SOURCE3, node));
			theMedia.setType3(readStringElement(document, MEDIA_TYPE3, node));
		}

		return theMedia;
	}

	/**
	 * A missing or empty element gives 0.0 instead of an exception. Any other text must parse as a
	 * double, for example "1.0E7" gives 10000000.0.
	 */
	public static double readNumericElement(Document document, String nodeName, Node parent)
	{
		String strValue = readStringElement(document, nodeName, parent);

		double dValue;
		if (strValue == null || strValue.length() < 1)
			dValue = 0.0;
		else
			dValue = Double.parseDouble(strValue);

		return dValue;
	}

	/**
	 * Returns null when the picture element is absent, which matches writePictureElement skipping
	 * null pictures.
	 */
	public static AnnPicture readPictureElement(Document document, String nodeName, Node parent)
	{
	  	Element elem = (Element)parent;
		Node node = null;
		NodeList lst = elem.getElementsByTagName(nodeName);

		for (int i = 0; i < lst.getLength(); i++)
		{
			node = lst.item(i);
			if (node.getParentNode() == parent)
				break;
			else
				node = null;
		}

		AnnPicture thePicture = null;
		if (node != null)
		{
			thePicture = new AnnPicture("");

         String pictureData = readStringElement(document, PICTURE_DATA, node);
			// Empty text means no data. writeStringElement stores null picture data as an empty
			// element via creatTextNode.
			if (pictureData == null || pictureData.length() < 1)
				thePicture.setPictureData(null);
			else
			{
            // The literal text "null", compared through Utils.compare, also maps to null picture
            // data.
            if (Utils.compare(pictureData, "null", true))
               pictureData = null;
				thePicture.setPictureData(pictureData);
         }

			thePicture.setSource(readStringElement(document, PICTURE_SOURCE, node));
		}

		return thePicture;
	}

	/**
	 * An empty or null nodeName means parent is already the point element; readPointsElement
	 * relies on this for each Point child. Otherwise the first element with that name at any depth
	 * under parent is used, without the direct-child filter the other readers apply.
	 */
	public static LeadPointD readPointElement(Document document, String nodeName, Node parent)
	{
		Node elem;

		if (nodeName == null || nodeName.length() <= 0)
		{
			elem = parent;
		}
		else
		{
			Element el = (Element)parent;
			elem = el.getElementsByTagName(nodeName).item(0);
		}

		// Coordinates stored as "NaN" are kept as NaN
		double dx = Double.NaN;
		double dy = Double.NaN;
		// Double.toString(Double.NaN) is the text "NaN", which is also what writePointElement
		// emits for a NaN coordinate. Such values are left as NaN instead of being parsed.
		String strNInf = Double.toString(Double.NaN);

		if (elem != null)
		{
			// X
			String strDoubleValue = readStringElement(document, X, elem);
			// Any other text is parsed with Double.parseDouble. An X element that is missing reads
			// as "", and parsing that throws NumberFormatException.
			if(!Utils.compare(strDoubleValue, strNInf, true))
			{
				strDoubleValue = readStringElement(document, X, elem);
				dx =  Double.parseDouble(strDoubleValue);
			}

			// Y
			strDoubleValue = readStringElement(document, Y, elem);
			if(!Utils.compare(strDoubleValue, strNInf, true))
			{
				strDoubleValue = readStringElement(document, Y, elem);
				dy =  Double.parseDouble(strDoubleValue);
			}
		}

		LeadPointD lpd = new LeadPointD(dx, dy);
		return lpd;
	}

	/**
	 * Takes the first element named nodeName at any depth and requires it to exist. Each element
	 * child, whatever its tag, is read as one point in document order.
	 */
	public static LeadPointCollection readPointsElement(Document document, String nodeName, Node parent)
	{
	  	Element elem = (Element)parent;
		Node node = null;
		LeadPointCollection lpc = new LeadPointCollection();

		NodeList lst = elem.getElementsByTagName(nodeName);

		NodeList nodeList = lst.item(0).getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++)
		{
			node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				LeadPointD lpd = readPointElement(document, "", node);
				lpc.add(lpd);
			}
		}
	   
		return lpc;
	}

	/**
	 * Returns a 0 by 0 size when there is no direct child named nodeName. When the element is
	 * present, both Width and Height must hold numbers, since an empty string makes
	 * Double.parseDouble throw.
	 */
	public static LeadSizeD readSizeElement(Document document, String nodeName, Node parent)
	{
	  	Element elem = (Element)parent;
		Node node = null;

		NodeList lst = elem.getElementsByTagName(nodeName);

		for (int i = 0; i < lst.getLength(); i++)
		{
			node = lst.item(i);
			if (node.getParentNode() == parent)
				break;
			else
				node = null;
		}

		LeadSizeD lsd;
		if (node != null)
		{
			double iWidth = Double.parseDouble(readStringElement(document, WIDTH, node));
			double iHeight = Double.parseDouble(readStringElement(document, HEIGHT, node));
			lsd = new LeadSizeD(iWidth, iHeight);
		}
		else
		{
			lsd = new LeadSizeD(0.0, 0.0);
		}

		return lsd;
	}

	/**
	 * Central text reader that nearly every other reader builds on. It returns "" when parent is
	 * null, when no direct child named nodeName exists, or when that child has no children.
	 */
	public static String readStringElement(Document document, String nodeName, Node parent)
	{
		if (parent == null)
			return "";


		String strVal = "";
		Element elem = (Element)parent;
		Node node = null;

		// This is needed because getElementsByTagName(nodeName) also returns
		// Elements in children of "parent", which is a problem for Labels, etc
		NodeList lst = elem.getElementsByTagName(nodeName);
		for (int i = 0; i < lst.getLength(); i++)
		{
			node = lst.item(i);
			// The first match that is a direct child wins. Each non-matching candidate resets node
			// to null, so when the loop ends without a direct child, node stays null.
			if (node.getParentNode() == parent)
				break;
			else
				node = null;
		}

		if (node != null && hasChildren(node))
		{
			// Reads only the first child's value, trimmed, so "  12.5 " gives "12.5".
			strVal = node.getFirstChild().getNodeValue().trim();
		}

		// Stored type names use "Belvira.Annotations.Core";
		// map them to the Java package name.
		if (nodeName.compareTo( AnnXmlHelper.TYPE ) == 0)
			strVal = strVal.replaceAll("Belvira.Annotations.Core", "belvira.annotations.core");

		return strVal;
	}

	/**
	 * Returns null when no direct child named nodeName exists. Otherwise each stroke property is
	 * read by name from the stroke element's direct children, so the order writeStrokeElement used
	 * does not matter.
	 */
	public static AnnStroke readStrokeElement(Document document, String nodeName, Node parent)
	{
	  	Element elem = (Element)parent;
		Node node = null;
		NodeList lst = elem.getElementsByTagName(nodeName);

		for( int i = 0; i < lst.getLength(); i++ )
		{
			node = lst.item(i);
			if( node.getParentNode() == parent)
				break;
			else
				node = null;
		}

		AnnStroke theStroke = null;
		if( node != null )
		{
			theStroke = new AnnStroke();

			// The stroke color comes from the Fill child as a brush, and is null if that child
			// holds no SolidColorBrush.
			theStroke.setStroke(readBrushElement(document, FILL, node));
			// Thickness is written by writeNumericElement and read here as a length. A missing
			// Thickness gives a length of 0.0.
			theStroke.setStrokeThickness(readLengthElement(document, ANN_THICKNESS_TYPE, node));
			theStroke.setStrokeDashCap(AnnStrokeLineCap.forValue(Utils.enumParse(AnnStrokeLineCap.class, readStringElement(document, DASH_CAP, node))));
			theStroke.setStrokeStartLineCap(AnnStrokeLineCap.forValue(Utils.enumParse(AnnStrokeLineCap.class, readStringElement(document, START_LINE_CAP, node))));
			theStroke.setStrokeEndLineCap(AnnStrokeLineCap.forValue(Utils.enumParse(AnnStrokeLineCap.class, readStringElement(document, END_LINE_CAP, node))));
			theStroke.setStrokeLineJoin(AnnStrokeLineJoin.forValue(Utils.enumParse(AnnStrokeLineJoin.class, readStringElement(document, LINE_JOIN, node))));
			theStroke.setStrokeMiterLimit(readNumericElement(document, MITER_LIMIT, node));
			theStroke.setStrokeDashOffset(readNumericElement(document, DASH_OFFSET, node));
			theStroke.setStrokeDashArray(readDashArrayElement(document, DASH_ARRAY , node));
		}

		return theStroke;
	}

	// Writing
	public static void writeBooleanElement(Document document, String nodeName, Node parent, boolean value)
   {
      String strVal = Boolean.valueOf(value).toString();
      writeStringElement(document, nodeName, parent, strVal);
   }

	/**
	 * The brush element is always appended, even for null or non-solid brushes, which then produce
	 * an empty element that readBrushElement returns as null.
	 */
	public static void writeBrushElement(Document document, String nodeName, Node parent, AnnBrush value)
   {
      Node node = document.createElement(nodeName);
		
      AnnSolidColorBrush theSolidBrush = null;
            
      // instanceof is false for null, so a null brush also takes the empty-element path.
      theSolidBrush = (value instanceof AnnSolidColorBrush) ? (AnnSolidColorBrush)value : null;

      if(theSolidBrush != null)
      {
         Node brushNode = document.createElement(ANN_SOLID_COLOR_BRUSH_TYPE);

         writeColorElement( document, COLOR, brushNode, theSolidBrush.getColor());

         node.appendChild(brushNode);
      }

      parent.appendChild( node );
   }

	public static void writeColorElement(Document document, String nodeName, Node parent, String value)
   {
      writeStringElement(document, nodeName, parent, value);
   }

	/**
	 * Each dash becomes its own DashSize child holding a number, in array order. A null array
	 * yields an empty element.
	 */
	public static void writeDashArrayElement(Document document, String nodeName, Node parent, double[] value)
	{
		Element node = document.createElement(nodeName);
		if (value != null)
		{
			for (double _value : value)
			{
				writeNumericElement(document, DASH_SIZE, node, _value);
			}
		}

		parent.appendChild(node);
	}

	/**
	 * The bytes are Base64-encoded with Utils.toBase64String and stored as the element's only
	 * text.
	 */
	public static void writeDataElement(Document document, String nodeName, Node parent, byte[] value)
   {
		String strVal = Utils.toBase64String(value);
		
      Node node = creatTextNode( document, nodeName, strVal );

      parent.appendChild(node);
   }

	/**
	 * value must be non-null because its getters are called directly. The font's enum properties
	 * are stored as names through Utils.enumToString, which readFontElement parses back.
	 */
	public static void writeFontElement(Document document, String nodeName, Node parent, AnnFont value)
	   {
	      Node node = document.createElement(nodeName);
	
	      writeStringElement(document, FAMILY_NAME, node, value.getFontFamilyName());
	      writeNumericElement(document, SIZE, node, value.getFontSize());
	      writeStringElement(document, STRETCH, node, Utils.enumToString(AnnFontStretch.class, value.getFontStretch().getValue()));
	      writeStringElement(document, WEIGHT, node, Utils.enumToString(AnnFontWeight.class, value.getFontWeight().getValue()));
	      writeStringElement(document, STYLE, node, Utils.enumToString(AnnFontStyle.class, value.getFontStyle().getValue()));
	      writeNumericElement(document, TEXT_DECORATION, node, value.getTextDecoration());
	      parent.appendChild(node);
	   }

	/**
	 * Key is written as a child of the Label element itself. readLabelsElement reads it back from
	 * there, so each label carries its own key.
	 */
	public static void writeLabelElement(Document document, String nodeName, Node parent, AnnLabel value, String Key)
		   {
		      Node labelNode = document.createElement( nodeName );
		
		      writeStringElement(document, KEY, labelNode, Key);
		      writeBooleanElement(document, IS_VISIBLE, labelNode, value.isVisible());
		      writeBooleanElement(document, IS_RESTRICTED, labelNode, value.isRestricted());
		      writeStringElement(document, TEXT, labelNode, value.getText());
		      writePointElement(document, ORIGINAL_POSITION, labelNode, value.getOriginalPosition());
		      writePointElement(document, OFFSET, labelNode, value.getOffset());
		      writeBrushElement(document, TEXT_BACKGROUND, labelNode, value.getBackground());
		      writeBrushElement(document, TEXT_FOREGROUND, labelNode, value.getForeground());
		      writeFontElement(document, FONT, labelNode, value.getFont());
		
		      parent.appendChild( labelNode );
		   }

	/**
	 * Writes one Label child per map entry, in the key set's iteration order. Labels sharing a key
	 * cannot occur here because map keys are unique.
	 */
	public static void writeLabelsElement(Document document, String nodeName, Node parent, Map<String, AnnLabel> value)
	   {
	      Element propertyNode = document.createElement(nodeName);
	
	      Set<String> keys = value.keySet();
	      for (String key : keys)
	         writeLabelElement(document, ANN_LABEL_TYPE, propertyNode, value.get(key), key);

	      parent.appendChild(propertyNode);

	   }

	/**
	 * The length is written through String.valueOf, so 2 becomes "2.0", which readLengthElement
	 * parses back.
	 */
	public static void writeLengthElement(Document document, String nodeName, Node parent, LeadLengthD value)
	{
		double dlengthValue = value.getValue();
		String lengthValue = String.valueOf(dlengthValue);

      Node node = creatTextNode(document, nodeName, lengthValue);

      parent.appendChild(node);
   }

	/**
	 * A null value writes nothing at all, so readMediaElement later finds no element and returns
	 * null.
	 */
	public static void writeMediaElement(Document document, String nodeName, Node parent, AnnMedia value)
   {
		if( value != null )
		{
			Node node = document.createElement(nodeName);
			writeStringElement(document, MEDIA_SOURCE1, node, value.getSource1());
			writeStringElement(document, MEDIA_TYPE1, node, value.getType1());
			writeStringElement(document, MEDIA_SOURCE2, node, value.getSource2());
			writeStringElement(document, MEDIA_TYPE2, node, value.getType2());
			writeStringElement(document, MEDIA_SOURCE3, node, value.getSource3());
			writeStringElement(document, MEDIA_TYPE3, node, value.getType3());

			parent.appendChild(node);
		}
	}

	/**
	 * Double.toString always gives parseable text, for example 5 as "5.0" and 1e7 as "1.0E7",
	 * which readNumericElement accepts.
	 */
	public static void writeNumericElement(Document document, String nodeName, Node parent, double value)
   {      
		writeStringElement(document, nodeName, parent, Double.valueOf(value).toString());
   }

	/**
	 * A null picture writes no element, so readPictureElement returns null for it.
	 */
	public static void writePictureElement(Document document, String nodeName, Node parent, AnnPicture value)
	{
		if( value != null )
		{
			Node node = document.createElement(nodeName);

			writeStringElement(document, PICTURE_DATA, node, value.getPictureData());
			writeStringElement(document, PICTURE_SOURCE, node, value.getSource());

			parent.appendChild(node);
		}
	}

	/**
	 * Writes X before Y as text children. String.valueOf gives "NaN" for NaN coordinates, which
	 * readPointElement recognizes and keeps as NaN.
	 */
	public static void writePointElement(Document document, String nodeName, Node parent, LeadPointD value)
   {
		Node node = document.createElement(nodeName);

      String ValX = String.valueOf(value.getX());
      String ValY = String.valueOf(value.getY());

      Node nodeX = creatTextNode(document, X, ValX);
      Node nodeY = creatTextNode(document, Y, ValY);

      node.appendChild( nodeX );
      node.appendChild( nodeY );
      parent.appendChild( node );
   }

	/**
	 * Each point becomes a Point child in collection order. readPointsElement reads every element
	 * child regardless of tag, so the order is kept.
	 */
	public static void writePointsElement(Document document, String nodeName, Node parent, LeadPointCollection value)
	   {
	      Element propertyNode = document.createElement(nodeName);
	
	      for (LeadPointD point : value)
	         writePointElement(document, LEAD_POINT_TYPE, propertyNode, point);
	
	      parent.appendChild(propertyNode);

	   }

	/**
	 * Width and Height are written as decimal text, for example 640 as "640.0", and
	 * readSizeElement expects both of them.
	 */
	public static void writeSizeElement(Document document, String nodeName, Node parent, LeadSizeD value)
   {
		Node node = document.createElement(nodeName);

      Node theWidth = creatTextNode(document, WIDTH, String.valueOf(value.getWidth()));
      Node theHeight = creatTextNode(document, HEIGHT, String.valueOf(value.getHeight()));

		node.appendChild(theWidth);
		node.appendChild(theHeight);

		parent.appendChild(node);
	}

	/**
	 * Mirror of the mapping in readStringElement. For ObjectType,
	 * "belvira.annotations.core.AnnFont" is written as "Belvira.Annotations.Core.AnnFont". Other
	 * names pass value straight to creatTextNode, which writes null as empty text.
	 */
	public static void writeStringElement(Document document, String nodeName, Node parent, String value)
	{
		String strHyperlink = value;
      if (nodeName.compareTo( AnnXmlHelper.TYPE) == 0)
			strHyperlink = strHyperlink.replaceAll("belvira.annotations.core", "Belvira.Annotations.Core");

      Node node = creatTextNode(document, nodeName, strHyperlink);

      parent.appendChild(node);
   }

	/**
	 * value must be non-null, and so must its thickness and its cap and join enums, because their
	 * getters are dereferenced directly.
	 */
	public static void writeStrokeElement(Document document, String nodeName, Node parent, AnnStroke value)
	{
		Node node = document.createElement(nodeName);
		
		AnnStroke theStroke = value;

		// The stroke color is nested as a Fill brush element, the form readStrokeElement reads
		// back with readBrushElement.
		writeBrushElement(document, FILL, node, theStroke.getStroke());
		writeNumericElement(document, ANN_THICKNESS_TYPE, node, theStroke.getStrokeThickness().getValue());

      writeNumericElement(document, MITER_LIMIT, node, (int)theStroke.getStrokeMiterLimit());

		// Caps and join are stored as enum names via Utils.enumToString and are parsed back with
		// Utils.enumParse on read.
		writeStringElement(document, DASH_CAP, node, Utils.enumToString(AnnStrokeLineCap.class, theStroke.getStrokeDashCap().getValue()));
		writeStringElement(document, START_LINE_CAP, node, Utils.enumToString(AnnStrokeLineCap.class, theStroke.getStrokeStartLineCap().getValue()));
		writeStringElement(document, END_LINE_CAP, node, Utils.enumToString(AnnStrokeLineCap.class, theStroke.getStrokeEndLineCap().getValue()));
		writeStringElement(document, LINE_JOIN, node, Utils.enumToString(AnnStrokeLineJoin.class, theStroke.getStrokeLineJoin().getValue()));

		writeNumericElement(document, DASH_OFFSET, node, theStroke.getStrokeDashOffset());
		// A null dash array still produces an empty Dashes element, which reads back as a
		// zero-length array.
		writeDashArrayElement(document, DASH_ARRAY, node, theStroke.getStrokeDashArray());

		parent.appendChild(node);
	}
}
