/*
 * Stores two ints that only the constructors set; the class has no setters, so clone is the way to
 * get an independent copy.
 */
package belvira;

import java.io.Serializable;

/**
 * Mutable integer x and y pair (pixel coordinates), the point counterpart of {@link LeadSize}.
 */
public final class LeadPoint implements Serializable {

	/**
	 * Fixed id so serialized points stay readable while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private int _x;
	private int _y;

	/*
	 * Initializes a new instance of LeadPoint at (0, 0).
	 */
	public LeadPoint() {
		this(0, 0);
	}

	/*
	 * Initializes a new instance of LeadPoint class using coordinates
	 * @param x - The horizontal position of the point.
	 * @param y - The vertical position of the point.
	 */
	public LeadPoint(int x, int y) {
		_x = x;
		_y = y;
	}

	public LeadPoint clone() {
		return new LeadPoint(_x, _y);
	}

	/*
	 * Gets the x-coordinate of this LeadPoint.
	 */
	public int getX() {
		return _x;
	}

	/*
	 * Gets the y-coordinate of this LeadPoint.
	 */
	public int getY() {
		return _y;
	}

	public String toString() {
		// Same text layout as LeadPointD.toString, so int and double points print alike.
		return String.format("Point [X=%1$s, Y=%2$s]", getX(), getY());
	}
}
