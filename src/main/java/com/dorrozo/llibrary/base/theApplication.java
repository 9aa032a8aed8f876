/*
 * Holds process-wide state in static fields. onCreate stores the application context that llog
 * uses to open its log file. Alongside it sit a shared library list, one modal working dialog and
 * a Google Analytics tracker. startTracker has to run before the dispatch, page view and event
 * methods, since they all call the tracker directly.
 */
package com.dorrozo.llibrary.base;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.dorrozo.llibrary.types.StkrObject;

import java.util.ArrayList;

public class theApplication extends Application {
	   private static Context _context;
	   private static GoogleAnalyticsTracker tracker;
	   private static AlertDialog workingView=null;
	   /**
	    * setLibraryList stores the caller's list itself, so later changes made by either side are
	    * seen by both.
	    */
	   private static ArrayList<StkrObject> libraryList=null;

	    @Override
	    public void onCreate() {
	        super.onCreate();
	        Log.v("Ixmerio", "Setting application context");
	        theApplication._context = getApplicationContext();
	    }

	    public static Context getAppContext() {
	        return theApplication._context;
	    }
	    
	    public static void setLibraryList(ArrayList<StkrObject> _l)
	    {
	    	libraryList = _l;
	    }

	    public static ArrayList<StkrObject> getLibraryList()
	    {
	    	return libraryList;
	    }
	    
	    public static void showWorkingView(Context inContext)
	    {
	    	showWorkingView(inContext, "Loading...");
	    }
	    
	    public static void showWorkingView(Context inContext, String message)
	    {
	    	// Only one working dialog is kept: the field is cleared before the old dialog is
	    	// dismissed, so the new one replaces it instead of stacking on top.
	    	if (workingView != null)
	    	{
	    		AlertDialog tempAlert = workingView;
	    		workingView = null;
	    		
	    		if (tempAlert.isShowing())
	    			tempAlert.dismiss();
	    	}
	    	llog.LLog("Showing working view");
	    	AlertDialog.Builder builder = new AlertDialog.Builder(inContext);
	    	// Back presses and outside taps do not close it; it stays until removeWorkingView or
	    	// the next showWorkingView dismisses it.
	    	builder.setCancelable(false);
	    	builder.setMessage(message);
	    		workingView = builder.show();
			    // The message view is looked up only after builder.show() has created and shown
			    // the dialog.
			    TextView message_text = (TextView)workingView.findViewById(android.R.id.message);
			    message_text.setGravity(Gravity.CENTER);
	    }
	    
	    public static void removeWorkingView()
	    {
	    		if (workingView != null)
	    		{
	    			llog.LLog("Hidding working view");
	    			workingView.dismiss();
	    			workingView = null;
	    		}
	    }
	
	protected static void startTracker(Context theAct, String trackID)
	{
	  tracker = GoogleAnalyticsTracker.getInstance();
	  tracker.start(trackID, theAct);
	}
	
	public static void trackerDispatch()
	{
		tracker.dispatch();
	}
	
	protected static void stopTracker()
	{
		tracker.dispatch();
		tracker.stop();
	}
	
	public static void trackPageview(String whichPage)
	{
		llog.LLog("GA - Setting PageView - " + whichPage);
		
		tracker.trackPageView(whichPage);
		// Each page view and event is dispatched right away, without waiting for a batch.
		tracker.dispatch();
	}
	
	public static void trackEvent(String category, String action, String label, int value)
	{
		llog.LLog("GA - Setting Track Event - " + category + "/" + action + "/" + label);
		
		tracker.trackEvent(category, action, label, value);
		tracker.dispatch();
	}
	
	   
}
