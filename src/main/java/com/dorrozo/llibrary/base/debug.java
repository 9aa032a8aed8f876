/*
 * Sends the app's debug log out in one of two ways. submitDebug copies the log file into a
 * temporary external cache file and hands it to an email chooser. sendDebugInBackground attaches
 * the file by name to a BackgroundEmail and sends it without user action. Both read
 * Constants.logFileName, which llog writes.
 */
package com.dorrozo.llibrary.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorrozo.llibrary.other.BackgroundEmail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *
 * Tool class for anything debugging related.
 *
 */
public class debug {

    /**
     * Submit the debug log to selected email.
     * @param anActivity Caller activity.
     */
    public static void submitDebug(Context anActivity)
    {
    	
    	llog.LLog("Submitting Debug Logs");
    		
    	try {
           // prepare intent
           Intent itSend = new Intent(android.content.Intent.ACTION_SEND);
           // set mime type
           itSend.setType("text/html");
           // add data
           itSend.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"debugsubmission@apphost.example"});
           itSend.putExtra(android.content.Intent.EXTRA_SUBJECT, "AppHost Debug Report");
           itSend.putExtra(android.content.Intent.EXTRA_TEXT, "Please put any debug notes here:\n");

           File theDir = anActivity.getExternalCacheDir();
           // Each call makes a new, uniquely named copy, because openFileInput reads app-private
           // storage, while the chooser is given a file URI that other apps have to open.
           File theFile = File.createTempFile("debugreport_", ".dbg", theDir);
           
           FileInputStream inputStream;
           inputStream = anActivity.openFileInput(Constants.logFileName);

		    FileOutputStream outputStream = new FileOutputStream(theFile);
           
           byte[] buffer = new byte[1024];
           int byteCount = 0;
           
           // read returns -1 at end of stream, so the loop copies each full 1024-byte chunk plus
           // the final partial one, then stops.
           while ((byteCount = inputStream.read(buffer)) > 0) {
          	 outputStream.write(buffer, 0, byteCount);
           }

           inputStream.close();
           outputStream.close();
           
           // attach file
           Uri uri = Uri.fromFile(theFile);
           itSend.putExtra(Intent.EXTRA_STREAM, uri);
           
           // An IOException anywhere above, such as a missing log file, falls into the empty
           // catch, and no chooser opens.
           anActivity.startActivity(Intent.createChooser(itSend, "Email:"));
    	} catch(IOException e) {}
    }

    /**
     * Background email submission to the default debug email.
     */
    public static void sendDebugInBackground()
    {
    	sendDebugInBackground("No Information Available");
    }

    /**
     * Background email submission to the default debug email.
     * @param theBody Text of the email.
     */
    public static void sendDebugInBackground(String theBody)
    {
    	llog.LLog("Attempting background email submission");
    	BackgroundEmail email = new BackgroundEmail();
    	email.setTo("developer@apphost.example");
    	email.setSubject("Background Email Submission");
    	email.setBody(theBody);
    	try {
	        email.addAttachment(Constants.logFileName);
	    	llog.LLog("-----------");
    		// send reports success as a boolean, which is only logged; failures that throw land in
    		// the catch below.
    		if (email.send())
	    		llog.LLog("Email sent");
	    	else
	    		llog.LLog("Email not sent");
    	}
		catch(Exception e)
		{
			llog.LLog("Could not send email - " + e.getStackTrace());
		}
    }
}
