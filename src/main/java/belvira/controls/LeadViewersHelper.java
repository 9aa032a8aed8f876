/*
 * Decides once, when the class loads, whether multi-touch is available, and answers pointer
 * queries to match. With support it forwards to LeadMultiTouchHelper; without it, it reports one
 * pointer at the event's primary coordinates.
 */
package belvira.controls;

import android.os.Build;
import android.view.MotionEvent;

final class LeadViewersHelper
{
	public final static int MATCH_PARENT = -1;
	
	private static int buildVersion;
	
	/**
	 * Any Throwable from the version lookup makes the code assume CUPCAKE, which is below ECLAIR
	 * and so turns multi-touch off.
	 */
	static
	{
		try
		{
			buildVersion = LeadBuildVersion.getBuildVersion();
		}
		catch(Throwable th)
		{
			buildVersion = Build.VERSION_CODES.CUPCAKE;
		}
	}
	
	public static boolean isSuppotMultiTouch()
	{
		return buildVersion >= Build.VERSION_CODES.ECLAIR;
	}
	
	public static int getActionPointerDownValue()
	{
		return isSuppotMultiTouch() ? LeadMultiTouchHelper.ACTION_POINTER_DOWN : 0;
	}
	
	public static int getActionPointerUpValue()
	{
		return isSuppotMultiTouch() ? LeadMultiTouchHelper.ACTION_POINTER_UP : 0;
	}
	
	public static int getPointerCount(MotionEvent motionEvent)
	{
		return isSuppotMultiTouch() ? LeadMultiTouchHelper.getPointerCount(motionEvent) : 1;
	}
	
	/**
	 * Without multi-touch, pointerIndex is ignored and the X of the single pointer is returned;
	 * getY below works the same way.
	 */
	public static float getX(MotionEvent motionEvent, int pointerIndex)
	{
		return isSuppotMultiTouch() ? LeadMultiTouchHelper.getX(motionEvent, pointerIndex) : motionEvent.getX();
	}
	
	public static float getY(MotionEvent motionEvent, int pointerIndex)
	{
		return isSuppotMultiTouch() ? LeadMultiTouchHelper.getY(motionEvent, pointerIndex) : motionEvent.getY();
	}
}
