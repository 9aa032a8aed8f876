/*
 * Holds one color string, black when none is given, that can be read and replaced; clone builds a
 * new brush with the same string.
 */
package belvira.annotations.core;

/**
 * A brush of one color, kept as a color string such as "red" or "#FFADD8E6" (parsed by
 * Utils.fromColorString when drawn).
 */
public class AnnSolidColorBrush extends AnnBrush
{
	private String color;

	public AnnSolidColorBrush()
	{
		this("black");
	}

	public AnnSolidColorBrush(String color)
	{
		this.color = color;
	}

	@Override
	public AnnSolidColorBrush clone()
	{
		return new AnnSolidColorBrush(color);
	}

	public String getColor()
	{
		return color;
	}

	public void setColor(String value)
	{
		color = value;
	}
}
