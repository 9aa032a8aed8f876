/*
 * Signals a null required argument; the message is the parameter name followed by " cannot be
 * null".
 */
package belvira;

/**
 * Thrown when a required argument is null; the message names the argument.
 */
public class ArgumentNullException extends IllegalArgumentException {

	private static final long serialVersionUID = 1L;

	public ArgumentNullException(String paramName) {
		super(paramName + " cannot be null");
	}
}
