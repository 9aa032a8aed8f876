/*
 * Draws a note annotation with a semi-transparent drop shadow along one corner, then lets the text
 * renderer draw the note itself. The shadow is built from three consecutive render points, offset
 * by a width mapped from the object's shadow border width, and is drawn between a canvas save and
 * restore. super.render runs after the restore, and also when no Android engine is present, so the
 * note is painted over its shadow.
 */
package belvira.annotations.rendering;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnFixedStateOperations;
import belvira.annotations.core.AnnNoteObject;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.Utils;

public class AnnNoteObjectRenderer extends AnnTextObjectRenderer {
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

        if (engine != null && engine.getContext() != null) {
            engine.getContext().save();

            // Try to cast the object to a note object
            AnnNoteObject noteObject = annObject instanceof AnnNoteObject ? (AnnNoteObject) annObject : null;
            LeadPointD.getEmpty();

            if (noteObject != null) {

                // Get the render points
                LeadPointD[] p = this.getRenderPoints(mapper, noteObject);
                p = mapper.pointsFromContainerCoordinates(p, noteObject.getFixedStateOperations());
                // Indexes 1 to 3 are read, so getRenderPoints must return at least four points;
                // these three consecutive corners are the base of the shadow.
                LeadPointD[] perpendicularA = new LeadPointD[]{p[1], p[2], p[3]};

                // per is the unit vector perpendicular to p[1] to p[2] and opposite is the unit
                // vector along it; each shadow vertex is one of the corners passed through
                // Utils.transformPoint with shadowWidth along one or both of these vectors.
                LeadPointD per = Utils.getUnitVectorPerpendicular(perpendicularA[0], perpendicularA[1]);
                LeadPointD opposite = Utils.getUnitVector(perpendicularA[0], perpendicularA[1]);
                LeadPointD[] shadow = new LeadPointD[]{LeadPointD.getEmpty(), LeadPointD.getEmpty(), LeadPointD.getEmpty(), LeadPointD.getEmpty(), LeadPointD.getEmpty(), LeadPointD.getEmpty(), LeadPointD.getEmpty()};

                // The two fixed-state flags are combined with a bitwise OR and passed to
                // lengthFromContainerCoordinates as a single mask.
                LeadLengthD shadowWidth = new LeadLengthD(mapper.lengthFromContainerCoordinates(new LeadLengthD(noteObject.getShadowBorderWidth().getValue()), AnnFixedStateOperations.LENGTH_VALUE.getValue() | AnnFixedStateOperations.ZOOMING.getValue()));

                // Only do the shadow if it starts on the object
                LeadRectD r = annObject.getBounds();
                // Both sides of the bounds must exceed the shadow width; for example, with
                // shadowWidth 5, bounds of 40 by 4 fail the height test and no shadow is drawn.
                if (shadowWidth.getValue() < r.getWidth() && shadowWidth.getValue() < r.getHeight()) {
                    shadow[0] = Utils.transformPoint(opposite, shadowWidth, perpendicularA[0]);

                    shadow[1] = Utils.transformPoint(per, shadowWidth, shadow[0]);

                    LeadPointD temp = Utils.transformPoint(opposite, shadowWidth, perpendicularA[1]);

                    shadow[2] = Utils.transformPoint(per, shadowWidth, temp);

                    temp = Utils.transformPoint(per, shadowWidth, perpendicularA[2]);
                    shadow[3] = Utils.transformPoint(opposite, shadowWidth, temp);

                    shadow[4] = temp;

                    // shadow[5] is the unshifted middle corner and shadow[6] repeats shadow[0], so
                    // the seven vertices close the outline.
                    shadow[5] = perpendicularA[1];

                    shadow[6] = shadow[0];
                    Path path = new Path();
                    path.moveTo((float) shadow[0].getX(), (float) shadow[0].getY());

                    int i = 1;
                    while (i < shadow.length) {
                        path.lineTo((float) shadow[i].getX(), (float) shadow[i].getY());
                        i++;
                    }

                    Paint opaqueBrush = new Paint(Paint.ANTI_ALIAS_FLAG);

                    opaqueBrush.setStyle(Paint.Style.FILL_AND_STROKE);

                    // Alpha 128 of 255 makes the near-black shadow about half transparent, and
                    // FILL_AND_STROKE both fills the area and strokes its edge.
                    opaqueBrush.setColor(Color.argb(128, 2, 2, 2));
                    path.close();

                    engine.getContext().drawPath(path, opaqueBrush);
                }
            }
            // Restore
            engine.getContext().restore();
        }
        super.render(mapper, annObject);

    }
}
