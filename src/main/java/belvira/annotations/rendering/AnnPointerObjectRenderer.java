/*
 * Draws a pointer annotation as its polyline plus a two-line arrowhead. The parent render draws
 * the polyline first. The arrowhead is then drawn between a canvas save and restore from three
 * arrow points taken from the object, with the middle point as the tip.
 */
package belvira.annotations.rendering;

import android.graphics.Paint;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnFixedStateOperations;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPointerObject;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.Utils;

public class AnnPointerObjectRenderer extends AnnPolylineObjectRenderer {
	
	public AnnPointerObjectRenderer() {
		super();
	}
	
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if(mapper == null)
			ExceptionHelper.argumentNullException("mapper");

	    if (annObject == null)
	        ExceptionHelper.argumentNullException("annObject");

	    super.render(mapper, annObject);
	    
	    AnnAndroidRenderingEngine engine = (AnnAndroidRenderingEngine) (getRenderingEngine() instanceof AnnAndroidRenderingEngine ? getRenderingEngine() : null);
	    
	    if(engine != null && engine.getContext() != null) {
	    	engine.getContext().save();
	    		    	
	    	AnnPointerObject pointerObject = (AnnPointerObject) (annObject instanceof AnnPointerObject ? annObject : null);
	    	
			if(pointerObject != null) {
				LeadPointD[] arrowPoints = pointerObject.getArrowPoints();
				// ZOOMING and LENGTH_VALUE are added to the object's flags only for this length,
				// so the arrowhead size is mapped differently from the points and stroke.
				double arrowLength = mapper.lengthFromContainerCoordinates(
				pointerObject.getArrowLength(),
				pointerObject.getFixedStateOperations() | AnnFixedStateOperations.ZOOMING.getValue() | AnnFixedStateOperations.LENGTH_VALUE.getValue());
				// With fewer than three arrow points, or no usable stroke, only the polyline is
				// drawn.
				if ((arrowPoints != null) && (arrowPoints.length >= 3) && (pointerObject.getSupportsStroke()) && (pointerObject.getStroke() != null)) {
					Paint pen = AnnAndroidRenderingEngine.toPaint(mapper.strokeFromContainerCoordinates(pointerObject.getStroke(), pointerObject.getFixedStateOperations()));
					LeadPointD endPoint = mapper.pointFromContainerCoordinates(arrowPoints[1], pointerObject.getFixedStateOperations());
					LeadPointD startPoint;
					
					// When i = 0 the loop uses arrow point 0, and when i = 1 it uses arrow point
					// 2. Each line starts at the tip, point 1, moved arrowLength along the unit
					// vector computed from the tip and that point, and ends at the tip.
					for (int i = 0; i < 2; i++) {
						startPoint = mapper.pointFromContainerCoordinates(arrowPoints[i * 2],pointerObject.getFixedStateOperations());
						LeadPointD unitVector = Utils.getUnitVector(endPoint, startPoint);
						startPoint = Utils.transformPoint(unitVector, new LeadLengthD(arrowLength), endPoint);
						engine.getContext().drawLine((float) startPoint.getX(), (float) startPoint.getY(), (float) endPoint.getX(), (float) endPoint.getY(), pen);
					}
				}
			}
			
	    	engine.getContext().restore();
	        
	    }
	    
	}

	
}
