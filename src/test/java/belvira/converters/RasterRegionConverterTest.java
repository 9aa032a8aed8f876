/*
 * Checks conversion between an Android Path and RasterRegion in both directions, plus the edge
 * cases: a path lying wholly at negative coordinates or an empty region converts to null, and a
 * null argument throws ArgumentNullException.
 */
package belvira.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import belvira.ArgumentNullException;
import belvira.RasterRegion;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RasterRegionConverterTest {

	@Test
	public void pathBecomesRegionAndBack() {
		Path path = new Path();
		path.addRect(2, 3, 10, 8, Path.Direction.CW);

		RasterRegion region = RasterRegionConverter.convertFromPath(path);
		Path back = RasterRegionConverter.convertToPath(region);

		RectF bounds = new RectF();
		// With exact set, computeBounds gives the enclosed rectangle, so the round trip must keep
		// the corners (2, 3) and (10, 8).
		back.computeBounds(bounds, true);
		assertEquals(new RectF(2, 3, 10, 8), bounds);
	}

	@Test
	public void emptyAndMissingArguments() {
		Path outside = new Path();
		outside.addRect(-10, -10, -2, -2, Path.Direction.CW);
		// Every coordinate is negative, so the region is empty and null is expected.
		assertNull(RasterRegionConverter.convertFromPath(outside));
		assertNull(RasterRegionConverter.convertToPath(new RasterRegion()));

		assertThrows(ArgumentNullException.class, () -> RasterRegionConverter.convertFromPath(null));
		assertThrows(ArgumentNullException.class, () -> RasterRegionConverter.convertToPath(null));
	}
}
