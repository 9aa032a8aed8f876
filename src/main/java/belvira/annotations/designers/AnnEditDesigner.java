package belvira.annotations.designers;

import java.util.ArrayList;
import java.util.Iterator;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnDesignerOperationStatus;
import belvira.annotations.core.AnnEditDesignerEvent;
import belvira.annotations.core.AnnEditDesignerListener;
import belvira.annotations.core.AnnEditDesignerOperation;
import belvira.annotations.core.AnnFixedStateOperations;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.AnnRectangleObject;
import belvira.annotations.core.AnnSelectionObject;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.IAnnAutomationControl;
import belvira.annotations.core.IAnnObjectRenderer;
import belvira.annotations.core.IAnnThumbStyle;
import belvira.annotations.core.Utils;

/**
 * Specifies an AnnEditDesigner designer that allows the user to move objects around the container area while providing thumb styles to allow the user to move locations and rotate the object if the object is rotatable
 * 
 */
public class AnnEditDesigner extends AnnDesigner {
	
	// Fields

	private LeadRectD invalidateRect = LeadRectD.getEmpty();

	private LeadPointD lastPoint;
	
	private LeadPointD lastRotatePoint = new LeadPointD();
	
	private ArrayList<AnnEditDesignerListener> editListeners = new ArrayList<AnnEditDesignerListener>();
	
	private boolean useRotateThumbs = true;
	
	private int thumbsHitTestBuffer = 15;
	
	private boolean maintainAspectRatio = false;
	
	private AnnEditDesignerOperation operation = AnnEditDesignerOperation.NONE;
	
	private int moveThumbIndex = -1;
	
	private boolean showThumbs = true;
	
	// Constructor
	
	/**
	 * Initializes a new instance of the AnnEditDesigner class using the specified container and annotation object
	 * @param interactiveAutomation automation control
	 * @param container container that will reflect the changes made by the designer
	 * @param annObject object for this designer to operate on
	 */
	public AnnEditDesigner(IAnnAutomationControl interactiveAutomation, AnnContainer container, AnnObject annObject) {
		super(interactiveAutomation, container, annObject);
		
		// The base constructor has already run with these arguments before the null checks.
		if (container == null)
			ExceptionHelper.argumentNullException("container");

		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject");
	}

	// Returns the unit vector perpendicular to the rotation reference points.
	// For rectangle objects the vector is flipped so that it points towards
	// the object's fourth point
	private LeadPointD isClipActive() {
		LeadPointD unitVector = new LeadPointD();

		// Objects with fewer than two points get the empty vector, so the gripper then sits on the
		// rotate center.
		if (getTargetObject().getPoints().size() > 1) {
			LeadPointD[] referencePoints = getRotationReferencePoints();
			if (referencePoints != null)
				unitVector = Utils.getUnitVectorPerpendicular(referencePoints[0], referencePoints[1]);

			if (getTargetObject() instanceof AnnRectangleObject && !unitVector.isEmpty()) {
				// Index 3 assumes a rectangle object always holds at least four points; fewer
				// would throw here.
				LeadPointD p1 = getTargetObject().getPoints().get(3);
				double dx1 = referencePoints[1].getX() - referencePoints[0].getX();
				double dy1 = referencePoints[1].getY() - referencePoints[0].getY();
				double dx2 = p1.getX() - referencePoints[0].getX();
				double dy2 = p1.getY() - referencePoints[0].getY();
				// Sign of the z component of the cross product of the reference line with the
				// vector to point 3 tells which side of the line the fourth corner lies on.
				// Example: reference (0,0)->(10,0) and point 3 at (0,-5) gives 10*-5 - 0*0 = -50,
				// so the vector is flipped toward that side.
				double zcrossproduct = dx1 * dy2 - dx2 * dy1;

				if (zcrossproduct < 0) {
					unitVector.setX(-unitVector.getX());
					unitVector.setY(-unitVector.getY());
				}
			}
		}
		return unitVector;
	}

	// Sets the object's rotate center point and updates the internal rotate
	// center and gripper locations
	private void setRotateCenterLocation(LeadPointD pt) {
		AnnObject targetObject = getTargetObject();
		if (targetObject != null) {
			targetObject.setRotateCenter(pt);
			targetObject.setInternalRotateCenterLocation(targetObject.getRotateCenter());
			targetObject.setInternalRotateGripperLocation(getRotateGripper());
		}
	}
	
	// Public Methods
	
	/**
	 * Registers the specified listener for the {@link AnnEditDesigner#onEdit onEdit} event
	 * @param listener The listener for the {@link AnnEditDesigner#onEdit onEdit} event
	 */
	public void addEditListener(AnnEditDesignerListener listener) {
		// Duplicate listeners are ignored so each is notified once per event.
		if (!editListeners.contains(listener))
			editListeners.add(listener);
	}

	@Override
	public void cancel() {
		// CANCELED is raised only when an operation was in progress; selection is cleared either
		// way.
		if (getOperation() != AnnEditDesignerOperation.NONE) {
			onEdit(new AnnEditDesignerEvent(this, getTargetObject(), getOperation(), getMoveThumbIndex(), AnnDesignerOperationStatus.CANCELED));
			moveThumbIndex = -1;
			operation = AnnEditDesignerOperation.NONE;
		}
		getTargetObject().setSelected(false);
	}

	@Override
	public void end() {
		if (hasStarted()) {

			LeadRectD rcInvalid = getTargetObject().getInvalidateRect(getContainer().getMapper(), getRenderer());
			getContainer().unselect(getTargetObject());

			invalidate(rcInvalid);
		}
	}

	/**
	 * Ends the action being performed by the object being edited
	 * @return True if the action was not canceled, otherwise FALSE
	 */
	protected boolean endWorking() {
		if (!hasStarted()) {
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		}

		// Listeners see END before state is reset, so they still read the current operation and
		// thumb index and may cancel.
		AnnEditDesignerEvent e = new AnnEditDesignerEvent(this, getTargetObject(), getOperation(), getMoveThumbIndex(), AnnDesignerOperationStatus.END);
		onEdit(e);

		if (!e.getCancel()) {
			moveThumbIndex = -1;
			operation = AnnEditDesignerOperation.NONE;

			endClipCursor();
		} else
			cancel();

		LeadRectD rc = getTargetObject().getInvalidateRect(getContainer().getMapper(), getRenderer()).clone();

		// Unions with the rectangle captured at start so both the old and new positions are
		// repainted.
		rc = LeadRectD.unionRects(rc, invalidateRect);

		invalidate(rc);

		return !e.getCancel();
	}

	// Helper method used to find the intersection of two lines
	protected LeadPointD getIntersectionWithReferencePoints() {
		LeadPointD[] referencePoints = getRotationReferencePoints();
		// Projects a point one bounds height away from the rotate center along the perpendicular,
		// giving a second point to define the line from the center.
		LeadPointD transformed = Utils.transformPoint(isClipActive(), new LeadLengthD(getTargetObject().getBounds().getHeight()), getTargetObject().getRotateCenter());

		// With zero or negative height the transformed point is returned as is, since the
		// intersection of lines would be undefined or meaningless.
		if (!(getTargetObject().getBounds().getHeight() <= 0))
			transformed = Utils.intersect(getTargetObject().getRotateCenter(), transformed, referencePoints[0], referencePoints[1]);
		return transformed;
	}

	/**
	 * Gets a value indicating whether the aspect ratio of the annotation object should be maintained when the user moves the thumbs
	 * @return True if the aspect ratio should be maintained, otherwise FALSE
	 */
	public boolean getMaintainAspectRatio() {
		return maintainAspectRatio;
	}

	/**
	 * Gets the index of the thumb that is being moved. Returns -1 if the operation is not {@link AnnEditDesignerOperation#MOVE_THUMB MOVE_THUMB}
	 * @return The index of the thumb that is being moved, or -1 if the operation is not {@link AnnEditDesignerOperation#MOVE_THUMB MOVE_THUMB}
	 */
	public int getMoveThumbIndex() {
		return moveThumbIndex;
	}

	/**
	 * Gets the action being performed by the annotation object
	 * @return The action being performed by the annotation object
	 */
	public AnnEditDesignerOperation getOperation() {
		return operation;
	}

	// Helper method used to return the center of the annotation object
	protected LeadPointD getRotateCenterPoint() {
		LeadRectD rect = getTargetObject().getBounds();

		LeadPointD point = new LeadPointD(rect.getX() + rect.getWidth()/ 2, rect.getY() + rect.getHeight() / 2);
		return point;
	}

	// Helper method used to return the rotate gripper's location
	protected LeadPointD getRotateGripper() {
		LeadPointD intersectPoint = getIntersectionWithReferencePoints();
		// The stored gripper length is in scaled units; dividing by the scale converts it to
		// container space so the gripper keeps a constant on-screen distance across zoom levels.
		double targetLength = getTargetObject().getRotateGripper().getValue() / getScale();

		LeadPointD transformed = Utils.transformPoint(isClipActive(), new LeadLengthD(targetLength), intersectPoint);
		return transformed;
	}

	// Returns the first two points of the annotation object, used as the
	// reference line for rotation
	protected LeadPointD[] getRotationReferencePoints() {
		// Requires at least two points on the target object, otherwise get(1) throws.
		return new LeadPointD[] {getTargetObject().getPoints().get(0), getTargetObject().getPoints().get(1)};
	}

	// Helper method used to determine the scale of the annotation object
	// relative to the container area. This is used to adjust the length of
	// the rotate gripper
	double getScale() {
		// Maps a fixed probe point with and without zooming; the ratio of the two mapped
		// coordinates is the current zoom factor. Example: 10 scrolled only and 20 zoomed gives a
		// scale of 0.5.
		LeadPointD pt = new LeadPointD(10, 10);
		LeadPointD scrolled = getContainer().getMapper().pointFromContainerCoordinates(pt, AnnFixedStateOperations.SCROLLING.getValue());
		double scale1 = scrolled.getX();

		LeadPointD zoomed = getContainer().getMapper().pointFromContainerCoordinates(pt, AnnFixedStateOperations.ZOOMING.getValue() | AnnFixedStateOperations.SCROLLING.getValue());
		double scale2 = zoomed.getX();

		// Division by zero gives infinity if the zoomed mapping puts the probe at x 0.
		double scale = scale1 / scale2;
		return scale;
	}
	
	/**
	 * Determines whether the user should be shown the thumbs used to allow the annotation object to be moved
	 * @return True if the thumbs should be shown, otherwise FALSE
	 */
	public boolean getShowThumbs() {
		return showThumbs;
	}
	
	/**
	 * Returns a collection of points that are used to determine the locations of the annotation objects thumbs. This property is used ONLY when {@link AnnEditDesigner#getShowThumbs showThumbs} property is set to TRUE. The default implementation is not to return any points. Derived objects must override this property and provide their thumb location points
	 * @return The collection of thumb locations for the annotation object
	 */
	public LeadPointD[] getThumbLocations() {
		return null;
	}
	
	/**
	 * Gets the buffer around the AnnEditDesigner's thumbs in pixels used when performing a hit test
	 * @return The buffer around the AnnEditDesigner's thumbs in pixels used when performing a hit test
	 */
	public int getThumbsHitTestBuffer() {
		return thumbsHitTestBuffer;
	}
	
	/**
	 * Determines whether the rotate thumbs are used to rotate the the annotation object
	 * @return True if the rotate thumbs should be used to rotate the annotation object, otherwise FALSE
	 */
	public boolean getUseRotateThumbs() {
		return useRotateThumbs;
	}

	public boolean hitTestThumbs(LeadPointD pt) {
		pt = Utils.fixPoint(pt, getContainer().getMapper(), getTargetObject().getFixedStateOperations());
		AnnObject targetObject = getTargetObject();
		if (targetObject == null)
			return false;

		IAnnObjectRenderer renderer = getRenderer();
		if (renderer == null)
			return false;

		double buffer = getContainer().getMapper().getHitTestBuffer(getThumbsHitTestBuffer());

		boolean skipRotationThumbs = false;
		IAnnThumbStyle thumbStyle = renderer.getLocationsThumbStyle();

		if (getShowThumbs()) {
			if (thumbStyle != null) {
				if (getOperation() == AnnEditDesignerOperation.NONE) {
					LeadPointD[] thumbLocations = getThumbLocations();
					if (thumbLocations != null) {
						// A hit on any location thumb takes priority and skips testing the rotate
						// thumbs.
						for (int t = 0; t < thumbLocations.length; t++) {
							if (thumbStyle.renderHitTest(thumbLocations[t], pt, buffer, getContainer().getMapper())) {
								skipRotationThumbs = true;
								break;
							}
						}
					}
				}
			}
		}

		if (!skipRotationThumbs && getShowThumbs() && getUseRotateThumbs()) {
			if (targetObject.getInternalRotateCenterLocation() != null) {
				if (renderer.getRotateCenterThumbStyle() != null) {
					if (renderer.getRotateCenterThumbStyle().renderHitTest(targetObject.getInternalRotateCenterLocation(), pt, buffer, getContainer().getMapper()))
						return true;
				}
			}

			if (targetObject.getInternalRotateGripperLocation() != null) {
				if (renderer.getRotateGripperThumbStyle() != null) {
					if (renderer.getRotateGripperThumbStyle().renderHitTest(targetObject.getInternalRotateGripperLocation(), pt, buffer, getContainer().getMapper()))
						return true;
				}
			}
		}
		// True here only when a location thumb was hit.
		return skipRotationThumbs;
	}
	
	@Override
	public void invalidate(LeadRectD rcInvalid) {
		IAnnObjectRenderer renderer = getRenderer();
		if (getTargetObject() != null && renderer != null) {
			if (getShowThumbs()) {
				getTargetObject().setInternalThumbLocations(getThumbLocations());
				if (getTargetObject().canRotate()) {
					getTargetObject().setInternalRotateCenterLocation(getTargetObject().getRotateCenter());
					// An empty rotate center falls back to the bounds center and is written back
					// so object and thumb stay in step.
					if (getTargetObject().getInternalRotateCenterLocation().isEmpty()) {
						getTargetObject().setInternalRotateCenterLocation(getRotateCenterPoint());
					}
					getTargetObject().setRotateCenter(getTargetObject().getInternalRotateCenterLocation());
					getTargetObject().setInternalRotateGripperLocation(getRotateGripper());
				}
			}
		}
		super.invalidate(rcInvalid);
	}

	/**
	 * Moves the current object by the specified offset
	 * @param offsetX The x offset
	 * @param offsetY The y offset
	 */
	protected void move(double offsetX, double offsetY) {
		AnnObject targetObject = getTargetObject();
		if (targetObject != null) {
			targetObject.translate(offsetX, offsetY);

			if (targetObject.canRotate()) {
				targetObject.setInternalRotateCenterLocation(targetObject.getRotateCenter());
				targetObject.setInternalRotateGripperLocation(getRotateGripper());
			}
		}
	}

	/**
	 * Moves the specified thumb (i.e. resize object) by the specified amount
	 * @param index The index of the thumb that is being moved (resized)
	 * @param offset The offset value
	 */
	protected void moveThumb(int index, LeadPointD offset) {
	}
	
	/**
	 * Notifies all edit listeners about the specified {@link AnnEditDesignerEvent}
	 * @param e {@link AnnEditDesignerEvent} to be sent to clients
	 */
	protected void onEdit(AnnEditDesignerEvent e) {
		if (editListeners != null) {
			Iterator<AnnEditDesignerListener> iterator = editListeners.iterator();
			while(iterator.hasNext()) {
				iterator.next().onEditDesigner(e);
			}
		}
	}

	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent e) {
		boolean handled = super.onPointerDown(container, e);

		AnnObject targetObject = getTargetObject();
		if (targetObject != null) {
			// Free rotation applies only when rotate thumbs are off and the object can rotate;
			// then any press on a started designer rotates.
			boolean userRotate = !getUseRotateThumbs();
			if (userRotate)
				userRotate = targetObject.canRotate();

			boolean isLocked = targetObject.isLocked();
			if (hasStarted()) {
				double buffer = getContainer().getMapper().getHitTestBuffer(getThumbsHitTestBuffer());

				// Locked objects swallow the press without starting any operation.
				if (isLocked)
					handled = true; // Can't mess with locked shapes
				else {
					// A press during an unfinished operation cancels it and starts nothing new.
					if (getOperation() != AnnEditDesignerOperation.NONE) {
						handled = true;
						cancel();
					}

					if (!handled) {
						LeadPointD pt = e.getLocation();
						LeadRectD clip = getClipCursorRectangle();
						boolean inClip = clip.containsPoint(pt);
						IAnnObjectRenderer renderer = getRenderer();

						if (userRotate) {
							lastRotatePoint = pt;
							startWorking(AnnEditDesignerOperation.ROTATE, -1, false);
							handled = true;
						}

						if (!handled && getShowThumbs() && renderer != null) {
							IAnnThumbStyle thumbStyle = renderer.getLocationsThumbStyle();
							if (!handled && getOperation() == AnnEditDesignerOperation.NONE) {
								if (thumbStyle != null) {
									LeadPointD[] thumbLocations = getThumbLocations();
									if (thumbLocations != null) {
										pt = Utils.fixPoint(e.getLocation(), getContainer().getMapper(), getTargetObject().getFixedStateOperations());
										for (int t = 0; t < thumbLocations.length; t++) { // Check the
																				// other
																				// hilight
																				// thumbs
											if (thumbStyle.renderHitTest(thumbLocations[t], pt, buffer, getContainer().getMapper())) {
												startWorking(AnnEditDesignerOperation.MOVE_THUMB, t, inClip);
												handled = true;
												break;
											}
										}
									}
								}
							}

							// Records the press point as the base for later move deltas even when
							// no thumb was hit.
							lastPoint = pt;
						}

						if (!handled && getOperation() == AnnEditDesignerOperation.NONE) {
							if (getUseRotateThumbs()) {
								if (renderer != null) {
									pt = Utils.fixPoint(e.getLocation(), getContainer().getMapper(), getTargetObject().getFixedStateOperations());

									if (renderer.getRotateCenterThumbStyle() != null) {
										if (renderer.getRotateCenterThumbStyle()
												.renderHitTest(targetObject.getInternalRotateCenterLocation(), pt, buffer, getContainer().getMapper())) {
											startWorking(AnnEditDesignerOperation.MOVE_ROTATE_CENTER_THUMB, -1, inClip);
											handled = true;
										}
									}

									if (!handled) {
										pt = Utils.fixPoint(e.getLocation(), getContainer().getMapper(), getTargetObject().getFixedStateOperations());

										if (renderer.getRotateGripperThumbStyle() != null) {
											if (renderer.getRotateGripperThumbStyle()
													.renderHitTest(targetObject.getInternalRotateGripperLocation(), pt, buffer, getContainer().getMapper())) {
												startWorking(AnnEditDesignerOperation.MOVE_ROTATE_GRIPPER_THUMB, -1, inClip);
												handled = true;

												// A gripper hit also turns on rotation, so ROTATE is
												// started right after the gripper operation,
												// replacing it.
												userRotate = userRotate || handled;
											}
										}
									}
								}

								if (userRotate) {
									lastRotatePoint = pt;

									startWorking(AnnEditDesignerOperation.ROTATE, -1, false);
								}
							}
						}

						if (!handled && getOperation() == AnnEditDesignerOperation.NONE) {
							// Only a press over an object in the container starts a move or
							// rotation.
							AnnObject[] objects = getContainer().hitTestPoint(e.getLocation());
							pt = Utils.fixPoint(e.getLocation(), getContainer().getMapper(), getTargetObject().getFixedStateOperations());

							if (objects != null && objects.length > 0) {
								if (userRotate) {
									lastRotatePoint = pt;

									startWorking(AnnEditDesignerOperation.ROTATE, -1, false);
								} else {
									// Offsets are always zero here, so no move takes place before
									// MOVE starts.
									double newX = pt.getX();
									double newY = pt.getY();
									double offsetX = newX - pt.getX();
									double offsetY = newY - pt.getY();

									if (offsetX != 0 || offsetY != 0)
										move(-offsetX, -offsetY);

									lastPoint = pt;
									startWorking(AnnEditDesignerOperation.MOVE, -1, inClip);
								}
								handled = true;
							}
						}
					}
				}
			}
		}
		return handled;
	}

	@Override
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent e) {
		boolean handled = false;

		AnnObject targetObject = getTargetObject();
		if (targetObject == null)
			return false;

		if (targetObject.isLocked()) {
			handled = true;
		} else {
			if (!hasStarted())
				return false;

			if (getOperation() == AnnEditDesignerOperation.NONE)
				return false;

			LeadPointD pt = Utils.fixPoint(e.getLocation(), getContainer().getMapper(), getTargetObject().getFixedStateOperations());

			if (getOperation() == AnnEditDesignerOperation.MOVE_ROTATE_CENTER_THUMB) {
				setRotateCenterLocation(pt);
			} else if (getOperation() == AnnEditDesignerOperation.MOVE_THUMB) {
				double dx = pt.getX() - lastPoint.getX();
				double dy = pt.getY() - lastPoint.getY();

				LeadPointD offset = new LeadPointD(dx, dy);

				moveThumb(getMoveThumbIndex(), offset);

				invalidate(getTargetObject().getBounds());

				lastPoint = pt;
			} else if (getOperation() == AnnEditDesignerOperation.MOVE || getOperation() == AnnEditDesignerOperation.MOVE_NAME) {
				double dx = pt.getX() - lastPoint.getX();
				double dy = pt.getY() - lastPoint.getY();

				if (dx != 0 || dy != 0) {
					if (getOperation() == AnnEditDesignerOperation.MOVE ) {
						move(dx, dy);
						invalidate(getTargetObject().getBounds());

					}
					lastPoint = pt;
				}
			} else if (getOperation() == AnnEditDesignerOperation.ROTATE) {
				// Rotation is the change in angle around the rotate center between the last and
				// current pointer positions.
				double angle1 = Utils.findAngle(lastRotatePoint, targetObject.getInternalRotateCenterLocation());
				double angle2 = Utils.findAngle(pt, targetObject.getInternalRotateCenterLocation());
				if (angle1 != angle2) {
					getTargetObject().rotate(angle2 - angle1, targetObject.getInternalRotateCenterLocation());

					targetObject.setInternalRotateGripperLocation(pt);

					LeadPointD intersectPoint = getIntersectionWithReferencePoints();
					// Converts the drag distance back to scaled units, the inverse of
					// getRotateGripper, so the gripper stays where the pointer released it.
					getTargetObject().setRotateGripper(new LeadLengthD(Utils.distance(pt, intersectPoint) * getScale()));

					lastRotatePoint = pt;
					invalidate(getTargetObject().getBounds());
				}
			}
			// Listeners get WORKING after every move step, even if nothing changed.
			working();
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent e) {
		// Throws if the designer was never started.
		endWorking();
		return super.onPointerUp(container, e);
	}

	/**
	 * Un-registers the specified listener from the {@link AnnEditDesigner#onEdit onEdit} event
	 * @param listener The listener for the {@link AnnEditDesigner#onEdit onEdit} event
	 */
	public void removeEditListener(AnnEditDesignerListener listener) {
		if (editListeners.contains(listener))
			editListeners.remove(listener);
	}

	/**
	 * Resets the positions of the annotation object's rotate center and rotate gripper thumbs
	 */
	public void resetRotateThumbs() {
		getTargetObject().setRotateCenter(getRotateCenterPoint());
		// Gripper length is reset to a fixed 240 scaled units.
		getTargetObject().setRotateGripper(new LeadLengthD(240));

		super.invalidate(getTargetObject().getBounds());

		IAnnObjectRenderer renderer = getRenderer();

		if (getTargetObject() != null && getTargetObject().canRotate() && renderer != null) {
			getTargetObject().setInternalRotateCenterLocation(getTargetObject().getRotateCenter());
			if (getTargetObject().getInternalRotateCenterLocation().isEmpty()) {
				getTargetObject().setInternalRotateCenterLocation(getRotateCenterPoint());
			}
			getTargetObject().setRotateCenter(getTargetObject().getInternalRotateCenterLocation());
			getTargetObject().setInternalRotateGripperLocation(getRotateGripper());
		}
	}

	/**
	 * Sets a value indicating whether the aspect ratio of the annotation object should be maintained when the user moves the thumbs
	 * @param value The value indicating whether the aspect ratio sohuld be maintained
	 */
	public void setMaintainAspectRatio(boolean value) {
		maintainAspectRatio = value;
	}

	/**
	 * Sets the action that is being performed by the annotation object
	 * @param value The action being performed by the annotation object
	 */
	public void setOperation(AnnEditDesignerOperation value) {
		operation = value;
	}

	/**
	 * Determines whether the user should be shown the thumbs used to allow the annotation object to be moved
	 * @param value The value indicating whether the thumbs should be shown
	 */
	public void setShowThumbs(boolean value) {
		showThumbs = value;
	}

	/**
	 * Sets the buffer around the AnnEditDesigner's thumbs in pixels used when performing a hit test
	 * @param value The buffer around the AnnEditDesigner's thumbs in pixels used when performing a hit test
	 */
	public void setThumbsHitTestBuffer(int value) {
		// Negative buffers are rejected; zero is allowed.
		if (value < 0)
			ExceptionHelper.invalidOperationException("Thumbs hit test buffer must be a value greater than or equal to 0");
		thumbsHitTestBuffer = value;
	}
	
	/**
	 * Determines whether the rotate thumbs are used to rotate the the annotation object
	 * @param value The value indicating whether the rotate thumbs should be used to rotate the annotation object
	 */
	public void setUseRotateThumbs(boolean value) {
		useRotateThumbs = value;
	}

	@Override
	public void start() {
		if (!super.hasStarted()) {
			AnnContainer container = super.getContainer();
			AnnObject targetObject = super.getTargetObject();

			AnnSelectionObject selection = container.getSelectionObject();

			if (targetObject != selection) {
				// Unless the target is the selection itself, it is added to the selection and the
				// selection rect reset to empty.
				selection.getSelectedObjects().add(targetObject);
				selection.setRect(new LeadRectD(0, 0, 0, 0));
			}
			container.select(targetObject);

			IAnnObjectRenderer renderer = getRenderer();

			// Rotate thumbs are visible only when both thumbs and rotate thumbs are enabled.
			if (renderer != null && renderer.getRotateCenterThumbStyle() != null)
				renderer.getRotateCenterThumbStyle().setVisible(getShowThumbs() && getUseRotateThumbs());

			if (renderer != null && renderer.getRotateGripperThumbStyle() != null)
				renderer.getRotateGripperThumbStyle().setVisible(getShowThumbs() && getUseRotateThumbs());

			if (renderer != null && renderer.getLocationsThumbStyle() != null)
				renderer.getLocationsThumbStyle().setVisible(getShowThumbs());

			if (targetObject != null && targetObject.canRotate() && getShowThumbs() && getUseRotateThumbs() && renderer != null) {
				targetObject.setInternalRotateCenterLocation(targetObject.getRotateCenter());
				if (targetObject.getInternalRotateCenterLocation().isEmpty()) {
					targetObject.setInternalRotateCenterLocation(getRotateCenterPoint());
				}
				targetObject.setRotateCenter(targetObject.getInternalRotateCenterLocation());
				targetObject.setInternalRotateGripperLocation(getRotateGripper());
			}

			if (targetObject != null && renderer != null && getShowThumbs()) {
				targetObject.setInternalThumbLocations(getThumbLocations());
			}

			// Throws when the target object is null, despite the earlier null checks.
			invalidate(targetObject.getInvalidateRect(getContainer().getMapper(), renderer));
		}
		super.start();
	}
	
	/**
	 * Begins the specified action for the annotation object
	 * 
	 * @param operation The action being performed by the annotation object
	 * @param itemIndex The index of the item that the action is being performed on. Zero-based if the action is being performed on a collection, otherwise -1
	 * @param isClipActive Determines whether the clip cursor should be active for this action
	 * @return True if the operation was not canceled, otherwise FALSE
	 */
	protected boolean startWorking(AnnEditDesignerOperation operation, int itemIndex, boolean isClipActive) {
		if (!hasStarted()) {
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		}

		// Saved here so later working and endWorking calls can erase the object's starting area.
		invalidateRect = getTargetObject().getInvalidateRect(getContainer().getMapper(), getRenderer());
		invalidate(invalidateRect);

		AnnEditDesignerEvent e = new AnnEditDesignerEvent(this, getTargetObject(), operation, itemIndex, AnnDesignerOperationStatus.START);
		onEdit(e);

		// A listener that cancels START leaves the operation at NONE, so pointer moves are then
		// ignored.
		if (!e.getCancel()) {
			moveThumbIndex = itemIndex;
			this.operation = operation;

			if (isClipActive)
				startClipCursor(getClipCursorRectangle());
		}
		return !e.getCancel();
	}
	
	/**
	 * Notifies the Container that the annotation object is still working on a shape based on user input.
	 * 
	 * @return True if the operation was not canceled, otherwise FALSE
	 */
	protected boolean working() {
		if (!hasStarted()) {
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		}

		AnnEditDesignerEvent e = new AnnEditDesignerEvent(this, getTargetObject(), getOperation(), getMoveThumbIndex(), AnnDesignerOperationStatus.WORKING);
		onEdit(e);

		if (e.getCancel())
			cancel();

		LeadRectD rcInvalid = getTargetObject().getInvalidateRect(getContainer().getMapper(), getRenderer());

		LeadRectD temp = rcInvalid.clone();
		// Repaints the previous frame's area together with the new one, then keeps the new one for
		// the next step.
		temp.union(invalidateRect);

		invalidate(temp);
		invalidateRect = rcInvalid;

		return !e.getCancel();
	}
}
