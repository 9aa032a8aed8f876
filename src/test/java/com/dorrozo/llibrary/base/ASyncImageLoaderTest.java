/*
 * Checks ASyncImageLoader against media served by the StkrServer rule: a PNG is attached to a
 * code, downloaded from the code's URL into an ImageView, and the result is reported through the
 * listener. The same URL is then loaded into the view's background, and a URL with no media yields
 * null from the static downloadBitmap.
 */
package com.dorrozo.llibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dorrozo.llibrary.Calls;
import com.dorrozo.llibrary.callbacks.ASyncImageLoaderListener;
import com.zalvofen.stubs.StkrServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

/** Loading an image from a URL into an ImageView (the sticker stand-in serves it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ASyncImageLoaderTest {
	@Rule public StkrServer server = new StkrServer();

	@Test
	public void downloadsIntoTheViewOrItsBackground() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 6x3 image, so the width identifies the bitmap set as the drawable and the height
		// identifies the one set as the background.
		Bitmap.createBitmap(6, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		StkrServer.Code c = server.blankCode("IMG");
		server.setMedia(c, "a.png", png.toByteArray());

		ImageView v = new ImageView(Robolectric.buildActivity(Activity.class).setup().get());
		Calls calls = new Calls();
		ASyncImageLoader loader = new ASyncImageLoader();
		loader.setCallbackListener(calls.as(ASyncImageLoaderListener.class));

		// The two-argument download puts the bitmap in the view's drawable and also passes it to
		// ImageLoadedCallback.
		loader.download(c.url, v);
		assertEquals(6, ((Bitmap) calls.await1("ImageLoadedCallback")).getWidth());
		assertEquals(6, ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth());

		// Passing true puts the bitmap into the view's background instead.
		loader.download(c.url, v, true);
		calls.await("ImageLoadedCallback");
		assertEquals(3, ((BitmapDrawable) v.getBackground()).getBitmap().getHeight());
	}

	@Test
	public void aMissingImageGivesNull() {
		// A media path for a code the server does not know gives null instead of an exception.
		assertNull(ASyncImageLoader.downloadBitmap(server.url() + "/media/NONE/x.png"));
	}
}
