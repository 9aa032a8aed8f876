/*
 * Carries the result of an asynchronous image-information request: the image info, plus the
 * stream, error, cancellation flag and user state kept by the base completed-event class.
 */
package belvira.codecs;

import belvira.ILeadStream;

/**
 * Event args for a completed getInformationAsync call.
 */
public class CodecsGetInformationAsyncCompletedEvent extends CodecsAsyncCompletedEvent {

	private static final long serialVersionUID = 1L;
	private CodecsImageInfo _info;
	
	@SuppressWarnings("unused")
	private CodecsGetInformationAsyncCompletedEvent(Object source) {
		// Passes a null stream, error and user state with cancelled set to false, leaving the info
		// null.
		super(source, null, null, false, null);
	}

	public CodecsGetInformationAsyncCompletedEvent(Object source, CodecsImageInfo info, ILeadStream stream, RuntimeException error, boolean cancelled, Object userState) {
		super(source, stream, error, cancelled, userState);
		// The info is stored as given, with no null check.
		_info = info;
	}

	/** Returns the general image information. */
	public CodecsImageInfo getInfo() { return _info; }
}
