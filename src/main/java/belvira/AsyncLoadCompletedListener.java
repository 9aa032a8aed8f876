/*
 * Callback interface with one method, which receives the completion event.
 */
package belvira;

/**
 * Notified when an image that was loading asynchronously has finished loading.
 */
public interface AsyncLoadCompletedListener {
	void onAsyncLoadCompleted(AsyncCompletedEvent event);
}
