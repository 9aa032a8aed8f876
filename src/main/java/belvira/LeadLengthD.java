/*
 * Holds one double that can be read, replaced or copied; clone gives an independent holder with
 * the same value.
 */
package belvira;

/**
 * Mutable double length (a boxed value, so a length can be shared and changed in place).
 */
public final class LeadLengthD {
	private double _value;

	public LeadLengthD(double value) {
		_value = value;
	}

	public LeadLengthD clone() {
		return new LeadLengthD(_value);
	}

	public double getValue() {
		return _value;
	}

	public void setValue(double value) {
		_value = value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
