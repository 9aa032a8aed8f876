/*
 * Plain constants with no numeric codes of their own, compared by identity or ordinal.
 */
package belvira;

/**
 * Data types of comment metadata values: unsigned rational, signed rational and 16-bit integer.
 */
public enum RasterCommentMetadataDataType {
	URATIONAL,
	RATIONAL,
	INT_16
}
