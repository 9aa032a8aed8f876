package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Changes the overall hue, saturation and intensity of a raster image.
 */
public class ChangeHueSaturationIntensityCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private int _hue;
    private int _saturation;
    private int _intensity;
    private ChangeHueSaturationIntensityCommandData[] _data;

    /**
     * Creates an instance of the ChangeHueSaturationIntensityCommand class.
     */
    public ChangeHueSaturationIntensityCommand() {
        _hue = 80;
        _saturation = 80;
        _intensity = 100;
        // The default has one data entry that uses the data class defaults: outer range 0 to 359
        // and inner range 90 to 180.
        _data = new ChangeHueSaturationIntensityCommandData[1];
        _data[0] = new ChangeHueSaturationIntensityCommandData();
    }

    /**
     * Creates an instance of the ChangeHueSaturationIntensityCommand class.
     * @param hue is the degree to shift the overall hue.
     * @param saturation is the degree to shift the saturation.
     * @param intensity is the degree to shift the intensity.
     * @param data is an array of ChangeHueSaturationIntensityCommandData.
     */
    public ChangeHueSaturationIntensityCommand(int hue, int saturation, int intensity,
            ChangeHueSaturationIntensityCommandData[] data) {
        _hue = hue;
        _saturation = saturation;
        _intensity = intensity;
        // The array is kept by reference and not copied, so later changes by the caller affect the
        // next run.
        _data = data;
    }

    /**
     * Returns an array of ChangeHueSaturationIntensityCommandData.
     */
    public ChangeHueSaturationIntensityCommandData[] getData() {
        return _data;
    }

    /**
     * Returns the degree to shift the overall hue.
     */
    public int getHue() {
        return _hue;
    }

    /**
     * Returns the degree to shift the intensity.
     */
    public int getIntensity() {
        return _intensity;
    }

    /**
     * Returns the degree to shift the saturation.
     */
    public int getSaturation() {
        return _saturation;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        HSIDATA[] hsidata = null;

        try {
            // A null or empty array is sent as a null array with count 0, so only the overall hue,
            // saturation and intensity shifts are applied.
            int length = (_data  != null) ? _data.length : 0;
            if (length > 0) {
                hsidata = new HSIDATA[length];

                for (int i = 0; i < length; i++) {
                    // Every element is read; a null entry in the array throws a
                    // NullPointerException before the native call.
                    hsidata[i] = new HSIDATA();

                    hsidata[i]._nHue = _data[i].getHue();
                    hsidata[i]._nSaturation = _data[i].getSaturation();
                    hsidata[i]._nIntensity = _data[i].getIntensity();
                    hsidata[i]._nOuterLow = _data[i].getOuterLow();
                    hsidata[i]._nOuterHigh = _data[i].getOuterHigh();
                    hsidata[i]._nInnerLow = _data[i].getInnerLow();
                    hsidata[i]._nInnerHigh = _data[i].getInnerHigh();
                }
            }

            // The count passed in always matches the array length, or is 0 when the array is null.
            ret = _ltimgclr.ChangeHueSatIntBitmap(bitmap, _hue, _saturation, _intensity, hsidata, length, 0);
        } finally {
            // The data-changed flag is set even when the call fails or an entry is null.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets an array of ChangeHueSaturationIntensityCommandData.
     */
    public void setData(ChangeHueSaturationIntensityCommandData[] value) {
        _data = value;
    }

    /**
     * Sets the degree to shift the overall hue.
     */
    public void setHue(int value) {
        _hue = value;
    }

    /**
     * Sets the degree to shift the intensity.
     */
    public void setIntensity(int value) {
        _intensity = value;
    }

    /**
     * Sets the degree to shift the saturation.
     */
    public void setSaturation(int value) {
        _saturation = value;
    }

    @Override
    public String toString() {
        return "Change Hue Saturation Intensity";
    }
}
