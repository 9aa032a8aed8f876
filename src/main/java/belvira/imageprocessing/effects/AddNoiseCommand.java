/*
 * Adds random noise to a bitmap through LtimgEfx.AddBitmapNoise, using the range and color channel
 * set by a constructor or the setters. runCommand receives the native bitmap handle, returns the
 * native result code and always marks the image data as changed.
 */
package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterColorChannel;
import belvira.imageprocessing.RasterCommand;

public class AddNoiseCommand extends RasterCommand {
    private LtimgEfx _ltimgefx = new LtimgEfx();
    private int _range; // int - range
    private RasterColorChannel _channel;// enum - channel to apply noise in

    public AddNoiseCommand() {
        // Defaults: a noise range of 10 on the MASTER channel.
        this._range = 10;
        this._channel = RasterColorChannel.MASTER;
    }

    public AddNoiseCommand(int range, RasterColorChannel channel) {
        this._range = range;
        this._channel = channel;
    }

    public RasterColorChannel getChannel() {
        return _channel;
    }

    /**
     * Gets the range of the noise.
     * 
     * This parameter specifies the pixel value range used to generate noise.
     */
    public int getRange() {
        return _range;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap,
            int[] changedFlags)
    {
       int ret = L_ERROR.SUCCESS.getValue();
        
        try
        {
            
            // The channel enum is passed as its integer value, and the last argument is always 0.
            ret = _ltimgefx.AddBitmapNoise(bitmap, this._range, this._channel.getValue(), 0);
        }
        finally
        {
            // In finally, so the DATA flag is OR-ed into changedFlags[0] even when the native call
            // throws.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    public void setChannel(RasterColorChannel value) {
        this._channel = value;
    }

    public void setRange(int value) {
        this._range = value;
    }
    
    @Override
    public String toString() {
        return "Add Noise";
    }
}
