package belvira.annotations.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;

/**
 * Represents a container of annotation objects.
 */
public class AnnContainer {
	private AnnStroke stroke;
	private AnnBrush fill;
	private ArrayList<AnnPropertyChangedListener> propertyChangedListeners = new ArrayList<AnnPropertyChangedListener>();
	private AnnContainerMapper mapper = AnnContainerMapper.createDefault();
	private AnnResources resources = null;
	private int pageNumber = 1;
	private LeadSizeD size = new LeadSizeD(0, 0);
	private LeadPointD offset = new LeadPointD();
	private AnnUserMode userMode = AnnUserMode.DESIGN;
	private Object userData = null;
	private List<AnnLabel> labels = new ArrayList<AnnLabel>();
	private AnnNotifyCollectionChangedListener collectionChangedListener = new AnnNotifyCollectionChangedListener() {
		@Override
		public void collectionChanged(AnnNotifyCollectionChangedEvent event) {
			// Only ADD and REMOVE actions are handled here. For both, only the first item of the
			// event is used, so each event is expected to carry exactly one object.
			if (event.getAction() == AnnNotifyCollectionChangedAction.ADD) {
				AnnObject annObject = (AnnObject) (event.getNewItems().get(0) instanceof AnnObject
						? event.getNewItems().get(0) : null);
				// A newly added object always starts unselected and is wired to forward its
				// property changes through this container before any object-added listener sees
				// it.
				annObject.setSelected(false);
				annObject.addPropertyChangedListener(childPropertyChangedListener);
				annObject.setParent(AnnContainer.this);

				AnnSelectionObject annSelectionObject = (AnnSelectionObject) (annObject instanceof AnnSelectionObject
						? annObject : null);
				// Adding a selection object to the children replaces the container's current
				// selection object with it.
				if (annSelectionObject != null) {
					selectionObject = annSelectionObject;
				}

				// Objects flagged as internally added are attached like any other, but
				// object-added listeners are not told about them.
				if (objectAddedListeners != null && !annObject.getInternalAdd()) {
					for (AnnObjectCollectionListener listener : objectAddedListeners) {
						listener.onObjectCollection(new AnnObjectCollectionEvent(AnnContainer.this, annObject));
					}
				}
			}

			if (event.getAction() == AnnNotifyCollectionChangedAction.REMOVE) {
				AnnObject annObject = (AnnObject) (event.getNewItems().get(0) instanceof AnnObject
						? event.getNewItems().get(0) : null);
				// Removal undoes the wiring done on add: the parent link is cleared and property
				// changes are no longer forwarded. Removing any selection object clears the
				// container's selection object, even when it is not the current one.
				annObject.setParent(null);
				annObject.removePropertyChangedListener(childPropertyChangedListener);

				if (annObject instanceof AnnSelectionObject) {
					selectionObject = null;
				}

				if (objectRemovedListeners != null) {
					for (AnnObjectCollectionListener listener : objectRemovedListeners) {
						listener.onObjectCollection(new AnnObjectCollectionEvent(AnnContainer.this, annObject));
					}
				}
			}
		}
	};
	private AnnObjectCollection children = new AnnObjectCollection();
	private boolean visible = true;
	private double hitTestBuffer = 37.5;
	private ArrayList<AnnObjectCollectionListener> objectAddedListeners = new ArrayList<AnnObjectCollectionListener>();
	private ArrayList<AnnObjectCollectionListener> objectRemovedListeners = new ArrayList<AnnObjectCollectionListener>();
	private AnnPropertyChangedListener childPropertyChangedListener;
	private AnnSelectionObject selectionObject;

	/**
	 * Initializes a new instance of this class using default values.
	 */
	public AnnContainer() 
	{
	    // Construction fails with DOCUMENT_NOT_ENABLED while document support is locked. The
	    // overloaded constructor and clone go through this check too.
	    if (RasterSupport.isLocked(RasterSupportType.DOCUMENT)) 
	        throw new RasterException(RasterExceptionCode.DOCUMENT_NOT_ENABLED);
		
		children = new AnnObjectCollection();
		childPropertyChangedListener = new AnnPropertyChangedListener() {
			@Override
			public void propertyChanged(AnnPropertyChangedEvent event) {
				firePropertyChanged(event);
			}
		};
		// The collection listener must be attached before anything is added to the children, or
		// added objects would not get their parent or forwarding listener.
		children.addCollectionChangedListener(collectionChangedListener);

		// The default selection object is parented to this container but is not added to the
		// children, so no object-added event fires for it.
		selectionObject = new AnnSelectionObject();
		selectionObject.setParent(this);
	}

	/**
	 * Initializes a new instance of this class with the specified parameters.
	 * @param location The location of the container.
	 * @param size The size of the container.
	 * @param mapper The mapper for the container.
	 */
	public AnnContainer(LeadPointD location, LeadSizeD size, AnnContainerMapper mapper) {
		// The location and size are cloned, so later changes to the caller's objects do not move
		// or resize the container. A null mapper falls back to a default one.
		this();

		offset = location.clone();
		this.size = size.clone();
		if (mapper == null) {
			this.mapper = AnnContainerMapper.createDefault();
		} else {
			this.mapper = mapper;
		}
	}

	private void firePropertyChanged(AnnPropertyChangedEvent event) {
		if (propertyChangedListeners != null) {
			for (AnnPropertyChangedListener listener : propertyChangedListeners) {
				listener.propertyChanged(event);
			}
		}
	}

	/**
	 * Adds an object-added listener.
	 * @param listener The listener to add.
	 */
	public void addObjectAddedListener(AnnObjectCollectionListener listener) {
		if (!objectAddedListeners.contains(listener)) {
			objectAddedListeners.add(listener);
		}
	}

	/**
	 * Adds an object-removed listener.
	 * @param listener The listener to add.
	 */
	public void addObjectRemovedListener(AnnObjectCollectionListener listener) {
		if (!objectRemovedListeners.contains(listener)) {
			objectRemovedListeners.add(listener);
		}
	}

	/**
	 * Adds a property-changed listener.
	 * @param listener The listener to add.
	 */
	public void addPropertyChangedListener(AnnPropertyChangedListener listener) {
		if (!propertyChangedListeners.contains(listener)) {
			propertyChangedListeners.add(listener);
		}
	}

	/**
	 * Creates a clone of this object.
	 * @return The object created.
	 */
	@Override
	public AnnContainer clone() {
		AnnContainer annContainerClone = new AnnContainer();

		// The clone gets a fresh mapper that copies the resolutions and transform, not a shared
		// mapper instance. Resources are shared by reference, and user data is not carried over.
		annContainerClone.getMapper().mapResolutions(getMapper().getSourceDpiX(), getMapper().getSourceDpiY(),
				getMapper().getTargetDpiX(), getMapper().getTargetDpiY());
		annContainerClone.getMapper().updateTransform(getMapper().getTransform());
		annContainerClone.setVisible(isVisible());
		annContainerClone.setHitTestBuffer(getHitTestBuffer());
		annContainerClone.setPageNumber(getPageNumber());
		annContainerClone.setSize(getSize().clone());
		annContainerClone.setOffset(getOffset().clone());
		annContainerClone.setFill(getFill() != null ? getFill().clone() : null);
		annContainerClone.setStroke(getStroke() != null ? getStroke().clone() : null);
		annContainerClone.setResources(getResources());
		annContainerClone.setUserMode(getUserMode());
		annContainerClone.setUserData(null);

		for (AnnLabel annLabel : getLabels()) {
			annContainerClone.getLabels().add(annLabel.clone());
		}

		// Each child is cloned after its selection state is saved, and the state is written back
		// to the source object afterwards, so cloning leaves the selection of this container as it
		// was. The clone's own children come in unselected, because the add handler clears the
		// flag.
		for (AnnObject annObject : getChildren()) {
			boolean selected = annObject.isSelected();
			annContainerClone.getChildren().add(annObject.clone());
			annObject.setSelected(selected);
		}

		return annContainerClone;
	}

	/**
	 * Gets the collection of children objects for the container.
	 * @return The collection of children objects for the container.
	 */
	public AnnObjectCollection getChildren() {
		return children;
	}

	/**
	 * Gets the default brush for objects in the container.
	 * @return The default brush for objects in the container.
	 */
	public AnnBrush getFill() {
		return fill;
	}

	/**
	 * Gets the hit test buffer of the container.
	 * @return The hit test buffer of the container.
	 */
	public double getHitTestBuffer() {
		return hitTestBuffer;
	}

	/**
	 * Gets the collection of labels associated with the container.
	 * @return The collection of labels associated with the container.
	 */
	public List<AnnLabel> getLabels() {
		return labels;
	}

	/**
	 * Gets the mapper to associate with the container.
	 * @return The mapper to associate with the container.
	 */
	public AnnContainerMapper getMapper() {
		return mapper;
	}

	/**
	 * Gets the location of the upper-left corner of the container.
	 * @return The location of the upper-left corner of the container.
	 */
	public LeadPointD getOffset() {
		return offset;
	}

	/**
	 * Gets the page number with which the container is associated.
	 * @return The page number with which the container is associated.
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Gets the collection of annotation resources associated with the container.
	 * @return The collection of annotation resources associated with the container.
	 */
	public AnnResources getResources() {
		return resources;
	}

	/**
	 * Gets or sets the selection object.
	 * @return The selection object.
	 */
	public AnnSelectionObject getSelectionObject() {
		return selectionObject;
	}

	/**
	 * Gets or sets the size of the container.
	 * @return The size of the container.
	 */
	public LeadSizeD getSize() {
		// A copy is returned, so changing the result does not resize the container; setSize is
		// needed for that.
		return size.clone();
	}

	/**
	 * Gets the default stroke for objects in the container.
	 * @return The default stroke for objects in the container.
	 */
	public AnnStroke getStroke() {
		return stroke;
	}

	/**
	 * Gets or sets the user-defined data.
	 * @return The user-defined data.
	 */
	public Object getUserData() {
		return userData;
	}

	/**
	 * Gets or sets the container user mode.
	 * @return The container user mode.
	 */
	public AnnUserMode getUserMode() {
		return userMode;
	}

	/**
	 * Seach for object that are located at the specified point.
	 * @param point The point to use for the search. This point must be expressed in container coordinates.
	 * @return Collection containing objects that are located at the specified point.
	 */
	public AnnObject[] hitTestPoint(LeadPointD point) {
		// Returns null, not an empty array, when the container is hidden; the same applies to
		// hitTestRect.
		AnnObject[] results = null;

		LeadPointD actualPoint;

		if (isVisible()) {
			AnnObjectCollection innerResults = new AnnObjectCollection();

			// The container's buffer is passed through the mapper before it is used, so the hit
			// tolerance follows the current mapping.
			double hitTestBuffer = mapper.getHitTestBuffer(getHitTestBuffer());

			AnnSelectionObject selectionObject = getSelectionObject();
			// check the selection
			if (selectionObject.getSelectedObjects().size() > 1) {
				if (selectionObject.hitTest(point, hitTestBuffer)) {
					innerResults.add(selectionObject);
					results = innerResults.toArray(new AnnObject[0]);
					return results;
				}
			} else if (selectionObject.getSelectedObjects().size() == 1) {
				AnnObject selectedObject = selectionObject.getSelectedObjects().get(0);
				if (selectedObject != null) {
					actualPoint = Utils.fixPoint(point, getMapper(), selectedObject.getFixedStateOperations());
					if (selectedObject.hitTest(actualPoint, hitTestBuffer)) {
						innerResults.add(selectionObject.getSelectedObjects().get(0));
					}
				}
			}

			// Children are tested in collection order. A child fixed against scrolling is tested
			// at the point shifted by the container position of the mapper's origin. A child fixed
			// against zooming is tested at the point given by fixPoint, which replaces any
			// scrolling shift.
			for (int i = 0; i < getChildren().size(); i++) {
				actualPoint = point.clone();
				AnnObject child = getChildren().get(i);

				if ((child.getFixedStateOperations() & AnnFixedStateOperations.SCROLLING.getValue()) == AnnFixedStateOperations.SCROLLING
						.getValue()) {
					LeadPointD lpCvt = getMapper().pointToContainerCoordinates(new LeadPointD(0, 0));
					actualPoint = Utils.subtractPoint(point, lpCvt);
				}
				if ((child.getFixedStateOperations() & AnnFixedStateOperations.ZOOMING.getValue()) == AnnFixedStateOperations.ZOOMING
						.getValue()) {
					actualPoint = Utils.fixPoint(point, getMapper(), child.getFixedStateOperations());
				}

				if (child.hitTest(actualPoint, hitTestBuffer)) {
					// A child hit again that is already in the results is moved to the end, so the
					// later position in the collection decides its order.
					if (child.getParent() != selectionObject) {
						innerResults.add(child);
					} else if (innerResults.contains(child)) {
						innerResults.remove(child);
						innerResults.add(child);
					}
				}
			}

			results = innerResults.toArray(new AnnObject[0]);
		}

		return results;
	}

	/**
	 * Gets an array of objects that are located inside the specified rectangle.
	 * @param rect A LeadRectD structure that represents the rectangle to use for the search
	 *  This rectangle must be in container coordinates.
	 * @return Array of objects that are located inside the specified rectangle.
	 */
	public AnnObject[] hitTestRect(LeadRectD rect) {
		AnnObject[] results = null;

		if (isVisible()) {
			AnnObjectCollection innerResults = new AnnObjectCollection();

			Map<String, LeadRectD> groupBounds = new HashMap<String, LeadRectD>();
			// Ungrouped objects are matched one by one, and only when their bounds lie fully
			// inside the rectangle. Grouped objects are only recorded here by group name, starting
			// from an empty rectangle.
			for (AnnObject annObject : getChildren()) {
				if (annObject.getGroupName().equals("")) {
					if (rect.containsRect(annObject.getBounds())) {
						if (annObject.getGroupName() == null || annObject.getGroupName().length() < 1) {
							innerResults.add(annObject);
						}
					}
				} else {
					if (!groupBounds.containsKey(annObject.getGroupName())) {
						groupBounds.put(annObject.getGroupName(), LeadRectD.getEmpty());
					}
				}
			}

			Map<String, LeadRectD> groupRects = new HashMap<String, LeadRectD>();
			for (String key : groupBounds.keySet()) {
				// Each group's bounds are the union of the bounds of all its members. The first
				// member replaces the empty starting rectangle, so the result is not stretched
				// toward an empty rectangle's origin.
				LeadRectD rectResult = groupBounds.get(key).clone();
				for (AnnObject annObject : getChildren()) {
					rectResult = key.equals(annObject.getGroupName())
							? rectResult.isEmpty() ? annObject.getBounds()
									: LeadRectD.unionRects(annObject.getBounds(), rectResult)
							: rectResult;
				}

				groupRects.put(key, rectResult);
			}
			groupBounds.clear();

			// A group is returned whole, every member, only when its combined bounds lie inside
			// the rectangle. A group that is only partly inside contributes nothing.
			for (String key : groupRects.keySet()) {
				if (rect.containsRect(groupRects.get(key))) {
					for (AnnObject annObject : getChildren()) {
						if (key.equals(annObject.getGroupName())) {
							innerResults.add(annObject);
						}
					}
				}
			}

			results = innerResults.toArray(new AnnObject[0]);
		}

		return results;
	}

	/**
	 * Gets whether the container is visible.
	 * @return <b>true</b> if the container is visible; otherwize, <b>false</b>.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Removes an object-added listener from the container.
	 * @param listener The listener to remove.
	 */
	public void removeObjectAddedListener(AnnObjectCollectionListener listener) {
		if (objectAddedListeners.contains(listener)) {
			objectAddedListeners.remove(listener);
		}
	}

	/**
	 * Removes an object-removed listener from the container.
	 * @param listener The listener to remove.
	 */
	public void removeObjectRemovedListener(AnnObjectCollectionListener listener) {
		if (objectRemovedListeners.contains(listener)) {
			objectRemovedListeners.remove(listener);
		}
	}

	/**
	 * Removes a property-changed listener from the container.
	 * @param listener The listener to remove.
	 */
	public void removePropertyChangedListener(AnnPropertyChangedListener listener) {
		if (propertyChangedListeners.contains(listener)) {
			propertyChangedListeners.remove(listener);
		}
	}

	/**
	 * Selects the specified annotation object.
	 * @param annObject The annotation object to select.
	 * @return <b>true</b> if is selected was successful; otherwize, <b>false</b>.
	 */
	public boolean select(AnnObject annObject) {

		boolean selected = false;

		// Selecting null or an already selected object returns false and changes nothing.
		// Otherwise the result reflects whether the object actually took the selection.
		if (annObject != null && !annObject.isSelected()) {
			annObject.setSelected(true);
			selected = annObject.isSelected();
		}

		return selected;
	}

	/**
	 * Gets or sets the default brush for objects in the container. Objects that do
	 * not have specific brush settings use this brush.
	 * @param brush The default brush to set.
	 */
	public void setFill(AnnBrush brush) {
		fill = brush;
	}

	/**
	 * Gets or sets the hit test buffer of the container.
	 * @param hitTestBuffer The hit test buffer to set.
	 */
	public void setHitTestBuffer(double hitTestBuffer) {
		// A negative buffer is reported through the exception helper before the value is stored.
		// Zero is allowed.
		if (hitTestBuffer < 0) {
			ExceptionHelper.invalidOperationException("Hit test buffer must be a value greater than or equal to 0");
		}
		this.hitTestBuffer = hitTestBuffer;
	}

	/**
	 * Sets the mapper to associate with the container.
	 * @param mapper The mapper to set.
	 */
	public void setMapper(AnnContainerMapper mapper) {
		// A null mapper is replaced with a default one, so getMapper never returns null after this
		// call.
		if (mapper == null) {
			this.mapper = AnnContainerMapper.createDefault();
		} else {
			this.mapper = mapper;
		}
	}

	/**
	 * Sets the location of the upper-left corner of the container.
	 * @param offset The location to set.
	 */
	public void setOffset(LeadPointD offset) {
		this.offset = offset;
	}

	/**
	 * Gets or sets the page number with which the container is associated.
	 * @param pageNumber The page number to set.
	 */
	public void setPageNumber(int pageNumber) {
		// Page numbers start at 1, and values below that are reported through the exception
		// helper.
		if (pageNumber < 1) {
			ExceptionHelper.invalidOperationException("Page number must be a value greater than or equal to 1");
		}
		this.pageNumber = pageNumber;
	}

	/**
	 * Gets or sets the collection of annotation resources associated with the container.
	 * @param resources The collection of annotation resources to set.
	 */
	public void setResources(AnnResources resources) {
		this.resources = resources;
	}

	/**
	 * Sets the selection object.
	 * @param selectionObject The selection object to set.
	 */
	public void setSelectionObject(AnnSelectionObject selectionObject) {
		// The new selection object takes this container as its parent. It is not added to the
		// children.
		if (selectionObject == null) {
			ExceptionHelper.invalidOperationException("Selection object cannot be null");
		}
		this.selectionObject = selectionObject;
		this.selectionObject.setParent(this);
	}

	/**
	 * Gets or sets the size of the container.
	 * @param size The size to set.
	 */
	public void setSize(LeadSizeD size) {
		this.size = size.clone();
	}

	/**
	 * Gets or sets the default stroke for objects in the container.
	 * @param stroke The default stroke to set.
	 */
	public void setStroke(AnnStroke stroke) {
		this.stroke = stroke;
	}

	/**
	 * Gets or sets the user-defined data.
	 * @param userData The user-defined data to set.
	 */
	public void setUserData(Object userData) {
		this.userData = userData;
	}

	/**
	 * Gets or sets the container user mode.
	 * @param userMode The user mode to set.
	 */
	public void setUserMode(AnnUserMode userMode) {
		this.userMode = userMode;
	}

	/**
	 * Gets or sets whether the container is visible.
	 * @param visible Whether the container is visible.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Unselects the specified annotation object.
	 * @param annObject The object to unselect.
	 * @return <b>true</b> if the object specified by the annObject parameter has been unselected; otherwize, <b>false</b>.
	 *  If the object is not currently selected when this method is called, this method returns true.
	 */
	public boolean unselect(AnnObject annObject) {
		boolean unselected = false;

		if (annObject == null) {
			ExceptionHelper.argumentNullException("annObject");
		}

		// Unselecting a selection object also empties its selected-object list and recomputes its
		// bounds. The returned value only tells whether the object ended up unselected, so it is
		// true even when the object was not selected before the call.
		AnnSelectionObject selectionObject = (AnnSelectionObject) (annObject instanceof AnnSelectionObject ? annObject
				: null);
		if (selectionObject != null) {
			selectionObject.setSelected(false);
			selectionObject.getSelectedObjects().clear();
			selectionObject.adjustBounds();
		}
		annObject.setSelected(false);
		if (annObject.isSelected()) {
			unselected = false;
		} else {
			unselected = true;
		}

		return unselected;
	}
}
