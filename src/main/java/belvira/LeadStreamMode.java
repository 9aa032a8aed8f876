package belvira;

/**
 * Specifies stream mode.
 */
public enum LeadStreamMode {
	/**
	 * Opens an existing stream.
	 */
	OPEN,
	/**
	 * Creates a new stream.
	 */
	CREATE,
	/**
	 * Opens an existing stream and truncates it.
	 */
	TRUNCATE
}
