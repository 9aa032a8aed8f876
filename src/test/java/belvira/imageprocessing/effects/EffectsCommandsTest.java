/*
 * Covers the effects package. Filters and blends must return 1 and raise one DATA event.
 * Statistics and object information must read a 3 by 2 image whose top row is black and bottom row
 * white. EffectsUtilities must build curves and lookup tables from control points. The image
 * helpers come from RasterCommandTest.
 */
package belvira.imageprocessing.effects;

import static belvira.imageprocessing.RasterCommandTest.events;
import static belvira.imageprocessing.RasterCommandTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterColorChannel;
import belvira.imageprocessing.RasterCommand;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsCommandsTest {
	private static final int B = Color.BLACK, W = Color.WHITE;

	@Test
	public void filtersEffectsAndBlendsRunAndReportData() {
		// The blend source is a separate 2 by 1 image built once, while each pass of the loop
		// creates a fresh target.
		RasterImage source = image(2, 1, W, B);
		RasterCommand[] commands = { new GaussianCommand(1), new EdgeDetectorCommand(), new UserFilterCommand(),
				new SpatialFilterCommand(SpatialFilterCommandPredefined.SOBEL_VERTICAL),
				new BinaryFilterCommand(BinaryFilterCommandPredefined.DILATION_HORIZONTAL), new EmbossCommand(),
				new AddNoiseCommand(), new UnsharpMaskCommand(),
				new AlphaBlendCommand(source, new LeadPoint(0, 0), new LeadRect(0, 0, 2, 1), 50) };
		for (RasterCommand command : commands) {
			RasterImage image = image(3, 2, B, B, B, W, W, W);
			List<Integer> events = events(image);
			assertEquals(command.toString(), 1, command.run(image));
			assertEquals(command.toString(), List.of(RasterImageChangedFlags.DATA), events);
		}
	}

	@Test
	public void statisticsAndObjectInformationReadThePixels() {
		RasterImage image = image(3, 2, B, B, B, W, W, W);

		StatisticsInformationCommand all = new StatisticsInformationCommand();
		all.run(image);
		// Three pixels at 0 and three at 255 give a mean of 127.5, and because each pixel lies
		// 127.5 from it the standard deviation is also 127.5.
		assertEquals(127.5, all.getMean(), 1e-9);
		assertEquals(127.5, all.getStandardDeviation(), 1e-9);
		assertEquals(255, all.getMaximum());
		assertEquals(6, all.getPixelCount());
		// Limiting the red range to 0 through 100 counts only the three black pixels: 3 of 6 is 50
		// percent.
		StatisticsInformationCommand dark = new StatisticsInformationCommand(RasterColorChannel.RED, 0, 100);
		dark.run(image);
		assertEquals(3, dark.getPixelCount());
		assertEquals(6, dark.getTotalPixelCount());
		assertEquals(50.0, dark.getPercent(), 1e-9);

		// the object is the dark top row
		ObjectInformationCommand object = new ObjectInformationCommand();
		object.run(image);
		// The dark row lies at y 0 and spans x 0 to 2, so its center of mass is (1, 0) and its
		// angle 0.
		assertEquals(1, object.getCenterOfMass().getX());
		assertEquals(0, object.getCenterOfMass().getY());
		assertEquals(0, object.getAngle());
	}

	@Test
	public void curvesAndLookupTablesAreComputed() {
		int[] curve = new int[256];
		assertEquals(256, EffectsUtilities.getCurvePoints(curve,
				new LeadPoint[] { new LeadPoint(255, 255), new LeadPoint(0, 0) }, CurvePointsType.LINEAR));
		assertEquals(100, curve[100]);
		EffectsUtilities.getCurvePoints(curve,
				new LeadPoint[] { new LeadPoint(0, 0), new LeadPoint(128, 64), new LeadPoint(255, 255) },
				CurvePointsType.CURVE);
		assertEquals(64, curve[128]);
		// The curve passes through (128, 64), and at 64 and at 200 it lies strictly between the
		// neighbouring control values.
		assertTrue(curve[64] > 0 && curve[64] < 64 && curve[200] > 64 && curve[200] < 255);

		int[] lut = new int[256];
		// Points at 0 and 100 give 101 entries; at 50, halfway along, the value is halfway from
		// 255 to 155, which is 205.
		assertEquals(101, EffectsUtilities.getUserLookupTable(lut,
				new LeadPoint[] { new LeadPoint(0, 255), new LeadPoint(100, 155) }));
		assertEquals(205, lut[50]);

		lut[0] = 0;
		lut[255] = 255;
		EffectsUtilities.getFunctionalLookupTable(lut, 0, 255, 0, FunctionalLookupTableFlags.LINEAR);
		assertEquals(50, lut[50]);
		// With the ends fixed at 0 and 255, the linear table maps 50 to 50, while the exponential
		// table with parameter 5 stays below 32 at 128 and still ends at 255.
		EffectsUtilities.getFunctionalLookupTable(lut, 0, 255, 5, FunctionalLookupTableFlags.EXPONENTIAL);
		assertTrue(lut[128] < 32 && lut[255] == 255);

		RasterException e = assertThrows(RasterException.class,
				() -> EffectsUtilities.getCurvePoints(new int[0], null, CurvePointsType.CURVE));
		assertEquals(RasterExceptionCode.INVALID_PARAMETER, e.getCode());
	}
}
