package belvira.controls;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Turns two-pointer touch streams into pinch start, working and complete callbacks. It only acts
 * when at least two pointers are present.
 */
class InteractivePinchGestureDetector
{
	private boolean working;
	private final InteractiveOnPinchGestureListener listener;
	
	private float previousDistance;
	private float currentDistance;
	private float angle;
	
	/**
	 * Fingers closer than this many pixels do not start a pinch, and their moves are ignored; this
	 * also keeps the scale ratio from dividing by near zero.
	 */
	private final float minDistance = 9;
	
	/**	 
	 * Creates a new instance of the {@link InteractivePinchGestureDetector} 
	 * @param listener Listener for pinch gesture.
	 */
	public InteractivePinchGestureDetector(InteractiveOnPinchGestureListener listener)
	{
		this.listener = listener;
	}
	
	private float distance(PointF p1, PointF p2)
	{
		return (float) Math.sqrt(  
				Math.pow(p1.x - p2.x, 2) + 
				Math.pow(p1.y - p2.y, 2) );
	}
		
	/**
	 * Both deltas are squared, so the result is always in 0..90 degrees and loses direction. For
	 * example, dy = dx gives atan(1) = 45. When dx = 0 and dy != 0 it is 90; when both are 0 the
	 * ratio is NaN.
	 */
	private float angle(PointF p1, PointF p2)
	{
		return (float) ((180 * Math.atan(Math.pow(p1.y - p2.y, 2) / 
				Math.pow(p1.x - p2.x, 2)))/ Math.PI);			
	}	
	
	/**
	 * Indicates whether the detector is working or not.
	 */
	public boolean isWorking()
	{
		return this.working;
	}
	
	/**
	 * Handles the touch event 
	 * @return A value indicating whether the pinch gesture is in progress.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean result = false;		
		if (LeadViewersHelper.isSuppotMultiTouch())
		{			
			if (LeadViewersHelper.getPointerCount(event) >= 2)
			{
				int action = event.getAction();
				int pointerDownAction = LeadViewersHelper.getActionPointerDownValue();
				int pointerUpAction = LeadViewersHelper.getActionPointerUpValue();
				
				PointF point1 = new PointF(LeadViewersHelper.getX(event, 0), LeadViewersHelper.getY(event, 0));
				PointF point2 = new PointF(LeadViewersHelper.getX(event, 1), LeadViewersHelper.getY(event, 1));

				// If we're waiting for 2 fingers, we check if the action == pointerDown.
				// We can't skip this action as we're not sure that next event will be 'Down'.
				if (this.working == false)
				{
					if ((action & MotionEvent.ACTION_MASK) == pointerDownAction)
					{
						this.working = false;
						if (distance(point1, point2) > this.minDistance)
						{
							previousDistance = distance(point1, point2);
							currentDistance = previousDistance;
							angle = angle(point1, point2);
							// At start the scale ratio is always 1 because both distances are
							// equal.
							listener.onStarted(this, new PinchGestureEvent(point1, point2, currentDistance / previousDistance, currentDistance, angle));
							working = true;
						}
					}
				}
				// otherwise, follow up actions.
				else
				{
					if ((action & MotionEvent.ACTION_MASK) == pointerUpAction)
					{
						angle = angle(point1, point2);
						listener.onCompleted(this, new PinchGestureEvent(point1, point2, currentDistance / previousDistance, currentDistance, angle));
						this.working = false;
					}
					else if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL)
					{
						listener.onCompleted(this, new PinchGestureEvent(null, null, 1f, 0, 0));
						this.working = false;
					}
					else if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE)
					{
						currentDistance = distance(point1, point2);
						if (currentDistance > this.minDistance)
						{
							angle = angle(point1, point2);
							// The scale is relative to the previous move, not the start. For
							// example, 100 to 120 gives 1.2, then 120 to 132 gives 1.1.
							listener.onWorking(this, new PinchGestureEvent(point1, point2, currentDistance / previousDistance, currentDistance, angle));
							// previousDistance is updated only after a reported move, so skipped
							// small moves do not reset the baseline.
							previousDistance = currentDistance;
						}
					}
					else
					{
						// Any other action, such as a second pointer-down, ends the pinch without
						// calling onCompleted.
						this.working = false;
					}
				}
				result = this.working;
			}
		}
		return result;
	}
}
