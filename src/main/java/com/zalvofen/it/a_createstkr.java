package com.zalvofen.it;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorrozo.llibrary.base.GATagV2;
import com.dorrozo.llibrary.base.llog;
import com.dorrozo.llibrary.classes.LMRecorder;
import com.zalvofen.util.StkrApplication;
import com.zalvofen.util.StkrFragment;

/**
 * Records a spoken message for a code (myStkr) with LMRecorder and uploads it with
 * StkrAPI3.uploadStkr: the first message of a blank code, or a new one for a re-recordable code
 * (isRerecord). context and myStkr must be set before it is added.
 */
public class a_createstkr extends StkrFragment {

	// Replacing the message of a filled code, rather than filling a blank one
	public boolean isRerecord = false;

	private LMRecorder recorder = null;
	private Button recordButton = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		llog.LLog("Create: Create Stkr " + myStkr.stkrCode + (isRerecord ? " (re-record)" : ""));
		View view = inflater.inflate(R.layout.a_createselector, container, false);
		view.setClickable(true);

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
					// With no storage LMRecorder shows its alert and does not record.
					if (recorder.isRecording()) {
						recordButton.setText("Stop and upload");
					}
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
	public void onDestroyView() {
		if (recorder != null && recorder.isRecording()) {
			recorder.stopRecording();
		}
		super.onDestroyView();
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
}
