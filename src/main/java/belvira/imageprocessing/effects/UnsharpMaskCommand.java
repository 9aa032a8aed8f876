package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This command sharpens the image by subtracting a smoothed image form the original image.
 */
public class UnsharpMaskCommand extends RasterCommand {
	
    private UnsharpMaskCommandColorType _colorType;
    private LtimgEfx _ltimgefx = new LtimgEfx();
    private int _amount;
    private int _radius;
    private int _threshold;

    /**
     * Creates a new instance of the class
     */
    public UnsharpMaskCommand() {
    	
        // The defaults are amount 10, radius 100 and threshold 0, in RGB.
        _amount = 10;
        _radius = 100;
        _threshold = 0;
        _colorType = UnsharpMaskCommandColorType.RGB;
    }

   /**
	 * Creates a new instance of the class
	 * @param amount the amount of sharpness to apply
	 * @param radius the radius of sharpness
	 * @param threshold the tolerance above which sharpening occurs
	 * @param colorType the color channel to use
    */
    public UnsharpMaskCommand(int amount, int radius, int threshold, UnsharpMaskCommandColorType colorType) {
    	
        _amount = amount;
        _radius = radius;
        _threshold = threshold;
        // The color type is stored as given. NONE is accepted and remapped only when the command
        // runs.
        _colorType = colorType;
    }
   
   /**
	* Gets the amount of sharpness to apply
	* @return the amount of sharpness to apply
   */
    public int getAmount() {
    	
        return _amount;
    }
    
   /**
	* Gets the color type
	* @return the color type
   */
    public UnsharpMaskCommandColorType getColorType() {
    	
        return _colorType;
    }

    /**
	 * Gets the radius of sharpness
	 * @return the radius of sharpness
     */
    public int getRadius() {
    	
        return _radius;
    }

    /**
	 * Gets the threshold for sharpening
	 * @return the threshold for sharpening
     */
    public int getThreshold() {
    	
        return _threshold;
    }
    /* (non-Javadoc)
     * @see belvira.imageprocessing.RasterCommand#runCommand(belvira.RasterImage, int, int[])
     */
    @Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		
        int result = L_ERROR.SUCCESS.getValue();
        try {
            // NONE is sent to the native call as RGB, so NONE and RGB give the same result. A null
            // color type throws here.
            result = _ltimgefx.UnsharpMaskBitmap(bitmap, _amount, _radius, _threshold, _colorType == UnsharpMaskCommandColorType.NONE ? UnsharpMaskCommandColorType.RGB.getValue() : _colorType.getValue());
        } finally { 
            // The handle refresh and the DATA flag happen even if the native call fails.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return result;
    }

    /**
	 * Sets the amount of sharpness to apply
	 * @param value the amount
     */
    public void setAmount(int value) {
    	
        this._amount = value;
    }

    /**
	 * Sets the color channel to use in the sharpening operation
	 * @param value the channel to use
     */
    public void setColorType(UnsharpMaskCommandColorType value) {
    	
        this._colorType = value;
    }

    /**
	 * Sets the radius of sharpening.
	 * @param value the radius
     */
    public void setRadius(int value) {
    	
        this._radius = value;
    }

    /**
	 * Sets the tolerance to use for sharpening
	 * @param value the tolerance
     */
    public void setThreshold(int value) {
    	
        this._threshold = value;
    }

    /* (non-Javadoc)
     * @see belvira.imageprocessing.RasterCommand#toString()
     */
    @Override
	public String toString() {
	
        return "Unsharp Mask";
    }
}
