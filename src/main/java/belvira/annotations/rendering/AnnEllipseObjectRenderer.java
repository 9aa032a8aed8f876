package belvira.annotations.rendering;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnEllipseObject;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.Utils;

/**
 * Renders an ellipse annotation as a filled and stroked oval, rotated about the mapped center of
 * its bounds inside a saved canvas state.
 */
public class AnnEllipseObjectRenderer extends AnnPolylineObjectRenderer {
    @Override
    public void render(AnnContainerMapper mapper, AnnObject annObject) {
        // The null checks run before the engine lookup, so a missing argument is reported even
        // when there is no canvas to draw on.
        if (mapper == null) {
            ExceptionHelper.argumentNullException("mapper");
        }

        if (annObject == null) {
            ExceptionHelper.argumentNullException("annObject");
        }

        // Wrap the paint context as a rendering engine
        AnnAndroidRenderingEngine engine = (AnnAndroidRenderingEngine) this.getRenderingEngine();

        // Without an Android engine or canvas nothing can be drawn, so rendering is skipped
        // silently.
        if (engine == null || engine.getContext() == null) {
            return;
        }

        // Try to cast the object to an ellipse object
        AnnEllipseObject ellipseObject = annObject instanceof AnnEllipseObject ? (AnnEllipseObject) annObject : null;

        // If we have the ellipse object:
        if (ellipseObject != null) {
            // Find the center
            LeadPointD center = new LeadPointD(ellipseObject.getBounds().getLeft() + ellipseObject.getBounds().getWidth()
                    / 2, ellipseObject.getBounds().getTop() + ellipseObject.getBounds().getHeight() / 2);

            // Map the center to render coordinates
            center = mapper.pointFromContainerCoordinates(center, ellipseObject.getFixedStateOperations());

            // Save current transformation matrix
            // Save changes
            engine.getContext().save();

            // Create a transformation matrix that rotates the object around its center
            Matrix m = new Matrix();

            // Transform the center from that point
            LeadPointD transformCenter = new LeadPointD((int) center.getX(), (int) center.getY());

            // The rectangle is cloned because normalizeRectangle changes it in place and the
            // object's own rect must stay untouched.
            LeadRectD mappedRect = ellipseObject.getRect().clone();

            // Normalize the rectangle
            double normalizeAngle = mapper.normalizeRectangle(mappedRect, ellipseObject.getFixedStateOperations());

            // Add the normalize rotation angle to the object's rotate angle
            double finalAngle = ellipseObject.getAngle() + normalizeAngle;

            // Do we have a rotate angle?
            if (finalAngle != 0) {
                // Rotate the transform matrix
                m.postRotate((float) ((Utils.isFlipedReveresd(mapper) * finalAngle)),
                        (float) transformCenter.getX(), (float) transformCenter.getY());

                // Set the transform matrix
                engine.getContext().concat(m);
            }

            // Render the fill
            if (ellipseObject.getSupportsFill() && ellipseObject.getFill() != null) {
                // The fill paint is built on every render, so brush changes show up at once.
                Paint fillBrush = AnnAndroidRenderingEngine.toPaint(ellipseObject.getFill());

                // The rectangle is used in render coordinates as normalized; drawOval handles any
                // width or height.
                RectF fillRect = new RectF((float) mappedRect.getLeft(), (float) mappedRect.getTop(), (float) mappedRect.getRight(),
                        (float) mappedRect.getBottom());

                // Drawing happens after concat, so the rotation applied above also turns the oval.
                engine.getContext().drawOval(fillRect, fillBrush);
            }

            // Render the stroke
            if (ellipseObject.getSupportsStroke() && ellipseObject.getStroke() != null) {
                // The stroke is mapped before conversion so its width scales with the container
                // mapping and fixed-state flags.
                Paint stroke = AnnAndroidRenderingEngine.toPaint(mapper.strokeFromContainerCoordinates(ellipseObject.getStroke(), ellipseObject.getFixedStateOperations()));

                // Right and bottom are given as left plus width and top plus height, which match
                // the fill rectangle's edges.
                engine.getContext().drawOval(new RectF((float) mappedRect.getLeft(), (float) mappedRect.getTop(), (float)( mappedRect.getLeft() +  mappedRect.getWidth()), (float)( mappedRect.getTop() +  mappedRect.getHeight())), stroke);
            }


            // Restore the transform matrix
            engine.getContext().restore();
        }
    }
}
