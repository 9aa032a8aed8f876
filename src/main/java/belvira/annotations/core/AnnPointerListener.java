/*
 * Callback contract for pointer input (down, move, up and double tap), each call receiving the
 * event with its container location.
 */
package belvira.annotations.core;

/** Receives the pointer (touch) events of an automation control, in container coordinates. */
public interface AnnPointerListener
{
	void onPointerDown(AnnPointerEvent e);

	void onPointerMove(AnnPointerEvent e);

	void onPointerUp(AnnPointerEvent e);

	void onPointerDoubleTap(AnnPointerEvent e);
}
