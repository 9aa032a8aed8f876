/*
 * Wraps a Google Analytics tracker in one static field. LMInitialize must run first, because every
 * other method calls the tracker directly and throws a NullPointerException while it is null.
 */
package com.dorrozo.llibrary.base;

import android.content.Context;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class GATagV2 {
	private static Tracker tracker = null;
	
	public static void LMInitialize(Context instance, String withKey)
	{
		tracker = GoogleAnalytics.getInstance(instance).getTracker(withKey);
		
		// DEBUG
		GoogleAnalytics.getInstance(instance).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		// Along with verbose logging, marked as debug settings, hits are forced to dispatch
		// locally every 20 seconds.
		GAServiceManager.getInstance().setForceLocalDispatch();
		
		GAServiceManager.getInstance().setLocalDispatchPeriod(20);
		// END DEBUG
	}
	
	public static void LMSetModelVariable(String theVariable, String theValue)
	{
		// A value set here stays on the tracker and goes out with every later hit, not only the
		// next one.
		tracker.set(theVariable, theValue);
	}
		

	public static void LMTrackEvent(String category, String event, String label)
	{
		tracker.send(MapBuilder
			    .createEvent(category,     // Event category (required)
			                 event,  // Event action (required)
			               label,   // Event label
			                 null)            // Event value
			    .build()
			);
	}
	
	public static void LMTrackEvent(String category, String event)
	{
		tracker.send(MapBuilder
			    .createEvent(category,     // Event category (required)
			                 event,  // Event action (required)
			                 null,   // Event label
			                 null)            // Event value
			    .build()
			);
	}
	
	public static void LMPageView(String whichPage)
	{
		// "&dp" is the document path parameter, so whichPage is reported as the path of this app
		// view hit.
		tracker.send(MapBuilder
			    .createAppView()
			    .set("&dp", whichPage)
			    .build()
			);
	}
	
}
