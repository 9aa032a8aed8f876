/*
 * Carries one dot's details from a dot remove operation to listeners. The image, region, bounding
 * rectangle and white and black pixel counts are fixed at construction, and a listener may change
 * the status.
 */
package belvira.imageprocessing.core;

import belvira.LeadEvent;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterRegion;

public class DotRemoveCommandEvent extends LeadEvent {
	private static final long serialVersionUID = 1L;

	private RasterImage _image;
	private RasterRegion _region;
	private LeadRect _boundingRectangle;
	private int _whiteCount;
	private int _blackCount;
	private RemoveStatus _status;

	public DotRemoveCommandEvent(Object source, RasterImage image,
			RasterRegion region, LeadRect boundingRectangle, int whiteCount,
			int blackCount) {
		super(source);
		this._image = image;
		this._region = region;
		this._boundingRectangle = boundingRectangle;
		this._whiteCount = whiteCount;
		this._blackCount = blackCount;
		// The status starts as REMOVE, so a listener that never calls setStatus leaves it as
		// REMOVE.
		this._status = RemoveStatus.REMOVE;
	}

	public int getBlackCount() {
		return _blackCount;
	}

	public LeadRect getBoundingRectangle() {
		return _boundingRectangle;
	}

	public RasterImage getImage() {
		return _image;
	}

	public RasterRegion getRegion() {
		return _region;
	}

	public RemoveStatus getStatus() {
		return _status;
	}

	public int getWhiteCount() {
		return _whiteCount;
	}

	/**
	 * This is the only mutable property, and there is no null check, so null is stored as given.
	 */
	public void setStatus(RemoveStatus value) {
		_status = value;
	}

}
