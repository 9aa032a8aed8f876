/*
 * Holds a single flag read while objects are written to XML: whether lock passwords go into the
 * output.
 */
package belvira.annotations.core;

/** Options for AnnObject.serialize. */
public class AnnSerializeOptions
{
	private boolean saveLockPassword = true;

	/** Whether the lock password of a locked object is written; true by default. */
	public boolean getSaveLockPassword()
	{
		return saveLockPassword;
	}

	public void setSaveLockPassword(boolean value)
	{
		saveLockPassword = value;
	}
}
