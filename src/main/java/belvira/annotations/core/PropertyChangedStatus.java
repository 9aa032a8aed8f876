/*
 * Marks which of the two sends of one property change event is under way.
 */
package belvira.annotations.core;

/** The phase of a two-phase property change: BEFORE may be canceled, AFTER reports the new value. */
public enum PropertyChangedStatus
{
	BEFORE,
	AFTER
}
