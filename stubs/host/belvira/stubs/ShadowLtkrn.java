/*
 * Stand-in (Robolectric shadow, tests only) for the native imaging kernel libbelvira behind
 * belvira.ltkrn, which cannot be had. It keeps the bitmaps behind the int handles in
 * NativeBitmaps (pixels as ARGB ints, see there), does the kernel's bitmap work in plain Java
 * (allocation, copies, rectangles, resize by nearest pixel, colour reduction to a palette, lists)
 * and converts to and from android.graphics.Bitmap. The licence stays locked: IsSupportLocked is
 * always true and every credential handed to SetLicenseBuffer is refused.
 */
package belvira.stubs;

import android.graphics.Bitmap;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterColor;
import belvira.ltkrn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(value = ltkrn.class, isInAndroidSdk = false)
public class ShadowLtkrn {
    /** The size of the kernel's BITMAPHANDLE structure, checked where callers pass it. */
    public static final int SIZE_OF_BITMAPHANDLE = 400;

    private static final int SUCCESS = L_ERROR.SUCCESS.getValue();
    private static final int FAILURE = L_ERROR.FAILURE.getValue();
    private static final int NO_BITMAP = L_ERROR.ERROR_NO_BITMAP.getValue();
    private static final int INV_PARAMETER = L_ERROR.ERROR_INV_PARAMETER.getValue();
    private static final int BITPERPIXEL = L_ERROR.ERROR_BITPERPIXEL.getValue();
    private static final int NULL_PTR = L_ERROR.ERROR_NULL_PTR.getValue();
    private static final int STRUCT_SIZE = L_ERROR.ERROR_INVALID_STRUCT_SIZE.getValue();

    @Implementation
    protected static void __staticInitializer__() {
        // System.loadLibrary("belvira") is not run: this shadow is the kernel.
    }

    // bitmap handles and fields

    @Implementation
    protected int AllocBitmapHandle() {
        return NativeBitmaps.alloc();
    }

    @Implementation
    protected int FreeBitmapHandle(int bitmap) {
        NativeBitmaps.free(bitmap);
        return SUCCESS;
    }

    @Implementation
    protected int FreeBitmap(int bitmap) {
        if (!NativeBitmaps.exists(bitmap)) {
            return NO_BITMAP;
        }
        NativeBitmaps.freePixels(bitmap);
        return SUCCESS;
    }

    @Implementation
    protected int BITMAPHANDLE_getSizeOf() {
        return SIZE_OF_BITMAPHANDLE;
    }

    @Implementation
    protected int BITMAPHANDLE_getWidth(int bitmap) {
        return NativeBitmaps.getWidth(bitmap);
    }

    @Implementation
    protected int BITMAPHANDLE_getHeight(int bitmap) {
        return NativeBitmaps.getHeight(bitmap);
    }

    @Implementation
    protected int BITMAPHANDLE_getBitsPerPixel(int bitmap) {
        return NativeBitmaps.getBitsPerPixel(bitmap);
    }

    @Implementation
    protected int BITMAPHANDLE_getOrder(int bitmap) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        return e == null ? 0 : e.order;
    }

    @Implementation
    protected void BITMAPHANDLE_setOrder(int bitmap, int order) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        if (e != null) {
            e.order = order;
        }
    }

    @Implementation
    protected RasterColor[] BITMAPHANDLE_getPalette(int bitmap) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        if (e == null || e.palette == null) {
            return null;
        }
        RasterColor[] palette = new RasterColor[e.palette.length];
        for (int i = 0; i < palette.length; i++) {
            int c = e.palette[i];
            palette[i] = new RasterColor((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF);
        }
        return palette;
    }

    @Implementation
    protected int BITMAPHANDLE_getViewPerspective(int bitmap) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        return e == null ? 0 : e.viewPerspective;
    }

    @Implementation
    protected void BITMAPHANDLE_setViewPerspective(int bitmap, int viewPerspective) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        if (e != null) {
            e.viewPerspective = viewPerspective;
        }
    }

    @Implementation
    protected int BITMAPHANDLE_getXResolution(int bitmap) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        return e == null ? 0 : e.xResolution;
    }

    @Implementation
    protected int BITMAPHANDLE_getYResolution(int bitmap) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        return e == null ? 0 : e.yResolution;
    }

    @Implementation
    protected void BITMAPHANDLE_setXResolution(int bitmap, int resolution) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        if (e != null) {
            e.xResolution = resolution;
        }
    }

    @Implementation
    protected void BITMAPHANDLE_setYResolution(int bitmap, int resolution) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        if (e != null) {
            e.yResolution = resolution;
        }
    }

    @Implementation
    protected boolean BITMAPHANDLE_getFlagsAllocated(int bitmap) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        return e != null && e.isAllocated();
    }

    @Implementation
    protected int BITMAPHANDLE_getFlags(int bitmap) {
        // Everything is kept uncompressed, unsigned, in memory.
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        if (e == null) {
            return 0;
        }
        return ltkrn.BITMAP_CONVENTIONAL_MEMORY | (e.isAllocated() ? ltkrn.BITMAP_ALLOCATED : 0);
    }

    @Implementation
    protected int BITMAPHANDLE_getHighBit(int bitmap) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        return e == null ? 0 : e.highBit;
    }

    @Implementation
    protected int BITMAPHANDLE_getLowBit(int bitmap) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        return e == null ? 0 : e.lowBit;
    }

    // allocation and copies

    @Implementation
    protected int InitBitmap(int bitmap, int structSize, int width, int height, int bitsPerPixel) {
        if (structSize != SIZE_OF_BITMAPHANDLE) {
            return STRUCT_SIZE;
        }
        if (!isValidDepth(bitsPerPixel)) {
            return BITPERPIXEL;
        }
        return NativeBitmaps.init(bitmap, width, height, bitsPerPixel, null) ? SUCCESS : INV_PARAMETER;
    }

    @Implementation
    protected int CreateBitmap(int bitmap, int structSize, int memoryType, int width, int height, int bitsPerPixel,
            int order, RasterColor[] palette, int viewPerspective, byte[] data, long dataSize) {
        // Only fresh pixels: initial data from the caller is not taken.
        if (data != null) {
            return INV_PARAMETER;
        }
        int ret = InitBitmap(bitmap, structSize, width, height, bitsPerPixel);
        if (ret != SUCCESS) {
            return ret;
        }
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        e.order = order;
        e.viewPerspective = viewPerspective;
        if (palette != null) {
            e.palette = new int[palette.length];
            for (int i = 0; i < palette.length; i++) {
                e.palette[i] = argb(palette[i]);
            }
            if (bitsPerPixel <= 8 && palette.length > 0) {
                java.util.Arrays.fill(e.pixels, e.palette[0]);
            }
        }
        return SUCCESS;
    }

    @Implementation
    protected int CopyBitmap(int dstBitmap, int srcBitmap, int structSize) {
        if (structSize != SIZE_OF_BITMAPHANDLE) {
            return STRUCT_SIZE;
        }
        NativeBitmaps.Entry src = NativeBitmaps.get(srcBitmap);
        if (src == null || !src.isAllocated()) {
            return NO_BITMAP;
        }
        return NativeBitmaps.copyInto(dstBitmap, srcBitmap) ? SUCCESS : NO_BITMAP;
    }

    @Implementation
    protected int CopyBitmapHandle(int dstBitmap, int srcBitmap, int structSize) {
        if (structSize != SIZE_OF_BITMAPHANDLE) {
            return STRUCT_SIZE;
        }
        return NativeBitmaps.share(dstBitmap, srcBitmap) ? SUCCESS : NO_BITMAP;
    }

    @Implementation
    protected int CopyBitmapRect(int dstBitmap, int srcBitmap, int structSize, int left, int top, int width,
            int height) {
        if (structSize != SIZE_OF_BITMAPHANDLE) {
            return STRUCT_SIZE;
        }
        NativeBitmaps.Entry src = NativeBitmaps.get(srcBitmap);
        if (src == null || !src.isAllocated() || !NativeBitmaps.exists(dstBitmap)) {
            return NO_BITMAP;
        }
        if (left < 0 || top < 0 || width <= 0 || height <= 0 || left + width > src.width
                || top + height > src.height) {
            return INV_PARAMETER;
        }
        NativeBitmaps.copyInto(dstBitmap, srcBitmap);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            System.arraycopy(src.pixels, (top + y) * src.width + left, pixels, y * width, width);
        }
        NativeBitmaps.setPixels(dstBitmap, width, height, pixels);
        return SUCCESS;
    }

    @Implementation
    protected int CopyBitmapPalette(int dstBitmap, int srcBitmap) {
        NativeBitmaps.Entry src = NativeBitmaps.get(srcBitmap);
        NativeBitmaps.Entry dst = NativeBitmaps.get(dstBitmap);
        if (src == null || dst == null) {
            return NO_BITMAP;
        }
        dst.palette = src.palette == null ? null : src.palette.clone();
        return SUCCESS;
    }

    @Implementation
    protected int RectToBitmap(int bitmap, int viewPerspective, LeadRect rect) {
        // Pixels are kept in display order, so the rectangle needs no conversion.
        return NativeBitmaps.exists(bitmap) ? SUCCESS : NO_BITMAP;
    }

    // pixel operations

    @Implementation
    protected int SizeBitmap(int bitmap, int width, int height, int flags) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        if (e == null || !e.isAllocated()) {
            return NO_BITMAP;
        }
        if (width <= 0 || height <= 0) {
            return INV_PARAMETER;
        }
        e.pixels = resample(e, width, height);
        e.width = width;
        e.height = height;
        return SUCCESS;
    }

    @Implementation
    protected int ResizeBitmap(int srcBitmap, int dstBitmap, int flags) {
        NativeBitmaps.Entry src = NativeBitmaps.get(srcBitmap);
        NativeBitmaps.Entry dst = NativeBitmaps.get(dstBitmap);
        if (src == null || !src.isAllocated() || dst == null || !dst.isAllocated()) {
            return NO_BITMAP;
        }
        dst.pixels = resample(src, dst.width, dst.height);
        return SUCCESS;
    }

    @Implementation
    protected int ColorResBitmap(int srcBitmap, int dstBitmap, int structSize, int bitsPerPixel, int flags,
            RasterColor[] palette, int hPalette, int colors, Object callback) {
        if (structSize != SIZE_OF_BITMAPHANDLE) {
            return STRUCT_SIZE;
        }
        if (!isValidDepth(bitsPerPixel)) {
            return BITPERPIXEL;
        }
        NativeBitmaps.Entry src = NativeBitmaps.get(srcBitmap);
        if (src == null || !src.isAllocated() || !NativeBitmaps.exists(dstBitmap)) {
            return NO_BITMAP;
        }
        int[] pal = null;
        if (palette != null && colors > 0) {
            pal = new int[Math.min(colors, palette.length)];
            for (int i = 0; i < pal.length; i++) {
                pal[i] = argb(palette[i]);
            }
        } else if (bitsPerPixel == 1) {
            pal = new int[] { 0xFF000000, 0xFFFFFFFF };
        }
        int[] pixels = new int[src.pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int c = src.pixels[i];
            if (pal != null) {
                pixels[i] = nearest(pal, c);
            } else if (bitsPerPixel <= 12) {
                pixels[i] = NativeBitmaps.gray(NativeBitmaps.luminance(c));
            } else {
                pixels[i] = bitsPerPixel == 32 ? c : 0xFF000000 | c;
            }
        }
        if (dstBitmap != srcBitmap) {
            NativeBitmaps.copyInto(dstBitmap, srcBitmap);
        }
        NativeBitmaps.Entry dst = NativeBitmaps.get(dstBitmap);
        dst.pixels = pixels;
        dst.bitsPerPixel = bitsPerPixel;
        dst.palette = pal;
        if (pal == null && bitsPerPixel <= 12) {
            dst.order = NativeBitmaps.ORDER_GRAY;
        } else if (bitsPerPixel >= 24) {
            dst.order = NativeBitmaps.ORDER_BGR;
        }
        return SUCCESS;
    }

    @Implementation
    protected int ClearBitmap(int bitmap) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        if (e == null || !e.isAllocated()) {
            return NO_BITMAP;
        }
        java.util.Arrays.fill(e.pixels, e.bitsPerPixel == 32 ? 0 : 0xFF000000);
        return SUCCESS;
    }

    @Implementation
    protected int ClearNegativePixels(int bitmap) {
        // Data is kept unsigned, so there are no negative pixels to clear.
        return NativeBitmaps.plain(bitmap);
    }

    @Implementation
    protected int SetBitmapAlphaValues(int bitmap, short alpha) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        if (e == null || !e.isAllocated()) {
            return NO_BITMAP;
        }
        if (e.bitsPerPixel != 32) {
            return BITPERPIXEL;
        }
        int a = (alpha & 0xFF) << 24;
        for (int i = 0; i < e.pixels.length; i++) {
            e.pixels[i] = (e.pixels[i] & 0xFFFFFF) | a;
        }
        return SUCCESS;
    }

    @Implementation
    protected int IsGrayScaleBitmap(int bitmap) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        if (e == null || !e.isAllocated()) {
            return 0;
        }
        for (int c : e.pixels) {
            int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            if (r != g || g != b) {
                return 0;
            }
        }
        return 1;
    }

    // Android bitmaps

    @Implementation
    protected int ConvertFromBitmap(Bitmap bitmap, int[] outBitmap, int options) {
        if (bitmap == null || outBitmap == null) {
            return NULL_PTR;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int bitsPerPixel;
        int order = NativeBitmaps.ORDER_BGR;
        switch (bitmap.getConfig()) {
            case ALPHA_8:
                // One channel: kept as 8-bit gray whose level is the alpha value.
                bitsPerPixel = 8;
                order = NativeBitmaps.ORDER_GRAY;
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = NativeBitmaps.gray(pixels[i] >>> 24);
                }
                break;
            case RGB_565:
                bitsPerPixel = 16;
                break;
            default:
                bitsPerPixel = 32;
                break;
        }
        int handle = NativeBitmaps.create(width, height, bitsPerPixel, pixels);
        NativeBitmaps.Entry e = NativeBitmaps.get(handle);
        e.order = order;
        if (bitmap.getDensity() > 0) {
            e.xResolution = bitmap.getDensity();
            e.yResolution = bitmap.getDensity();
        }
        outBitmap[0] = handle;
        return SUCCESS;
    }

    @Implementation
    protected int ConvertToBitmap(int bitmap, Bitmap[] outBitmap, int options) {
        NativeBitmaps.Entry e = NativeBitmaps.get(bitmap);
        if (e == null || !e.isAllocated()) {
            return NO_BITMAP;
        }
        if (outBitmap == null || e.width == 0 || e.height == 0) {
            return INV_PARAMETER;
        }
        // ConvertToImageOptions.KEEP_ALPHA_VALUES (1): otherwise every pixel is made opaque.
        boolean keepAlpha = (options & 1) != 0 && e.bitsPerPixel == 32;
        int[] pixels = e.pixels.clone();
        if (!keepAlpha) {
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] |= 0xFF000000;
            }
        }
        Bitmap result = Bitmap.createBitmap(e.width, e.height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, e.width, 0, 0, e.width, e.height);
        outBitmap[0] = result;
        return SUCCESS;
    }

    // bitmap lists

    @Implementation
    protected int CreateBitmapList(int[] outList) {
        if (outList == null) {
            return NULL_PTR;
        }
        outList[0] = NativeBitmaps.createList();
        return SUCCESS;
    }

    @Implementation
    protected int DestroyBitmapList(int list) {
        NativeBitmaps.freeList(list);
        return SUCCESS;
    }

    @Implementation
    protected int InsertBitmapListItem(int list, int index, int bitmap) {
        if (!NativeBitmaps.listExists(list) || !NativeBitmaps.exists(bitmap)) {
            return INV_PARAMETER;
        }
        if (index < 0 || index >= NativeBitmaps.listSize(list)) {
            NativeBitmaps.listAdd(list, bitmap);
        } else {
            NativeBitmaps.listInsert(list, index, bitmap);
        }
        return SUCCESS;
    }

    @Implementation
    protected int GetBitmapListItem(int list, int index, int bitmap, int structSize) {
        if (structSize != SIZE_OF_BITMAPHANDLE) {
            return STRUCT_SIZE;
        }
        int item = NativeBitmaps.listGet(list, index);
        if (item == 0) {
            return INV_PARAMETER;
        }
        return NativeBitmaps.share(bitmap, item) ? SUCCESS : NO_BITMAP;
    }

    // licence: nothing is ever unlocked

    @Implementation
    protected boolean IsSupportLocked(int supportType) {
        return true;
    }

    @Implementation
    protected int SetLicenseBuffer(byte[] licenseBuffer, String developerKey) {
        // No credential is accepted.
        return FAILURE;
    }

    // helpers

    private static boolean isValidDepth(int bitsPerPixel) {
        switch (bitsPerPixel) {
            case 1: case 2: case 4: case 8: case 12: case 16: case 24: case 32: case 48: case 64:
                return true;
            default:
                return false;
        }
    }

    private static int argb(RasterColor color) {
        return 0xFF000000 | (color.getR() << 16) | (color.getG() << 8) | color.getB();
    }

    private static int nearest(int[] palette, int c) {
        int best = palette[0];
        long bestDistance = Long.MAX_VALUE;
        for (int p : palette) {
            int dr = ((p >> 16) & 0xFF) - ((c >> 16) & 0xFF);
            int dg = ((p >> 8) & 0xFF) - ((c >> 8) & 0xFF);
            int db = (p & 0xFF) - (c & 0xFF);
            long distance = (long) dr * dr + (long) dg * dg + (long) db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = p;
            }
        }
        return best;
    }

    private static int[] resample(NativeBitmaps.Entry src, int width, int height) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int sy = (int) ((long) y * src.height / height);
            for (int x = 0; x < width; x++) {
                int sx = (int) ((long) x * src.width / width);
                pixels[y * width + x] = src.pixels[sy * src.width + sx];
            }
        }
        return pixels;
    }
}
