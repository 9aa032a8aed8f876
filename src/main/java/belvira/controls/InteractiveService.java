package belvira.controls;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadEvent;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;

/**
 * Interactive service that is used to handle the touch events for a target view.
 * It traps all the touch events of the viewer, and transform them into gesture events.
 */
public class InteractiveService 
{	
	private View targetView;
	private InteractiveSimpleGuestureDetector simpleDetector;
	private InteractivePinchGestureDetector pinchDetector;
	private boolean listening;	
	
	private List<View> userViews = new ArrayList<View>();
	
	private ArrayList<InteractiveSimpleOnGestureListener> simpleListeners = new ArrayList<InteractiveSimpleOnGestureListener>();
	private ArrayList<InteractiveOnPinchGestureListener> pinchListeners = new ArrayList<InteractiveOnPinchGestureListener>();
	
	private boolean pinchDeferred = false;
	private boolean pinchStarted = false;
	
	/**
	 * Creates a new instance of the {@link InteractiveService} class.
	 */
	protected InteractiveService()
	{
	}
	
	/**
	 * Creates a new instance of the {@link InteractiveService} class.
	 */
	public InteractiveService(View targetView)
	{
		this();
		this.createControl(targetView);	
	}
	
	private void createDetectors()
	{
		this.simpleDetector = new InteractiveSimpleGuestureDetector(this.targetView.getContext(), new InteractiveSimpleOnGestureListener() {
			public void onDown(Object sender, MotionEvent arg0) {
				InteractiveService.this.onDown(arg0);
			}
			
			public void onMove(Object sender, MotionEvent arg0) {
				InteractiveService.this.onMove(arg0);
			}

			public void onUp(Object sender, MotionEvent arg0) {
				InteractiveService.this.onUp(arg0);											
			}
			
			public void onDoubleTap(Object sender, MotionEvent arg0) {
				InteractiveService.this.onDoubleTap(arg0);											
			}

			public void onFling(Object sender, MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
				InteractiveService.this.onFling(arg0, arg1, arg2, arg3);	
			}

			public void onLongPress(Object sender, MotionEvent arg0) {
				InteractiveService.this.onLongPress(arg0);
			}

			public void onShowPress(Object sender, MotionEvent arg0) {
				InteractiveService.this.onShowPress(arg0);
			}

			public void onSingleTap(Object sender, MotionEvent arg0) {
				InteractiveService.this.onSingleTap(arg0);
			}

			public void onSingleTapUp(Object sender, MotionEvent arg0) {
				InteractiveService.this.onSingleTapUp(arg0);
			}
		});
		
		this.pinchDetector = new InteractivePinchGestureDetector(new InteractiveOnPinchGestureListener() 
		{	
			// In deferred mode, onPinchStarted is held back until the first working event, so a
			// pinch with no movement never starts.
			public void onStarted(Object sender, PinchGestureEvent arg0) 
			{
				// When using the normal mode, fire the pinch created event
				if (!InteractiveService.this.pinchDeferred)
				{
					InteractiveService.this.onPinchStarted(arg0);
					InteractiveService.this.pinchStarted = true;
				}
				// otherwise don't fire the created event, and wait for the WorkingChanged
				else
				{
					InteractiveService.this.pinchStarted = false;
				}
			}

			public void onCompleted(Object sender, PinchGestureEvent arg0) 
			{
				InteractiveService.this.onPinchCompleted(arg0);					
			}

			public void onWorking(Object sender, PinchGestureEvent arg0) 
			{
				// If the mode is deferred, and we haven't started, then we didn't fire the pinchCreated event
				// We need to fire it here, and then fire the pinch changed.
				if (InteractiveService.this.pinchDeferred && !InteractiveService.this.pinchStarted)
				{
					// In deferred mode the first move is consumed as the start; it is not also
					// reported as working.
					InteractiveService.this.onPinchStarted(arg0);
					InteractiveService.this.pinchStarted = true;
				}
				else
					InteractiveService.this.onPinchWorking(arg0);					
			}	
		});
	}
	
	/**
	 * Adds the specified {@link InteractiveOnPinchGestureListener} 
	 * to the list of listeners.
	 * @param listener The {@link InteractiveOnPinchGestureListener} to add.
	 */
	public void addPinchGuestureListener(InteractiveOnPinchGestureListener listener)
	{		
		// A duplicate add is ignored, so each listener is called once per event.
		if (!this.pinchListeners.contains(listener))
			this.pinchListeners.add(listener);
	}
	
	/**
	 * Adds the specified {@link InteractiveSimpleOnGestureListener} 
	 * to the list of listeners.
	 * @param listener The {@link InteractiveSimpleOnGestureListener} to add.
	 */
	public void addSimpleGuestureListener(InteractiveSimpleOnGestureListener listener)
	{
		if (!this.simpleListeners.contains(listener))
			this.simpleListeners.add(listener);
	}

	protected void createControl(View targetView)
	{		
		if (targetView == null)
			throw new IllegalArgumentException("'targetView' cannot be null");
		
		this.targetView = targetView;		
	}
	
	/**
	 * Returns the view that the interactive service listens to.
	 */
	public View getTargetView()
	{
		return this.targetView;
	}
	
	/**
	 * Returns the live list, so changes by callers affect the service directly.
	 */
	public List<View> getUserViews()
	{
		return this.userViews;
	}
	
	/**
	 * If true, then this interactive service is listening to the touch events.
	 * Otherwise, touch events are ignored by this interactive service.
	 */
	public boolean isListening()
	{
		return listening;
	}
	
	protected void onDoubleTap(MotionEvent arg0)
	{
		for (InteractiveSimpleOnGestureListener l : this.simpleListeners)
			l.onDoubleTap(this, arg0);
	}
	
	protected void onDown(MotionEvent arg0)
	{
		for (InteractiveSimpleOnGestureListener l : this.simpleListeners)
			l.onDown(this, arg0);
	}
	
	protected void onFling(MotionEvent arg0, MotionEvent arg1, float X, float Y)
	{
		for (InteractiveSimpleOnGestureListener l : this.simpleListeners)
			l.onFling(this, arg0, arg1, X, Y);
	}

	protected void onLongPress(MotionEvent arg0)
	{
		for (InteractiveSimpleOnGestureListener l : this.simpleListeners)
			l.onLongPress(this, arg0);
	}
	
	protected void onMove(MotionEvent arg0)
	{
		for (InteractiveSimpleOnGestureListener l : this.simpleListeners)
			l.onMove(this, arg0);
	}
	
	protected void onPinchCompleted(PinchGestureEvent arg0)
	{
		for (InteractiveOnPinchGestureListener l : this.pinchListeners)
			l.onCompleted(this, arg0);
	}
	
	protected void onPinchStarted(PinchGestureEvent arg0)
	{
		for (InteractiveOnPinchGestureListener l : this.pinchListeners)
			l.onStarted(this, arg0);
	}
	
	protected void onPinchWorking(PinchGestureEvent arg0)
	{
		for (InteractiveOnPinchGestureListener l : this.pinchListeners)
			l.onWorking(this, arg0);
	}
	
	protected void onShowPress(MotionEvent arg0)
	{
		for (InteractiveSimpleOnGestureListener l : this.simpleListeners)
			l.onShowPress(this, arg0);
	}
	
	protected void onSingleTap(MotionEvent arg0)
	{
		for (InteractiveSimpleOnGestureListener l : this.simpleListeners)
			l.onSingleTap(this, arg0);
	}
	
	protected void onSingleTapUp(MotionEvent arg0)
	{
		for (InteractiveSimpleOnGestureListener l : this.simpleListeners)
			l.onSingleTapUp(this, arg0);
	}
	
	public void onSizeChanged(LeadEvent e)
	{		
	}
		
	/**
	 * The order matters. The pinch detector sees every event first, and the simple detector gets
	 * events only while no pinch handles them.
	 */
	public void onTouchEvent(MotionEvent event)
	{
		boolean wasPinching = this.pinchDetector.isWorking();
		boolean handled = this.pinchDetector.onTouchEvent(event);
		
		// If the pinch handled it, then don't upset the simple detector		
		if (!handled)
			this.simpleDetector.onTouchEvent(event);		
		
		// If the pinch just started working, finish the simple detector
		if (handled && !wasPinching)
		{
			// Send a cloned up event to the simple detector
			MotionEvent clone = MotionEvent.obtain(event);
			clone.setAction(MotionEvent.ACTION_UP);							
			this.simpleDetector.onTouchEvent(clone);
			// The copy from obtain must be recycled; the original event belongs to the framework.
			clone.recycle();
		}		
	}
	
	protected void onUp(MotionEvent arg0)
	{
		for (InteractiveSimpleOnGestureListener l : this.simpleListeners)
			l.onUp(this, arg0);
	}

	/**
	 * Removes the specified {@link InteractiveOnPinchGestureListener} 
	 * from the list of listeners.
	 * @param listener The {@link InteractiveOnPinchGestureListener} to remove.
	 */
	public void removePinchGuestureListener(InteractiveOnPinchGestureListener listener)
	{
		if (pinchListeners.contains(listener))
			this.pinchListeners.remove(listener);
	}
	
	/**
	 * Removes the specified {@link InteractiveSimpleOnGestureListener} 
	 * from the list of listeners.
	 * @param listener The {@link InteractiveSimpleOnGestureListener} to remove.
	 */
	public void removeSimpleGuestureListener(InteractiveSimpleOnGestureListener listener)
	{
		if (simpleListeners.contains(listener))
			this.simpleListeners.remove(listener);
	}
	
	/**
	 * Sets the view that the interactive service will listen to.
	 */
	public void setTargetView(View view)
	{
		if (view == null)
			throw new IllegalArgumentException("'view' cannot be null");
		
		targetView = view;	
	}	
	
	/**
	 * Starts listening to the touch events for the target view.
	 */
	public void startListening()
	{
		if (RasterSupport.isLocked(RasterSupportType.BASIC))
			throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);
		
		if (this.listening)
			throw new RuntimeException("Interactive service already listening");
		// Detectors are created here; listeners added before or after startListening are kept
		// across restarts.
		this.createDetectors();
		this.listening = true;
		this.targetView.setOnTouchListener(new View.OnTouchListener() 
		{	
			public boolean onTouch(View view, MotionEvent event) 
			{
				InteractiveService.this.onTouchEvent(event);
				// Always returning true claims the whole gesture, so the target view's own touch
				// handling never runs.
				return true;
			}
		});
	}
	
	/**
	 * Stops listening to the touch events for the target view.
	 */
	public void stopListening()
	{
		if (this.listening)
		{
			this.listening = false;
			// The detectors and listeners are kept after stopping, but startListening replaces
			// the detectors.
			this.targetView.setOnTouchListener(null);
		}
	}			
}
