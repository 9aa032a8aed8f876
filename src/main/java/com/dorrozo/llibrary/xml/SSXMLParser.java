package com.dorrozo.llibrary.xml;

import android.util.Xml;

import com.dorrozo.llibrary.apis.SSAPI_Response;
import com.dorrozo.llibrary.base.MinorClasses;
import com.dorrozo.llibrary.types.SSObject;
import com.dorrozo.llibrary.types.SSPage;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads one reply of the storysticker service into an SSAPI_Response. Element names are the field
 * names of SSAPI_Response and of its nested types; lists hold one child element per item,
 * whatever its name:
 *
 * <response>
 *   <HTMLCode>200</HTMLCode>
 *   <error><message/><type/></error>
 *   <book><bookCode/><bookUID/><bookTitle/><bookReader/><bookCoverURL/><bookPageCount/>
 *       <bookDuration/><finalized/><OLID/><bookReaderPhoto/><bookIntroURL/>
 *       <pages><page><pageURL/><pageNumber/><pageCreationDate/><pageDuration/><pageFilesize/></page></pages>
 *   </book>
 *   <books><book>...same as book...</book></books>
 *   <infoData><uid/><firstName/><lastName/><email/></infoData>
 *   <versionData><version/><url/></versionData>
 * </response>
 *
 * Missing elements stay null (or the field's default). Unknown elements are skipped.
 */
public class SSXMLParser {

	public SSAPI_Response parse(Reader in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		parser.setInput(in);
		parser.nextTag();

		int code = 0;
		MinorClasses.StkrError error = null;
		SSObject book = null;
		List<SSObject> books = null;
		MinorClasses.ssUserInfo infoData = null;
		MinorClasses.StkrAppVersion versionData = null;

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			if (name.equals("HTMLCode")) {
				code = Integer.parseInt(parser.nextText().trim());
			} else if (name.equals("error")) {
				Map<String, String> f = Stkr3XMLParser.readFields(parser);
				error = new MinorClasses.StkrError(f.get("message"), f.get("type"));
			} else if (name.equals("book")) {
				book = readBook(parser);
			} else if (name.equals("books")) {
				books = new ArrayList<SSObject>();
				while (parser.nextTag() == XmlPullParser.START_TAG) {
					books.add(readBook(parser));
				}
			} else if (name.equals("infoData")) {
				Map<String, String> f = Stkr3XMLParser.readFields(parser);
				infoData = new MinorClasses.ssUserInfo(f.get("uid"), f.get("firstName"), f.get("lastName"), f.get("email"));
			} else if (name.equals("versionData")) {
				Map<String, String> f = Stkr3XMLParser.readFields(parser);
				versionData = new MinorClasses.StkrAppVersion(f.get("version"), f.get("url"));
			} else {
				Stkr3XMLParser.skip(parser);
			}
		}

		return new SSAPI_Response(code, error, book, books, infoData, versionData);
	}

	private SSObject readBook(XmlPullParser parser) throws XmlPullParserException, IOException {
		Map<String, String> f = new HashMap<String, String>();
		List<SSPage> pages = null;
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if (parser.getName().equals("pages")) {
				pages = new ArrayList<SSPage>();
				while (parser.nextTag() == XmlPullParser.START_TAG) {
					Map<String, String> p = Stkr3XMLParser.readFields(parser);
					pages.add(new SSPage(p.get("pageURL"), Stkr3XMLParser.toInt(p.get("pageNumber"), 0), p.get("pageCreationDate"),
							Stkr3XMLParser.toInt(p.get("pageDuration"), 0), Stkr3XMLParser.toInt(p.get("pageFilesize"), 0)));
				}
			} else {
				f.put(parser.getName(), parser.nextText());
			}
		}
		String fin = f.get("finalized");
		boolean finalized = fin != null && (fin.trim().equals("1") || fin.trim().equalsIgnoreCase("true"));
		return new SSObject(f.get("bookCode"), f.get("bookUID"), f.get("bookTitle"), f.get("bookReader"), f.get("bookCoverURL"),
				Stkr3XMLParser.toInt(f.get("bookPageCount"), 0), Stkr3XMLParser.toInt(f.get("bookDuration"), 0), finalized, f.get("OLID"),
				f.get("bookReaderPhoto"), f.get("bookIntroURL"), pages);
	}
}
