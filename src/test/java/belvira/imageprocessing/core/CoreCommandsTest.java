/*
 * Runs document cleanup commands and a modality lookup table on a 2 by 1 black and white image,
 * expecting each run to return 1 and raise exactly one DATA changed event. The image and events
 * helpers come from RasterCommandTest.
 */
package belvira.imageprocessing.core;

import static belvira.imageprocessing.RasterCommandTest.events;
import static belvira.imageprocessing.RasterCommandTest.image;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreCommandsTest {

	@Test
	public void documentCleanupAndModalityTableRunAndReportData() {
		RasterCommand[] commands = { new DespeckleCommand(), new AutoDocumentBinarizationCommand(),
				new ApplyModalityLookupTableCommand(new DicomLookupTableDescriptor(), new int[256],
						ModalityLookupTableCommandFlags.NONE.getValue()) };
		for (RasterCommand command : commands) {
			RasterImage image = image(2, 1, Color.BLACK, Color.WHITE);
			List<Integer> events = events(image);
			assertEquals(command.toString(), 1, command.run(image));
			assertEquals(command.toString(), List.of(RasterImageChangedFlags.DATA), events);
		}
	}
}
