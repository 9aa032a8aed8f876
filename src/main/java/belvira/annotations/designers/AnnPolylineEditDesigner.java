/*
 * Lays out edit thumbs on a subset of a polyline's points and moves the point behind a dragged
 * thumb. getThumbLocations returns the thumb positions and also records which point each thumb
 * stands for. moveThumb reads that record, so a thumb index means whatever the latest layout made
 * it.
 */
package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnPolylineObject;
import belvira.annotations.core.AnnTransformer;
import belvira.annotations.core.IAnnAutomationControl;

/**
 * Edits a multi-point object: one thumb per point moves that point. With a thumbs gap of n, only
 * every (n+1)-th point (and the last) gets a thumb, which keeps freehand objects usable.
 */
public class AnnPolylineEditDesigner extends AnnEditDesigner {
	private int thumbsGap = 0;
	// the point index of each thumb, as last laid out by getThumbLocations
	private int[] thumbPointIndexes = new int[0];

	public AnnPolylineEditDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnPolylineObject targetObject) {
		super(automationControl, container, targetObject);
	}

	public int getThumbsGap() {
		return thumbsGap;
	}

	public void setThumbsGap(int value) {
		thumbsGap = value;
	}

	@Override
	public LeadPointD[] getThumbLocations() {
		int count = getTargetObject().getPoints().size();
		int step = thumbsGap + 1;
		// This is the ceiling of (count - 1) / step, plus one, so the last point always gets its
		// own thumb. With 8 points and a gap of 2 (step 3) it gives 2 + 1 + 1 = 4 thumbs, and
		// Math.min pins the fourth to point 7, giving points 0, 3, 6 and 7. With 10 points it
		// gives 4 thumbs on points 0, 3, 6 and 9.
		int thumbs = count == 0 ? 0 : (count - 1) / step + 1 + ((count - 1) % step != 0 ? 1 : 0);
		thumbPointIndexes = new int[thumbs];
		LeadPointD[] locations = new LeadPointD[thumbs];
		for (int t = 0; t < thumbs; t++) {
			int index = Math.min(t * step, count - 1);
			thumbPointIndexes[t] = index;
			locations[t] = getTargetObject().getPoints().get(index);
		}
		return locations;
	}

	@Override
	protected void moveThumb(int thumbIndex, LeadPointD offset) {
		if (thumbIndex < 0 || thumbIndex >= thumbPointIndexes.length)
			return;
		int index = thumbPointIndexes[thumbIndex];
		LeadPointD point = getTargetObject().getPoints().get(index);
		getTargetObject().getPoints().set(index, AnnTransformer.translatePoint(point, offset.getX(), offset.getY()));
	}
}
