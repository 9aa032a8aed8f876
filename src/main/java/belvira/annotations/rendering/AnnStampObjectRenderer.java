/*
 * Draws a stamp as its picture when one is set, rotated about the center of its bounds and drawn
 * into the object's mapped rect; otherwise it falls back to the text rendering it extends. A
 * picture counts as present when it has a non-empty source, picture data or a stream.
 */
package belvira.annotations.rendering;

import android.graphics.Matrix;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnStampObject;
import belvira.annotations.core.ExceptionHelper;

public class AnnStampObjectRenderer extends AnnTextObjectRenderer {

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper"); //$NON-NLS-1$
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject"); //$NON-NLS-1$

		AnnAndroidRenderingEngine engine = null;

		if (getRenderingEngine() instanceof AnnAndroidRenderingEngine)
			engine = (AnnAndroidRenderingEngine)getRenderingEngine();
		if (engine == null || engine.getContext() == null)
			return;

		AnnStampObject sb = annObject instanceof AnnStampObject ? (AnnStampObject)annObject : null;
		if (sb != null) {

			boolean hasPicture = sb.getPicture() != null && ((sb.getPicture().getSource() != null && sb.getPicture().getSource().length() > 0) || sb.getPicture().getPictureData() != null|| sb.getPicture().getStream() != null) ;
			if (hasPicture) {
				LeadPointD center = new LeadPointD(sb.getBounds().getLeft() + sb.getBounds().getWidth() / 2, sb.getBounds().getTop() + sb.getBounds().getHeight() / 2);
				center = mapper.pointFromContainerCoordinates(center, sb.getFixedStateOperations());
				engine.getContext().save();
				Matrix matrix = new Matrix();
				LeadPointD centerPixel = new LeadPointD((int)center.getX(), (int)center.getY());
				LeadRectD rect = mapper.rectFromContainerCoordinates(sb.getRect(), sb.getFixedStateOperations());

				// A NaN angle leaves the canvas unrotated; any other angle, including 0, is
				// concatenated through postRotate, pivoting on the truncated center pixel.
				if (!Double.isNaN(sb.getAngle())) {
					matrix.postRotate((float)sb.getAngle(), (float)centerPixel.getX(), (float)centerPixel.getY());
					engine.getContext().concat(matrix);
				}
				// The picture is drawn before restore, so the rotation applies only to this
				// picture and not to later drawing.
				engine.drawPicture(sb.getPicture(), rect, annObject);
				engine.getContext().restore();

				return;
			} else
				super.render(mapper, annObject);
		}    
	}
}
