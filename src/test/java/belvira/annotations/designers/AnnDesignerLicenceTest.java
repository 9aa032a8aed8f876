/*
 * Robolectric test that a draw designer checks DOCUMENT support in its constructor. It reports
 * DOCUMENT_NOT_ENABLED before any of its null arguments could be used.
 */
package belvira.annotations.designers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.RasterException;
import belvira.RasterExceptionCode;

/** DOCUMENT support is locked, so no designer can be made to draw, edit or run an object. */
@RunWith(RobolectricTestRunner.class)
public class AnnDesignerLicenceTest {

	@Test
	public void lockedDesignersRefuse() {
		RasterException e = assertThrows(RasterException.class, () -> new AnnRectangleDrawDesigner(null, null, null));
		assertEquals(RasterExceptionCode.DOCUMENT_NOT_ENABLED, e.getCode());
	}
}
