/*
 * Draws a protractor annotation. After the inherited poly-ruler drawing, render maps the three
 * points (first arm end, center, second arm end) to rendering coordinates and draws an arc between
 * the two arms. It then positions and draws the angle label and the two arm-length labels.
 * getSweepAngle turns the two arm angles into a signed sweep that respects the acute flag, and
 * both the arc and the angle text use it. getQuadrant classifies where the arms lie around the
 * center, and getPoint turns that class into a label offset, which render converts into container
 * coordinates before setting each label's text and position and drawing it.
 */
package belvira.annotations.rendering;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.HashMap;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadSizeD;
import belvira.annotations.core.AnnAngularUnit;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnFixedStateOperations;
import belvira.annotations.core.AnnLabel;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnProtractorObject;
import belvira.annotations.core.AnnStroke;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.Utils;

public class AnnProtractorObjectRenderer extends AnnPolyRulerObjectRenderer {

	/**
	 * Returns angle1 minus angle2, moved by 360 when needed: when acute, a magnitude above 180 is
	 * folded to the other sign; when not acute, a magnitude below 180 is. Example: 350 and 10
	 * acute gives 340, then -20; 100 and 40 non-acute gives 60, then -300. A zero difference stays
	 * 0 when acute but becomes 360 when not, and exactly 180 stays 180 either way. The conversion
	 * to radians happens last, so the folding always works on degree inputs.
	 */
	private static double getSweepAngle(double angle1, double angle2, boolean acute, AnnAngularUnit angularUnit)
	{
		/*
		* The sweep is the difference between the two angles, wrapped so that
		* it stays within 180 degrees for an acute angle and beyond 180 otherwise
		*/
		double startDegrees = angle1, sweepDegrees = angle2;
		double sweep = startDegrees - sweepDegrees;        

		if (acute)
		{
			if (Math.abs(sweep) > 180)
			{
				if (sweep > 0)
					sweep = sweep - 360;
				else // < 0
					sweep = 360 + sweep;
			}
		}
		else
		{
			if (Math.abs(sweep) < 180)
			{
				if (sweep > 0)
					sweep = sweep - 360;
				else // < 0
					sweep = 360 + sweep;
			}
		}

		if (angularUnit == AnnAngularUnit.RADIAN)
			sweep = Utils.degreesToRadian(sweep);

		return sweep;
	}

	/**
	 * Returns a code from 1 to 4 that getPoint uses to pick the side of the center where the angle
	 * label goes. dx and dy are center minus point, so dy >= 0 means the point's y is at most the
	 * center's, and dx >= 0 means its x is at most the center's. Branches are tested in order and
	 * the first match wins, which matters when a point lies on an axis and several sign tests hold
	 * at once. When no branch matches, the result is 1.
	 */
	private int getQuadrant(LeadPointD centerPoint, LeadPointD firstPoint, LeadPointD secondPoint, double angle1, double angle2, boolean acute, AnnAngularUnit angularUnit)
	{
		double dy2, dx2, dy1, dx1;
		int retval;
		double sweep;

		// Shift the coordinate system in which the text is rendered to the centerPoint
		dy2 = centerPoint.getY() - secondPoint.getY();
		dx2 = centerPoint.getX() - secondPoint.getX();
		dy1 = centerPoint.getY() - firstPoint.getY();
		dx1 = centerPoint.getX() - firstPoint.getX();  
		// Only the sign of sweep is read below, so converting it to radians for a RADIAN unit does
		// not change the result.
		sweep = AnnProtractorObjectRenderer.getSweepAngle(angle1, angle2, acute, angularUnit);

		// Both are in the third quadrant relative to the centerPoint
		if (dy1 <= 0 && dx1 <= 0 && dy2 <= 0 && dx2 <= 0)
			retval = 2;
		// Both are in the first quadrant relative to the centerPoint
		else if (dy1 >= 0 && dx1 >= 0 && dy2 >= 0 && dx2 >= 0)
			retval = 4;
		// First is in the second quadrant, the other is in the very first
		else if (dy1 <= 0 && dx1 >= 0 && dy2 <= 0 && dx2 >= 0)
			retval = 1;
		// First is in the fourth quadrant, the other is in the very third
		else if (dy1 >= 0 && dx1 <= 0 && dy2 >= 0 && dx2 <= 0)
			retval = 3;
		// First is zero degrees and the other is in the very first quadrant
		else if ((dy1 >= 0 && dx1 >= 0 && dy2 <= 0 && dx2 >= 0) || (dy2 >= 0 && dx2 >= 0 && dy1 <= 0 && dx1 >= 0))
		{
			// The larger angle is folded to 360 minus itself so the two values become comparable
			// distances either side of the wrap, and the smaller one decides. Example: angle1 350
			// and angle2 20 give d1 10 and d2 20, so with the first point in the dy >= 0, dx >= 0
			// region the result is 1.
			double d1, d2;
			d1 = angle1;
			d2 = angle2;

			if (angle1 > angle2)
				d1 = 360 - d1;
			else
				d2 = 360 - d2;

			if (dy1 >= 0 && dx1 >= 0 && dy2 <= 0 && dx2 >= 0)
			{
				if (d1 < d2)
					retval = 1;
				else
					retval = 4;
			}
			else
			{
				if (d1 < d2)
					retval = 4;
				else
					retval = 1;
			}
		}
		// First is in the very first quadrant and the other is 180 in the very third
		else if ((dy1 >= 0 && dx1 >= 0 && dy2 <= 0 && dx2 <= 0) || (dy2 >= 0 && dx2 >= 0 && dy1 <= 0 && dx1 <= 0))
		{
			// Here the result depends only on the sign of sweep, the acute flag and which point
			// lies in which region, and it flips between 1 and 3 when any one of these flips; a
			// sweep of exactly 0 counts as non-negative.
			if (dy1 >= 0 && dx1 >= 0 && dy2 <= 0 && dx2 <= 0)
			{
				if (sweep < 0)
				{
					if (!acute)
						retval = 1;
					else
						retval = 3;
				}
				else
				{
					if (!acute)
						retval = 3;
					else
						retval = 1;
				}
			}
			else
			{
				if (sweep < 0)
				{
					if (!acute)
						retval = 3;
					else
						retval = 1;
				}
				else
				{
					if (!acute)
						retval = 1;
					else
						retval = 3;
				}
			}
		}
		// First is in the fourth quadrant and the other is 180 in the second quadrant
		else if ((dy1 >= 0 && dx1 <= 0 && dy2 <= 0 && dx2 >= 0) || (dy2 >= 0 && dx2 <= 0 && dy1 <= 0 && dx1 >= 0))
		{
			// The same rule applies to the other diagonal pair of regions, choosing between 2 and
			// 4.
			if (dy1 >= 0 && dx1 <= 0 && dy2 <= 0 && dx2 >= 0)
			{
				if (sweep < 0)
				{
					if (!acute)
						retval = 4;
					else
						retval = 2;
				}
				else
				{
					if (!acute)
						retval = 2;
					else
						retval = 4;
				}
			}
			else
			{
				if (sweep < 0)
				{
					if (!acute)
						retval = 2;
					else
						retval = 4;
				}
				else
				{
					if (!acute)
						retval = 4;
					else
						retval = 2;
				}
			}
		}
		// First is in the very first quadrant and the other is zero degrees
		else if ((dy1 >= 0 && dx1 >= 0 && dy2 >= 0 && dx2 <= 0) || (dy2 >= 0 && dx2 >= 0 && dy1 >= 0 && dx1 <= 0))
		{
			// The larger angle is folded to 180 minus itself before comparing. Example: angle1 170
			// and angle2 30 give d1 10 and d2 30, so d1 < d2.
			double d1, d2;
			d1 = angle1;
			d2 = angle2;

			if (angle1 > angle2)
				d1 = 180 - d1;
			else
				d2 = 180 - d2;

			if (dy1 >= 0 && dx1 >= 0 && dy2 >= 0 && dx2 <= 0)
			{
				if (d1 < d2)
					retval = 4;
				else
					retval = 3;
			}
			else
			{
				if (d1 < d2)
					retval = 3;
				else
					retval = 4;
			}
		}
		// First is the in the second quadrant and the other is 90 degrees in his quadrant
		else if ((dy1 >= 0 && dx1 <= 0 && dy2 <= 0 && dx2 <= 0) || (dy2 >= 0 && dx2 <= 0 && dy1 <= 0 && dx1 <= 0))
		{
			// The larger angle is folded to 270 minus itself, and the smaller becomes itself minus
			// 90. Example: angle1 250 and angle2 100 give d1 20 and d2 10, so with the first point
			// in the dy >= 0, dx <= 0 region the result is 2.
			double d1, d2;
			d1 = angle1;
			d2 = angle2;

			if (angle1 > angle2)
			{
				d1 = 270 - d1;
				d2 = d2 - 90;
			}
			else
			{
				d2 = 270 - d2;
				d1 = d1 - 90;
			}

			if (dy1 >= 0 && dx1 <= 0 && dy2 <= 0 && dx2 <= 0)
			{
				if (d1 < d2)
					retval = 3;
				else
					retval = 2;
			}
			else
			{
				if (d1 < d2)
					retval = 2;
				else
					retval = 3;
			}
		}
		// First is the in the third quadrant and the other is 180 degrees in his quadrant
		else if ((dy1 <= 0 && dx1 <= 0 && dy2 <= 0 && dx2 >= 0) || (dy2 <= 0 && dx2 <= 0 && dy1 <= 0 && dx1 >= 0))
		{
			// Folds the same way around 360 and 180: the larger angle becomes 360 minus itself,
			// and the smaller becomes itself minus 180.
			double d1, d2;
			d1 = angle1;
			d2 = angle2;

			if (angle1 > angle2)
			{
				d1 = 360 - d1;
				d2 = d2 - 180;
			}
			else
			{
				d2 = 360 - d2;
				d1 = d1 - 180;
			}

			if (dy1 <= 0 && dx1 <= 0 && dy2 <= 0 && dx2 >= 0)
			{
				if (d1 < d2)
					retval = 2;
				else
					retval = 1;
			}
			else
			{
				if (d1 < d2)
					retval = 1;
				else
					retval = 2;
			}
		}
		else
			retval = 1;

		return retval;
	}

	/**
	 * Draws an unfilled arc, with the ends not joined to the center, inside the square whose side
	 * is twice the mapped radius, centered on centerPoint. centerPoint must already be in
	 * rendering coordinates, since only the radius and stroke are mapped here. Example: center
	 * (100, 50) with a mapped radius of 20 gives the rect 80, 30, 120, 70. Nothing is drawn when
	 * the engine is not an AnnAndroidRenderingEngine or has no context.
	 */
	protected void drawArc(AnnContainerMapper mapper, LeadPointD centerPoint, double startDegrees, double sweepDegrees, LeadLengthD radius, AnnStroke stroke, int flags)
	{
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");

		AnnAndroidRenderingEngine engine = null;

		if (getRenderingEngine() instanceof AnnAndroidRenderingEngine)
			engine = (AnnAndroidRenderingEngine)getRenderingEngine();
		if (engine == null || engine.getContext() == null)
			return;

		engine.getContext().save();

		double localRadius = mapper.lengthFromContainerCoordinates(radius, flags);
		Paint paint = AnnAndroidRenderingEngine.toPaint(mapper.strokeFromContainerCoordinates(stroke, flags));

		double left = centerPoint.getX() - localRadius;
		double top = centerPoint.getY() - localRadius;

		engine.getContext().drawArc(new RectF((float)left, (float)top, (float)(2 * localRadius + left), (float)(2 *localRadius + top)),(float) startDegrees, (float)sweepDegrees, false, paint);
		engine.getContext().restore();
	}

	/**
	 * Draws only through the label renderer; when none is set, the label is not drawn.
	 */
	public void drawAngleText(AnnContainerMapper mapper, AnnLabel label, int flags)
	{
		if (getLabelRenderer()!=null)
		{
			getLabelRenderer().renderLabel(mapper, label, flags);
		}
	}

	/**
	 * Builds the precision-formatted value, a space, then the abbreviation stored for angularUnit.
	 * A unit missing from the map makes get return null, which String.format prints as "null".
	 */
	public String getAngleText(double degrees, int precision, AnnAngularUnit angularUnit, HashMap<AnnAngularUnit, String> angularUnitsAbbreviation)
	{
		if (angularUnitsAbbreviation == null)
			ExceptionHelper.argumentNullException("unitsAbbreviation"); //$NON-NLS-1$

		return String.format("%1$s %2$s", Utils.precisionFormat(precision, degrees), angularUnitsAbbreviation.get(angularUnit)); //$NON-NLS-1$
	}

	/**
	 * Returns the label box's corner as an offset from the center in rendering units. Quadrant 1
	 * gives +offset on x and minus the text height plus offset on y, 2 gives both negative, 4
	 * gives both +offset, and any other code is treated as 3, with negative x and +offset y.
	 * Example: a 40 by 12 text, acute, quadrant 2 gives (-46, -18).
	 */
	public LeadPointD getPoint(LeadSizeD stringSize, LeadPointD firstPoint, LeadPointD centerPoint, LeadPointD secondPoint, double angle1, double angle2, boolean acute, double radius, AnnAngularUnit unit)
	{
		int quadrant = getQuadrant(centerPoint, firstPoint, secondPoint, angle1, angle2, acute, unit);

		// Acute angles keep the label 6 units from the center; the others push it out by the
		// mapped arc radius.
		double offset = acute ? 6.0 : radius;

		LeadPointD point;

		if (quadrant == 1)
			point = new LeadPointD(offset, -(stringSize.getHeight() + offset));
		else if (quadrant == 2)
			point = new LeadPointD( -stringSize.getWidth() - offset, -(stringSize.getHeight() + offset));
		else if (quadrant == 4)
			point = new LeadPointD(offset, offset);
		else
			point = new LeadPointD( -stringSize.getWidth() - offset, offset);

		return point;
	}
	/**
	 * Needs at least three points, read as first arm end, center and second arm end; with fewer,
	 * the array indexing fails. The inherited render runs first, so the arc and labels are drawn
	 * after it.
	 */
	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject)
	{
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper"); //$NON-NLS-1$
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject"); //$NON-NLS-1$

		super.render(mapper, annObject);

		AnnProtractorObject ab = annObject instanceof AnnProtractorObject ? (AnnProtractorObject)annObject : null;
		if (ab != null)
		{
			LeadPointD[] points = new LeadPointD[0];
			points = ab.getPoints().toArray(points);
			points = mapper.pointsFromContainerCoordinates(points, ab.getFixedStateOperations());

			// Both arm angles are measured at the center points[1] in rendering coordinates and
			// are reused for the arc, the label value and the quadrant test.
			double angle1 = Utils.findAngle(points[0], points[1]);
			double angle2 = Utils.findAngle(points[2], points[1]);
			
			double startDegrees = 0, sweepDegrees = 0;
			int acute = ab.getAcute()?1:0;

			// When acute and the two arm angles are within 0.2 of each other, start and sweep stay
			// 0; a non-acute protractor always gets a computed sweep.
			if (Math.abs(angle1 - angle2) > 0.2f || acute == 0)
			{
				startDegrees = angle1 - 180 ;
				sweepDegrees = -getSweepAngle(angle1, angle2, acute!=0, AnnAngularUnit.DEGREE);
			}

			// The arc is drawn only when angle2 is not exactly 0, and the same test gates the
			// second length label below.
			if (angle2!=0)
			{
				if (ab.getSupportsStroke() && ab.getStroke() != null)
				{
					double percentage = 0.1;
					double newRadius = percentage * Utils.distance(ab.getFirstPoint(), ab.getCenterPoint()); 

					// The arc is centered on the mapped center point, and the ZOOMING and
					// LENGTH_VALUE bits are added to the object's fixed-state flags for mapping
					// its radius and stroke.
					drawArc(mapper, points[1], startDegrees, sweepDegrees, ab.getArcRadius(), ab.getStroke(), ab.getFixedStateOperations() | AnnFixedStateOperations.ZOOMING.getValue() | AnnFixedStateOperations.LENGTH_VALUE.getValue());
				}
			}

			if (ab.getLabels().containsKey("AngleText"))
			{
				AnnLabel topLabel = ab.getLabels().get("AngleText");
				if (topLabel != null)
				{
					// The label shows the sweep's magnitude in the object's own unit, so a
					// non-acute sweep of -300 reads as 300; a NaN result skips the label.
					double angle = Math.abs(getSweepAngle(angle1, angle2, ab.getAcute(), ab.getAngularUnit()));
					if (!(Double.isNaN(angle)))
					{
						topLabel.setText(getAngleText(angle, ab.getAnglePrecision(), ab.getAngularUnit(), ab.getAngularUnitsAbbreviation()));
						
						// Text bounds measured with the label font give the box size that getPoint
						// needs.
						Paint paint = AnnAndroidRenderingEngine.toPaint(topLabel.getFont());
				 
						Rect bounds = new Rect();
						paint.getTextBounds(topLabel.getText(), 0, topLabel.getText().length(), bounds);

						LeadSizeD stringSize = new LeadSizeD(bounds.width(), bounds.height());
						LeadPointD p = new LeadPointD();
						p.setX(0);
						p.setY(0);

						// The origin and the offset point are both mapped to container coordinates
						// and subtracted, which turns the rendering-space offset into a
						// container-space vector without the mapper's translation. That vector is
						// then added to the object's center. Example: if the origin maps to (10,
						// 10) and the offset point to (25, -5), the label goes at center plus (15,
						// -15).
						p = mapper.pointToContainerCoordinates(p);
						topLabel.setOriginalPosition(ab.getCenterPoint());
						
						LeadPointD labelOffset = getPoint(stringSize, mapper.pointFromContainerCoordinates(ab.getFirstPoint(), ab.getFixedStateOperations()), 
						                         mapper.pointFromContainerCoordinates(ab.getCenterPoint(), ab.getFixedStateOperations()), 
						                         mapper.pointFromContainerCoordinates(ab.getSecondPoint(), ab.getFixedStateOperations()), 
						                         angle1, angle2, acute != 0, mapper.lengthFromContainerCoordinates(ab.getArcRadius(), AnnFixedStateOperations.LENGTH_VALUE.getValue()), ab.getAngularUnit());
						// Adding the text height moves from the box top to its bottom edge, so the
						// quadrant 2 example's y of -18 becomes -6, the negative offset.
						LeadPointD finalP = new LeadPointD(labelOffset.getX(), labelOffset.getY() + stringSize.getHeight());
						finalP = mapper.pointToContainerCoordinates(finalP);
						LeadPointD relative = new LeadPointD(finalP.getX() - p.getX(), finalP.getY() - p.getY());
						topLabel.setOriginalPosition(new LeadPointD(ab.getCenterPoint().getX() + relative.getX(), ab.getCenterPoint().getY() + relative.getY()));
						
						drawAngleText(mapper, topLabel, ab.getFixedStateOperations());
					}
				}
			}

			if (ab.getLabels().containsKey("FirstRulerLength"))
			{
				AnnLabel label = ab.getLabels().get("FirstRulerLength");
				if (label != null)
				{
					// The label is skipped when the calibrated length between the center and the
					// first point is NaN.
					if (!Double.isNaN(ab.getRulerLengthFromPoints(ab.getCenterPoint(), ab.getFirstPoint(), mapper.getCalibrationScale()).getValue()))
					{
						label.setText(ab.getRulerLengthAsStringFromPoints(ab.getCenterPoint(), ab.getFirstPoint(), mapper.getCalibrationScale()));
						
						LeadPointD p = ab.getFirstPoint().clone();
						// When the arm end has a smaller x or y than the center, the label is
						// shifted back on that axis by the text width or height times 720 over the
						// target horizontal DPI. Example: a 12-high text at 96 DPI lowers y by 12
						// * 720 / 96 = 90.
						if (p.getX() < ab.getCenterPoint().getX() || p.getY() < ab.getCenterPoint().getY())
						{
							Paint paint = AnnAndroidRenderingEngine.toPaint(label.getFont());
							float x = paint.measureText(label.getText()); 
							LeadSizeD stringSize = new LeadSizeD(x, label.getFont().getFontHeight());
							
							if (p.getY() < ab.getCenterPoint().getY())
								p.setY(p.getY() - (stringSize.getHeight() * 720) / mapper.getTargetDpiX());
							if (p.getX() < ab.getCenterPoint().getX())
								p.setX(p.getX() - (stringSize.getWidth() * 720) / mapper.getTargetDpiX());
						}
						
						label.setOriginalPosition(p.clone());					
						drawLengthText(mapper, label, ab.getFixedStateOperations());
					}
				}
			}

			// Uses the same placement as the first length label, applied to the second arm and
			// gated, like the arc, on angle2 being non-zero.
			if (ab.getLabels().containsKey("SecondRulerLength") && angle2 != 0)
			{
				AnnLabel label = ab.getLabels().get("SecondRulerLength");
				if (label != null)
				{
					if (!Double.isNaN(ab.getRulerLengthFromPoints(ab.getCenterPoint(), ab.getSecondPoint(), mapper.getCalibrationScale()).getValue()))
					{
						label.setText(ab.getRulerLengthAsStringFromPoints(ab.getCenterPoint(), ab.getSecondPoint(), mapper.getCalibrationScale()));

						LeadPointD p = ab.getSecondPoint().clone();
						if (p.getX() < ab.getCenterPoint().getX() || p.getY() < ab.getCenterPoint().getY())
						{
							Paint paint = AnnAndroidRenderingEngine.toPaint(label.getFont());
							float x = paint.measureText(label.getText()); 
							LeadSizeD stringSize = new LeadSizeD(x, label.getFont().getFontHeight());
							
							if (p.getY() < ab.getCenterPoint().getY())
								p.setY(p.getY() - (stringSize.getHeight() * 720) / mapper.getTargetDpiX());
							if (p.getX() < ab.getCenterPoint().getX())
								p.setX(p.getX() - (stringSize.getWidth() * 720) / mapper.getTargetDpiX());
						}

						label.setOriginalPosition(p.clone());
						drawLengthText(mapper, label, ab.getFixedStateOperations());
					}
				}
			}
		}
	}
}
