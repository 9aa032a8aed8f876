package com.ixmerio.barcodelib;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows messages of the barcode screens.
 */
public class Messager {

	/**
	 * Shows an error in an alert with an OK button.
	 */
	public static void showError(Context context, String message, String title) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}
}
