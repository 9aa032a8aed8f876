/*
 * Holds an image area as a list of disjoint rectangles, built by fromColor from a colour match and
 * read back as bounds or outline segments. fromColor scans each row for runs of the colour. It
 * stretches a rectangle downwards only while the next row has a run with exactly the same left and
 * right edges, so one shape can take several rectangles. A static table hands out integer handles
 * for regions.
 */
package belvira;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An area of an image in pixel coordinates, kept as non-overlapping rectangles (runs of selected
 * pixels merged down the rows). Regions are made by {@link RasterImage} (for example
 * {@link RasterImage#addColorToRegion(RasterColor, RasterRegionCombineMode)}).
 */
public class RasterRegion {

	// Regions taken out of images as internal handles (RasterImage.getAndClearRasterRegionInternal)
	private static final HashMap<Integer, RasterRegion> _internal = new HashMap<Integer, RasterRegion>();
	/**
	 * Handles start at 1 and only grow; each registration takes the next one, even for a region
	 * already registered.
	 */
	private static int _nextInternal = 1;

	private final ArrayList<LeadRect> _rects;

	/**
	 * Initializes an empty region.
	 */
	public RasterRegion() {
		_rects = new ArrayList<LeadRect>();
	}

	/**
	 * Keeps the given list itself rather than a copy, so callers pass a list that nothing else
	 * changes.
	 */
	private RasterRegion(ArrayList<LeadRect> rects) {
		_rects = rects;
	}

	/**
	 * Makes the region of the pixels whose colour (alpha ignored) is rgb.
	 * @param pixels ARGB pixels, row after row.
	 * @param rgb The colour to select, 0xRRGGBB.
	 */
	/* package */ static RasterRegion fromColor(int[] pixels, int width, int height, int rgb) {
		ArrayList<LeadRect> rects = new ArrayList<LeadRect>();
		// Rectangles still growing downwards, keyed by left * (width + 1) + right
		HashMap<Integer, LeadRect> open = new HashMap<Integer, LeadRect>();
		for (int y = 0; y < height; y++) {
			HashMap<Integer, LeadRect> next = new HashMap<Integer, LeadRect>();
			int x = 0;
			while (x < width) {
				// Alpha is masked off; an rgb with bits above 0xFFFFFF never matches, which gives
				// an empty region.
				if ((pixels[y * width + x] & 0xFFFFFF) != rgb) {
					x++;
					continue;
				}
				int left = x;
				while (x < width && (pixels[y * width + x] & 0xFFFFFF) == rgb)
					x++;
				// The run's right edge x is at most width, which is below width + 1, so each
				// left/right pair gets its own key: with width 4, run [0,2) gives key 2 and run
				// [3,4) gives 19.
				int key = left * (width + 1) + x;
				// A run that matches one in the previous row adds a row to that rectangle. Runs
				// that find no match stay closed, because open is replaced by next. With width 4,
				// rows XX.. then XX.X give (0,0,2,2) and (3,1,1,1).
				LeadRect rect = open.remove(key);
				if (rect == null) {
					rect = new LeadRect(left, y, x - left, 1);
					rects.add(rect);
				} else {
					rect.setHeight(rect.getHeight() + 1);
				}
				next.put(key, rect);
			}
			open = next;
		}
		return new RasterRegion(rects);
	}

	/* package */ static synchronized int toInternalHandle(RasterRegion region) {
		int handle = _nextInternal++;
		_internal.put(handle, region);
		return handle;
	}

	public boolean isEmpty() {
		return _rects.isEmpty();
	}

	/**
	 * Gets the smallest rectangle holding the region (empty for an empty region).
	 */
	public LeadRect getBounds() {
		if (_rects.isEmpty())
			return LeadRect.getEmpty();
		// Starting from the extreme int values lets the first rectangle set every edge.
		int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
		for (LeadRect rect : _rects) {
			left = Math.min(left, rect.getLeft());
			top = Math.min(top, rect.getTop());
			right = Math.max(right, rect.getRight());
			bottom = Math.max(bottom, rect.getBottom());
		}
		return LeadRect.fromLTRB(left, top, right, bottom);
	}

	/**
	 * Gets the outline as segments, three ints each: type (0 = move to, 1 = line to), x, y. Each
	 * rectangle of the region is one closed figure, going clockwise.
	 */
	public int[] toSegments() {
		// Five segments of three ints for each rectangle; an empty region gives an empty array. A
		// rectangle with left 1, top 2, right 4, bottom 5 gives 0,1,2, 1,4,2, 1,4,5, 1,1,5, 1,1,2.
		int[] segments = new int[_rects.size() * 15];
		int i = 0;
		for (LeadRect rect : _rects) {
			int l = rect.getLeft(), t = rect.getTop(), r = rect.getRight(), b = rect.getBottom();
			int[] figure = { 0, l, t, 1, r, t, 1, r, b, 1, l, b, 1, l, t };
			System.arraycopy(figure, 0, segments, i, figure.length);
			i += figure.length;
		}
		return segments;
	}

	public RasterRegion clone() {
		// Each rectangle is cloned, because LeadRect can be changed in place (fromColor grows
		// heights with setHeight) and the two regions must not share rectangles.
		ArrayList<LeadRect> rects = new ArrayList<LeadRect>();
		for (LeadRect rect : _rects)
			rects.add(rect.clone());
		return new RasterRegion(rects);
	}
}
