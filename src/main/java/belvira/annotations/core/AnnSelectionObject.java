/*
 * Keeps the container's selection as a rectangle object that owns a collection of selected
 * objects. A listener on that collection reparents objects as they enter and leave it.
 * adjustBounds fits the rectangle around them. translate and rotate act on the rectangle first and
 * then pass the same change on to each unlocked member.
 */
package belvira.annotations.core;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;

/**
 * The selection of a container: the selected objects and a rectangle around them. Objects in the
 * selection have the selection object as their parent while they are in it. Moving or rotating
 * the selection moves or rotates every unlocked selected object with it.
 */
public class AnnSelectionObject extends AnnRectangleObject
{
	private final AnnObjectCollection selectedObjects = new AnnObjectCollection();
	private AnnStroke selectionStroke;

	public AnnSelectionObject()
	{
		setId(SELECT_OBJECT_ID);
		// The rectangle is drawn with a black line one unit thick, dashed 4 on and 4 off.
		selectionStroke = new AnnStroke(new AnnSolidColorBrush("black"), new LeadLengthD(1));
		selectionStroke.setStrokeDashArray(new double[] { 4, 4 });

		selectedObjects.addCollectionChangedListener(new AnnNotifyCollectionChangedListener()
		{
			@Override
			public void collectionChanged(AnnNotifyCollectionChangedEvent event)
			{
				AnnObject annObject = (AnnObject) event.getNewItems().get(0);
				if (annObject == null)
					return;
				if (event.getAction() == AnnNotifyCollectionChangedAction.ADD)
					annObject.setParent(AnnSelectionObject.this);
				else if (annObject.getParent() == AnnSelectionObject.this)
					annObject.setParent(getParent());
			}
		});
	}

	@Override
	protected AnnObject create()
	{
		return new AnnSelectionObject();
	}

	@Override
	public String getFriendlyName()
	{
		return "Selection";
	}

	public AnnObjectCollection getSelectedObjects()
	{
		return selectedObjects;
	}

	/** The dashed stroke the selection rectangle is drawn with. */
	public AnnStroke getSelectionStroke()
	{
		return selectionStroke;
	}

	/** The whole selection rectangle is hit, not only its outline. */
	@Override
	public boolean getHitTestInterior()
	{
		return true;
	}

	/**
	 * Sets the rectangle to the union of the bounds of the selected objects; with none selected the
	 * rectangle is left as it is.
	 */
	public void adjustBounds()
	{
		// Starts from an empty rectangle and unions in each member's bounds. For example, members
		// spanning x 0 to 10 and x 20 to 30 give a rectangle spanning 0 to 30.
		LeadRectD bounds = LeadRectD.getEmpty();
		for (AnnObject annObject : selectedObjects)
			bounds.union(annObject.getBounds());
		if (!selectedObjects.isEmpty())
			setRect(bounds);
	}

	@Override
	public void translate(double deltaX, double deltaY)
	{
		super.translate(deltaX, deltaY);
		for (AnnObject annObject : selectedObjects)
		{
			// Locked members stay put while the rectangle still moves, so after such a move the
			// rectangle no longer fits them until adjustBounds runs again.
			if (!annObject.isLocked())
				annObject.translate(deltaX, deltaY);
		}
	}

	@Override
	public void rotate(double angle, LeadPointD center)
	{
		super.rotate(angle, center);
		for (AnnObject annObject : selectedObjects)
		{
			if (!annObject.isLocked())
				annObject.rotate(angle, center);
		}
	}
}
