/*
 * Checks the XML readers on one document. ReadXML takes every element whose first child is text,
 * ReadXMLTag takes one tag name, ReadXMLTree takes the text children of a named element, and
 * ReadXMLTreeValueAsKey uses each value as its own key. Output from ToXML reads back to the same
 * map.
 */
package belvira.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class XMLUtilityTest {

	private static final String XML = "<licence><owner>ACME</owner><empty/>"
			+ "<features><barcode>on</barcode><ocr>off</ocr></features>"
			+ "<kinds><k>1D</k><k>QR</k></kinds></licence>";

	@Test
	public void readersCollectElementValues() {
		// only elements whose first child is text count: <empty/>, <features> and <kinds> are skipped
		assertEquals(Map.of("owner", "ACME"), XMLUtility.ReadXML(XML));
		// k occurs twice, and the map keeps the later value, QR.
		assertEquals(Map.of("k", "QR"), XMLUtility.<String>ReadXMLTag(XML, "k"));
		assertEquals(Map.of("barcode", "on", "ocr", "off"), XMLUtility.<String>ReadXMLTree(XML, "features"));
		assertEquals(Map.of("1D", "1D", "QR", "QR"), XMLUtility.<String>ReadXMLTreeValueAsKey(XML, "kinds"));
		// An element that is not there gives an empty map rather than null.
		assertEquals(Map.of(), XMLUtility.<String>ReadXMLTree(XML, "missing"));

		HashMap<String, String> values = new HashMap<String, String>(Map.of("a", "1", "b", "two"));
		assertEquals(values, XMLUtility.ReadXML(XMLUtility.ToXML(values, "root")));
	}

	@Test
	public void documentWithDoctypeIsNotParsed() {
		String xml = "<!DOCTYPE r [<!ENTITY e \"expanded\">]><r><a>&e;</a></r>";
		// the parser refuses the DOCTYPE, parseDocument yields null and the reader fails on it
		assertThrows(NullPointerException.class, () -> XMLUtility.ReadXML(xml));
	}
}
