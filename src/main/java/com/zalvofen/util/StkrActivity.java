package com.zalvofen.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.dorrozo.llibrary.apis.StkrAPI3;
import com.dorrozo.llibrary.apis.StkrAPI3_Response;
import com.dorrozo.llibrary.base.lmethods;
import com.dorrozo.llibrary.callbacks.StkrAPICallback;
import com.dorrozo.llibrary.types.StkrJournalObject;
import com.dorrozo.llibrary.types.StkrObject;
import com.dorrozo.llibrary.types.StkrProduct;
import com.zalvofen.it.a_loggedout;
import com.zalvofen.it.a_main;

import java.util.List;

/**
 * Base of the app's activities: owns the API instance, with this activity as its callback, and
 * answers the callbacks a screen does not handle itself.
 */
public class StkrActivity extends Activity implements StkrAPICallback {
	protected StkrAPI3 apiInst;
	protected ProgressDialog mProgressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiInst = newApi(this, this);
	}

	/** An API instance with the app's key, hash and branding, answering to the given callback. */
	public static StkrAPI3 newApi(Activity activity, StkrAPICallback callback) {
		StkrAPI3 api = new StkrAPI3(activity, callback);
		api.setApiKeyHash("YOUR_API_KEY", "YOUR_API_HASH");
		api.setBranding(Branding.BRAND);
		return api;
	}

	public int dpToPx(int dp) {
		return lmethods.dpToPx(this, dp);
	}

	@Override
	public void launchHomeScreen() {
		Intent nextScreen = new Intent(this, StkrAPI3.getUIDExists() ? a_main.class : a_loggedout.class);
		nextScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(nextScreen);
	}

	public void getLatestVersion_callback(String newVersion, String downloadURL) {}
	public void loginUser_callback(String errorMessage) {}
	public void getLogStatusForUser_callback(String imageURL) {}
	public void addUser_callback(String errorMessage) {}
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
