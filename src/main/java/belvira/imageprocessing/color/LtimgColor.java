/*
 * Binds the Java color commands to native image-processing routines. A static block loads three
 * native libraries when the class is first initialized. Each native method takes a bitmap handle
 * as an int, plus scalar, array or struct arguments, and returns an int that the commands shown
 * keep as their L_ERROR result. Two static helpers clamp values to 8-bit and 16-bit ranges.
 */
package belvira.imageprocessing.color;

import belvira.LeadPoint;
import belvira.RasterColor;

class LtimgColor {

    // Load library
    static {
        System.loadLibrary("belvira"); //$NON-NLS-1$
        System.loadLibrary("belvira.imageprocessing.utilities"); //$NON-NLS-1$
        System.loadLibrary("belvira.imageprocessing.color"); //$NON-NLS-1$
    }

    /**
     * Clamps to 0..255 by raising negatives to 0 and capping at 0xFF: -5 gives 0, 300 gives 255,
     * and 128 stays 128.
     */
    public static int KeepInRange8(int n) {
        return Math.min(Math.max(n, 0), 0xFF);
    }

    /**
     * Same clamp for 16-bit samples: 70000 gives 65535 and -1 gives 0.
     */
    public static int KeepInRange16(int n) {
        return Math.min(Math.max(n, 0), 0xFFFF);
    }

    public native int AdaptiveContrastBitmap(int bitmapHandle, int percentage, int shadow, int flags);

    public native int ApplyMathLogicBitmap(int bitmapHandle1, int bitmapHandle2, int operation);

    public native int AddBitmaps(int bitmapHandle1, int bitmapHandle2, int lBitmapHandleResult);

    public native int AdjustBitmapTint(int bitmapHandle, int intensity, int percentage, int flags);

    public native int AddWeightedBitmaps(int bitmapHandle1, int bitmapHandle2, int[] weights, int bitmapHandleResult);

    public native int AutoBinaryBitmap(int bitmapHandle, int flags);

    public native int AutoColorLevelBitmap(int bitmapHandle, LVLCLR info, int blackClip, int whiteClip, int flags);

    public native int BalanceColors(int bitmapHandle, BALANCING red, BALANCING green, BALANCING blue, int flags);

    public native int ContBrightIntBitmap(int bitmapHandle, int contrast, int brightness, int gamma, int flags);

    public native int DesaturateBitmap(int bitmapHandle, int flags);

    public native int DynamicBinaryBitmap(int bitmapHandle, int x, int y, int flags);

    public native int GetBitmapColorCount(int bitmapHandle, int[] colorCount, int flags);

    /**
     * Fills the caller-allocated histogram array. HistogramCommand sizes it at 256, 65536 or a
     * power of two from the bitmap's bit range, passes its length as size, and clears FORCE256
     * from flags.
     */
    public native int GetBitmapHistogram(int bitmapHandle, long[] histogram, long size, int flags);

    public native int ChangeBitmapContrast(int bitmapHandle, int value, int flags);

    public native int ChangeBitmapHue(int bitmapHandle, int value, int flags);

    public native int ChangeBitmapIntensity(int bitmapHandle, int value, int flags);

    public native int ChangeBitmapSaturation(int bitmapHandle, int value, int flags);

    public native int ChangeHueSatIntBitmap(int bitmapHandle, int hue, int sat, int value, HSIDATA[] data, int flags,
            int mode);

    public native int ChannelMix(int bitmapHandle, COLORDATA dataRed, COLORDATA dataGreen, COLORDATA dataBlue, int flags);

    public native int ColorIntensityBalance(int bitmapHandle, BALANCEDATA cyanRed, BALANCEDATA magentaGreen,
            BALANCEDATA yellowBlue, boolean preserveIntensity, int flags);

    public native int ColorLevelBitmap(int bitmapHandle, LVLCLR info, int flags);

    public native int ColorMergeBitmap(int[] bitmapHandles, int[] colors, int flags);

    public native int ColorReplaceBitmap(int bitmapHandle, COLORREPLACE[] replace, int count, int hue, int sat, int intensity,
            int flags);

    public native int ColorSeparateBitmap(int bitmapHandle, int[] bitmaps, int flags);

    public native int ColorThresholdBitmap(int bitmapHandle, int count, COMPDATA[] info, int flags);

    public native int ConvertToColoredGray(int bitmapHandle, int color, int rangeLow, int rangeHigh, int compressLow,
            int compressHigh, int padding, int flags);

    public native int GammaCorrectBitmap(int bitmapHandle, int gamma, int flags);

    public native int GammaCorrectBitmapExt(int bitmapHandle, int gamma, int flags);

    public native int GrayScaleBitmapExt(int bitmapHandle, int cyanWeight, int magentaWeight, int yellowWeight, int flags);

    public native int GrayScaleToDuotone(int bitmapHandle, RasterColor[] inColors, int mode, int flags);

    public native int GrayScaleToMultitone(int bitmapHandle, int channel, int element, RasterColor[] inColors,
            RasterColor[] outColors, int flags);

    public native int HistoContrastBitmap(int bitmapHandle, int value, int flags);

    /**
     * Takes no flags argument; HistogramEqualizeCommand passes the HistogramEqualizeType value as
     * mode.
     */
    public native int HistoEqualizeBitmap(int bitmapHandle, int mode);

    /**
     * IntensityDetectCommand passes its colors as RasterColor color refs, its channel value as
     * flags and 0 as mode.
     */
    public native int IntensityDetectBitmap(int bitmapHandle, int min, int max, int inColor, int outColor, int flags,
            int mode);

    public native int InvertBitmap(int bitmapHandle, int flags);

    /**
     * LightControlCommand passes its lower-average, average and upper-average arrays, in that
     * order, as level, brightness and contrast, and its type value as mode.
     */
    public native int LightControlBitmap(int bitmapHandle, int[] level, int[] brightness, int[] contrast, int mode);

    /**
     * LineProfileCommand allocates the three output arrays with one element per step along the
     * longer of the line's horizontal and vertical spans.
     */
    public native int LineProfile(int bitmapHandle, LeadPoint startLoc, LeadPoint endLoc, int[] red, int[] green, int[] blue,
            int flags);

    /**
     * LocalHistogramEqualizeCommand passes its equalize type as mode, its smooth value as
     * addBorder, and 0 for flags.
     */
    public native int LocalHistoEqualizeBitmap(int bitmapHandle, int xWindow, int yWindow, int xExtend, int yExtend, int mode,
            int addBorder, int flags);

    public native int MathFunctionBitmap(int bitmapHandle, int function, int param, int flags);

    public native int MultiplyBitmap(int bitmapHandle1, int bitmapHandle2, int lBitmapHandleResult);

    public native int PosterizeBitmap(int bitmapHandle, int value, int flags);

    public native int RemapBitmapHue(int bitmapHandle, int[] baseHue, int[] shiftHue, int[] sat, int[] intensity, int count,
            int flags);

    public native int RemapBitmapIntensity(int bitmapHandle, int[] map, int rampCount, int flags);

    public native int SegmentBitmap(int bitmapHandle, int count, int flags);

    public native int SelectiveColorBitmap(int bitmapHandle, SelectiveColorInfoStruct[] info, int flags);

    public native int SolarizeBitmap(int bitmapHandle, int value, int flags);

    public native int StretchBitmapIntensity(int bitmapHandle, int flags);

    public native int SwapColors(int bitmapHandle, int flags);
}
