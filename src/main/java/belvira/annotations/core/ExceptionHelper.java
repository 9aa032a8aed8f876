/*
 * Gathers static helpers that each build a message and throw an unchecked exception, so a failed
 * guard takes one call. The private constructor keeps the class from being instantiated from
 * outside.
 */
package belvira.annotations.core;

/**
 * Throws the exceptions of the annotation classes; each method always throws.
 */
public final class ExceptionHelper
{
	private ExceptionHelper()
	{
	}

	public static void argumentNullException(String paramName)
	{
		throw new IllegalArgumentException("Value cannot be null. Parameter name: " + paramName);
	}

	public static void argumentOutOfRangeException(String paramName, int actualValue, String message)
	{
		// Out-of-range arguments are reported as IndexOutOfBoundsException, with the given message
		// followed by the parameter name and value.
		throw new IndexOutOfBoundsException(message + " Parameter name: " + paramName + ", actual value: " + actualValue);
	}

	public static void invalidOperationException(String message)
	{
		throw new IllegalStateException(message);
	}
}
