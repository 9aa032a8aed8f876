/*
 * Non-instantiable home for static codecs helpers.
 */
package belvira.codecs;

/**
 * Helpers shared by the codecs classes.
 */
final class Tools {
	private Tools() {}

	/** Returns whether every bit of flag is set in flags. */
	static boolean isFlagged(int flags, int flag) {
		// Flags 0x6 with flag 0x2 gives true; with flag 0x3 it gives false, because bit 0x1 is
		// clear.
		return (flags & flag) == flag;
	}
}
