/*
 * Records microphone audio to one m4a file on external storage and plays back either that file or
 * a URI loaded from elsewhere, reporting events to an LMRecorderListener. The flags _isRecording
 * and _isPlaying gate the public methods: playback is refused while recording, and recording
 * cannot start twice. A java.util.Timer ticks every second on its own thread while recording or
 * playing to send elapsed time. The constructor prepares the file path, startRecording builds and
 * starts a MediaRecorder, stopRecording releases it, and playback builds a fresh MediaPlayer
 * through preparePlay.
 */
package com.dorrozo.llibrary.classes;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;

import com.dorrozo.llibrary.base.llog;
import com.dorrozo.llibrary.base.lmethods;
import com.dorrozo.llibrary.callbacks.LMRecorderListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class LMRecorder {

	/**
	 * Built by prepareRecording, then stopped, released and set to null in stopRecording.
	 */
	private MediaRecorder recorder = null;
	/**
	 * Replaced by preparePlay, which stops and releases any previous instance first.
	 */
	private MediaPlayer player = null;
	private File file;
	private Date startTime;
	private boolean _isRecording = false;
	private boolean _isPlaying = false;
	/**
	 * Set by prepareSDCard. It stays null if storage was not mounted at construction and no
	 * recording has been attempted since.
	 */
	private String fileLocation;
	private boolean fileLocationPrepared = false;
	private boolean isRecorderPrepared = false;
	/**
	 * True when the player holds a URI from loadForPlayback rather than the recording. It makes
	 * playAudio start the existing player instead of rebuilding one.
	 */
	private boolean isPlayingLoadedFile = false;
	private Timer progressTimer = null;
	/**
	 * Raised as soon as a recording begins and lowered again on a failed start or by
	 * clearRecording; recordedFile depends on it.
	 */
	private boolean _hasRecorded = false;
	private Context myContext;
	private Activity myActivity;
	private LMRecorderListener myCallback;
	
	public LMRecorder(Context myContext, Activity myActivity, LMRecorderListener callback){
		this.myContext = myContext;
		this.myActivity = myActivity;
		this.myCallback = callback;
		// Makes the hardware volume keys change the music stream while this activity is in the
		// foreground.
		this.myActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC); 
		
		// prepare the external storage
		String ext = Environment.getExternalStorageState();
		// When storage is not mounted here, startRecordingInternal prepares the path on the first
		// recording attempt.
		if (Environment.MEDIA_MOUNTED.equals(ext)) {
			prepareSDCard();
		}
	}
	
	public boolean hasRecorded(){
		return _hasRecorded;
	}
	
	public boolean isRecording(){
		return _isRecording;
	}
	
	public boolean isPlaying(){
		return _isPlaying;
	}
	
	public File recordedFile(){
		return _hasRecorded ? file : null;
	}
	
	public void clearRecording(){
		// Does nothing while recording. Otherwise it only resets flags, so the file on disk stays,
		// and the next recording prepares a new recorder.
		if(!_isRecording){
			// stop playback
			if(_isPlaying){
				stopPlayback();
			}
			
			_hasRecorded = false;
			isRecorderPrepared = false;
			isPlayingLoadedFile = false;
		}
	}
	
	public void startRecording(){
		if(!_isRecording){
			// Flags are raised before preparation so startRecordingInternal can lower them on
			// failure. The check below then skips the timer and startTime.
			_hasRecorded = true;
			_isRecording = true;
			isPlayingLoadedFile = false;
			prepareRecording();
			startRecordingInternal();
			if(!_isRecording) return;
			progressTimer = new Timer();
			// The first tick comes after 1 s and then every 1 s, on the Timer thread, so
			// TimerProgress does not arrive on the UI thread.
			progressTimer.schedule(new TimerTask() {
				@Override
				public void run(){
					doTimer();
				}
			}, 1000, 1000);
			
			startTime = new Date();
		}
	}
	
	public void stopRecording(){
		if(_isRecording){
			_isRecording = false;
			// Stops further ticks; resetTimer below then drops the reference.
			progressTimer.cancel();
			if(recorder != null){
				recorder.stop();
				recorder.release();
				recorder = null;
				isRecorderPrepared = false;
			}
			this.resetTimer();
			if(this.myCallback != null){
				this.myCallback.RecordingStopped();
			}
		}
	}
	
	public void startPlayback(){
		// Ignored while recording or already playing.
		if(!_isRecording && !_isPlaying){
			_isPlaying = true;
			this.startPlayTimer();
			playAudio();
		}
	}
	
	public void stopPlayback(){
		if(!_isRecording && _isPlaying){
			_isPlaying = false;
			// A loaded URI keeps the same player, so it is prepared again synchronously to allow a
			// later start. A recorded file gets a new player on its next playback instead.
			player.stop();
			if(isPlayingLoadedFile){
				try {
					player.prepare();
				} catch (IOException e) {
					llog.LLog("IO Exception when preparing file");
				}
			}
			this.resetTimer();
			if(this.myCallback != null){
				this.myCallback.PlaybackStopped();
			}
		}
	}
	
	/**
	 * Opens a separate MediaPlayer on the recording path only to read its length, then releases it
	 * and returns 0 if reading fails. For example, 4500 ms gives 4.5 seconds. It reads
	 * fileLocation, never a URI given to loadForPlayback.
	 */
	public double getDuration(){
		MediaPlayer durationPlayer = new MediaPlayer();
		double mDuration = 0.0;
		FileInputStream fis = null;
		try {
			File file = new File(fileLocation);
			fis = new FileInputStream(file);
			durationPlayer.setDataSource(fis.getFD());
			durationPlayer.prepare();
			mDuration = durationPlayer.getDuration();
		} catch (IllegalArgumentException e) {
			llog.LLog("Illegal argument exception when finding duration of player file.");
		} catch (IOException e) {
			llog.LLog("IO Exception when playing file");
		} finally {
			durationPlayer.release();
			if(fis != null){
				try {
					fis.close();
				} catch (IOException e) {
					llog.LLog("IO Exception when closing file");
				}
			}
		}
		
		// we get back milliseconds, return seconds
		llog.LLog("Getting duration: " + mDuration + " milliseconds");
		return mDuration / 1000.0;
	}
	
	/**
	 * Preloads a URI without starting it, because playOnPrepared is false; a later startPlayback
	 * calls start on this same player. Ignored while recording or playing.
	 */
	public void loadForPlayback(String loadFromHere){
		if(!_isRecording && !_isPlaying){
			this.preparePlay(false);
			try {
				Uri myUri = Uri.parse(loadFromHere);
				player.setDataSource(this.myActivity, myUri);
				player.prepareAsync();
				// Set only when setDataSource and prepareAsync did not throw, so a failed load
				// leaves playAudio on the recorded file.
				isPlayingLoadedFile = true;
			} catch (IllegalArgumentException e){
				llog.LLog("Illegal argument exception when playing file");
			} catch (IOException e) {
				llog.LLog("IO Exception when playing file");
			}
		}
	}
	
	private void startPlayTimer(){
		progressTimer = new Timer();
		progressTimer.schedule(new TimerTask(){
			@Override 
			public void run(){
				doTimer(); 
			}
		}, 1000, 1000);
	}
	
	/**
	 * Does nothing when no timer exists; otherwise cancels it and sets it to null so a new one can
	 * be created.
	 */
	private void resetTimer(){
		if(progressTimer != null){
			progressTimer.cancel();
			progressTimer = null;
		}
	}
	
	/**
	 * PlaybackStarting fires before preparation. PlaybackStarted fires from the prepared listener
	 * only when playOnPrepared starts the player.
	 */
	private void preparePlay(boolean playOnPrepared){
		// prepare
		llog.LLog("Preparing audio player");
		if(player != null){
			player.stop();
			player.release();
			player = null;
		}
		
		if(this.myCallback != null){
			this.myCallback.PlaybackStarting();
		}
		
		// route playback to the speaker
		AudioManager audioManager = (AudioManager) this.myActivity.getSystemService(Context.AUDIO_SERVICE);
		// Sends output to the loudspeaker.
		audioManager.setSpeakerphoneOn(true);
		
		player = new MediaPlayer();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
			@Override
			public void onCompletion(MediaPlayer mp) {
				// callback for completion
				didFinishPlaying();
			}
        });
		
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
			@Override
			public void onPrepared(MediaPlayer mp){
				if(playOnPrepared){
					mp.start();
					if(myCallback != null){
						myCallback.PlaybackStarted();
					}
				}
			}
		});
	}
	
	private void playAudio(){
		llog.LLog("Playing review");
		
		// Recorded audio gets a new player each time, read through a file descriptor and started
		// by the prepared listener; a loaded URI's already prepared player is started directly.
		if(!isPlayingLoadedFile){
			this.preparePlay(true);
			try {
		        File file = new File(fileLocation);
				FileInputStream fis = new FileInputStream(file);
				player.setDataSource(fis.getFD());
				player.prepareAsync();
				fis.close();
			} catch (IllegalArgumentException e) {
				llog.LLog("Illegal argument exception when playing file");
			} catch (IOException e) {
				llog.LLog("IO Exception when playing file");
			}
		} else {
			player.start();
			if(this.myCallback != null){
				this.myCallback.PlaybackStarted();
			}
		}
	}
	
	/**
	 * Runs from the completion listener and clears the playing flag and timer so startPlayback can
	 * run again.
	 */
	private void didFinishPlaying(){
		llog.LLog("Playback Completed");
		_isPlaying = false;
		this.resetTimer();
		if(this.myCallback != null){
			this.myCallback.PlaybackFinished();
		}
	}
	
	private void prepareSDCard(){
		// Every recording targets the same StkrRecorder/message.m4a path under external storage.
		File dir = new File(Environment.getExternalStorageDirectory()
		    .getAbsolutePath() + "/StkrRecorder/");
		dir.mkdirs();
		this.fileLocation = dir + "/message.m4a";
		llog.LLog("File Location: " + fileLocation);
		file = new File(this.fileLocation);
		try {
			// createNewFile does not throw when the file already exists, so reusing the path still
			// counts as prepared.
			file.createNewFile();
			fileLocationPrepared = true;
		} catch (Exception e) {
			llog.LLog("Could not create the file. ");
			fileLocationPrepared = false;
		}
	}
	
	private void prepareRecording(){
		// MediaRecorder needs the source, then format, encoder and output set in this order before
		// prepare.
		if(recorder != null){
			recorder.release();
		}
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(this.fileLocation);
		// 8388608 bytes is 8 × 1024 × 1024, the 8MB limit reported by the info listener.
		recorder.setMaxFileSize(8388608);
		
		try {
			recorder.prepare();
			isRecorderPrepared = true;
		} catch (Exception e) {
			isRecorderPrepared = false;
			llog.LLog("Could not prepare recorder for recording");
		}
	}
	
	private void startRecordingInternal() {
		String state = Environment.getExternalStorageState();
		// Any state other than mounted, read-only included, lands here and cancels the recording.
		if(!Environment.MEDIA_MOUNTED.equals(state)){
			llog.LLog("External SD card not mounted");
			_isRecording = _hasRecorded = false;
			lmethods.showAlert(myContext,"", "No SD Card found, please insert an SD card into your device to continue.");
		} else if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)){
			llog.LLog("External SD card mounted but read-only");
			lmethods.showAlert(myContext,"", "SD card could not be written to.  Inserted SD card is in read-only mode.");
		} else {
			if(!fileLocationPrepared){
				this.prepareSDCard();
			}
			// Retries preparation once; if it still fails, recording is abandoned.
			if(!isRecorderPrepared){
				this.prepareRecording();
				if(!isRecorderPrepared){
					_isRecording = _hasRecorded = false;
					return;
				}
			}
			// Reaching the size or duration limit ends the recording through stopRecording, which
			// fires RecordingStopped.
			recorder.setOnInfoListener(new MediaRecorder.OnInfoListener(){
				@Override
				public void onInfo(MediaRecorder rdr, int what, int extra) {
					switch(what){
						case MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN:
							llog.LLog("Unknown Error: MEDIA RECORDER");
						break;
						case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
							lmethods.showAlert(myContext,"", "Maximum Recording Duration Reached");
							stopRecording();
						break;
						case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
							lmethods.showAlert(myContext,"", "Maximum Filesize Limit (8MB) Reached");
							stopRecording();
						break;
						default:
						break;
					}
				}
			});
			recorder.start();
			_isRecording = true;
			if(this.myCallback != null){
				this.myCallback.RecordingStarted();
			}
		}
	}
	
	private void doTimer(){
		// While recording, elapsed time is wall-clock time since startTime, so 3250 ms later gives
		// 3.25. Otherwise the player position is used.
		if(_isRecording && recorder != null){
			Date tD = new Date();
			double time = ((double)tD.getTime() - (double)startTime.getTime()) / 1000.0;
			llog.LLog("Temp: " + time);
			String timeFormated = lmethods.formatSecondsToMinSec(time);
			if(this.myCallback != null){
				this.myCallback.TimerProgress(time, timeFormated);
			}
		} else {
			if(player != null){
				// Integer division truncates to whole seconds, so 2750 ms reports 2.0.
				double time = (player.getCurrentPosition() / 1000);
				llog.LLog("Temp: " + time);
		        String timeFormated = lmethods.formatSecondsToMinSec(time);
				if(this.myCallback != null){
					this.myCallback.TimerProgress(time, timeFormated);
				}
			}
		}
	}
	
}
