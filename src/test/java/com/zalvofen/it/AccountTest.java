/*
 * Drives account screens end to end from the launcher: a_main with no user signed in starts
 * a_loggedout, and each following screen is built from the intent the previous one started.
 * Sign-up, sign-in and password reset are tested against the StkrServer rule, together with the
 * alerts each shows and whether the static UID in StkrAPI3 is set. Replies arrive asynchronously,
 * so awaitAlert polls the main looper, and ok presses the alert's button and runs what that posts.
 * Branding.BRAND is static and changes which sign-up flow appears, so it is reset after each test.
 */
package com.zalvofen.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrozo.llibrary.apis.StkrAPI3;
import com.zalvofen.stubs.StkrServer;
import com.zalvofen.util.Branding;
import com.zalvofen.util.StkrApplication;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Sign up, sign in and password reset from the landing screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A new server for every test, so email addresses can repeat across tests.
     */
    @Rule public StkrServer server = new StkrServer();

    @After
    public void brand() {
        // Resets the static brand that signUpInTwoStepsSendsProfileAndPicture changes, so later
        // tests see the default one-step flow.
        Branding.BRAND = "ixmerio";
    }

    /** The launcher (a_main) with nobody signed in hands over to the landing screen. */
    static Activity landing() {
        return next(Robolectric.buildActivity(a_main.class).setup().get());
    }

    static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Every started screen is built as a_loggedout with the started intent, so the activity
        // class is fixed while the intent carries the target screen.
        return Robolectric.buildActivity(a_loggedout.class, i).setup().get();
    }

    static Activity click(Activity a, int id) {
        a.findViewById(id).performClick();
        return a;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Runs the main looper until an alert (not a progress dialog) is up; returns its message. */
    static String awaitAlert() throws InterruptedException {
        // Up to 1000 rounds of 20 ms, about 20 seconds, before giving up with an AssertionError.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog extends AlertDialog, so it is skipped to wait for the reply itself.
            if (d != null && d.isShowing() && !(d instanceof ProgressDialog)) {
                return shadowOf(d).getMessage().toString();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no reply from the service");
    }

    static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's click can post work, such as starting the next screen, that only runs on
        // the looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String startedClass(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // A null result means the screen started nothing.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void signUpInOneStepSignsInAndGoesHome() throws Exception {
        Activity s1 = next(click(landing(), R.id.loggedOut_signup));
        // Under the default brand, the first sign-up screen's button reads Done, meaning sign-up
        // finishes in one step.
        assertEquals("Done", ((TextView) s1.findViewById(R.id.signup1_next)).getText().toString());
        type(s1, R.id.signup1_email, "new@example.com");
        type(s1, R.id.signup1_password1, "secret");
        type(s1, R.id.signup1_password2, "secret");
        ((CheckBox) s1.findViewById(R.id.chk_optin)).setChecked(true);
        click(s1, R.id.signup1_next);

        assertEquals("Your account has been registered!", awaitAlert());
        StkrServer.User u = server.userByEmail("new@example.com");
        assertTrue(u.optin);
        // A successful sign-up also signs the new user in by storing the uid.
        assertEquals(u.uid, StkrAPI3.getUID());
        ok();
        assertEquals(a_main.class.getName(), startedClass(s1));
    }

    /** The device's media provider, as far as handing a camera its output file needs (scan_file). */
    public static class MediaScanner extends ContentProvider {
        /**
         * Returns the file URI for the path given as arg under EXTRA_STREAM; the other provider
         * methods return null, 0 or true and store nothing.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signUpInTwoStepsSendsProfileAndPicture() throws Exception {
        // This brand splits sign-up into two screens, with a profile step after the first.
        Branding.BRAND = "stkrit";
        // Registers MediaScanner under the authority media, which the camera path uses.
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        Activity s1 = next(click(landing(), R.id.loggedOut_signup));
        // Profile picture from the camera: 400x300, blue bands outside the centre square, which
        // the crop drops before scaling to 180x180.
        click(s1, R.id.signup1_image);
        // The picture dialog's item 0 is the camera; item 1, in pick, is the library.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(s1).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(photo);
        // 400 - 300 = 100, so 50-pixel blue bands sit on each side of the red 300x300 centre from
        // x 50 to 350.
        canvas.clipRect(50, 0, 350, 300);
        canvas.drawColor(Color.RED);
        // The screen reads the camera's output from temp.jpg at the root of external storage, so
        // the photo is written there before the result arrives.
        Environment.getExternalStorageDirectory().mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "temp.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no data; the screen reads the file it named.
        shadowOf(s1).receiveResult(camera, Activity.RESULT_OK, new Intent());
        type(s1, R.id.signup1_email, "pic@example.com");
        type(s1, R.id.signup1_password1, "secret");
        type(s1, R.id.signup1_password2, "secret");

        Activity s2 = next(click(s1, R.id.signup1_next));
        type(s2, R.id.signup2_firstname, "Ada");
        type(s2, R.id.signup2_lastname, "Lovelace");
        type(s2, R.id.signup2_city, "London");
        type(s2, R.id.signup2_country, "UK");
        click(s2, R.id.signup2_done);

        assertEquals("Your account has been registered!", awaitAlert());
        StkrServer.User u = server.userByEmail("pic@example.com");
        assertEquals("Ada Lovelace", u.name);
        assertEquals("London", u.city);
        assertEquals("UK", u.country);
        Bitmap sent = BitmapFactory.decodeByteArray(u.picture, 0, u.picture.length);
        // The centre square is scaled from 300x300 to 180x180.
        assertEquals(180, sent.getWidth());
        assertEquals(180, sent.getHeight());
        int corner = sent.getPixel(2, 2);
        // Corner (2,2) is red only if the blue bands were cropped away; the loose limits allow for
        // JPEG colour error.
        assertTrue(Color.red(corner) > 200 && Color.blue(corner) < 60);
        assertEquals(u.uid, StkrAPI3.getUID());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLibraryPictureIsShownAndOneThatCannotBeReadIsIgnored() throws Exception {
        Activity s1 = next(click(landing(), R.id.loggedOut_signup));
        ImageView image = s1.findViewById(R.id.signup1_image);
        File f = new File(s1.getFilesDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(s1, Uri.fromFile(f));
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The 40x30 library picture is shown scaled to 180 pixels wide, the same size used for the
        // camera picture.
        assertEquals(180, shown.getWidth());

        // No provider serves this content URI in this test, so the picture cannot be read.
        pick(s1, Uri.parse("content://media/external/images/media/7"));
        // An unreadable pick leaves the earlier bitmap in place rather than clearing the image.
        assertSame(shown, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    private static void pick(Activity s1, Uri picture) {
        click(s1, R.id.signup1_image);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent library = shadowOf(s1).getNextStartedActivityForResult().intent;
        // The library result carries the picture as the intent's data URI.
        shadowOf(s1).receiveResult(library, Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void signInWithTheSavedEmail() throws Exception {
        StkrServer.User u = server.addUser("me@example.com", "pw1");
        // The saved email fills in the sign-in screen's email field.
        StkrApplication.setSavedEmail("me@example.com");
        Activity in = next(click(landing(), R.id.loggedOut_signin));
        assertEquals("me@example.com", ((EditText) in.findViewById(R.id.signin_email)).getText().toString());
        type(in, R.id.signin_password, "pw1");
        click(in, R.id.signin_signin);

        assertEquals("You have been successfully logged in!", awaitAlert());
        assertEquals(u.uid, StkrAPI3.getUID());
        assertEquals(a_main.class.getName(), startedClass(in));
    }

    @Test
    public void forgotPasswordSendsTheResetAndGoesBack() throws Exception {
        StkrServer.User u = server.addUser("me@example.com", "pw1");
        Activity forgot = next(click(next(click(landing(), R.id.loggedOut_signin)), R.id.signin_forgotpassword));
        type(forgot, R.id.forgot_email, "me@example.com");
        click(forgot, R.id.forgot_done);

        assertEquals("An email has been sent with reset instructions.", awaitAlert());
        // The request reaches the server once, and pressing OK closes the screen.
        assertEquals(1, u.resetRequests);
        ok();
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void screensRefuseDifferingPasswordsAndEmptyFields() throws Exception {
        Activity s1 = next(click(landing(), R.id.loggedOut_signup));
        type(s1, R.id.signup1_email, "a@example.com");
        type(s1, R.id.signup1_password1, "one");
        type(s1, R.id.signup1_password2, "two");
        click(s1, R.id.signup1_next);
        // The passwords are compared on the screen before any request is sent.
        assertEquals("Passwords must match", awaitAlert());
        ok();

        Activity in = next(click(landing(), R.id.loggedOut_signin));
        type(in, R.id.signin_email, "a@example.com");
        click(in, R.id.signin_signin);
        // An empty password is refused on the screen as well.
        assertEquals("You must enter your password", awaitAlert());
        // Neither refusal reached the server: no user was created.
        assertTrue(server.usersByUid.isEmpty());
        // The sign-in screen stays put, since nothing was started.
        assertNull(shadowOf(in).getNextStartedActivity());
    }

    @Test
    public void secondSignUpWithTheSameEmailIsRefused() throws Exception {
        server.addUser("taken@example.com", "pw");
        Activity s1 = next(click(landing(), R.id.loggedOut_signup));
        type(s1, R.id.signup1_email, "taken@example.com");
        type(s1, R.id.signup1_password1, "other");
        type(s1, R.id.signup1_password2, "other");
        click(s1, R.id.signup1_next);

        assertEquals("An account with this email address already exists.", awaitAlert());
        // A refused sign-up signs nobody in.
        assertFalse(StkrAPI3.getUIDExists());
        // Only the existing account remains; the duplicate was not stored.
        assertEquals(1, server.usersByUid.size());
        assertNull(shadowOf(s1).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheMessageAndKeepsTheScreen() throws Exception {
        server.addUser("me@example.com", "right");
        Activity in = next(click(landing(), R.id.loggedOut_signin));
        type(in, R.id.signin_email, "me@example.com");
        type(in, R.id.signin_password, "wrong");
        click(in, R.id.signin_signin);

        assertEquals("The email address or password is incorrect.", awaitAlert());
        assertFalse(StkrAPI3.getUIDExists());
        // A failed sign-in shows the server's message and keeps the screen open for another
        // attempt.
        assertFalse(in.isFinishing());
        assertNull(shadowOf(in).getNextStartedActivity());
    }
}
