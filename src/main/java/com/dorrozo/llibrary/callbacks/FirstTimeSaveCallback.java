/*
 * Single-method callback that a caller invokes to carry out a save.
 */
package com.dorrozo.llibrary.callbacks;

public interface FirstTimeSaveCallback{
	public void saveIt();
}
