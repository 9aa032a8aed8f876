/*
 * Application subclass that starts tracking at launch and keeps app-wide state in statics: a
 * library-refresh flag, and a saved e-mail in the private "all" preferences file.
 */
package com.zalvofen.util;

import android.content.SharedPreferences;

import com.dorrozo.llibrary.base.GATagV2;
import com.dorrozo.llibrary.base.theApplication;
import com.dorrozo.llibrary.types.StkrObject;

import java.util.ArrayList;

public class StkrApplication extends theApplication {
	/**
	 * Starts true, so the first check asks for a refresh; it lasts only as long as the process.
	 */
	private static boolean needsLibRefresh = true;

	@Override
	public void onCreate() {
		super.onCreate();
		GATagV2.LMInitialize(this, "YOUR_TRACKING_ID");
	}

	public static void setStkrLibraryList(ArrayList<StkrObject> list) {
		setLibraryList(list);
	}

	public static void setNeedsLibRefresh(boolean refresh) {
		needsLibRefresh = refresh;
	}

	public static boolean getNeedsLibRefresh() {
		return needsLibRefresh;
	}

	public static void setSavedEmail(String email) {
		// commit() writes synchronously before returning.
		prefs().edit().putString("SavedEmail", email).commit();
	}

	public static String getSavedEmail() {
		// Returns null until an e-mail has been saved.
		return prefs().getString("SavedEmail", null);
	}

	private static SharedPreferences prefs() {
		return getAppContext().getSharedPreferences("all", 0);
	}
}
