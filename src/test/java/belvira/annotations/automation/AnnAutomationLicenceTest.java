/*
 * Robolectric tests that each automation entry point checks its licence in the constructor. The
 * exception code tells which support is missing, not just that construction failed.
 */
package belvira.annotations.automation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.controls.ImageViewer;

/**
 * DOCUMENT and BASIC support are locked (nothing unlocks them), so interactive annotation cannot
 * start: the manager, the image viewer's automation control and the object property editor refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnAutomationLicenceTest {

	@Test
	public void lockedManagerRefuses() {
		// The no-argument constructor itself throws, so no manager can exist while DOCUMENT is
		// locked.
		RasterException e = assertThrows(RasterException.class, AnnAutomationManager::new);
		assertEquals(RasterExceptionCode.DOCUMENT_NOT_ENABLED, e.getCode());
	}

	@Test
	public void lockedAutomationControlRefuses() {
		// Making the viewer succeeds; only the automation control refuses.
		ImageViewer viewer = new ImageViewer(RuntimeEnvironment.getApplication());
		// the control is an interactive mode of the viewer, whose BASIC check runs first
		RasterException e = assertThrows(RasterException.class, () -> new ImageViewerAutomationControl(viewer));
		assertEquals(RasterExceptionCode.BASIC_NOT_ENABLED, e.getCode());
	}

	@Test
	public void lockedObjectEditorRefuses() {
		// The refusal comes even with a null argument, so the check does not depend on the object
		// passed.
		RasterException e = assertThrows(RasterException.class, () -> new AnnObjectEditor(null));
		assertEquals(RasterExceptionCode.DOCUMENT_NOT_ENABLED, e.getCode());
	}
}
