/*
 * Tests SSApi's calls against a server rule that keeps users and books in memory. Each test hosts
 * the api in a Robolectric activity with a Calls proxy as the callback, starts one request, then
 * awaits the named callback and checks both its arguments and the server state. The signed-in user
 * is set through the static setUID before acting. A request started while another runs is dropped
 * until the first ends or cancelRequest is called.
 */
package com.dorrozo.llibrary.apis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrozo.llibrary.Calls;
import com.dorrozo.llibrary.callbacks.SSAPICallback;
import com.dorrozo.llibrary.types.SSObject;
import com.zalvofen.stubs.SSServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

/** The storysticker service calls of SSApi, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SSApiTest {
	@Rule public SSServer server = new SSServer();
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	Calls calls = new Calls();
	SSApi api;

	@Before
	public void host() {
		api = new SSApi(Robolectric.buildActivity(Activity.class).setup().get(), calls.as(SSAPICallback.class));
	}

	/**
	 * Writes content into a new file in the temporary folder, so uploads carry known bytes that
	 * can be compared later.
	 */
	File file(String name, String content) throws Exception {
		File f = tmp.newFile(name);
		Files.write(f.toPath(), content.getBytes());
		return f;
	}

	/**
	 * Fetches a URL the service returned and reads the whole body as a string, so an upload can be
	 * checked by its content.
	 */
	static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes());
		}
	}

	@Test
	public void signUpSignInStatusResetAndVersion() throws Exception {
		api.addUser("Ann", "Reader", "ann@example.com", "pw");
		String uid = (String) calls.await1("addUser_callback");
		assertEquals(server.ssUserByEmail("ann@example.com").uid, uid);
		// Signing up also stores the new uid as the current user.
		assertEquals(uid, SSApi.getUID());

		// Clearing the uid first shows that logging in sets it again.
		SSApi.setUID(null);
		api.loginUser("ann@example.com", "pw");
		assertEquals(uid, calls.await1("loginUser_callback"));
		assertEquals(uid, SSApi.getUID());

		api.getLoginStatus();
		assertArrayEquals(new Object[] { uid, "ann@example.com", "Ann", "Reader" }, calls.await("getLogStatusForUser_callback"));

		api.resetPassword("ann@example.com");
		assertEquals(true, calls.await1("resetPasswordForUser_callback"));
		assertEquals(1, server.ssUserByEmail("ann@example.com").resetRequests);

		api.getLatestVersion();
		assertArrayEquals(new Object[] { "2.0", "http://apphost.example/download" }, calls.await("getLatestVersion_callback"));
	}

	@Test
	public void makeABookPageByPage() throws Exception {
		SSApi.setUID(server.addUser("a@example.com", "pw", "A", "B").uid);
		api.initializeBook("BK1", "The Hat", "Grandma", file("cover.jpg", "JPEG"), "OL1M");
		assertEquals(true, calls.await1("initializeBook"));
		api.addBookIntro(file("intro.aif", "INTRO"), "BK1");
		assertEquals(true, calls.await1("addBookIntro"));
		api.addReaderName("Grandpa", file("me.jpg", "FACE"), "BK1");
		assertEquals(true, calls.await1("addReaderInfo"));
		// Page 1 is added with 12 and page 2 with 7; after page 1 is deleted only page 2 counts,
		// so the page count is 1 and the duration 7.
		api.addPage(1, "BK1", file("p1.aif", "PAGE-ONE"), 12);
		assertEquals(true, calls.await1("addPage"));
		api.addPage(2, "BK1", file("p2.aif", "PAGE-TWO"), 7);
		assertEquals(true, calls.await1("addPage"));
		api.deletePage(1, "BK1");
		assertEquals(true, calls.await1("deletePage"));
		api.finalizeBook("BK1");
		assertEquals(true, calls.await1("finalizeBook"));

		api.getStorySticker("BK1");
		SSObject b = (SSObject) calls.await1("getStorySticker");
		assertEquals("The Hat", b.bookTitle);
		assertEquals("Grandpa", b.bookReader);
		assertEquals("OL1M", b.OLID);
		assertTrue(b.finalized);
		assertEquals(1, b.bookPageCount);
		assertEquals(7, b.bookDuration);
		assertEquals(2, b.pages.get(0).pageNumber);
		assertEquals("PAGE-TWO", get(b.pages.get(0).pageURL));
		// PAGE-TWO is eight bytes, the same as the reported file size.
		assertEquals(8, b.pages.get(0).pageFilesize);
		assertEquals("JPEG", get(b.bookCoverURL));
		assertEquals("INTRO", get(b.bookIntroURL));
		assertEquals("FACE", get(b.bookReaderPhoto));

		api.getBookList();
		List<?> list = (List<?>) calls.await1("getBookList");
		assertEquals("BK1", ((SSObject) list.get(0)).bookCode);
	}

	@Test
	public void addToAndRemoveFromTheLibrary() throws Exception {
		// The book belongs to another user, and adding it only records its code in the signed-in
		// user's library.
		server.book("BK2", server.addUser("o@example.com", "pw", "O", "W")).title = "Owl";
		SSServer.SSUser me = server.addUser("m@example.com", "pw", "M", "E");
		SSApi.setUID(me.uid);
		api.libraryAddBook("BK2");
		assertEquals(true, calls.await1("libraryAddBook"));
		assertTrue(me.library.contains("BK2"));
		api.libraryRemoveBook("BK2");
		assertEquals(true, calls.await1("libraryRemoveBook"));
		assertTrue(me.library.isEmpty());
	}

	@Test
	public void aCodeWithoutABookGivesAnEmptyOne() throws Exception {
		SSApi.setUID(server.addUser("a@example.com", "pw", "A", "B").uid);
		api.getStorySticker("NEW1");
		// An unknown code still yields a book object, with an empty code rather than null.
		assertEquals("", ((SSObject) calls.await1("getStorySticker")).bookCode);
	}

	@Test
	public void aCallWhileAnotherRunsIsDroppedAndCancelFreesTheGate() throws Exception {
		SSApi.setUID(server.addUser("a@example.com", "pw", "A", "B").uid);
		api.getBookList();
		api.getLatestVersion();
		// getLatestVersion, called while the list request was running, is dropped, so only the
		// list callback arrives.
		assertEquals(0, ((List<?>) calls.await1("getBookList")).size());
		calls.none();

		api.getBookList();
		// cancelRequest frees the gate at once, so the next call runs, and none then shows that
		// the cancelled request never called back.
		api.cancelRequest();
		api.getLatestVersion();
		assertEquals("2.0", calls.await1("getLatestVersion_callback"));
		calls.none();
	}

	@Test
	public void refusalsReportFailureAndShowTheServiceMessage() throws Exception {
		// signed out: the path names user "none"
		api.getBookList();
		// The refusal gives a null list, and the alert shows the generic error message.
		assertNull(calls.await1("getBookList"));
		Calls.assertAlert("We're sorry, but an error has occurred!");

		api.loginUser("nobody@example.com", "pw");
		assertNull(calls.await1("loginUser_callback"));
		// A refused login shows the service's own message in the alert.
		Calls.assertAlert("The email address or password is incorrect.");

		server.book("BK3", server.addUser("o@example.com", "pw", "O", "W"));
		SSApi.setUID(server.addUser("m@example.com", "pw", "M", "E").uid);
		// Another user owns BK3, so initializing it reports false, shows the service message and
		// leaves the stored title unset.
		api.initializeBook("BK3", "Mine", null, null, null);
		assertEquals(false, calls.await1("initializeBook"));
		Calls.assertAlert("This code already holds another reader's book.");
		assertFalse(server.books.get("BK3").title != null);
	}
}
