package com.dorrozo.llibrary.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.dorrozo.llibrary.callbacks.ASyncImageLoaderListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 *
 * Asynchronous image load handler
 *
 * Works asynchronously to load an image from the specified URL to the specified imageview.  A static method is provided
 * to download the bitmap.
 *
 */
public class ASyncImageLoader {
	
	/**
	 * One listener per loader, shared by every download started from it.
	 */
	private ASyncImageLoaderListener myCallback = null;
	
	/**
	 * Sets a listener callback for thread completion.
	 * @param ASyncListener Listener notified with the loaded bitmap.
	 */
	public void setCallbackListener(ASyncImageLoaderListener ASyncListener)
	{
		myCallback = ASyncListener;
	}

	/**
	 * Downloads the given URL to a bitmap which is attached to the given imageView.
	 * @param url To download.
	 * @param imageView To attach to.
	 */
	public void download(String url, ImageView imageView) {
		BitmapDownloaderTask task = new BitmapDownloaderTask(imageView);
		task.execute(url);
	}
	
	/**
	 * Downloads the given URL to a bitmap which is attached to the given imageView.
	 * @param url To download.
	 * @param imageView To attach to.
	 * @param toBackground True to attach the image to the background else the image is attached to the view.
	 */
	public void download(String url, ImageView imageView, boolean toBackground) {
		BitmapDownloaderTask task = new BitmapDownloaderTask(imageView, toBackground);
		task.execute(url);
	}

	/**
	 * AsyncTask to download the bitmap and post the result back to the UI thread.
	 */
	class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
		/**
		 * Held weakly so a pending download does not keep a discarded view alive; a collected view
		 * simply receives nothing.
		 */
		private final WeakReference<ImageView> imageViewReference;
		private String url;
		private boolean toBackground;
		
		public BitmapDownloaderTask(ImageView imageView) {
			imageViewReference = new WeakReference<ImageView>(imageView);
			toBackground = false;
		}
		
		public BitmapDownloaderTask(ImageView imageView, boolean backGround) {
			imageViewReference = new WeakReference<ImageView>(imageView);
			toBackground = backGround;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// Only the first URL passed to execute is used.
			return downloadBitmap(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A cancelled task delivers null to both the view and the callback rather than a
			// bitmap nobody asked for.
			if (isCancelled()) {
				bitmap = null;
			}

            if (imageViewReference != null) {
                ImageView imageView = imageViewReference.get();
                if (imageView != null) {
                    // toBackground picks between the image content and a background drawable
                    // wrapping the same bitmap.
                    if (!toBackground)
                        imageView.setImageBitmap(bitmap);
                    else
                        imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }
			
			// The callback fires even when the view is gone or the bitmap is null, so listeners
			// must accept null.
			if (myCallback!=null)
				myCallback.ImageLoadedCallback(bitmap);
		}
	}
	
	/**
	 * Static method to download the bitmap from the specified URL.
	 * @param url To download.
	 * @return Bitmap object.
	 */
	public static Bitmap downloadBitmap(String url) {
		HttpURLConnection urlConnection = null;

        URL imgURL = null;
        try {
            imgURL = new URL(url);
            urlConnection = (HttpURLConnection)imgURL.openConnection();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
		// If the URL was malformed or the connection failed to open, urlConnection is still null
		// here and there is nothing to download.
		if (urlConnection == null) {
			return null;
		}
		urlConnection.setUseCaches(false);

		try{
			InputStream in = null;
			try {
				in = urlConnection.getInputStream();
				// Returns null when the stream is not a decodable image; read and decode failures
				// are logged and also yield null.
				return BitmapFactory.decodeStream(in);
			}
			finally{
				if(in != null){
					in.close();
				}
			}
		} catch (Exception e) {
			Log.w("ImageDownloader", "Error while retrieving bitmap from " + url + "\n" + e.toString());

		} finally {
			// Disconnect runs after the stream close in the inner finally, on every path including
			// the early return.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return null;
	}
}
