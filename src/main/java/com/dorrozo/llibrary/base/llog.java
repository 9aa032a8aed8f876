package com.dorrozo.llibrary.base;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *
 * Generic event tracking and logging tool to be used throughout the whole program.  Keeps a log file
 * to be viewed at any time and passed to debug methods.
 *
 */
public class llog {
	
	/**
	 * Opened lazily once in append mode and never closed, so every line goes to one shared stream.
	 */
	static FileOutputStream debugLog = null;
	
	public static void LLog(String logText)
	{
		if (logText != null)
		{
			if (debugLog == null)
				try
				{
					// Needs the application context, so logging before theApplication.onCreate
					// throws.
					debugLog = theApplication.getAppContext().openFileOutput(Constants.logFileName, Context.MODE_APPEND);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			
			String consoleLog = "";
				
			if (debugLog != null)
			{
				try {
			    	// Example stamp: 20240102_13:04:05.7 | text, with each entry beginning on a
			    	// new line.
			    	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH:mm:ss.S", Locale.US);
			    	consoleLog = sdf.format(new Date()) + " | " + logText;
			    	String newLine = "\n" + consoleLog;
			    	
					debugLog.write(newLine.getBytes());
					debugLog.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
				// When the file cannot be opened consoleLog stays empty, so an empty line reaches
				// Crashlytics and logcat.
				Crashlytics.log(consoleLog);
				
				logOut(consoleLog);
			}
	}
	
	// Splits long messages since logcat truncates entries.
	private static void logOut(String outThis)
	{
		// A 9000 character message goes out as 4000, 4000 and 1000.
		if (outThis.length()>4000) {
			Log.d(Constants.LS,outThis.substring(0,4000));
			logOut(outThis.substring(4000));
		} else
			Log.d(Constants.LS,outThis);
	}


}
