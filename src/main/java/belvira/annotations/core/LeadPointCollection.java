/*
 * Names an ArrayList of LeadPointD so objects can expose their points with all the list
 * operations.
 */
package belvira.annotations.core;

import java.util.ArrayList;

import belvira.LeadPointD;

/** The points of an annotation object, in container coordinates. */
public class LeadPointCollection extends ArrayList<LeadPointD>
{
	private static final long serialVersionUID = 1L;
}
