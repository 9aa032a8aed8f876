package com.zalvofen.it;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrozo.llibrary.apis.StkrAPI3;
import com.dorrozo.llibrary.apis.StkrAPI3_Response;
import com.dorrozo.llibrary.base.GATagV2;
import com.dorrozo.llibrary.base.llog;
import com.dorrozo.llibrary.base.lmethods;
import com.dorrozo.llibrary.callbacks.StkrAPICallback;
import com.dorrozo.llibrary.types.StkrJournalObject;
import com.dorrozo.llibrary.types.StkrObject;
import com.dorrozo.llibrary.types.StkrProduct;
import com.zalvofen.util.Branding;

import java.util.List;

/**
 * Replies to the owner of a code (myStkr): name, e-mail and message go to StkrAPI3.sendReply.
 * context and myStkr must be set before the view is created.
 */
public class s_reply extends Fragment implements StkrAPICallback {

	public Context context = null;

	// Code being replied to
	public StkrObject myStkr = null;

	private StkrAPI3 apiInst = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		llog.LLog("Create: Reply to " + myStkr.stkrCode);
		final View view = inflater.inflate(R.layout.a_reply, container, false);
		view.setClickable(true);

		apiInst = new StkrAPI3((Activity) context, this);
		apiInst.setApiKeyHash("YOUR_API_KEY", "YOUR_API_HASH");
		apiInst.setBranding(Branding.BRAND);

		view.findViewWithTag("send").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				apiInst.sendReply(myStkr.stkrCode,
						((EditText) view.findViewById(R.id.txt_email)).getText().toString(),
						((EditText) view.findViewById(R.id.txt_message)).getText().toString(),
						((EditText) view.findViewById(R.id.txt_name)).getText().toString());
			}
		});
		return view;
	}

	@Override
	public void sendReply(boolean success) {
		// On failure the API has already shown its error; the form stays for another try.
		if (success) {
			GATagV2.LMTrackEvent("App", "Reply", myStkr.stkrCode);
			lmethods.showAlert(context, null, "Your reply has been sent.");
			getFragmentManager().popBackStack();
		}
	}

	@Override
	public void launchHomeScreen() {
		((StkrAPICallback) context).launchHomeScreen();
	}

	///////////////////////////////
	// CALLBACKS NOT USED HERE   //
	///////////////////////////////
	@Override
	public void getLatestVersion_callback(String version, String atURL) {
	}

	@Override
	public void loginUser_callback(String UID) {
	}

	@Override
	public void getLogStatusForUser_callback(String log) {
	}

	@Override
	public void addUser_callback(String UID) {
	}

	@Override
	public void resetPasswordForUser_callback(boolean success) {
	}

	@Override
	public void getUserInfo_callback(StkrAPI3_Response.userProfileData userdata) {
	}

	@Override
	public void setUserInfo_callback(boolean success) {
	}

	@Override
	public void getAvailableCodes(int codes) {
	}

	@Override
	public void sendPurchaseReciept(boolean success) {
	}

	@Override
	public void getBlankPurchasedCode(String code) {
	}

	@Override
	public void assignStkrToUser_callback(boolean success) {
	}

	@Override
	public void getStkrListForUser_callback(List<StkrObject> library) {
	}

	@Override
	public void uploadstkr_callback(boolean success) {
	}

	@Override
	public void getStkrCode_callback(StkrObject stkr) {
	}

	@Override
	public void getProductList(List<StkrProduct> list) {
	}

	@Override
	public void deleteStkr_callback(boolean success) {
	}

	@Override
	public void getJournalList(List<StkrJournalObject> list) {
	}

	@Override
	public void deleteJournal(boolean success) {
	}

	@Override
	public void addNewJournal(boolean success) {
	}

	@Override
	public void renameJournal(boolean success) {
	}

	@Override
	public void stkrJournalDoesNotExist() {
	}

	@Override
	public void getQRImage() {
	}
}
