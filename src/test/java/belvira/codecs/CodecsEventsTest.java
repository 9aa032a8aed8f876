/*
 * Checks two codec helpers: a tags event whose init maps a data-type code to a metadata type and
 * resets the cancel flag, and a fax image info whose isCompressed answer depends on the bits set
 * in the file info's Flags.
 */
package belvira.codecs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import belvira.RasterTagMetadataDataType;

public class CodecsEventsTest {

	@Test
	public void eventsAndInfoDecodeTheCodecValues() {
		CodecsEnumTagsEvent tags = new CodecsEnumTagsEvent(this);
		tags.init(0x8298, 2, 12);
		assertEquals(RasterTagMetadataDataType.ASCII, tags.getMetadataType());
		// Cancel is set before the second init and expected false after it, so each init starts
		// the event uncancelled.
		tags.setCancel(true);
		tags.init(0x011A, 5, 1);
		assertEquals(RasterTagMetadataDataType.URATIONAL, tags.getMetadataType());
		assertFalse(tags.getCancel());
		// A data-type code with no mapping gives a null metadata type rather than an exception.
		tags.init(0x011A, 99, 1);
		assertNull(tags.getMetadataType());

		FILEINFO fileInfo = new FILEINFO();
		fileInfo.Flags = 1 | 64;
		assertTrue(new CodecsFaxImageInfo(fileInfo).isCompressed());
		fileInfo.Flags = 1 | 32;
		assertFalse(new CodecsFaxImageInfo(fileInfo).isCompressed());
	}
}
