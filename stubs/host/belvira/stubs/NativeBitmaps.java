/*
 * Stand-in (host/test side) for the pixel store of belvira's native kernel (libbelvira), which
 * cannot be had. The kernel's shadow (ShadowLtkrn) and the other natives' shadows (barcode,
 * image processing) keep and exchange bitmaps through this class, so an int bitmap handle means
 * the same bitmap to all of them.
 *
 * Model:
 * - A handle is a positive int (0 is never a handle). alloc() gives an empty handle (no pixels,
 *   width = height = 0, isAllocated false); create(w, h, bpp, argb) gives one with pixels.
 * - Pixels are always kept as ARGB ints (android.graphics.Color layout 0xAARRGGBB), one int per
 *   pixel, row-major, top row first (top-left view perspective), length width*height, whatever
 *   the nominal bits per pixel (1, 4, 8, 16, 24, 32, 48, 64). For bpp <= 8 with a palette the
 *   pixels still hold the resolved ARGB colours; the palette (ARGB ints, or null) is kept only
 *   as information. For bpp other than 32 alpha is 0xFF. New pixels are opaque black (bpp != 32)
 *   or 0 (bpp 32).
 * - Other fields (kernel BITMAPHANDLE fields): xResolution, yResolution (default 150), order
 *   (0 RGB, 1 BGR, 2 GRAY), viewPerspective (1 = top-left; only recorded: pixels stay in display
 *   order whatever it says), highBit/lowBit.
 * - Handles from share(dst, src) name one Entry (a structure copy sharing the data).
 * - A bitmap list is another positive int handle (own numbering, kept apart from bitmaps)
 *   naming an ordered list of bitmap handles; the list holds handles, not copies.
 * All methods are thread safe (static synchronized). get(h) returns the live Entry: edit its
 * fields directly, or use the setters.
 */
package belvira.stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belvira.L_ERROR;

import org.robolectric.annotation.internal.DoNotInstrument;

/**
 * Keeps every bitmap as a live Entry in a static map keyed by int handle, with bitmap lists in a
 * second map that has its own counter. Both counters only increase, so a freed handle is never
 * reused. Because share stores the same Entry object under two keys, a change made through one
 * handle shows through the other. copyInto instead puts a new Entry under dst, so handles that
 * shared the old dst entry keep it. listAdd and listInsert expect an existing list. luminance,
 * channel and gray read no shared state and are not synchronized.
 */
@DoNotInstrument
public final class NativeBitmaps {
    public static final int ORDER_BGR = 1;
    public static final int ORDER_GRAY = 2;
    public static final int TOP_LEFT = 1;
    public static final int DEFAULT_RESOLUTION = 150;

    /** One bitmap. pixels == null means no pixel data (handle allocated only). */
    public static final class Entry {
        public int width;
        public int height;
        public int bitsPerPixel;
        public int[] pixels;
        public int[] palette;
        public int xResolution = DEFAULT_RESOLUTION;
        public int yResolution = DEFAULT_RESOLUTION;
        public int order = ORDER_BGR;
        public int viewPerspective = TOP_LEFT;
        public int highBit;
        public int lowBit;

        public boolean isAllocated() {
            return pixels != null;
        }

        public int getPixel(int x, int y) {
            return pixels[y * width + x];
        }

        public void setPixel(int x, int y, int argb) {
            pixels[y * width + x] = argb;
        }

        /** Count of each value 0..255 of the channel (see {@link NativeBitmaps#channel}) over all pixels. */
        public long[] histogram(int channel) {
            long[] h = new long[256];
            for (int p : pixels) {
                h[NativeBitmaps.channel(p, channel)]++;
            }
            return h;
        }

        Entry copy() {
            Entry e = new Entry();
            e.width = width;
            e.height = height;
            e.bitsPerPixel = bitsPerPixel;
            e.pixels = pixels == null ? null : pixels.clone();
            e.palette = palette == null ? null : palette.clone();
            e.xResolution = xResolution;
            e.yResolution = yResolution;
            e.order = order;
            e.viewPerspective = viewPerspective;
            e.highBit = highBit;
            e.lowBit = lowBit;
            return e;
        }
    }

    private static final Map<Integer, Entry> bitmaps = new HashMap<>();
    private static final Map<Integer, List<Integer>> lists = new HashMap<>();
    private static int nextHandle = 1;
    private static int nextList = 1;

    private NativeBitmaps() {
    }

    /** New empty handle (no pixels). */
    public static synchronized int alloc() {
        int h = nextHandle++;
        bitmaps.put(h, new Entry());
        return h;
    }

    /** New handle with w*h pixels of the given bits per pixel (see init for argb). */
    public static synchronized int create(int width, int height, int bitsPerPixel, int[] argb) {
        int h = alloc();
        init(h, width, height, bitsPerPixel, argb);
        return h;
    }

    /**
     * (Re)allocates the pixels of an existing handle: size, bpp and the given pixels (array taken as
     * is, length width*height), or fresh ones when argb is null; false if no such handle.
     */
    public static synchronized boolean init(int handle, int width, int height, int bitsPerPixel, int[] argb) {
        Entry e = bitmaps.get(handle);
        if (e == null || width < 0 || height < 0) {
            return false;
        }
        e.width = width;
        e.height = height;
        e.bitsPerPixel = bitsPerPixel;
        e.highBit = (bitsPerPixel <= 8 ? bitsPerPixel : 8) - 1;
        e.lowBit = 0;
        e.order = bitsPerPixel == 8 || bitsPerPixel == 12 || bitsPerPixel == 16 ? ORDER_GRAY : ORDER_BGR;
        if (argb != null) {
            e.pixels = argb;
            return true;
        }
        e.pixels = new int[width * height];
        if (bitsPerPixel != 32) {
            java.util.Arrays.fill(e.pixels, 0xFF000000);
        }
        return true;
    }

    /** The live entry of a handle, or null. */
    public static synchronized Entry get(int handle) {
        return bitmaps.get(handle);
    }

    public static synchronized boolean exists(int handle) {
        return bitmaps.containsKey(handle);
    }

    public static synchronized int getWidth(int handle) {
        Entry e = bitmaps.get(handle);
        return e == null ? 0 : e.width;
    }

    public static synchronized int getHeight(int handle) {
        Entry e = bitmaps.get(handle);
        return e == null ? 0 : e.height;
    }

    public static synchronized int getBitsPerPixel(int handle) {
        Entry e = bitmaps.get(handle);
        return e == null ? 0 : e.bitsPerPixel;
    }

    /** Replaces size and pixels (array taken as is, length width*height), keeping the other fields. */
    public static synchronized boolean setPixels(int handle, int width, int height, int[] argb) {
        Entry e = bitmaps.get(handle);
        if (e == null || argb == null || argb.length != width * height) {
            return false;
        }
        e.width = width;
        e.height = height;
        e.pixels = argb;
        return true;
    }

    /** Deep copy of src into the existing handle dst; false if either doesn't exist. */
    public static synchronized boolean copyInto(int dst, int src) {
        Entry e = bitmaps.get(src);
        if (e == null || !bitmaps.containsKey(dst)) {
            return false;
        }
        bitmaps.put(dst, e.copy());
        return true;
    }

    /**
     * Makes dst name the same Entry as src (the kernel's CopyBitmapHandle / GetBitmapListItem:
     * a structure copy sharing the data); free(dst) later leaves src alone, freePixels affects both.
     */
    public static synchronized boolean share(int dst, int src) {
        Entry e = bitmaps.get(src);
        if (e == null || !bitmaps.containsKey(dst)) {
            return false;
        }
        bitmaps.put(dst, e);
        return true;
    }

    /**
     * The answer of a native call that only needs the bitmap (the shadows' plain stand-ins):
     * SUCCESS when the handle names a bitmap with pixels, else ERROR_NO_BITMAP.
     */
    public static synchronized int plain(int handle) {
        Entry e = bitmaps.get(handle);
        return e != null && e.isAllocated() ? L_ERROR.SUCCESS.getValue() : L_ERROR.ERROR_NO_BITMAP.getValue();
    }

    /** Releases the pixels, keeping the handle (the kernel's FreeBitmap). */
    public static synchronized void freePixels(int handle) {
        Entry e = bitmaps.get(handle);
        if (e != null) {
            e.pixels = null;
            e.width = 0;
            e.height = 0;
        }
    }

    /** Destroys the handle (the kernel's FreeBitmapHandle). */
    public static synchronized void free(int handle) {
        bitmaps.remove(handle);
    }

    // pixel values

    /** Luminance (299 R + 587 G + 114 B) / 1000 of an ARGB pixel. */
    public static int luminance(int argb) {
        return (299 * ((argb >> 16) & 0xFF) + 587 * ((argb >> 8) & 0xFF) + 114 * (argb & 0xFF)) / 1000;
    }

    /** Channel value of an ARGB pixel: 1 red, 2 green, 3 blue, any other the master (luminance). */
    public static int channel(int argb, int channel) {
        switch (channel) {
            case 1: return (argb >> 16) & 0xFF;
            case 2: return (argb >> 8) & 0xFF;
            case 3: return argb & 0xFF;
            default: return luminance(argb);
        }
    }

    /** Opaque gray ARGB pixel of the level 0..255. */
    public static int gray(int level) {
        return 0xFF000000 | level << 16 | level << 8 | level;
    }

    // bitmap lists

    public static synchronized int createList() {
        int l = nextList++;
        lists.put(l, new ArrayList<Integer>());
        return l;
    }

    public static synchronized boolean listExists(int list) {
        return lists.containsKey(list);
    }

    public static synchronized void listAdd(int list, int handle) {
        lists.get(list).add(handle);
    }

    public static synchronized void listInsert(int list, int index, int handle) {
        lists.get(list).add(index, handle);
    }

    public static synchronized int listSize(int list) {
        List<Integer> l = lists.get(list);
        return l == null ? 0 : l.size();
    }

    /** Bitmap handle at index (0-based), or 0. */
    public static synchronized int listGet(int list, int index) {
        List<Integer> l = lists.get(list);
        return l == null || index < 0 || index >= l.size() ? 0 : l.get(index);
    }

    /** Removes the list (the bitmaps it named are left alone). */
    public static synchronized void freeList(int list) {
        lists.remove(list);
    }
}
