/*
 * Stand-in (Robolectric shadow, tests only) for the native colour library behind
 * belvira.imageprocessing.color.LtimgColor (libbelvira.imageprocessing.color), which cannot be
 * had. It is a plain stand-in that lets the commands run, not an image processing engine:
 * - every call answers SUCCESS (1) for an existing bitmap handle (ERROR_NO_BITMAP otherwise);
 * - the in-place colour, tone, threshold and filter calls leave the pixels as they are;
 * - the calls whose outputs the callers read compute them from the pixels in NativeBitmaps:
 *   histogram, colour count, line profile, and the levels of AutoColorLevelBitmap (each channel's
 *   input range after the black/white clip percentages, output 0..255, gamma 100);
 * - the calls that make a destination bitmap make it: AddBitmaps / AddWeightedBitmaps (per
 *   channel average or clamped sum of the list's bitmaps, weights in percent), ColorSeparateBitmap
 *   (one 8-bit gray bitmap per channel) and ColorMergeBitmap (the inverse). Only RGB and CMYK/CMY
 *   are told apart; the other colour spaces are split and merged as RGB.
 * Pixels are 8 bits per channel (see NativeBitmaps); the master channel is the luminance
 * (299 R + 587 G + 114 B) / 1000.
 * Lives in LtimgColor's package because the structures it receives are package-private.
 */
package belvira.imageprocessing.color;

import java.util.HashSet;
import java.util.Set;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterColor;
import belvira.stubs.NativeBitmaps;

import static belvira.stubs.NativeBitmaps.gray;
import static belvira.stubs.NativeBitmaps.plain;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

/**
 * Replaces the natives of LtimgColor, so every answer comes from the pixels held in NativeBitmaps
 * rather than from the native colour library. Histograms, clip levels and the separated or merged
 * planes are computed per channel at 8 bits each. Of the flags arguments, only the histogram's
 * channel choice and the separate and merge calls read them.
 */
@DoNotInstrument
@Implements(value = LtimgColor.class, isInAndroidSdk = false)
public class ShadowLtimgColor {
    private static final int SUCCESS = L_ERROR.SUCCESS.getValue();
    private static final int NO_BITMAP = L_ERROR.ERROR_NO_BITMAP.getValue();
    private static final int INV_PARAMETER = L_ERROR.ERROR_INV_PARAMETER.getValue();

    private static final int TYPE_CMYK = 1;
    private static final int TYPE_CMY = 4;

    @Implementation
    protected static void __staticInitializer__() {
        // System.loadLibrary is not run: this shadow stands in for the libraries.
    }

    // in-place calls: pixels left as they are

    @Implementation
    protected int AdaptiveContrastBitmap(int bitmapHandle, int percentage, int shadow, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int ApplyMathLogicBitmap(int bitmapHandle1, int bitmapHandle2, int operation) {
        return plain(bitmapHandle1);
    }

    @Implementation
    protected int AdjustBitmapTint(int bitmapHandle, int intensity, int percentage, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int AutoBinaryBitmap(int bitmapHandle, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int BalanceColors(int bitmapHandle, BALANCING red, BALANCING green, BALANCING blue, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int ContBrightIntBitmap(int bitmapHandle, int contrast, int brightness, int gamma, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int DesaturateBitmap(int bitmapHandle, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int DynamicBinaryBitmap(int bitmapHandle, int x, int y, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int ChangeBitmapContrast(int bitmapHandle, int value, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int ChangeBitmapHue(int bitmapHandle, int value, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int ChangeBitmapIntensity(int bitmapHandle, int value, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int ChangeBitmapSaturation(int bitmapHandle, int value, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int ChangeHueSatIntBitmap(int bitmapHandle, int hue, int sat, int value, HSIDATA[] data, int flags,
            int mode) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int ChannelMix(int bitmapHandle, COLORDATA dataRed, COLORDATA dataGreen, COLORDATA dataBlue, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int ColorIntensityBalance(int bitmapHandle, BALANCEDATA cyanRed, BALANCEDATA magentaGreen,
            BALANCEDATA yellowBlue, boolean preserveIntensity, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int ColorLevelBitmap(int bitmapHandle, LVLCLR info, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int ColorReplaceBitmap(int bitmapHandle, COLORREPLACE[] replace, int count, int hue, int sat,
            int intensity, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int ColorThresholdBitmap(int bitmapHandle, int count, COMPDATA[] info, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int ConvertToColoredGray(int bitmapHandle, int color, int rangeLow, int rangeHigh, int compressLow,
            int compressHigh, int padding, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int GammaCorrectBitmap(int bitmapHandle, int gamma, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int GammaCorrectBitmapExt(int bitmapHandle, int gamma, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int GrayScaleBitmapExt(int bitmapHandle, int cyanWeight, int magentaWeight, int yellowWeight,
            int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int GrayScaleToDuotone(int bitmapHandle, RasterColor[] inColors, int mode, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int GrayScaleToMultitone(int bitmapHandle, int channel, int element, RasterColor[] inColors,
            RasterColor[] outColors, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int HistoContrastBitmap(int bitmapHandle, int value, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int HistoEqualizeBitmap(int bitmapHandle, int mode) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int IntensityDetectBitmap(int bitmapHandle, int min, int max, int inColor, int outColor, int flags,
            int mode) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int InvertBitmap(int bitmapHandle, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int LightControlBitmap(int bitmapHandle, int[] level, int[] brightness, int[] contrast, int mode) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int LocalHistoEqualizeBitmap(int bitmapHandle, int xWindow, int yWindow, int xExtend, int yExtend,
            int mode, int addBorder, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int MathFunctionBitmap(int bitmapHandle, int function, int param, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int MultiplyBitmap(int bitmapHandle1, int bitmapHandle2, int lBitmapHandleResult) {
        return plain(bitmapHandle1);
    }

    @Implementation
    protected int PosterizeBitmap(int bitmapHandle, int value, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int RemapBitmapHue(int bitmapHandle, int[] baseHue, int[] shiftHue, int[] sat, int[] intensity,
            int count, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int RemapBitmapIntensity(int bitmapHandle, int[] map, int rampCount, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int SegmentBitmap(int bitmapHandle, int count, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int SelectiveColorBitmap(int bitmapHandle, SelectiveColorInfoStruct[] info, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int SolarizeBitmap(int bitmapHandle, int value, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int StretchBitmapIntensity(int bitmapHandle, int flags) {
        return plain(bitmapHandle);
    }

    @Implementation
    protected int SwapColors(int bitmapHandle, int flags) {
        return plain(bitmapHandle);
    }

    // outputs the callers read

    @Implementation
    protected int GetBitmapColorCount(int bitmapHandle, int[] colorCount, int flags) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmapHandle);
        if (e == null || !e.isAllocated()) {
            return NO_BITMAP;
        }
        Set<Integer> colors = new HashSet<Integer>();
        for (int p : e.pixels) {
            colors.add(p & 0xFFFFFF);
        }
        colorCount[0] = colors.size();
        return SUCCESS;
    }

    /** flags: channel (0 master, 1 red, 2 green, 3 blue) in the low bits. */
    @Implementation
    protected int GetBitmapHistogram(int bitmapHandle, long[] histogram, long size, int flags) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmapHandle);
        if (e == null || !e.isAllocated()) {
            return NO_BITMAP;
        }
        if (histogram == null || size > histogram.length || size < 256) {
            return INV_PARAMETER;
        }
        java.util.Arrays.fill(histogram, 0);
        System.arraycopy(e.histogram(flags & 0xF), 0, histogram, 0, 256);
        return SUCCESS;
    }

    /** The pixels along the line (Bresenham), both end points included, one per array entry. */
    @Implementation
    protected int LineProfile(int bitmapHandle, LeadPoint startLoc, LeadPoint endLoc, int[] red, int[] green,
            int[] blue, int flags) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmapHandle);
        if (e == null || !e.isAllocated()) {
            return NO_BITMAP;
        }
        int x = startLoc.getX(), y = startLoc.getY(), x1 = endLoc.getX(), y1 = endLoc.getY();
        if (x < 0 || y < 0 || x1 < 0 || y1 < 0 || x >= e.width || x1 >= e.width || y >= e.height || y1 >= e.height) {
            return INV_PARAMETER;
        }
        int dx = Math.abs(x1 - x), dy = -Math.abs(y1 - y);
        int sx = x < x1 ? 1 : -1, sy = y < y1 ? 1 : -1;
        int err = dx + dy;
        for (int i = 0; i < red.length; i++) {
            int p = e.getPixel(x, y);
            red[i] = (p >> 16) & 0xFF;
            green[i] = (p >> 8) & 0xFF;
            blue[i] = p & 0xFF;
            int e2 = 2 * err;
            if (e2 >= dy) {
                err += dy;
                x += sx;
            }
            if (e2 <= dx) {
                err += dx;
                y += sy;
            }
        }
        return SUCCESS;
    }

    /** Fills the levels only; the pixels are left as they are (as with the NO_PROCESS flag). */
    @Implementation
    protected int AutoColorLevelBitmap(int bitmapHandle, LVLCLR info, int blackClip, int whiteClip, int flags) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmapHandle);
        if (e == null || !e.isAllocated()) {
            return NO_BITMAP;
        }
        int[][] range = new int[4][];
        for (int c = 0; c < 4; c++) {
            range[c] = clippedRange(e.histogram(c), e.pixels.length, blackClip, whiteClip);
        }
        info._masterMinInput = range[0][0];
        info._masterMaxInput = range[0][1];
        info._redMinInput = range[1][0];
        info._redMaxInput = range[1][1];
        info._greenMinInput = range[2][0];
        info._greenMaxInput = range[2][1];
        info._blueMinInput = range[3][0];
        info._blueMaxInput = range[3][1];
        info._masterMinOutput = info._redMinOutput = info._greenMinOutput = info._blueMinOutput = 0;
        info._masterMaxOutput = info._redMaxOutput = info._greenMaxOutput = info._blueMaxOutput = 255;
        info._masterGamma = info._redGamma = info._greenGamma = info._blueGamma = 100;
        return SUCCESS;
    }

    /** Lowest and highest values left after dropping blackClip % of the darkest and whiteClip % of the brightest pixels. */
    private static int[] clippedRange(long[] h, int total, int blackClip, int whiteClip) {
        long low = (long) total * blackClip / 100, high = (long) total * whiteClip / 100;
        int min = 0, max = 255;
        for (long n = 0; min < 255 && n + h[min] <= low; min++) {
            n += h[min];
        }
        for (long n = 0; max > min && n + h[max] <= high; max--) {
            n += h[max];
        }
        return new int[] { min, max };
    }

    // calls that make a destination bitmap

    @Implementation
    protected int AddBitmaps(int bitmapHandle1, int bitmapHandle2, int lBitmapHandleResult) {
        return add(bitmapHandle1, bitmapHandle2, null, lBitmapHandleResult);
    }

    @Implementation
    protected int AddWeightedBitmaps(int bitmapHandle1, int bitmapHandle2, int[] weights, int bitmapHandleResult) {
        return add(bitmapHandle1, bitmapHandle2, weights, bitmapHandleResult);
    }

    /** type 1 average, 2 add, 3 weighted average, 4 weighted add (weights in percent, one per bitmap). */
    private static int add(int destination, int list, int[] weights, int type) {
        int n = NativeBitmaps.listSize(list);
        if (!NativeBitmaps.exists(destination) || n == 0 || type < 1 || type > 4
                || (type > 2 && (weights == null || weights.length < n))) {
            return INV_PARAMETER;
        }
        NativeBitmaps.Entry first = NativeBitmaps.get(NativeBitmaps.listGet(list, 0));
        int[] out = new int[first.width * first.height];
        for (int i = 0; i < out.length; i++) {
            long r = 0, g = 0, b = 0, sum = 0;
            for (int k = 0; k < n; k++) {
                NativeBitmaps.Entry e = NativeBitmaps.get(NativeBitmaps.listGet(list, k));
                if (e.width != first.width || e.height != first.height) {
                    return INV_PARAMETER;
                }
                int w = type > 2 ? weights[k] : 100;
                int p = e.pixels[i];
                r += w * ((p >> 16) & 0xFF);
                g += w * ((p >> 8) & 0xFF);
                b += w * (p & 0xFF);
                sum += w;
            }
            long div = (type == 1 || type == 3) ? Math.max(sum, 1) : 100;
            out[i] = 0xFF000000 | clamp(r / div) << 16 | clamp(g / div) << 8 | clamp(b / div);
        }
        NativeBitmaps.init(destination, first.width, first.height, first.bitsPerPixel, out);
        return SUCCESS;
    }

    private static int clamp(long v) {
        return (int) Math.min(Math.max(v, 0), 255);
    }

    /** bitmaps: 3 (or 4 for CMYK) allocated handles, each made an 8-bit gray bitmap of one channel. */
    @Implementation
    protected int ColorSeparateBitmap(int bitmapHandle, int[] bitmaps, int flags) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmapHandle);
        if (e == null || !e.isAllocated()) {
            return NO_BITMAP;
        }
        int n = flags == TYPE_CMYK ? 4 : 3;
        int[][] planes = new int[n][e.pixels.length];
        for (int i = 0; i < e.pixels.length; i++) {
            int p = e.pixels[i];
            int[] c = { (p >> 16) & 0xFF, (p >> 8) & 0xFF, p & 0xFF };
            if (flags == TYPE_CMYK || flags == TYPE_CMY) {
                int k = flags == TYPE_CMYK ? 255 - Math.max(c[0], Math.max(c[1], c[2])) : 0;
                for (int j = 0; j < 3; j++) {
                    c[j] = 255 - c[j] - k;
                }
                if (n == 4) {
                    planes[3][i] = gray(k);
                }
            }
            for (int j = 0; j < 3; j++) {
                planes[j][i] = gray(c[j]);
            }
        }
        for (int j = 0; j < n; j++) {
            NativeBitmaps.init(bitmaps[j], e.width, e.height, 8, planes[j]);
        }
        return SUCCESS;
    }

    /** bitmapHandles[0]: allocated handle made the merged 24-bit bitmap; colors: the channel bitmaps. */
    @Implementation
    protected int ColorMergeBitmap(int[] bitmapHandles, int[] colors, int flags) {
        int n = flags == TYPE_CMYK ? 4 : 3;
        if (colors == null || colors.length < n) {
            return INV_PARAMETER;
        }
        NativeBitmaps.Entry[] planes = new NativeBitmaps.Entry[n];
        for (int j = 0; j < n; j++) {
            planes[j] = NativeBitmaps.get(colors[j]);
            if (planes[j] == null || !planes[j].isAllocated()) {
                return NO_BITMAP;
            }
            if (planes[j].width != planes[0].width || planes[j].height != planes[0].height) {
                return INV_PARAMETER;
            }
        }
        int[] out = new int[planes[0].pixels.length];
        for (int i = 0; i < out.length; i++) {
            int[] c = new int[3];
            for (int j = 0; j < 3; j++) {
                c[j] = planes[j].pixels[i] & 0xFF;
                if (flags == TYPE_CMYK || flags == TYPE_CMY) {
                    c[j] = clamp(255 - c[j] - (n == 4 ? planes[3].pixels[i] & 0xFF : 0));
                }
            }
            out[i] = 0xFF000000 | c[0] << 16 | c[1] << 8 | c[2];
        }
        NativeBitmaps.init(bitmapHandles[0], planes[0].width, planes[0].height, 24, out);
        return SUCCESS;
    }
}
