/*
 * Caches the platform SDK level at class load, using 3 when reading it throws.
 */
package belvira.controls;

import android.os.Build;

final class LeadBuildVersion
{
	private static int sdkVersion;	

	static
	{
		try
		{
			sdkVersion = Build.VERSION.SDK_INT;
		}
		catch (Exception e)
		{
			sdkVersion = 3;
		}
	}

	public static int getBuildVersion()
	{
		return sdkVersion;
	}
}
