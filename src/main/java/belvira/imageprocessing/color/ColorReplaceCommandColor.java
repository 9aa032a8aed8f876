package belvira.imageprocessing.color;

import belvira.RasterColor;

/**
 * This data transfer class is used with ColorReplaceCommand to specify a color to be replaced.  
 */
public class ColorReplaceCommandColor {
    private RasterColor _color;
    private int _fuzziness;

    /**
     * Gets the replaced color
     * @return The replaced color
     */
    public RasterColor getColor() {
        return this._color;
    }
    
    /**
     * Sets the replaced color
     * @param value The replaced color
     */
    public void setColor(RasterColor value) {
        this._color = value;
    }

    /**
     * Gets how similar the colors need to be for change, zero for only exact matches.
     * @return How similar the colors need to be for change, zero for only exact matches.
     */
    public int getFuzziness() {
        return this._fuzziness;
    }
    
    /**
     * Sets how similar the colors need to be for change, zero for only exact matches.
     * @param value How similar the colors need to be for change, zero for only exact matches.
     */
    public void setFuzziness(int value) {
        this._fuzziness = value;
    }

    public ColorReplaceCommandColor() {
        // The default colour is white (255, 255, 255) with fuzziness 100; zero would match only
        // exact colours.
        this._color = new RasterColor(255, 255, 255);
        this._fuzziness = 100;
    }
    
    public ColorReplaceCommandColor(RasterColor replacedColor, int fuzziness) {
        this._color = replacedColor;
        this._fuzziness = fuzziness;
    }
}
