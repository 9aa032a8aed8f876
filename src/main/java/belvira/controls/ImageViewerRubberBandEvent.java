package belvira.controls;

import android.graphics.PointF;

import belvira.LeadEvent;

/**
 * A class that holds an information about a rubber band event.
 */
public class ImageViewerRubberBandEvent extends LeadEvent {
	private static final long serialVersionUID = -7819208228011515280L;

	private PointF point1;
	private PointF point2;

	/**
	 * Constructor
	 * @param source Source calling the event.
	 */
	public ImageViewerRubberBandEvent(Object source) {
		// Both points stay null until set; the rubber band mode passes its own live PointF
		// objects, so they change after the event is raised.
		super(source);
	}

	/**
	 * Gets the first point of the rubber band
	 * @return the first point of the rubber band
	 */
	public PointF getPoint1() {
		return this.point1;
	}

	/**
	 * Gets the last point of the rubber band
	 * @return the last point of the rubber band
	 */
	public PointF getPoint2() {
		return this.point2;
	}

	/**
	 * Sets the first point of the rubber band
	 * @param value the first point of the rubber band
	 */
	public void setPoint1(PointF value) {
		this.point1 = value;
	}

	/**
	 * Sets the last point of the rubber band
	 * @param value the last point of the rubber band
	 */
	public void setPoint2(PointF value) {
		this.point2 = value;
	}
}
