/*
 * Draws a freehand hotspot only while the container is in design mode. The hotspot's picture is
 * clipped to the polygon formed by its points, and the base polyline renderer then draws the
 * outline on top. The value returned by beginClipPath is handed back to endClipPath before
 * super.render, so the outline is drawn after the clip ends. Outside design mode nothing is drawn,
 * the outline included.
 */
package belvira.annotations.rendering;

import android.graphics.Path;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnFreehandHotspotObject;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPicture;
import belvira.annotations.core.AnnResources;
import belvira.annotations.core.AnnUserMode;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.LeadPointCollection;

public class AnnFreehandHotspotObjectRenderer extends AnnPolylineObjectRenderer {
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
        if (engine == null || engine.getContext() == null) {
            return;
        }

        // Try to cast the object to a freehand hotspot
        AnnFreehandHotspotObject freehandHotspotObject = (AnnFreehandHotspotObject) (annObject instanceof AnnFreehandHotspotObject ? annObject : null);

        // Do we have an freehand hotspot?
        if (freehandHotspotObject != null && engine.getContainer().getUserMode() == AnnUserMode.DESIGN) {
            // Begin the clip
            Object oldClip = this.beginClipPath();

            // Start the figure
            LeadPointCollection points = annObject.getPoints();

            // A clip path needs at least two points; with zero or one point no clip is added and
            // the picture covers the full mapped bounds.
            if (points.size() > 1) {
                Path path = new Path();
                LeadPointD point0 = mapper.pointFromContainerCoordinates(points.get(0), annObject.getFixedStateOperations());
                // Coordinates are truncated to whole pixels, so a mapped point (12.9, 4.2) becomes
                // (12, 4).
                path.moveTo((int) point0.getX(), (int) point0.getY());

                int i = 1;
                while (i < points.size()) {
                    LeadPointD point = mapper.pointFromContainerCoordinates(points.get(i), annObject.getFixedStateOperations());
                    path.lineTo((int) point.getX(), (int) point.getY());
                    i++;
                }

                // Close the figure back at the first point
                path.lineTo((int) point0.getX(), (int) point0.getY());
                // For points (0,0), (10,0), (10,10) the path runs through all three and back to
                // (0,0), closing a triangle that limits where the picture shows.
                path.close();

                engine.getContext().clipPath(path);
            }

            // Finally, render the picture
            LeadRectD rect = mapper.rectFromContainerCoordinates(freehandHotspotObject.getBounds(), freehandHotspotObject.getFixedStateOperations());
            // The picture is sized to the mapped bounds rather than to the polygon, and the clip
            // trims it to the freehand shape; a default index outside 0 to image count minus one
            // draws nothing.
            if (freehandHotspotObject.getPicture() != null) {
                engine.drawPicture(freehandHotspotObject.getPicture(), rect, annObject);
            } else {
                AnnResources resources = this.getRenderingEngine().getResources();
                if (resources != null && freehandHotspotObject.getDefaultPicture() > -1 && freehandHotspotObject.getDefaultPicture() < resources.getImages().size()) {
                    AnnPicture primaryPic = (AnnPicture) (resources.getImages().get(freehandHotspotObject.getDefaultPicture()));
                    engine.drawPicture(primaryPic, rect, annObject);
                }
            }

            // End the clip
            this.endClipPath(oldClip);

            // Now render the object itself
            super.render(mapper, annObject);
        }
    }
}
