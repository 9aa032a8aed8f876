package belvira;

/**
 * Mutable rectangle stored as origin plus size. Empty means width and height are both 0; a
 * rectangle with only one zero side is not empty.
 */
public final class LeadRect {
	private int _x;
	private int _y;
	private int _width;
	private int _height;

	/*
	 * Initializes a new instance of Rectangle class.
	 * @param x - The x coordinate of the upper-left corner of the rectangle.
	 * @param y - The y coordinate of the upper-left corner of the rectangle.
	 * @param width - The width of the rectangle.
	 * @param height - The height of the rectangle.
	 */
	public LeadRect(int x, int y, int width, int height) {
		_x = x;
		_y = y;
		_width = width;
		_height = height;
	}

	private boolean containsInternal(int x, int y) {
		// Edges are inclusive on all four sides: with x=10, width=5, both 10 and 15 are contained.
		// Written as x - _width <= _x rather than x <= _x + _width.
		return x >= _x && x - _width <= _x && y >= _y && y - _height <= _y;
	}

	private void copyFrom(LeadRect copy) {
		_x = copy._x;
		_y = copy._y;
		_width = copy._width;
		_height = copy._height;
	}

	/*
	 * Creates a new instance of Rectangle class from left, top, right and
	 * bottom coordinates.
	 * @param left - The x coordinate of the upper-left corner of the rectangle.
	 * @param top - The y coordinate of the upper-left corner of the rectangle.
	 * @param right - The x coordinate of the lower-right corner of the
	 * rectangle.
	 * @param bottom - The y coordinate of the lower-right corner of the
	 * rectangle.
	 * @return The new Rectangle class.
	 */
	public static LeadRect fromLTRB(int left, int top, int right, int bottom) {
		int x;
		int y;
		int width;
		int height;

		// Corners may come in either order; the result always has a non-negative width and height.
		// For example, left=10, right=4 gives x=4, width=6.
		if (right >= left) {
			x = left;
			width = right - left;
		} else {
			x = right;
			width = left - right;
		}

		if (bottom >= top) {
			y = top;
			height = bottom - top;
		} else {
			y = bottom;
			height = top - bottom;
		}

		return new LeadRect(x, y, width, height);
	}

	public static LeadRect getEmpty() {
		return new LeadRect(0, 0, 0, 0);
	}

	/**
	 * Mutates and returns the same source instance rather than a copy; call clone() first to keep
	 * the original.
	 */
	public static LeadRect inflateRect(LeadRect source, int width, int height) {
		source.inflate(width, height);
		return source;
	}

	/**
	 * Changes a in place and returns it; b is left unchanged.
	 */
	public static LeadRect intersectRects(LeadRect a, LeadRect b) {
		a.intersect(b);
		return a;
	}

	/**
	 * Changes a in place and returns it; b is left unchanged.
	 */
	public static LeadRect unionRects(LeadRect a, LeadRect b) {
		a.union(b);
		return a;
	}

	public LeadRect clone() {
		return new LeadRect(_x, _y, _width, _height);
	}

	/*
	 * Determines if the specified point is contained within the rectangular
	 * region defined by this Rectangle .
	 * @param x - The x-coordinate of the point to test.
	 * @param y - The y-coordinate of the point to test.
	 * @return This method returns true if the point defined by x and y is
	 * contained within this Rectangle ; otherwise false .
	 */
	public boolean contains(int x, int y) {
		if (!this.isEmpty()) {
			return containsInternal(x, y);
		}
		return false;
	}

	/*
	 * Determines if the specified point is contained within the rectangular
	 * region defined by this Rectangle .
	 * @param pt - The LeadPoint to test.
	 * @return This method returns true if the point represented by the
	 * specified point is contained within this Rectangle structure; otherwise
	 * false
	 */
	public boolean containsPoint(LeadPoint pt) {
		return this.contains(pt.getX(), pt.getY());
	}

	/*
	 * Determines if the specified rectangle is contained within the rectangular
	 * region defined by this Rectangle .
	 * @param r - The LeadRectangle.
	 * @return This method returns true if the rectangular region represented by
	 * specified rectangle is contained within this Rectangle structure;
	 * otherwise false
	 */
	public boolean containsRect(LeadRect r) {
		// An empty rectangle never contains and is never contained, even at the same origin. Edges
		// compare inclusively.
		return (this.isEmpty() || r.isEmpty() ? false : (_x <= r._x && _y <= r._y && _x + _width >= r._x + r._width
				&& _y + _height >= r._y + r._height ? true : false));
	}

	/*
	 * Tests whether obj is a Rectangle object with the same location and size
	 * as this Rectangle object.
	 * @param obj - The Object to test.
	 * @return This method returns true if obj is a Rectangle object and has the
	 * same location and size as this Rectangle object; otherwise false.
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		// Exact class match, so no subclass can ever compare equal.
		if (obj != null && obj.getClass() == LeadRect.class) {
			LeadRect tmp = (LeadRect) obj;
			if (tmp.getX() == this.getX() && tmp.getY() == this.getY() && tmp.getWidth() == this.getWidth()
					&& tmp.getHeight() == this.getHeight()) {
				result = true;
			}
		}
		return result;
	}

	public int hashCode() {
		// XOR of the fields, so swapped values give the same hash; for example (1,2,3,4) and
		// (2,1,4,3) collide.
		return _x ^ _y ^ _width ^ _height;
	}

	/*
	 * Gets the y-coordinate that is the sum of the Y and Height property values
	 * of this LeadRectangle.
	 * @return This method returns The y-coordinate that is the sum of Y and
	 * Height.
	 */
	public int getBottom() {
		// Returns -1 for an empty rectangle instead of _y + _height, so a rectangle at (5,5) with
		// size 0x0 reports bottom -1, not 5.
		return isEmpty() ? -1 : _y + _height;
	}

	/*
	 * Gets the bottom-left coordinates of this LeadRectangle .
	 * @return This method returns the bottom-left coordinates of this
	 * LeadRectangle structure.
	 */
	public LeadPoint getBottomLeft() {
		return new LeadPoint(getLeft(), getBottom());
	}

	/*
	 * Gets the bottom-right coordinates of this LeadRectangle.
	 * @return This method returns the bottom-right coordinates of this
	 * LeadRectangle structure.
	 */
	public LeadPoint getBottomRight() {
		return new LeadPoint(getRight(), getBottom());
	}

	/*
	 * Gets or sets the height of this LeadRectangle.
	 * @return This method returns The height of this LeadRectangle structure.
	 */
	public int getHeight() {
		return _height;
	}

	/*
	 * Gets the x-coordinate of the left edge of this Leadrectangle structure.
	 * @return This method returns the x-coordinate of the left edge of this
	 * LeadRectangle structure.
	 */
	public int getLeft() {
		return _x;
	}

	/*
	 * Gets or sets the upper-left corner of this LeadRectangle.
	 * @return This method returns the upper-left corner of this LeadRectangle
	 * structure.
	 */
	public LeadPoint getLocation() {
		return new LeadPoint(_x, _y);
	}

	/*
	 * Gets the x-coordinate that is the sum of X and Width property values of
	 * this LeadRectangle .
	 * @return This method returns the x-coordinate that is the sum of X and
	 * Width.
	 */
	public int getRight() {
		// Returns -1 for an empty rectangle, in the same way as getBottom.
		return isEmpty() ? -1 : _x + _width;
	}

	/*
	 * Gets or sets the width and height of this LeadRectangle.
	 * @return This method returns the Size that represents the width and height
	 * of this LeadRectangle struct .
	 */
	public LeadSize getSize() {
		return isEmpty() ? LeadSize.getEmpty() : new LeadSize(_width, _height);
	}

	/*
	 * Gets the y-coordinate of the top edge of this LeadRectangle structure.
	 * @return This method returns the y-coordinate of the top edge of this
	 * LeadRectangle structure.
	 */
	public int getTop() {
		return _y;
	}

	/*
	 * Gets the upper-left coordinates of this LeadRectangle .
	 * @return This method returns the upper-left coordinates of this
	 * LeadRectangle structure.
	 */
	public LeadPoint getTopLeft() {
		return new LeadPoint(getLeft(), getTop());
	}

	/*
	 * Gets the upper-right coordinates of this LeadRectangle .
	 * @return This method returns the upper-right coordinates of this
	 * LeadRectangle structure.
	 */
	public LeadPoint getTopRight() {
		return new LeadPoint(getRight(), getTop());
	}

	/*
	 * Gets or sets the width of this Rectangle.
	 * @return This method returns the width of this Rectangle structure.
	 */
	public int getWidth() {
		return _width;
	}

	/*
	 * Gets the x-coordinate of the left edge of this LeadRectangle structure.
	 * This method is the same as Left property.
	 * @return This method returns the x-coordinate of the left edge of this
	 * LeadRectangle structure.
	 */
	public int getX() {
		return _x;
	}

	/*
	 * Gets the y-coordinate of the top edge of this LeadRectangle structure.
	 * This method is the same as Top property.
	 * @return This method returns the y-coordinate of the top edge of this
	 * LeadRectangle structure.
	 */
	public int getY() {
		return _y;
	}

	/*
	 * Increase the location and size of this LeadRectangle horizontally and
	 * vertically.
	 * @param width - The amount to increase or decrease the width.
	 * @param height - The amount to increase or decrease the height.
	 */
	public void inflate(int width, int height) {
		// Grows each side by the amount, so the total width changes by twice the amount. For
		// example, x=10, width=4 with inflate(3,0) gives x=7, width=10.
		_x -= width;
		_y -= height;

		_width += width;
		_width += width;
		_height += height;
		_height += height;

		// If either size goes negative, the whole rectangle, location included, resets to 0,0,0,0.
		if (_width < 0 || _height < 0) {
			copyFrom(getEmpty());
		}
	}

	/*
	 * Replaces this Rectangle with the intersection of itself and the specified
	 * Rectangle.
	 * @param rect - The rectangle to intersect.
	 */
	public void intersect(LeadRect rect) {
		// Runs first because getRight and getBottom return -1 for empty rectangles, which would
		// break the min/max below.
		if (!intersectsWith(rect)) {
			copyFrom(LeadRect.getEmpty());
			return;
		}

		int left = Math.max(getLeft(), rect.getLeft());
		int top = Math.max(getTop(), rect.getTop());
		// Uses the old right and bottom before _x and _y change, so the assignment order here
		// matters. Touching edges yield width or height 0.
		_width = Math.max(Math.min(getRight(), rect.getRight()) - left, 0);
		_height = Math.max(Math.min(getBottom(), rect.getBottom()) - top, 0);
		_x = left;
		_y = top;
	}

	/*
	 * Determines if this rectangle intersects with another rectangle.
	 * @param r - The other LeadRectangle.
	 * @return This method returns true if there is any intersection, otherwise
	 * false.
	 */
	public boolean intersectsWith(LeadRect r) {
		// Edges are inclusive, so rectangles that only share a border count as intersecting.
		return (this.isEmpty() || r.isEmpty() ? false : (r.getLeft() <= getRight() && r.getRight() >= getLeft()
				&& r.getTop() <= getBottom() && r.getBottom() >= getTop() ? true : false));
	}

	/*
	 * Gets a value indicating whether this LeadRectangle has a width and height
	 * of 0.
	 * @return This method returns true if the LeadRectangle has a width and
	 * height of 0; otherwise, returns false.
	 */
	public boolean isEmpty() {
		return _width == 0 && _height == 0;
	}

	/*
	 * Adjusts the location of this rectangle by the specified amount.
	 * @param x - The amount to offset the location horizontally.
	 * @param y - The amount to offset the location vertically.
	 */
	public void offset(int x, int y) {
		_x += x;
		_y += y;
	}

	/*
	 * Scales Location and Size with the specified factors.
	 * @param scaleX - The factor to multiply Location.X , Size.Width and Left
	 * properties with.
	 * @param scaleY - The factor to multiply Location.Y , Size.Height and Top
	 * properties with.
	 */
	public void scale(int scaleX, int scaleY) {
		// Empty rectangles are left as they are. A negative factor mirrors the rectangle and then
		// renormalizes it so width and height stay positive. For example, x=2, width=3 with
		// scaleX=-1 gives x=-5, width=3.
		if (!isEmpty()) {
			_x *= scaleX;
			_y *= scaleY;
			_width *= scaleX;
			_height *= scaleY;

			if (scaleX < 0) {
				_x += _width;
				_width *= -1;
			}

			if (scaleY < 0) {
				_y += _height;
				_height *= -1;
			}
		}
	}

	/*
	 * Gets or sets the height of this LeadRectangle.
	 * @param value - The new height of this LeadRectangle.
	 */
	public void setHeight(int value) {
		_height = value;
	}

	/*
	 * Gets or sets the upper-left corner of this LeadRectangle.
	 * @param value - The new upperleft corner of this LeadRectangle.
	 */
	public void setLocation(LeadPoint value) {
		_x = value.getX();
		_y = value.getY();
	}

	/*
	 * Gets or sets the width and height of this LeadRectangle.
	 * @param value - The LeadSize structure that represents the width and
	 * height of this LeadRectangle .
	 */
	public void setSize(LeadSize value) {
		// An empty size also resets the location to 0,0, not only the dimensions.
		if (value.isEmpty()) {
			copyFrom(getEmpty());
		} else {
			_width = value.getWidth();
			_height = value.getHeight();
		}
	}

	/*
	 * Gets or sets the width of this LeadRectangle.
	 * @param value - The new width of this LeadRectangle.
	 */
	public void setWidth(int value) {
		_width = value;
	}

	/*
	 * Sets the x-coordinate of the left edge of this LeadRectangle structure.
	 * @param value - The new x-coordinate of the left edge of this LeadRectangle
	 * structure.
	 */
	public void setX(int value) {
		_x = value;
	}

	/*
	 * Sets the y-coordinate of the top edge of this LeadRectangle structure.
	 * @param value - The new y-coordinate of the top edge of this LeadRectangle
	 * structure.
	 */
	public void setY(int value) {
		_y = value;
	}

	public String toString() {
		return String.format("Rectangle [X=%d, Y=%d, Width=%d, Height=%d]", getX(), getY(), getWidth(), getHeight());
	}

	/*
	 * Replaces this LeadRectangle with the union of itself and the specified
	 * LeadRectangle.
	 * @param rect - The LeadRectangle.
	 */
	public void union(LeadRect rect) {
		// An empty this simply takes rect's values, rect's location included.
		if (isEmpty()) {
			copyFrom(rect);
			return;
		}

		if (rect.isEmpty()) {
			return;
		}

		int left = Math.min(getLeft(), rect.getLeft());
		int top = Math.min(getTop(), rect.getTop());

		// A width or height of -1 on either side carries through to the result as -1 instead of
		// being computed.
		if (rect.getWidth() == -1 || getWidth() == -1) {
			_width = -1;
		} else {
			int right = Math.max(getRight(), rect.getRight());
			_width = Math.max(right - left, 0);
		}

		if (rect.getHeight() == -1 || getHeight() == -1) {
			_height = -1;
		} else {
			int bottom = Math.max(getBottom(), rect.getBottom());
			_height = Math.max(bottom - top, 0);
		}

		// Assigned last, because getRight and getBottom above read the old _x and _y.
		_x = left;
		_y = top;
	}
}
