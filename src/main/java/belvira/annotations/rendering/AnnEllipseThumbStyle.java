/*
 * Supplies an oval thumb shape through the addPath and create hooks of AnnThumbStyle.
 */
package belvira.annotations.rendering;

import android.graphics.Path;
import android.graphics.RectF;

import belvira.LeadRectD;

public class AnnEllipseThumbStyle extends AnnThumbStyle
{
	@Override
	protected void addPath(Path path, LeadRectD rect)
	{
		if (path != null)
		{
			// The oval fills the thumb rectangle, clockwise like the rectangle thumb.
			path.addOval(new RectF((float) rect.getX(), (float) rect.getY(), (float) rect.getRight(), (float) rect.getBottom()), Path.Direction.CW);
		}
	}

	@Override
	protected AnnThumbStyle create()
	{
		// Returns this subclass, so the base class gets back an ellipse style rather than a plain
		// one.
		return new AnnEllipseThumbStyle();
	}
}
