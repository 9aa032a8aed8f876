package belvira.annotations.automation;

import android.content.Context;
import android.os.Build;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import belvira.LeadEvent;
import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.annotations.core.AnnActivator;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnDeserializeOptions;
import belvira.annotations.core.AnnDrawDesignerEvent;
import belvira.annotations.core.AnnDrawDesignerListener;
import belvira.annotations.core.AnnEditDesignerEvent;
import belvira.annotations.core.AnnEditDesignerListener;
import belvira.annotations.core.AnnEditDesignerOperation;
import belvira.annotations.core.AnnEditTextEvent;
import belvira.annotations.core.AnnEditTextListener;
import belvira.annotations.core.AnnEncryptObject;
import belvira.annotations.core.AnnEventListener;
import belvira.annotations.core.AnnLockEventListener;
import belvira.annotations.core.AnnLockObjectEvent;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnObjectCollection;
import belvira.annotations.core.AnnObjectCollectionEvent;
import belvira.annotations.core.AnnObjectCollectionListener;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.AnnPointerListener;
import belvira.annotations.core.AnnRedactionObject;
import belvira.annotations.core.AnnRunDesignerEvent;
import belvira.annotations.core.AnnRunDesignerListener;
import belvira.annotations.core.AnnSelectionObject;
import belvira.annotations.core.AnnSerializeObjectEvent;
import belvira.annotations.core.AnnSerializeObjectListener;
import belvira.annotations.core.AnnSerializeOptions;
import belvira.annotations.core.AnnTextPointerObject;
import belvira.annotations.core.AnnTextRollupObject;
import belvira.annotations.core.AnnUnlockEventListener;
import belvira.annotations.core.AnnUserMode;
import belvira.annotations.core.AnnXmlHelper;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.IAnnAutomationControl;
import belvira.annotations.core.IAnnObjectRenderer;
import belvira.annotations.core.IAnnThumbStyle;
import belvira.annotations.core.Utils;
import belvira.annotations.designers.AnnCrossProductEditDesigner;
import belvira.annotations.designers.AnnDesigner;
import belvira.annotations.designers.AnnDrawDesigner;
import belvira.annotations.designers.AnnEditDesigner;
import belvira.annotations.designers.AnnPolylineEditDesigner;
import belvira.annotations.designers.AnnRunDesigner;
import belvira.annotations.designers.AnnSelectionEditDesigner;
import belvira.annotations.designers.AnnTextEditDesigner;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AnnAutomation
{
	/**
	 * Constructs an AnnAutomation object using AnnAutomationManager and
	 * IAnnAutomationControl.
	 * <p>
	 * <b>automationManager:</b> AnnAutomationManager to use.
	 * </p>
	 * <p>
	 * <b>automationControl:</b> IAnnAutomationControl to use.
	 * </p>
	 * 
	 * @param automationManager
	 * @param automationControl
	 */
	public AnnAutomation(AnnAutomationManager automationManager, IAnnAutomationControl automationControl) {
		if (automationManager == null)
			ExceptionHelper.argumentNullException("automationManager");
		if (automationControl == null)
			ExceptionHelper.argumentNullException("automationControl");
		initialize(automationManager, automationControl);
	}

	private AnnAutomationManager manager;
	private IAnnAutomationControl control;
	private AnnContainer container;
	private UndoRedo undoRedo;
	private ArrayList<AnnLockEventListener> lockListeners = new ArrayList<AnnLockEventListener>();
	private ArrayList<AnnUnlockEventListener> unlockListeners = new ArrayList<AnnUnlockEventListener>();
	private ArrayList<AnnEditTextListener> editTextListeners = new ArrayList<AnnEditTextListener>();
	private ArrayList<AnnEventListener> undoRedoListeners = new ArrayList<AnnEventListener>();
	private ArrayList<AnnDrawDesignerListener> drawDesignerListeners = new ArrayList<AnnDrawDesignerListener>();
	private ArrayList<AnnEditDesignerListener> editDesignerListeners = new ArrayList<AnnEditDesignerListener>();
	private ArrayList<AnnRunDesignerListener> runDesignerListeners = new ArrayList<AnnRunDesignerListener>();
	private ArrayList<AnnEventListener> selectedObjectsListeners = new ArrayList<AnnEventListener>();
	private ArrayList<AnnOnShowContextMenuListener> contextMenuListeners = new ArrayList<AnnOnShowContextMenuListener>();
	private ArrayList<AnnEventListener> objectPropertiesListeners = new ArrayList<AnnEventListener>();

	private boolean active;
	private AnnDrawDesigner drawDesigner;
	private AnnEditDesigner editDesigner;
	private boolean selectionPending;
	private AnnRunDesigner runDesigner;
	private AnnDesigner currentDesigner;

	private AnnObjectCollectionListener objectAddedListener = new AnnObjectCollectionListener() {
		@Override
		public void onObjectCollection(AnnObjectCollectionEvent eventArgs) {
		}
	};

	private void detachListeners(boolean cancel) {
		if (control == null)
			ExceptionHelper.invalidOperationException("Automation object not attached");

		if (cancel)
			cancel();

		container.removeObjectAddedListener(objectAddedListener);
		control.removeAutomationSizeChangedListener(automationSizeListener);
		control.removeAutomationTransformChangedListener(automationTransformListener);
		control.removeAutomationUseDpiChangedListener(automationDpiListener);
		control.removeAutomationTouchListener(touchListener);
	}

	private void releaseAutomation() {
		detachListeners(true);
	}

	/**
	 * For a selection group, the lock state of the first selected child stands for the whole
	 * group. An empty group falls back to the selection object's own flag. A null tag counts as
	 * unlocked.
	 */
	private boolean isObjectLocked(AnnObject tag) {
		if (tag == null)
			return false;

		boolean locked = false;

		// A selection object holding objects is judged by its first child only.
		AnnSelectionObject so = (AnnSelectionObject)(tag instanceof AnnSelectionObject ? tag : null);
		if (so != null && so.getSelectedObjects().size() > 0) {
			AnnObject o = so.getSelectedObjects().get(0);
			locked = o.isLocked();
		} else
			locked = tag.isLocked();

		return locked;
	}

	/**
	 * Rebuilds the container mapper from the control's resolution and dpi. With updateSize true,
	 * it also resizes the container. This does nothing until both control and container are set,
	 * so calling it from initialize before a control is attached has no effect.
	 */
	private void updateMapper(boolean updateSize) {
		if (control != null && container != null) {
			double dpiX = control.getAutomationDpiX();
			double dpiY = control.getAutomationDpiY();
			double xResolution = control.getAutomationXResolution();
			double yResolution = control.getAutomationYResolution();

			// When the control ignores dpi, the resolution is mapped onto itself, so container
			// units stay one to one with image units.
			if (control.getAutomationUseDpi())
				container.getMapper().mapResolutions(xResolution, yResolution, dpiX, dpiY);
			else
				container.getMapper().mapResolutions(xResolution, yResolution, xResolution, yResolution);

			if (updateSize) {
				LeadSizeD size = control.getAutomationSize();
				// Converts the control size from image resolution to display dpi before mapping it
				// into container units. For a 1000 x 500 control at 300 x 300 resolution and 96 x
				// 96 dpi, this gives 320 x 160. A zero resolution here gives an infinite or NaN
				// size.
				LeadSizeD newSize = new LeadSizeD((size.getWidth() * dpiX) / xResolution, (size.getHeight() * dpiY)
						/ yResolution);

				container.setSize(container.getMapper().sizeToContainerCoordinates(newSize));
			}
		}
	}

	private void initialize(AnnAutomationManager automationManager, IAnnAutomationControl automationControl) {
		if (RasterSupport.isLocked(RasterSupportType.DOCUMENT))
			throw new RasterException(RasterExceptionCode.DOCUMENT_NOT_ENABLED);

		manager = automationManager;
		container = new AnnContainer();
		container.setUserMode(automationManager.getUserMode());

		container.setOffset(automationControl.getAutomationOffset());

		// Runs while control is still null, so it changes nothing; the mapper and size are set for
		// real in attachControl.
		updateMapper(true);

		undoRedo = new UndoRedo(10);
		// Cleared so that attachControl sees no previous control and does not try to detach
		// listeners that were never added.
		control = null;

		// Registered with the manager before attaching, so setActive on any automation can already
		// find this one in the manager's list.
		manager.getAutomations().add(this);

		attachControl(automationControl);
	}

	private void attachControl(IAnnAutomationControl automationControl) {
		if (automationControl == null)
			ExceptionHelper.argumentNullException("automationControl");

		// Re-attaching first removes the old listeners and cancels any running designer. This
		// keeps one set of listeners per control and container.
		if (control != null)
			detachListeners(true);

		control = automationControl;

		if (control != null) {
			control.setRenderingEngine(manager.getRenderingEngine());
		}

		updateMapper(true);

		// The listeners are added only after the mapper is updated, so the first size, transform
		// or dpi event starts from a consistent mapper.
		container.addObjectAddedListener(objectAddedListener);
		control.automationAttach(container);
		control.addAutomationSizeChangedListener(automationSizeListener);
		control.addAutomationTransformChangedListener(automationTransformListener);
		control.addAutomationUseDpiChangedListener(automationDpiListener);
		control.addAutomationTouchListener(touchListener);

		if (container != null) {
			// Takes the control's current transform at once, because the transform listener only
			// fires on later changes.
			container.getMapper().updateTransform(control.getAutomationTransform());
		}
	}

	private AnnEventListener automationSizeListener = new AnnEventListener() {
		@Override
		public void onAnnEvent(LeadEvent eventArgs) {
			// Updates the mapper without resizing and then sets the size straight from the
			// control. Unlike updateMapper(true), it does not rescale by dpi over resolution.
			if (container != null) {
				updateMapper(false);
				LeadSizeD size = control.getAutomationSize();

				container.setSize(container.getMapper().sizeToContainerCoordinates(size));
			}
		}
	};

	private AnnEventListener automationTransformListener = new AnnEventListener() {
		@Override
		public void onAnnEvent(LeadEvent eventArgs) {
			if (container != null && container.getMapper() != null) {
				container.getMapper().updateTransform(control.getAutomationTransform());
				// The offset is read again with each transform change, since pan and zoom move the
				// origin as well as the scale.
				container.setOffset(getAutomationControl().getAutomationOffset());
			}
		}
	};

	private AnnEventListener automationDpiListener = new AnnEventListener() {
		@Override
		public void onAnnEvent(LeadEvent eventArgs) {
			updateMapper(false);
		}
	};

	private AnnPointerListener touchListener = new AnnPointerListener() {
		@Override
		public void onPointerUp(AnnPointerEvent e) {
			handlePointerUp(e);
		}

		@Override
		public void onPointerMove(AnnPointerEvent e) {
			handlePointerMove(e);
		}

		@Override
		public void onPointerDown(AnnPointerEvent e) {
			handlePointerDown(e);
		}

		@Override
		public void onPointerDoubleTap(AnnPointerEvent e) {
			handleDoubleTap(e);
		}
	};

	private void handleDoubleTap(AnnPointerEvent e) {
		if (control != null && control.getAutomationEnabled() && getContainer() != null && getContainer().isVisible()
				&& currentDesigner != null) {

			currentDesigner.onPointerDoubleTap(getContainer(), e);
		}

	}

	private void handlePointerUp(AnnPointerEvent e) {
		if (control != null && control.getAutomationEnabled() && getActive() && getContainer() != null
				&& getContainer().isVisible()) {

			boolean processed = false;

			if (currentDesigner != null)
				processed = currentDesigner.onPointerUp(getContainer(), e);

			// A pointer-up that the current designer did not take ends the draw designer. When the
			// manager does not move on to editing after a draw, it restarts drawing the same
			// object type so repeated shapes can be drawn.
			if (drawDesigner != null && !processed) {
				endDrawDesigner(true);
				if (!getManager().getEditObjectAfterDraw()) {
					startDrawDesigner(getManager().getCurrentObjectId());
				}
			}

			// A rubber-band selection that ended with something selected is no longer pending.
			if (!processed && getManager().getUserMode() == AnnUserMode.DESIGN) {
				if (selectionPending) {
					clearSelectionPending();
				}
			}
		}

	}

	/**
	 * Pointer-down order of precedence: a running draw designer, then the running edit designer
	 * (its own target, then its thumbs, then a new hit object), then starting an edit designer on
	 * the topmost hit object in design mode, then a rubber-band selection over empty space, and
	 * last the run designer in run mode.
	 */
	private void handlePointerDown(AnnPointerEvent e) {
		if (control == null || !control.getAutomationEnabled())
			return;

		if (!getActive() || getContainer() == null || !getContainer().isVisible())
			return;

		boolean processed = false;
		AnnObject tag = null;
		AnnObject targetObject = null;
		int length;

		LeadPointD location = e.getLocation();

		AnnObject[] tags = getContainer().hitTestPoint(location);

		if (drawDesigner != null) {
			processed = drawDesigner.onPointerDown(getContainer(), e);
		} else {
			if (editDesigner != null) {
				if (tags != null && tags.length > 0) {
					// hitTestPoint lists hits bottom to top, so the last entry is the topmost
					// object under the pointer.
					targetObject = tags[tags.length - 1];

					processed = (editDesigner.getTargetObject() == targetObject);

					if (processed) {
						processed = editDesigner.onPointerDown(getContainer(), e);
					} else {
						// The thumbs can stick out past the object bounds, so a press on a thumb
						// of the edited object still counts when another object is topmost.
						processed = editDesigner.hitTestThumbs(location);
						if (processed) {
							processed = editDesigner.onPointerDown(getContainer(), e);
						}

						if (!processed) {
							targetObject = tags[tags.length - 1];

							// Ending with cancelUndo true drops any undo state the old designer
							// prepared but did not commit before the new object is taken up.
							endEditDesigner(true);
							startEditDesigner(targetObject, false, true, targetObject);

							if (editDesigner != null) {
								processed = editDesigner.onPointerDown(getContainer(), e);
							}
						}
					}
				} else {
					processed = editDesigner.hitTestThumbs(location);
					if (processed) {
						processed = editDesigner.onPointerDown(getContainer(), e);
					}
				}

				// A press that no path took closes the edit designer, which deselects the object.
				if (!processed) {
					endEditDesigner(true);
				}
			} else {
				if (editDesigner == null && getManager().getUserMode() == AnnUserMode.DESIGN && tags != null) {
					length = tags.length;
					if (length > 0) {
						targetObject = tags[tags.length - 1];
						startEditDesigner(targetObject, false, true, targetObject);

						if (editDesigner != null) {
							processed = editDesigner.onPointerDown(getContainer(), e);
						}
					}
				}
			}
		}

		// nothing was hit in design mode: clear the selection and start the
		// selection draw designer
		if (tags.length == 0 && this.drawDesigner == null && this.editDesigner == null && !processed
				&& manager.getUserMode() == AnnUserMode.DESIGN) {
			// The invalidate rectangle is taken before the selection is cleared, because once it
			// is empty the old outline no longer has bounds to repaint.
			LeadRectD invRect = getObjectInvalidateRect(getContainer().getSelectionObject());

			getContainer().getSelectionObject().getSelectedObjects().clear();

			invalidate(invRect);

			// Id -1 makes startDrawDesigner use the container's selection object as the target
			// instead of a clone of a template, which turns the draw into a rubber-band selection.
			getManager().setCurrentObjectId(-1);

			startDrawDesigner(getManager().getCurrentObjectId());

			if (drawDesigner != null) {
				drawDesigner.onPointerDown(getContainer(), e);
				// Marks the selection as still in progress. It is cleared on pointer-up, or by
				// cancel and setActive, once objects are selected.
				selectionPending = true;
			}

			processed = true;
		}

		if (!processed && getManager().getUserMode() == AnnUserMode.RUN) {
			// Hit testing is done again because the designers above may have changed the
			// container.
			tags = getContainer().hitTestPoint(e.getLocation());

			if (tags.length > 0) {
				if (tags != null && tags.length > 0)
					tag = tags[tags.length - 1];

				// Locked objects never start a run designer.
				if (tag == null || tag.isLocked())
					return;

				startRunDesigner(tag);

				if (runDesigner != null)
					runDesigner.onPointerDown(getContainer(), e);

			}
		} else if (getManager().getUserMode() == AnnUserMode.DESIGN) {
			if (!processed) {
				LeadPointD p = e.getLocation();
				tags = getContainer().hitTestPoint(p);

				if (tags != null && tags.length > 0) {
					tag = tags[tags.length - 1];
				}
			}

			// A design-mode press that no designer took leaves edit mode.
			if (!processed && currentDesigner instanceof AnnEditDesigner) {
				endEditDesigner(true);
			}
		}
	}

	private void handlePointerMove(AnnPointerEvent e) {
		boolean processed = false;
		boolean creating = false;
		AnnObject[] tags = null;

		// While a cross-product designer is dragging, its operation is not NONE and hit testing is
		// skipped, so tags stays null for the move.
		if (getCurrentDesigner() != null && getCurrentDesigner() instanceof AnnCrossProductEditDesigner) {
			if (((AnnCrossProductEditDesigner)getCurrentDesigner()).getOperation() == AnnEditDesignerOperation.NONE)
				tags = getContainer().hitTestPoint(e.getLocation());
		} else {
			tags = getContainer().hitTestPoint(e.getLocation());
		}

		if (getContainer() == null)
			return;

		if (getContainer().getUserMode() == AnnUserMode.RUN) {
			if (tags != null && tags.length > 0) {
			}
		} else if (currentDesigner != null) {
			processed = currentDesigner.onPointerMove(getContainer(), e);

			if (!processed && !creating && getManager().getUserMode() == AnnUserMode.DESIGN) {
				AnnEditDesigner designer = (AnnEditDesigner)(currentDesigner instanceof AnnEditDesigner ? currentDesigner
						: null);

				if (designer != null && designer.getOperation() == AnnEditDesignerOperation.NONE) {
					AnnObject o = designer.getTargetObject();

					boolean flag = false;
					IAnnObjectRenderer renderer = designer.getRenderer();
					LeadPointD point = e.getLocation();
					LeadPointD[] thumbLocations = designer.getThumbLocations();
					LeadPointD pt = null;
					double pixelTolerance = 0;

					if (renderer != null) {
						// The pointer is adjusted for the object's fixed-state operations before
						// thumb hit testing, so thumbs are tested in the same space they are drawn
						// in.
						pt = Utils.fixPoint(point, getContainer().getMapper(), o.getFixedStateOperations());

						if (thumbLocations != null && designer.getShowThumbs()) {
							IAnnThumbStyle thumbStyle = renderer.getLocationsThumbStyle();
							int length = thumbLocations.length;

							for (int i = 0; i < length; i++) {
								if (thumbStyle.renderHitTest(thumbLocations[i], pt, pixelTolerance,
										getContainer().getMapper())) {
									flag = true;
									break;
								}
							}
						}

						// The rotate thumbs are tested only if no location thumb was hit, because
						// the first hit wins.
						if (designer.getUseRotateThumbs() && !flag) {
							if (renderer.getRotateCenterThumbStyle() != null
									&& renderer.getRotateCenterThumbStyle().renderHitTest(o.getInternalRotateCenterLocation(),
											pt, pixelTolerance, getContainer().getMapper())) {
								flag = true;
							} else if (renderer.getRotateGripperThumbStyle() != null
									&& renderer.getRotateGripperThumbStyle().renderHitTest(
											o.getInternalRotateGripperLocation(), pt, pixelTolerance,
											getContainer().getMapper())) {
								flag = true;
							}
						}
					}

					if (!flag && tags != null && tags.length > 0) {
					}
				}
			}
		} else {
			if (!creating && tags != null && tags.length > 0) {
			}
		}
	}

	/**
	 * Leaves the pending flag set while nothing is selected, so a rubber band that caught nothing
	 * stays pending.
	 */
	private void clearSelectionPending() {
		if (getContainer().getSelectionObject() != null && getContainer().getSelectionObject().getSelectedObjects().size() > 0) {
			selectionPending = false;
		}
	}

	/**
	 * Objects with no automation entry, or no run designer type, are ignored in run mode.
	 */
	private void startRunDesigner(AnnObject tag) {
		AnnAutomationObject autObj = getManager().findObject(tag);

		if (autObj == null || autObj.getRunDesignerType() == null)
			return;

		runDesigner = (AnnRunDesigner)AnnActivator.createInstance(autObj.getRunDesignerType(), control, getContainer(), tag);
		runDesigner.start();

		currentDesigner = runDesigner;
		onCurrentDesignerChanged(LeadEvent.getEmpty(this));

		// The handler is added after start, so events raised during start do not reach the
		// automation's run listeners.
		runDesigner.addRunDesignerListener(runDesignerHandler);
	}

	private void endRunDesigner(boolean cancel) {
		if (runDesigner != null) {
			if (cancel)
				runDesigner.cancel();

			// The handler is removed before end so the END event that end() may raise does not
			// come back into endRunDesigner.
			runDesigner.removeRunDesignerListener(runDesignerHandler);

			runDesigner.end();
			runDesigner = null;
			currentDesigner = null;
			onCurrentDesignerChanged(LeadEvent.getEmpty(this));
		}
	}

	private AnnRunDesignerListener runDesignerHandler = new AnnRunDesignerListener() {
		@Override
		public void onRunDesigner(AnnRunDesignerEvent e) {
			if (runDesignerListeners != null) {
				for (Iterator<AnnRunDesignerListener> iterator = runDesignerListeners.iterator(); iterator.hasNext();) {
					iterator.next().onRunDesigner(e);
				}
			}

			// Outside listeners hear the event first; only then is the designer torn down on END
			// or CANCELED.
			switch (e.getOperationStatus()) {
				case END:
				case CANCELED:
					endRunDesigner(false);
					break;
			}
		}
	};

	/**
	 * objectId -1 draws a selection rectangle on the container's selection object. Any other id
	 * draws a fresh clone of the manager's template for that id. Undo is prepared only for real
	 * objects, and only if no before-change listener cancels.
	 */
	private void startDrawDesigner(int objectId) {
		AnnAutomationObject autObj = getManager().findObjectById(objectId);

		if (autObj == null || autObj.getDrawDesignerType() == null)
			return;

		AnnObject currentTag = getContainer().getSelectionObject();

		// The template is cloned so that each drawn object is a new instance and the template
		// itself is never added to the container.
		if (objectId != -1) {
			AnnObject templateClone = autObj.getObjectTemplate().clone();
			currentTag = (AnnObject)(templateClone instanceof AnnObject ? templateClone : null);
		}

		AnnObjectCollection objects = new AnnObjectCollection();
		objects.add(currentTag);

		boolean flag = internalOnBeforeObjectChanged(objects, AnnObjectChangedType.DESIGNER_DRAW);

		// Selection rubber bands change no content, so they leave no undo entry.
		if (flag && !(currentTag instanceof AnnSelectionObject))
			beginUndo();

		drawDesigner = (AnnDrawDesigner)AnnActivator.createInstance(autObj.getDrawDesignerType(), control, getContainer(), currentTag);
		currentDesigner = drawDesigner;
		// The listener is added before start, so events raised from start are handled.
		drawDesigner.addDrawDesignerListener(drawDesignerHandler);
		drawDesigner.start();
		onCurrentDesignerChanged(LeadEvent.getEmpty(this));
	}

	/**
	 * The flag is not read; the draw designer is ended the same way either way. Only end() on a
	 * started designer commits it.
	 */
	private void endDrawDesigner(boolean selectSelectObject) {
		if (drawDesigner != null) {
			drawDesigner.removeDrawDesignerListener(drawDesignerHandler);

			if (drawDesigner.hasStarted()) {
				drawDesigner.end();
			}

			drawDesigner = null;

			// currentDesigner is cleared only if it is still this draw designer, so an edit
			// designer started during end() stays current.
			if (currentDesigner instanceof AnnDrawDesigner)
				currentDesigner = null;
		}
	}

	private AnnDrawDesignerListener drawDesignerHandler = new AnnDrawDesignerListener() {
		@Override
		public void onDrawDesigner(AnnDrawDesignerEvent e) {
			// On END the undo prepared in startDrawDesigner is committed and the new object is
			// announced. Then the result is selected: a multi-object selection is edited as a
			// group, a single selected object is edited by itself, and a newly drawn object is
			// either edited or followed by drawing another.
			switch (e.getOperationStatus()) {
				case END: {
					endUndo();
					internalOnAfterObjectChanged2(e.getObject(), AnnObjectChangedType.DESIGNER_DRAW);
					AnnSelectionObject so = null;
					AnnObject tag = null;

					if (getCurrentDesigner() != null) {
						// The target is read before endDrawDesigner, which clears currentDesigner.
						tag = getCurrentDesigner().getTargetObject();
					}

					endDrawDesigner(true);

					if (tag != null) {
						so = (AnnSelectionObject)(tag instanceof AnnSelectionObject ? tag : null);

						if (so != null) {
							if (so != null && so.getSelectedObjects().size() > 1) {
								startEditDesigner(tag, false, true, null);
							} else if (so.getSelectedObjects().size() == 1) {
								startEditDesigner(so.getSelectedObjects().get(0), false, true, null);
							}
						} else {
							if (getManager().getEditObjectAfterDraw()) {
								// The current object id is reset so the next press edits or
								// selects instead of drawing another object.
								getManager().setCurrentObjectId(-1);
								startEditDesigner(tag, false, true, null);
							} else
								startDrawDesigner(getManager().getCurrentObjectId());
						}
					}

					break;
				}

				case CANCELED:
					// A canceled draw drops the undo state prepared for it.
					cancelUndo();
					endDrawDesigner(true);
					break;
			}

			// Outside listeners are told after the automation has already ended or restarted the
			// designer, so they see the new state.
			if (drawDesignerListeners != null) {
				for (Iterator<AnnDrawDesignerListener> iterator = drawDesignerListeners.iterator(); iterator.hasNext();) {
					iterator.next().onDrawDesigner(e);
				}
			}
		}
	};

	/**
	 * groupObjects keeps a non-edit designer running. cancelUndo is passed to endEditDesigner for
	 * the designer being replaced. hitTestObject is not read.
	 */
	private void startEditDesigner(AnnObject tag, boolean groupObjects, boolean cancelUndo, Object hitTestObject) {
		AnnObject currentTag = tag;
		boolean startNew = true;

		if (groupObjects) {
			if (currentDesigner != null && !(currentDesigner instanceof AnnEditDesigner))
				startNew = false;
		}

		// A selection edit designer is not ended here, so selected objects are kept while the
		// group is rebuilt.
		if (startNew && currentDesigner != null && (currentDesigner instanceof AnnEditDesigner)
				&& !(currentDesigner instanceof AnnSelectionEditDesigner)) {
			endEditDesigner(cancelUndo);
			if (getManager().getCurrentObjectId() != -1)
				getManager().setCurrentObjectId(-1);
		}

		AnnAutomationObject autObj = getManager().findObject(currentTag);
		AnnSelectionObject selOb = getContainer().getSelectionObject();
		// Picking a single object clears any group selection first. If the object belongs to a
		// named group, every child with the same group name (ignoring case) is selected, and the
		// selection object becomes the edit target.
		if (currentTag != selOb) {
			selOb.getSelectedObjects().clear();
			selOb.setRect(LeadRectD.getEmpty());
			selOb.adjustBounds();
			if (currentTag.getGroupName() != null && currentTag.getGroupName().length() > 0) {
				String groupName = currentTag.getGroupName();
				for (Iterator<AnnObject> iterator = getContainer().getChildren().iterator(); iterator.hasNext();) {
					AnnObject child = iterator.next();
					if (Utils.compare(groupName, child.getGroupName(), true)) {
						selOb.getSelectedObjects().add(child);
					}
				}

				selOb.adjustBounds();
				autObj = getManager().findObjectById(selOb.getId());
				currentTag = getContainer().getSelectionObject();
			}

		}

		// Objects with no edit designer type get no designer and stay unselected.
		if (autObj == null || autObj.getEditDesignerType() == null)
			return;

		editDesigner = (AnnEditDesigner)AnnActivator.createInstance(autObj.getEditDesignerType(), control, getContainer(),
				currentTag);

		AnnPolylineEditDesigner pl = (AnnPolylineEditDesigner)(editDesigner instanceof AnnPolylineEditDesigner ? editDesigner : null);
		if (pl != null) {
			pl.setShowThumbs(getManager().getShowThumbs());
			pl.setThumbsGap(getManager().getThumbsGap());
		}

		AnnTextEditDesigner test = (AnnTextEditDesigner)(editDesigner instanceof AnnTextEditDesigner ? editDesigner : null);

		if (test != null) {
			test.addEditTextListener(editTextHandler);
		}

		// Manager settings are copied onto each new designer, so later changes in the manager
		// apply only to the next designer.
		editDesigner.setThumbsHitTestBuffer(getManager().getThumbsHitTestBuffer());
		editDesigner.setMaintainAspectRatio(getManager().getMaintainAspectRatio());
		editDesigner.setUseRotateThumbs(autObj.getUseRotateThumbs());
		if (editDesigner.getUseRotateThumbs()) {
		}

		editDesigner.start();
		currentDesigner = editDesigner;
		onCurrentDesignerChanged(LeadEvent.getEmpty(this));

		if (selectedObjectsListeners != null) {
			for (Iterator<AnnEventListener> iterator = selectedObjectsListeners.iterator(); iterator.hasNext();) {
				iterator.next().onAnnEvent(LeadEvent.getEmpty(this));
			}
		}

		// The edit listener is added after start and after the selection listeners run, so the
		// START event from start() does not reach editDesignerHandler.
		editDesigner.addEditListener(editDesignerHandler);
	}

	private AnnEditTextListener editTextHandler = new AnnEditTextListener() {
		@Override
		public void onEditText(AnnEditTextEvent e) {
			if (editTextListeners != null) {
				for (Iterator<AnnEditTextListener> iterator = editTextListeners.iterator(); iterator.hasNext();) {
					iterator.next().onEditText(e);
				}
			}
		}
	};

	private void endEditDesigner(boolean cancelUndo) {
		if (editDesigner != null) {
			// Undo is canceled only for a started designer, so an edit that was never begun leaves
			// the undo stack as it is.
			if (editDesigner.hasStarted()) {
				editDesigner.end();
				if (cancelUndo)
					cancelUndo();
			}

			AnnTextEditDesigner test = (AnnTextEditDesigner)(editDesigner instanceof AnnTextEditDesigner ? editDesigner : null);
			if (test != null) {
				test.addEditTextListener(editTextHandler);
			}

			editDesigner.removeEditListener(editDesignerHandler);
			editDesigner = null;
			currentDesigner = null;
			onCurrentDesignerChanged(LeadEvent.getEmpty(this));
			if (selectedObjectsListeners != null) {
				for (Iterator<AnnEventListener> iterator = selectedObjectsListeners.iterator(); iterator.hasNext();) {
					iterator.next().onAnnEvent(LeadEvent.getEmpty(this));
				}
			}
		}
	}

	private AnnEditDesignerListener editDesignerHandler = new AnnEditDesignerListener() {
		@Override
		public void onEditDesigner(AnnEditDesignerEvent e) {
			// Each edit gesture makes one undo entry: it is prepared on START and committed on
			// END.
			switch (e.getOperationStatus()) {
				case START:
					beginUndo();
					break;
				case END:
					endUndo();
					internalOnAfterObjectChanged2(e.getObject(), AnnObjectChangedType.DESIGNER_EDIT);
					break;
			}

			if (editDesignerListeners != null) {
				for (Iterator<AnnEditDesignerListener> iterator = editDesignerListeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onEditDesigner(e);
				}
			}
		}
	};

	/**
	 * Empties the group from the front until none is left, recursing into nested groups first.
	 * Locked children go back into the container, and unlocked ones are dropped.
	 */
	private void ungroupObjects(AnnContainer container, AnnSelectionObject group) {
		while (group.getSelectedObjects().size() > 0) {
			AnnObject o = group.getSelectedObjects().get(0);
			AnnSelectionObject so = (AnnSelectionObject)(o instanceof AnnSelectionObject ? o : null);
			if (so != null)
				ungroupObjects(container, so);

			group.getSelectedObjects().remove(o);

			// locked children are put back into the container
			if (o.isLocked())
				getContainer().getChildren().add(o);
		}
	}

	/**
	 * Gets the AnnAutomationManager of this AnnAutomation.
	 * 
	 * @return AnnAutomationManager object.
	 */
	public AnnAutomationManager getManager() {
		return manager;
	}

	/**
	 * Gets the currently running designer.
	 * 
	 * @return Current designer or null.
	 */
	public AnnDesigner getCurrentDesigner() {
		// Every getter that depends on the container reports nothing while it is null.
		return getContainer() == null ? null : currentDesigner;
	}

	/**
	 * Gets the current AnnAutomationControl object.
	 * 
	 * @return AnnAutomationControl object.
	 */
	public IAnnAutomationControl getAutomationControl() {
		return control;
	}

	/**
	 * Gets the current AnnContainer object.
	 * 
	 * @return AnnContainer object.
	 */
	public AnnContainer getContainer() {
		return container;
	}

	/**
	 * Gets the active state of the AnnAutomation.
	 * 
	 * <p>
	 * <b>returns:</b> true if AnnAutomation is active.
	 * </p>
	 * 
	 * @return true if AnnAutomation is active.
	 */
	public boolean getActive() {
		return getContainer() == null ? false : active;
	}

	/**
	 * Gets the current edit AnnObject .
	 * 
	 * @return Current edit AnnObject.
	 */
	public AnnObject getCurrentEditObject() {
		AnnObject tag = null;
		if (getContainer() != null && currentDesigner != null && (currentDesigner instanceof AnnEditDesigner)) {
			tag = ((AnnEditDesigner)currentDesigner).getTargetObject();
		}
		return tag;
	}

	/**
	 * Gets maximum number of undo/redo entries.
	 * 
	 * <p>
	 * <b>returns:</b> Undo capacity
	 * </p>
	 * 
	 * @return Undo capacity
	 */
	public int getUndoCapacity() {
		return undoRedo.getCapacity();
	}

	/**
	 * Gets the undo/redo state of this AnnAutomation as an
	 * AnnAutomationUndoRedoObject.
	 * 
	 * @return AnnAutomationUndoRedoObject holding the undo/redo state.
	 */
	public AnnAutomationUndoRedoObject getUndoRedoObject() {
		AnnAutomationUndoRedoObject undoRedoObject = new AnnAutomationUndoRedoObject();
		undoRedoObject.setUndoRedo(undoRedo);
		return undoRedoObject;
	}

	/**
	 * Sets the maximum number of undo/redo entries.
	 * 
	 * <p>
	 * <b>value:</b> Value to set.
	 * </p>
	 * 
	 * @param value
	 */
	public void setUndoCapacity(int value) {
		// A capacity of 0 is allowed. Listeners are told at once, because canUndo and canRedo may
		// change.
		if (value < 0)
			ExceptionHelper.invalidOperationException("Undo capacity must be a value greater than or equal to 0");

		undoRedo.setCapacity(value);
		onUndoRedoChanged(LeadEvent.getEmpty(this));
	}

	/**
	 * Sets the active state of the AnnAutomation.
	 * 
	 * <p>
	 * <b>value:</b> true to activate, False otherwise
	 * </p>
	 * 
	 * @param value
	 *            true to activate, False otherwise
	 */
	public void setActive(boolean value) {
		if (getContainer() != null) {
			if (value != getActive()) {
				// Deactivating may end all designers and detach from the control, depending on the
				// manager. The loop after that only computes a flag that is not read.
				if (!value) {
					active = false;

					if (getManager().getCancelInactiveDesigners()) {
						if (this.drawDesigner != null)
							endDrawDesigner(false);

						if (this.editDesigner != null)
							endEditDesigner(true);

						if (this.runDesigner != null)
							endRunDesigner(true);

						if (this.selectionPending)
							clearSelectionPending();

						if (this.control != null)
							this.control.automationDetach();
					}

					boolean activate = true;
					for (Iterator<AnnAutomation> iterator = getManager().getAutomations().iterator(); iterator
							.hasNext();) {
						AnnAutomation automation = iterator.next();
						if (automation != this && automation.getActive()) {
							activate = false;
							break;
						}
					}
				} else {
					// Activating first deactivates and detaches every other active automation of
					// the same manager, so at most one stays active.
					for (Iterator<AnnAutomation> iterator = getManager().getAutomations().iterator(); iterator
							.hasNext();) {
						AnnAutomation automation = iterator.next();
						if (automation != this && automation.getActive()) {
							automation.setActive(false);
							automation.detach();
						}
					}

					// active is set before attach so getActive returns true while the listeners
					// are being attached.
					if (control != null && !getActive()) {
						active = true;
						attach(control);

						control.automationAttach(container);
					}
				}
			}
		}
	}

	/**
	 * Called by the manager when the current object type changes. It ends whatever is running and
	 * starts drawing the new type, unless the id is -1.
	 */
	void currentObjectChanged() {
		if (getContainer() != null && getContainer().isVisible()) {
			cancel();
			if (getManager().getCurrentObjectId() != -1) {
				startDrawDesigner(getManager().getCurrentObjectId());
			}
		}
	}

	/**
	 * Attaches the specified AnnAutomationControl to the AnnContainer.
	 * 
	 * <p>
	 * <b>automationControl:</b> AnnAutomationControl to attach.
	 * </p>
	 * 
	 * @param automationControl
	 */
	public void attach(IAnnAutomationControl automationControl) {
		if (automationControl == null)
			ExceptionHelper.argumentNullException("automationControl");

		attachControl(automationControl);
	}

	/**
	 * Detaches the currently assigned AnnAutomationControl from the
	 * AnnContainer.
	 */
	public void detach() {
		detachListeners(true);
	}

	/**
	 * Attaches specified AnnContainer object and AnnAutomationUndoRedoObject
	 * object to this AnnAutomation object.
	 * <p>
	 * <b>targetContainer:</b> AnnContainer object to attach to this
	 * AnnAutomation object.
	 * </p>
	 * <p>
	 * <b>undoRedoObject:</b> AnnAutomationUndoRedoObject object to attach to
	 * this AnnAutomation object.
	 * </p>
	 * 
	 * @param targetContainer
	 * @param undoRedoObject
	 */
	public void attachContainer(AnnContainer targetContainer, AnnAutomationUndoRedoObject undoRedoObject) {
		// The old control's listeners are dropped before the container is swapped, so they never
		// point at the new container half set up. The control reference itself is kept and
		// attached again below.
		if (control != null)
			detach();

		if (targetContainer != null)
			container = targetContainer;
		else
			container = new AnnContainer();

		container.setUserMode(manager.getUserMode());
		container.setOffset(control.getAutomationOffset());

		updateMapper(true);

		// Sharing an undo object lets two containers keep one history. Without one, the history
		// starts over with 10 entries.
		if (undoRedoObject != null) {
			undoRedo = undoRedoObject.getUndoRedo();
		} else
			undoRedo = new UndoRedo(10);
		attachControl(control);
	}

	/**
	 * Adds an AnnAfterObjectChangedListener to the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnAfterObjectChangedListener to add.
	 * </p>
	 * 
	 * @param listener
	 */
	public void addAftereObjectChangedListener(AnnAfterObjectChangedListener listener) {
		// Each add method ignores a listener that is already registered, so it is never called
		// twice per event.
		if (!afterObjectChangedListeners.contains(listener))
			afterObjectChangedListeners.add(listener);
	}

	/**
	 * Adds a AnnBeforeObjectChangedListener to the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnBeforeObjectChangedListener to add.
	 * </p>
	 * 
	 * @param listener
	 */
	public void addBeforeObjectChangedListener(AnnBeforeObjectChangedListener listener) {
		if (!beforeObjectChangedListeners.contains(listener))
			beforeObjectChangedListeners.add(listener);
	}

	/**
	 * Adds a AnnEventListener to the list of listeners for the AnnAutomation
	 * object, the listener should response to current designer changed event.
	 * <p>
	 * <b>listener:</b> AnnEventListener to add.
	 * </p>
	 * 
	 * @param listener
	 */
	public void addCurrentDesignerChangedListener(AnnEventListener listener) {
		if (!currentDesignerListeners.contains(listener))
			currentDesignerListeners.add(listener);
	}

	/**
	 * Adds a AnnSerializeObjectListener to the list of listeners for the
	 * AnnAutomation object, the listener should response to deserialize error
	 * event.
	 * <p>
	 * <b>listener:</b> AnnSerializeObjectListener to add.
	 * </p>
	 * 
	 * @param listener
	 */
	public void addDeserializeObjectErrorListener(AnnSerializeObjectListener listener) {
		if (!deserializeErrorListeners.contains(listener))
			deserializeErrorListeners.add(listener);
	}

	/**
	 * Adds an AnnDrawDesignerListener to the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnDrawDesignerListener to add.
	 * </p>
	 * 
	 * @param listener
	 */
	public void addDrawDesignerdListener(AnnDrawDesignerListener listener) {
		if (!drawDesignerListeners.contains(listener))
			drawDesignerListeners.add(listener);
	}

	/**
	 * Adds an AnnEditDesignerListener to the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnEditDesignerListener to add.
	 * </p>
	 * 
	 * @param listener
	 */
	public void addEditDesignerdListener(AnnEditDesignerListener listener) {
		if (!editDesignerListeners.contains(listener))
			editDesignerListeners.add(listener);
	}

	/**
	 * Adds an AnnEditTextListener to the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnEditTextListener to add.
	 * </p>
	 * 
	 * @param listener
	 */
	public void addEditTextListener(AnnEditTextListener listener) {
		if (!editTextListeners.contains(listener))
			editTextListeners.add(listener);
	}

	/**
	 * Adds an AnnLockEventListener to the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnLockEventListener to add.
	 * </p>
	 * 
	 * @param listener
	 */
	public void addLockEventListener(AnnLockEventListener listener) {
		if (!lockListeners.contains(listener))
			lockListeners.add(listener);
	}

	/**
	 * Adds an AnnOnShowContextMenuListener to the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnOnShowContextMenuListener to add.
	 * </p>
	 * 
	 * @param listener
	 */
	public void addOnShowContextMenuListener(AnnOnShowContextMenuListener listener) {
		if (!contextMenuListeners.contains(listener))
			contextMenuListeners.add(listener);
	}

	/**
	 * Adds an AnnEventListener to the list of listeners for the AnnAutomation
	 * object that will respond to the show object properties event.
	 * <p>
	 * <b>listener:</b> AnnEventListener to add.
	 * </p>
	 * 
	 * @param listener
	 */
	public void addOnShowObjectPropertiesListener(AnnEventListener listener) {
		if (!objectPropertiesListeners.contains(listener))
			objectPropertiesListeners.add(listener);
	}

	/**
	 * Adds an AnnRunDesignerListener to the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnRunDesignerListener to add.
	 * </p>
	 * 
	 * @param listener
	 */
	public void addRunDesignerListener(AnnRunDesignerListener listener) {
		if (!runDesignerListeners.contains(listener))
			runDesignerListeners.add(listener);
	}

	/**
	 * Adds an AnnEventListener to the list of listeners for the AnnAutomation
	 * object that will respond to the selected objects changed event.
	 * <p>
	 * <b>listener:</b> AnnEventListener to add.
	 * </p>
	 * 
	 * @param listener
	 */
	public void addSelectedObjectsChangedListener(AnnEventListener listener) {
		if (!selectedObjectsListeners.contains(listener))
			selectedObjectsListeners.add(listener);
	}

	/**
	 * Adds an AnnEventListener to the list of listeners for the AnnAutomation
	 * object that will respond to the undo/redo changed event.
	 * <p>
	 * <b>listener:</b> AnnEventListener to add.
	 * </p>
	 * 
	 * @param listener
	 */
	public void addUndoRedoChangedListener(AnnEventListener listener) {
		if (!undoRedoListeners.contains(listener))
			undoRedoListeners.add(listener);
	}

	/**
	 * Adds an AnnUnlockEventListener to the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnUnlockEventListener to add.
	 * </p>
	 * 
	 * @param listener
	 */
	public void addUnlockEventListener(AnnUnlockEventListener listener) {
		if (!unlockListeners.contains(listener))
			unlockListeners.add(listener);
	}

	/**
	 * Applies all encryptor objects within the container onto the image.
	 */
	public void applyAllEncryptors()
	{
		if (getContainer() != null && canApplyAllEncryptors()) {
			AnnObjectCollection objects = new AnnObjectCollection();
			for (Iterator<AnnObject> iterator = getContainer().getChildren().iterator(); iterator.hasNext();) {
				AnnObject o = iterator.next();
				// Only top-level objects and the direct children of a selection group are
				// collected; deeper groups are not searched.
				if (o instanceof AnnEncryptObject && ((AnnEncryptObject)o).canEncrypt()) {
					objects.add(o);
				} else {
					if (o instanceof AnnSelectionObject) {
						AnnSelectionObject so = (AnnSelectionObject)o;
						for (Iterator<AnnObject> iterator2 = so.getSelectedObjects().iterator(); iterator2.hasNext();) {
							AnnObject obj = iterator2.next();
							if (obj instanceof AnnEncryptObject && ((AnnEncryptObject)obj).canEncrypt()) {
								objects.add(obj);
							}
						}
					}
				}
			}

			// A before-change listener can veto the whole batch. If it does, nothing is applied
			// and no after-change event is raised.
			if (internalOnBeforeObjectChanged(objects, AnnObjectChangedType.APPLY_ENCRYPTOR)) {
				LeadRectD rect = LeadRectD.getEmpty();
				boolean firstTime = true;

				for (Iterator<AnnObject> iterator2 = objects.iterator(); iterator2.hasNext();) {
					AnnObject o = iterator2.next();
					LeadRectD r = applyEncryptorObject(o, false);

					// The first rectangle is taken as is, so the union does not start from an
					// empty rectangle.
					if (firstTime) {
						rect = r;
						firstTime = false;
					} else {
						rect = LeadRectD.unionRects(rect, r);
					}
				}

				control.automationInvalidate(rect);

				internalOnAfterObjectChanged(objects, AnnObjectChangedType.APPLY_ENCRYPTOR);
			}
		}
	}

	/**
	 * Applies an encryptor object to the active image.
	 */
	public void applyEncryptor() {
		if (getContainer() != null && canApplyEncryptor()) {
			LeadRectD r = applyEncryptorObject(editDesigner.getTargetObject(), true);
			control.automationInvalidate(r);
		}
	}

	/**
	 * Per-object events are raised only when internalEvents is true. The batch methods pass false
	 * and raise one event for the whole list. The returned rectangle is always 0,0,0,0.
	 */
	private LeadRectD applyEncryptorObject(AnnObject annObject, boolean internalEvents) {
		LeadRectD rect = new LeadRectD(0, 0, 0, 0);

		boolean doOperation = true;

		if (internalEvents) {
			doOperation = internalOnBeforeObjectChanged2(annObject, AnnObjectChangedType.APPLY_ENCRYPTOR);
		}

		if (doOperation) {
			// The caller guarantees an encrypt object. Both encrypting and decrypting go through
			// apply.
			AnnEncryptObject encryptObj = (AnnEncryptObject)(annObject instanceof AnnEncryptObject ? annObject : null);
			encryptObj.apply(control.getImage(), getContainer().getMapper());

			if (internalEvents) {
				internalOnAfterObjectChanged2(annObject, AnnObjectChangedType.APPLY_ENCRYPTOR);
			}
		}
		return rect;
	}

	/**
	 * Applies all decryptor objects within the container onto the image.
	 */
	public void applyAllDecryptors() {
		if (getContainer() != null && canApplyAllDecryptors()) {
			AnnObjectCollection objects = new AnnObjectCollection();

			for (Iterator<AnnObject> iterator = getContainer().getChildren().iterator(); iterator.hasNext();) {
				AnnObject o = iterator.next();
				if (o instanceof AnnEncryptObject && ((AnnEncryptObject)o).canDecrypt()) {
					objects.add(o);
				} else {
					if (o instanceof AnnSelectionObject) {
						AnnSelectionObject so = (AnnSelectionObject)o;

						for (Iterator<AnnObject> iterator2 = so.getSelectedObjects().iterator(); iterator2.hasNext();) {
							AnnObject obj = iterator2.next();
							if (obj instanceof AnnEncryptObject && ((AnnEncryptObject)obj).canDecrypt()) {
								objects.add(obj);
							}

						}
					}
				}
			}

			// Reverse the list, we will process it in reverse order.
			reverseCollection(objects);

			if (internalOnBeforeObjectChanged(objects, AnnObjectChangedType.APPLY_DECRYPTOR)) {

				LeadRectD rect = LeadRectD.getEmpty();
				boolean firstTime = true;

				for (Iterator<AnnObject> iterator2 = objects.iterator(); iterator2.hasNext();) {
					AnnObject o = iterator2.next();
					LeadRectD r = applyEncryptorObject(o, false);

					if (firstTime) {
						rect = r;
						firstTime = false;
					} else {
						rect = LeadRectD.unionRects(rect, r);
					}
				}

				control.automationInvalidate(rect);

				internalOnAfterObjectChanged(objects, AnnObjectChangedType.APPLY_DECRYPTOR);
			}
		}
	}

	/**
	 * Applies a decryptor object onto the image.
	 */
	public void applyDecryptor() {
		if (getContainer() != null && canApplyDecryptor()) {
			LeadRectD r = applyEncryptorObject(editDesigner.getTargetObject(), true);
			control.automationInvalidate(r);
		}
	}

	/**
	 * Gets a value indicating if the ApplyAllDecryptors method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call ApplyAllDecryptors
	 * </p>
	 * 
	 * @return true if you can call ApplyAllDecryptors
	 */
	public boolean canApplyAllDecryptors() {
		boolean result = false;

		if (getContainer() == null)
			return result;

		if (getContainer().getChildren().size() > 0) {
			for (Iterator<AnnObject> iterator = getContainer().getChildren().iterator(); iterator.hasNext();) {
				AnnObject o = iterator.next();
				if (o instanceof AnnEncryptObject && ((AnnEncryptObject)o).canDecrypt()) {
					result = true;
					break;
				}

				if (o instanceof AnnSelectionObject) {
					AnnSelectionObject so = (AnnSelectionObject)o;
					for (Iterator<AnnObject> iterator2 = so.getSelectedObjects().iterator(); iterator2.hasNext();) {
						AnnObject obj = iterator2.next();
						if (obj instanceof AnnEncryptObject && ((AnnEncryptObject)obj).canDecrypt()) {
							result = true;
							break;
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Gets a value indicating if the ApplyAllEncryptors method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> True if you can call ApplyAllEncryptors
	 * </p>
	 * 
	 * @return True if you can call ApplyAllEncryptors
	 */
	public boolean canApplyAllEncryptors() {
		boolean result = false;

		if (getContainer() == null)
			return result;

		if (getContainer().getChildren().size() > 0) {
			for (Iterator<AnnObject> iterator = getContainer().getChildren().iterator(); iterator.hasNext();) {
				AnnObject o = iterator.next();
				if (o instanceof AnnEncryptObject) {
					if (((AnnEncryptObject)o).canEncrypt()) {
						result = true;
						break;
					}
				} else {
					if (o instanceof AnnSelectionObject) {
						AnnSelectionObject so = (AnnSelectionObject)o;
						for (Iterator<AnnObject> iterator2 = so.getSelectedObjects().iterator(); iterator2.hasNext();) {
							AnnObject obj = iterator2.next();
							if (obj instanceof AnnEncryptObject && ((AnnEncryptObject)obj).canEncrypt()) {
								result = true;
								break;
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Gets a value indicating if the ApplyDecryptor method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call ApplyDecryptor
	 * </p>
	 * 
	 * @return true if you can call ApplyDecryptor
	 */
	public boolean canApplyDecryptor() {
		// Unlike canApplyEncryptor, this also needs a control with an image.
		if (getContainer() == null || control == null || control.getImage() == null)
			return false;

		return (currentDesigner != null && currentDesigner instanceof AnnEditDesigner
				&& editDesigner.getTargetObject() instanceof AnnEncryptObject && ((AnnEncryptObject)editDesigner
				.getTargetObject()).canDecrypt());
	}

	/**
	 * Gets a value indicating if the ApplyEncryptor method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call ApplyEncryptor
	 * </p>
	 * 
	 * @return true if you can call ApplyEncryptor
	 */
	public boolean canApplyEncryptor() {
		if (getContainer() == null)
			return false;

		return (currentDesigner != null && (currentDesigner instanceof AnnEditDesigner)
				&& (editDesigner.getTargetObject() instanceof AnnEncryptObject) && ((AnnEncryptObject)editDesigner
				.getTargetObject()).canEncrypt());
	}

	/**
	 * Gets a value indicating if the BringToFirst method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call BringToFirst
	 * </p>
	 * 
	 * @return true if you can call BringToFirst
	 */
	public boolean canBringToFirst() {
		boolean result = false;

		if (getContainer() != null && getContainer().getChildren().size() > 1 && currentDesigner != null) {
			if (currentDesigner instanceof AnnEditDesigner) {
				if (!isObjectLocked(editDesigner.getTargetObject())) {
					// true unless the target is already the last child, the top of the z-order.
					if (getContainer().getChildren().indexOf(editDesigner.getTargetObject()) != getContainer()
							.getChildren().size() - 1)
						result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Gets a value indicating if the BringToFront method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call BringToFront
	 * </p>
	 * 
	 * @return true if you can call BringToFront
	 */
	public boolean canBringToFront() {
		boolean result = false;

		if (getContainer() != null && this.getContainer().getChildren().size() > 1 && currentDesigner != null) {
			if (currentDesigner instanceof AnnEditDesigner) {
				if (!isObjectLocked(editDesigner.getTargetObject())) {
					// The target must not be last. An index of -1, for a selection object that is
					// not a child, also passes.
					if (getContainer().getChildren().indexOf(editDesigner.getTargetObject()) < getContainer()
							.getChildren().size() - 1)
						result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Gets a value indicating if the Copy method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call Copy
	 * </p>
	 * 
	 * @return true if you can call Copy
	 */
	public boolean canCopy() {
		return canDeleteObjects();
	}

	/**
	 * Gets a value indicating if the DeleteSelectedObjects method can be
	 * called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call DeleteSelectedObjects
	 * </p>
	 * 
	 * @return true if you can call DeleteSelectedObjects
	 */
	public boolean canDeleteObjects() {
		boolean result = false;

		if (getContainer() == null)
			return false;

		AnnEditDesigner editDesigner = (AnnEditDesigner)((currentDesigner instanceof AnnEditDesigner) ? currentDesigner
				: null);

		if (editDesigner != null && editDesigner.getTargetObject() != null
				&& editDesigner.getTargetObject().isSelected() && !isObjectLocked(editDesigner.getTargetObject())) {
			result = true;
		}

		return result;
	}

	/**
	 * Gets a value indicating if the Flip method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call Flip.
	 * </p>
	 * 
	 * @return true if you can call Flip.
	 */
	public boolean canFlip() {
		if (getContainer() == null)
			return false;

		// Text pointers are never flipped.
		return canDeleteObjects() && !(editDesigner.getTargetObject() instanceof AnnTextPointerObject);
	}

	/**
	 * Gets a value indicating if the selected objects can be grouped.
	 * 
	 * <p>
	 * <b>returns:</b> true if the selected objects can be grouped
	 * </p>
	 * 
	 * @return true if the selected objects can be grouped
	 */
	public boolean canGroup() {
		// Grouping needs at least two selected objects, none of which already belongs to a named
		// group. A null container throws here.
		AnnObjectCollection selObs = this.getContainer().getSelectionObject().getSelectedObjects();

		boolean result = false;

		if (selObs != null && selObs.size() > 1) {
			result = true;

			for (int i = 0; i < selObs.size(); i++) {
				AnnObject o = selObs.get(i);
				if (o.getGroupName() != null && o.getGroupName().length() > 0) {
					result = false;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Gets a value indicating if the Lock method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call Lock
	 * </p>
	 * 
	 * @return true if you can call Lock
	 */
	public boolean canLock() {
		if (getContainer() == null) {
			return false;
		}

		if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {
			// For a group, locking is possible while any member is unlocked.
			if (this.editDesigner.getTargetObject() == getContainer().getSelectionObject()) {
				Iterator<AnnObject> iterator = getContainer().getSelectionObject().getSelectedObjects().iterator();
				while (iterator.hasNext()) {
					if (!iterator.next().isLocked())
						return true;
				}

				return false;
			}

			return !(editDesigner.getTargetObject()).isLocked();
		}

		return false;
	}

	/**
	 * Gets a value indicating if the Paste method can be called.
	 * 
	 * <p>
	 * <b>context:</b> Android context.
	 * </p>
	 * <p>
	 * <b>returns:</b> true if you can call Paste
	 * </p>
	 * 
	 * @param context
	 * @return true if you can call Paste
	 */
	public boolean canPaste(Context context) {
		if (getContainer() == null)
			return false;

		// The clipboard is reached through reflection, so the same code runs on old and new
		// platform APIs.
		Object clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE);
		Class<?> theClass = clipboard.getClass();

		// identifies annotation data on the clipboard
		String mAnnObjectString = AnnObject.class.toString();

		try {
			// Newer platforms keep the marker in the clip label. Older ones store only text, so
			// the marker is a prefix of that text.
			if (Build.VERSION.SDK_INT > 11)
			{
				Method hasContent = theClass.getMethod("hasPrimaryClip");
				boolean hasData = (Boolean)hasContent.invoke(clipboard);
				if (hasData) {
					Method getPrimaryClipDescription = theClass.getMethod("getPrimaryClipDescription");
					Object desc = getPrimaryClipDescription.invoke(clipboard);
					Method getLabel = desc.getClass().getMethod("getLabel");
					CharSequence label = (CharSequence)getLabel.invoke(desc);
					if (label == null)
						return false;

					String data = label.toString();

					if (data != null) {
						// The label must equal the marker exactly; an empty label is not a match.
						if (data.compareTo(mAnnObjectString) == 0)
							return true;
					}
				}
				return false;
			} else {
				Method hasContent = theClass.getMethod("hasText");
				boolean hasData = (Boolean)hasContent.invoke(clipboard);
				if (hasData) {
					Method getData = theClass.getMethod("getText");
					String data = getData.invoke(clipboard).toString();

					if (data.startsWith(mAnnObjectString))
						return true;
				}
				return false;
			}
		} catch (Exception e) {
			// Reflection errors are thrown as unchecked exceptions, so a missing clipboard method
			// is not reported as an empty clipboard.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Gets a value indicating if the RealizeAllRedactions method can be called.
	 * <p>
	 * <b>returns:</b> true if you can call RealizeAllRedactions
	 * </p>
	 * 
	 * @return true if you can call RealizeAllRedactions
	 */
	public boolean canRealizeAllRedactions() {
		boolean result = false;

		if (getContainer() == null)
			return result;

		if (getContainer().getChildren().size() > 0) {
			for (Iterator<AnnObject> iterator = getContainer().getChildren().iterator(); iterator.hasNext();) {
				AnnObject o = iterator.next();
				AnnRedactionObject redaction = (AnnRedactionObject)(o instanceof AnnRedactionObject ? o : null);

				if (redaction != null) {
					// A redaction that cannot be restored has not been realized yet, so it counts
					// as ready to realize.
					if (!redaction.canRestore()) {
						result = true;
						break;
					}
				} else {
					AnnSelectionObject so = (AnnSelectionObject)(o instanceof AnnSelectionObject ? o : null);

					if (so != null) {
						for (Iterator<AnnObject> iterator2 = so.getSelectedObjects().iterator(); iterator2.hasNext();) {
							AnnObject obj = iterator2.next();
							redaction = (AnnRedactionObject)(obj instanceof AnnRedactionObject ? obj : null);

							if (redaction != null && !redaction.canRestore()) {
								result = true;
								break;
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Gets a value indicating if the RealizeRedaction method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call RealizeRedaction
	 * </p>
	 * 
	 * @return true if you can call RealizeRedaction
	 */
	public boolean canRealizeRedaction() {
		boolean result = false;

		if (getContainer() != null && control != null && currentDesigner != null
				&& currentDesigner instanceof AnnEditDesigner
				&& editDesigner.getTargetObject() instanceof AnnRedactionObject) {
			AnnRedactionObject redaction = (AnnRedactionObject)((editDesigner.getTargetObject() instanceof AnnRedactionObject) ? editDesigner
					.getTargetObject() : null);

			if (redaction != null && !redaction.canRestore() && !redaction.isLocked())
				result = true;
		}

		return result;
	}

	/**
	 * Gets a value indicating if the Redo method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call Redo
	 * </p>
	 * 
	 * @return true if you can call Redo
	 */
	public boolean canRedo() {
		return getContainer() == null ? false : undoRedo.canRedo();
	}

	/**
	 * Gets a value indicating if the ResetRotatePoints method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call ResetRotatePoints
	 * </p>
	 * 
	 * @return true if you can call ResetRotatePoints
	 */
	public boolean canResetRotatePoints() {
		if (getContainer() == null)
			return false;

		if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner
				&& !isObjectLocked(editDesigner.getTargetObject()) && editDesigner.getTargetObject().canRotate()
				&& editDesigner.getUseRotateThumbs())
			return true;

		return false;
	}

	/**
	 * Gets a value indicating if the RestoreAllRedactions method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call RestoreAllRedactions
	 * </p>
	 * 
	 * @return true if you can call RestoreAllRedactions
	 */
	public boolean canRestoreAllRedactions() {
		boolean result = false;

		if (getContainer() == null)
			return result;

		if (getContainer().getChildren().size() > 0) {
			for (Iterator<AnnObject> iterator = getContainer().getChildren().iterator(); iterator.hasNext();) {
				AnnObject o = iterator.next();
				AnnRedactionObject redaction = (AnnRedactionObject)(o instanceof AnnRedactionObject ? o : null);

				if (redaction != null) {
					if (redaction.canRestore()) {
						result = true;
						break;
					}
				} else {
					AnnSelectionObject so = (AnnSelectionObject)(o instanceof AnnSelectionObject ? o : null);

					if (so != null) {
						for (Iterator<AnnObject> iterator2 = so.getSelectedObjects().iterator(); iterator2.hasNext();) {
							AnnObject obj = iterator2.next();
							redaction = (AnnRedactionObject)(obj instanceof AnnRedactionObject ? obj : null);

							if (redaction != null && redaction.canRestore()) {
								result = true;
								break;
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Gets a value indicating if the RestoreRedaction method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call RestoreRedaction
	 * </p>
	 * 
	 * @return true if you can call RestoreRedaction
	 */
	public boolean canRestoreRedaction() {
		if (getContainer() == null || control == null || currentDesigner == null
				|| !(currentDesigner instanceof AnnEditDesigner)
				|| !(editDesigner.getTargetObject() instanceof AnnRedactionObject))
			return false;

		return ((AnnRedactionObject)((editDesigner.getTargetObject() instanceof AnnRedactionObject) ? editDesigner
				.getTargetObject() : null)).canRestore();
	}

	/**
	 * Gets a value indicating if there are selected objects to deselect.
	 * 
	 * <p>
	 * <b>returns:</b> true if the selection can be cleared
	 * </p>
	 * 
	 * @return true if the selection can be cleared
	 */
	public boolean canSelectNone() {
		if (getContainer() == null || control == null)
			return false;

		return getContainer().getSelectionObject() != null
				&& getContainer().getSelectionObject().getSelectedObjects().size() > 0;
	}

	/**
	 * Gets a value indicating if there are objects that can be selected.
	 * 
	 * <p>
	 * <b>returns:</b> true if objects can be selected
	 * </p>
	 * 
	 * @return true if objects can be selected
	 */
	public boolean canSelectObjects() {
		if (getContainer() == null || control == null)
			return false;

		return getContainer().getChildren().size() > 0;
	}

	/**
	 * Gets a value indicating if the SendToBack method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call SendToBack
	 * </p>
	 * 
	 * @return true if you can call SendToBack
	 */
	public boolean canSendToBack() {
		boolean result = false;

		if (getContainer() != null && this.getContainer().getChildren().size() > 1 && currentDesigner != null) {
			if ((currentDesigner instanceof AnnEditDesigner)) {
				if (!isObjectLocked(editDesigner.getTargetObject())) {
					if (getContainer().getChildren().indexOf(editDesigner.getTargetObject()) > 0)
						result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Gets a value indicating if the SendToLast method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call SendToLast
	 * </p>
	 * 
	 * @return true if you can call SendToLast
	 */
	public boolean canSendToLast() {
		boolean result = false;

		if (getContainer() != null && this.getContainer().getChildren().size() > 1 && currentDesigner != null) {
			if ((currentDesigner instanceof AnnEditDesigner)) {
				if (!isObjectLocked(editDesigner.getTargetObject())) {
					if (getContainer().getChildren().indexOf(editDesigner.getTargetObject()) != 0)
						result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Gets a value indicating if the ShowObjectContextMenu method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call ShowObjectContextMenu
	 * </p>
	 * 
	 * @return true if you can call ShowObjectContextMenu
	 */
	public boolean canShowObjectContextMenu() {
		if (getContainer() == null || !getContainer().isVisible())
			return false;

		if (drawDesigner != null)
			return false;

		return currentDesigner != null && currentDesigner instanceof AnnEditDesigner;
	}

	/**
	 * Gets a value indicating if the ShowObjectProperties method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call ShowObjectProperties
	 * </p>
	 * 
	 * @return true if you can call ShowObjectProperties
	 */
	public boolean canShowObjectProperties() {
		if (getContainer() == null)
			return false;

		if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner
				&& !isObjectLocked(editDesigner.getTargetObject()))
			return true;

		return false;
	}

	/**
	 * Gets a value indicating if there is a current edit object whose
	 * properties can be shown.
	 * 
	 * <p>
	 * <b>returns:</b> true if there is a current edit object
	 * </p>
	 * 
	 * @return true if there is a current edit object
	 */
	public boolean canShowProperties() {
		return getCurrentEditObject() != null;
	}

	/**
	 * Gets a value indicating if the Undo method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call Undo
	 * </p>
	 * 
	 * @return true if you can call Undo
	 */
	public boolean canUndo() {
		return getContainer() == null ? false : undoRedo.canUndo();
	}

	/**
	 * Gets a value indicating if the selected objects form one group.
	 * 
	 * <p>
	 * <b>returns:</b> true if the selected objects can be ungrouped
	 * </p>
	 * 
	 * @return true if the selected objects can be ungrouped
	 */
	public boolean canUngroup() {
		AnnObjectCollection selObs = this.getContainer().getSelectionObject().getSelectedObjects();

		boolean result = false;

		if (selObs != null && selObs.size() > 1) {
			result = true;
			// Ungrouping needs at least two selected objects whose group names all match the first
			// one (ignoring case), and that first name must not be empty.
			String groupName = selObs.get(0).getGroupName();

			if (groupName == null || groupName.length() < 1)
				result = false;
			else {
				for (int i = 1; i < selObs.size(); i++) {
					AnnObject o = selObs.get(i);

					if (!Utils.compare(o.getGroupName(), groupName, true))
						result = false;
				}
			}
		}

		return result;
	}

	/**
	 * Gets a value indicating if the Unlock method can be called.
	 * 
	 * <p>
	 * <b>returns:</b> true if you can call Unlock
	 * </p>
	 * 
	 * @return true if you can call Unlock
	 */
	public boolean canUnlock() {
		if (getContainer() == null) {
			return false;
		}

		if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {
			if (this.editDesigner.getTargetObject() == getContainer().getSelectionObject()) {
				Iterator<AnnObject> iterator = getContainer().getSelectionObject().getSelectedObjects().iterator();
				while (iterator.hasNext()) {
					if (iterator.next().isLocked())
						return true;
				}
				return false;
			}

			return (editDesigner.getTargetObject()).isLocked();
		}

		return false;
	}

	/**
	 * Cancels the currently running designer.
	 */
	public void cancel() {
		if (getContainer() == null)
			return;

		boolean invalidate = false;

		// Each running designer is ended. The repaint flag is also passed as the end argument, so
		// canceling an edit also drops its prepared undo state.
		if (drawDesigner != null) {
			invalidate = true;
			drawDesigner.cancel();
			endDrawDesigner(invalidate);
		}

		if (editDesigner != null) {
			invalidate = true;
			endEditDesigner(invalidate);
		}

		if (runDesigner != null) {
			invalidate = true;
			endRunDesigner(invalidate);
		}

		if (this.selectionPending) {
			invalidate = true;
			clearSelectionPending();
		}

		if (invalidate) {
			invalidate(LeadRectD.getEmpty());
		}
	}

	/**
	 * Cancels the undo state stored for the currently active designers.
	 */
	public void cancelUndo() {
		if (getContainer() != null) {
			undoRedo.cancel();
			onUndoRedoChanged(LeadEvent.getEmpty(this));
		}

	}

	/**
	 * Copies the current AnnObject object to the clipboard.
	 * 
	 * @param context
	 */
	public void copy(Context context) {
		if (getContainer() == null)
			return;

		try {
			if (canCopy()) {
				DocumentBuilder builder;
				AnnEditDesigner editDesigner = (AnnEditDesigner)((currentDesigner instanceof AnnEditDesigner) ? currentDesigner
						: null);

				// A selection object is cloned only to find its type. Its members are written from
				// the live selection.
				AnnObject ao = (editDesigner.getTargetObject()).clone();

				// identifies annotation data on the clipboard
				String mAnnObjectString = AnnObject.class.toString();

				builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document doc = builder.newDocument();
				Element root = doc.createElement("Objects");
				doc.appendChild(root);

				AnnSelectionObject sel = (AnnSelectionObject)((ao instanceof AnnSelectionObject) ? ao : null);

				Element e;

				if (sel != null) {
					// Each selected object is written as its own Object element under a single
					// Objects root. paste reads them back in that order.
					for (Iterator<AnnObject> iterator = getContainer().getSelectionObject().getSelectedObjects()
							.iterator(); iterator.hasNext();) {
						AnnObject o = iterator.next();

						e = doc.createElement("Object");
						o.serialize(new AnnSerializeOptions(), e, doc);
						root.appendChild(e);
					}
				} else {
					e = doc.createElement("Object");
					ao.serialize(new AnnSerializeOptions(), e, doc);
					root.appendChild(e);
				}

				StringWriter writer = new StringWriter();
				DOMSource domSource = new DOMSource(doc);
				StreamResult streamResult = new StreamResult(writer);

				TransformerFactory tf = TransformerFactory.newInstance();
				tf.newTransformer().transform(domSource, streamResult);

				writer.close();
				writer.flush();

				String data = writer.toString();

				Object clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE);
				Class<?> theClass = clipboard.getClass();

				Method setContent;
				// The marker becomes the clip label on newer platforms and a text prefix on older
				// ones; canPaste and paste check for the same marker.
				if (Build.VERSION.SDK_INT > 11) {
					Class<?> theContentClass = Class.forName("android.content.ClipData");
					Method setClipMethod = theContentClass.getMethod("newPlainText", CharSequence.class,
							CharSequence.class);
					Object clip = setClipMethod.invoke(null, mAnnObjectString, data);
					setContent = theClass.getMethod("setPrimaryClip", theContentClass);
					setContent.invoke(clipboard, clip);
				} else {
					setContent = theClass.getMethod("setText", CharSequence.class);
					setContent.invoke(clipboard, mAnnObjectString + writer.toString());
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Deletes the currently selected AnnObject object.
	 */
	public void deleteSelectedObjects() {
		if (getContainer() == null)
			return;

		if (canDeleteObjects()) {
			IAnnObjectRenderer renderer = null;

			// Undo is prepared before the before-change event, so a vetoed delete leaves a
			// prepared entry that is never committed.
			beginUndo();

			if (currentDesigner != null)
				renderer = currentDesigner.getRenderer();

			AnnObject ao = ((AnnEditDesigner)(currentDesigner instanceof AnnEditDesigner ? currentDesigner : null))
					.getTargetObject();

			AnnObjectCollection objectsToDelete = new AnnObjectCollection();

			// Locked members of a group are skipped; only unlocked ones are deleted.
			AnnSelectionObject tag = (AnnSelectionObject)(ao instanceof AnnSelectionObject ? ao : null);

			if (tag != null) {
				for (Iterator<AnnObject> iterator = tag.getSelectedObjects().iterator(); iterator.hasNext();) {
					AnnObject o = iterator.next();

					if (!o.isLocked()) {
						objectsToDelete.add(o);
					}
				}
			} else
				objectsToDelete.add(ao);

			if (internalOnBeforeObjectChanged(objectsToDelete, AnnObjectChangedType.DELETED)) {
				// The designer is ended before removal so it does not keep a deleted object as its
				// target.
				endEditDesigner(false);
				onCurrentDesignerChanged(LeadEvent.getEmpty(this));

				if (objectsToDelete.size() > 0) {
					LeadRectD invalidateRect = LeadRectD.getEmpty();

					for (int i = 0; i < objectsToDelete.size(); i++) {
						AnnObject o2 = objectsToDelete.get(i);
						// Each object's invalidate rectangle is taken before it leaves the
						// container, while the mapper and renderer still describe it.
						invalidateRect = LeadRectD.unionRects(invalidateRect,
								o2.getInvalidateRect(getContainer().getMapper(), renderer));

						if (o2 instanceof AnnSelectionObject) {
							// before deleting a selection object, remove its children
							ungroupObjects(getContainer(), (AnnSelectionObject)o2);
						}

						getContainer().getChildren().remove(o2);

						if (getContainer().getSelectionObject() != null
								&& getContainer().getSelectionObject().getSelectedObjects().contains(o2))
							getContainer().getSelectionObject().getSelectedObjects().remove(o2);
					}
					invalidate(invalidateRect);
				}

				endUndo();

				internalOnAfterObjectChanged(objectsToDelete, AnnObjectChangedType.DELETED);
			}
		}
	}

	/**
	 * Flips the selected objects relative to the specified axis.
	 * 
	 * @param flipWidth
	 *            Flip the objects relative to the object's width
	 */
	public void flip(boolean flipWidth) {
		if (getContainer() == null)
			return;

		if (canFlip()) {
			AnnEditDesigner designer = (AnnEditDesigner)((currentDesigner instanceof AnnEditDesigner) ? currentDesigner
					: null);

			AnnObject o = designer.getTargetObject();

			if (internalOnBeforeObjectChanged2(o, AnnObjectChangedType.FLIP)) {
				beginUndo();

				LeadRectD r = o.getBounds();
				// Scaling by -1 about the bounds center mirrors the object in place. Flipping
				// across the width negates x; otherwise y is negated.
				LeadPointD center = new LeadPointD(r.getLeft() + r.getWidth() / 2, r.getTop() + r.getHeight() / 2);

				o.scale(flipWidth ? -1.0 : 1.0, flipWidth ? 1.0 : -1.0, center);

				endUndo();

				designer.invalidate(LeadRectD.getEmpty());
				control.automationInvalidate(LeadRectD.getEmpty());

				internalOnAfterObjectChanged2(o, AnnObjectChangedType.FLIP);
			}
		}
	}

	/**
	 * Gets the invalidation rectangle of the AnnObject object.
	 * 
	 * <p>
	 * <b>tag:</b> The AnnObject used to retrieve the invalidation rectangle.
	 * </p>
	 * <p>
	 * <b>returns:</b> The rectangular area that needs to be invalidated.
	 * </p>
	 * 
	 * @param tag
	 * @return The rectangular area that needs to be invalidated.
	 */
	public LeadRectD getObjectInvalidateRect(AnnObject tag) {
		LeadRectD rect = LeadRectD.getEmpty();

		if (control != null && tag != null) {
			IAnnObjectRenderer r = null;

			if (getManager().getRenderingEngine() != null) {
				// The renderer is looked up by object id. With no renderer cached, the object
				// works out its invalidate rectangle without one.
				HashMap<Integer, IAnnObjectRenderer> cache = getManager().getRenderingEngine().getRenderers();

				if (cache != null && cache.containsKey(tag.getId())) {
					r = cache.get(tag.getId());
				}
			}

			rect = tag.getInvalidateRect(getContainer().getMapper(), r);
		}

		return rect;
	}

	/**
	 * Signals the beginning of an undo operation.
	 */
	public void beginUndo() {
		// Snapshots the children and the current edit object; a matching endUndo or cancelUndo
		// must follow.
		if (getContainer() != null)
			undoRedo.prepare(getContainer().getChildren(), getCurrentEditObject());
	}

	/**
	 * Signals the end of an undo operation.
	 */
	public void endUndo() {
		if (getContainer() != null) {
			undoRedo.commit();
			onUndoRedoChanged(LeadEvent.getEmpty(this));
		}
	}

	/**
	 * Invalidates the canvas of the associated IAnnAutomationControl object.
	 * 
	 * @param rect
	 *            Invalidation rectangle
	 */
	public void invalidate(LeadRectD rect) {
		if (control != null) {
			control.automationInvalidate(rect);
			AnnEditDesigner editDesigner = (AnnEditDesigner)(getCurrentDesigner() instanceof AnnEditDesigner ? getCurrentDesigner()
					: null);

			if (editDesigner != null) {
				editDesigner.invalidate(rect);
			}
		}
	}

	/**
	 * Invalidates the canvas of the associated IAnnAutomationControl object.
	 * 
	 * <p>
	 * <b>tag:</b> AnnObject used to get the invalidation rectangle.
	 * </p>
	 * 
	 * @param tag
	 */
	public void invalidateObject(AnnObject tag) {
		AnnEditDesigner editDesigner = (AnnEditDesigner)(getCurrentDesigner() instanceof AnnEditDesigner ? getCurrentDesigner()
				: null);

		// A running edit designer repaints its own target. Any other object is not repainted while
		// an edit designer runs.
		if (editDesigner != null) {
			if (editDesigner.getTargetObject() == tag) {
				editDesigner.invalidate(LeadRectD.getEmpty());
			}
		} else {
			LeadRectD rc = getObjectInvalidateRect(tag);
			if (!rc.isEmpty()) {
				control.automationInvalidate(rc);
			}
		}
	}

	/**
	 * Locks the current AnnObject object.
	 */
	public void lock() {
		if (getContainer() == null)
			return;

		if (!canLock() || lockListeners == null)
			return;

		beginUndo();

		AnnObject o = getCurrentEditObject();

		// Lock listeners may cancel or supply a password. If they cancel, the method returns after
		// beginUndo without calling endUndo.
		if (o != null) {
			AnnLockObjectEvent e = new AnnLockObjectEvent(this, o);

			for (Iterator<AnnLockEventListener> iterator = lockListeners.iterator(); iterator.hasNext();)
				iterator.next().lock(e);

			if (e.getCancel())
				return;

			if (o != null) {
				o.lock(e.getPassword());
			}
		}

		endUndo();

		invalidate(LeadRectD.getEmpty());
	}

	void onAfterObjectChanged(AnnAfterObjectChangedEvent eventArgs) {
		if (afterObjectChangedListeners != null) {
			for (Iterator<AnnAfterObjectChangedListener> iterator = afterObjectChangedListeners.iterator(); iterator
					.hasNext();) {
				iterator.next().onAfterChangedEvent(eventArgs);
			}
		}
	}

	boolean internalOnAfterObjectChanged2(AnnObject tag, AnnObjectChangedType objectChangedType) {
		boolean result = true;

		if (tag != null) {
			AnnObjectCollection objs = new AnnObjectCollection();
			objs.add(tag);

			result = internalOnAfterObjectChanged(objs, objectChangedType);
		}

		return result;
	}

	boolean internalOnAfterObjectChanged(AnnObjectCollection tag, AnnObjectChangedType objectChangedType) {
		boolean result = true;

		if (getContainer() != null && tag != null && tag.size() > 0) {
			// Raises one after-change event for the whole list. An empty or null list raises
			// nothing and returns true.
			AnnAfterObjectChangedEvent e = new AnnAfterObjectChangedEvent(this, tag, objectChangedType, null);
			onAfterObjectChanged(e);

			if (e.getCancel())
				result = false;

		}

		return result;
	}

	void onBeforeObjectChanged(AnnBeforeObjectChangedEvent eventArgs) {
		if (beforeObjectChangedListeners != null) {
			for (Iterator<AnnBeforeObjectChangedListener> iterator = beforeObjectChangedListeners.iterator(); iterator
					.hasNext();) {
				iterator.next().onBeforeChangedEvent(eventArgs);
			}
		}
	}

	boolean internalOnBeforeObjectChanged2(AnnObject tag, AnnObjectChangedType objectChangedType) {
		boolean result = true;

		if (tag != null) {
			AnnObjectCollection objs = new AnnObjectCollection();
			objs.add(tag);

			result = internalOnBeforeObjectChanged(objs, objectChangedType);
		}

		return result;
	}

	/**
	 * Returns false only if a listener set Cancel. An empty list or null container always returns
	 * true.
	 */
	boolean internalOnBeforeObjectChanged(AnnObjectCollection tag, AnnObjectChangedType objectChangedType) {
		boolean result = true;

		if (getContainer() != null && tag != null && tag.size() > 0) {
			AnnBeforeObjectChangedEvent e = new AnnBeforeObjectChangedEvent(this, tag, objectChangedType, null);
			onBeforeObjectChanged(e);

			if (e.getCancel())
				result = false;
		}

		return result;
	}

	protected void onCurrentDesignerChanged(LeadEvent eventArgs) {
		if (currentDesignerListeners != null) {
			for (Iterator<AnnEventListener> iterator = currentDesignerListeners.iterator(); iterator.hasNext();) {
				iterator.next().onAnnEvent(eventArgs);
			}
		}
	}

	void onDeserializeObjectError(AnnSerializeObjectEvent eventArgs) {
		if (deserializeErrorListeners != null) {
			for (Iterator<AnnSerializeObjectListener> iterator = deserializeErrorListeners.iterator(); iterator
					.hasNext();) {
				iterator.next().serializeObject(eventArgs);
			}
		}
	}

	protected void onUndoRedoChanged(LeadEvent eventArgs) {
		if (undoRedoListeners != null) {
			for (Iterator<AnnEventListener> iterator = undoRedoListeners.iterator(); iterator.hasNext();)
				iterator.next().onAnnEvent(eventArgs);
		}

	}

	/**
	 * Pastes the clipboard contents.
	 * 
	 * @param context
	 */
	public void paste(Context context) {
		if (getContainer() == null)
			return;

		if (canPaste(context)) {
			Object clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE);
			Class<?> theClass = clipboard.getClass();
			String data = null;

			// identifies annotation data on the clipboard
			String mAnnObjectString = AnnObject.class.toString();

			try {
				if (Build.VERSION.SDK_INT > 11)
				{
					Method getContent = theClass.getMethod("getPrimaryClip");

					Object clip = getContent.invoke(clipboard);

					Class<?> clipClass = clip.getClass();

					Method getItem = clipClass.getMethod("getItemAt", new Class[] { int.class });

					Object item = getItem.invoke(clip, 0);

					Class<?> c = item.getClass();
					Method getText = c.getMethod("getText");
					data = getText.invoke(item).toString();

				} else {
					Method getData = theClass.getMethod("getText");
					data = getData.invoke(clipboard).toString();
					// The older clipboard stores marker plus XML as one string; the marker is cut
					// off so only the XML is left.
					data = data.substring(mAnnObjectString.length());
				}

				if (data != null) {
					String xmlStr = data;
					InputSource inputSource = new InputSource();
					inputSource.setCharacterStream(new StringReader(xmlStr));

					DocumentBuilder builder;
					Document doc;

					// clipboard data is untrusted: refuse DTDs and entity expansion
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					try {
						factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					} catch (ParserConfigurationException ignored) {
						// the parser does not support this feature
					}
					factory.setExpandEntityReferences(false);

					builder = factory.newDocumentBuilder();
					doc = builder.parse(inputSource);

					AnnObject tag = null;
					org.w3c.dom.Node oNode;
					NodeList nList = doc.getElementsByTagName("Object");
					Class<?> t;
					AnnObjectCollection objects = new AnnObjectCollection();

					for (int i = 0; i < nList.getLength(); i++) {
						oNode = nList.item(i);

						String typeStr = AnnXmlHelper.readStringElement(doc, "ObjectType", oNode);

						// Classes are looked up without being initialized, and only subclasses of
						// AnnObject are ever created. Any other type name yields null, and the
						// paste stops there.
						t = Class.forName(typeStr, false, AnnAutomation.class.getClassLoader());

						if (t == null) {
							AnnSerializeObjectEvent e = new AnnSerializeObjectEvent(this, typeStr, null,
									new RuntimeException("Value cannot be null"));

							onDeserializeObjectError(e);

							// A skipped object stops the whole paste, and nothing is added.
							if (e.getSkipObject())
								return;

							if (e.getAnnObject() != null)
								tag = e.getAnnObject();
						} else if (AnnObject.class.isAssignableFrom(t)) {
							Object instance = AnnActivator.createInstance(t);
							tag = (AnnObject)(instance instanceof AnnObject ? instance : null);
						} else {
							tag = null;
						}

						if (tag == null) {
							return;
						}

						tag.deserialize(new AnnDeserializeOptions(), oNode, doc);

						// A pasted group gets a prefixed name so it cannot merge with the group it
						// was copied from. Copying the same group twice gives both copies the same
						// prefixed name.
						if (tag.getGroupName() != null && tag.getGroupName().length() > 0)
							tag.setGroupName("PASTE".concat(tag.getGroupName()));

						objects.add(tag);
					}

					// The result is not checked, so a before-change listener cannot stop a paste.
					internalOnBeforeObjectChanged(objects, AnnObjectChangedType.PASTE);

					beginUndo();

					for (Iterator<AnnObject> iterator = objects.iterator(); iterator.hasNext();) {
						AnnObject o = iterator.next();
						getContainer().getChildren().add(o);
					}

					// Any draw designer is ended before the pasted objects are selected, so it
					// does not go on with a pasted object as its target.
					endDrawDesigner(true);
					endUndo();

					// Several pasted objects are selected together as a group; a single one is
					// edited by itself.
					if (objects.size() > 1) {
						this.getContainer().getSelectionObject().getSelectedObjects().clear();
						this.getContainer().getSelectionObject().setRect(LeadRectD.getEmpty());
						this.getContainer().getSelectionObject().adjustBounds();

						for (Iterator<AnnObject> iterator = objects.iterator(); iterator.hasNext();) {
							AnnObject obj = iterator.next();
							getContainer().getSelectionObject().getSelectedObjects().add(obj);
						}

						startEditDesigner(getContainer().getSelectionObject(), false, false, null);
					} else
						startEditDesigner(objects.get(0), false, false, null);

					control.automationInvalidate(LeadRectD.getEmpty());

					// Only the last pasted object is reported to after-change listeners.
					internalOnAfterObjectChanged2(tag, AnnObjectChangedType.PASTE);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Realizes all of the redaction objects within the container onto the
	 * image.
	 */
	public void realizeAllRedactions() {
		if (getContainer() != null && canRealizeAllRedactions()) {
			AnnObjectCollection realize = new AnnObjectCollection();

			for (Iterator<AnnObject> iterator = getContainer().getChildren().iterator(); iterator.hasNext();) {
				AnnObject o = iterator.next();

				AnnRedactionObject redaction = (AnnRedactionObject)(o instanceof AnnRedactionObject ? o : null);
				if (redaction != null) {
					if (!redaction.canRestore())
						realize.add(o);
				} else {
					AnnSelectionObject so = (AnnSelectionObject)(o instanceof AnnSelectionObject ? o : null);
					if (so != null) {
						for (Iterator<AnnObject> iterator2 = so.getSelectedObjects().iterator(); iterator2.hasNext();) {
							AnnObject obj = iterator2.next();
							redaction = (AnnRedactionObject)(obj instanceof AnnRedactionObject ? obj : null);
							if (redaction != null && !redaction.canRestore())
								realize.add(obj);
						}
					}
				}
			}

			LeadRectD rect = LeadRectD.getEmpty();
			boolean firstTime = true;

			if (internalOnBeforeObjectChanged(realize, AnnObjectChangedType.REALIZE_REDACTION)) {
				for (Iterator<AnnObject> iterator = realize.iterator(); iterator.hasNext();) {
					AnnObject o = iterator.next();
					LeadRectD r = realizeObject(o, false);

					if (firstTime) {
						rect = r;
						firstTime = false;
					} else {
						rect = LeadRectD.unionRects(rect, r);
					}
				}

				invalidate(LeadRectD.getEmpty());

				internalOnAfterObjectChanged(realize, AnnObjectChangedType.REALIZE_REDACTION);
			}
		}
	}

	/**
	 * Realizes a redaction object within the container onto the image.
	 */
	public void realizeRedaction() {
		if (getContainer() != null && canRealizeRedaction()) {
			realizeObject(editDesigner.getTargetObject(), true);
			invalidate(LeadRectD.getEmpty());
		}
	}

	/**
	 * The event is raised per object only when internalEvents is true. There is no after-change
	 * event here; the batch method raises that itself. The returned rectangle is always 0,0,0,0.
	 */
	private LeadRectD realizeObject(AnnObject obj, boolean internalEvents) {
		LeadRectD rect = new LeadRectD(0, 0, 0, 0);

		AnnObjectCollection objectCollection = new AnnObjectCollection();

		objectCollection.add(obj);

		boolean doOperation = true;

		if (internalEvents)
			doOperation = internalOnBeforeObjectChanged(objectCollection, AnnObjectChangedType.REALIZE_REDACTION);

		if (doOperation) {
			AnnRedactionObject redaction = (AnnRedactionObject)(obj instanceof AnnRedactionObject ? obj : null);

			if (redaction != null) {
				redaction.realize(control.getImage(), getContainer().getMapper());
			}
		}
		return rect;
	}

	/**
	 * Redoes the last canceled operation.
	 */
	public void redo() {
		if (getContainer() == null)
			return;

		AnnObject obj = getCurrentEditObject();

		if (currentDesigner != null && (currentDesigner instanceof AnnEditDesigner)) {
			endEditDesigner(true);
		}

		// The selection is cleared before redo so that restored objects do not stay attached to an
		// old group.
		getContainer().getSelectionObject().getSelectedObjects().clear();
		obj = undoRedo.redo(getContainer().getChildren(), obj);

		if (obj != null) {
			startEditDesigner(obj, false, true, null);
		}

		onUndoRedoChanged(LeadEvent.getEmpty(this));
		invalidate(LeadRectD.getEmpty());
	}

	/**
	 * Removes an AnnAfterObjectChangedListener from the list of listeners for
	 * the AnnAutomation object.
	 * 
	 * <p>
	 * <b>listener:</b> AnnAfterObjectChangedListener to remove.
	 * </p>
	 * 
	 * @param listener
	 */
	public void removeAfterObjectChangedListener(AnnAfterObjectChangedListener listener) {
		if (afterObjectChangedListeners.contains(listener))
			afterObjectChangedListeners.remove(listener);
	}

	/**
	 * Removes a AnnBeforeObjectChangedListener from the list of listeners for
	 * the AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnBeforeObjectChangedListener to remove.
	 * </p>
	 * 
	 * @param listener
	 */
	public void removeBeforeObjectChangedListener(AnnBeforeObjectChangedListener listener) {
		if (beforeObjectChangedListeners.contains(listener))
			beforeObjectChangedListeners.remove(listener);
	}

	/**
	 * Removes a AnnEventListener from the list of listeners for the
	 * AnnAutomation object, the listener response to current designer changed
	 * event.
	 * 
	 * <p>
	 * <b>listener:</b> AnnEventListener to remove.
	 * </p>
	 * 
	 * @param listener
	 */
	public void removeCurrentDesignerChangedListener(AnnEventListener listener) {
		if (currentDesignerListeners.contains(listener))
			currentDesignerListeners.remove(listener);
	}

	/**
	 * Removes a AnnSerializeObjectListener from the list of listeners for the
	 * AnnAutomation object, the listener response to deserialize error event.
	 * 
	 * <p>
	 * <b>listener:</b> AnnSerializeObjectListener to remove.
	 * </p>
	 * 
	 * @param listener
	 */
	public void removeDeserializeObjectErrorListener(AnnSerializeObjectListener listener) {
		if (deserializeErrorListeners.contains(listener))
			deserializeErrorListeners.remove(listener);
	}

	/**
	 * Removes an AnnDrawDesignerListener from the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnDrawDesignerListener to remove.
	 * </p>
	 * 
	 * @param listener
	 */
	public void removeDrawDesignerListener(AnnDrawDesignerListener listener) {
		if (drawDesignerListeners.contains(listener))
			drawDesignerListeners.remove(listener);
	}

	/**
	 * Removes an AnnEditDesignerListener from the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnEditDesignerListener to remove.
	 * </p>
	 * 
	 * @param listener
	 */
	public void removeEditDesignerListener(AnnEditDesignerListener listener) {
		if (editDesignerListeners.contains(listener))
			editDesignerListeners.remove(listener);
	}

	/**
	 * Removes an AnnEditTextListener from the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnEditTextListener to remove.
	 * </p>
	 * 
	 * @param listener
	 */
	public void removeEditTextListener(AnnEditTextListener listener) {
		if (editTextListeners.contains(listener))
			editTextListeners.remove(listener);
	}

	/**
	 * Removes an AnnLockEventListener from the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnLockEventListener to remove.
	 * </p>
	 * 
	 * @param listener
	 */
	public void removeLockEventListener(AnnLockEventListener listener) {
		if (lockListeners.contains(listener))
			lockListeners.remove(listener);
	}

	/**
	 * Removes an AnnOnShowContextMenuListener from the list of listeners for
	 * the AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnOnShowContextMenuListener to remove.
	 * </p>
	 * 
	 * @param listener
	 */
	public void removeOnShowContextMenuListener(AnnOnShowContextMenuListener listener) {
		if (contextMenuListeners.contains(listener))
			contextMenuListeners.remove(listener);
	}

	/**
	 * Removes an AnnEventListener from the list of listeners for the
	 * AnnAutomation object that will respond to the show object properties
	 * event.
	 * <p>
	 * <b>listener:</b> AnnEventListener to remove.
	 * </p>
	 * 
	 * @param listener
	 */
	public void removeOnShowObjectPropertiesListener(AnnEventListener listener) {
		if (objectPropertiesListeners.contains(listener))
			objectPropertiesListeners.remove(listener);
	}

	/**
	 * Removes an AnnRunDesignerListener from the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnRunDesignerListener to remove.
	 * </p>
	 * 
	 * @param listener
	 */
	public void removeRunDesignerListener(AnnRunDesignerListener listener) {
		if (runDesignerListeners.contains(listener))
			runDesignerListeners.remove(listener);
	}

	/**
	 * Removes an AnnEventListener from the list of listeners for the
	 * AnnAutomation object that will respond to the selected objects changed
	 * event.
	 * <p>
	 * <b>listener:</b> AnnEventListener to remove.
	 * </p>
	 * 
	 * @param listener
	 */
	public void removeSelectedObjectsChangedListener(AnnEventListener listener) {
		if (selectedObjectsListeners.contains(listener))
			selectedObjectsListeners.remove(listener);
	}

	/**
	 * Removes an AnnEventListener from the list of listeners for the
	 * AnnAutomation object that will respond to the undo/redo changed event.
	 * <p>
	 * <b>listener:</b> AnnEventListener to remove.
	 * </p>
	 * 
	 * @param listener
	 */
	public void removeUndoRedoChangedListener(AnnEventListener listener) {
		if (undoRedoListeners.contains(listener))
			undoRedoListeners.remove(listener);
	}

	/**
	 * Removes an AnnUnlockEventListener from the list of listeners for the
	 * AnnAutomation object.
	 * <p>
	 * <b>listener:</b> AnnUnlockEventListener to remove.
	 * </p>
	 * 
	 * @param listener
	 */
	public void removeUnlockEventListener(AnnUnlockEventListener listener) {
		if (unlockListeners.contains(listener)) {
			unlockListeners.remove(listener);
		}
	}

	/**
	 * Resets the rotate center and rotate gripper points.
	 */
	public void resetRotatePoints() {
		if (getContainer() == null)
			return;

		if (!canResetRotatePoints())
			return;

		beginUndo();

		AnnEditDesigner designer = (AnnEditDesigner)(currentDesigner instanceof AnnEditDesigner ? currentDesigner : null);

		AnnObject tag = designer.getTargetObject();

		LeadPointD oldRotateCenter = tag.getRotateCenter();
		LeadLengthD oldRotateGripper = tag.getRotateGripper();

		designer.resetRotateThumbs();

		// Compares by reference. A reset that returns the same instances counts as no change and
		// drops the prepared undo state.
		if (oldRotateCenter == tag.getRotateCenter() && oldRotateGripper == tag.getRotateGripper()) {
			cancelUndo();
		} else {
			endUndo();

			invalidateObject(tag);

			internalOnAfterObjectChanged2(tag, AnnObjectChangedType.RESET_ROTATE_POINTS);
		}
	}

	/**
	 * Restores all of the redaction objects within the container back onto the
	 * image.
	 */
	public void restoreAllRedactions() {
		if (getContainer() != null && canRestoreAllRedactions()) {
			AnnObjectCollection restore = new AnnObjectCollection();

			for (Iterator<AnnObject> iterator = getContainer().getChildren().iterator(); iterator.hasNext();) {
				AnnObject o = iterator.next();
				AnnRedactionObject redaction = (AnnRedactionObject)(o instanceof AnnRedactionObject ? o : null);

				if (redaction != null) {
					if (redaction.canRestore())
						restore.add(o);
				} else {
					AnnSelectionObject so = (AnnSelectionObject)(o instanceof AnnSelectionObject ? o : null);
					if (so != null) {
						for (Iterator<AnnObject> iterator2 = so.getSelectedObjects().iterator(); iterator2.hasNext();) {
							AnnObject obj = iterator2.next();
							redaction = (AnnRedactionObject)(obj instanceof AnnRedactionObject ? obj : null);
							if (redaction != null && redaction.canRestore())
								restore.add(obj);
						}
					}
				}
			}

			// Reverse the list, we will process it in reverse order.
			reverseCollection(restore);

			LeadRectD rect = LeadRectD.getEmpty();
			boolean firstTime = true;

			if (internalOnBeforeObjectChanged(restore, AnnObjectChangedType.RESTORE_REDACTION)) {
				for (Iterator<AnnObject> iterator = restore.iterator(); iterator.hasNext();) {
					AnnObject tag = iterator.next();
					LeadRectD r = restoreRedactionObject(tag, false);

					if (firstTime) {
						rect = r;
						firstTime = false;
					} else {
						rect = LeadRectD.unionRects(rect, r);
					}
				}

				invalidate(LeadRectD.getEmpty());

				internalOnAfterObjectChanged(restore, AnnObjectChangedType.RESTORE_REDACTION);
			}
		}
	}

	private static void reverseCollection(AnnObjectCollection list) {
		int i, j;
		AnnObject temp;
		// Swaps from both ends toward the middle, so an odd-length list keeps its middle element
		// in place. With five objects a,b,c,d,e it swaps a/e, then b/d, then stops with i == j ==
		// 2 and gives e,d,c,b,a. Empty and one-element lists leave the loop at once.
		for (i = 0, j = list.size() - 1; i < j; j--) {
			temp = list.get(i);
			list.set(i, list.get(j));
			i++;
			list.set(j, temp);
		}
	}

	/**
	 * Restores a redaction object back onto the image.
	 */
	public void restoreRedaction() {
		if (getContainer() != null && canRestoreRedaction()) {
			restoreRedactionObject(editDesigner.getTargetObject(), true);
			invalidateObject(editDesigner.getTargetObject());
		}
	}

	private LeadRectD restoreRedactionObject(AnnObject obj, boolean internalEvents) {
		LeadRectD rect = LeadRectD.getEmpty();

		AnnObjectCollection objectCollection = new AnnObjectCollection();

		objectCollection.add(obj);

		boolean doOperation = true;

		if (internalEvents)
			doOperation = internalOnBeforeObjectChanged(objectCollection, AnnObjectChangedType.RESTORE_REDACTION);

		if (doOperation) {
			AnnRedactionObject redaction = (AnnRedactionObject)(obj instanceof AnnRedactionObject ? obj : null);
			if (redaction != null) {
				redaction.restore(control.getImage(), getContainer().getMapper());
			}

			rect = LeadRectD.getEmpty();
		}
		return rect;
	}

	/**
	 * Selects the specified AnnObject object.
	 * 
	 * <p>
	 * <b>tag:</b> AnnObject to select.
	 * </p>
	 * 
	 * @param tag
	 */
	public void selectObject(AnnObject tag) {
		if (tag != null) {
			AnnObjectCollection tags = new AnnObjectCollection();
			tags.add(tag);
			selectObjects(tags);
		} else
			selectObjects(null);
	}

	/**
	 * Selects the specified AnnObject objects.
	 * <p>
	 * <b>objectCollection:</b> AnnObjectCollection to select.
	 * </p>
	 * 
	 * @param objectCollection
	 */
	public void selectObjects(AnnObjectCollection objectCollection) {
		// An empty or null collection clears the selection. One object is edited by itself, unless
		// it is already the edit target. Two or more are edited as a group through the selection
		// object. A null container throws here.
		if (objectCollection == null || objectCollection.size() == 0) {
			cancel();
			if (this.getContainer().getSelectionObject().getSelectedObjects().size() > 0)
				this.getContainer().getSelectionObject().getSelectedObjects().clear();
			invalidate(LeadRectD.getEmpty());
		} else if (objectCollection.size() == 1) {
			cancel();
			if (objectCollection.get(0) != getCurrentEditObject()) {
				startEditDesigner(objectCollection.get(0), false, false, objectCollection.get(0));
				invalidate(LeadRectD.getEmpty());
			}
		} else {
			cancel();
			AnnObject[] objects = objectCollection.toArray(new AnnObject[0]);

			AnnSelectionObject selObj = getContainer().getSelectionObject();

			selObj.getSelectedObjects().clear();
			selObj.adjustBounds();

			for (AnnObject o : objects) {
				selObj.getSelectedObjects().add(o);
			}

			startEditDesigner(selObj, false, false, null);
			invalidate(LeadRectD.getEmpty());
		}
	}

	/**
	 * Brings the current object to the front or the first position.
	 * 
	 * @param first
	 *            Bring to front or first
	 */
	public void bringToFront(boolean first) {
		if (getContainer() == null)
			return;

		// Returns unless the move asked for is possible: to the front when first is false, or to
		// first when it is true.
		if ((!canBringToFront() || first) && (!canBringToFirst() || !first)) {
			return;
		}

		AnnObject tag = ((AnnEditDesigner)(currentDesigner instanceof AnnEditDesigner ? currentDesigner : null))
				.getTargetObject();

		if (internalOnBeforeObjectChanged2(tag, AnnObjectChangedType.BRING_TO_FRONT)) {
			beginUndo();

			// The collection's sendToBack moves an object to the end of the children list, which
			// is drawn last and so shows on top.
			getContainer().getChildren().sendToBack(tag, first);

			endUndo();

			control.automationInvalidate(LeadRectD.getEmpty());

			internalOnAfterObjectChanged2(tag, AnnObjectChangedType.BRING_TO_FRONT);
		}
	}

	/**
	 * Sends the current object to the back or the last.
	 * 
	 * @param sendToLast
	 *            Send to back or last
	 */
	public void sendToBack(boolean sendToLast) {
		if (getContainer() == null)
			return;

		// Returns unless the move asked for is possible: to the back when sendToLast is false, or
		// to last when it is true.
		if ((!canSendToBack() || sendToLast) && (!canSendToLast() || !sendToLast)) {
			return;
		}

		AnnObject tag = ((AnnEditDesigner)(currentDesigner instanceof AnnEditDesigner ? currentDesigner : null))
				.getTargetObject();

		if (internalOnBeforeObjectChanged2(tag, AnnObjectChangedType.SEND_TO_BACK)) {
			beginUndo();

			// The collection's bringToFront moves an object toward the start of the children list,
			// which is drawn first and so sits at the back.
			getContainer().getChildren().bringToFront(tag, sendToLast);

			endUndo();

			control.automationInvalidate(LeadRectD.getEmpty());

			internalOnAfterObjectChanged2(tag, AnnObjectChangedType.SEND_TO_BACK);
		}
	}

	/**
	 * Shows the context menu.
	 */
	public void showContextMenu() {
		if (getContainer() == null)
			return;

		if (drawDesigner != null)
			return;

		// showing the menu is left to the listeners
		if (contextMenuListeners != null) {
			for (Iterator<AnnOnShowContextMenuListener> iterator = contextMenuListeners.iterator(); iterator.hasNext();) {
				iterator.next().onShowContextMenu(new AnnAutomationEvent(this, null));
			}
		}
	}

	/**
	 * Shows the context menu for the current object.
	 */
	public void showObjectContextMenu() {
		if (getContainer() == null)
			return;

		if (canShowObjectContextMenu()) {
			if (contextMenuListeners != null) {
				AnnAutomationObject obj = getManager().findObject(editDesigner.getTargetObject());
				AnnAutomationEvent e = new AnnAutomationEvent(this, obj);

				for (Iterator<AnnOnShowContextMenuListener> iterator = contextMenuListeners.iterator(); iterator
						.hasNext();)
					iterator.next().onShowContextMenu(e);
			}
		}
	}

	/**
	 * Shows the object properties for the current object.
	 */
	public void showObjectProperties() {
		if (canShowObjectProperties()) {
			if (objectPropertiesListeners != null) {
				AnnAutomationObject obj = getManager().findObject(editDesigner.getTargetObject());
				AnnAutomationEvent e = new AnnAutomationEvent(this, obj);

				for (Iterator<AnnEventListener> iterator = objectPropertiesListeners.iterator(); iterator.hasNext();)
					iterator.next().onAnnEvent(e);
			}
		}
	}

	/**
	 * Undoes the last operation.
	 */
	public void undo() {
		if (getContainer() == null)
			return;

		AnnObject obj = getCurrentEditObject();

		if (currentDesigner != null && (currentDesigner instanceof AnnEditDesigner)) {
			endEditDesigner(true);
		}

		// The edit designer was ended above so that undo swaps the children while no designer
		// holds a target from them.
		undoRedo.undo(getContainer().getChildren(), obj);

		onUndoRedoChanged(LeadEvent.getEmpty(this));
		invalidate(LeadRectD.getEmpty());
	}

	/**
	 * Unlocks the current AnnObject object.
	 */
	public void unlock() {
		if (getContainer() == null)
			return;

		if (!canUnlock() || unlockListeners == null)
			return;

		beginUndo();

		if (getCurrentEditObject() != null) {
			AnnLockObjectEvent e = new AnnLockObjectEvent(this, getCurrentEditObject());

			if (unlockListeners != null)
				for (Iterator<AnnUnlockEventListener> iterator = unlockListeners.iterator(); iterator.hasNext();)
					iterator.next().unlock(e);

			// If a listener cancels, the method returns after beginUndo without calling endUndo.
			if (e.getCancel())
				return;

			getCurrentEditObject().unlock(e.getPassword());
			invalidateObject(getCurrentEditObject());
		}
		endUndo();
	}

	void userModeChanged() {
		if (getContainer() == null)
			return;

		if (getManager().getUserMode() == AnnUserMode.DESIGN) {
			for (Iterator<AnnObject> iterator = getContainer().getChildren().iterator(); iterator.hasNext();) {
				AnnObject tag = iterator.next();
				// Entering design mode expands every text rollup with this id, so its contents can
				// be edited.
				if (tag.getId() == -13) {
					AnnTextRollupObject rollup = (AnnTextRollupObject)(tag instanceof AnnTextRollupObject ? tag : null);
					if (rollup != null)
						rollup.setExpanded(true);
				}
			}
		}

		cancel();

		getContainer().setUserMode(getManager().getUserMode());

		invalidate(LeadRectD.getEmpty());
	}

	private ArrayList<AnnBeforeObjectChangedListener> beforeObjectChangedListeners = new ArrayList<AnnBeforeObjectChangedListener>();
	private ArrayList<AnnAfterObjectChangedListener> afterObjectChangedListeners = new ArrayList<AnnAfterObjectChangedListener>();
	private ArrayList<AnnEventListener> currentDesignerListeners = new ArrayList<AnnEventListener>();
	private ArrayList<AnnSerializeObjectListener> deserializeErrorListeners = new ArrayList<AnnSerializeObjectListener>();

}
