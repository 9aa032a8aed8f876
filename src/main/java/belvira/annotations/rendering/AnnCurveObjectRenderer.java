/*
 * Draws curve annotations on the engine's Canvas. The object's points are mapped out of container
 * coordinates, then a fill is drawn when the object supports it and has more than two points. The
 * stroke is drawn over the fill, either as a closed or open spline, or as a straight line when
 * there are exactly two points.
 */
package belvira.annotations.rendering;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadPointD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnCurveObject;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.ExceptionHelper;

public class AnnCurveObjectRenderer extends AnnPolylineObjectRenderer {

	@Override
	public void render(AnnContainerMapper mapper, AnnObject obj) {
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");

		if (obj == null)
			ExceptionHelper.argumentNullException("annObject");

		// Nothing is drawn unless the engine is an AnnAndroidRenderingEngine that already has a
		// canvas.
		final AnnAndroidRenderingEngine rc = (AnnAndroidRenderingEngine)(getRenderingEngine() instanceof AnnAndroidRenderingEngine ? getRenderingEngine() : null);
		if (rc != null && rc.getContext() != null) {
			final AnnCurveObject annCurveObject = (AnnCurveObject)(obj instanceof AnnCurveObject ? obj : null);
			if (annCurveObject != null) {
				final List<LeadPointD> points = new ArrayList<LeadPointD>(obj.getPoints().size());
				// Points are mapped using the object's fixed state operations and then cloned into
				// a new list.
				final LeadPointD[] objectPoints = mapper.pointsFromContainerCoordinates(obj.getPoints().toArray(new LeadPointD[0]), obj.getFixedStateOperations());
				for (LeadPointD point : objectPoints)
					points.add(point.clone());

				// A fill needs more than two points, because two points enclose no area.
				if (points.size() > 2) {

					if (annCurveObject != null && annCurveObject.getSupportsFill() && annCurveObject.getFill() != null) {
						Paint paint = AnnAndroidRenderingEngine.toPaint(annCurveObject.getFill());
						if (annCurveObject.isClosed())
							AnnAndroidRenderingEngine.drawClosedCurve(rc.getContext(), points.toArray(new LeadPointD[0]), annCurveObject.getTension(), annCurveObject.getFillRule(), paint);
						else
							AnnAndroidRenderingEngine.drawCurve(rc.getContext(), points.toArray(new LeadPointD[0]), annCurveObject.getTension(), paint);
					}
				}

				// The stroke is drawn after the fill so it lies on top. The stroke is mapped to
				// canvas coordinates first so its thickness scales with the view, while the fill
				// paint needs no mapping.
				if (annCurveObject != null && annCurveObject.getSupportsStroke() && annCurveObject.getStroke() != null) {
					Paint paint = AnnAndroidRenderingEngine.toPaint(mapper.strokeFromContainerCoordinates(annCurveObject.getStroke(), annCurveObject.getFixedStateOperations()));
					// With more than two points the stroke follows the spline, with exactly two it
					// becomes a straight line, and with fewer nothing is stroked.
					if (points.size() > 2) {
						if (annCurveObject.isClosed())
							AnnAndroidRenderingEngine.drawClosedCurve(rc.getContext(), points.toArray(new LeadPointD[0]), annCurveObject.getTension(), annCurveObject.getFillRule(), paint);
						else
							AnnAndroidRenderingEngine.drawCurve(rc.getContext(), points.toArray(new LeadPointD[0]), annCurveObject.getTension(), paint);
					} else if (points.size() == 2)
						rc.getContext().drawLine((float) points.get(0).getX(), (float) points.get(0).getY(), (float) points.get(1).getX(), (float) points.get(1).getY(), paint);
				}
			}
		}
	}
}
