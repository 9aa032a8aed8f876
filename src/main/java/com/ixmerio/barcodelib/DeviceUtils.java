package com.ixmerio.barcodelib;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the device offers to the barcode screens.
 */
public class DeviceUtils {

	/**
	 * Tells whether the device has a back-facing camera, the one Camera.open() opens.
	 */
	public static boolean hasCamera(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}
}
