/*
 * Checks how a_viewstkr shows each kind of code (photo, video, audio, text, link, document) and
 * what its tabs do (download, delete, print, share, reply, re-record), both from a_loggedout and
 * from a_main. Each test seeds StkrServer through code() and opens the code with signedOut() or
 * signedIn(), both of which funnel into scan(). It then clicks views and reads results back from
 * Robolectric shadows, from the server's Code records, from files cached on external storage and
 * from LWPrint's static fields. Asynchronous work is driven by await(), which runs the main looper
 * until a condition holds; awaitAlert(), started() and chooser() are built on it.
 */
package com.zalvofen.it;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorrozo.llibrary.apis.StkrAPI3;
import com.dorrozo.llibrary.classes.LMRecorder;
import com.epson.lwprint.sdk.LWPrint;
import com.zalvofen.stubs.StkrServer;
import com.zalvofen.util.StkrApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A looked-up code in a_viewstkr, signed out (a_loggedout) and signed in (a_main). */
@RunWith(RobolectricTestRunner.class)
public class ViewStkrTest {
    @Rule public StkrServer server = new StkrServer();
    private StkrServer.User me, other;
    private byte[] png;

    @Before
    public void setUp() throws Exception {
        // Two accounts so each test can pick whether the viewer owns the code, which decides the
        // tabs shown and whether delete succeeds.
        me = server.addUser("me@example.com", "pw");
        other = server.addUser("other@example.com", "pw");
        // The PNG bytes serve as photo media; tests compare downloaded files against this array
        // byte for byte.
        png = RuntimeEnvironment.getApplication().getAssets().open("ixmerio.png").readAllBytes();
        // Marks external storage as mounted, since downloads and recordings are written under
        // getExternalStorageDirectory().
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void printer() {
        // LWPrint.standInPrinter is static, and the print test sets it to newPrinter(5) and then
        // null. Resetting it after every test keeps those values from leaking into later tests.
        LWPrint.standInPrinter = LWPrint.newPrinter(6);
    }

    /**
     * type may be null, as the media tests pass it. A null file means no media is attached, which
     * the text, link and ownership tests rely on.
     */
    private StkrServer.Code code(String code, StkrServer.User owner, String type, String caption, String file, byte[] media) {
        StkrServer.Code c = server.filledCode(code, owner, type, caption);
        if (file != null) {
            server.setMedia(c, file, media);
        }
        return c;
    }

    /** Signed out: the landing screen scans http://labelapp.example/CODE and shows the code. */
    private Activity signedOut(String code) throws Exception {
        // Only the landing screen's scan button differs from the signed-in path; scan() handles
        // both.
        return scan(Robolectric.buildActivity(a_loggedout.class).setup().get(), R.id.loggedOut_Scan, code);
    }

    /** Signed in: the home screen scans the code and shows it in content_frame. */
    private Activity signedIn(StkrServer.User u, String code) throws Exception {
        // The UID must be stored before the activity is built, or a_main starts signed out.
        StkrAPI3.setUID(u.uid);
        return scan(Robolectric.buildActivity(a_main.class).setup().get(), R.id.topscan, code);
    }

    /**
     * Returns only once view_codetext shows the scanned code, so callers can read the code's views
     * at once.
     */
    private Activity scan(Activity a, int scanButton, String code) throws Exception {
        if (a instanceof a_main) {  // the profile and the library come first
            await(() -> ((ListView) a.findViewById(R.id.library_listview)).getAdapter() != null);
        }
        a.findViewById(scanButton).performClick();
        Intent scanner = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("ScannedCode", "http://labelapp.example/" + code));
        // Drops the scanner intent and anything started while loading, so started() and chooser()
        // later return only what the test's own clicks start.
        shadowOf(a).clearNextStartedActivities();
        // Checks for null first: view_codetext exists only once a_viewstkr's layout has been
        // inflated.
        await(() -> a.findViewById(R.id.view_codetext) != null && text(a, R.id.view_codetext).equals(code));
        return a;
    }

    /**
     * Unlike HomeTest.await, this checks before idling, so it returns without running the looper
     * when the condition already holds. It gives up after 500 rounds of 10 ms (about 5 s) with
     * "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            idle();
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ProgressDialogs are AlertDialogs too, so they are excluded, along with dialogs that have no
     * message, to wait for the actual result alert rather than a loading spinner.
     */
    static String awaitAlert() throws InterruptedException {
        await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && !(d instanceof ProgressDialog)
                    && shadowOf(d).getMessage() != null && shadowOf(d).getMessage().length() > 0;
        });
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static Intent started(Activity a) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it polled, because a lambda cannot
        // assign a local variable. It also keeps the result from being consumed twice.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The ACTION_SEND inside the share chooser the activity opened next. */
    static Intent chooser(Activity a) throws InterruptedException {
        Intent chooser = started(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share chooser wraps the real ACTION_SEND in EXTRA_INTENT; the tests check type and
        // stream on that inner intent.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static File cached(String name) {
        // Files downloaded or played by a_viewstkr are expected under this cache directory on
        // external storage, keyed by the media file name.
        return new File(Environment.getExternalStorageDirectory(), "IxmeRio/Cache/" + name);
    }

    @Test
    public void photoLoadsIntoTheHeaderOpensFullScreenAndDownloads() throws Exception {
        code("ph0t0", other, null, "Sunset", "sunset.png", png);
        Activity a = signedIn(me, "ph0t0");
        ImageView top = a.findViewById(R.id.view_top_background);
        // The header only counts as loaded once a decoded bitmap 64 pixels wide has replaced
        // whatever drawable it started with.
        await(() -> top.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) top.getDrawable()).getBitmap().getWidth() == 64);
        assertEquals("Play Photo", text(a, R.id.main_toptext));
        assertEquals("Sunset", text(a, R.id.view_caption));

        top.performClick();
        a_viewstkr.PhotoFragment full = (a_viewstkr.PhotoFragment) a.getFragmentManager().findFragmentById(R.id.content_frame);
        // The full-screen fragment must reuse the exact drawable object from the header instead of
        // decoding the image again.
        assertSame(top.getDrawable(), ((ImageView) ((ViewGroup) full.getView()).getChildAt(0)).getDrawable());
        // Returns to the code view so that the download tab can be clicked.
        a.getFragmentManager().popBackStackImmediate();

        a.findViewById(R.id.view_tab_download).performClick();
        Intent send = chooser(a);
        assertEquals("image/png", send.getType());
        // The share must point at the cached file, and that file must hold the server's bytes
        // unchanged.
        assertEquals(Uri.fromFile(cached("sunset.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(png, Files.readAllBytes(cached("sunset.png").toPath()));
    }

    @Test
    public void aFailedDownloadIsNotOffered() throws Exception {
        // Clearing media after setMedia leaves the code with a file name but no bytes, so the
        // download fails.
        code("g0ne", other, null, "Pic", "pic.png", png).media = null;
        Activity a = signedIn(me, "g0ne");
        a.findViewById(R.id.view_tab_download).performClick();
        assertEquals("A download error has occured", awaitAlert());
        // The progress dialog must be dismissed after the failure, and no share chooser may
        // follow.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void videoDownloadsShowsItsFirstFrameAndPlays() throws Exception {
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        code("v1de0", other, null, "Clip", "clip.mp4", clip);
        Bitmap frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        // Registered under the cached path before the download, so the frame lookup on the
        // downloaded file returns this 32×24 bitmap, which the header width check then expects.
        ShadowMediaMetadataRetriever.addFrame(cached("clip.mp4").getAbsolutePath(), 0, frame);
        Activity a = signedOut("v1de0");
        await(() -> a.getFragmentManager().findFragmentById(R.id.view_loggedout_frag) instanceof a_viewstkr.VideoFragment);

        // A video is downloaded in full before it is shown, and even a signed-out viewer gets the
        // download.
        assertArrayEquals(clip, Files.readAllBytes(cached("clip.mp4").toPath()));
        ImageView top = a.findViewById(R.id.view_top_background);
        assertEquals(frame.getWidth(), ((BitmapDrawable) top.getDrawable()).getBitmap().getWidth());
        VideoView video = (VideoView) ((ViewGroup) a.getFragmentManager()
                .findFragmentById(R.id.view_loggedout_frag).getView()).getChildAt(0);
        assertEquals(cached("clip.mp4").getAbsolutePath(), shadowOf(video).getVideoPath());
        // Robolectric does not prepare the VideoView itself, so the test calls its listener
        // directly; playback must then begin.
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    /** A 30 s audio code; the list gets each MediaPlayer the app makes. */
    private List<MediaPlayer> audio(String code) {
        StkrServer.Code c = code(code, other, null, "Hello", "hello.m4a", new byte[] {1});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c.url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    @Test
    public void audioStreamsWithPlayPauseSeekAndTimes() throws Exception {
        List<MediaPlayer> players = audio("aud10");
        Activity a = signedOut("aud10");
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_audioback).getVisibility());
        SeekBar bar = a.findViewById(R.id.view_aud_seekbar);

        a.findViewById(R.id.view_aud_playpause).performClick();
        idle();
        MediaPlayer p = players.get(0);
        assertTrue(p.isPlaying());
        // 30000 ms shows as 00:30.
        assertEquals("00:30", text(a, R.id.view_aud_endtime));
        // The bar's range is set by a_viewstkr, and the test pins it at 29750 rather than the full
        // 30000 ms.
        assertEquals(29750, bar.getMax());
        // Advancing the looper by 2100 ms must move the current time to 00:02, i.e. whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02", text(a, R.id.view_aud_curtime));

        a.findViewById(R.id.view_aud_playpause).performClick();
        assertTrue(!p.isPlaying());
        // The position after pausing is recorded so the out-of-range drag below can be shown to
        // leave it unchanged.
        int paused = p.getCurrentPosition();
        // Half buffered: a drag past the buffered part does not seek, one inside it does.
        ((MediaPlayer.OnBufferingUpdateListener) ReflectionHelpers.getField(p, "mOnBufferingUpdateListener"))
                .onBufferingUpdate(p, 50);
        // 50% buffered of a 29750 range gives 29750 × 50 / 100 = 14875 as the secondary progress.
        assertEquals(14875, bar.getSecondaryProgress());
        // 20000 lies past 14875, so the player must stay at the paused position.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 20000, true);
        idle();
        assertEquals(paused, p.getCurrentPosition());
        // 10000 lies inside the buffered part, so the player must seek there.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 10000, true);
        idle();
        assertEquals(10000, p.getCurrentPosition());

        // On completion the time and the bar both reset to zero.
        shadowOf(p).invokeCompletionListener();
        assertEquals("00:00", text(a, R.id.view_aud_curtime));
        assertEquals(0, bar.getProgress());
    }

    @Test
    public void audioStopsWhenTheCodeIsLeft() throws Exception {
        List<MediaPlayer> players = audio("aud1o");
        Activity a = signedOut("aud1o");
        a.findViewById(R.id.view_aud_playpause).performClick();
        idle();
        assertTrue(players.get(0).isPlaying());

        a.onBackPressed();
        idle();
        // Leaving the code with back must release the player (END state), not just pause it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void textShowsItsCaptionAndALinkOpensInTheWebView() throws Exception {
        code("t3xt", other, "text/plain", "Happy birthday!", null, null);
        // The caption holds an HTML-escaped &amp;, which must be unescaped to & in the URL the web
        // view loads.
        code("l1nk", other, "link", "http://example.com/p?a=1&amp;b=2", null, null);
        Activity t = signedOut("t3xt");
        assertEquals("Happy birthday!", text(t, R.id.view_top_textbit));
        // A text code shows its caption in the top text, leaving view_caption empty.
        assertEquals("", text(t, R.id.view_caption));

        Activity l = signedOut("l1nk");
        l.findViewById(R.id.view_top_textbit).performClick();
        Intent open = started(l);
        assertEquals(a_webview.class.getName(), open.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(a_webview.class, open).setup().get();
        ViewGroup main = (ViewGroup) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // a_webview's content is expected to be a view group followed by a WebView at index 1.
        assertTrue(main.getChildAt(0) instanceof ViewGroup);
        assertEquals("http://example.com/p?a=1&b=2", shadowOf((WebView) main.getChildAt(1)).getLastLoadedUrl());
    }

    @Test
    public void documentDownloadsOnOpenAndDownloadOffersIt() throws Exception {
        byte[] pdf = "%PDF-1.4".getBytes();
        code("d0c", other, null, "Menu", "menu.pdf", pdf);
        Activity a = signedIn(me, "d0c");
        // A document shows its file name in the top text, not its caption.
        assertEquals("menu.pdf", text(a, R.id.view_top_textbit));
        // The download starts as soon as the code opens, without a tap; the wait ends when the
        // cached file reaches the full length.
        await(() -> cached("menu.pdf").length() == pdf.length);

        a.findViewById(R.id.view_tab_download).performClick();
        Intent send = chooser(a);
        assertEquals("application/pdf", send.getType());
        assertEquals(Uri.fromFile(cached("menu.pdf")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteEmptiesTheCodeAndGoesHomeAndAFailedOneStays() throws Exception {
        StkrServer.Code c = code("de1", me, "text/plain", "Bye", null, null);
        Activity a = signedIn(me, "de1");
        // Lowered here so that the final assertion proves the successful delete raised the flag.
        StkrApplication.setNeedsLibRefresh(false);

        // With the code owned by another user, the delete is expected to fail: an error alert, no
        // activity started, and the type unchanged.
        c.owner = other;
        delete(a);
        assertEquals("We're sorry, but an error has occurred!", awaitAlert());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("text/plain", c.type);

        c.owner = me;
        delete(a);
        Intent home = started(a);
        assertEquals(a_main.class.getName(), home.getComponent().getClassName());
        // A successful delete empties the code on the server (type null) rather than removing it,
        // then goes back to a_main.
        assertNull(c.type);
        assertTrue(StkrApplication.getNeedsLibRefresh());
    }

    private void delete(Activity a) {
        a.findViewById(R.id.view_tab_delete).performClick();
        // Item 0 of the delete dialog confirms the delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    @Test
    public void printFindsThePrinterChecksTheTapeAndPrintsTheLabel() throws Exception {
        code("pr1nt", me, "text/plain", "Label me", null, null);
        Activity a = signedIn(me, "pr1nt");
        // pagesPrinted is static across tests, so counts are taken relative to its value here.
        int printed = LWPrint.pagesPrinted;

        assertEquals("Your code is being printed.", print(a));
        // Exactly one page for the successful print.
        assertEquals(printed + 1, LWPrint.pagesPrinted);
        // The label carries the code, its scan URL as a QR code and an image, under the keys the
        // printer layout uses.
        assertEquals("pr1nt", LWPrint.lastLabel.get("String-3"));
        assertEquals("http://labelapp.example/pr1nt", LWPrint.lastLabel.get("QRCode-1"));
        assertTrue(LWPrint.lastLabel.get("Image1") instanceof Bitmap);

        // With this printer, printing must stop at the tape check.
        LWPrint.standInPrinter = LWPrint.newPrinter(5);
        assertEquals("Printer connected.\n\nYou must use 24mm label tape with this app.", print(a));
        // With no printer, the not-found message is shown instead.
        LWPrint.standInPrinter = null;
        assertEquals("No compatible Epson printer could be found.\n\n"
                + "Make sure your printer is turned on and connected.", print(a));
        // Still only the one page: neither failed attempt printed.
        assertEquals(printed + 1, LWPrint.pagesPrinted);
    }

    private String print(Activity a) throws InterruptedException {
        a.findViewById(R.id.view_tab_print).performClick();
        // Confirms the print dialog through its positive button, then returns the message of the
        // alert that follows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return awaitAlert();
    }

    @Test
    public void shareByEmailSendsTheCodesLinkThroughTheShareChooser() throws Exception {
        StkrServer.Code c = code("sh4re", other, null, "Pic", "pic.png", png);
        Activity a = signedOut("sh4re");
        a.findViewById(R.id.btnSocial).performClick();
        // Item 2 of the social menu is expected to be email, which the "which" extra confirms as
        // an ordinal of ShareView.WhichShare.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent open = started(a);
        assertEquals(ShareView.WhichShare.EMAIL.ordinal(), open.getIntExtra("which", -1));

        Activity share = Robolectric.buildActivity(ShareView.class, open).setup().get();
        Intent send = chooser(share);
        assertEquals("message/rfc822", send.getType());
        // The email body puts the code's scan link on the first line and the media URL on the
        // next.
        assertEquals("View my message at http://labelapp.example/sh4re\n" + c.url, send.getStringExtra(Intent.EXTRA_TEXT));
        // ShareView finishes right after handing off to the chooser.
        assertTrue(share.isFinishing());
    }

    @Test
    public void replySendsNameEmailAndMessage() throws Exception {
        StkrServer.Code c = code("r3ply", other, "text/plain", "Hi", null, null);
        Activity a = signedOut("r3ply");
        a.findViewById(R.id.tab_reply_img).performClick();
        ((EditText) a.findViewById(R.id.txt_name)).setText("Ann");
        ((EditText) a.findViewById(R.id.txt_email)).setText("ann@example.com");
        ((EditText) a.findViewById(R.id.txt_message)).setText("Thanks!");
        // The send button is found by its "send" tag from the window's decor view, not by an id.
        a.getWindow().getDecorView().findViewWithTag("send").performClick();

        assertEquals("Your reply has been sent.", awaitAlert());
        // The server stores each reply as name, email and message, in that order.
        assertArrayEquals(new String[] {"Ann", "ann@example.com", "Thanks!"}, c.replies.get(0));
        // After sending, the code view stays in place.
        assertTrue(a.getFragmentManager().findFragmentById(R.id.view_loggedout_frag) instanceof a_viewstkr);
    }

    @Test
    public void reRecordRecordsANewMessageAndUploadsIt() throws Exception {
        StkrServer.Code c = code("r3rec", me, "text/plain", "Old", null, null);
        Activity a = signedIn(me, "r3rec");
        a.findViewById(R.id.tab_rerecord_img).performClick();
        // The re-record tab opens a_createstkr marked as a re-record for the existing code.
        assertTrue(((a_createstkr) a.getFragmentManager().findFragmentById(R.id.content_frame)).isRerecord);

        // The first tap starts recording and the second stops it and uploads. The file is written
        // between the two taps so the upload has known bytes.
        a.findViewById(R.id.create_sel_audio).performClick();
        byte[] voice = {7, 7, 7};  // what the microphone gave (the stand-in MediaRecorder writes nothing)
        Files.write(new File(Environment.getExternalStorageDirectory(), "StkrRecorder/message.m4a").toPath(), voice);
        a.findViewById(R.id.create_sel_audio).performClick();

        // A finished re-record uploads as audio/mp4 with the recorded bytes, then returns to
        // a_main.
        assertEquals(a_main.class.getName(), started(a).getComponent().getClassName());
        assertEquals("audio/mp4", c.type);
        assertArrayEquals(voice, c.media);
    }

    @Test
    public void recordingStopsWhenTheRecorderIsLeft() throws Exception {
        code("l3ave", me, "text/plain", "Old", null, null);
        Activity a = signedIn(me, "l3ave");
        a.findViewById(R.id.tab_rerecord_img).performClick();
        // The recorder is read from the fragment's private "recorder" field so that its state can
        // be checked after the fragment is left.
        LMRecorder recorder = ReflectionHelpers.getField(a.getFragmentManager().findFragmentById(R.id.content_frame), "recorder");
        a.findViewById(R.id.create_sel_audio).performClick();
        assertTrue(recorder.isRecording());

        a.onBackPressed();
        idle();
        // Going back must stop a recording that is still running.
        assertFalse(recorder.isRecording());
    }

    @Test
    public void tabsFollowSignInOwnershipAndReRecordability() throws Exception {
        code("ph0t0", other, null, "Theirs", "p.png", png);
        code("m1ne", me, null, "Mine", "m.png", png);
        // download, print, delete, re-record, reply
        tabs(signedOut("ph0t0"), View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
        // Signed in on another user's code, everything except re-record is offered.
        tabs(signedIn(me, "ph0t0"), View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
        // On the user's own code, re-record replaces reply.
        tabs(signedIn(me, "m1ne"), View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
    }

    /**
     * The visibility arguments follow the order of ids; the "tab i" message names which one
     * failed.
     */
    private void tabs(Activity a, int... visibility) {
        int[] ids = {R.id.view_tab_download, R.id.view_tab_print, R.id.view_tab_delete, R.id.view_tab_rerecord, R.id.view_tab_reply};
        for (int i = 0; i < ids.length; i++) {
            assertEquals("tab " + i, visibility[i], a.findViewById(ids[i]).getVisibility());
        }
    }
}
