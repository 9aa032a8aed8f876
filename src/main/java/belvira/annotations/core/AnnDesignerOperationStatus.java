/*
 * The phases that a designer event reports, from START through WORKING to END or CANCELED.
 */
package belvira.annotations.core;

/** The phase of a designer operation. */
public enum AnnDesignerOperationStatus
{
	START,
	WORKING,
	END,
	CANCELED
}
