/*
 * Keeps six doubles and composes operations by right-multiplying through append, so each new scale
 * or rotation applies to points after everything already in the matrix. translate adds to the
 * offset directly, which equals appending a pure translation. invert, transformPoints and
 * transformRect all read the same six fields, so a matrix built step by step maps points in the
 * order the steps were called.
 */
package belvira;

/**
 * 2-D affine matrix | M11 M12 0 | M21 M22 0 | OffsetX OffsetY 1 | applied to row vectors: x' = x *
 * M11 + y * M21 + OffsetX, y' = x * M12 + y * M22 + OffsetY. scale, translate and rotateAt append
 * the new operation, so it takes effect after the ones already in the matrix.
 */
public final class LeadMatrix {
	private double _m11;
	private double _m12;
	private double _m21;
	private double _m22;
	private double _offsetX;
	private double _offsetY;

	/*
	 * Creates an identity matrix.
	 */
	public LeadMatrix() {
		this(1, 0, 0, 1, 0, 0);
	}

	public LeadMatrix(double m11, double m12, double m21, double m22, double offsetX, double offsetY) {
		_m11 = m11;
		_m12 = m12;
		_m21 = m21;
		_m22 = m22;
		_offsetX = offsetX;
		_offsetY = offsetY;
	}

	/*
	 * A new identity matrix each call, so callers may change it.
	 */
	public static LeadMatrix getIdentity() {
		return new LeadMatrix();
	}

	public LeadMatrix clone() {
		return new LeadMatrix(_m11, _m12, _m21, _m22, _offsetX, _offsetY);
	}

	public double getM11() {
		return _m11;
	}

	public double getM12() {
		return _m12;
	}

	public double getM21() {
		return _m21;
	}

	public double getM22() {
		return _m22;
	}

	public double getOffsetX() {
		return _offsetX;
	}

	public double getOffsetY() {
		return _offsetY;
	}

	/*
	 * this = this * m
	 */
	private void append(double m11, double m12, double m21, double m22, double offsetX, double offsetY) {
		// Row-vector product: the old offset row is multiplied by the new 2x2 part and then gets
		// the new offset added. Every result goes to a local first because each one needs the old
		// values.
		double r11 = _m11 * m11 + _m12 * m21;
		double r12 = _m11 * m12 + _m12 * m22;
		double r21 = _m21 * m11 + _m22 * m21;
		double r22 = _m21 * m12 + _m22 * m22;
		double rx = _offsetX * m11 + _offsetY * m21 + offsetX;
		double ry = _offsetX * m12 + _offsetY * m22 + offsetY;
		_m11 = r11;
		_m12 = r12;
		_m21 = r21;
		_m22 = r22;
		_offsetX = rx;
		_offsetY = ry;
	}

	/*
	 * Replaces this matrix with its inverse. A singular matrix (determinant 0) cannot be inverted
	 * and throws.
	 */
	public void invert() {
		// Only the 2x2 part decides invertibility; the offset never makes a matrix singular. The
		// test is exact, so a nearly singular matrix still inverts, giving very large values.
		double det = _m11 * _m22 - _m12 * _m21;
		if (det == 0) {
			throw new IllegalStateException("The matrix is not invertible");
		}
		double r11 = _m22 / det;
		double r12 = -_m12 / det;
		double r21 = -_m21 / det;
		double r22 = _m11 / det;
		// The inverse offset is minus the offset times the inverse 2x2 part: for a pure
		// translation by (5, 3), det is 1 and the new offset is (-5, -3).
		double rx = (_m21 * _offsetY - _m22 * _offsetX) / det;
		double ry = (_m12 * _offsetX - _m11 * _offsetY) / det;
		_m11 = r11;
		_m12 = r12;
		_m21 = r21;
		_m22 = r22;
		_offsetX = rx;
		_offsetY = ry;
	}

	/*
	 * Appends a rotation by angle degrees (clockwise in y-down device space) about the point
	 * (centerX, centerY).
	 */
	public void rotateAt(double angle, double centerX, double centerY) {
		// Reducing by 360 first keeps the angle small; 450 degrees becomes 90.
		double radians = Math.toRadians(angle % 360.0);
		double sin = Math.sin(radians);
		double cos = Math.cos(radians);
		// Offset that keeps the centre fixed: rotating by 90 about (10, 0) gives cos about 0, sin
		// 1, dx 10, dy -10, and (10, 0) maps to (10*0 + 0*-1 + 10, 10*1 + 0*0 - 10) = (10, 0).
		double dx = centerX * (1.0 - cos) + centerY * sin;
		double dy = centerY * (1.0 - cos) - centerX * sin;
		append(cos, sin, -sin, cos, dx, dy);
	}

	/*
	 * Appends a scale; the offset is scaled too.
	 */
	public void scale(double scaleX, double scaleY) {
		// Because it is appended, a translate by (5, 0) followed by scale(2, 2) leaves an offset
		// of (10, 0).
		append(scaleX, 0, 0, scaleY, 0, 0);
	}

	/*
	 * Transforms each point of the array in place.
	 */
	public void transformPoints(LeadPointD[] points) {
		for (LeadPointD point : points) {
			double x = point.getX();
			double y = point.getY();
			// Both coordinates are computed from the saved x and y, so setting X first does not
			// change the Y result.
			point.setX(x * _m11 + y * _m21 + _offsetX);
			point.setY(x * _m12 + y * _m22 + _offsetY);
		}
	}

	/*
	 * Returns the axis-aligned bounds of the transformed corners of rect; rect is unchanged.
	 */
	public LeadRectD transformRect(LeadRectD rect) {
		// All four corners are needed because a rotation can move any of them to an extreme.
		LeadPointD[] corners = { new LeadPointD(rect.getLeft(), rect.getTop()), new LeadPointD(rect.getRight(), rect.getTop()),
				new LeadPointD(rect.getRight(), rect.getBottom()), new LeadPointD(rect.getLeft(), rect.getBottom()) };
		transformPoints(corners);
		double left = corners[0].getX();
		double top = corners[0].getY();
		double right = left;
		double bottom = top;
		// Starting from the first corner rather than infinities keeps the bounds exact; a
		// 90-degree rotation of a 4 by 2 rectangle gives 2 by 4 bounds.
		for (LeadPointD corner : corners) {
			left = Math.min(left, corner.getX());
			top = Math.min(top, corner.getY());
			right = Math.max(right, corner.getX());
			bottom = Math.max(bottom, corner.getY());
		}
		return LeadRectD.fromLTRB(left, top, right, bottom);
	}

	/*
	 * Appends a translation; only the offset changes.
	 */
	public void translate(double offsetX, double offsetY) {
		// Adding to the offset is exactly append(1, 0, 0, 1, x, y), so the 2x2 part is untouched.
		_offsetX += offsetX;
		_offsetY += offsetY;
	}

	public String toString() {
		return String.format("Matrix [M11=%1$s, M12=%2$s, M21=%3$s, M22=%4$s, OffsetX=%5$s, OffsetY=%6$s]", _m11, _m12, _m21, _m22, _offsetX, _offsetY);
	}
}
