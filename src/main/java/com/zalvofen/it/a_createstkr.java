package com.zalvofen.it;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorrozo.llibrary.apis.StkrAPI3;
import com.dorrozo.llibrary.apis.StkrAPI3_Response;
import com.dorrozo.llibrary.base.GATagV2;
import com.dorrozo.llibrary.base.llog;
import com.dorrozo.llibrary.classes.LMRecorder;
import com.dorrozo.llibrary.callbacks.StkrAPICallback;
import com.dorrozo.llibrary.types.StkrJournalObject;
import com.dorrozo.llibrary.types.StkrObject;
import com.dorrozo.llibrary.types.StkrProduct;
import com.zalvofen.util.Branding;
import com.zalvofen.util.StkrApplication;

import java.util.List;

/**
 * Records a spoken message for a code (myStkr) with LMRecorder and uploads it with
 * StkrAPI3.uploadStkr: the first message of a blank code, or a new one for a re-recordable code
 * (isRerecord). context and myStkr must be set before the view is created.
 */
public class a_createstkr extends Fragment implements StkrAPICallback {

	public Context context = null;

	// Code being filled
	public StkrObject myStkr = null;

	// Replacing the message of a filled code, rather than filling a blank one
	public boolean isRerecord = false;

	private StkrAPI3 apiInst = null;
	private LMRecorder recorder = null;
	private Button recordButton = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		llog.LLog("Create: Create Stkr " + myStkr.stkrCode + (isRerecord ? " (re-record)" : ""));
		View view = inflater.inflate(R.layout.a_createselector, container, false);
		view.setClickable(true);

		apiInst = new StkrAPI3((Activity) context, this);
		apiInst.setApiKeyHash("YOUR_API_KEY", "YOUR_API_HASH");
		apiInst.setBranding(Branding.BRAND);
		recorder = new LMRecorder(context, (Activity) context, null);

		((TextView) view.findViewById(R.id.create_sel_codetext)).setText(
				(isRerecord ? "Re-record the message of " : "Record a message for ") + myStkr.stkrCode);

		// First tap records, second tap stops and uploads the recording.
		recordButton = (Button) view.findViewById(R.id.create_sel_audio);
		recordButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!recorder.isRecording()) {
					recorder.startRecording();
					recordButton.setText("Stop and upload");
				} else {
					recorder.stopRecording();
					recordButton.setText("Record");
					apiInst.uploadStkr(myStkr.stkrCode, recorder.recordedFile(), "", "message.m4a");
				}
			}
		});
		return view;
	}

	@Override
	public void uploadstkr_callback(boolean success) {
		// On failure the API has already shown its error; the user may record again.
		if (success) {
			GATagV2.LMTrackEvent("App", isRerecord ? "ReRecord" : "Create", myStkr.stkrCode);
			StkrApplication.setNeedsLibRefresh(true);
			launchHomeScreen();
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
	public void sendReply(boolean success) {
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
