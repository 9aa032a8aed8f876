/*
 * Keeps the shared settings and the tool registry for annotation automation: a list of automation
 * objects, each pairing a template annotation with draw, edit and run designer classes, plus the
 * automations that read this state. createDefaultObjects fills the registry with the built-in
 * tools, which carry negative ids, and findObject and findObjectById look tools up by id. Changing
 * the current object id, the user mode or the rubber stamp type first updates the automations and
 * then notifies the listeners registered through the add and remove method pairs. The constructor
 * fails unless document support is unlocked, and it installs an Android rendering engine by
 * default.
 */
package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.Iterator;

import belvira.LeadEvent;
import belvira.LeadRectD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.annotations.core.AnnAudioObject;
import belvira.annotations.core.AnnCrossProductObject;
import belvira.annotations.core.AnnCurveObject;
import belvira.annotations.core.AnnEllipseObject;
import belvira.annotations.core.AnnEncryptObject;
import belvira.annotations.core.AnnEventListener;
import belvira.annotations.core.AnnFreehandHotspotObject;
import belvira.annotations.core.AnnHiliteObject;
import belvira.annotations.core.AnnHotspotObject;
import belvira.annotations.core.AnnMediaObject;
import belvira.annotations.core.AnnNoteObject;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPointObject;
import belvira.annotations.core.AnnPointerObject;
import belvira.annotations.core.AnnPolyRulerObject;
import belvira.annotations.core.AnnPolylineObject;
import belvira.annotations.core.AnnProtractorObject;
import belvira.annotations.core.AnnRectangleObject;
import belvira.annotations.core.AnnRedactionObject;
import belvira.annotations.core.AnnRenderingEngine;
import belvira.annotations.core.AnnRubberStampObject;
import belvira.annotations.core.AnnRubberStampType;
import belvira.annotations.core.AnnSelectionObject;
import belvira.annotations.core.AnnSolidColorBrush;
import belvira.annotations.core.AnnStampObject;
import belvira.annotations.core.AnnTextObject;
import belvira.annotations.core.AnnTextPointerObject;
import belvira.annotations.core.AnnTextRollupObject;
import belvira.annotations.core.AnnUserMode;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.designers.AnnCrossProductDrawDesigner;
import belvira.annotations.designers.AnnCrossProductEditDesigner;
import belvira.annotations.designers.AnnEditDesigner;
import belvira.annotations.designers.AnnFreehandDrawDesigner;
import belvira.annotations.designers.AnnLineDrawDesigner;
import belvira.annotations.designers.AnnPointDrawDesigner;
import belvira.annotations.designers.AnnPointEditDesigner;
import belvira.annotations.designers.AnnPolylineDrawDesigner;
import belvira.annotations.designers.AnnPolylineEditDesigner;
import belvira.annotations.designers.AnnProtractorDrawDesigner;
import belvira.annotations.designers.AnnRectangleDrawDesigner;
import belvira.annotations.designers.AnnRectangleEditDesigner;
import belvira.annotations.designers.AnnRunDesigner;
import belvira.annotations.designers.AnnSelectionEditDesigner;
import belvira.annotations.designers.AnnTextEditDesigner;
import belvira.annotations.designers.AnnTextPointerDrawDesigner;
import belvira.annotations.designers.AnnTextPointerEditDesigner;
import belvira.annotations.designers.AnnTextRollupRunDesigner;
import belvira.annotations.rendering.AnnAndroidRenderingEngine;

public class AnnAutomationManager {
	/**
	 * Set by the constructor to an AnnAndroidRenderingEngine and replaceable through
	 * setRenderingEngine, which stores any value, null included.
	 */
	private AnnRenderingEngine renderingEngine = null;

	/**
	 * Id of the tool currently chosen for drawing. The start value -1000 equals none of the
	 * literal ids that the create methods below assign.
	 */
	private int currentObjectId = -1000;
	/**
	 * Reentrancy guard for setCurrentObjectId. Because the field is static, it is one flag shared
	 * by every manager instance, not one flag per manager.
	 */
	private static boolean currentObjectIdUpdating;
	/**
	 * Starts as null, while the rubber stamp template is created with STAMP_APPROVED, so the two
	 * agree only after setCurrentRubberStampType has run.
	 */
	private AnnRubberStampType currentRubberStampType;
	private boolean editObjectAfterDraw = true;
	private boolean cancelInactiveDesigners = true;
	private boolean maintainAspectRatio = true;
	/**
	 * Has no initializer, so it is 0 until setRunHitTestBuffer is called.
	 */
	private int runHitTestBuffer;
	private boolean showThumbs = true;
	private String redactionRealizePassword = "";

	/* Thumb properties */
	private int thumbsHitTestBuffer = 15;
	/**
	 * Defaults to 0. setThumbsGap checks for negative values before storing.
	 */
	private int thumbsGap;

	/**
	 * The automations iterated by setMaintainAspectRatio, getActiveAutomation and
	 * fireUserModeChanged. This class creates the collection, and getAutomations returns this same
	 * instance.
	 */
	private AnnAutomations automations = new AnnAutomations();
	/**
	 * Stays empty after construction until createDefaultObjects runs or the caller adds entries
	 * through getObjects.
	 */
	private AnnAutomationObjects objects = new AnnAutomationObjects();
	/**
	 * Starts in DESIGN mode. In RUN mode setCurrentObjectId does nothing.
	 */
	private AnnUserMode userMode = AnnUserMode.DESIGN;

	/**
	 * Each list is kept free of duplicates by its add method and is walked in insertion order when
	 * its event fires.
	 */
	private ArrayList<AnnEventListener> currentObjectIdChangedListeners = new ArrayList<AnnEventListener>();
	private ArrayList<AnnEventListener> userModeChangedListeners = new ArrayList<AnnEventListener>();
	private ArrayList<AnnEventListener> currentRubberStampTypeChangedListeners = new ArrayList<AnnEventListener>();

	/**
	 * Default constructor.
	 */
	public AnnAutomationManager() {
		// This check runs before any other construction work, so a locked document feature leaves
		// no object behind.
		if (RasterSupport.isLocked(RasterSupportType.DOCUMENT)) {
			throw new RasterException(RasterExceptionCode.DOCUMENT_NOT_ENABLED);
		}

		renderingEngine = new AnnAndroidRenderingEngine();
	}

	/**
	 * contains compares with equals, so an equal listener is not added a second time and fires
	 * only once for each change.
	 */
	public void addCurrentObjectIdChangedListener(AnnEventListener value) {
		if (!currentObjectIdChangedListeners.contains(value)) {
			currentObjectIdChangedListeners.add(value);
		}
	}

	/**
	 * Same rule against duplicates as the other add methods. The listeners added here fire on
	 * every call to setCurrentRubberStampType.
	 */
	public void addCurrentRubberStampTypeChangedListener(AnnEventListener value) {
		if (!currentRubberStampTypeChangedListeners.contains(value)) {
			currentRubberStampTypeChangedListeners.add(value);
		}
	}

	/**
	 * The listeners added here fire only when setUserMode receives a value different from the
	 * current mode.
	 */
	public void addUserModeChangedListener(AnnEventListener value) {
		if (!userModeChangedListeners.contains(value)) {
			userModeChangedListeners.add(value);
		}
	}

	/**
	 * Creates the default objects.
	 */
	public void createDefaultObjects() {
		// Clearing first makes the method a full rebuild, so calling it twice leaves the 28
		// built-in entries rather than 56, and any custom entries are dropped.
		objects.clear();

		// The order of insertion is the order in which findObject and findObjectById scan, so if
		// two entries share an id, the earlier one in this list wins.
		objects.add(createSelectAutomationObject());
		objects.add(createLineAutomationObject());
		objects.add(createRectangleAutomationObject());
		objects.add(createEllipseAutomationObject());
		objects.add(createPolylineAutomationObject());
		objects.add(createPolygonAutomationObject());
		objects.add(createCurveAutomationObject());
		objects.add(createClosedCurveAutomationObject());
		objects.add(createPointerAutomationObject());
		objects.add(createFreeHandAutomationObject());
		objects.add(createTextAutomationObject());
		objects.add(createTextPointerAutomationObject());
		objects.add(createNoteAutomationObject());
		objects.add(createStampAutomationObject());
		objects.add(createRubberStampAutomationObject());
		objects.add(createHotspotAutomationObject());
		objects.add(createFreehandHotspotAutomationObject());
		objects.add(createPointAutomationObject());
		objects.add(createRedactionAutomationObject());
		objects.add(createRulerAutomationObject());
		objects.add(createPolyRulerAutomationObject());
		objects.add(createProtractorAutomationObject());
		objects.add(createCrossProductAutomationObject());
		objects.add(createTextRollupAutomationObject());
		objects.add(createVideoAutomationObject());
		objects.add(createAudioAutomationObject());
		// The id and name of the Encrypt entry come from its template instead of from literals, so
		// it is the one entry whose id cannot be read in this file.
		objects.add(createEncryptAutomationObject());
		objects.add(createHiliteAutomationObject());
	}

	/**
	 * Matches the annotation's own id against each registry entry by linear scan. For example, a
	 * template built by createLineAutomationObject has id -2, so it resolves to the Line entry.
	 * The method returns null when nothing matches, and a null value fails on getId.
	 */
	public AnnAutomationObject findObject(AnnObject value) {
		for (AnnAutomationObject obj : getObjects()) {
			if (obj.getId() == value.getId()) {
				return obj;
			}
		}

		return null;
	}

	/**
	 * Same linear scan as findObject, taking a raw id. With the default objects loaded,
	 * findObjectById(-17) returns the Rubber Stamp entry, and an id that no entry has returns
	 * null.
	 */
	public AnnAutomationObject findObjectById(int id) {
		for (AnnAutomationObject obj : getObjects()) {
			if (obj.getId() == id) {
				return obj;
			}
		}

		return null;
	}

	
	
	/**
	 * Returns the live collection, so the caller's changes are seen by every method here that
	 * loops over automations.
	 */
	public AnnAutomations getAutomations() {
		return automations;
	}

	public boolean getCancelInactiveDesigners() {
		return cancelInactiveDesigners;
	}

	public int getCurrentObjectId() {
		return currentObjectId;
	}

	public AnnRubberStampType getCurrentRubberStampType() {
		return currentRubberStampType;
	}

	public boolean getEditObjectAfterDraw() {
		return editObjectAfterDraw;
	}

	public boolean getMaintainAspectRatio() {
		return maintainAspectRatio;
	}

	/**
	 * Returns the live registry, so entries added through it are found by findObject and by
	 * setCurrentRubberStampType.
	 */
	public AnnAutomationObjects getObjects() {
		return objects;
	}

	public String getRedactionRealizePassword() {
		return redactionRealizePassword;
	}

	public AnnRenderingEngine getRenderingEngine() {
		return renderingEngine;
	}

	
	
	/**
	 * Gets or sets the run related hit test buffers.
	 */

	public int getRunHitTestBuffer() {
		return runHitTestBuffer;
	}


	public boolean getShowThumbs() {
		return showThumbs;
	}

	

	public int getThumbsGap() {
		return thumbsGap;
	}

	public int getThumbsHitTestBuffer() {
		return thumbsHitTestBuffer;
	}

	public AnnUserMode getUserMode() {
		return userMode;
	}

	/**
	 * Removes one entry equal to value. A listener that is not registered is ignored without
	 * error.
	 */
	public void removeCurrentObjectIdChangedListener(AnnEventListener value) {
		if (currentObjectIdChangedListeners.contains(value)) {
			currentObjectIdChangedListeners.remove(value);
		}
	}

	/**
	 * Same removal rule as removeCurrentObjectIdChangedListener, applied to the rubber stamp
	 * listeners.
	 */
	public void removeCurrentRubberStampTypeChangedListener(AnnEventListener value) {
		if (currentRubberStampTypeChangedListeners.contains(value)) {
			currentRubberStampTypeChangedListeners.remove(value);
		}
	}

	/**
	 * Same removal rule as the other remove methods, applied to the user mode listeners.
	 */
	public void removeUserModeChangedListener(AnnEventListener value) {
		if (userModeChangedListeners.contains(value)) {
			userModeChangedListeners.remove(value);
		}
	}

	/**
	 * CancelInactiveDesigners property.
	 */

	public void setCancelInactiveDesigners(boolean value) {
		cancelInactiveDesigners = value;
	}

	/**
	 * Gets or sets the current object being drawn.
	 */

	public void setCurrentObjectId(int value) {
		// In RUN mode the value is dropped without notice: the field stays as it was and no
		// listener fires.
		if (getUserMode() == AnnUserMode.RUN) {
			return;
		}

		// If a listener or automation calls this setter again while a change is in progress, the
		// inner call does nothing. For example, when a listener reacting to -3 calls
		// setCurrentObjectId(-5), the id stays -3.
		if (!currentObjectIdUpdating) {
			AnnAutomation automation;
			currentObjectIdUpdating = true;
			try {
				// The field is assigned before the automation and the listeners are told, so each
				// of them reads the new value through getCurrentObjectId.
				currentObjectId = value;

				// Only the first active automation found is told about the change, not every
				// active one.
				automation = getActiveAutomation();

				if (automation != null) {
					// The automation first reacts to the new tool and then redraws. The call to
					// invalidate passes an empty rectangle.
					automation.currentObjectChanged();
					automation.invalidate(LeadRectD.getEmpty());
				}

				// The listeners fire whether or not an active automation exists. Each one receives
				// an empty event whose source is this manager.
				if (currentObjectIdChangedListeners != null) {
					for (AnnEventListener listener : currentObjectIdChangedListeners) {
						listener.onAnnEvent(LeadEvent.getEmpty(this));
					}
				}
			} finally {
				// Runs even if a listener throws, so the guard is always cleared and later calls
				// are not blocked for good.
				currentObjectIdUpdating = false;
			}
		}
	}

	/**
	 * Sets the current rubber stamp type.
	 */
	public void setCurrentRubberStampType(AnnRubberStampType value) {
		AnnAutomationObject currentObject;
		AnnRubberStampObject template;

		// The comparison uses reference equality, which holds for enum constants. When the value
		// is unchanged, the template is not touched, but the listeners below still fire.
		if (value != getCurrentRubberStampType()) {
			currentRubberStampType = value;

			// -17 is the rubber stamp automation object id
			currentObject = findObjectById(-17);
			// Without the Rubber Stamp entry, for example before createDefaultObjects has run or
			// after it was removed, only the field changes.
			if (currentObject != null) {

				// The template is updated only if it is still an AnnRubberStampObject. A replaced
				// template of another type makes the cast yield null, and the update is skipped.
				template = (currentObject.getObjectTemplate() instanceof AnnRubberStampObject ? (AnnRubberStampObject) currentObject.getObjectTemplate() : null);
				if (template != null) {
					// Later Rubber Stamp drawings pick up the new type through this shared
					// template.
					template.setRubberStampType(getCurrentRubberStampType());
				}
			}
		}

		// The listeners run on every call, even when the value did not change, so they may be told
		// more than once about the same type.
		if (currentRubberStampTypeChangedListeners != null) {
			for (AnnEventListener listener : currentRubberStampTypeChangedListeners) {
				listener.onAnnEvent(LeadEvent.getEmpty(this));
			}
		}
	}

	/**
	 * EditObjectAfterDraw property.
	 */

	public void setEditObjectAfterDraw(boolean value) {
		editObjectAfterDraw = value;
	}

	
	/**
	 * Gets or sets a value indicating whether thumbs for drag, resize, and rotate operations will maintain aspect ratio.
	 * 
	 */
	public void setMaintainAspectRatio(boolean value) {
		// The new value is stored before the loop, so designers created later can read it from
		// here. The loop handles the designers that already exist.
		maintainAspectRatio = value;

		// Unlike setCurrentObjectId, which updates only the first active automation, this loop
		// visits every automation and updates each active one.
		for (AnnAutomation automation : getAutomations()) {
			if (automation.getActive()) {
				if (automation.getCurrentDesigner() != null) {
					// Draw designers and run designers are skipped. Only an active automation
					// whose current designer is an edit designer receives the value right away.
					if (automation.getCurrentDesigner() instanceof AnnEditDesigner) {
						( (automation.getCurrentDesigner() instanceof AnnEditDesigner ? (AnnEditDesigner) automation.getCurrentDesigner() : null)).setMaintainAspectRatio(value);
					}
				}
			}
		}
	}

	public void setRedactionRealizePassword(String value) {
		redactionRealizePassword = value;
	}

	/**
	 * The value is stored as given. A null check, if needed, must be done by the caller.
	 */
	public void setRenderingEngine(AnnRenderingEngine value) {
		renderingEngine = value;
	}

	/**
	 * RunHitTestBuffer property.
	 */

	public void setRunHitTestBuffer(int value) {
		runHitTestBuffer = value;
	}

	/**
	 * Sets a value indicating whether thumbs are shown.
	 */
	public void setShowThumbs(boolean value) {
		showThumbs = value;
	}

	public void setThumbsGap(int value) {
		// The check passes the message to ExceptionHelper, and the assignment below follows it. A
		// value of 0, the default, is accepted.
		if (value < 0) {
			ExceptionHelper.invalidOperationException("Thumbs gap must be value greater than or equal to 0");
		}

		thumbsGap = value;
	}

	/**
	 * ThumbsHitTestBuffer property.
	 */

	public void setThumbsHitTestBuffer(int value) {
		thumbsHitTestBuffer = value;
	}

	public void setUserMode(AnnUserMode value) {
		// Nothing is sent for a repeated value, so listeners see only real mode changes.
		if (userMode != value) {
			userMode = value;
			fireUserModeChanged(LeadEvent.getEmpty(this));
		}
	}

	/**
	 * Audio uses the same rectangle draw and edit designers as the other box-shaped tools. Its id
	 * is -28.
	 */
	AnnAutomationObject createAudioAutomationObject() {
		AnnAudioObject template;
		AnnAutomationObject automationObject;

		// Each create method builds its entry through this factory call and then sets its id,
		// name, designer classes and template.
		automationObject = createAutomationObject();
		template = new AnnAudioObject();

		// This id is what findObjectById and setCurrentObjectId use to pick the Audio tool.
		automationObject.setId(-28);
		automationObject.setName("Audio");
		automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
		automationObject.setEditDesignerType(AnnRectangleEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	/**
	 * The one place where the create methods obtain a new AnnAutomationObject. It is
	 * package-private, so it can be overridden only from this package.
	 */
	AnnAutomationObject createAutomationObject() {
		return new AnnAutomationObject();
	}

	/**
	 * Shares the curve template class and the polyline designers with Curve (-7). The only
	 * difference is that this template is closed.
	 */
	AnnAutomationObject createClosedCurveAutomationObject() {
		AnnCurveObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnCurveObject();
		template.setClosed(true);

		automationObject.setId(-8);
		automationObject.setName("Closed Curve");
		automationObject.setDrawDesignerType(AnnPolylineDrawDesigner.class);
		automationObject.setEditDesignerType(AnnPolylineEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	/**
	 * Uses the cross product draw and edit designers and turns on rotate thumbs, unlike Curve,
	 * Ellipse and the other entries that never call setUseRotateThumbs.
	 */
	AnnAutomationObject createCrossProductAutomationObject() {
		AnnCrossProductObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnCrossProductObject();

		automationObject.setId(-26);
		automationObject.setName("Cross Product");
		automationObject.setDrawDesignerType(AnnCrossProductDrawDesigner.class);
		automationObject.setEditDesignerType(AnnCrossProductEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);
		automationObject.setUseRotateThumbs(true);

		return automationObject;
	}

	AnnAutomationObject createCurveAutomationObject() {
		AnnCurveObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnCurveObject();

		automationObject.setId(-7);
		automationObject.setName("Curve");
		automationObject.setDrawDesignerType(AnnPolylineDrawDesigner.class);
		automationObject.setEditDesignerType(AnnPolylineEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	AnnAutomationObject createEllipseAutomationObject() {
		AnnEllipseObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnEllipseObject();

		automationObject.setId(-4);
		automationObject.setName("Ellipse");
		automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
		automationObject.setEditDesignerType(AnnRectangleEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	/**
	 * A new AnnEncryptObject supplies the id and the display name, so this entry stays consistent
	 * with whatever that class reports.
	 */
	AnnAutomationObject createEncryptAutomationObject() {
		AnnEncryptObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnEncryptObject();

		automationObject.setId(template.getId());
		automationObject.setName(template.getFriendlyName());
		automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
		automationObject.setEditDesignerType(AnnRectangleEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	/**
	 * Both the tool and its template get -10, so findObject on a template copy resolves straight
	 * to this entry.
	 */
	AnnAutomationObject createFreeHandAutomationObject() {
		AnnPolylineObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnPolylineObject();

		automationObject.setId(-10);
		template.setId(-10);
		automationObject.setName("Freehand");
		automationObject.setDrawDesignerType(AnnFreehandDrawDesigner.class);
		automationObject.setEditDesignerType(AnnPolylineEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	/**
	 * Draws with the freehand designer and edits with the polyline designer, as the Freehand entry
	 * does, but with a hotspot template.
	 */
	AnnAutomationObject createFreehandHotspotAutomationObject() {
		AnnFreehandHotspotObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnFreehandHotspotObject();

		automationObject.setId(-19);
		automationObject.setName("Freehand Hotspot");
		automationObject.setDrawDesignerType(AnnFreehandDrawDesigner.class);
		automationObject.setEditDesignerType(AnnPolylineEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	AnnAutomationObject createHiliteAutomationObject() {
		AnnHiliteObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnHiliteObject();

		automationObject.setId(-11);
		automationObject.setName("Hilite");
		automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
		automationObject.setEditDesignerType(AnnRectangleEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	/**
	 * Hotspot (-18) uses the rectangle draw, edit and run designers, like Audio and Media.
	 */
	AnnAutomationObject createHotspotAutomationObject() {
		AnnHotspotObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnHotspotObject();

		automationObject.setId(-18);
		automationObject.setName("Hotspot");
		automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
		automationObject.setEditDesignerType(AnnRectangleEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	/**
	 * Line and Pointer both use the line draw designer and the polyline edit designer. Only Line
	 * gives its template the matching id -2.
	 */
	AnnAutomationObject createLineAutomationObject() {
		AnnPolylineObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnPolylineObject();
		template.setId(-2);

		automationObject.setId(-2);
		automationObject.setName("Line");
		automationObject.setDrawDesignerType(AnnLineDrawDesigner.class);
		automationObject.setEditDesignerType(AnnPolylineEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	/**
	 * Note, Stamp, Text and Text Rollup edit through AnnTextEditDesigner, while their drawing uses
	 * the rectangle draw designer.
	 */
	AnnAutomationObject createNoteAutomationObject() {
		AnnNoteObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnNoteObject();

		automationObject.setId(-15);
		automationObject.setName("Note");
		automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
		automationObject.setEditDesignerType(AnnTextEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	/**
	 * Point has its own draw and edit designers and turns rotate thumbs off explicitly.
	 */
	AnnAutomationObject createPointAutomationObject() {
		AnnPointObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnPointObject();

		automationObject.setId(-21);
		automationObject.setName("Point");
		automationObject.setDrawDesignerType(AnnPointDrawDesigner.class);
		automationObject.setEditDesignerType(AnnPointEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);
		// This turns rotation handles off explicitly. Ruler, Poly Ruler and Redaction are among
		// the entries that set them to true instead.
		automationObject.setUseRotateThumbs(false);

		return automationObject;
	}

	AnnAutomationObject createPointerAutomationObject() {
		AnnPointerObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnPointerObject();

		automationObject.setId(-9);
		automationObject.setName("Pointer");
		automationObject.setDrawDesignerType(AnnLineDrawDesigner.class);
		automationObject.setEditDesignerType(AnnPolylineEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	/**
	 * Uses the same template class as Ruler (-23), but draws with the polyline designer for many
	 * points, while Ruler uses the line designer for two points.
	 */
	AnnAutomationObject createPolyRulerAutomationObject() {
		AnnPolyRulerObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnPolyRulerObject();

		automationObject.setId(-24);
		automationObject.setName("Poly Ruler");
		automationObject.setDrawDesignerType(AnnPolylineDrawDesigner.class);
		automationObject.setEditDesignerType(AnnPolylineEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);
		automationObject.setUseRotateThumbs(true);

		return automationObject;
	}

	/**
	 * Polygon is a closed polyline template, while Polyline (-5) leaves it open. Both share the
	 * polyline draw and edit designers.
	 */
	AnnAutomationObject createPolygonAutomationObject() {
		AnnPolylineObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnPolylineObject();
		template.setClosed(true);

		automationObject.setId(-6);
		automationObject.setName("Polygon");
		automationObject.setDrawDesignerType(AnnPolylineDrawDesigner.class);
		automationObject.setEditDesignerType(AnnPolylineEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	AnnAutomationObject createPolylineAutomationObject() {
		AnnPolylineObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnPolylineObject();

		automationObject.setId(-5);
		automationObject.setName("Polyline");
		automationObject.setDrawDesignerType(AnnPolylineDrawDesigner.class);
		automationObject.setEditDesignerType(AnnPolylineEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	/**
	 * The protractor draw designer creates it, and afterwards it is edited as a polyline with
	 * rotate thumbs.
	 */
	AnnAutomationObject createProtractorAutomationObject() {
		AnnProtractorObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnProtractorObject();

		automationObject.setId(-25);
		automationObject.setName("Protractor");
		automationObject.setDrawDesignerType(AnnProtractorDrawDesigner.class);
		automationObject.setEditDesignerType(AnnPolylineEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);
		automationObject.setUseRotateThumbs(true);

		return automationObject;
	}

	/**
	 * The template is set before the run designer here, unlike most entries. The order has no
	 * effect, because each setter writes its own property.
	 */
	AnnAutomationObject createRectangleAutomationObject() {
		AnnRectangleObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnRectangleObject();

		automationObject.setId(-3);
		automationObject.setName("Rectangle");
		automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
		automationObject.setEditDesignerType(AnnRectangleEditDesigner.class);
		automationObject.setObjectTemplate(template);
		automationObject.setRunDesignerType(AnnRunDesigner.class);

		return automationObject;
	}

	AnnAutomationObject createRedactionAutomationObject() {
		AnnRedactionObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnRedactionObject();
		// Every redaction drawn from this template starts with a solid black fill brush.
		template.setFill(new AnnSolidColorBrush("black"));

		automationObject.setId(-22);
		automationObject.setName("Redaction");
		automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
		automationObject.setEditDesignerType(AnnRectangleEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);
		automationObject.setUseRotateThumbs(true);

		return automationObject;
	}

	/**
	 * The template starts as STAMP_APPROVED. setCurrentRubberStampType later finds this entry by
	 * id -17 and changes the type on this same template.
	 */
	AnnAutomationObject createRubberStampAutomationObject() {
		AnnRubberStampObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnRubberStampObject();
		template.setRubberStampType(AnnRubberStampType.STAMP_APPROVED);

		automationObject.setId(-17);
		automationObject.setName("Rubber Stamp");

		automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
		automationObject.setEditDesignerType(AnnRectangleEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);

		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	AnnAutomationObject createRulerAutomationObject() {
		AnnPolyRulerObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnPolyRulerObject();
		// The template gets the entry's id -23 and turns the gauge on, which sets it apart from
		// the Poly Ruler template of the same class.
		template.setId(-23);
		template.setShowGauge(true);

		automationObject.setId(-23);
		automationObject.setName("Ruler");
		automationObject.setDrawDesignerType(AnnLineDrawDesigner.class);
		automationObject.setEditDesignerType(AnnPolylineEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);
		automationObject.setUseRotateThumbs(true);

		return automationObject;
	}

	/**
	 * Select (-1) is the only entry with a null run designer, and its template is an
	 * AnnSelectionObject.
	 */
	AnnAutomationObject createSelectAutomationObject() {
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();

		automationObject.setId(-1);
		automationObject.setName("Select");
		automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
		automationObject.setEditDesignerType(AnnSelectionEditDesigner.class);
		automationObject.setRunDesignerType(null);
		automationObject.setObjectTemplate(new AnnSelectionObject());

		return automationObject;
	}

	AnnAutomationObject createStampAutomationObject() {
		AnnStampObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnStampObject();

		automationObject.setId(-16);
		automationObject.setName("Stamp");
		automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
		automationObject.setEditDesignerType(AnnTextEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	AnnAutomationObject createTextAutomationObject() {
		AnnTextObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnTextObject();

		automationObject.setId(-12);
		automationObject.setName("Text");
		automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
		automationObject.setEditDesignerType(AnnTextEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	/**
	 * Text Pointer has its own draw and edit designers and turns rotate thumbs on.
	 */
	AnnAutomationObject createTextPointerAutomationObject() {
		AnnTextPointerObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnTextPointerObject();

		automationObject.setId(-14);
		automationObject.setName("Text Pointer");
		automationObject.setDrawDesignerType(AnnTextPointerDrawDesigner.class);
		automationObject.setEditDesignerType(AnnTextPointerEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);
		automationObject.setUseRotateThumbs(true);

		return automationObject;
	}

	/**
	 * Text Rollup is the only default entry whose run designer is not the plain AnnRunDesigner.
	 */
	AnnAutomationObject createTextRollupAutomationObject() {
		AnnTextRollupObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnTextRollupObject();

		automationObject.setId(-13);
		automationObject.setName("Text Rollup");
		automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
		automationObject.setEditDesignerType(AnnTextEditDesigner.class);
		automationObject.setRunDesignerType(AnnTextRollupRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	/**
	 * Named Media with id -30, and created by createVideoAutomationObject.
	 */
	AnnAutomationObject createVideoAutomationObject() {
		AnnMediaObject template;
		AnnAutomationObject automationObject;

		automationObject = createAutomationObject();
		template = new AnnMediaObject();

		automationObject.setId(-30);
		automationObject.setName("Media");
		automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
		automationObject.setEditDesignerType(AnnRectangleEditDesigner.class);
		automationObject.setRunDesignerType(AnnRunDesigner.class);
		automationObject.setObjectTemplate(template);

		return automationObject;
	}

	/**
	 * Returns the first active automation in collection order, or null when none is active.
	 * setCurrentObjectId relies on that null case to skip the automation step.
	 */
	private AnnAutomation getActiveAutomation() {
		for (AnnAutomation current : getAutomations()) {
			if (current.getActive()) {
				return current;
			}
		}

		return null;
	}

	/**
	 * Called when UserMode is changed.
	 */

	private void fireUserModeChanged(LeadEvent args) {

		// Every automation is told about the new mode, active or not, and this happens before any
		// listener runs, so the listeners see automations that have already changed.
		for (AnnAutomation automation : getAutomations()) {
			automation.userModeChanged();
		}

		// The listeners receive the same empty event object that setUserMode built, in the order
		// they were registered.
		if (userModeChangedListeners != null) {
			for (AnnEventListener listener : userModeChangedListeners) {
				listener.onAnnEvent(args);
			}
		}
	}
}
