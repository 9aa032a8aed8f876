/*
 * Runs the scanning activities under Robolectric. frame draws a ZXing barcode into a JPEG, and
 * scan gives the shadow camera a JPEG preview format, starts the screen, drives its surface
 * callbacks and feeds it the frame. The tests check the ISBN screen's result, and how the
 * logged-out landing screen handles a scanned sticker QR, a blank code, other links and plain
 * text. They poll the main looper while the lookup against StkrServer completes.
 */
package com.ixmerio.barcodelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.zalvofen.it.a_loggedout;
import com.zalvofen.stubs.StkrServer;

import java.io.ByteArrayOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanScreenTest {
	@Rule public StkrServer server = new StkrServer();

	/** A camera preview frame (JPEG) showing the barcode. */
	static byte[] frame(String text, BarcodeFormat format) throws Exception {
		// QR codes are encoded at 240 by 240 pixels, and linear codes at 240 by 120.
		BitMatrix matrix = new MultiFormatWriter().encode(text, format, 240, format == BarcodeFormat.QR_CODE ? 240 : 120);
		Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		// Dark modules on an off-white background are offset by 40 pixels. The code ends at 280,
		// which leaves a quiet zone inside the 320-pixel frame.
		bitmap.eraseColor(Color.rgb(230, 230, 220));
		for (int y = 0; y < matrix.getHeight(); y++)
			for (int x = 0; x < matrix.getWidth(); x++)
				if (matrix.get(x, y))
					bitmap.setPixel(40 + x, 40 + y, Color.rgb(20, 20, 30));
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		return jpeg.toByteArray();
	}

	/** Starts the screen on a camera giving JPEG frames and hands it the frame. */
	static <T extends ScanScreen_ISBN> T scan(Class<T> screen, Intent intent, byte[] frame) {
		// The package manager must report a camera so that the screen will use one.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Camera camera = Camera.open();
		Camera.Parameters parameters = camera.getParameters();
		// The preview format is set to JPEG before the screen starts, to match the JPEG bytes that
		// frame produces.
		parameters.setPreviewFormat(ImageFormat.JPEG);
		camera.setParameters(parameters);
		camera.release();

		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		SurfaceHolder holder = ((SurfaceView) activity.findViewById(R.id.surfaceview)).getHolder();
		// No real surface exists, so the surface callbacks are invoked by hand with the frame's
		// 320 by 320 size.
		activity.surfaceCreated(holder);
		activity.surfaceChanged(holder, PixelFormat.OPAQUE, 320, 320);
		// The screen's private camera field is read by reflection, so that the frame goes to the
		// preview callback the screen registered.
		shadowOf((Camera) ReflectionHelpers.getField(activity, "mCamera")).invokePreviewCallback(frame);
		return activity;
	}

	@Test
	public void isbnScreenReturnsEan13FromCameraFrame() throws Exception {
		ScanScreen_ISBN activity = scan(ScanScreen_ISBN.class, null, frame("9780201633610", BarcodeFormat.EAN_13));

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("9780201633610", shadowOf(activity).getResultIntent().getStringExtra("ScannedCode"));
	}

	@Test
	public void landingScreenScansStickerQrAndShowsTheCode() throws Exception {
		// The code is stored in lower case, while the scanned URL below carries AB12CD. The screen
		// must show ab12cd, so the lookup ignores the case of the code in the link.
		server.filledCode("ab12cd", server.addUser("me@example.com", "pw"), "text", "Hello\nthere");
		a_loggedout landing = Robolectric.buildActivity(a_loggedout.class).setup().get();
		landing.findViewById(com.zalvofen.it.R.id.loggedOut_Scan).performClick();
		ShadowActivity.IntentForResult started = shadowOf(landing).getNextStartedActivityForResult();
		// The landing screen starts the scanner with request code 2.
		assertEquals(2, started.requestCode);

		ScanScreen scanner = scan(ScanScreen.class, started.intent, frame("http://labelapp.example/AB12CD", BarcodeFormat.QR_CODE));
		// The scanner's result and intent are handed back to the landing screen as its activity
		// result.
		shadowOf(landing).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		// The test polls for up to about 5 seconds (500 rounds of 10 ms) and idles the main looper
		// each round, until the code view appears after the server lookup.
		for (int i = 0; i < 500 && landing.findViewById(com.zalvofen.it.R.id.view_codetext) == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals("ab12cd", ((TextView) landing.findViewById(com.zalvofen.it.R.id.view_codetext)).getText().toString());
		assertEquals("Hello\nthere", ((TextView) landing.findViewById(com.zalvofen.it.R.id.view_top_textbit)).getText().toString());
	}

	/** The landing screen's answer to a scanned text: an alert's message, or null. */
	static String scanned(a_loggedout landing, String text) throws Exception {
		landing.findViewById(com.zalvofen.it.R.id.loggedOut_Scan).performClick();
		Intent scanner = shadowOf(landing).getNextStartedActivityForResult().intent;
		shadowOf(landing).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("ScannedCode", text));
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// A progress dialog may show during the lookup, so only other dialogs count as the
			// answer.
			if (d != null && d.isShowing() && !(d instanceof ProgressDialog)) {
				d.dismiss();
				return shadowOf(d).getMessage().toString();
			}
			// Starting another activity, such as a browser, means no alert is coming, so the
			// helper returns null.
			if (shadowOf(landing).peekNextStartedActivity() != null)
				return null;
			Thread.sleep(10);
		}
		return null;
	}

	@Test
	public void landingScreenRefusesBlankCodesOpensOtherLinksAndRejectsOtherText() throws Exception {
		server.blankCode("bl4nk");
		a_loggedout landing = Robolectric.buildActivity(a_loggedout.class).setup().get();

		// A blank code cannot be used while logged out.
		assertEquals("You must be logged in to create content", scanned(landing, "http://labelapp.example/BL4NK"));
		// A link that is not a sticker link opens in a browser view intent.
		assertNull(scanned(landing, "http://example.com/about/us"));
		Intent browser = shadowOf(landing).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.com/about/us", browser.getDataString());
		assertNull(scanned(landing, "http://example.com/About/Us"));
		// The link's letter case is kept as scanned.
		assertEquals("http://example.com/About/Us", shadowOf(landing).getNextStartedActivity().getDataString());
		// Plain digits, such as an ISBN, are not a code that the app can play.
		assertEquals("The code you have scanned is not playable by this app.", scanned(landing, "9780201633610"));
	}
}
