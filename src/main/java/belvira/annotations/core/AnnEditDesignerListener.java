/*
 * Single callback that receives each edit designer event and may cancel it.
 */
package belvira.annotations.core;

/** Receives the progress of an edit designer. */
public interface AnnEditDesignerListener
{
	void onEditDesigner(AnnEditDesignerEvent e);
}
