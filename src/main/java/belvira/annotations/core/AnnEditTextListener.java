/*
 * Single callback that receives each request to edit a text object's text.
 */
package belvira.annotations.core;

/** Receives the request to edit the text of a text object on the canvas. */
public interface AnnEditTextListener
{
	void onEditText(AnnEditTextEvent e);
}
