/*
 * Draws an encrypt annotation as a picture inside its mapped rectangle, mirrored and rotated about
 * the center of its bounds. render checks its arguments and the Android engine, then maps the
 * center and the rectangle to render coordinates. It saves the canvas, concatenates a
 * mirror-then-rotate matrix and picks the primary or secondary picture by the encryptor flag.
 * Finally it restores the canvas to the saved count, so the transform does not carry over to
 * objects drawn later.
 */
package belvira.annotations.rendering;

import android.graphics.Matrix;
import android.graphics.Point;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnEncryptObject;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPicture;
import belvira.annotations.core.AnnResources;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.Utils;

public class AnnEncryptObjectRenderer extends AnnRectangleObjectRenderer {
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
        // Without an Android engine and its canvas there is nothing to draw on, so the object is
        // skipped without drawing.
        if (engine == null || engine.getContext() == null) {
            return;
        }

        // Try to cast the object to an encrypt object
        AnnEncryptObject encryptObject = annObject instanceof AnnEncryptObject ? (AnnEncryptObject) annObject : null;

        // If we have the encrypt object:
        if (encryptObject != null) {
            // Find the center
            LeadPointD center = new LeadPointD(encryptObject.getBounds().getLeft() + encryptObject.getBounds().getWidth()
                    / 2, encryptObject.getBounds().getTop() + encryptObject.getBounds().getHeight() / 2);

            // Map the center to render coordinates
            center = mapper.pointFromContainerCoordinates(center, encryptObject.getFixedStateOperations());

            // Save current transformation matrix
            int graphicsContext = engine.getContext().save();

            // Create a transformation matrix that mirrors and rotates the object around its center
            Matrix m = new Matrix();

            // Transform the center from that point
            Point transformCenter = new Point((int) center.getX(), (int) center.getY());

            // Map the rectangle to render coordinates
            LeadRectD mappedRect = mapper.rectFromContainerCoordinates(encryptObject.getRect(), encryptObject.getFixedStateOperations());

            // Compute the rotate angle
            double angle = Utils.isFlipedReveresd(mapper) * (float) encryptObject.getAngle();

            // Each flag becomes a scale factor of -1 or 1; for example, flipped only gives flipVal
            // -1 and reverseVal 1.
            int flipVal = encryptObject.isFlipped() ? -1 : 1;
            int reverseVal = encryptObject.isReversed() ? -1 : 1;

            // Mirror
            if (reverseVal < 0 || flipVal < 0) {
                // Scaling about the truncated center mirrors the object in place: with center
                // (100, 50) and only flipped set, postScale(1, -1, 100, 50) sends (100, 60) to
                // (100, 40); reversed mirrors horizontally the same way.
                m.postScale(reverseVal, flipVal, transformCenter.x, transformCenter.y);
            }

            // Rotation
            if (!Double.isNaN(encryptObject.getAngle())) {
                // postRotate is applied after the mirror scale set above, so the scale is kept.
                m.postRotate((float) angle, transformCenter.x, transformCenter.y);

            }

            // The matrix is concatenated even when it is identity; a NaN angle skips only the
            // rotation and leaves any mirror in place.
            engine.getContext().concat(m);

            // A true encryptor flag shows the primary picture and false shows the secondary; in
            // both branches an explicit picture wins over the default index.
            if (encryptObject.getEncryptor()) {

                if (encryptObject.getPrimaryPicture() != null) {
                    engine.drawPicture(encryptObject.getPrimaryPicture(), mappedRect, annObject);
                } else {
                    AnnResources resources = this.getRenderingEngine().getResources();
                    // The default index is used only when resources exist and 0 <= index < image
                    // count, so an index of -1, or one equal to the list size, draws nothing.
                    if (resources != null && encryptObject.getDefaultPrimaryPicture() > -1 && encryptObject.getDefaultPrimaryPicture() < resources.getImages().size()) {

                        AnnPicture primaryPic = (AnnPicture) (resources.getImages().get(((AnnEncryptObject) annObject).getDefaultPrimaryPicture()));
                        engine.drawPicture(primaryPic, mappedRect, annObject);
                    }
                }


            } else {


                if (encryptObject.getSecondaryPicture() != null) {
                    engine.drawPicture(encryptObject.getSecondaryPicture(), mappedRect, annObject);
                } else {
                    AnnResources resources = this.getRenderingEngine().getResources();
                    // Same range check as the primary branch; a negative or out-of-range index
                    // leaves the rectangle empty.
                    if (resources != null && encryptObject.getDefaultSecondaryPicture() > -1 && encryptObject.getDefaultSecondaryPicture() < resources.getImages().size()) {

                        AnnPicture primaryPic = (AnnPicture) (resources.getImages().get(((AnnEncryptObject) annObject).getDefaultSecondaryPicture()));
                        engine.drawPicture(primaryPic, mappedRect, annObject);
                    }
                }

            }

            // Restore the transform matrix
            engine.getContext().restoreToCount(graphicsContext);

        }
    }
}
