/*
 * Base fragment whose host and code are plain public fields that the creator sets before adding
 * it; onCreate and subclasses read them without checks. onCreate builds the API instance through
 * StkrActivity.newApi with this fragment as callback. Responses to a fragment's own requests
 * therefore reach the fragment, not its activity.
 */
package com.zalvofen.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.dorrozo.llibrary.apis.StkrAPI3;
import com.dorrozo.llibrary.apis.StkrAPI3_Response;
import com.dorrozo.llibrary.callbacks.StkrAPICallback;
import com.dorrozo.llibrary.types.StkrJournalObject;
import com.dorrozo.llibrary.types.StkrObject;
import com.dorrozo.llibrary.types.StkrProduct;

import java.util.List;

/**
 * Base of the app's fragments that act on one code: the host activity (context) and the code
 * (myStkr) are set before the fragment is added. It owns an API instance with this fragment as its
 * callback, and answers the callbacks a fragment does not handle itself.
 */
public class StkrFragment extends Fragment implements StkrAPICallback {
	/**
	 * Must be the host Activity and must also implement StkrAPICallback, because onCreate and
	 * launchHomeScreen cast it to each; otherwise a ClassCastException follows.
	 */
	public Context context = null;
	public StkrObject myStkr = null;
	/**
	 * Null until onCreate, so a request made earlier fails.
	 */
	protected StkrAPI3 apiInst = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiInst = StkrActivity.newApi((Activity) context, this);
	}

	/**
	 * Hands navigation to the host, which for a StkrActivity opens the signed-in or signed-out
	 * home screen.
	 */
	@Override
	public void launchHomeScreen() {
		((StkrAPICallback) context).launchHomeScreen();
	}

	/**
	 * Empty defaults; a subclass overrides only the responses it asks for, as s_reply does with
	 * sendReply.
	 */
	public void getLatestVersion_callback(String newVersion, String downloadURL) {}
	public void loginUser_callback(String UID) {}
	public void getLogStatusForUser_callback(String UID) {}
	public void addUser_callback(String UID) {}
	public void resetPasswordForUser_callback(boolean wasSuccessful) {}
	public void getUserInfo_callback(StkrAPI3_Response.userProfileData myInfo) {}
	public void setUserInfo_callback(boolean wasSuccessful) {}
	public void sendReply(boolean wasSuccessful) {}
	public void getAvailableCodes(int numCodes) {}
	public void sendPurchaseReciept(boolean wasSuccessful) {}
	public void getBlankPurchasedCode(String theCode) {}
	public void assignStkrToUser_callback(boolean wasSuccessful) {}
	public void getStkrListForUser_callback(List<StkrObject> returnedList) {}
	public void uploadstkr_callback(boolean wasSuccessful) {}
	public void getStkrCode_callback(StkrObject theSticker) {}
	public void getProductList(List<StkrProduct> returnedList) {}
	public void deleteStkr_callback(boolean wasSuccessful) {}
	public void getJournalList(List<StkrJournalObject> returnedList) {}
	public void deleteJournal(boolean wasSuccessful) {}
	public void addNewJournal(boolean wasSuccessful) {}
	public void renameJournal(boolean wasSuccessful) {}
	public void stkrJournalDoesNotExist() {}
	public void getQRImage() {}
}
