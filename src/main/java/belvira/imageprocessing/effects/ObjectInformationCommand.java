package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Gets the information about an object in an image
 */
public class ObjectInformationCommand extends RasterCommand {
	
    private int _angle;
    private LeadPoint _centerOfMass;
    private LtimgEfx _ltimgefx = new LtimgEfx();
    private int _roundness;
    private boolean _weighted;

    /**
     * Creates a new instance of the Object Information Command
     */
    public ObjectInformationCommand() {
        // The defaults match the other constructor: unweighted, with zero angle, roundness and
        // center.
        _centerOfMass = new LeadPoint();
        _weighted = false;
        _angle = 0;
        _roundness = 0;
    }

    /**
     * 
     * Creates a new instance of the ObjectInformationCommand class
     * @param weighted Specify whether the center of mass is weighted by the gray value 
     */
    public ObjectInformationCommand(boolean weighted) {
        _weighted = weighted;
        _angle = 0;
        _roundness = 0;
        _centerOfMass = new LeadPoint(0, 0);
    }

    /**
     * Gets the angle of principal axes of the object
     * @return the angle
     */
    public int getAngle() {
        return _angle;
    }


    /**
     * Gets the center of gravity of the object
     * @return the center of mass
     */
    public LeadPoint getCenterOfMass() {
        return _centerOfMass;
    }

    /**
     * Gets the roundness of the object
     * @return the roundness
     */
    public int getRoundness() {
        return _roundness;
    }

    /**
     * Gets whether the center of mass is weighted by the gray value
     * @return true if so; false otherwise
     */
    public boolean getWeighted() {
        return _weighted;
    }

    @Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int result = L_ERROR.SUCCESS.getValue();
        try {
            int[] x = new int[1];
            int[] y = new int[1];
            int[] roundness = new int[1]; 
            int[] angle = new int[1]; 
            // The native call writes its results through one-element arrays, which serve as out
            // parameters.
            result = _ltimgefx.GetObjectInfo(bitmap, x, y, angle, roundness, _weighted, 0);

            // The stored results change only on success, so after a failure the getters still
            // report the previous run (or the zero defaults).
            if (result == L_ERROR.SUCCESS.getValue()) {
                this._centerOfMass = new LeadPoint(x[0], y[0]);
                this._angle = angle[0];
                this._roundness = roundness[0];
                
            }
            return result;
        } finally { 
            // The bitmap handle is refreshed and the DATA flag is raised even if the call fails or
            // throws, although this command only reads the image.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
       
    }

    /**
     * Sets whether the center of mass is weighted by the gray value
     * @param value
     */
    public void setWeighted(boolean value) {
        this._weighted = value;
    }

    @Override
	public String toString() {
	
        return "Object Information";
    }
}
