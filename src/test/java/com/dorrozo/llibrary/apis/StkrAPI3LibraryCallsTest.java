/*
 * Drives StkrAPI3 against the in-process StkrServer rule, with each test signed in as a fresh
 * user. Callbacks are recorded by Calls through its StkrAPICallback view. A test waits for a named
 * callback with await1, which returns the first argument, or with await, which returns all
 * arguments. The tests cover journals, uploads with and without a selected journal, a retry after
 * a refused connection, products and purchases, version, profile and assignment, refusal alerts,
 * dropping of an overlapping call, and the service signing the user out.
 */
package com.dorrozo.llibrary.apis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.dorrozo.llibrary.Calls;
import com.dorrozo.llibrary.callbacks.StkrAPICallback;
import com.dorrozo.llibrary.types.StkrJournalObject;
import com.dorrozo.llibrary.types.StkrObject;
import com.dorrozo.llibrary.types.StkrProduct;
import com.zalvofen.stubs.StkrServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

/** StkrAPI3's calls that no screen makes (journals, shop, version, profile, assign, upload, 601). */
@RunWith(RobolectricTestRunner.class)
public class StkrAPI3LibraryCallsTest {
	@Rule public StkrServer server = new StkrServer();
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	Calls calls = new Calls();
	StkrAPI3 api;
	StkrServer.User me;

	@Before
	public void signedIn() {
		// The API is bound to a started activity, and its callbacks go to the recorder.
		api = new StkrAPI3(Robolectric.buildActivity(Activity.class).setup().get(), calls.as(StkrAPICallback.class));
		me = server.addUser("me@example.com", "pw");
		// setUID is static, so the signed-in user is process-wide. Each test sets it again for the
		// user it has just created.
		StkrAPI3.setUID(me.uid);
	}

	@Test
	public void journals() throws Exception {
		// The ampersand in the name must reach the server unchanged.
		api.addNewJournal("Trips & days");
		assertEquals(true, calls.await1("addNewJournal"));
		// The journal just added is the only one on the server.
		StkrServer.Journal j = server.journals.values().iterator().next();
		assertEquals("Trips & days", j.name);

		api.renameJournal("Trips", j.id);
		assertEquals(true, calls.await1("renameJournal"));
		api.getJournalList();
		StkrJournalObject listed = (StkrJournalObject) ((List<?>) calls.await1("getJournalList")).get(0);
		assertEquals(j.id, listed.stkrJournalID);
		assertEquals("Trips", listed.stkrName);

		// The code is attached on the server side, and the journal's stickers come back through
		// getStkrListForUser_callback.
		j.codes.add(server.filledCode("C1", me, "text", "hello"));
		api.getJournalStkrs(j.id);
		assertEquals("hello", ((StkrObject) ((List<?>) calls.await1("getStkrListForUser_callback")).get(0)).stkrCaption);

		api.deleteJournal(j.id);
		assertEquals(true, calls.await1("deleteJournal"));
		assertTrue(server.journals.isEmpty());
	}

	@Test
	public void exaclairUploadsLooksUpAndDeletesInsideTheSelectedJournal() throws Exception {
		api.setBranding("exaclair");
		StkrServer.Journal j = server.addJournal(me, "Book");
		// With this branding and a selected journal, upload, lookup and delete act inside that
		// journal.
		StkrAPI3.setSelectedJournal(j.id);
		StkrServer.Code c = server.blankCode("EX1");
		File photo = tmp.newFile("p.jpg");
		Files.write(photo.toPath(), new byte[] { 9, 8, 7 });

		// The arguments are the user, code, file, caption, file name and link. The link is null
		// because a photo is sent.
		api.uploadStkr_ForUser(me.uid, "EX1", photo, "Day one", "photo.jpg", null);
		assertEquals(true, calls.await1("uploadstkr_callback"));
		// The server's existing code object is now the journal's first entry, typed from the JPEG
		// upload.
		assertSame(c, j.codes.get(0));
		assertEquals("image/jpeg", c.type);
		assertArrayEquals(new byte[] { 9, 8, 7 }, c.media);

		api.getStkrCode("EX1");
		assertEquals("Day one", ((StkrObject) calls.await1("getStkrCode_callback")).stkrCaption);

		api.deleteStkrCode("EX1");
		assertEquals(true, calls.await1("deleteStkr_callback"));
		// Deleting removes the code from the journal and clears its content type.
		assertTrue(j.codes.isEmpty());
		assertNull(c.type);
	}

	@Test
	public void aJournalGoneFromTheServiceIsReportedAndUnselected() throws Exception {
		api.setBranding("exaclair");
		StkrAPI3.setSelectedJournal("J404");
		api.getStkrCode("EX1");
		// A selected journal that is unknown to the server is reported through its own callback,
		// and the selection is cleared.
		calls.await("stkrJournalDoesNotExist");
		assertNull(StkrAPI3.getSelectedJournal());
	}

	@Test
	public void uploadForAUserWithALinkAndAPhotoWithoutACaption() throws Exception {
		StkrServer.Code c = server.blankCode("L1");
		// With no file and a link, the code is stored as type "link" and owned by the user.
		api.uploadStkr_ForUser(me.uid, "L1", null, "See this", null, "http://example.com/x");
		assertEquals(true, calls.await1("uploadstkr_callback"));
		assertEquals("link", c.type);
		assertEquals("http://example.com/x", c.link);
		assertSame(me, c.owner);

		StkrServer.Code p = server.blankCode("P1");
		File photo = tmp.newFile("p.jpg");
		Files.write(photo.toPath(), new byte[] { 9, 8, 7 });
		// The shorter upload call acts for the signed-in user and accepts a null caption.
		api.uploadStkr("P1", photo, null, "photo.jpg");
		assertEquals(true, calls.await1("uploadstkr_callback"));
		assertArrayEquals(new byte[] { 9, 8, 7 }, p.media);
	}

	@Test
	public void aStickerFetchLostToTheNetworkIsTriedAgain() throws Exception {
		String host = System.getProperty(StkrServer.HOST_PROPERTY);
		// The port is bound and then closed at once, so a connection to it is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty(StkrServer.HOST_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
		api.getLatestVersion();
		// The failed fetch still answers, with a null version and a null link.
		assertArrayEquals(new Object[] { null, null }, calls.await("getLatestVersion_callback"));

		System.setProperty(StkrServer.HOST_PROPERTY, host);
		api.getLatestVersion();
		calls.await("getLatestVersion_callback");
		// Once the host is restored, the next call succeeds and leaves a 19-character sticker code
		// on the API.
		assertEquals(19, api.stickerCode.length());
	}

	@Test
	public void productsAndAnUnpaidUserHasNothingToTake() throws Exception {
		server.addProduct("codes_5", 5);
		api.getProductList("3");
		StkrProduct p = (StkrProduct) ((List<?>) calls.await1("getProductList")).get(0);
		assertEquals("codes_5", p.product_id);

		api.getAvailableCodes();
		assertEquals(0, calls.await1("getAvailableCodes"));
		api.getBlankPunchasedCod();
		// With no purchased codes, the callback gets null and an alert explains why.
		assertNull(calls.await1("getBlankPurchasedCode"));
		Calls.assertAlert("You have no purchased codes left.");

		api.sendPurchaseReciept("tok", "codes_5", "GPA.1");
		// Receipts are refused unless the server's acceptReceipts flag is set, so the user's
		// purchased count stays 0.
		assertEquals(false, calls.await1("sendPurchaseReciept"));
		Calls.assertAlert("The purchase could not be verified.");
		assertEquals(0, me.purchasedCodes);
	}

	@Test
	public void aVerifiedPurchaseGivesBlankCodes() throws Exception {
		server.addProduct("codes_5", 5);
		// Once receipts are accepted, buying codes_5 credits 5 codes.
		server.acceptReceipts = true;
		api.sendPurchaseReciept("tok", "codes_5", "GPA.1");
		assertEquals(true, calls.await1("sendPurchaseReciept"));
		api.getAvailableCodes();
		assertEquals(5, calls.await1("getAvailableCodes"));
		api.getBlankPunchasedCod();
		String code = (String) calls.await1("getBlankPurchasedCode");
		assertSame(me, server.codes.get(code).owner);
		// Taking one blank code gives it to the user and leaves 4 of the 5.
		assertEquals(4, me.purchasedCodes);
	}

	@Test
	public void latestVersionProfileAndAssign() throws Exception {
		api.getLatestVersion();
		assertArrayEquals(new Object[] { "2.0", "http://apphost.example/download" }, calls.await("getLatestVersion_callback"));

		me.dispname = "Me Myself";
		api.getUserProfile();
		StkrAPI3_Response.userProfileData d = (StkrAPI3_Response.userProfileData) calls.await1("getUserInfo_callback");
		assertEquals("Me Myself", d.userName);
		// Fetching the profile also records the user's numeric ID as a string.
		assertEquals("" + me.userID, StkrAPI3.getUserID());

		StkrServer.Code c = server.blankCode("A1");
		api.addStkrToUser("A1", "1 ");
		assertEquals(true, calls.await1("assignStkrToUser_callback"));
		assertSame(me, c.owner);
	}

	@Test
	public void refusals() throws Exception {
		// another user's code: 409 and its message
		server.filledCode("B1", server.addUser("o@example.com", "pw"), "text", "x");
		api.addStkrToUser("B1", null);
		assertEquals(false, calls.await1("assignStkrToUser_callback"));
		Calls.assertAlert("This code belongs to another user.");

		// an unknown code: 404, generic message
		api.addStkrToUser("NOPE", null);
		assertEquals(false, calls.await1("assignStkrToUser_callback"));
		Calls.assertAlert("We're sorry, but an error has occurred!");

		// signed out: refused without a request
		StkrAPI3.setUID(null);
		api.addStkrToUser("A1", null);
		assertEquals(false, calls.await1("assignStkrToUser_callback"));
		api.getUserProfile();
		assertNull(calls.await1("getUserInfo_callback"));
	}

	@Test
	public void aCallWhileAnotherRunsIsDropped() throws Exception {
		// The second call starts while the first is still running.
		api.getJournalList();
		api.getLatestVersion();
		calls.await("getJournalList");
		// The second call was dropped, so no callback follows the journal list.
		calls.none();
	}

	@Test
	public void theServiceSigningTheUserOutEndsTheSession() throws Exception {
		me.signedOut = true;
		api.getJournalList();
		assertEquals("You have been signed out. Please sign in again.", Calls.alert());
		// The sign-out alert has already cleared the stored user ID.
		assertFalse(StkrAPI3.getUIDExists());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click handler runs only once the main looper is idled; it then asks for the home
		// screen, and nothing else follows.
		shadowOf(Looper.getMainLooper()).idle();
		calls.await("launchHomeScreen");
		calls.none();
	}
}
