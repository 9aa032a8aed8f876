package belvira.annotations.core;

/** Holds the left, top, right and bottom thickness values of a frame around a rectangle. */
public class AnnThickness
{
	//#region Fields

	private double bottom;
	private double left;
	private double right;
	private double top;

	//#endregion

	//#region Constructors
	
	public AnnThickness(double dLeft, double dTop, double dRight, double dBottom)
	{
		// The argument order is left, top, right, bottom, and clone must pass them in that order.
		bottom = dBottom;
		left = dLeft;
		top = dTop;
		right = dRight;
	}
	
	//#endregion

	//#region Methods

    @Override
    public AnnThickness clone()
	{
		// An independent copy; the text object relies on this to keep clones from sharing padding.
		return new AnnThickness(left, top, right, bottom);
	}

	//#endregion

	//#region Properties

	public double getBottom()
	{
		return bottom;
	}

	public double getLeft()
	{
		return left;
	}

	public double getRight()
	{
		return right;
	}

	public double getTop()
	{
		return top;
	}
	
	public void setBottom(double value)
	{
		bottom = value;
	}

	public void setLeft(double value)
	{
		left = value;
	}

	public void setRight(double value)
	{
		right = value;
	}

	public void setTop(double value)
	{
		top = value;
	}

	//#endregion
}
