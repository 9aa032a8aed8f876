/*
 * Robolectric tests that the core annotation types refuse construction while DOCUMENT is locked,
 * reporting that code.
 */
package belvira.annotations.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.RasterException;
import belvira.RasterExceptionCode;

/**
 * DOCUMENT support is locked (nothing unlocks it), so containers and annotation objects refuse to
 * be made.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnLicenceTest {

	@Test
	public void lockedContainerRefuses() {
		RasterException e = assertThrows(RasterException.class, AnnContainer::new);
		assertEquals(RasterExceptionCode.DOCUMENT_NOT_ENABLED, e.getCode());
	}

	@Test
	public void lockedObjectsRefuse() {
		// A concrete object type shows the check applies to annotation objects, not only to the
		// container.
		RasterException e = assertThrows(RasterException.class, AnnRectangleObject::new);
		assertEquals(RasterExceptionCode.DOCUMENT_NOT_ENABLED, e.getCode());
	}
}
