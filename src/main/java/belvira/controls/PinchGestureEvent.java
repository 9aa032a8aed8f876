/*
 * Carries one pinch gesture's two touch positions, scale, distance and angle, all set in the
 * constructor and read through getters only.
 */
package belvira.controls;

import android.graphics.PointF;

public class PinchGestureEvent
{
	private PointF position1;
	private PointF position2;
	private float scale;
	private float distance;
	private float angle;

	public PinchGestureEvent(PointF position1, PointF position2, float scale, float distance, float angle)
	{
		this.position1 = position1;
		this.position2 = position2;
		this.scale = scale;
		this.distance = distance;
		this.angle = angle;
	}

	public float getAngle()
	{
		return angle;
	}

	public float getDistance()
	{
		return distance;
	}

	/**
	 * Returns the stored PointF itself, so changes a caller makes to it show in the event.
	 */
	public PointF getPosition1()
	{
		return position1;
	}

	public PointF getPosition2()
	{
		return position2;
	}

	public float getScale()
	{
		return scale;
	}
}
