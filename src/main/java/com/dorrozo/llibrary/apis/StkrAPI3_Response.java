/*
 * Immutable holder for a server reply that adds profile data, purchase details and journal entries
 * to the status code, error, StkrObject data, user and version fields. The constructor assigns all
 * nine fields once. The nested classes are mutable holders whose fields start at null, or at -1
 * for availableCodes, until a caller fills them in.
 */
package com.dorrozo.llibrary.apis;

import com.dorrozo.llibrary.base.MinorClasses;
import com.dorrozo.llibrary.types.StkrJournalObject;
import com.dorrozo.llibrary.types.StkrObject;
import com.dorrozo.llibrary.types.StkrProduct;

import java.util.List;

public class StkrAPI3_Response {

    /**
     * Fields start null and can be set one at a time after construction.
     */
    public static class userProfileData {
        public String userID = null;
        public String userName = null;
        public String userPictureLocation = null;
    }

    /**
     * The product list, code count and code string that fill myBuyStuff.
     */
    public static class buyStuff {
        public List<StkrProduct> stkrProducts = null;
        public int availableCodes = -1;
        public String blankCode = null;
    }

    /**
     * Same count and code fields as buyStuff, but with product names held as strings.
     */
    public static class purchaseReturnInfo {
        public List<String> productList = null;
        public int availableCodes = -1;
        public String blankCode = null;
    }


	/**
	 * Every field is final, so a reply cannot be changed once built; fields the reply did not fill
	 * are whatever the caller passed, such as null.
	 */
	public final int HTMLCode;
	public final MinorClasses.StkrError error;
	public final StkrObject stkrData;
	public final List<StkrObject> stkrs;
	public final MinorClasses.stkrUserInfo infoData;
	public final MinorClasses.StkrAppVersion versionData;
	public final userProfileData profileData;
    public final buyStuff myBuyStuff;
    public final List<StkrJournalObject> journals;

	public StkrAPI3_Response(int _code, MinorClasses.StkrError _error, StkrObject _stkrData, List<StkrObject> _stkrs, MinorClasses.stkrUserInfo _UI, MinorClasses.StkrAppVersion _versionData, userProfileData _profileData, buyStuff _buyStuff, List<StkrJournalObject> _journals) {
		this.HTMLCode = _code;
		this.error = _error;
		this.stkrData = _stkrData;
		this.stkrs = _stkrs;
		this.infoData = _UI;
		this.versionData = _versionData;
		this.profileData = _profileData;
        this.myBuyStuff = _buyStuff;
        this.journals = _journals;
	}
}
