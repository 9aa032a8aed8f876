/*
 * Runs an annotation object when it is clicked. Once the designer is started, a pointer down whose
 * first hit is the unlocked target raises START, WORKING and END run events, in that order, to the
 * registered listeners. A listener that sets cancel on an event stops the sequence and triggers
 * cancel, which raises CANCELED and ends the designer. Moves, releases and double taps are left
 * unhandled.
 */
package belvira.annotations.designers;

import java.util.ArrayList;

import belvira.LeadPointD;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnDesignerOperationStatus;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.AnnRunDesignerEvent;
import belvira.annotations.core.AnnRunDesignerListener;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.IAnnAutomationControl;

public class AnnRunDesigner extends AnnDesigner {
	/**
	 * Listeners are notified in registration order, and adding a listener that is already present
	 * does nothing.
	 */
	private ArrayList<AnnRunDesignerListener> listeners = new ArrayList<AnnRunDesignerListener>();
	private int hitTestBuffer = 1;

	public AnnRunDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnObject targetObject) {
		super(automationControl, container, targetObject);
	}

	public void addRunDesignerListener(AnnRunDesignerListener listener) {
		if(!listeners.contains(listener))
		    listeners.add(listener);
	}

	@Override
	public void cancel() {
		if (hasStarted()) {
			AnnRunDesignerEvent e = new AnnRunDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.CANCELED);
			onRun(e);
			end();
		}
	}

	/**
	 * end() runs before the END event is raised; returns false when a listener cancelled that
	 * event.
	 */
	protected boolean endWorking() {
		if (!hasStarted()) {
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		}
		end();
		AnnRunDesignerEvent e = new AnnRunDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.END);
		onRun(e);
		if (e.getCancel()) {
			cancel();
		}
		return !e.getCancel();
	}

	public int getHitTestBuffer() {
		return hitTestBuffer;
	}

	@Override
	public boolean onPointerDoubleTap(AnnContainer sender, AnnPointerEvent e) {
		return false;
	}

	@Override
	public boolean onPointerDown(AnnContainer sender, AnnPointerEvent e) {
		boolean objectFound = false;
		// Only the first object returned by the container's hit test counts, so a click where
		// another object comes first is ignored. True is returned whenever the target was hit,
		// even if a listener cancels START or WORKING.
		if (hasStarted() && (!getTargetObject().isLocked()) && (!objectFound)) {
			LeadPointD pt = e.getLocation();
			AnnObject[] aryHit = getContainer().hitTestPoint(pt);
			if (aryHit.length > 0 && aryHit[0] == getTargetObject()) {
				objectFound = true;
				// WORKING is raised only if START was not cancelled, and END only if WORKING was
				// not.
				if (startWorking()) {
					if (working()) {
						endWorking();
					}
				}
			}
		}
		return objectFound;
	}

	@Override
	public boolean onPointerMove(AnnContainer sender, AnnPointerEvent e) {
		return false;
	}

	@Override
	public boolean onPointerUp(AnnContainer sender, AnnPointerEvent e) {
		return false;
	}

	/**
	 * Every listener receives the same event object, so a cancel set by one listener is visible to
	 * the listeners after it.
	 */
	protected void onRun(AnnRunDesignerEvent e) {
		if (listeners != null) {
			for (AnnRunDesignerListener listener : listeners) {
				listener.onRunDesigner(e);
			}
		}
	}

	public void removeRunDesignerListener(AnnRunDesignerListener listener) {
		if(listeners.contains(listener))
		    listeners.remove(listener);
	}

	/**
	 * Values below 0 are reported through ExceptionHelper before the assignment.
	 */
	public void setHitTestBuffer(int value) {
		if (value < 0) {
			ExceptionHelper.invalidOperationException("Hit test buffer must be a value greater than or equal to 0");
		}
		hitTestBuffer = value;
	}

	/**
	 * Each of the three step methods requires a started designer, raises its status event, and
	 * calls cancel when a listener set cancel, returning false in that case.
	 */
	protected boolean startWorking() {
		if (!hasStarted()) {
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		}
		AnnRunDesignerEvent e = new AnnRunDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.START);
		onRun(e);
		if (e.getCancel()) {
			cancel();
		}
		return !e.getCancel();
	}

	protected boolean working() {
		if (!hasStarted()) {
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		}
		AnnRunDesignerEvent e = new AnnRunDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.WORKING);
		onRun(e);
		if (e.getCancel()) {
			cancel();
		}
		return !e.getCancel();
	}
}
