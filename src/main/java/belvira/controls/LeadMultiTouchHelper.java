/*
 * Thin pass-through to the multi-pointer MotionEvent calls; LeadViewersHelper reaches it only when
 * the platform supports multi-touch.
 */
package belvira.controls;

import android.view.MotionEvent;

final class LeadMultiTouchHelper
{
	/**
	 * LeadViewersHelper hands these values out, or 0 when multi-touch is unsupported.
	 */
	public static int ACTION_POINTER_DOWN = 5;
	public static int ACTION_POINTER_UP = 6;
	
	public static int getPointerCount(MotionEvent motionEvent)
	{
		return motionEvent.getPointerCount();
	}

	public static float getX(MotionEvent motionEvent, int index)
	{
		return motionEvent.getX(index);
	}

	public static float getY(MotionEvent motionEvent, int index)
	{
		return motionEvent.getY(index);
	}
}
