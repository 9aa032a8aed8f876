/*
 * Turns raw touch events into callbacks on one InteractiveSimpleOnGestureListener. Down, up,
 * cancel and move are forwarded directly, then each event goes to the platform GestureDetector,
 * which reports taps, double taps, flings, long presses and show presses through the adapter.
 * Cancel is reported to the listener as an up.
 */
package belvira.controls;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

class InteractiveSimpleGuestureDetector 
{
	private InteractiveSimpleOnGestureListener listener;
	private GestureDetector gestureDetector;

	/**
	 * Creates a new instance of the {@link InteractiveSimpleGuestureDetector} 
	 * @param listener Listener for simple gestures.
	 */
	public InteractiveSimpleGuestureDetector(Context context, InteractiveSimpleOnGestureListener listener)
	{
		this.listener = listener;
		this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDoubleTap(MotionEvent arg0) 
			{
				InteractiveSimpleGuestureDetector.this.listener.onDoubleTap(this, arg0);
				return true;
			}
			
			@Override
			public boolean onDown(MotionEvent e) {
				// Down is already reported directly in onTouchEvent, so this callback forwards
				// nothing.
				return false;
			}
			
			@Override
			public boolean onFling(MotionEvent arg0, MotionEvent arg1,
					float X, float Y) 
			{
				InteractiveSimpleGuestureDetector.this.listener.onFling(this, arg0, arg1, X, Y);	
				return true;
			}

			@Override
			public void onLongPress(MotionEvent arg0) 
			{
				InteractiveSimpleGuestureDetector.this.listener.onLongPress(this, arg0);				
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				// Scrolls are not forwarded here; drags reach the listener as onMove instead.
				return false;
			}

			@Override
			public void onShowPress(MotionEvent arg0) 
			{
				InteractiveSimpleGuestureDetector.this.listener.onShowPress(this, arg0);				
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent arg0) 
			{
				InteractiveSimpleGuestureDetector.this.listener.onSingleTap(this, arg0);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent arg0) 
			{
				InteractiveSimpleGuestureDetector.this.listener.onSingleTapUp(this, arg0);
				return true;				
			}			
		});
	}

	/**
	 * Handles the touch event
	 * @return A value indicating whether the event was consumed by the gesture detector.
	 */
	public boolean onTouchEvent(MotionEvent event) 
	{
		int action = event.getAction();
		// The unmasked action is compared, so pointer down and up actions of extra fingers match
		// no case and reach only the platform detector.
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				this.listener.onDown(this, event);
				break;
				
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				this.listener.onUp(this, event);
				break;
				
			case MotionEvent.ACTION_MOVE:
				this.listener.onMove(this, event);
				break;
		}		
		// The result comes only from the platform detector; the direct forwarding above does not
		// affect it.
		return this.gestureDetector.onTouchEvent(event);
	}	
}
