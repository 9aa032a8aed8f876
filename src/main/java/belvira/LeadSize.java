package belvira;

import java.io.Serializable;

/**
 * Mutable integer width and height pair. Empty means both are 0.
 */
public final class LeadSize implements Serializable {

	private static final long serialVersionUID = 1L;

	private int _cx;
	private int _cy;

	/*
	 * Initializes a new instance of LeadSize class using coordinates
	 * @param width - The width component of the new Size.
	 * @param height - The height component of the new Size.
	 */
	public LeadSize(int width, int height) {
		_cx = width;
		_cy = height;
	}

	/*
	 * Gets an empty LeadSize
	 */
	public static LeadSize getEmpty() {
		return new LeadSize(0, 0);
	}

	public LeadSize clone() {
		return new LeadSize(_cx, _cy);
	}

	/*
	 * Tests to see whether the specified object is a LeadSize with the same
	 * value as this LeadSize.
	 * @param obj - The Object to test.
	 * @return This method retruns true if obj is aLeadSize that has the same
	 * width and height as this LeadSize ; otherwise, false .
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		// Exact class match; equality compares both components.
		if (obj != null && obj.getClass() == LeadSize.class) {
			LeadSize tmp = (LeadSize) obj;
			if (tmp.getWidth() == this.getWidth() && tmp.getHeight() == this.getHeight()) {
				result = true;
			}
		}
		return result;
	}

	/*
	 * Gets or sets the vertical component of this Size.
	 */
	public int getHeight() {
		return _cy;
	}

	/*
	 * Gets or sets the horizontal component of this Size.
	 */
	public int getWidth() {
		return _cx;
	}

	public int hashCode() {
		// XOR of the two fields, so (3,5) and (5,3) hash the same. Equal sizes always hash
		// equally.
		return _cx ^ _cy;
	}

	/*
	 * Tests whether this Size has width and height of 0.
	 * @return This method returns true when this Size has both a width and
	 * height of 0; otherwise, false .
	 */
	public boolean isEmpty() {
		// Only 0x0 counts as empty; a size such as 0x7 is not empty.
		return _cx == 0 && _cy == 0;
	}

	/*
	 * Gets or sets the vertical component of this Size.
	 * @param value - The new height for this LeadSize object.
	 */
	public void setHeight(int value) {
		_cy = value;
	}

	/*
	 * Gets or sets the horizontal component of this Size.
	 * @param value - The new width for this LeadSize object.
	 */
	public void setWidth(int value) {
		_cx = value;
	}

	public String toString() {
		return String.format("Size [Width=%1$s, Height=%2$s]", getWidth(), getHeight());
	}
}
