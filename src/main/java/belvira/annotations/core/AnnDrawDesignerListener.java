/*
 * Single callback that receives each draw designer event and may cancel it.
 */
package belvira.annotations.core;

/** Receives the progress of a draw designer. */
public interface AnnDrawDesignerListener
{
	void onDrawDesigner(AnnDrawDesignerEvent e);
}
