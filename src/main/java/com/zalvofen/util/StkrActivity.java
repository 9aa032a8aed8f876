/*
 * Base activity that gives every screen an API instance in onCreate. It routes scanner results to
 * a code lookup, the browser or an alert, and returns home to the signed-in or signed-out screen.
 * The activity is its own API callback, so each response arrives as one of the callback methods
 * here.
 */
package com.zalvofen.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dorrozo.llibrary.apis.StkrAPI3;
import com.dorrozo.llibrary.apis.StkrAPI3_Response;
import com.dorrozo.llibrary.base.GATagV2;
import com.dorrozo.llibrary.base.llog;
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
	/**
	 * Made in onCreate, so it is null until then.
	 */
	protected StkrAPI3 apiInst;
	/**
	 * Never created here; readScan only dismisses it when a subclass has set it.
	 */
	protected ProgressDialog mProgressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiInst = newApi(this, this);
	}

	/** An API instance with the app's key, hash and branding, answering to the given callback. */
	public static StkrAPI3 newApi(Activity activity, StkrAPICallback callback) {
		// Being static, it also serves fragments, which pass themselves as the callback, as
		// StkrFragment does.
		StkrAPI3 api = new StkrAPI3(activity, callback);
		api.setApiKeyHash("YOUR_API_KEY", "YOUR_API_HASH");
		api.setBranding(Branding.BRAND);
		return api;
	}

	/**
	 * Reads a scanner result (request code 2), on the landing screen and the home alike:
	 * http://host/CODE opens the code, another http link opens in the browser.
	 */
	protected void readScan(Intent data) {
		// Throws a NullPointerException when the intent carries no extras.
		String tStr = data.getExtras().getString("ScannedCode");
		// The scheme is matched and a code is sent in lower case, while another link
		// opens in the browser with its original case.
		String tLower = tStr.toLowerCase();
		llog.LLog("Scanned: " + tStr);
		
		if(tLower.startsWith("http://")) {
			//Okay, we found http.  Do we have a code in here??
			tStr = tStr.substring(7);
			
			llog.LLog("1: " + tStr);
			String[] tArr = tStr.split("/");
			// Exactly one path segment is required: "host/a/b" gives three parts and goes to the
			// browser. A trailing slash still gives two, since split drops trailing empty strings.
			if(tArr.length == 2 && lmethods.isValidIxmeRioCode(tArr[1])) {
				// This branch leaves any progress dialog showing, while the other two dismiss it.
				llog.LLog("Valid Code");
				//We have a loadable code!!
				apiInst.getStkrCode(tArr[1].toLowerCase());						
			} else {
				GATagV2.LMTrackEvent("Habits", "ScannedURL");
				
				llog.LLog("No valid code, but HTTP");
				// The link is rebuilt with a lower-case scheme.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + tStr));
				startActivity(browserIntent);
				
				if(mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
			}					
		} else {
			GATagV2.LMTrackEvent("Habits", "ScannedNotPlayable");
			lmethods.showAlert(this,null, "The code you have scanned is not playable by this app.");					
			if(mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		}
	}

	public int dpToPx(int dp) {
		return lmethods.dpToPx(this, dp);
	}

	@Override
	public void launchHomeScreen() {
		// The target depends on whether a user ID is stored. CLEAR_TOP removes any activities
		// above an existing instance of the target in the task.
		Intent nextScreen = new Intent(this, StkrAPI3.getUIDExists() ? a_main.class : a_loggedout.class);
		nextScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(nextScreen);
	}

	/**
	 * Empty defaults, so a subclass overrides only the responses to the requests it makes.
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
