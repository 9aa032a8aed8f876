package belvira;

/**
 * Represents an ordered pair of float values that defines a size.
 */
public final class LeadSizeF {

	private float _cx;
	private float _cy;

	/**
	 * Initializes a new instance of LeadSizeF class using coordinates
	 *
	 * @param width The width component of the new SizeF.
	 * @param height The height component of the new SizeF.
	 */
	public LeadSizeF(float width, float height) {
		_cx = width;
		_cy = height;
	}

	static public LeadSizeF getEmpty() {
		return new LeadSizeF(0.0f, 0.0f);
	}

	/**
	 * Returns a new instance, so changes to the clone do not affect this size.
	 */
	public LeadSizeF clone() {
		return new LeadSizeF(_cx, _cy);
	}

	/**
	 * Tests whether obj is a LeadSizeF with the same value as this SizeF.
	 *
	 * @param obj The Object to test.
	 * @return This method returns true if obj is a LeadSizeF that has the same width and height as this SizeF; otherwise, false.
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		// Exact class match. Comparing with == on floats treats NaN as never equal; hashCode is
		// not overridden.
		if (obj != null && obj.getClass() == LeadSizeF.class) {
			LeadSizeF tmp = (LeadSizeF) obj;
			if (tmp.getWidth() == this.getWidth() && tmp.getHeight() == this.getHeight()) {
				result = true;
			}
		}
		return result;
	}
	/**
	 * Returns the Height of this LeadSizeF.
	 * @return float value representing the height of this LeadSizeF.
	 */
	public float getHeight() {
		return _cy;
	}

	/**
	 * Returns true if this LeadSizeF has 0 width and 0 height; otherwise returns false.
	 * @return boolean value representing if this LeadSizeF has 0 width and 0 height.
	 */
	public boolean getIsEmpty() {
		// Both components must be zero; -0.0f also counts as empty.
		return _cx == 0.0f && _cy == 0.0f;
	}

	/**
	 * Returns the Width of this LeadSizeF.
	 * @return float value representing the width of this LeadSizeF.
	 */
	public float getWidth() {
		return _cx;
	}

	/**
	 * Sets the Height of this LeadSizeF.
	 * @param value - float value representing the height of this LeadSizeF.
	 */
	public void setHeight(float value) {
		_cy = value;
	}

	/**
	 * Sets the Width of this LeadSizeF.
	 * @param value - float value representing the width of this LeadSizeF.
	 */
	public void setWidth(float value) {
		_cx = value;
	}
	@Override
	public String toString() {
		return String.format("Size [Width=%1$s, Height=%2$s]", getWidth(), getHeight());
	}
}
