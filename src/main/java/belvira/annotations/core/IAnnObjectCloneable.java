/*
 * Single-method contract that returns a copy typed as AnnObject.
 */
package belvira.annotations.core;

/** An annotation object that can be copied with clone(). */
public interface IAnnObjectCloneable
{
	AnnObject clone();
}
