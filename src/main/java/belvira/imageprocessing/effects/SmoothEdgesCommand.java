package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This command blurs or smooths edges.
 */
public class SmoothEdgesCommand extends RasterCommand {

	private int _amount;
    private LtimgEfx _ltimgefx = new LtimgEfx();
    private int _threshold;

    /**
     * Creates a new instance of the class.
     */
    public SmoothEdgesCommand() {
    	
        // By default the amount is 50, in the middle of the 0 to 100 range documented for
        // setAmount, and the threshold is 0.
        _amount = 50;
        _threshold = 0;
    }

    /**
     * Creates a new instance of the class.
     * @param amount amount to smooth
     * @param threshold the threshold
     */
    public SmoothEdgesCommand(int amount, int threshold) {
        this._amount = amount;
        this._threshold = threshold;
    }
 
    /**
     * Gets the amount to smooth
     * @return the amount to smooth
     */
    public int getAmount() {
    	
        return _amount;
    }
  
    /**
     * Gets the threshold
     * @return the threshold
     */
    public int getThreshold() {
    	
        return _threshold;
    }

    @Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		
        int result = L_ERROR.SUCCESS.getValue();
        try {
            // The amount and threshold are not range-checked here, so any limits are left to the
            // native call.
            result = _ltimgefx.SmoothEdgesBitmap(bitmap, _amount, _threshold, 0);
        } finally { 
            // The handle refresh and the DATA flag happen even if the native call fails or throws.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return result;
    }
    
   /**
     * Sets the amount to smooth. To set the amount to smooth around the image, use values between zero (0) and one hundred (100)
     * @param value the amount to smooth.
     */
    public void setAmount(int value) {
    	
        this._amount = value;
    }

    /**
     * Sets the threshold.
     * @param value the threshold
     */
    public void setThreshold(int value) {
    	
        this._threshold = value;
    }

    @Override
	public String toString() {
	
        return "Smooth Edges";
    }
}
