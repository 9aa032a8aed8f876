/*
 * Carries either a caller's message with the code FAILURE, or a code with no message.
 * checkErrorCode turns a failing kernel result into a thrown exception, and getMessage builds its
 * text from the code whenever no message was given.
 */
package belvira;

/**
 * Exception thrown by the kernel and the imaging classes; carries a {@link RasterExceptionCode}.
 */
public class RasterException extends BelviraException
{
	private static final long serialVersionUID = 1L;
	/**
	 * True when a message was passed to the constructor; getMessage then returns it.
	 */
	private boolean _userMessage;
	/**
	 * Never null from the message constructor, which sets FAILURE.
	 */
	private RasterExceptionCode _code;

	/**
	 * Initializes a new instance of the RasterException class with a specified error message.
	 * @param message The message that describes the error.
	 */
	public RasterException(String message)
	{
		super(message);
		_userMessage = true;
		_code = RasterExceptionCode.FAILURE;
	}

	/**
	 * Initializes a new instance of the RasterException class with an error code.
	 * @param code The error code.
	 */
	public RasterException(RasterExceptionCode code)
	{
		// No message is passed to the superclass, so getMessage must format one from the code.
		_userMessage = false;
		_code = code;
	}

	/**
	 * Throws the exception for a kernel code below SUCCESS (1); success codes return normally.
	 * @param code The code returned by a native call.
	 */
	public static void checkErrorCode(int code)
	{
		// A result of 1 or higher returns without throwing, while 0 or -3 throws.
		if (code < L_ERROR.SUCCESS.getValue())
			throw new RasterException(RasterExceptionCode.forValue(code));
	}

	/**
	 * Gets the error code.
	 * @return The error code.
	 */
	public RasterExceptionCode getCode()
	{
		return _code;
	}

	@Override
	public String getMessage()
	{
		if (!_userMessage)
			return String.format("Belvira error: %1$s", _code);
		return super.getMessage();
	}
}
