package belvira;

/**
 * Mutable double width and height pair. It overrides equals but not hashCode, so equal instances
 * can hash differently in a hash set or as map keys.
 */
public final class LeadSizeD {
	private double _cx;
	private double _cy;

	/*
	 * Initializes a new instance of LeadSizeD class given the width and height.
	 * @param width - The width component of the new SizeD.
	 * @param height - The height component of the new SizeD.
	 */
	public LeadSizeD(double width, double height) {
		_cx = width;
		_cy = height;
	}

	/*
	 * Gets an empty LeadSizeD
	 */
	public static LeadSizeD getEmpty() {
		// The float literals widen exactly to 0.0 as doubles.
		return new LeadSizeD(0.0f, 0.0f);
	}

	public LeadSizeD clone() {
		return new LeadSizeD(_cx, _cy);
	}

	/*
	 * Tests the specified object is a LeadSizeD with the same value as this
	 * LeadSizeD .
	 * @param obj - The Object to test.
	 * @return This method returns true if obj is a LeadSizeD that has the same
	 * width and height as this LeadSizeD ; otherwise, false .
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj != null && obj.getClass() == LeadSizeD.class) {
			LeadSizeD tmp = (LeadSizeD) obj;
			// Exact double comparison: NaN is never equal to itself, while 0.0 and -0.0 compare as
			// equal.
			if (tmp.getWidth() == this.getWidth() && tmp.getHeight() == this.getHeight()) {
				result = true;
			}
		}
		return result;
	}

	/*
	 * Gets or sets the vertical component of this SizeD.
	 */
	public double getHeight() {
		return _cy;
	}

	/*
	 * Gets or sets the horizontal component of this SizeD.
	 */
	public double getWidth() {
		return _cx;
	}

	/*
	 * Tests whether this SizeD has width and height of 0.
	 * @return This method returns true when this SizeD has both a width and
	 * height of 0; otherwise, false .
	 */
	public boolean isEmpty() {
		// Comparison with == means -0.0 also counts as empty.
		return _cx == 0.0f && _cy == 0.0f;
	}

	/*
	 * Gets or sets the vertical component of this SizeD.
	 * @param value - The new height for this LeadSizeD object.
	 */
	public void setHeight(double value) {
		_cy = value;
	}

	/*
	 * Gets or sets the horizontal component of this SizeD.
	 * @param value - The new width for this LeadSizeD object.
	 */
	public void setWidth(double value) {
		_cx = value;
	}

	public String toString() {
		return String.format("Size [Width=%1$s, Height=%2$s]", getWidth(), getHeight());
	}
}
