/*
 * Holds the result of an asynchronous codecs call. The constructor stores the stream, the error,
 * the cancel flag and the user state, and the class has only getters after that.
 */
package belvira.codecs;

import belvira.AsyncCompletedEvent;
import belvira.ILeadStream;

/**
 * Event args for a completed asynchronous codecs call: the stream it worked on, the error that
 * ended it (null on success), whether it was cancelled, and the caller's state object.
 */
public class CodecsAsyncCompletedEvent extends AsyncCompletedEvent {

	private static final long serialVersionUID = 1L;
	private ILeadStream _stream;
	private RuntimeException _error;
	private boolean _cancelled;
	/**
	 * Returned exactly as given, so callers can match a completion to the call that carried this
	 * object.
	 */
	private Object _userState;

	public CodecsAsyncCompletedEvent(Object source, ILeadStream stream, RuntimeException error, boolean cancelled, Object userState) {
		super(source);
		_stream = stream;
		_error = error;
		_cancelled = cancelled;
		_userState = userState;
	}

	public ILeadStream getStream() { return _stream; }

	public RuntimeException getError() { return _error; }

	public boolean isCancelled() { return _cancelled; }

	public Object getUserState() { return _userState; }
}
