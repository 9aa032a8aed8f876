/*
 * Draws a point annotation either as an oval that fills its mapped bounds or as a picture
 * stretched over those bounds. With the picture option off, fill is painted before stroke so the
 * outline stays visible. With it on, the object's own picture is tried first, and the default
 * picture from the resource list is used when that picture is missing or drawing it throws. The
 * chosen default is stored back on the object, so later renders take the direct path.
 */
package belvira.annotations.rendering;

import android.graphics.Paint;
import android.graphics.RectF;

import belvira.LeadRectD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPicture;
import belvira.annotations.core.AnnPointObject;
import belvira.annotations.core.AnnResources;
import belvira.annotations.core.ExceptionHelper;

public class AnnPointObjectRenderer extends AnnObjectRenderer {

	public AnnPointObjectRenderer() {
		super();
	}

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if(mapper == null) {
			ExceptionHelper.argumentNullException("mapper");
		}

		if(annObject == null) {
			ExceptionHelper.argumentNullException("annObject");
		}

		AnnAndroidRenderingEngine engine = (AnnAndroidRenderingEngine) (getRenderingEngine() instanceof AnnAndroidRenderingEngine ? getRenderingEngine() : null);

		if(engine != null && engine.getContext() != null) {
			AnnPointObject pointObject = (AnnPointObject) (annObject instanceof AnnPointObject ? annObject : null);

			if(pointObject != null) {
				LeadRectD bounds = mapper.rectFromContainerCoordinates(annObject.getBounds(), pointObject.getFixedStateOperations());
				// Android's oval drawing needs a float RectF, so the mapped double bounds are
				// narrowed here.
				RectF bounds2 = new RectF((float) bounds.getLeft(), (float) bounds.getTop(), (float) bounds.getRight(), (float) bounds.getBottom());

				if(!pointObject.getShowPicture()) {
					if(pointObject.getSupportsFill() && pointObject.getFill() != null) {
						Paint paint = AnnAndroidRenderingEngine.toPaint(pointObject.getFill());
						engine.getContext().drawOval(bounds2, paint);
					}

					if(pointObject.getSupportsStroke() && pointObject.getStroke() != null) {
						// Only the stroke is mapped to control coordinates, so its width follows
						// the object's fixed-state flags; the fill paint is used as is.
						Paint paint = AnnAndroidRenderingEngine.toPaint(mapper.strokeFromContainerCoordinates(pointObject.getStroke(), pointObject.getFixedStateOperations()));
						engine.getContext().drawOval(bounds2, paint);
					}
				} else {
					if(pointObject.getPicture() != null) {
						try {
							engine.drawPicture(pointObject.getPicture(), bounds, annObject);
						} catch(Exception ex) { // Fall back to the default picture

							AnnResources resources = getRenderingEngine().getResources();

							// The default index must fall inside the image list; -1 or an index
							// past the end leaves nothing drawn, and an exception thrown by this
							// fallback draw is not caught here.
							if(resources != null && pointObject.getDefaultPicture() > -1 && pointObject.getDefaultPicture() < resources.getImages().size()) {
								pointObject.setPicture(resources.getImages().get(pointObject.getDefaultPicture()));								
								engine.drawPicture(resources.getImages().get(pointObject.getDefaultPicture()), bounds, annObject);
							}

						}
					} else {
						AnnResources resources = getRenderingEngine().getResources();

						// Same range check as the fallback above; with no resources, nothing is
						// drawn.
						if(resources != null && pointObject.getDefaultPicture() > -1 && pointObject.getDefaultPicture() < resources.getImages().size()) {
							pointObject.setPicture(resources.getImages().get(pointObject.getDefaultPicture()));
							// Re-calculate the position before drawing
							bounds = mapper.rectFromContainerCoordinates(annObject.getBounds(), pointObject.getFixedStateOperations());

							engine.drawPicture(resources.getImages().get(pointObject.getDefaultPicture()), bounds, annObject);
						}
					}
				}
			}
		}
	}
}
