/*
 * Carries the object being locked or unlocked, and takes the listener's answer in two mutable
 * fields.
 */
package belvira.annotations.core;

import belvira.LeadEvent;

/**
 * Asks a listener for the password to lock or unlock an object. The listener sets the password,
 * or cancels.
 */
public class AnnLockObjectEvent extends LeadEvent
{
	private static final long serialVersionUID = 1L;

	private final AnnObject object;
	private String password;
	private boolean cancel;

	public AnnLockObjectEvent(Object source, AnnObject object)
	{
		super(source);
		this.object = object;
		// Starts with an empty password and no cancel, and these values stay in place if no
		// listener changes them.
		this.password = "";
		this.cancel = false;
	}

	public AnnObject getObject()
	{
		return object;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String value)
	{
		password = value;
	}

	public boolean getCancel()
	{
		return cancel;
	}

	public void setCancel(boolean value)
	{
		cancel = value;
	}
}
