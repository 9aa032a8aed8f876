package belvira.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.converters.ConvertFromImageOptions;
import belvira.converters.RasterImageConverter;

/**
 * BASIC support is locked (nothing unlocks it), so the viewer and its interactive modes refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class RasterImageViewerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void lockedViewerRefusesAnImage() {
		RasterImage image = RasterImageConverter.convertFromBitmap(
				Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), ConvertFromImageOptions.NONE);
		RasterImageViewer viewer = new RasterImageViewer(context);

		// the refusal repeats when the viewer clears itself after the failed conversion
		RasterException e = assertThrows(RasterException.class, () -> viewer.setImage(image));
		assertEquals(RasterExceptionCode.BASIC_NOT_ENABLED, e.getCode());
		assertNull(viewer.getImage());

		RasterException direct = assertThrows(RasterException.class,
				() -> new ImageViewer(context).setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		assertEquals(RasterExceptionCode.BASIC_NOT_ENABLED, direct.getCode());
	}

	@Test
	public void zoomToRectFillsTheControlWithTheRectangle() {
		ImageViewer viewer = new ImageViewer(context);
		viewer.layout(0, 0, 200, 200);
		// 50 wide at scale 1 is 50 image pixels, which a 200 wide control shows at scale 4
		viewer.zoomToRect(new RectF(100, 60, 50, 80));
		assertEquals(4f, viewer.getScaleFactor(), 1e-6f);
	}

	@Test
	public void lockedInteractiveModeRefuses() {
		RasterException e = assertThrows(RasterException.class, ImageViewerCenterAtInteractiveMode::new);
		assertEquals(RasterExceptionCode.BASIC_NOT_ENABLED, e.getCode());
	}
}
