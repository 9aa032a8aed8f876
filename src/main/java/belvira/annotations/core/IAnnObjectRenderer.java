/*
 * Specifies the drawing calls for one kind of object. render draws the object, getRenderPoints
 * returns its points through a mapper, and the thumb, rotate and lock calls add the editing marks.
 * The three thumb styles can be read and swapped, and the fixed state flags are passed as an int.
 */
package belvira.annotations.core;

import belvira.LeadPointD;

/**
 * Draws one kind of annotation object, with its thumbs, rotate thumbs, lock picture and labels.
 * A rendering engine keeps one per object id and initializes it before use.
 */
public interface IAnnObjectRenderer
{
	/**
	 * Links the renderer to its engine, which getRenderingEngine then returns.
	 */
	void initialize(AnnRenderingEngine renderingEngine);

	AnnRenderingEngine getRenderingEngine();

	void render(AnnContainerMapper mapper, AnnObject annObject);

	LeadPointD[] getRenderPoints(AnnContainerMapper mapper, AnnObject annObject);

	void renderThumbs(AnnContainerMapper mapper, LeadPointD[] thumbLocations, int fixedStateOperations);

	void renderRotatePointThumbs(AnnContainerMapper mapper, LeadPointD rotateCenterLocation, LeadPointD rotateGripperLocation, int fixedStateOperations);

	void renderLocked(AnnContainerMapper mapper, AnnObject annObject, int fixedStateOperations);

	IAnnLabelRenderer getLabelRenderer();

	IAnnThumbStyle getLocationsThumbStyle();

	void setLocationsThumbStyle(IAnnThumbStyle value);

	IAnnThumbStyle getRotateCenterThumbStyle();

	void setRotateCenterThumbStyle(IAnnThumbStyle value);

	IAnnThumbStyle getRotateGripperThumbStyle();

	void setRotateGripperThumbStyle(IAnnThumbStyle value);
}
