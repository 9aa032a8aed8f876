/*
 * Runs the color commands through the shared helpers from RasterCommandTest. Adjustment commands
 * must return 1 and raise exactly one DATA event. Analysis commands must expose results computed
 * from one fixed 3 by 2 image. Separation must split the channels into pages that merge back to
 * the original and can be averaged.
 */
package belvira.imageprocessing.color;

import static belvira.imageprocessing.RasterCommandTest.events;
import static belvira.imageprocessing.RasterCommandTest.image;
import static belvira.imageprocessing.RasterCommandTest.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import belvira.LeadPoint;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorCommandsTest {
	/**
	 * Top row red, dark green, blue; bottom row white, red, black. The red values are 255, 0, 0,
	 * 255, 255, 0, so the red histogram holds three at 0 and three at 255, and there are five
	 * distinct colors because red appears twice.
	 */
	private static final int[] PIXELS = { Color.RED, Color.rgb(0, 128, 0), Color.BLUE, Color.WHITE, Color.RED,
			Color.BLACK };

	@Test
	public void adjustmentGrayscaleContrastAndBinarizationCommandsRunAndReportData() {
		RasterCommand[] commands = { new InvertCommand(), new ChangeContrastCommand(20), new GammaCorrectCommand(120),
				new SelectiveColorCommand(), new ColorIntensityBalanceCommand(), new AutoColorLevelCommand(),
				new GrayScaleToDuotoneCommand(), new DesaturateCommand(), new HistogramEqualizeCommand(),
				new AutoBinaryCommand(), new DynamicBinaryCommand(8, 16) };
		for (RasterCommand command : commands) {
			// A fresh image per command keeps each command's pixels and event list independent of
			// the commands run before it.
			RasterImage image = image(3, 2, PIXELS);
			List<Integer> events = events(image);
			assertEquals(command.toString(), 1, command.run(image));
			assertEquals(command.toString(), List.of(RasterImageChangedFlags.DATA), events);
		}
	}

	@Test
	public void analysisCommandsReadThePixels() {
		RasterImage image = image(3, 2, PIXELS);

		HistogramCommand histogram = new HistogramCommand(HistogramCommandFlags.RED.getValue());
		histogram.run(image);
		assertEquals(256, histogram.getHistogram().length);
		assertEquals(3, histogram.getHistogram()[0]);
		assertEquals(3, histogram.getHistogram()[255]);

		ColorCountCommand count = new ColorCountCommand();
		count.run(image);
		assertEquals(5, count.getColorCount());

		// the top row, right to left: blue, dark green, red
		LineProfileCommand profile = new LineProfileCommand(new LeadPoint(2, 0), new LeadPoint(0, 0));
		profile.run(image);
		assertArrayEquals(new int[] { 0, 0, 255 }, profile.getRedBuffer());
		assertArrayEquals(new int[] { 0, 128, 0 }, profile.getGreenBuffer());
	}

	@Test
	public void separatedChannelsBecomePagesAndMergeBack() {
		RasterImage image = image(3, 2, PIXELS);

		ColorSeparateCommand separate = new ColorSeparateCommand();
		separate.run(image);
		RasterImage channels = separate.getDestinationImage();
		assertEquals(3, channels.getPageCount());
		channels.setPage(2);
		// Pixel 1 is (0, 128, 0), and the expected gray 128 equals its green value, so page 2
		// holds the green channel.
		assertEquals(Color.rgb(128, 128, 128), pixels(channels)[1]);

		ColorMergeCommand merge = new ColorMergeCommand();
		merge.run(channels);
		assertArrayEquals(PIXELS, pixels(merge.getDestinationImage()));

		AddCommand add = new AddCommand(AddCommandType.AVERAGE);
		add.run(channels);
		// Pixel 0 is (255, 0, 0) across the three channel pages, and their average is 255 / 3 = 85
		// in every channel.
		assertEquals(Color.rgb(85, 85, 85), pixels(add.getDestinationImage())[0]);
	}
}
