package belvira.barcode;

import belvira.L_ERROR;
import belvira.BelviraException;
import belvira.RasterException;
import belvira.RasterExceptionCode;

/**
 * Exception thrown by the barcode engine.
 */
public class BarcodeException extends BelviraException
{
	private static final long serialVersionUID = 1L;
	/**
	 * True when a message was passed to the constructor; getMessage then returns it instead of the
	 * table text.
	 */
	private boolean _userMessage;
	private BarcodeExceptionCode _code;

	/**
	 * Initializes a new instance of the BarcodeException class.
	 */
	public BarcodeException()
	{
		_userMessage = false;
		// Without an explicit code the exception reports INVALID_TYPE.
		_code = BarcodeExceptionCode.INVALID_TYPE;
	}

	/**
	 * Initializes a new instance of the BarcodeException class with a specified error message.
	 * @param message The message that describes the error.
	 */
	public BarcodeException(String message)
	{
		super(message);
		_userMessage = true;
		_code = BarcodeExceptionCode.INVALID_TYPE;
	}

	/**
	 * Initializes a new instance of the BarcodeException class with a specified error message and a reference to the inner exception that is the cause of this exception.
	 * @param message The message that describes the error.
	 * @param inner The exception that is the cause of the current exception.
	 */
	public BarcodeException(String message, RuntimeException inner)
	{
		super(message, inner);
		_userMessage = true;
		_code = BarcodeExceptionCode.INVALID_TYPE;
	}

	/**
	 * Initializes a new instance of the BarcodeException class with a specified error message and a Barcode error code.
	 * @param message The message that describes the error.
	 * @param code The barcode error code.
	 */
	public BarcodeException(String message, BarcodeExceptionCode code)
	{
		super(message);
		_userMessage = true;
		_code = code;
	}

	/**
	 * Initializes a new instance of the BarcodeException class with Barcode error code.
	 * @param code The barcode error code.
	 */
	public BarcodeException(BarcodeExceptionCode code)
	{
		_userMessage = false;
		_code = code;
	}

	/* package */ static void checkErrorCode(int code)
	{
		// Throws only when getException maps the code to an exception; success codes and -417
		// return normally.
		RuntimeException exception = getException(code);
		if (exception != null)
			throw exception;
	}
	
	/**
	 * Gets the barcode error message for the specified error code.
	 * @param code The barcode error code.
	 * @return The error message.
	 */
	static public String getCodeMessage(BarcodeExceptionCode code)
	{
		
		// Linear search of the shared message table; a code with no entry throws
		// IllegalArgumentException.
		for (int i = 0; i < BarcodeExceptionMessages.Messages.length; i++)
			if (BarcodeExceptionMessages.Messages[i].Code == code) return BarcodeExceptionMessages.Messages[i].Message;
	
		throw new IllegalArgumentException("Invalid code", new Throwable("code"));
	}

	
	/**
	 * Gets the exception for the specified code.
	 * @param code The error code.
	 * @return The matching exception, or null if the code is not an error.
	 */
	static public RuntimeException getException(int code)
	{
		RuntimeException e = null;

		// -417 is not reported as an error
		if (code < L_ERROR.SUCCESS.getValue() && code != -417)
		{
			// The listed codes are the values in BarcodeExceptionCode and become BarcodeException;
			// any other error code becomes RasterException.
			switch (code)
			{
				case -1481:
				case -1382:
				case -1381:
				case -1380:
				case -433:
				case -432:
				case -430:
				case -429:
				case -428:
				case -427:
				case -426:
				case -425:
				case -424:
				case -420:
				case -419:
				case -418:
				case -416:
				case -415:
				case -414:
				case -413:
				case -412:
				case -411:
					e = new BarcodeException(BarcodeExceptionCode.forValue(code));
					break;
				default:
					e = new RasterException(RasterExceptionCode.forValue(code));
					break;
			}
		}
		return e;
	}
	
	
	/**
	 * Sets the barcode error message for the specified error code.
	 * @param code The barcode error code.
	 * @param message The barcode error code message.
	 */
	static public void setCodeMessage(BarcodeExceptionCode code, String message)
	{
		try
		{
			// Edits the shared static table, so every later getMessage and getCodeMessage for that
			// code returns the new text.
			for (int i = 0; i < BarcodeExceptionMessages.Messages.length; i++)
				if (BarcodeExceptionMessages.Messages[i].Code == code)
				{
					BarcodeExceptionMessages.Messages[i].Message = message;
					return;
				}
		}
		catch (Throwable ex) { throw ex; }
	
		throw new IllegalArgumentException("Invalid code", new Throwable("code"));
	}
	
	/**
	 * Gets the barcode exception error code.
	 * @return The barcode exception error code.
	 */
	public BarcodeExceptionCode getCode()
	{
		return _code;
	}

	/**
	 * Gets a message that describes the barcode exception.
	 * @return A message that describes the barcode exception.
	 */
	@Override
	public String getMessage() 
	{
		// Without a caller-supplied message, the text comes from the shared table, then falls back
		// to the code's name.
		if (!_userMessage)
		{		
			for (int i = 0; i < BarcodeExceptionMessages.Messages.length; i++)
				if (BarcodeExceptionMessages.Messages[i].Code == this.getCode()) return BarcodeExceptionMessages.Messages[i].Message;
			
			return String.format("Belvira error: %1$s", this.getCode());
		}
		return super.getMessage();
	}

	/**
	 * Sets the barcode exception error code.
	 * @param value The barcode exception error code.
	 */
	public void setCode(BarcodeExceptionCode value)
	{
		_code = value;
	}
}
