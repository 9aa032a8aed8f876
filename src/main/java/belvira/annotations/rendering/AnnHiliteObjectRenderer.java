/*
 * Fills the polygon through a highlight annotation's points with its hilite color, using a paint
 * built with 128 as the extra toPaint argument. The points are mapped to render coordinates in one
 * batch, joined in order and closed back to the first; no stroke or canvas transform is applied.
 */
package belvira.annotations.rendering;

import android.graphics.Paint;
import android.graphics.Path;

import belvira.LeadPointD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnHiliteObject;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnSolidColorBrush;
import belvira.annotations.core.ExceptionHelper;

public class AnnHiliteObjectRenderer extends AnnRectangleObjectRenderer {
    @Override
    public void render(AnnContainerMapper mapper, AnnObject annObject) {
        if (mapper == null) {
            ExceptionHelper.argumentNullException("mapper");
        }

        if (annObject == null) {
            ExceptionHelper.argumentNullException("annObject");
        }

        // Wrap the paint context as a rendering engine
        AnnAndroidRenderingEngine engine = (AnnAndroidRenderingEngine) (this.getRenderingEngine() instanceof AnnAndroidRenderingEngine ? this.getRenderingEngine() : null);
        // A non-Android engine or a missing canvas skips the object.
        if (engine == null || engine.getContext() == null) {
            return;
        }

        // Try to cast the object to a hilite object
        AnnHiliteObject hiliteObject = annObject instanceof AnnHiliteObject ? (AnnHiliteObject) annObject : null;

        // If we have the hilite object:
        if (hiliteObject != null) {


            // Get our points in render coordinates
            LeadPointD[] p = annObject.getPoints().toArray(new LeadPointD[0]);
            p = mapper.pointsFromContainerCoordinates(p, hiliteObject.getFixedStateOperations());

            Paint hiliteBrush = AnnAndroidRenderingEngine.toPaint(new AnnSolidColorBrush(hiliteObject.getHiliteColor()), 128);
            Path path = new Path();
            // Fewer than two points means no fill; two points give a degenerate closed path, and
            // three or more give a polygon, such as a triangle for three corners.
            if (p.length > 1) {
                path.moveTo((float) p[0].getX(), (float) p[0].getY());

                int i = 1;
                while (i < p.length) {
                    path.lineTo((float) p[i].getX(), (float) p[i].getY());
                    i++;
                }
                path.close();
                engine.getContext().drawPath(path, hiliteBrush);
            }
        }
    }

}
