/*
 * Callback that receives a bitmap once an asynchronous image load finishes.
 */
package com.dorrozo.llibrary.callbacks;

import android.graphics.Bitmap;

public interface ASyncImageLoaderListener {
	public void ImageLoadedCallback(Bitmap theImage);
}
