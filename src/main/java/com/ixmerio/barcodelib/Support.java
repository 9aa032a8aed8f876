package com.ixmerio.barcodelib;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import belvira.RasterSupport;

/**
 * Licence of the imaging library (belvira) for the barcode screens.
 */
public class Support {

	/**
	 * Hands the credential file the app carries (its one raw resource) to belvira. The app
	 * holds no developer key. Without an accepted credential belvira stays locked: the viewer
	 * refuses images, barcode reading goes on.
	 */
	public static void setLicense(Context context) {
		try {
			InputStream in = context.getResources().openRawResource(com.zalvofen.it.R.raw.leadtoolscred);
			ByteArrayOutputStream credential = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				credential.write(buffer, 0, n);
			in.close();
			if (!RasterSupport.setLicense(credential.toByteArray(), null))
				Log.w("ScanApp", "Imaging library licence refused");
		} catch (Exception ex) {
			Log.w("ScanApp", "No imaging library licence: " + ex);
		}
	}
}
