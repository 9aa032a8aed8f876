/*
 * Drives the drawing of one attached container. render fixes the clip area, walks a snapshot of
 * the children and hands each visible object to the renderer registered for its id, then draws the
 * container labels. Object renderers and the label renderer receive this engine through initialize
 * before drawing, which gives them the clip area, resources, loading placeholders and text
 * measuring. The container, the renderers and the listeners are set by the caller, and this class
 * itself draws nothing directly.
 */
package belvira.annotations.core;

import java.util.ArrayList;
import java.util.HashMap;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;

/**
 * Draws an attached container: its objects through the renderer registered for each object id,
 * then the thumbs, rotate thumbs, lock pictures and name labels, then the container's own labels.
 * A subclass supplies the drawing surface and text measuring.
 */
public abstract class AnnRenderingEngine
{
	/**
	 * Keyed by object id; an object whose id has no entry is silently not drawn.
	 */
	private final HashMap<Integer, IAnnObjectRenderer> renderers = new HashMap<Integer, IAnnObjectRenderer>();
	private final ArrayList<AnnLoadPictureEventListener> loadPictureListeners = new ArrayList<AnnLoadPictureEventListener>();
	private AnnContainer container;
	private IAnnLabelRenderer containerLabelRenderer;
	/**
	 * Replaced on each render call, and empty before the first one.
	 */
	private LeadRectD clipRectangle = LeadRectD.getEmpty();
	private AnnStroke loadingPictureStroke = new AnnStroke(new AnnSolidColorBrush("gray"), new LeadLengthD(1));
	private AnnBrush loadingPictureFill = new AnnSolidColorBrush("#40808080");

	/** The renderers by annotation object id. */
	public HashMap<Integer, IAnnObjectRenderer> getRenderers()
	{
		return renderers;
	}

	public void attachContainer(AnnContainer container)
	{
		this.container = container;
	}

	public void detach()
	{
		container = null;
	}

	public AnnContainer getContainer()
	{
		return container;
	}

	/** The pictures of the attached container, or null when none is attached. */
	public AnnResources getResources()
	{
		return container != null ? container.getResources() : null;
	}

	/**
	 * The area being drawn, in container coordinates: the rectangle passed to render, or the whole
	 * container when that was empty.
	 */
	public LeadRectD getClipRectangle()
	{
		return clipRectangle;
	}

	/** Outline of the placeholder drawn while a picture loads. */
	public AnnStroke getLoadingPictureStroke()
	{
		return loadingPictureStroke;
	}

	/** Fill of the placeholder drawn while a picture loads. */
	public AnnBrush getLoadingPictureFill()
	{
		return loadingPictureFill;
	}

	/** The renderer of the container's own labels. */
	public void setContainerLabelRenderer(IAnnLabelRenderer value)
	{
		containerLabelRenderer = value;
	}

	public abstract LeadSizeD measureString(String text, AnnFont font);

	public void addLoadPictureEventListener(AnnLoadPictureEventListener listener)
	{
		// A listener that is already registered is not added again, so it is called once per
		// event.
		if (!loadPictureListeners.contains(listener))
			loadPictureListeners.add(listener);
	}

	public void onLoadPicture(AnnLoadPictureEvent e)
	{
		// Iterates a copy, so a listener may add or remove listeners while handling the event
		// without affecting this dispatch.
		for (AnnLoadPictureEventListener listener : new ArrayList<AnnLoadPictureEventListener>(loadPictureListeners))
			listener.onLoadPicture(e);
	}

	/**
	 * Draws the attached container. Objects are drawn in collection order, so later ones are on
	 * top; hidden objects and objects with no renderer for their id are skipped. Selected objects
	 * get their thumbs (and rotate thumbs when they can rotate), locked objects their lock picture.
	 * The selection object is drawn last while it is itself selected (several objects selected).
	 * Nothing is drawn without a container or when it is hidden.
	 * @param clipRectangle The area to draw in container coordinates; empty means all.
	 */
	public void render(LeadRectD clipRectangle)
	{
		if (container == null || !container.isVisible())
			return;

		if (clipRectangle == null || clipRectangle.isEmpty())
		{
			LeadSizeD size = container.getSize();
			// For example, an offset of (10, 20) and a size of 800 by 600 make the clip rectangle
			// (10, 20, 800, 600).
			this.clipRectangle = new LeadRectD(container.getOffset().getX(), container.getOffset().getY(), size.getWidth(), size.getHeight());
		}
		else
			this.clipRectangle = clipRectangle.clone();

		AnnContainerMapper mapper = container.getMapper();

		// A snapshot of the children, so changes made to the collection while drawing do not
		// disturb the loop.
		for (AnnObject annObject : new ArrayList<AnnObject>(container.getChildren()))
			renderObject(mapper, annObject);

		AnnSelectionObject selectionObject = container.getSelectionObject();
		if (selectionObject != null && selectionObject.isSelected())
			renderObject(mapper, selectionObject);

		if (containerLabelRenderer != null && !container.getLabels().isEmpty())
		{
			// Initialized once for all the container labels, which are drawn with no fixed-state
			// operations.
			containerLabelRenderer.initialize(this);
			for (AnnLabel label : container.getLabels())
				containerLabelRenderer.renderLabel(mapper, label, AnnFixedStateOperations.NONE.getValue());
		}
	}

	private void renderObject(AnnContainerMapper mapper, AnnObject annObject)
	{
		if (!annObject.getVisible())
			return;

		IAnnObjectRenderer renderer = renderers.get(annObject.getId());
		if (renderer == null)
			return;

		// Read once and passed to the label, lock and thumb drawing, so they all treat the
		// object's fixed state the same way.
		int operations = annObject.getFixedStateOperations();

		// initialize is called before each object's render, handing this engine to the renderer.
		renderer.initialize(this);
		renderer.render(mapper, annObject);

		AnnLabel nameLabel = annObject.getLabels().get("AnnObjectName");
		if (nameLabel != null && nameLabel.isVisible() && renderer.getLabelRenderer() != null)
			renderer.getLabelRenderer().renderLabel(mapper, nameLabel, operations);

		// The drawing order gives the layering: the object, then its name label, then the lock
		// picture, then the thumbs on top.
		if (annObject.isLocked())
			renderer.renderLocked(mapper, annObject, operations);

		if (annObject.isSelected())
		{
			renderer.renderThumbs(mapper, annObject.getInternalThumbLocations(), operations);

			LeadPointD center = annObject.getInternalRotateCenterLocation();
			LeadPointD gripper = annObject.getInternalRotateGripperLocation();
			// Rotate thumbs need both a center and a gripper; a null or empty one skips them while
			// the normal thumbs are still drawn.
			if (annObject.canRotate() && center != null && !center.isEmpty() && gripper != null && !gripper.isEmpty())
				renderer.renderRotatePointThumbs(mapper, center, gripper, operations);
		}
	}
}
