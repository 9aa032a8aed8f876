/*
 * Edits a four-point rectangle annotation through eight grab handles: even handles sit on the
 * corners and odd handles sit at the edge midpoints. On pointer down the designer snapshots the
 * points and records where the rotate center lies, as fractions of the two edges that start at
 * point 0. Each handle move resizes the points through resizeCorners. It then rebuilds the rotate
 * center from those fractions so the center keeps its relative place, and only then hands the move
 * to the base designer. originalPoints is refreshed after every move, so each step is measured
 * against the shape of the previous step.
 */
package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.LeadSizeD;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnEncryptObject;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.AnnRectangleObject;
import belvira.annotations.core.AnnTransformer;
import belvira.annotations.core.IAnnAutomationControl;
import belvira.annotations.core.IAnnObjectRenderer;
import belvira.annotations.core.Utils;

public class AnnRectangleEditDesigner extends AnnEditDesigner {
	// Position of the rotate center along the height edge, as a fraction of its length
	private double heightScale;
	// Position of the rotate center along the width edge, as a fraction of its length
	private double widthScale;
	private LeadPointD heightDirection; // Direction Points[3] - Points[0]
	private LeadPointD widthDirection; // Direction Points[1] - Points[0]
	private LeadPointD rotateDirection; // Direction RotateCenter - Points[0]
	/**
	 * Holds the four points taken on pointer down, overwritten with the current points after each
	 * updateThumbs, so resizeCorners always compares against the shape one step back.
	 */
	private LeadPointD[] originalPoints = new LeadPointD[4];
	/**
	 * An empty size turns the minimum-size check in resizeCorners off; any other size makes a
	 * shrinking edge snap back once it reaches the limit.
	 */
	private LeadSizeD minimumSize = LeadSizeD.getEmpty();

	public AnnRectangleEditDesigner(IAnnAutomationControl automationControl, AnnContainer container,
			AnnRectangleObject targetObject) {
		super(automationControl, container, targetObject);
	}

	/**
	 * Moves startPoint by the projection of offset onto unitVector and drops the rest of offset:
	 * for offset (3,4) and unitVector (1,0) the dot product is 3, so the point moves by (3,0). The
	 * step equals that projection only if unitVector has length 1.
	 */
	private static LeadPointD shiftAlongVector(LeadPointD startPoint, LeadPointD offset, LeadPointD unitVector) {
		double dot = offset.getX() * unitVector.getX() + offset.getY() * unitVector.getY();
		LeadPointD move = new LeadPointD(unitVector.getX() * dot, unitVector.getY() * dot);
		LeadPointD result = new LeadPointD(startPoint.getX() + move.getX(), startPoint.getY() + move.getY());
		return result;
	}

	/**
	 * Moves one corner (center) by offset and slides its two neighbours after it, returning {new
	 * start, new corner, new end}. Each neighbour moves only by the part of the offset along the
	 * unit vector computed for its edge. The original* points are the shape one step back: they
	 * supply directions when current edges have collapsed, and they are returned as they are when
	 * the minimum-size check rejects the result.
	 */
	private LeadPointD[] resizeCorners(LeadPointD startPoint, LeadPointD center, LeadPointD endPoint,
			LeadPointD offset, boolean maintainAspectRatio, LeadPointD originalStartPoint,
			LeadPointD originalCenter, LeadPointD originalEndPoint, boolean updateMinSize) {
		LeadPointD[] ptsRet = new LeadPointD[3];
		LeadPointD p0 = startPoint;
		LeadPointD p1 = center;
		LeadPointD p2 = endPoint;
		// newOffset is the same object as offset, so the setX and setY calls in the aspect-ratio
		// branch also change the caller's ptMove, which moveThumb passes on afterwards.
		LeadPointD newOffset = offset;
		LeadPointD unitStart = Utils.getUnitVectorPerpendicular(p0, p1);
		LeadPointD unitEnd = Utils.getUnitVectorPerpendicular(p1, p2);
		// A zero-length edge yields an empty vector, so the previous shape's edge supplies the
		// direction instead.
		if (unitStart.isEmpty()) {
			unitStart = Utils.getUnitVectorPerpendicular(originalStartPoint, originalCenter);
		}
		if (unitEnd.isEmpty()) {
			unitEnd = Utils.getUnitVectorPerpendicular(originalCenter, originalEndPoint);
		}
		// Without a fixed aspect ratio, or while a direction is still unknown, the corner follows
		// the pointer by the full offset.
		if (!maintainAspectRatio || unitStart.isEmpty() || unitEnd.isEmpty()) {
			p1 = AnnTransformer.translatePoint(p1, offset.getX(), offset.getY());
		} else {
			// The normalized sum of the two unit vectors is their average direction, and the
			// offset's component along it, divided by the previous start-to-end distance, gives a
			// ratio. With a component of 10, a distance of 50 and edge lengths of 30 (start to
			// corner) and 40 (corner to end), the ratio is 0.2. The corner then moves 8 along
			// unitStart and 6 along unitEnd.
			double x = unitStart.getX() + unitEnd.getX();
			double y = unitStart.getY() + unitEnd.getY();
			double len = Math.sqrt(x * x + y * y);
			LeadPointD unitVectorAverage = new LeadPointD(x / len, y / len);
			double dotWithOffset = unitVectorAverage.getX() * newOffset.getX()
					+ unitVectorAverage.getY() * newOffset.getY();
			double originalDistance = Utils.distance(originalStartPoint, originalEndPoint);
			double startEndRatio = dotWithOffset / originalDistance;
			double originalDistance0 = Utils.distance(originalStartPoint, center);
			double originalDistance1 = Utils.distance(center, originalEndPoint);

			LeadPointD temp1 = new LeadPointD(startEndRatio * originalDistance1 * unitStart.getX(),
					startEndRatio * originalDistance1 * unitStart.getY());
			p1 = shiftAlongVector(p1, temp1, unitStart);
			LeadPointD temp2 = new LeadPointD(startEndRatio * originalDistance0 * unitEnd.getX(),
					originalDistance0 * startEndRatio * unitEnd.getY());
			p1 = shiftAlongVector(p1, temp2, unitEnd);
			// The offset is rewritten to the corner's actual displacement, so the neighbours below
			// shift with the constrained move and not with the raw pointer move.
			newOffset.setX(p1.getX() - center.getX());
			newOffset.setY(p1.getY() - center.getY());
		}
		ptsRet[1] = p1;

		// If a direction is still empty, it is taken from the new corner to the neighbour; if that
		// is empty too, the neighbour is placed on the corner itself.
		if (unitStart.isEmpty()) {
			unitStart = Utils.getUnitVectorPerpendicular(ptsRet[1], p0);
			if (unitStart.isEmpty()) {
				ptsRet[0] = new LeadPointD(p1.getX(), p1.getY());
			} else {
				ptsRet[0] = shiftAlongVector(p0, newOffset, unitStart);
			}
		} else {
			ptsRet[0] = shiftAlongVector(p0, newOffset, unitStart);
		}
		if (unitEnd.isEmpty()) {
			unitEnd = Utils.getUnitVectorPerpendicular(ptsRet[1], p2);
			if (unitEnd.isEmpty()) {
				ptsRet[2] = new LeadPointD(p1.getX(), p1.getY());
			} else {
				ptsRet[2] = shiftAlongVector(p2, newOffset, unitEnd);
			}
		} else {
			ptsRet[2] = shiftAlongVector(p2, newOffset, unitEnd);
		}
		// A step is only rejected when neither edge grew by more than 5 units over its previous
		// length. In that case, if the start edge is at or under the minimum width, or the end
		// edge at or under the minimum height, all three points revert. For a minimum width of 90,
		// a start edge going from 100 to 88 is not growing and 88 <= 90, so the step is undone.
		if (updateMinSize) {
			double minWidth = getMinimumSize().getWidth();
			double minHeight = getMinimumSize().getHeight();
			double originalDistance0 = Utils.distance(originalStartPoint, originalCenter);
			double originalDistance1 = Utils.distance(originalCenter, originalEndPoint);
			double distance0 = Utils.distance(ptsRet[0], ptsRet[1]);
			double distance1 = Utils.distance(ptsRet[1], ptsRet[2]);
			boolean sizeBigger = (5 + originalDistance0) < distance0;
			boolean otherSizeBigger = (5 + originalDistance1) < distance1;
			if (!sizeBigger && !otherSizeBigger) {
				if (distance0 <= minWidth) {
					ptsRet = new LeadPointD[] { originalStartPoint, originalCenter, originalEndPoint };
				} else if (distance1 <= minHeight) {
					ptsRet = new LeadPointD[] { originalStartPoint, originalCenter, originalEndPoint };
				}
			}
		}
		return ptsRet;
	}

	public LeadSizeD getMinimumSize() {
		return minimumSize;
	}

	/**
	 * Returns null when there is no renderer. Otherwise it returns eight points: the four render
	 * points fill the even slots, and each odd slot holds the midpoint of its neighbouring
	 * corners, with slot 7 closing the loop between slots 6 and 0.
	 */
	@Override
	public LeadPointD[] getThumbLocations() {
		LeadPointD[] thumbPoints = null;
		IAnnObjectRenderer currRenderer = getRenderer();
		if (currRenderer != null) {
			thumbPoints = new LeadPointD[8];
			LeadPointD[] renderPoints = currRenderer.getRenderPoints(getContainer().getMapper(), getTargetObject());
			thumbPoints[0] = renderPoints[0];
			thumbPoints[2] = renderPoints[1];
			thumbPoints[4] = renderPoints[2];
			thumbPoints[6] = renderPoints[3];
			double x = (thumbPoints[0].getX() + thumbPoints[2].getX()) / 2;
			double y = (thumbPoints[0].getY() + thumbPoints[2].getY()) / 2;
			double y2 = (thumbPoints[2].getY() + thumbPoints[4].getY()) / 2;
			double x2 = (thumbPoints[2].getX() + thumbPoints[4].getX()) / 2;
			double x3 = (thumbPoints[4].getX() + thumbPoints[6].getX()) / 2;
			double y3 = (thumbPoints[4].getY() + thumbPoints[6].getY()) / 2;
			double y4 = (thumbPoints[0].getY() + thumbPoints[6].getY()) / 2;
			double x4 = (thumbPoints[0].getX() + thumbPoints[6].getX()) / 2;
			thumbPoints[1] = new LeadPointD(x, y);
			thumbPoints[3] = new LeadPointD(x2, y2);
			thumbPoints[5] = new LeadPointD(x3, y3);
			thumbPoints[7] = new LeadPointD(x4, y4);
		}
		return thumbPoints;
	}

	/**
	 * Handles are only moved when the target is not an AnnEncryptObject or when canDecrypt returns
	 * false. The points are resized first because updateRotateThumbs derives the rotate center
	 * from them, and the base class then receives ptMove as resizeCorners may have rewritten it.
	 */
	@Override
	protected void moveThumb(int thumbIndex, LeadPointD ptMove) {
		AnnEncryptObject encryptObject = (getTargetObject() instanceof AnnEncryptObject) ? (AnnEncryptObject) getTargetObject() : null;
		if (encryptObject == null || !encryptObject.canDecrypt()) {
			updateThumbs(thumbIndex, ptMove);
			updateRotateThumbs(thumbIndex, ptMove);
			super.moveThumb(thumbIndex, ptMove);
		}
	}

	/**
	 * Stores the baseline for the drag: the current points go into a new array in originalPoints,
	 * and widthScale and heightScale get the rotate center's projection on each edge divided by
	 * that edge's length. For point 0 at (0,0), point 1 at (100,0), point 3 at (0,50) and a rotate
	 * center at (50,25), the projections are 50 and 25, so both scales are 0.5.
	 */
	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent e) {
		originalPoints = getTargetObject().getPoints().toArray(new LeadPointD[0]);
		rotateDirection = Utils.getUnitVector(getTargetObject().getPoints().get(0), getTargetObject().getRotateCenter());
		double distance = Utils.distance(getTargetObject().getPoints().get(0), getTargetObject().getRotateCenter());
		widthDirection = Utils.getUnitVector(getTargetObject().getPoints().get(0), getTargetObject().getPoints().get(1));
		heightDirection = Utils.getUnitVector(getTargetObject().getPoints().get(0), getTargetObject().getPoints().get(3));
		widthScale = (distance * (widthDirection.getX() * rotateDirection.getX() + widthDirection.getY() * rotateDirection.getY())) / Utils
				.distance(getTargetObject().getPoints().get(0), getTargetObject().getPoints().get(1));
		heightScale = (distance * (heightDirection.getX() * rotateDirection.getX() + heightDirection.getY() * rotateDirection.getY())) / Utils
				.distance(getTargetObject().getPoints().get(0), getTargetObject().getPoints().get(3));
		return super.onPointerDown(container, e);
	}

	public void setMinimumSize(LeadSizeD value) {
		minimumSize = value;
	}

	/**
	 * Rebuilds the rotate center as point 0, plus widthScale of the vector to point 1, plus
	 * heightScale of the vector to point 3. After a resize the center therefore keeps the
	 * fractions measured on pointer down; with 0.5 and 0.5 it stays in the middle. The stored
	 * internal center and gripper locations are refreshed from the new center.
	 */
	void updateRotateThumbs(int thumbIndex, LeadPointD ptMove) {
		AnnObject currentObject = getTargetObject();
		double distWidth = Utils.distance(currentObject.getPoints().get(0), currentObject.getPoints().get(1));
		double distHeight = Utils.distance(currentObject.getPoints().get(0), currentObject.getPoints().get(3));
		widthDirection = Utils.getUnitVector(currentObject.getPoints().get(0), currentObject.getPoints().get(1));
		heightDirection = Utils.getUnitVector(currentObject.getPoints().get(0), currentObject.getPoints().get(3));
		LeadPointD widthStep = new LeadPointD(distWidth * widthDirection.getX() * widthScale, (distWidth * widthDirection.getY()) * widthScale);
		LeadPointD heightStep = new LeadPointD(distHeight * heightDirection.getX() * heightScale, (distHeight * heightDirection.getY()) * heightScale);
		currentObject.setRotateCenter(new LeadPointD(widthStep.getX() + heightStep.getX() + currentObject.getPoints().get(0).getX(),
				widthStep.getY() + heightStep.getY() + currentObject.getPoints().get(0).getY()));
		currentObject.setInternalRotateCenterLocation(currentObject.getRotateCenter());
		currentObject.setInternalRotateGripperLocation(getRotateGripper());
	}

	/**
	 * Applies one handle move. Corner handle 2k moves point k together with its two neighbours,
	 * using the designer's aspect-ratio setting, and the returned triple is written back in the
	 * order it was passed. A minimum-size check is requested whenever the minimum size is not
	 * empty.
	 */
	void updateThumbs(int thumbIndex, LeadPointD ptMove) {
		boolean updateMinSize = !getMinimumSize().isEmpty() ? true : false;
		LeadPointD[] aryPoints;
		LeadPointD newCenter;
		double dx;
		double dy;
		switch (thumbIndex) {
			case 0 :
				// Handle 0 is point 0, which lies between point 3 and point 1.
				LeadPointD startPoint0 = getTargetObject().getPoints().get(3);
				LeadPointD centerPoint0 = getTargetObject().getPoints().get(0);
				LeadPointD endPoint0 = getTargetObject().getPoints().get(1);
				aryPoints = resizeCorners(startPoint0, centerPoint0, endPoint0, ptMove, getMaintainAspectRatio(),
						originalPoints[3], originalPoints[0], originalPoints[1], updateMinSize);
				getTargetObject().getPoints().set(3, aryPoints[0]);
				getTargetObject().getPoints().set(0, aryPoints[1]);
				getTargetObject().getPoints().set(1, aryPoints[2]);
				break;
			// Edge handles pass the edge's current midpoint as the corner and turn the aspect
			// ratio off, so both endpoints of the edge shift by the offset's projection. The moved
			// midpoint in aryPoints[1] is not stored, because the midpoint is not one of the
			// object's points.
			case 1 :
				dx = getTargetObject().getPoints().get(0).getX();
				dx = (getTargetObject().getPoints().get(1).getX() + dx) / 2.0;
				dy = getTargetObject().getPoints().get(0).getY();
				dy = (getTargetObject().getPoints().get(1).getY() + dy) / 2.0;

				endPoint0 = new LeadPointD(dx, dy);

				// The same midpoint on the previous shape serves as the fallback corner and is
				// also used in the size check.
				dx = originalPoints[0].getX();
				dx = (originalPoints[1].getX() + dx) / 2.0;
				dy = originalPoints[0].getY();
				dy = (originalPoints[1].getY() + dy) / 2.0;

				newCenter = new LeadPointD(dx, dy);

				aryPoints = resizeCorners(getTargetObject().getPoints().get(0), endPoint0, getTargetObject()
						.getPoints().get(1), ptMove, false, originalPoints[0], newCenter, originalPoints[1],
						updateMinSize);
				getTargetObject().getPoints().set(0, aryPoints[0]);
				getTargetObject().getPoints().set(1, aryPoints[2]);
				break;
			case 2 :
				startPoint0 = getTargetObject().getPoints().get(0);
				centerPoint0 = getTargetObject().getPoints().get(1);
				endPoint0 = getTargetObject().getPoints().get(2);
				aryPoints = resizeCorners(startPoint0, centerPoint0, endPoint0, ptMove, getMaintainAspectRatio(),
						originalPoints[0], originalPoints[1], originalPoints[2], updateMinSize);
				getTargetObject().getPoints().set(0, aryPoints[0]);
				getTargetObject().getPoints().set(1, aryPoints[1]);
				getTargetObject().getPoints().set(2, aryPoints[2]);
				break;
			case 3 :
				dx = getTargetObject().getPoints().get(1).getX();
				dx = (getTargetObject().getPoints().get(2).getX() + dx) / 2.0;

				dy = getTargetObject().getPoints().get(1).getY();
				dy = (getTargetObject().getPoints().get(2).getY() + dy) / 2.0;

				endPoint0 = new LeadPointD(dx, dy);

				dx = originalPoints[1].getX();
				dx = (originalPoints[2].getX() + dx) / 2.0;
				dy = originalPoints[1].getY();
				dy = (originalPoints[2].getY() + dy) / 2.0;
				newCenter = new LeadPointD(dx, dy);
				aryPoints = resizeCorners(getTargetObject().getPoints().get(1), endPoint0, getTargetObject()
						.getPoints().get(2), ptMove, false, originalPoints[1], newCenter, originalPoints[2],
						updateMinSize);
				getTargetObject().getPoints().set(1, aryPoints[0]);
				getTargetObject().getPoints().set(2, aryPoints[2]);
				break;
			case 4 :
				startPoint0 = getTargetObject().getPoints().get(1);
				centerPoint0 = getTargetObject().getPoints().get(2);
				endPoint0 = getTargetObject().getPoints().get(3);
				aryPoints = resizeCorners(startPoint0, centerPoint0, endPoint0, ptMove, getMaintainAspectRatio(),
						originalPoints[1], originalPoints[2], originalPoints[3], updateMinSize);
				getTargetObject().getPoints().set(1, aryPoints[0]);
				getTargetObject().getPoints().set(2, aryPoints[1]);
				getTargetObject().getPoints().set(3, aryPoints[2]);
				break;
			case 5 :
				dx = getTargetObject().getPoints().get(2).getX();
				dx = (getTargetObject().getPoints().get(3).getX() + dx) / 2.0;
				dy = getTargetObject().getPoints().get(2).getY();
				dy = (getTargetObject().getPoints().get(3).getY() + dy) / 2.0;
				endPoint0 = new LeadPointD(dx, dy);
				dx = originalPoints[2].getX();
				dx = (originalPoints[3].getX() + dx) / 2.0;
				dy = originalPoints[2].getY();
				dy = (originalPoints[3].getY() + dy) / 2.0;
				newCenter = new LeadPointD(dx, dy);
				aryPoints = resizeCorners(getTargetObject().getPoints().get(2), endPoint0, getTargetObject()
						.getPoints().get(3), ptMove, false, originalPoints[2], newCenter, originalPoints[3],
						updateMinSize);
				getTargetObject().getPoints().set(2, aryPoints[0]);
				getTargetObject().getPoints().set(3, aryPoints[2]);
				break;
			case 6 :
				startPoint0 = getTargetObject().getPoints().get(2);
				centerPoint0 = getTargetObject().getPoints().get(3);
				endPoint0 = getTargetObject().getPoints().get(0);
				aryPoints = resizeCorners(startPoint0, centerPoint0, endPoint0, ptMove, getMaintainAspectRatio(),
						originalPoints[2], originalPoints[3], originalPoints[0], updateMinSize);
				getTargetObject().getPoints().set(2, aryPoints[0]);
				getTargetObject().getPoints().set(3, aryPoints[1]);
				getTargetObject().getPoints().set(0, aryPoints[2]);
				break;
			// Handle 7 uses the current midpoint of points 3 and 0 both as the corner and as the
			// previous-shape corner.
			case 7 :
				dx = getTargetObject().getPoints().get(0).getX();
				dx = (getTargetObject().getPoints().get(3).getX() + dx) / 2.0;
				dy = getTargetObject().getPoints().get(0).getY();
				dy = (getTargetObject().getPoints().get(3).getY() + dy) / 2.0;
				endPoint0 = new LeadPointD(dx, dy);
				aryPoints = resizeCorners(getTargetObject().getPoints().get(3), endPoint0, getTargetObject()
						.getPoints().get(0), ptMove, false, originalPoints[3], endPoint0, originalPoints[0],
						updateMinSize);
				getTargetObject().getPoints().set(3, aryPoints[0]);
				getTargetObject().getPoints().set(0, aryPoints[2]);
				break;
			default :
				break;
		}
		// The result becomes the baseline for the next move, also when the handle index matched no
		// case.
		originalPoints[0] = getTargetObject().getPoints().get(0);
		originalPoints[1] = getTargetObject().getPoints().get(1);
		originalPoints[2] = getTargetObject().getPoints().get(2);
		originalPoints[3] = getTargetObject().getPoints().get(3);
	}
}
