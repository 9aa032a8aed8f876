package belvira.codecs;

/**
 * General information about an image, as returned by a getInformationAsync call.
 */
public class CodecsImageInfo {
}
