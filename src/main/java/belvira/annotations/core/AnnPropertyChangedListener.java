/*
 * Single-method callback. A listener tells the two phases apart by the event's status and can
 * cancel only in the first.
 */
package belvira.annotations.core;

/** Receives the BEFORE and AFTER notifications of an object property change. */
public interface AnnPropertyChangedListener
{
	void propertyChanged(AnnPropertyChangedEvent e);
}
