/*
 * Draws a rectangle annotation as a closed path through its render points mapped to rendering
 * coordinates. The shape is filled first and then stroked, so the outline lands on top of the
 * fill. Nothing is drawn without an AnnAndroidRenderingEngine that has a context, or for objects
 * that are not an AnnRectangleObject.
 */
package belvira.annotations.rendering;

import android.graphics.Paint;
import android.graphics.Path;

import belvira.LeadPointD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnRectangleObject;
import belvira.annotations.core.AnnSelectionObject;
import belvira.annotations.core.AnnStroke;
import belvira.annotations.core.ExceptionHelper;

public class AnnRectangleObjectRenderer extends AnnObjectRenderer {

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject");

		AnnAndroidRenderingEngine engine = null;

		if (getRenderingEngine() instanceof AnnAndroidRenderingEngine)
			engine = (AnnAndroidRenderingEngine)getRenderingEngine();
		if (engine == null || engine.getContext() == null)
			return;

		AnnRectangleObject ar = annObject instanceof AnnRectangleObject ? (AnnRectangleObject)annObject : null;
		if (ar != null) {
			LeadPointD[] points = getRenderPoints(mapper, ar);

			points = mapper.pointsFromContainerCoordinates(points, ar.getFixedStateOperations());

			Path path = new Path();        
			// With one point or none the path stays empty and both fill and stroke are skipped. i
			// and j advance together, so each later point is joined in order before close returns
			// to the first.
			if (points.length > 1)
			{
				path.moveTo((float)points[0].getX(), (float)points[0].getY());
				for (int i = 1, j = 1; i < points.length; i++)
					path.lineTo((float)points[j].getX(), (float)points[j++].getY());
				path.close();
			}

			if (ar.getSupportsFill() && ar.getFill() != null)
			{
				if (points.length > 1)
				{
					Paint paint =  AnnAndroidRenderingEngine.toPaint(ar.getFill());
					engine.getContext().drawPath(path, paint);
				}
			}

			if (ar.getSupportsStroke() && ar.getStroke() != null)
			{
				if (points.length > 1)
				{
					AnnStroke stroke = ar.getStroke();
					// An id of -1 marks the selection object
					if (ar.getId() == -1)
					{
						AnnSelectionObject selectionObject = ar instanceof AnnSelectionObject ? (AnnSelectionObject)ar : null;
						stroke = selectionObject.getSelectionStroke();
					}
					// Only the stroke is mapped from container coordinates, following the object's
					// fixed-state flags; the fill paint is used as given.
					Paint paint = AnnAndroidRenderingEngine.toPaint(mapper.strokeFromContainerCoordinates(stroke, annObject.getFixedStateOperations()));
					engine.getContext().drawPath(path, paint);
				}
			}
		}
	}
}
