package com.dorrozo.llibrary.xml;

import android.util.Xml;

import com.dorrozo.llibrary.apis.StkrAPI3_Response;
import com.dorrozo.llibrary.base.MinorClasses;
import com.dorrozo.llibrary.types.StkrJournalObject;
import com.dorrozo.llibrary.types.StkrObject;
import com.dorrozo.llibrary.types.StkrProduct;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads one reply of the sticker service into a StkrAPI3_Response. Element names are the field
 * names of StkrAPI3_Response and of its nested types; lists hold one child element per item,
 * whatever its name:
 *
 * <response>
 *   <HTMLCode>200</HTMLCode>
 *   <error><message/><type/></error>
 *   <stkrData><stkrCode/><stkrURL/><stkrCaption/><stkrType/>...</stkrData>
 *   <stkrs><stkr>...same as stkrData...</stkr></stkrs>
 *   <infoData><uid/><email/></infoData>
 *   <versionData><version/><url/></versionData>
 *   <profileData><userID/><userName/><userPictureLocation/></profileData>
 *   <myBuyStuff><stkrProducts><product><product_id/><product_image/><sort/></product></stkrProducts>
 *       <availableCodes/><blankCode/></myBuyStuff>
 *   <journals><journal><stkrSortId/><stkrJournalID/><stkrName/></journal></journals>
 * </response>
 *
 * Missing elements stay null (or the field's default). Unknown elements are skipped.
 */
public class Stkr3XMLParser {

	public StkrAPI3_Response parse(Reader in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		parser.setInput(in);
		parser.nextTag();

		int code = 0;
		MinorClasses.StkrError error = null;
		StkrObject stkrData = null;
		List<StkrObject> stkrs = null;
		MinorClasses.stkrUserInfo infoData = null;
		MinorClasses.StkrAppVersion versionData = null;
		StkrAPI3_Response.userProfileData profileData = null;
		StkrAPI3_Response.buyStuff buyStuff = null;
		List<StkrJournalObject> journals = null;

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			if (name.equals("HTMLCode")) {
				code = Integer.parseInt(parser.nextText().trim());
			} else if (name.equals("error")) {
				Map<String, String> f = readFields(parser);
				error = new MinorClasses.StkrError(f.get("message"), f.get("type"));
			} else if (name.equals("stkrData")) {
				stkrData = readStkr(parser);
			} else if (name.equals("stkrs")) {
				stkrs = new ArrayList<StkrObject>();
				while (parser.nextTag() == XmlPullParser.START_TAG) {
					stkrs.add(readStkr(parser));
				}
			} else if (name.equals("infoData")) {
				Map<String, String> f = readFields(parser);
				infoData = new MinorClasses.stkrUserInfo(f.get("uid"), f.get("email"));
			} else if (name.equals("versionData")) {
				Map<String, String> f = readFields(parser);
				versionData = new MinorClasses.StkrAppVersion(f.get("version"), f.get("url"));
			} else if (name.equals("profileData")) {
				Map<String, String> f = readFields(parser);
				profileData = new StkrAPI3_Response.userProfileData();
				profileData.userID = f.get("userID");
				profileData.userName = f.get("userName");
				profileData.userPictureLocation = f.get("userPictureLocation");
			} else if (name.equals("myBuyStuff")) {
				buyStuff = readBuyStuff(parser);
			} else if (name.equals("journals")) {
				journals = new ArrayList<StkrJournalObject>();
				while (parser.nextTag() == XmlPullParser.START_TAG) {
					Map<String, String> f = readFields(parser);
					StkrJournalObject j = new StkrJournalObject();
					j.stkrSortId = toInt(f.get("stkrSortId"), j.stkrSortId);
					j.stkrJournalID = f.get("stkrJournalID");
					j.stkrName = f.get("stkrName");
					journals.add(j);
				}
			} else {
				skip(parser);
			}
		}

		return new StkrAPI3_Response(code, error, stkrData, stkrs, infoData, versionData, profileData, buyStuff, journals);
	}

	private StkrObject readStkr(XmlPullParser parser) throws XmlPullParserException, IOException {
		Map<String, String> f = readFields(parser);
		StkrObject s = new StkrObject();
		s.stkrCode = f.get("stkrCode");
		s.stkrURL = f.get("stkrURL");
		s.stkrCaption = f.get("stkrCaption");
		s.stkrType = f.get("stkrType");
		s.stkrAllowedMediaTypes = toInt(f.get("stkrAllowedMediaTypes"), s.stkrAllowedMediaTypes);
		if (f.containsKey("stkrReRecordable")) {
			String r = f.get("stkrReRecordable").trim();
			s.stkrReRecordable = r.equals("1") || r.equalsIgnoreCase("true");
		}
		if (f.containsKey("stkrTimestamp")) {
			s.stkrTimestamp = Long.parseLong(f.get("stkrTimestamp").trim());
		}
		s.stkrWhichLibrary = toInt(f.get("stkrWhichLibrary"), s.stkrWhichLibrary);
		s.stkrUserID = toInt(f.get("stkrUserID"), s.stkrUserID);
		s.stkrCoverURL = f.get("stkrCoverURL");
		s.stkrChecksum = f.get("stkrChecksum");
		s.stkrLabel = f.get("stkrLabel");
		return s;
	}

	private StkrAPI3_Response.buyStuff readBuyStuff(XmlPullParser parser) throws XmlPullParserException, IOException {
		StkrAPI3_Response.buyStuff b = new StkrAPI3_Response.buyStuff();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			if (name.equals("stkrProducts")) {
				b.stkrProducts = new ArrayList<StkrProduct>();
				while (parser.nextTag() == XmlPullParser.START_TAG) {
					Map<String, String> f = readFields(parser);
					StkrProduct p = new StkrProduct();
					p.product_id = f.get("product_id");
					p.product_image = f.get("product_image");
					p.sort = toInt(f.get("sort"), p.sort);
					b.stkrProducts.add(p);
				}
			} else if (name.equals("availableCodes")) {
				b.availableCodes = Integer.parseInt(parser.nextText().trim());
			} else if (name.equals("blankCode")) {
				b.blankCode = parser.nextText();
			} else {
				skip(parser);
			}
		}
		return b;
	}

	/**
	 * Reads the text of each child element of the current element into a map, name to text.
	 * Returns with the parser on the current element's end tag.
	 */
	static Map<String, String> readFields(XmlPullParser parser) throws XmlPullParserException, IOException {
		Map<String, String> fields = new HashMap<String, String>();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			fields.put(parser.getName(), parser.nextText());
		}
		return fields;
	}

	static int toInt(String value, int otherwise) {
		return value == null ? otherwise : Integer.parseInt(value.trim());
	}

	static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
			case XmlPullParser.START_TAG:
				depth++;
				break;
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.END_DOCUMENT:
				throw new XmlPullParserException("Unexpected end of reply");
			}
		}
	}
}
