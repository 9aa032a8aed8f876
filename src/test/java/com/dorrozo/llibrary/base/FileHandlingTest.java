/*
 * Tests FileHandling's static helpers with external storage reported as mounted. The helpers
 * covered create a cache file and resolve it back from its URI, share a file by starting a
 * chooser, derive MIME types from extensions, decode a JPEG while shrinking it and applying its
 * EXIF rotation, and take a video's first frame.
 */
package com.dorrozo.llibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

/** FileHandling's calls. */
@RunWith(RobolectricTestRunner.class)
public class FileHandlingTest {
	Activity a;

	@Before
	public void mounted() {
		// prepareSDCard writes under external storage, so the state must read as mounted before it
		// is called.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		a = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void cacheFileIsMadeFoundAndOfferedToOtherApps() throws Exception {
		// The file is created under the IxmeRio/Cache folder of external storage and exists once
		// the call returns.
		File f = FileHandling.prepareSDCard("clip.mp4");
		assertEquals(new File(Environment.getExternalStorageDirectory(), "IxmeRio/Cache/clip.mp4"), f);
		assertTrue(f.isFile());
		// loadFile maps a file URI back to the same File.
		assertEquals(f, FileHandling.loadFile(Uri.fromFile(f)));

		// The started activity is a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the
		// given type and the file's URI as its stream.
		FileHandling.saveFile(a, "video/mp4", f);
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("video/mp4", send.getType());
		assertEquals(Uri.fromFile(f), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void mimeTypeOfAFileComesFromItsExtension() {
		assertEquals("image/jpeg", FileHandling.getMimeType(new File(a.getFilesDir(), "photo.jpg"), a));
		// The String overload gives the text "None" for a path without an extension, not null.
		assertEquals("None", FileHandling.getMimeType("/sdcard/noextension"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void decodeFileShrinksAndTurnsAPortraitPhoto() throws Exception {
		File f = new File(a.getFilesDir(), "p.jpg");
		try (FileOutputStream out = new FileOutputStream(f)) {
			// The image is landscape, 600x300, so any rotation shows up as swapped dimensions.
			Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ExifInterface exif = new ExifInterface(f.getAbsolutePath());
		// In the EXIF standard, orientation 6 marks an image that must be turned 90 degrees to
		// display upright.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
		exif.saveAttributes();

		Bitmap b = FileHandling.decodeFile(f);
		// 600x300 is halved to 300x150, then turned to 150x300.
		assertEquals(150, b.getWidth());
		assertEquals(300, b.getHeight());
	}

	@Test
	public void videoFrameIsTheFirstOne() {
		// Two frames at different times; the 7x5 one at time 0 is the one expected, so its width
		// of 7 tells it apart from the 1x1 frame.
		ShadowMediaMetadataRetriever.addFrame("/sdcard/v.mp4", 0, Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888));
		ShadowMediaMetadataRetriever.addFrame("/sdcard/v.mp4", 1000, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		assertEquals(7, FileHandling.getVideoFrame("/sdcard/v.mp4").getWidth());
	}
}
