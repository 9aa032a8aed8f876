package belvira.annotations.designers;

import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.AnnPolylineObject;
import belvira.annotations.core.IAnnAutomationControl;

/**
 * The freehand draw designer is a draw designer class that is used to draw freehand line annotation objects
 * 
 */
public class AnnFreehandDrawDesigner extends AnnDrawDesigner {
	
	// Fields
	
	private int spacing = 2;
	
	private int pointsSinceSample = 0;
	
	// Constructor
	
	/**
	 * Initializes a new instance of the AnnFreehandDrawDesigner class using the specified automation control, container and annotation object
	 * @param interactiveAutomation automation control
	 * @param container Container that will reflect the changes made by the designer
	 * @param outputObject Line object to draw with
	 */
	public AnnFreehandDrawDesigner(IAnnAutomationControl interactiveAutomation, AnnContainer container, AnnPolylineObject outputObject) {
		super(interactiveAutomation, container, outputObject);
	}

	// Completes the operation if the object has more than 2 points,
	// otherwise cancels it
	private void isClipActive() {
		boolean cancel = true;

		// A freehand line needs more than two points to be kept; shorter strokes are cancelled.
		if (getTargetObject() != null && ((AnnPolylineObject)(getTargetObject() instanceof AnnPolylineObject ? getTargetObject() : null)).getPoints().size() > 2) {
			cancel = false;
			endWorking();
		}

		if (cancel)
			cancel();
	}
	
	// Public Methods

	/**
	 * Gets the spacing between points so the right balance between line accuracy and file size for the annotation object can be used. A higher number the means the mouse/pointer actions that are processed before a point is included
	 * @return The spacing between points so the right balance between line accuracy and file size for the annotation object can be used.
	 */
	public int getSpacing() {
		return spacing;
	}

	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent e) {
		super.onPointerDown(container, e);

		((AnnPolylineObject)(getTargetObject() instanceof AnnPolylineObject ? getTargetObject() : null)).getPoints().add(e.getLocation());
		startWorking();

		return true;
	}

	@Override
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent e) {
		boolean handled = super.onPointerMove(container, e);

		if (getTargetObject() != null) {
			// Counts pointer moves; only every spacing-th one adds a point. Example: spacing 2
			// keeps moves 2, 4, 6 and drops the rest.
			pointsSinceSample++;

			// A spacing of zero or one keeps every move.
			if (pointsSinceSample >= getSpacing()) {
				((AnnPolylineObject)(getTargetObject() instanceof AnnPolylineObject? getTargetObject() : null)).getPoints().add(e.getLocation());
				working();
				handled = true;

				pointsSinceSample = 0;
			}
		}
		return handled;
	}

	@Override
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent e) {
		boolean handled = super.onPointerUp(container, e);

		if (getTargetObject() != null) {
			handled = true;
			// Resets the counter so the next stroke samples from its own start.
			pointsSinceSample = 0;
			isClipActive();
		}
		return handled;
	}
	
	/**
	 * Sets the spacing between points so the right balance between line accuracy and file size for the annotation object can be used. A higher number the means the mouse/pointer actions that are processed before a point is included
	 * @param value Sets the spacing between points so the right balance between line accuracy and file size for the annotation object can be used.
	 */
	public void setSpacing(int value) {
		spacing = value;
	}
}
