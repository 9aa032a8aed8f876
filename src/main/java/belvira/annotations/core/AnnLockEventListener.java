/*
 * One-method callback; its answers are written back into the passed event.
 */
package belvira.annotations.core;

/** Asked for the password before objects are locked; may cancel. */
public interface AnnLockEventListener
{
	void lock(AnnLockObjectEvent e);
}
