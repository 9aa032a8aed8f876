package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.Map;

import belvira.annotations.core.AnnMedia;

/**
 * Represents a {@link IAnnEditor} that handles object of type AnnMedia.<br>
 * <br>
 */
public class AnnMediaEditor implements IAnnEditor
{
	/**
	 * @param value The initial {@link AnnMedia} value.
	 * @param category The category name.
	 */
	public AnnMediaEditor(AnnMedia value, String category)
	{
		this.category = category;
		// Replaces the default AnnMedia with the given value, which may be null. No listener is
		// registered yet, so none is notified.
		setValue(value);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addOnValueChangedListener(AnnObjectEditorValueChangedListener handler)
	{
		// Duplicate registrations are ignored, so a handler runs once per change.
		if (listeners.contains(handler) == false)
		{
			listeners.add(handler);
		}
	}

	/**
	 * {@inheritDoc}.
	 */
	public String getCategory()
	{
		return category;
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<String, AnnPropertyInfo> getProperties()
	{
		return properties;
	}

	/**
	 * Returns the current {@link AnnMedia} value for the the instance.
	 * 
	 * @return The current value.
	 */
	public AnnMedia getValue()
	{
		return value;
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeOnValueChangedListener(AnnObjectEditorValueChangedListener handler)
	{
		if (listeners.contains(handler))
		{
			listeners.remove(handler);
		}
	}

	/**
	 * Sets the a new {@link AnnMedia} value for the the instance. The method <i>AnnObjectEditorValueChangedListener.onObjectValueChanged</i> of each attached listener will be called with the old and the new value.
	 * 
	 * @param value The desired value for the instance.
	 */
	public void setValue(AnnMedia value)
	{
		// Listeners run before the assignment. They receive the previous media object as oldValue,
		// and getValue still returns it.
		for (AnnObjectEditorValueChangedListener listener : listeners)
		{
			listener.onObjectValueChanged(this.value, value);
		}

		this.value = value;
	}

	// Holds the AnnMedia object for the instance.
	private AnnMedia value = new AnnMedia();

	// The category name.
	private String category;

	// To keep track for all listeners attached to the instance using addOnValueChangedListener method.
	private ArrayList<AnnObjectEditorValueChangedListener> listeners = new ArrayList<AnnObjectEditorValueChangedListener>();

	// Holds the properties added for this editor.
	private Map<String, AnnPropertyInfo> properties = null;
}
