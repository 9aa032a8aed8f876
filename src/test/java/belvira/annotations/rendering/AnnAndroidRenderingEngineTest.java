/*
 * Robolectric test that both rendering-engine constructors refuse while DOCUMENT is locked.
 */
package belvira.annotations.rendering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.RasterException;
import belvira.RasterExceptionCode;

/** DOCUMENT support is locked, so no rendering engine can be made to draw a container. */
@RunWith(RobolectricTestRunner.class)
public class AnnAndroidRenderingEngineTest {

	@Test
	public void lockedEngineRefuses() {
		RasterException e = assertThrows(RasterException.class, AnnAndroidRenderingEngine::new);
		assertEquals(RasterExceptionCode.DOCUMENT_NOT_ENABLED, e.getCode());

		// A real 8 by 8 canvas makes sure the refusal comes from the licence check, not from a bad
		// canvas. The null first argument shows the check runs before that argument is used.
		Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		assertEquals(RasterExceptionCode.DOCUMENT_NOT_ENABLED,
				assertThrows(RasterException.class, () -> new AnnAndroidRenderingEngine(null, canvas)).getCode());
	}
}
