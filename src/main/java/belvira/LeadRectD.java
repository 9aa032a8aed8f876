/*
 * Keeps x, y, width and height and derives right and bottom by adding, so every edge test works
 * from those four fields. inflate and union change the rectangle in place; inflateRect and
 * unionRects run them on a clone. Emptiness drives the edge cases: containment tests reject empty
 * rectangles, union treats them as absent, and inflate falls back to empty when a side shrinks
 * below zero.
 */
package belvira;

/**
 * Mutable double rectangle stored as origin plus size; the double counterpart of LeadRect. Empty
 * means width and height are both 0; a rectangle with only one zero side (a horizontal or vertical
 * line) is not empty. The static helpers return new rectangles and leave their arguments unchanged.
 */
public final class LeadRectD {
	private double _x;
	private double _y;
	private double _width;
	private double _height;

	public LeadRectD(double x, double y, double width, double height) {
		_x = x;
		_y = y;
		_width = width;
		_height = height;
	}

	private void copyFrom(LeadRectD copy) {
		_x = copy._x;
		_y = copy._y;
		_width = copy._width;
		_height = copy._height;
	}

	/*
	 * Corners may come in either order; the result always has a non-negative width and height.
	 */
	public static LeadRectD fromLTRB(double left, double top, double right, double bottom) {
		// fromLTRB(10, 5, 2, 1) gives x 2, y 1, width 8, height 4.
		return new LeadRectD(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left), Math.abs(bottom - top));
	}

	public static LeadRectD getEmpty() {
		return new LeadRectD(0, 0, 0, 0);
	}

	public static LeadRectD inflateRect(LeadRectD source, double width, double height) {
		// Cloning first is what leaves source untouched.
		LeadRectD result = source.clone();
		result.inflate(width, height);
		return result;
	}

	public static LeadRectD unionRects(LeadRectD a, LeadRectD b) {
		LeadRectD result = a.clone();
		result.union(b);
		return result;
	}

	public LeadRectD clone() {
		return new LeadRectD(_x, _y, _width, _height);
	}

	/*
	 * Edges are inclusive; an empty rectangle contains no point.
	 */
	public boolean containsPoint(LeadPointD pt) {
		if (isEmpty()) {
			return false;
		}
		// Right and bottom edges are included: in a 10 by 10 rectangle at (0, 0), the point (10,
		// 10) is inside.
		return pt.getX() >= _x && pt.getX() <= _x + _width && pt.getY() >= _y && pt.getY() <= _y + _height;
	}

	/*
	 * An empty rectangle never contains and is never contained. Edges compare inclusively.
	 */
	public boolean containsRect(LeadRectD r) {
		if (isEmpty() || r.isEmpty()) {
			return false;
		}
		// Far edges are compared as sums, so a rectangle exactly equal to this one is contained.
		return _x <= r._x && _y <= r._y && _x + _width >= r._x + r._width && _y + _height >= r._y + r._height;
	}

	public double getBottom() {
		return _y + _height;
	}

	public double getHeight() {
		return _height;
	}

	public double getLeft() {
		return _x;
	}

	public double getRight() {
		return _x + _width;
	}

	public double getTop() {
		return _y;
	}

	public double getWidth() {
		return _width;
	}

	public double getX() {
		return _x;
	}

	public double getY() {
		return _y;
	}

	/*
	 * Grows each side by the amount, so the total width changes by twice the amount. If either
	 * size goes negative, the whole rectangle, location included, resets to empty.
	 */
	public void inflate(double width, double height) {
		// Negative amounts shrink: inflating (0, 0, 10, 4) by (-3, -3) makes the height -2, so the
		// result is the empty rectangle at (0, 0).
		_x -= width;
		_y -= height;
		_width += 2 * width;
		_height += 2 * height;

		// A size of exactly zero is kept; only a negative size triggers the reset.
		if (_width < 0 || _height < 0) {
			copyFrom(getEmpty());
		}
	}

	public boolean isEmpty() {
		// Both sides must be exactly zero; a 0 by 5 line is not empty, so it takes part in union
		// and containment.
		return _width == 0 && _height == 0;
	}

	public void setHeight(double value) {
		_height = value;
	}

	public void setWidth(double value) {
		_width = value;
	}

	public void setX(double value) {
		_x = value;
	}

	public void setY(double value) {
		_y = value;
	}

	public String toString() {
		return String.format("Rectangle [X=%1$s, Y=%2$s, Width=%3$s, Height=%4$s]", getX(), getY(), getWidth(), getHeight());
	}

	/*
	 * Replaces this rectangle with the smallest one holding both. An empty rectangle on either
	 * side adds nothing: an empty this simply takes rect's values.
	 */
	public void union(LeadRectD rect) {
		// An empty this copies rect even when rect is also empty, so the result takes rect's
		// location.
		if (isEmpty()) {
			copyFrom(rect);
			return;
		}
		if (rect.isEmpty()) {
			return;
		}

		// Works on edges, not sizes: (0, 0, 2, 2) with (5, 5, 1, 1) gives left 0, top 0, right 6,
		// bottom 6, so width and height 6.
		double left = Math.min(getLeft(), rect.getLeft());
		double top = Math.min(getTop(), rect.getTop());
		double right = Math.max(getRight(), rect.getRight());
		double bottom = Math.max(getBottom(), rect.getBottom());
		_x = left;
		_y = top;
		_width = right - left;
		_height = bottom - top;
	}
}
