/*
 * Tests the two ways the debug log leaves the device. sendDebugInBackground mails the message and
 * the log file as an attachment over SMTP to a GreenMail server, and BackgroundEmail.send reports
 * failure when no server answers. submitDebug instead starts a chooser with an ACTION_SEND whose
 * stream is a copy of the log file. Every test starts a GreenMail server on a free port and points
 * the JavaMail host and port properties at it, and clears them afterwards.
 */
package com.dorrozo.llibrary.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorrozo.llibrary.other.BackgroundEmail;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Sending the debug log, by mail app (submitDebug) and over SMTP (sendDebugInBackground). */
@RunWith(RobolectricTestRunner.class)
public class debugTest {
	/**
	 * A dynamic port avoids clashes with other servers or parallel test runs.
	 */
	GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());

	@Before
	public void start() {
		llog.debugLog = null;   // opened once per process; each test has new app files
		smtp.start();
		// The sender reads these system properties, so they have to be set before any mail is sent
		// and are cleared in stop so no other test inherits them.
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", "" + smtp.getSmtp().getPort());
	}

	@After
	public void stop() {
		smtp.stop();
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
	}

	@Test
	public void sendDebugInBackgroundMailsTheLogToTheDeveloper() throws Exception {
		llog.LLog("something went wrong");
		debug.sendDebugInBackground("what happened");
		// Sending runs in the background, so the test waits up to 5 seconds for one message to
		// arrive.
		assertTrue(smtp.waitForIncomingEmail(5000, 1));

		MimeMessage m = smtp.getReceivedMessages()[0];
		// The recipient is a fixed developer address, and the subject marks the mail as a
		// background submission.
		assertEquals("developer@apphost.example", m.getAllRecipients()[0].toString());
		assertEquals("Background Email Submission", m.getSubject());
		Multipart parts = (Multipart) m.getContent();
		assertEquals("what happened", GreenMailUtil.getBody(parts.getBodyPart(0)));
		// Part 0 is the text passed in and part 1 is the log file, attached under its own name.
		assertEquals(Constants.logFileName, parts.getBodyPart(1).getFileName());
		// Log lines carry a prefix that ends in "| " before the logged text.
		assertTrue(new String(parts.getBodyPart(1).getInputStream().readAllBytes()).contains("| something went wrong"));
	}

	@Test
	public void aMailTheServerDoesNotTakeIsNotSent() throws Exception {
		// With the server stopped, nothing accepts the connection and send returns false instead
		// of throwing.
		smtp.stop();
		BackgroundEmail mail = new BackgroundEmail();
		mail.setTo("developer@apphost.example");
		mail.setBody("x");
		assertFalse(mail.send());
	}

	@Test
	public void submitDebugOffersACopyOfTheLogToAMailApp() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		llog.LLog("logged line");
		// Writing a line first makes sure the log file exists and has content to copy.
		debug.submitDebug(a);

		Intent chooser = shadowOf(a).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] { "debugsubmission@apphost.example" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The stream URI points at a separate file whose bytes match the app's log file exactly.
		File copy = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertArrayEquals(Files.readAllBytes(a.getFileStreamPath(Constants.logFileName).toPath()), Files.readAllBytes(copy.toPath()));
	}
}
