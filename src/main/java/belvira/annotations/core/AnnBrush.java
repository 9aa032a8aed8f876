/*
 * Abstract brush; every subclass must return its own typed clone.
 */
package belvira.annotations.core;

/** Base of the brushes that fill shapes and color strokes and text. */
public abstract class AnnBrush
{
	@Override
	public abstract AnnBrush clone();
}
