package belvira.annotations.rendering;

import android.graphics.Matrix;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnHotspotObject;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPicture;
import belvira.annotations.core.AnnResources;
import belvira.annotations.core.AnnUserMode;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.Utils;

/**
 * Renders a hotspot picture, mirrored and rotated about its center, only while getShowAtRunMode is
 * true.
 */
public class AnnHotspotObjectRenderer extends AnnRectangleObjectRenderer {
    // Returns true when the container is in design mode
    public boolean getShowAtRunMode() {
        // A non-Android engine makes this false, so the hotspot is hidden.
        AnnAndroidRenderingEngine engine = (AnnAndroidRenderingEngine) (this.getRenderingEngine() instanceof AnnAndroidRenderingEngine ? this.getRenderingEngine() : null);
        return engine != null && engine.getContainer().getUserMode() == AnnUserMode.DESIGN;
    }

    @Override
    public void render(AnnContainerMapper mapper, AnnObject annObject) {
        // The checks come before the engine cast, so nulls throw first.
        if (mapper == null) {
            ExceptionHelper.argumentNullException("mapper");
        }

        if (annObject == null) {
            ExceptionHelper.argumentNullException("annObject");
        }

        // Wrap the paint context as a rendering engine
        AnnAndroidRenderingEngine engine = (AnnAndroidRenderingEngine) this.getRenderingEngine();
        // No engine or canvas means nothing is drawn.
        if (engine == null || engine.getContext() == null) {
            return;
        }

        // Try to cast the object to a hotspot object
        AnnHotspotObject hotspotObject = annObject instanceof AnnHotspotObject ? (AnnHotspotObject) annObject : null;

        // If we have the hotspot object:
        if (hotspotObject != null && this.getShowAtRunMode()) {
            // Find the center
            LeadPointD center = new LeadPointD(hotspotObject.getBounds().getLeft() + hotspotObject.getBounds().getWidth()
                    / 2, hotspotObject.getBounds().getTop() + hotspotObject.getBounds().getHeight() / 2);

            // Map the center to render coordinates
            center = mapper.pointFromContainerCoordinates(center, hotspotObject.getFixedStateOperations());

            // Save current transformation matrix
            engine.getContext().save();

            // Create a transformation matrix that will move the center to the origin, rotate the object, then move it
            // back
            Matrix m = new Matrix();

            // Transform the center from that point
            LeadPointD transformCenter = new LeadPointD((int) center.getX(), (int) center.getY());

            // Map the rectangle to render coordinates
            LeadRectD mappedRect = mapper.rectFromContainerCoordinates(hotspotObject.getRect(), hotspotObject.getFixedStateOperations());

            // Flipped gives a y scale of -1 and reversed an x scale of -1.
            int flipVal = hotspotObject.isFlipped() ? -1 : 1;

            int reverseVal = hotspotObject.isReversed() ? -1 : 1;

            // Moving the center to the origin first makes the later scale and rotation pivot on
            // it; for example, a center at (100, 50) is moved by (-100, -50).
            m.postTranslate((float) -transformCenter.getX(), (float) -transformCenter.getY());
            double angle = Utils.isFlipedReveresd(mapper) * (float) hotspotObject.getAngle();
            // The mirror comes before the rotation, so the rotation acts on the mirrored image.
            if (reverseVal < 0 || flipVal < 0) {
                m.postScale(reverseVal, flipVal);
            }

            // A NaN angle skips the rotation but keeps any mirroring.
            if (!Double.isNaN(hotspotObject.getAngle())) {
                m.postRotate((float) angle);
            }

            // Moving back by the center finishes the pivot, so the picture stays in place.
            m.postTranslate((float) transformCenter.getX(), (float) transformCenter.getY());
            engine.getContext().concat(m);

            // Finally, render the picture
            if (hotspotObject.getPicture() != null) {
                engine.drawPicture(hotspotObject.getPicture(), mappedRect, annObject);
            } else {
                AnnResources resources = this.getRenderingEngine().getResources();
                if (resources != null && hotspotObject.getDefaultPicture() > -1 && hotspotObject.getDefaultPicture() < resources.getImages().size()) {
                    // Only indexes in [0, size) are looked up; others draw nothing.
                    AnnPicture primaryPic = (AnnPicture) (resources.getImages().get(hotspotObject.getDefaultPicture()));
                    engine.drawPicture(primaryPic, mappedRect, annObject);
                }
            }

            // Restore the transform matrix
            engine.getContext().restore();
        }
    }
}
