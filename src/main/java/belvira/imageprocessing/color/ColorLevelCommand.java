package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This command adjusts brightness and contrast levels individually for all pixels in the image, or for Master, Red, Green and Blue colors
 */
public class ColorLevelCommand extends RasterCommand {
    private LtimgColor _ltimgclr;
    private ColorLevelCommandData _master;
    private ColorLevelCommandData _red;
    private ColorLevelCommandData _green;
    private ColorLevelCommandData _blue;
    private int _flags;

    /**
     * Gets the ColorLevelCommandData for the blue color
     * 
     * @return A ColorLevelCommandData
     */
    public ColorLevelCommandData getBlue() {
        return this._blue;
    }

    /**
     * Sets the ColorLevelCommandData for the blue color
     * 
     * @param value A ColorLevelCommandData for the blue color
     */
    public void setBlue(ColorLevelCommandData value) {
        this._blue = value;
    }

    /**
     * Gets ColorLevelCommandFlags to be used based on the selection
     * @return A ColorLevelCommandFlags
     */
    public int getFlags() {
        return this._flags;
    }
    
    /**
     * Sets ColorLevelCommandFlags to be used based on the selection
     * @param value A ColorLevelCommandFlags
     */
    public void setFlags(int value) {
        this._flags = value;
    }
    
    /**
     * Gets the ColorLevelCommandData for the green color
     * @return A ColorLevelCommandData
     */
    public ColorLevelCommandData getGreen() {
        return this._green;
    }
    
    /**
    * Sets the ColorLevelCommandData for the green color
    * @param value A ColorLevelCommandData
    */
    public void setGreen(ColorLevelCommandData value) {
        this._green = value;
    }
    
    /**
     * Gets the ColorLevelCommandData for the master color
     * @return A ColorLevelCommandData
     */
    public ColorLevelCommandData getMaster() {
        return this._master;
    }
    
    /**
     * Sets the ColorLevelCommandData for the master color
     * @param value A ColorLevelCommandData
     */
    public void setMaster(ColorLevelCommandData value) {
        this._master = value;
    }
    
    /**
     * Gets the ColorLevelCommandData for the red color
     * @return A ColorLevelCommandData
     */
    public ColorLevelCommandData getRed() {
        return this._red;
    }
    /**
     * Sets the ColorLevelCommandData for the red color
     * @param value A ColorLevelCommandData
     */
    public void setRed(ColorLevelCommandData value) {
        this._red = value;
    }

    /**
     * Performs the processing on a Raster Image
     * 
     * @return Returns an error code. If the method is successful, the return value will be L_ERROR.SUCCESS, otherwise returns an error code that
     *         represents the type of error which occurred.
     */
    @Override
    protected int runCommand(RasterImage image, int bitmap, int changedFlags[]) {
        int nRet = L_ERROR.SUCCESS.getValue();
        try {
            LVLCLR LvlClr = new LVLCLR();
            // A null channel is skipped rather than rejected, so its LVLCLR fields keep whatever
            // defaults LVLCLR gives them.
            if (this._master != null) {
                LvlClr._masterMinInput = this._master.getMinimumInput();
                LvlClr._masterMaxInput = this._master.getMaximumInput();
                LvlClr._masterMinOutput = this._master.getMinimumOutput();
                LvlClr._masterMaxOutput = this._master.getMaximumOutput();
                LvlClr._masterGamma = this._master.getGamma();
            }
    
            if (this._red != null) {
                LvlClr._redMinInput = this._red.getMinimumInput();
                LvlClr._redMaxInput = this._red.getMaximumInput();
                LvlClr._redMinOutput = this._red.getMinimumOutput();
                LvlClr._redMaxOutput = this._red.getMaximumOutput();
                LvlClr._redGamma = this._red.getGamma();
            }
    
            if (this._green != null) {
                LvlClr._greenMinInput = this._green.getMinimumInput();
                LvlClr._greenMaxInput = this._green.getMaximumInput();
                LvlClr._greenMinOutput = this._green.getMinimumOutput();
                LvlClr._greenMaxOutput = this._green.getMaximumOutput();
                LvlClr._greenGamma = this._green.getGamma();
            }
    
            if (this._blue != null) {
                LvlClr._blueMinInput = this._blue.getMinimumInput();
                LvlClr._blueMaxInput = this._blue.getMaximumInput();
                LvlClr._blueMinOutput = this._blue.getMinimumOutput();
                LvlClr._blueMaxOutput = this._blue.getMaximumOutput();
                LvlClr._blueGamma = this._blue.getGamma();
            }
    
            // _flags picks which channels the native call applies; data set on a channel whose
            // flag is absent is still copied but need not take effect.
            nRet = this._ltimgclr.ColorLevelBitmap(bitmap, LvlClr, this._flags);
        } finally {
            // DATA is raised in finally, on failure as well as success.
            changedFlags[0] = changedFlags[0] | RasterImageChangedFlags.DATA;
        }
        return nRet;
    }

    /**
     * Returns a string that represents the name of the command
     * 
     * @return Returns the name of the command
     */
    @Override
    public String toString() {
        return "Color Level"; //$NON-NLS-1$
    }

    /**
     * All four channels start at identity defaults and only MASTER is selected.
     */
    public ColorLevelCommand() {
        this._ltimgclr = new LtimgColor();
        this._master =  new ColorLevelCommandData();
        this._red =  new ColorLevelCommandData();
        this._green =  new ColorLevelCommandData();
        this._blue =  new ColorLevelCommandData();
        this._flags = ColorLevelCommandFlags.MASTER.getValue();
    }
    
    /**
     * flags is stored as a raw int, so it may combine ColorLevelCommandFlags values, for example
     * RED | BLUE = 0x0101.
     */
    public ColorLevelCommand(int flags) {
        this._ltimgclr = new LtimgColor();
        this._master =  new ColorLevelCommandData();
        this._red =  new ColorLevelCommandData();
        this._green =  new ColorLevelCommandData();
        this._blue =  new ColorLevelCommandData();
        this._flags = flags;
    }
    
    /**
     * Any channel may be null; runCommand then skips it instead of failing.
     */
    public ColorLevelCommand(ColorLevelCommandData master, 
                             ColorLevelCommandData red, 
                             ColorLevelCommandData green, 
                             ColorLevelCommandData blue,
                             int flags) {
        this._ltimgclr = new LtimgColor();
        this._master =  master;
        this._red =  red;
        this._green =  green;
        this._blue =  blue;
        this._flags = flags;
    }
}
