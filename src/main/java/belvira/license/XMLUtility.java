package belvira.license;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class XMLUtility {

	/**
	 * Generics are erased, so this cast is never checked here. A caller that binds TValue to a
	 * non-String type gets a ClassCastException only where it reads a value.
	 */
	private static <TValue> TValue castValue(String value) {
		return (TValue) value;
	}
	
	/**
	 * Reads an XML document and returns all of the root's children and their values as a string dictionary
	 * @param xml
	 * @return
	 */
	
	public static HashMap<String, String> ReadXML(String xml) {
		return ReadXMLTag(xml, "");
	}
	
	public static <TValue> HashMap<String, TValue> ReadXMLTag(String xml, String tagName) {
		Document document = parseDocument(xml);
		NodeList nodeList;
		HashMap<String, TValue> result = new HashMap<String, TValue>();
		if(tagName != null && tagName.length() > 0)
			nodeList = document.getElementsByTagName(tagName);
		else
			nodeList = document.getChildNodes().item(0).getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);  
			String name = node.getNodeName();
			if (node.getNodeType() == Node.ELEMENT_NODE && node.hasChildNodes()) {
				// Only the first child is read. For an element holding nested elements, this is
				// usually the whitespace text before them, which is non-empty and so gets stored.
				String value = node.getFirstChild().getNodeValue();
				if (value != null && value.length() > 0) {
					// A repeated element name overwrites the earlier value, so the last occurrence
					// wins.
					result.put (name, castValue(value));
				}
			}
		}
		return result;
	}

	/**
	 * Reads all of the root's XML subtree and it's values and returns the children as a TValue dictionary
	 * @param <TValue>
	 * @param xml
	 * @param rootTag
	 * @return
	 */
	
	public static <TValue> HashMap<String, TValue> ReadXMLTree(String xml, String rootTag) {
		HashMap<String, TValue> result = new HashMap<String, TValue>();
		Document document = parseDocument(xml);
		NodeList nodeList = document.getElementsByTagName(rootTag);
		if(nodeList != null && nodeList.getLength() > 0)
		{
			// Read the children of the first matching node
			ReadXMLTree(nodeList.item(0), result);
		}
		return result;
	}

	
	/**
	 * Only direct children of rootNode are visited; deeper descendants are not read.
	 */
	public static <TValue> void ReadXMLTree(Node rootNode, HashMap<String, TValue> hashMap) {
		NodeList nodeList = rootNode.getChildNodes();
			for( int i = 0; i < nodeList.getLength(); i++ )
			{
				Node theNode = nodeList.item(i);
				String name = theNode.getNodeName();
				if( theNode.getNodeType() == Node.ELEMENT_NODE && theNode.hasChildNodes() )
				{
					// Leaf
					String value = theNode.getFirstChild().getNodeValue();
					if (value != null && value.length() > 0) {
						hashMap.put(name, castValue(value));
					}
				}
			}		
	}
	
	
	/**
	 * Reads all the subroot's XML subtree and it's values and returns the children values as a TValue dictionary
	 * The inner value is used as a key and vice versa
	 * @param <TValue>
	 * @param xml
	 * @param rootTag
	 * @return
	 */
	public static <TValue> HashMap<String, TValue> ReadXMLTreeValueAsKey(String xml, String rootTag) {
		HashMap<String, TValue> result = new HashMap<String, TValue>();
		Document document = parseDocument(xml);
		NodeList nodeList = document.getElementsByTagName(rootTag);
		if(nodeList != null && nodeList.getLength() > 0)
		{
			// Read the children of the first matching node
			ReadXMLTreeValueAsKey(nodeList.item(0), result);
		}
		return result;
	}
	
	public static <TValue> void ReadXMLTreeValueAsKey(Node rootNode, HashMap<String, TValue> hashMap) {
		NodeList nodeList = rootNode.getChildNodes();
			for( int i = 0; i < nodeList.getLength(); i++ )
			{
				Node theNode = nodeList.item(i);
				if( theNode.getNodeType() != Node.TEXT_NODE && theNode.getNodeType() == Node.ELEMENT_NODE && theNode.hasChildNodes() )
				{
					// Leaf
					String value = theNode.getFirstChild().getNodeValue();
					if (value != null && value.length() > 0) {
						// The text is both key and value, so the map acts as a set and duplicate
						// texts collapse into one entry.
						hashMap.put(value, castValue(value));
					}
				}
			}		
	}
	
	
	/**
	 * Converts a value to an XML string surrounded inside its tag
	 * @param value
	 * @param tag
	 * @return
	 */
	
	public static String ToXML(String value, String tag)
	{
		// Tag and value are inserted verbatim. Example: ("5", "count") gives "<count>5</count>\n".
		return String.format("<%1$s>%2$s</%1$s>\n", tag, value);
	}
	
	/**
	 * Converts a keyValue dictionary peers to an XML string of root root.
	 * Example: { "name1"="value1", "name2"="value2"} to 
	 * <mainRoot>
	 *     <name1>value1</name1>
	 *     <name2>value2</name2>
	 * </mainRoot>
	 * @param keyValues
	 * @param mainRoot
	 * @return
	 */
	
	public static <TKey, TValue> String ToXML(HashMap<TKey, TValue> keyValues, String mainRoot) {
		
		String result = "";
		result += String.format("<%1$s>\n", mainRoot);
		// Elements come out in HashMap iteration order, not insertion order.
		for (Map.Entry<TKey, TValue> entry : keyValues.entrySet()) {
			// A null key or value throws a NullPointerException from toString().
			result += ToXML(entry.getValue().toString(), entry.getKey().toString());
		}
		result += String.format("</%1$s>\n", mainRoot);
		return result;
		
	}
	
	/**
	 * Parses an XML file and returns it as a document
	 * @param xml
	 * @return
	 */
	
	private static Document parseDocument(String xml) {
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// Refuse DOCTYPE declarations so external entities cannot be resolved
		try {
			// A parser that does not know this feature throws here. Parsing then goes on with the
			// default settings.
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (Exception e) {
			// Feature not supported by this parser
		}
		DocumentBuilder dBuilder;
		Document doc = null;
		try {
			dBuilder = dbFactory.newDocumentBuilder();
    		InputSource is = new InputSource();
    		is.setCharacterStream(new StringReader(xml));
			// On any failure, doc stays null and null is returned. The public readers use the
			// result without a check.
			doc = dBuilder.parse(is);
		} catch (Exception e) {
			// Ignore
		}
		return doc;
		
	}
}
