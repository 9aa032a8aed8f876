/*
 * Names the build's brand in one static string. ISSTKRIT and ISEXACLAIR compare it exactly, so
 * with "ixmerio" both return false.
 */
package com.zalvofen.util;

/**
 * The brand this build carries. The screens ask it which sign-up and colours to show.
 */
public class Branding {
	public static String BRAND = "ixmerio";

	public static int COLOR_MAIN_NORMAL = 0xFF2B7BB9;

	public static boolean ISSTKRIT() {
		return BRAND.equals("stkrit");
	}

	public static boolean ISEXACLAIR() {
		return BRAND.equals("exaclair");
	}
}
