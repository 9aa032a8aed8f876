package belvira.controls;

import android.view.MotionEvent;

/**
 * Listener for simple gestures.
 */
public class InteractiveSimpleOnGestureListener
{	
	/**
     * Notified when a tap occurs with the down {@link MotionEvent}
     * that triggered it. This will be triggered immediately for
     * every down event. All other events should be preceded by this.
     * @param sender the sender.
     * @param e The down motion event.
     */
	public void onDown(Object sender, MotionEvent e)
	{		
	}

	/**
     * The user has performed a double tap on the touch screen.
     *
     * @param sender the sender.
     * @param e The motion event that occurred during the double tap.
     */
	public void onDoubleTap(Object sender, MotionEvent e)
	{		
	}	
	
	/**
     * Notified when a fling occurs.
     *
     * @param sender the sender.
     * @param e1 The first down motion event that started the fling.
     * @param e2 The move motion event that triggered the fling.
     * @param X The velocity of this fling measured in pixels per second
     *            along the x axis.
     * @param Y The velocity of this fling measured in pixels per second
     *            along the y axis.
     */
	public void onFling(Object sender, MotionEvent e1, MotionEvent e2, float X, float Y)
	{		
	}
	
	/**
     * Notified when a long press occurs.
     *
     * @param sender the sender.
     * @param e The initial on down motion event that started the longpress.
     */
	public void onLongPress(Object sender, MotionEvent e)
	{		
	}
	
	/**
     * Notified when the touch point moves.
     *
     * @param sender the sender.
     * @param e The move motion event.
     */
	public void onMove(Object sender, MotionEvent e)
	{		
	}
	
	/**
	 * The user has performed a down {@link MotionEvent} and not performed
	 * a move or up yet.
	 * @param sender the sender.
	 * @param e The motion event that occurred during the tap.
	 */
	public void onShowPress(Object sender, MotionEvent e)
	{		
	}
	
	/**
	 * Notified when a single tap is confirmed.
	 * @param sender the sender.
	 * @param e The down motion event of the single tap.
	 */
	public void onSingleTap(Object sender, MotionEvent e)
	{		
	}
	
	/**
     * Notified when a tap occurs with the up {@link MotionEvent}
     * that triggered it.
     *
     * @param sender the sender.
     * @param e The up motion event that completed the tap.
     */
	public void onSingleTapUp(Object sender, MotionEvent e)
	{		
	}
	
	/**
	 * Notified when the touch event is up.
	 * @param sender the sender.
	 * @param e The up motion event.
	 */
	public void onUp(Object sender, MotionEvent e)
	{		
	}
}
