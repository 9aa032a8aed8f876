/*
 * Draws a text pointer. The inherited text renderer paints the rectangle and text, then a straight
 * line is drawn from the pointer position to the object point nearest to it. The nearest point is
 * found in container coordinates, and both ends are mapped to control coordinates together before
 * the line is drawn with the mapped stroke.
 */
package belvira.annotations.rendering;

import android.graphics.Paint;

import belvira.LeadPointD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnTextPointerObject;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.Utils;

public class AnnTextPointerObjectRenderer extends AnnTextObjectRenderer {
    @Override
    public void render(AnnContainerMapper mapper, AnnObject annObject)
    {
        if (mapper == null)
            ExceptionHelper.argumentNullException("mapper");
        if (annObject == null)
            ExceptionHelper.argumentNullException("annObject");

        super.render(mapper, annObject);

        AnnAndroidRenderingEngine renderingEngine = getRenderingEngine() instanceof AnnAndroidRenderingEngine ? (AnnAndroidRenderingEngine) getRenderingEngine() : null;
        if (renderingEngine != null && renderingEngine.getContext() != null)
        {
            renderingEngine.getContext().save();

            AnnTextPointerObject textPointer = annObject instanceof AnnTextPointerObject ? (AnnTextPointerObject) annObject : null;

            if (textPointer != null)
            {
                //Lets find which of our annObject points is closest to our positioning
                LeadPointD[] pts = new LeadPointD[]
                        {
                                textPointer.getPointerPosition(),
                                annObject.getPoints().get(0)
                        };

                // The search starts with the first point as the candidate, and a later point
                // replaces it only when strictly closer, so ties keep the earlier point; the
                // object needs at least one point.
                double distTest = Utils.distance(annObject.getPoints().get(0), pts[0]);

                for (int i = 1; i < annObject.getPoints().size(); i++)
                {
                    double d = Utils.distance(annObject.getPoints().get(i), pts[0]);
                    if (d < distTest)
                    {
                        distTest = d;
                        pts[1] = annObject.getPoints().get(i);
                    }
                }

                pts = mapper.pointsFromContainerCoordinates(pts, textPointer.getFixedStateOperations());

                // The line is drawn only when the object supports a stroke and has one set;
                // otherwise the pointer line is not drawn.
                if (textPointer.getSupportsStroke() && textPointer.getStroke() != null)
                {
                    Paint linePaint = AnnAndroidRenderingEngine.toPaint(mapper.strokeFromContainerCoordinates(textPointer.getStroke(), textPointer.getFixedStateOperations()));
                    renderingEngine.getContext().drawLine((float)pts[0].getX(), (float)pts[0].getY(), (float)pts[1].getX(), (float)pts[1].getY(), linePaint);
                }
            }

            renderingEngine.getContext().restore();
        }
    }
}
