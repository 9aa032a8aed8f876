/*
 * Holds everything needed to draw one label: text, colors, font, position and flags. The setters
 * store the given references as they are, while clone copies each non-null point, brush and font,
 * so the copy can be edited on its own.
 */
package belvira.annotations.core;

import belvira.LeadPointD;

/**
 * A text label drawn at an original position (container coordinates) plus an offset (device
 * pixels). A label whose original position is empty is not drawn. A restricted label is kept
 * inside the rendering clip rectangle.
 */
public class AnnLabel
{
	private boolean visible = true;
	private boolean restricted = false;
	private String text = "";
	/**
	 * Both points start empty, so a new label is not drawn until its position is set.
	 */
	private LeadPointD originalPosition = LeadPointD.getEmpty();
	private LeadPointD offset = LeadPointD.getEmpty();
	private AnnBrush background = null;
	/**
	 * By default the text is black on no background, in a 12-point SERIF font.
	 */
	private AnnBrush foreground = new AnnSolidColorBrush("black");
	private AnnFont font = new AnnFont("SERIF", 12.0);

	/** A deep copy. */
	@Override
	public AnnLabel clone()
	{
		AnnLabel result = new AnnLabel();
		result.visible = visible;
		result.restricted = restricted;
		result.text = text;
		// Each reference is null-checked, so a label whose brushes or font were set to null still
		// clones.
		result.originalPosition = originalPosition != null ? originalPosition.clone() : null;
		result.offset = offset != null ? offset.clone() : null;
		result.background = background != null ? background.clone() : null;
		result.foreground = foreground != null ? foreground.clone() : null;
		result.font = font != null ? font.clone() : null;
		return result;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean value)
	{
		visible = value;
	}

	public boolean isRestricted()
	{
		return restricted;
	}

	public void setRestricted(boolean value)
	{
		restricted = value;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}

	public LeadPointD getOriginalPosition()
	{
		return originalPosition;
	}

	public void setOriginalPosition(LeadPointD value)
	{
		// The point is stored without copying, so later changes to the passed point move the
		// label.
		originalPosition = value;
	}

	public LeadPointD getOffset()
	{
		return offset;
	}

	public void setOffset(LeadPointD value)
	{
		offset = value;
	}

	public AnnBrush getBackground()
	{
		return background;
	}

	public void setBackground(AnnBrush value)
	{
		background = value;
	}

	public AnnBrush getForeground()
	{
		return foreground;
	}

	public void setForeground(AnnBrush value)
	{
		foreground = value;
	}

	public AnnFont getFont()
	{
		return font;
	}

	public void setFont(AnnFont value)
	{
		font = value;
	}
}
