package com.zalvofen.it;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrozo.llibrary.base.GATagV2;
import com.dorrozo.llibrary.base.llog;

/**
 * Shares a code's link on Facebook, on Twitter or by e-mail (extra "which" = WhichShare ordinal;
 * "stkrCode", and "photoLoc" for image codes). The posts go through Android's share chooser, where
 * the Facebook and Twitter apps sign the user in, and the screen closes.
 */
public class ShareView extends Activity {

	public enum WhichShare {
		FACEBOOK, TWITTER, EMAIL
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String code = getIntent().getStringExtra("stkrCode");
		String photoLoc = getIntent().getStringExtra("photoLoc");
		WhichShare which = WhichShare.values()[getIntent().getIntExtra("which", WhichShare.EMAIL.ordinal())];
		llog.LLog("Sharing " + code + " on " + which);

		// The same link the printed label's QR code holds.
		String text = "View my message at http://labelapp.example/" + code;
		if (photoLoc != null) {
			text = text + "\n" + photoLoc;
		}

		Intent share = new Intent(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, text);
		String title;
		if (which == WhichShare.EMAIL) {
			share.setType("message/rfc822");
			share.putExtra(Intent.EXTRA_SUBJECT, "A message for you");
			title = "Share via E-Mail";
		} else {
			share.setType("text/plain");
			title = which == WhichShare.FACEBOOK ? "Share on Facebook" : "Share on Twitter";
		}
		GATagV2.LMTrackEvent("Habits", "Share-" + which, code);
		startActivity(Intent.createChooser(share, title));
		finish();
	}
}
