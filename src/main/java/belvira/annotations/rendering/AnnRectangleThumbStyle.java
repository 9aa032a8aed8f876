/*
 * Adds each thumb as a clockwise axis-aligned rectangle whose edges are truncated to whole
 * numbers; create supplies a new instance of this style.
 */
package belvira.annotations.rendering;

import android.graphics.Path;

import belvira.LeadRectD;

public class AnnRectangleThumbStyle extends AnnThumbStyle
{
	@Override
	protected void addPath(Path path, LeadRectD rect)
	{
		if (path != null)
		{
			path.addRect((int)rect.getX(), (int)rect.getY(), (int)rect.getRight(), (int)rect.getBottom(), Path.Direction.CW);
		}
	}

	@Override
	protected  AnnThumbStyle create()
	{
		return new AnnRectangleThumbStyle();
	}
}
