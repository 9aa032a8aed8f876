/*
 * Each call works on one thumb at a given location. render draws it for a renderer, and
 * renderHitTest checks a test point against it using a buffer and the mapper.
 */
package belvira.annotations.core;

import belvira.LeadPointD;
import belvira.LeadSizeD;

/** The look of the thumbs (handles) drawn on a selected object, and their hit testing. */
public interface IAnnThumbStyle
{
	LeadSizeD getSize();

	void setVisible(boolean value);

	void render(IAnnObjectRenderer renderer, AnnContainerMapper mapper, LeadPointD location, int annFixedStateOperations);

	boolean renderHitTest(LeadPointD location, LeadPointD testPoint, double hitTestBuffer, AnnContainerMapper mapper);
}
