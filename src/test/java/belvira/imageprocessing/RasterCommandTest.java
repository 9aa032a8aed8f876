/*
 * Exercises the contract every command shares: run applies the command to a RasterImage, returns
 * the success code, raises one changed event carrying the command's flags, and turns a failure
 * code into RasterException after that event has fired. The public static helpers are used by the
 * other command tests too: image builds a RasterImage from ARGB values, pixels reads them back as
 * ARGB, and events records the flags of every changed event.
 */
package belvira.imageprocessing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import belvira.L_ERROR;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.RasterSizeFlags;
import belvira.converters.ConvertFromImageOptions;
import belvira.converters.ConvertToImageOptions;
import belvira.converters.RasterImageConverter;
import belvira.imageprocessing.color.ColorMergeCommand;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RasterCommandTest {

	/**
	 * argb is row-major and must hold width times height values for createBitmap to accept it.
	 */
	public static RasterImage image(int width, int height, int... argb) {
		return RasterImageConverter.convertFromBitmap(Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888),
				ConvertFromImageOptions.NONE);
	}

	public static int[] pixels(RasterImage image) {
		Bitmap b = RasterImageConverter.convertToBitmap(image, ConvertToImageOptions.NONE);
		int[] out = new int[b.getWidth() * b.getHeight()];
		b.getPixels(out, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return out;
	}

	public static List<Integer> events(RasterImage image) {
		final List<Integer> flags = new ArrayList<Integer>();
		// The listener stays attached, so the returned list keeps growing as later commands change
		// the image.
		image.addChangedListener(e -> flags.add(e.getFlags()));
		return flags;
	}

	@Test
	public void runChangesTheImageAndRaisesOneEventWithTheCommandsFlags() {
		RasterImage image = image(4, 2, Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.RED, Color.GREEN,
				Color.BLUE, Color.WHITE);
		List<Integer> events = events(image);

		// Going from 4 by 2 to 2 by 1 changes both data and size, which yields the first recorded
		// event, DATA | SIZE.
		assertEquals(L_ERROR.SUCCESS.getValue(), new SizeCommand(2, 1, RasterSizeFlags.NONE).run(image));
		assertEquals(2, image.getImageWidth());
		assertEquals(1, image.getImageHeight());

		new ClearCommand().run(image);
		// Clearing fills with black and reports only DATA, which yields the second event.
		assertArrayEquals(new int[] { Color.BLACK, Color.BLACK }, pixels(image));
		assertEquals(List.of(RasterImageChangedFlags.DATA | RasterImageChangedFlags.SIZE, RasterImageChangedFlags.DATA),
				events);
	}

	@Test
	public void errorCodeBecomesRasterExceptionAfterTheEvent() {
		RasterImage image = image(2, 1, Color.RED, Color.BLUE);
		List<Integer> events = events(image);

		// a 0 x 0 size is refused by the kernel; the command still reports DATA | SIZE
		RasterException e = assertThrows(RasterException.class, () -> new SizeCommand().run(image));
		assertEquals(RasterExceptionCode.INVALID_PARAMETER, e.getCode());
		assertEquals(List.of(RasterImageChangedFlags.DATA | RasterImageChangedFlags.SIZE), events);
		// The width is still 2, so the refused resize left the image unchanged.
		assertEquals(2, image.getImageWidth());

		// an error code the command itself returns: merging needs 3 pages
		e = assertThrows(RasterException.class, () -> new ColorMergeCommand().run(image));
		assertEquals(RasterExceptionCode.INVALID_PARAMETER, e.getCode());

		assertThrows(IllegalArgumentException.class, () -> new ClearCommand().run(null));
	}
}
