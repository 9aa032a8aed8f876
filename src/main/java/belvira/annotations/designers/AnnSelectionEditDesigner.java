/*
 * Edits the selection rectangle that wraps a group of annotations and scales the selected objects
 * along with it. Only the four corners are handles. Each move goes to the rectangle designer's
 * matching corner handle with the aspect ratio always kept and a minimum size of 90 by 90. start
 * and onPointerMove record the edge directions and lengths, and each moveThumb scales the unlocked
 * selected objects by the change since that record, about the corner opposite the dragged one,
 * then stores the new values for the next step.
 */
package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.LeadSizeD;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.AnnSelectionObject;
import belvira.annotations.core.IAnnAutomationControl;
import belvira.annotations.core.IAnnObjectRenderer;
import belvira.annotations.core.Utils;

public class AnnSelectionEditDesigner extends AnnRectangleEditDesigner {
	/**
	 * Edge lengths and unit directions from the previous step, with lengths truncated to whole
	 * units; moveThumb divides by these lengths, so they set the incremental scale.
	 */
	private double originalHeight = 0;
	private double originalWidth = 0;
	private LeadPointD widthDirection2;
	private LeadPointD heightDirection2;

	public AnnSelectionEditDesigner(IAnnAutomationControl automationControl, AnnContainer container,
			AnnSelectionObject targetObject) {
		super(automationControl, container, targetObject);
		setMinimumSize(new LeadSizeD(90, 90));
	}

	@Override
	public void end() {
		super.end();
		AnnSelectionObject selObject = (getTargetObject() instanceof AnnSelectionObject) ? (AnnSelectionObject) getTargetObject() : null;
		if(selObject != null)
		{
		    selObject.getSelectedObjects().clear();
		    getContainer().getSelectionObject().getSelectedObjects().clear();
		}
	}

	@Override
	public boolean getMaintainAspectRatio() {
		return true;
	}

	@Override
	public LeadPointD[] getThumbLocations() {
		LeadPointD[] thumbPoints = null;
		IAnnObjectRenderer currRenderer = getRenderer();
		if (currRenderer != null) {
			thumbPoints = currRenderer.getRenderPoints(getContainer().getMapper(), getTargetObject());
		}
		return thumbPoints;
	}

	@Override
	protected void moveThumb(int thumbIndex, LeadPointD ptMove) {
		// Handle k of this designer is corner handle 2k of the base designer's eight.
		super.moveThumb(thumbIndex * 2, ptMove);
		LeadPointD[] points = getTargetObject().getPoints().toArray(new LeadPointD[0]);
		// Lengths are truncated to integers, as in start, so the ratios compare values of the same
		// kind.
		double selHeight = (int)Utils.distance(points[0], points[1]);
		double selWidth = (int)Utils.distance(points[0], points[3]);
		LeadPointD widthDirection1 = Utils.getUnitVector(getTargetObject().getPoints().get(0), getTargetObject().getPoints().get(1));
		LeadPointD heightDirection1 = Utils.getUnitVector(getTargetObject().getPoints().get(0), getTargetObject()
				.getPoints().get(3));
		// Dot products of the new and previous edge directions: 1 when an edge keeps its direction
		// and -1 when it has flipped, which makes the scale below negative.
		double widthDot = widthDirection1.getX() * widthDirection2.getX()
				+ widthDirection1.getY() * widthDirection2.getY();
		double heightDot = heightDirection1.getX() * heightDirection2.getX()
				+ heightDirection1.getY() * heightDirection2.getY();
		double scaleX = 0;
		double scaleY = 0;
		// getMaintainAspectRatio always returns true here, so the per-axis branch runs: if the
		// point 0 to point 1 length goes from 100 to 120 with an unchanged direction, scaleX
		// becomes 1.2.
		if (!getMaintainAspectRatio()) {
			scaleX = Math.sqrt(selWidth * selWidth + selHeight * selHeight)
					/ Math.sqrt(originalWidth * originalWidth + originalHeight * originalHeight);
			scaleY = scaleX;
		} else {
			scaleY = heightDot * (selWidth / originalWidth);
			scaleX = widthDot * (selHeight / originalHeight);
		}
		LeadPointD[] aryRenderPoints = getThumbLocations();
		// With four render points the opposite corner is two steps on: handle 0 pairs with 2, and
		// 1 pairs with 3. That corner is the fixed base of the scaling.
		int opposite = aryRenderPoints.length / 2;
		int nTarget = (thumbIndex >= opposite) ? (thumbIndex - opposite) : (opposite + thumbIndex);
		AnnSelectionObject selObject = (getTargetObject() instanceof AnnSelectionObject) ? (AnnSelectionObject) getTargetObject() : null;
		if (selObject != null) {
			LeadPointD ptBase = aryRenderPoints[nTarget];
			for (AnnObject currentObject : selObject.getSelectedObjects()) {
				if (!currentObject.isLocked()) {
					currentObject.scaleVector(scaleX, scaleY, widthDirection1, heightDirection1, ptBase);
					// Each scaled object's rotate center is set to empty.
					currentObject.setRotateCenter(LeadPointD.getEmpty());
				}
			}
		}
		// New copies become the baseline, so the next move scales only by its own change.
		widthDirection2 = new LeadPointD(widthDirection1.getX(), widthDirection1.getY());
		heightDirection2 = new LeadPointD(heightDirection1.getX(), heightDirection1.getY());
		originalHeight = selHeight;
		originalWidth = selWidth;
	}

	@Override
	public boolean onPointerMove(AnnContainer sender, AnnPointerEvent e) {
		// Refreshes the baseline directions before the base class handles the move.
		widthDirection2 = Utils.getUnitVector(getTargetObject().getPoints().get(0), getTargetObject().getPoints().get(1));
		heightDirection2 = Utils.getUnitVector(getTargetObject().getPoints().get(0), getTargetObject().getPoints().get(3));
		return super.onPointerMove(sender, e);
	}

	/**
	 * Ignored, because getMaintainAspectRatio always returns true.
	 */
	@Override
	public void setMaintainAspectRatio(boolean value) {
	}

	@Override
	public void start() {
		super.start();
		AnnObject currentObject = getTargetObject();
		// Sets the first baseline for moveThumb from the rectangle as it is at start.
		widthDirection2 = Utils.getUnitVector(currentObject.getPoints().get(0), currentObject.getPoints().get(1));
		heightDirection2 = Utils.getUnitVector(currentObject.getPoints().get(0), currentObject.getPoints().get(3));
		originalHeight = (int)Utils.distance(currentObject.getPoints().get(0), currentObject.getPoints().get(1));
		originalWidth = (int)Utils.distance(currentObject.getPoints().get(0), currentObject.getPoints().get(3));
	}
}
