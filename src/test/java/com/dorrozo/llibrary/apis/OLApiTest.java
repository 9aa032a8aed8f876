/*
 * Tests OLApi's lookup by ISBN against the server rule. The callback receives the title, the cover
 * URL and the edition identifier. A missing cover or entry gives empty strings, and a failed
 * request gives nulls plus an error alert. A lookup started while another is running is dropped.
 */
package com.dorrozo.llibrary.apis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dorrozo.llibrary.Calls;
import com.dorrozo.llibrary.callbacks.OLAPICallback;
import com.zalvofen.stubs.OLServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Looking a book up on Open Library by ISBN, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OLApiTest {
	@Rule public OLServer server = new OLServer();

	Calls calls = new Calls();
	OLApi api;

	@Before
	public void host() {
		// A set-up Robolectric activity hosts the api, and the callback is a Calls proxy, so every
		// callback is recorded by name.
		api = new OLApi(Robolectric.buildActivity(Activity.class).setup().get(), calls.as(OLAPICallback.class));
	}

	@Test
	public void looksABookUpByIsbnAndBuildsItsCoverUrl() throws Exception {
		server.addBook("9780451526538", "OL1017798M", "The Adventures of \"Tom\" Sawyer", new byte[] { 1 });
		api.getBookByID("9780451526538");
		// The cover URL in the callback points at the test server, while getCoverURLFromOLID
		// builds one on a fixed host with an uppercase OLID path segment.
		assertArrayEquals(new Object[] { "The Adventures of \"Tom\" Sawyer", server.url() + "/b/olid/OL1017798M-M.jpg", "OL1017798M" },
				calls.await("OLGotBookData_callback"));
		assertEquals("http://covers.openlibrary.org/b/OLID/OL1017798M-M.jpg", api.getCoverURLFromOLID("OL1017798M"));
	}

	@Test
	public void aBookWithoutCoverGivesAnEmptyCoverUrl() throws Exception {
		server.addBook("0451526538", "OL7M", "Plain", null);
		api.getBookByID("0451526538");
		assertArrayEquals(new Object[] { "Plain", "", "OL7M" }, calls.await("OLGotBookData_callback"));
	}

	@Test
	public void aMissingEntryGivesEmptyFields() throws Exception {
		api.getBookByID("9999999999");
		assertArrayEquals(new Object[] { "", "", "" }, calls.await("OLGotBookData_callback"));
	}

	@Test
	public void aCallWhileAnotherRunsIsDroppedAndAFailedRequestReportsNulls() throws Exception {
		server.addBook("1111111111", "OL2M", "One", null);
		api.getBookByID("1111111111");
		api.getBookByID("2222222222");
		assertEquals("One", calls.await("OLGotBookData_callback")[0]);
		// none confirms that the second lookup, started while the first ran, never produced a
		// callback.
		calls.none();

		server.stop();
		api.getBookByID("1111111111");
		assertArrayEquals(new Object[] { null, null, null }, calls.await("OLGotBookData_callback"));
		Calls.assertAlert("We're sorry, but an error has occurred!");
	}
}
