/*
 * Draws a rubber stamp as a picture looked up in the engine resources by stamp type and drawn
 * inside the object's mapped rect, under a transform built around the center of its bounds. It
 * never calls the rectangle rendering it extends, so only the picture is drawn, and nothing is
 * drawn when the resources are null.
 */
package belvira.annotations.rendering;

import android.graphics.Matrix;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPicture;
import belvira.annotations.core.AnnResources;
import belvira.annotations.core.AnnRubberStampObject;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.Utils;

public class AnnRubberStampObjectRenderer extends AnnRectangleObjectRenderer {
	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject)
	{
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject");

		AnnAndroidRenderingEngine engine = null;

		if (getRenderingEngine() instanceof AnnAndroidRenderingEngine)
			engine = (AnnAndroidRenderingEngine)getRenderingEngine();
		if (engine == null || engine.getContext() == null)
			return;

		AnnRubberStampObject rs = annObject instanceof AnnRubberStampObject ? (AnnRubberStampObject)annObject : null;
		if (rs != null)
		{
			
			LeadPointD center = new LeadPointD(rs.getBounds().getLeft() + rs.getBounds().getWidth() / 2, rs.getBounds().getTop() + rs.getBounds().getHeight() / 2);
			center = mapper.pointFromContainerCoordinates(center, rs.getFixedStateOperations());
			engine.getContext().save();
			Matrix matrix = new Matrix();
			LeadPointD centerPixel = new LeadPointD((int)center.getX(), (int)center.getY());
			LeadRectD rect = mapper.rectFromContainerCoordinates(rs.getRect(), rs.getFixedStateOperations());
			int flip = rs.isFlipped() ? -1 : 1;
			int reverse = rs.isReversed() ? -1 : 1;
			// The order matters: the center is moved to the origin, mirrored (-1 on x when
			// reversed, -1 on y when flipped), rotated, then moved back. This way mirroring and
			// rotation both pivot on the stamp's center pixel rather than the canvas origin.
			matrix.postTranslate((float) -centerPixel.getX(), (float)-centerPixel.getY());
			// The sign of the angle is turned by the mapper's flip and reverse state.
			float angle = (float)rs.getAngle() * Utils.isFlipedReveresd(mapper);
			if (reverse < 0 || flip < 0)
				matrix.postScale(reverse, flip);
			// The NaN check is on the raw angle because NaN times the sign is still NaN and would
			// pass the non-zero test.
			if (!Double.isNaN(rs.getAngle()) && angle != 0)
				matrix.postRotate(angle);
			matrix.postTranslate((float) centerPixel.getX(), (float)centerPixel.getY());
			
			engine.getContext().concat(matrix);
			AnnResources res = engine.getResources();
			if (res!=null)
				engine.drawPicture((AnnPicture)res.getRubberStamps().get(rs.getRubberStampType()), rect, annObject);
			engine.getContext().restore();
		}
	}
}
