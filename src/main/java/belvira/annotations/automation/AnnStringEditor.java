/*
 * Holds one string value with a category and notifies the registered listeners each time setValue
 * is called; it exposes no property map, so getProperties returns null.
 */
package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.Map;

public class AnnStringEditor implements IAnnEditor {

	private ArrayList<AnnObjectEditorValueChangedListener> listeners = new ArrayList<AnnObjectEditorValueChangedListener>();

	public AnnStringEditor(String value, String category) {
		super();
		this.category = category;
		// This goes through setValue, but the listener list is still empty here, so construction
		// notifies no one.
		setValue(value);
	}

	private String category;

	private Map<String, AnnPropertyInfo> properties = null;

	private String value = ""; //$NON-NLS-1$

	@Override
	public void addOnValueChangedListener(AnnObjectEditorValueChangedListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public String getCategory() {
		return category;
	}

	@Override
	public Map<String, AnnPropertyInfo> getProperties() {
		return properties;
	}

	public String getValue() {
		return value;
	}

	@Override
	public void removeOnValueChangedListener(AnnObjectEditorValueChangedListener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	public void setValue(String value) {
		// Listeners run before the field is updated, so they get the previous value as oldValue;
		// they are called even when the new value equals the old one.
		for (AnnObjectEditorValueChangedListener listener : listeners) {
			listener.onObjectValueChanged(this.value, value);
		}
		this.value = value;
	}
	
}
