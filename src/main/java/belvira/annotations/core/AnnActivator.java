/*
 * Picks a public constructor by reflection and calls it with as many leading arguments as it has
 * parameters, dropping the rest. Among the constructors that fit, the one with the most parameters
 * wins. A parameterless constructor fits any arguments and is chosen when nothing longer fits.
 * Unchecked exceptions from the constructor come out unwrapped; other throwables are wrapped in
 * IllegalStateException.
 */
package belvira.annotations.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates objects by type with loosely matched constructor arguments, as the automation does for
 * designers, property editors and pasted objects.
 */
public final class AnnActivator
{
	private AnnActivator()
	{
	}

	/**
	 * Creates an instance of type with the public constructor that takes the longest prefix of the
	 * arguments whose runtime types fit its parameters (a subclass fits its base, a boxed value its
	 * primitive, null any non-primitive). For example an editor with only a (value, category)
	 * constructor is built from (value, category, name, displayName). Throws when no constructor
	 * fits or the constructor throws.
	 */
	public static Object createInstance(Class<?> type, Object... args)
	{
		if (type == null)
			ExceptionHelper.argumentNullException("type");
		if (args == null)
			args = new Object[0];

		Constructor<?> best = null;
		for (Constructor<?> constructor : type.getConstructors())
		{
			Class<?>[] parameterTypes = constructor.getParameterTypes();
			if (parameterTypes.length > args.length)
				continue;
			// Only a strictly longer constructor replaces the best so far, so among constructors
			// of equal length the first one that getConstructors returns and that fits is kept.
			if (best != null && best.getParameterTypes().length >= parameterTypes.length)
				continue;
			boolean fits = true;
			for (int i = 0; i < parameterTypes.length && fits; i++)
				fits = fits(parameterTypes[i], args[i]);
			if (fits)
				best = constructor;
		}

		if (best == null)
			throw new IllegalArgumentException("No constructor of " + type.getName() + " matches the arguments");

		// Arguments beyond the chosen constructor's length are dropped: with four arguments and a
		// two-parameter match, only the first two are passed.
		Object[] used = new Object[best.getParameterTypes().length];
		System.arraycopy(args, 0, used, 0, used.length);
		try
		{
			return best.newInstance(used);
		}
		catch (InvocationTargetException ex)
		{
			Throwable cause = ex.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			throw new IllegalStateException(cause);
		}
		catch (InstantiationException ex)
		{
			throw new IllegalStateException(ex);
		}
		catch (IllegalAccessException ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	private static boolean fits(Class<?> parameterType, Object arg)
	{
		if (arg == null)
			return !parameterType.isPrimitive();
		if (parameterType.isInstance(arg))
			return true;
		// Boxed values are matched by hand because isInstance is false for primitive types: an
		// Integer fits int, long and double, and a Float fits float and double.
		if (parameterType == int.class)
			return arg instanceof Integer;
		if (parameterType == double.class)
			return arg instanceof Double || arg instanceof Float || arg instanceof Integer;
		if (parameterType == boolean.class)
			return arg instanceof Boolean;
		if (parameterType == long.class)
			return arg instanceof Long || arg instanceof Integer;
		if (parameterType == float.class)
			return arg instanceof Float;
		return false;
	}
}
