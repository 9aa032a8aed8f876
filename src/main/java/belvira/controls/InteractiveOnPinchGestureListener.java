/*
 * Pinch callbacks in phase order; unlike the viewer listeners, each one also receives the sender.
 */
package belvira.controls;

/**
 * Notified of the phases of a two-finger pinch gesture.
 */
public interface InteractiveOnPinchGestureListener {
	void onStarted(Object sender, PinchGestureEvent event);

	void onWorking(Object sender, PinchGestureEvent event);

	void onCompleted(Object sender, PinchGestureEvent event);
}
