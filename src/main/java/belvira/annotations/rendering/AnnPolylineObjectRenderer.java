/*
 * Draws a polyline annotation by mapping its points to control coordinates and building one
 * Android path, which is filled and then stroked. The canvas is saved on entry and normally
 * restored on exit. When the shared clip-path flag is set, the path also becomes the clip and the
 * restore is skipped, so the clip stays in force until endClipPath unwinds it.
 */
package belvira.annotations.rendering;

import android.graphics.Paint;
import android.graphics.Path;

import belvira.LeadPointD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnFillRule;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPolylineObject;
import belvira.annotations.core.ExceptionHelper;

public class AnnPolylineObjectRenderer extends AnnObjectRenderer {

	public AnnPolylineObjectRenderer() {
		super();
	}
	
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if(mapper == null) {
			ExceptionHelper.argumentNullException("mapper");
		}
		  
		if (annObject == null) {
			ExceptionHelper.argumentNullException("annObject");
		}
		
		AnnAndroidRenderingEngine engine = (AnnAndroidRenderingEngine) (getRenderingEngine() instanceof AnnAndroidRenderingEngine ? getRenderingEngine() : null);
		
		if(engine != null && engine.getContext() != null) {
			engine.getContext().save();
			      
			AnnPolylineObject polylineObject = (AnnPolylineObject) (annObject instanceof AnnPolylineObject ? annObject : null);
			
			LeadPointD [] points = mapper.pointsFromContainerCoordinates(annObject.getPoints().toArray(new LeadPointD[0]), polylineObject.getFixedStateOperations());
			
			// With zero or one point nothing is built or drawn, but the save above is still
			// matched by the restore below.
			if (points.length > 1) {
                Path path = new Path();
                path.setFillType(Path.FillType.WINDING);

			    // Winding is the default; only EVEN_ODD changes how self-overlapping areas are
			    // filled.
			    if (polylineObject.getFillRule() == AnnFillRule.EVEN_ODD) {
                    path.setFillType(Path.FillType.EVEN_ODD);
			    }

                path.moveTo((float) points[0].getX(), (float) points[0].getY());

		        for (int i = 1; i < points.length; i++)
		            path.lineTo((float) points[i].getX(), (float) points[i].getY());

		        // The closing edge is added as its own segment from the last point back to the
		        // first, rather than by closing the contour.
		        if (polylineObject.isClosed()) {
		        	int length = points.length - 1;
		        	path.moveTo((float) points[length].getX(), (float) points[length].getY());
		        	path.lineTo((float) points[0].getX(), (float) points[0].getY());
		        }

		        // Clipping happens before drawing, so the fill and stroke below are also confined
		        // to the path.
		        if(getClipPath()) {
			        engine.getContext().clipPath(path);
		        }
		        
                if (polylineObject.getSupportsFill() && polylineObject.getFill() != null) {
                	Paint paint = AnnAndroidRenderingEngine.toPaint(polylineObject.getFill());
                	engine.getContext().drawPath(path, paint);
                }

                if (polylineObject.getSupportsStroke() && polylineObject.getStroke() != null) {
                	Paint paint = AnnAndroidRenderingEngine.toPaint(mapper.strokeFromContainerCoordinates(polylineObject.getStroke(), polylineObject.getFixedStateOperations()));
			        engine.getContext().drawPath(path, paint);
			    }
			}
			
			if(!getClipPath()) {
				engine.getContext().restore();
			}
		}     
	}

}
