/*
 * Tests the signed-in a_main screen under Robolectric against the StkrServer rule. Each test
 * registers codes on the server and builds a_main through home(), which waits for the library list
 * to load. It then taps list rows or feeds a scanner result through scan(), and checks which
 * fragment content_frame holds and how the back stack and list visibility change. Loading is
 * asynchronous, so every check that follows an action first runs the main looper, either through
 * await() or by idling it directly. All tests depend on signIn() having stored the user's UID and
 * raised the library-refresh flag before the activity is built.
 */
package com.zalvofen.it;

import static com.zalvofen.it.AccountTest.awaitAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrozo.llibrary.apis.StkrAPI3;
import com.zalvofen.stubs.StkrServer;
import com.zalvofen.util.StkrApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The signed-in home a_main against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Being a JUnit rule on an instance field, the server is set up around every test, so codes
     * and users added in one test are not visible to the next.
     */
    @Rule public StkrServer server = new StkrServer();
    private StkrServer.User me;

    @Before
    public void signIn() {
        // This user owns the codes the tests call "mine"; codes created with a second addUser are
        // the ones that must not appear in the library.
        me = server.addUser("me@example.com", "pw");
        // Storing the UID before any activity is built is what makes a_main open signed in instead
        // of redirecting the way LauncherTest shows.
        StkrAPI3.setUID(me.uid);
        // Raised here so that emptyLibraryShowsTheEmptyText can check that loading the library
        // lowers it again.
        StkrApplication.setNeedsLibRefresh(true);
    }

    /**
     * Polls up to 1000 times, idling the main looper and sleeping 20 ms between checks, which
     * allows roughly 20 s plus idle time. The final assertTrue evaluates the condition once more,
     * so a timeout fails the test instead of returning quietly.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static ListView list(Activity main) {
        // This returns null if the layout has no such view, and await(() ->
        // list(main).getAdapter() != null) would then throw a NullPointerException instead of
        // timing out.
        return (ListView) main.findViewById(R.id.library_listview);
    }

    /**
     * setup() drives the activity through create, start and resume. The adapter only appears once
     * the profile and library responses have been handled, so callers can count rows as soon as
     * this returns.
     */
    static Activity home() throws InterruptedException {
        Activity main = Robolectric.buildActivity(a_main.class).setup().get();
        await(() -> list(main).getAdapter() != null);
        return main;
    }

    static Fragment shown(Activity main) {
        // Null while only the library is showing; the scan tests poll this until a fragment
        // appears.
        return main.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    static void scan(Activity main, String text) {
        main.findViewById(R.id.topscan).performClick();
        // The top scan button must have launched an activity for result; the class-name check pins
        // the scanner it targets before a result is faked for it.
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.ixmerio.barcodelib.ScanScreen", scanner.getComponent().getClassName());
        // Delivers RESULT_OK with the scanned URL under the "ScannedCode" extra, as if the scanner
        // had returned it.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("ScannedCode", text));
    }

    @Test
    public void libraryListsTheUsersCodesAndATapOpensOneUntilBack() throws Exception {
        server.filledCode("mine1", me, "text", "Hello there");
        server.filledCode("mine2", me, "text", "Second");
        // This code belongs to another user, so the expected row count of 2 shows that the library
        // holds only the signed-in user's codes.
        server.filledCode("theirs", server.addUser("x@example.com", "pw"), "text", "Not mine");
        Activity main = home();
        assertEquals(2, list(main).getAdapter().getCount());
        assertEquals(2, StkrApplication.getLibraryList().size());
        // The profile response is expected to have stored the numeric userID, which differs from
        // the uid set in signIn(), as the string StkrAPI3 returns.
        assertEquals(String.valueOf(me.userID), StkrAPI3.getUserID());

        // Position 0 is expected to be mine1, the first code added.
        list(main).performItemClick(null, 0, 0);
        Fragment f = shown(main);
        assertTrue(f instanceof a_viewstkr);
        assertEquals("mine1", ((a_viewstkr) f).myStkr.stkrCode);
        assertFalse(list(main).isShown());
        // The user's own code: Reply is hidden, which needs the user id stored from the profile.
        assertEquals(View.GONE, main.findViewById(R.id.view_tab_reply).getVisibility());

        // Back must pop the fragment and show the list again; idling lets the pop and the
        // visibility change run.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.getFragmentManager().getBackStackEntryCount());
        assertTrue(list(main).isShown());
    }

    @Test
    public void scanningABlankCodeOpensRecordingAndAFilledOneOpensIt() throws Exception {
        server.blankCode("blank1");
        server.filledCode("full1", server.addUser("x@example.com", "pw"), "text", "Hi");
        Activity main = home();

        // The scanned path BLANK1 is upper case while the server code is blank1, so the lookup is
        // expected to match regardless of case.
        scan(main, "http://labelapp.example/BLANK1");
        await(() -> shown(main) != null);
        a_createstkr create = (a_createstkr) shown(main);
        assertEquals("blank1", create.myStkr.stkrCode);
        // A blank code opens a_createstkr for a first recording, which is not a re-record.
        assertFalse(create.isRerecord);

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // A filled code owned by someone else must open a_viewstkr with its caption.
        scan(main, "http://labelapp.example/full1");
        await(() -> shown(main) instanceof a_viewstkr);
        assertEquals("Hi", ((a_viewstkr) shown(main)).myStkr.stkrCaption);
    }

    @Test
    public void aCodeScannedWhileAnotherIsOpenReplacesIt() throws Exception {
        server.filledCode("one1", me, "text", "First");
        server.filledCode("two2", me, "text", "Second");
        Activity main = home();
        list(main).performItemClick(null, 0, 0);

        scan(main, "http://labelapp.example/two2");
        // The wait ends only when the fragment shows two2, which proves the scan replaced one1
        // rather than leaving it.
        await(() -> "two2".equals(((a_viewstkr) shown(main)).myStkr.stkrCode));
        TextView caption = shown(main).getView().findViewById(R.id.view_top_textbit);
        assertEquals("Second", caption.getText().toString());
        // One entry, not two: the second code takes the place of the first on the back stack
        // instead of stacking above it.
        assertEquals(1, main.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void emptyLibraryShowsTheEmptyText() throws Exception {
        Activity main = home();
        assertEquals(0, list(main).getAdapter().getCount());
        assertTrue(main.findViewById(android.R.id.empty).isShown());
        // Reaching here shows that finishing the load cleared the flag set in signIn().
        assertFalse(StkrApplication.getNeedsLibRefresh());
    }

    @Test
    public void failedLookupShowsAnErrorAndKeepsTheList() throws Exception {
        server.filledCode("mine1", me, "text", "Hello there");
        Activity main = home();
        scan(main, "http://labelapp.example/nosuchcode");
        // An unknown code raises the error alert; nothing is pushed, and the list stays visible.
        assertEquals("An error occured retrieving your content", awaitAlert());
        assertEquals(0, main.getFragmentManager().getBackStackEntryCount());
        assertTrue(list(main).isShown());
    }
}
