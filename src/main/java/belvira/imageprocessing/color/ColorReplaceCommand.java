package belvira.imageprocessing.color;

import android.graphics.Color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This command replaces one or more colors with a new color based on selected Hue, Saturation and Brightness (HSB) value, or choices. It only
 * changes colors that are selected by the user which take into account fuzzy values.
 */
public class ColorReplaceCommand extends RasterCommand {
    private LtimgColor _ltimgclr;
    private ColorReplaceCommandColor[] _colors;
    private int _hue;
    private int _saturation;
    private int _brightness;

    /**
     * This command converts each color to HSB and then detects which colors exceed the selection, and eliminates them. This allows the colors to be
     * changed equally across the image.
     * 
     * @return The value for the Brightness
     */
    public int getBrightness() {
        return this._brightness;
    }
    
    /**
     * This command converts each color to HSB and then detects which colors exceed the selection, and eliminates them. This allows the colors to be
     * changed equally across the image.
     * @param value The value for the Brightness
     */
    public void setBrightness(int value) {
        this._brightness = value;
    }

    /**
     * Gets an array of ColorReplaceCommandColor contains information about the colors that need to be replaced
     * @return An array of  ColorReplaceCommandColor contains information about the colors that need to be replaced
     */
    public ColorReplaceCommandColor[] getColors() {
        return this._colors;
    }
    
    /**
     * Sets an array of ColorReplaceCommandColor contains information about the colors that need to be replaced
     * @param value An array of  ColorReplaceCommandColor contains information about the colors that need to be replaced
     */
    public void setColors(ColorReplaceCommandColor[] value) {
        this._colors = value;
    }

    /**
     * Gets a value indicates a hue
     * @return a value indicates a hue
     */
    public int getHue() {
        return this._hue;
    }
    
    /**
     * Sets a value indicates a hue
     * @param value a value indicates a hue
     */
    public void setHue(int value) {
        this._hue = value;
    }

    /**
     * Gets a value indicates a saturation
     * @return A value indicates a saturation
     */
    public int getSaturation() {
        return this._saturation;
    }
    
    /**
     * Sets a value indicates a saturation
     * @param value A value indicates a saturation
     */
    public void setSaturation(int value) {
        this._saturation = value;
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
        COLORREPLACE[] ClrReplace = null;
        
        try {
            // A null colour array becomes depth 0, and the native call then gets a null array.
            int depth = (this._colors != null) ? this._colors.length : 0;
            if (depth > 0) {
                ClrReplace = new COLORREPLACE[depth];
                for (int i = 0; i < depth; i++) {
                    ClrReplace[i] = new COLORREPLACE();
    
                    ClrReplace[i]._uFuzziness = this._colors[i].getFuzziness();
                    // Only R, G and B are packed, through android Color.rgb, so any alpha in the
                    // RasterColor is dropped.
                    ClrReplace[i]._crColor =
                            Color.rgb(this._colors[i].getColor().getR(),
                                      this._colors[i].getColor().getG(),
                                      this._colors[i].getColor().getB());
                }
            }
    
            nRet = this._ltimgclr.ColorReplaceBitmap(bitmap, ClrReplace, depth, this._hue, this._saturation, this._brightness, 0);
        } finally {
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
        return "Color Replace"; //$NON-NLS-1$
    }
    
    public ColorReplaceCommand() {
        this._ltimgclr = new LtimgColor();
        // The default replaces a single colour: white with fuzziness 100.
        this._colors = new ColorReplaceCommandColor[1];
        this._colors[0] = new ColorReplaceCommandColor();
        this._hue = 0;
        this._saturation = 0;
        this._brightness = 0;
    }
    
    /**
     * The array is kept by reference, so later edits to it change the next run.
     */
    public ColorReplaceCommand(ColorReplaceCommandColor[] colors, int hue, int saturation, int brightness) {
        this._ltimgclr = new LtimgColor();
        this._colors = colors;
        this._hue = hue;
        this._saturation = saturation;
        this._brightness = brightness;
    }
}
