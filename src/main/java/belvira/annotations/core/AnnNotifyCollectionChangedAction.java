/*
 * A replacement is reported as a REMOVE followed by an ADD.
 */
package belvira.annotations.core;

/** The change an observable collection reports. */
public enum AnnNotifyCollectionChangedAction
{
	ADD,
	REMOVE
}
