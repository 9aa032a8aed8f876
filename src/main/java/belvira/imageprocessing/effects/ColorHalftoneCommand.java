package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Color halftone effect with one pattern angle per CMYK component; the angles are passed through
 * unchecked.
 */
public class ColorHalftoneCommand extends RasterCommand {
    private LtimgEfx _ltimgefx = new LtimgEfx();
    private int _maximumRadius;  // ints - maximum cell radius
    private int _cyanAngle;
    private int _magentaAngle;
    private int _yellowAngle;
    private int _blackAngle;

    
    public ColorHalftoneCommand() {
        // The default radius of 8 meets the minimum of 5 checked in runCommand.
        this._maximumRadius = 8;
        this._cyanAngle = 0;
        this._magentaAngle = 0;
        this._yellowAngle = 0;
        this._blackAngle = 0;
    }

    public ColorHalftoneCommand(int maximumRadius, int cyanAngle,
            int magentaAngle, int yellowAngle, int blackAngle) {
        this._maximumRadius = maximumRadius;
        this._cyanAngle = cyanAngle;
        this._magentaAngle = magentaAngle;
        this._yellowAngle = yellowAngle;
        this._blackAngle = blackAngle;
    }

    /**
     * Gets the halftone pattern angle for the black appearing in the image.
     */
    public int getBlackAngle() {
        return _blackAngle;
    }

    /**
     * Gets the halftone pattern angle for the cyan appearing in the image.
     */ 
    public int getCyanAngle() {
        return _cyanAngle;
    }  

    /**
     * Gets the halftone pattern angle for the magenta appearing in the image.
     */
    public int getMagentaAngle() {  
        return _magentaAngle;
    }

    /**
     * Gets the radius of the largest cell created.
     */
    public int getMaximumRadius() {
        return _maximumRadius;
    }

    /**
     * Gets the halftone pattern angle for the yellow appearing in the image.
     */
    public int getYellowAngle() {
        return _yellowAngle;
    }
 

    @Override
    protected int runCommand(RasterImage image, int bitmap,
            int[] changedFlags) {     
        int ret = L_ERROR.SUCCESS.getValue();
        
        try {
            // A radius below 5 returns ERROR_INV_PARAMETER before any native call. The setter does
            // not check this, so a bad value only fails here.
            if (this._maximumRadius < 5) {
                ret = L_ERROR.ERROR_INV_PARAMETER.getValue();
                return ret;
            }

            ret = _ltimgefx.ColorHalfToneBitmap(bitmap, this._maximumRadius,
                    this._cyanAngle, this._magentaAngle, this._yellowAngle,
                    this._blackAngle, 0);
        } finally {
            // Still flagged as DATA changed when the radius check fails.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }


    /**
     * Sets the halftone pattern angle for the black appearing in the image.
     */
    public void setBlackAngle(int value) {
        this._blackAngle = value;
    }

    /**
     * Sets the halftone pattern angle for the cyan appearing in the image.
     */
    public void setCyanAngle(int value) {
        this._cyanAngle = value;
    }


    /**
     * Sets the halftone pattern angle for the magenta appearing in the image.
     */
    public void setMagentaAngle(int value) {
        this._magentaAngle = value;
    }

    /**
     * Sets the radius of the largest cell created.
     *
     * The minimum value to be specified is 5.
     */ 
    public void setMaximumRadius(int value) {
        this._maximumRadius = value;
    }


    /**
     * Sets the halftone pattern angle for the yellow appearing in the image.
     */
    public void setYellowAngle(int value) {
        this._yellowAngle = value;
    }


    
    @Override
    public String toString() {
        return "Color Halftone";
    }
}
