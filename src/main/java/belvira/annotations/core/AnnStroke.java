/*
 * Bundles every setting used to draw a line into one mutable object with plain getters and
 * setters. By default it has flat caps, a miter join with limit 10, no dash offset and no dash
 * array. The constructors set only the brush and the thickness. clone gives a copy whose brush,
 * thickness and dashes can be changed without touching the original.
 */
package belvira.annotations.core;

import belvira.LeadLengthD;

/**
 * How a line is drawn: the brush, the thickness (in container units), the caps, the join and the
 * dash pattern. A stroke without dashes (null or empty dash array) is solid.
 */
public class AnnStroke
{
	/**
	 * Typed as AnnBrush, so setStroke takes any brush, while the constructor accepts only a solid
	 * color one.
	 */
	private AnnBrush stroke;
	private LeadLengthD strokeThickness;
	private AnnStrokeLineCap strokeDashCap = AnnStrokeLineCap.FLAT;
	private AnnStrokeLineCap strokeStartLineCap = AnnStrokeLineCap.FLAT;
	private AnnStrokeLineCap strokeEndLineCap = AnnStrokeLineCap.FLAT;
	private AnnStrokeLineJoin strokeLineJoin = AnnStrokeLineJoin.MITER;
	private double strokeMiterLimit = 10;
	private double strokeDashOffset = 0;
	private double[] strokeDashArray = null;

	/** A black stroke one unit thick. */
	public AnnStroke()
	{
		this(new AnnSolidColorBrush("black"), new LeadLengthD(1));
	}

	public AnnStroke(AnnSolidColorBrush stroke, LeadLengthD strokeThickness)
	{
		this.stroke = stroke;
		this.strokeThickness = strokeThickness;
	}

	/** A deep copy: brush, thickness and dash array are copied too. */
	@Override
	public AnnStroke clone()
	{
		// The brush is passed as null and set on the next line. The constructor takes only a solid
		// color brush, while the field may hold any AnnBrush, which is copied through its own
		// clone.
		AnnStroke result = new AnnStroke(null, strokeThickness != null ? strokeThickness.clone() : null);
		result.stroke = stroke != null ? stroke.clone() : null;
		result.strokeDashCap = strokeDashCap;
		result.strokeStartLineCap = strokeStartLineCap;
		result.strokeEndLineCap = strokeEndLineCap;
		result.strokeLineJoin = strokeLineJoin;
		result.strokeMiterLimit = strokeMiterLimit;
		result.strokeDashOffset = strokeDashOffset;
		// getStrokeDashArray hands out the array itself, so a shared array would let a change on
		// one stroke show on the other.
		result.strokeDashArray = strokeDashArray != null ? strokeDashArray.clone() : null;
		return result;
	}

	public AnnBrush getStroke()
	{
		return stroke;
	}

	public void setStroke(AnnBrush value)
	{
		stroke = value;
	}

	public LeadLengthD getStrokeThickness()
	{
		return strokeThickness;
	}

	public void setStrokeThickness(LeadLengthD value)
	{
		strokeThickness = value;
	}

	public AnnStrokeLineCap getStrokeDashCap()
	{
		return strokeDashCap;
	}

	public void setStrokeDashCap(AnnStrokeLineCap value)
	{
		strokeDashCap = value;
	}

	public AnnStrokeLineCap getStrokeStartLineCap()
	{
		return strokeStartLineCap;
	}

	public void setStrokeStartLineCap(AnnStrokeLineCap value)
	{
		strokeStartLineCap = value;
	}

	public AnnStrokeLineCap getStrokeEndLineCap()
	{
		return strokeEndLineCap;
	}

	public void setStrokeEndLineCap(AnnStrokeLineCap value)
	{
		strokeEndLineCap = value;
	}

	public AnnStrokeLineJoin getStrokeLineJoin()
	{
		return strokeLineJoin;
	}

	public void setStrokeLineJoin(AnnStrokeLineJoin value)
	{
		strokeLineJoin = value;
	}

	public double getStrokeMiterLimit()
	{
		return strokeMiterLimit;
	}

	public void setStrokeMiterLimit(double value)
	{
		strokeMiterLimit = value;
	}

	public double getStrokeDashOffset()
	{
		return strokeDashOffset;
	}

	public void setStrokeDashOffset(double value)
	{
		strokeDashOffset = value;
	}

	public double[] getStrokeDashArray()
	{
		return strokeDashArray;
	}

	public void setStrokeDashArray(double[] value)
	{
		// The array is stored as given, not copied, so later changes the caller makes to it change
		// this stroke too.
		strokeDashArray = value;
	}
}
