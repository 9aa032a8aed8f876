package com.dorrozo.llibrary.other;

/**
 * The type of the API classes' runEntity fields. The requests build their multipart bodies by
 * hand, so nothing makes one.
 */
public class CustomMultiPartEntity {
}
