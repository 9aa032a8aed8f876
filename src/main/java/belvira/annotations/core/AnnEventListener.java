/*
 * Callback with one method, called with the event that was raised.
 */
package belvira.annotations.core;

import belvira.LeadEvent;

/** Receives an event that carries nothing but its source. */
public interface AnnEventListener
{
	void onAnnEvent(LeadEvent e);
}
