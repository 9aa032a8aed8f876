/*
 * Shows a reply form for the code in myStkr and sends the typed fields through the fragment's own
 * API instance. StkrFragment made that instance with this fragment as its callback, so the result
 * comes back to sendReply here. myStkr must be non-null by onCreateView, which reads its code at
 * once.
 */
package com.zalvofen.it;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrozo.llibrary.base.GATagV2;
import com.dorrozo.llibrary.base.llog;
import com.dorrozo.llibrary.base.lmethods;
import com.zalvofen.util.StkrFragment;

/**
 * Replies to the owner of a code (myStkr): name, e-mail and message go to StkrAPI3.sendReply.
 * context and myStkr must be set before it is added.
 */
public class s_reply extends StkrFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		llog.LLog("Create: Reply to " + myStkr.stkrCode);
		final View view = inflater.inflate(R.layout.a_reply, container, false);
		// A clickable root takes touches on its empty areas, so they do not reach views beneath
		// this fragment.
		view.setClickable(true);

		view.findViewWithTag("send").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are read only when tapped, and they go in the order code, e-mail,
				// message, name.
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
			// On success: a tracking event with the code, a confirmation alert, then a back-stack
			// pop that leaves the form.
			GATagV2.LMTrackEvent("App", "Reply", myStkr.stkrCode);
			lmethods.showAlert(context, null, "Your reply has been sent.");
			getFragmentManager().popBackStack();
		}
	}
}
