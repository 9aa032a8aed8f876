/*
 * Thin EventObject subclass that other events extend; getEmpty builds a plain instance for a given
 * source.
 */
package belvira;

import java.util.EventObject;

/**
 * Base of every event of the library: an event with a source and no other data.
 */
public class LeadEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public LeadEvent(Object source) {
		super(source);
	}

	/**
	 * Gets an event that carries nothing but its source.
	 * @param source The object raising the event.
	 * @return A new event.
	 */
	public static LeadEvent getEmpty(Object source) {
		// A new object on each call; nothing is cached.
		return new LeadEvent(source);
	}
}
