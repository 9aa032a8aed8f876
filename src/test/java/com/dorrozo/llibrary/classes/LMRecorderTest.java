/*
 * Tests LMRecorder's record and playback cycle on Robolectric's MediaRecorder and MediaPlayer,
 * watching the listener callbacks it sends, in order, through a Calls proxy. External storage is
 * mounted and every media source is given a fixed length before each test, so recordings land in a
 * known file and playback has a known end. Playback only finishes after the main looper is
 * advanced past that length. A last test removes storage and checks that nothing is recorded and
 * no callbacks fire.
 */
package com.dorrozo.llibrary.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.dorrozo.llibrary.Calls;
import com.dorrozo.llibrary.callbacks.LMRecorderListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

/** Recording a message and playing it back (Robolectric's MediaRecorder / MediaPlayer). */
@RunWith(RobolectricTestRunner.class)
public class LMRecorderTest {
	/**
	 * Each test gets its own Calls, so callbacks are never shared between tests.
	 */
	Calls calls = new Calls();
	Activity a;

	@Before
	public void mounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every media source reports 4500 ms, so getDuration reads 4.5 seconds and playback ends
		// after 4.5 s of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4500, 0));
		a = Robolectric.buildActivity(Activity.class).setup().get();
	}

	LMRecorder recorder() {
		return new LMRecorder(a, a, calls.as(LMRecorderListener.class));
	}

	@Test
	public void recordsAMessageWithATimer() throws Exception {
		LMRecorder r = recorder();
		r.startRecording();
		calls.await("RecordingStarted");
		assertTrue(r.isRecording());
		// TimerProgress sends a Double, and at least 1.0 has elapsed by the time the first reading
		// is taken.
		assertTrue((Double) calls.await1("TimerProgress") >= 1.0);
		r.stopRecording();
		calls.await("RecordingStopped");
		// The recording goes to StkrRecorder/message.m4a under external storage, and
		// clearRecording then drops the reference to it.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "StkrRecorder/message.m4a"), r.recordedFile());
		r.clearRecording();
		assertNull(r.recordedFile());
	}

	@Test
	public void playsTheRecordingBackToTheEnd() throws Exception {
		LMRecorder r = recorder();
		r.startRecording();
		r.stopRecording();
		assertEquals(4.5, r.getDuration(), 0.001);
		r.startPlayback();
		calls.await("PlaybackStarting");
		calls.await("PlaybackStarted");
		assertTrue(r.isPlaying());
		// Five seconds passes the 4.5 s length, so the completion callback runs and
		// PlaybackFinished follows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		calls.await("PlaybackFinished");
		assertFalse(r.isPlaying());
	}

	@Test
	public void aLoadedFilePlaysAndStops() throws Exception {
		LMRecorder r = recorder();
		r.loadForPlayback("http://127.0.0.1/message.m4a");
		calls.await("PlaybackStarting");
		// Loading a URL prepares the player; idling lets the preparation finish before playback is
		// started.
		shadowOf(Looper.getMainLooper()).idle();
		r.startPlayback();
		calls.await("PlaybackStarted");
		r.stopPlayback();
		calls.await("PlaybackStopped");
		assertFalse(r.isPlaying());
	}

	@Test
	public void withoutStorageNothingRecords() throws Exception {
		// Set after the mounted setup, so the storage check fails on this test's recorder only.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		LMRecorder r = recorder();
		r.startRecording();
		Calls.assertAlert("No SD Card found, please insert an SD card into your device to continue.");
		assertFalse(r.isRecording());
		assertNull(r.recordedFile());
		r.stopRecording();
		// Stopping a recording that never started sends no callback.
		calls.none();
	}
}
