/*
 * Exposes a single color property for a solid color brush and keeps the brush in step with edits.
 * The constructor builds one property, keyed by the given name, whose first value is the brush
 * color, or "transparent" when there is no brush, and hooks the internal listener to it. When that
 * property's value changes, the listener writes the new color into the brush and then passes the
 * old and new values on to each listener added through addOnValueChangedListener.
 */
package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import belvira.annotations.core.AnnSolidColorBrush;

public class AnnSolidColorBrushEditor implements IAnnEditor {

	public AnnSolidColorBrushEditor(AnnSolidColorBrush brush, String category, String name, String description) {
		this.brush = brush;
		this.category = category;
		AnnPropertyInfo property = null;
		if (brush != null) { 
			property = new AnnPropertyInfo(name, false, brush.getColor(), category, "Color", description, true, AnnColorEditor.class); //$NON-NLS-1$
		} else { 
			property = new AnnPropertyInfo(name, false, "transparent", category, "Color", description, true, AnnColorEditor.class); //$NON-NLS-1$ //$NON-NLS-2$ 
		}
		// Without this hook, edits to the property would reach neither the brush nor this editor's
		// own listeners.
		property.addValueChangedListener(valueChangedListener);
		this.properties.put(name, property);
	}

	private ArrayList<AnnObjectEditorValueChangedListener> listeners = new ArrayList<AnnObjectEditorValueChangedListener>();

	private AnnSolidColorBrush brush = null;
	
	private AnnObjectEditorValueChangedListener valueChangedListener = new AnnObjectEditorValueChangedListener() {
		@Override
		public void onObjectValueChanged(Object oldValue, Object newValue) {
			if (brush != null) {
				// A new value that is not a String sets the brush color to null rather than
				// keeping the old color.
				brush.setColor(newValue instanceof String ? (String)newValue : null);
			}
			if (listeners != null) {
				for (AnnObjectEditorValueChangedListener listener : listeners) { 
					listener.onObjectValueChanged(oldValue, newValue);
				}
			}
		}
	};
	
	private String category;

	private Map<String, AnnPropertyInfo> properties = new LinkedHashMap<String, AnnPropertyInfo>();

	@Override
	public void addOnValueChangedListener(AnnObjectEditorValueChangedListener listener) {
		// Adding the same listener twice has no effect, so it is notified once per change.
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

	@Override
	public void removeOnValueChangedListener(AnnObjectEditorValueChangedListener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
	
}
