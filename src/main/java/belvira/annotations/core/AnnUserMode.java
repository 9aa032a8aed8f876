/*
 * Plain two-value mode switch with no int values attached.
 */
package belvira.annotations.core;

/** Whether a container is being designed (objects drawn and edited) or run (objects clicked through). */
public enum AnnUserMode
{
	DESIGN,
	RUN
}
