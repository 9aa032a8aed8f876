/*
 * Listener for a recorder's events: a progress tick with seconds and a formatted string, plus
 * recording and playback state changes.
 */
package com.dorrozo.llibrary.callbacks;

public interface LMRecorderListener {

	public void TimerProgress(double duration, String formattedDuration);
	public void PlaybackFinished();
	public void PlaybackStarting();
	public void PlaybackStarted();
	public void PlaybackStopped();
	public void RecordingStarted();
	public void RecordingStopped();
}
