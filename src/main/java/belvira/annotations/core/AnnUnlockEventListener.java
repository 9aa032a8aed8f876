/*
 * Callback interface that receives an AnnLockObjectEvent for each unlock request.
 */
package belvira.annotations.core;

/** Asked for the password before an object is unlocked; may cancel. */
public interface AnnUnlockEventListener
{
	void unlock(AnnLockObjectEvent e);
}
