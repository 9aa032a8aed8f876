/*
 * Ties a label drawer to a rendering engine through initialize; getBounds and renderLabel then
 * take a mapper, the label and fixed state flags packed into an int.
 */
package belvira.annotations.core;

import belvira.LeadRectD;

/** Draws and measures the labels of objects and containers. */
public interface IAnnLabelRenderer
{
	void initialize(AnnRenderingEngine renderingEngine);

	AnnRenderingEngine getRenderingEngine();

	LeadRectD getBounds(AnnContainerMapper mapper, AnnLabel label, int fixedStateOperations);

	void renderLabel(AnnContainerMapper mapper, AnnLabel label, int fixedStateOperations);

	boolean getOffsetHeight();

	void setOffsetHeight(boolean offsetHeight);
}
