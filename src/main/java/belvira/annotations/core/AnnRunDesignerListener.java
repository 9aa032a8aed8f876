/*
 * Callback interface that receives each AnnRunDesignerEvent as the run proceeds.
 */
package belvira.annotations.core;

/** Receives the progress of a run designer. */
public interface AnnRunDesignerListener
{
	void onRunDesigner(AnnRunDesignerEvent e);
}
