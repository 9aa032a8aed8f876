/*
 * Holds the settings that text is drawn with, plus a cached measured height. Changing the family
 * or size sets the dirty flag; the code that measures text stores the result with setFontHeight
 * and clears the flag with setDirty(false).
 */
package belvira.annotations.core;

/**
 * A font: family, size in points, style, weight, stretch and decorations (AnnTextDecorations bits).
 * The font height is the measured height of text in this font; the font is dirty while that
 * height still has to be (re)measured, which is the case for a new font and after a size change.
 */
public class AnnFont
{
	private String fontFamilyName;
	private double fontSize;
	private AnnFontStyle fontStyle = AnnFontStyle.NORMAL;
	private AnnFontWeight fontWeight = AnnFontWeight.NORMAL;
	private AnnFontStretch fontStretch = AnnFontStretch.NORMAL;
	/**
	 * Bit mask of AnnTextDecorations values; 0 means no decoration.
	 */
	private int textDecoration = 0;
	private double fontHeight = 0;
	/**
	 * True from construction, so a new font is measured before its height is relied on.
	 */
	private boolean dirty = true;

	public AnnFont(String fontFamilyName, double fontSize)
	{
		this.fontFamilyName = fontFamilyName;
		this.fontSize = fontSize;
	}

	@Override
	public AnnFont clone()
	{
		// The cached height and the dirty flag are copied too, so a clone of a font that was
		// already measured is not measured again.
		AnnFont result = new AnnFont(fontFamilyName, fontSize);
		result.fontStyle = fontStyle;
		result.fontWeight = fontWeight;
		result.fontStretch = fontStretch;
		result.textDecoration = textDecoration;
		result.fontHeight = fontHeight;
		result.dirty = dirty;
		return result;
	}

	public String getFontFamilyName()
	{
		return fontFamilyName;
	}

	public void setFontFamilyName(String value)
	{
		fontFamilyName = value;
		// A new family can change the text height, so the cached height is marked stale.
		dirty = true;
	}

	public double getFontSize()
	{
		return fontSize;
	}

	public void setFontSize(double value)
	{
		fontSize = value;
		dirty = true;
	}

	public AnnFontStyle getFontStyle()
	{
		return fontStyle;
	}

	public void setFontStyle(AnnFontStyle value)
	{
		fontStyle = value;
	}

	public AnnFontWeight getFontWeight()
	{
		return fontWeight;
	}

	public void setFontWeight(AnnFontWeight value)
	{
		fontWeight = value;
	}

	public AnnFontStretch getFontStretch()
	{
		return fontStretch;
	}

	public void setFontStretch(AnnFontStretch value)
	{
		fontStretch = value;
	}

	public int getTextDecoration()
	{
		return textDecoration;
	}

	public void setTextDecoration(int value)
	{
		textDecoration = value;
	}

	public double getFontHeight()
	{
		return fontHeight;
	}

	public void setFontHeight(int value)
	{
		fontHeight = value;
	}

	public boolean isDirty()
	{
		return dirty;
	}

	public void setDirty(boolean value)
	{
		dirty = value;
	}
}
