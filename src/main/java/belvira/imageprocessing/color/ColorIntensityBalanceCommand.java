package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This command adjusts the intensity values for all pixels measured between 0 and 255 for red, green and blue. The intensity value for red, green and
 * blue are calculated and adjusted.
 */
public class ColorIntensityBalanceCommand extends RasterCommand {
    private LtimgColor _ltimgclr;
    private ColorIntensityBalanceCommandData _shadows;
    private ColorIntensityBalanceCommandData _midTone;
    private ColorIntensityBalanceCommandData _highLight;
    private boolean _luminance;

    /**
     * Gets a ColorIntensityBalanceCommandData represents the highlight part of the image
     * @return A ColorIntensityBalanceCommandData represents the highlight part of the image
     */
    public ColorIntensityBalanceCommandData getHighLight() {
        return this._highLight;
    }

    /**
     * Sets a ColorIntensityBalanceCommandData represents the highlight part of the image
     * @param value A ColorIntensityBalanceCommandData represents the highlight part of the image
     */
    public void setHighLight(ColorIntensityBalanceCommandData value) {
        this._highLight = value;
    }

    /**
     * Gets a boolean value indicating whether luminance is used
     * @return A boolean value indicating whether luminance is used
     */
    public boolean getLuminance() {
        return this._luminance;
    }
    
    /**
    * Sets a boolean value indicating whether luminance is used
    * @param value A boolean value indicating whether luminance is used
    */
    public void setLuminance(boolean value) {
        this._luminance = value;
    }
    
    /**
     * Gets a ColorIntensityBalanceCommandData represents the midtone part of the image
     * @return A ColorIntensityBalanceCommandData represents the midtone part of the image
     */
    public ColorIntensityBalanceCommandData getMidTone() {
        return this._midTone;
    }
    /**
     * Sets a ColorIntensityBalanceCommandData represents the midtone part of the image
     * @param value A ColorIntensityBalanceCommandData represents the midtone part of the image
     */
    public void setMidTone(ColorIntensityBalanceCommandData value) {
        this._midTone = value;
    }
    
    /**
     * Gets a ColorIntensityBalanceCommandData represents the shadows part of the image
     * @return A ColorIntensityBalanceCommandData represents the shadows part of the image
     */
    public ColorIntensityBalanceCommandData getShadows() {
        return this._shadows;
    }
    
    /**
     * Sets a ColorIntensityBalanceCommandData represents the shadows part of the image
     * @param value A ColorIntensityBalanceCommandData represents the shadows part of the image
     */
    public void setShadows(ColorIntensityBalanceCommandData value) {
        this._shadows = value;
    }

    /**
     * Performs the processing on a Raster Image
     * 
     * @return <b>int</b> Returns an error code. If the method is successful, the return value will be L_ERROR.SUCCESS, otherwise returns an error code
     *         that represents the type of error which occurred.
     */
    @Override
    protected int runCommand(RasterImage image, int bitmap, int changedFlags[]) {
        int nRet = L_ERROR.SUCCESS.getValue();
        try {
            BALANCEDATA BalancShadows = new BALANCEDATA();
            BALANCEDATA BalancMidTone = new BALANCEDATA();
            BALANCEDATA BalancHighlight = new BALANCEDATA();

            // Every getter is dereferenced without a null check, so a null shadows, midtone or
            // highlight set through a setter or the second constructor throws NullPointerException
            // here.
            BalancShadows._nRed = this.getShadows().getRed();
            BalancShadows._nGreen = this.getShadows().getGreen();
            BalancShadows._nBlue = this.getShadows().getBlue();

            BalancMidTone._nRed = this.getMidTone().getRed();
            BalancMidTone._nGreen = this.getMidTone().getGreen();
            BalancMidTone._nBlue = this.getMidTone().getBlue();

            BalancHighlight._nRed = this.getHighLight().getRed();
            BalancHighlight._nGreen = this.getHighLight().getGreen();
            BalancHighlight._nBlue = this.getHighLight().getBlue();

            // The trailing 0 is passed as the flags argument; the luminance switch travels as its
            // own parameter.
            nRet = this._ltimgclr.ColorIntensityBalance(bitmap, BalancShadows, BalancMidTone, BalancHighlight, this._luminance, 0);
        } finally {
            // DATA is raised in finally, so callers see the image as changed even when the native
            // call fails or a NullPointerException escapes above.
            changedFlags[0] = changedFlags[0] | RasterImageChangedFlags.DATA;
        }
        return nRet;
    }

    /**
     * Returns a string that represents the name of the command
     * 
     * @return <b>string</b> Returns the name of the command
     */
    @Override
    public String toString() {
        return "Color Intensity Balance"; //$NON-NLS-1$
    }

    /**
     * All three ranges start as fresh default data objects and luminance is off, so a command
     * built this way can run without further setup.
     */
    public ColorIntensityBalanceCommand() {
        this._ltimgclr = new LtimgColor();
        this._shadows =  new ColorIntensityBalanceCommandData();
        this._midTone =  new ColorIntensityBalanceCommandData();
        this._highLight = new ColorIntensityBalanceCommandData();
        this._luminance = false;
    }
    
    /**
     * The arguments are stored as given with no copy or null check; later changes to these objects
     * affect the next run.
     */
    public ColorIntensityBalanceCommand(ColorIntensityBalanceCommandData shadows,
            ColorIntensityBalanceCommandData midTone,
            ColorIntensityBalanceCommandData highLight,
            boolean luminance){
        this._ltimgclr = new LtimgColor();
        this._shadows = shadows;
        this._midTone = midTone;
        this._highLight = highLight;
        this._luminance = luminance;
    }
}
