/*
 * Checks the switch maps that turn enum ordinals into case numbers, for the metadata types and the
 * metadata data types.
 */
package belvira;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.stream.IntStream;

import org.junit.Test;

public class RasterCommentMetadataSwitchMapsTest {

	@Test
	public void everyMetadataTypeAndDataTypeHasItsOwnCase() {
		int[] types = RasterCommentMetadataSwitchMaps.rasterCommentMetadataTypeMap;
		assertEquals(1, types[RasterCommentMetadataType.ARTIST.ordinal()]);
		assertEquals(155, types[RasterCommentMetadataType.GPS_DIFFERENTIAL.ordinal()]);
		// no slot left at 0 ("no case") and no case number used twice
		int[] sorted = types.clone();
		Arrays.sort(sorted);
		// Equality with 1..155 also fixes the map length at 155 entries, one per type ordinal.
		assertArrayEquals(IntStream.rangeClosed(1, 155).toArray(), sorted);

		int[] dataTypes = RasterCommentMetadataSwitchMaps.rasterCommentMetadataDataTypeMap;
		// URATIONAL, RATIONAL and INT_16 take cases 1, 2 and 3.
		assertEquals(1, dataTypes[RasterCommentMetadataDataType.URATIONAL.ordinal()]);
		assertEquals(2, dataTypes[RasterCommentMetadataDataType.RATIONAL.ordinal()]);
		assertEquals(3, dataTypes[RasterCommentMetadataDataType.INT_16.ordinal()]);
	}
}
