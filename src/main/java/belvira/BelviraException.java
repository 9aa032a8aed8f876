/*
 * Abstract unchecked base for package exceptions; the constructor that takes a cause only accepts
 * a RuntimeException as that cause.
 */
package belvira;

public abstract class BelviraException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	protected BelviraException() {
		super();
	}

	protected BelviraException(String message) {
		super(message);
	}

	protected BelviraException(String message, RuntimeException inner) {
		super(message, inner);
	}
}
