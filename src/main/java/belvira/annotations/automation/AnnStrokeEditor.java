/*
 * Describes a stroke as two properties in insertion order: "Stroke", edited as a solid color
 * brush, and "Thickness", edited as a length, both seeded from the given stroke. Only the Stroke
 * property is wired to the internal listener, which passes its old and new values on to the
 * listeners added on this editor. The editor itself writes no values back to the stroke.
 */
package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import belvira.annotations.core.AnnStroke;

public class AnnStrokeEditor implements IAnnEditor {

	public AnnStrokeEditor(AnnStroke stroke, String category) {
		super();
		this.category = category;
		// The stroke must be non-null; its getters are called directly, so a null stroke throws a
		// NullPointerException.
		AnnPropertyInfo strokeProperty = new AnnPropertyInfo("Stroke", false, stroke.getStroke(), category, "Stroke", "", true, AnnSolidColorBrushEditor.class); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		strokeProperty.addValueChangedListener(valueChangedListener);
		properties.put("Stroke", strokeProperty); //$NON-NLS-1$
		// No listener is attached to this property, so thickness changes are not passed on by this
		// editor.
		properties.put("Thickness", new AnnPropertyInfo("Thickness", false, stroke.getStrokeThickness(), category, "Thickness", "", true, AnnLengthEditor.class)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/**
	 * LinkedHashMap keeps Stroke ahead of Thickness whenever the map is iterated.
	 */
	private Map<String, AnnPropertyInfo> properties = new LinkedHashMap<String, AnnPropertyInfo>();

	private AnnObjectEditorValueChangedListener valueChangedListener = new AnnObjectEditorValueChangedListener() {
		@Override
		public void onObjectValueChanged(Object oldValue, Object newValue) {
			if (listeners != null) {
				for (AnnObjectEditorValueChangedListener listener : listeners) {
					listener.onObjectValueChanged(oldValue, newValue);
				}
			}
		}
	};

	private ArrayList<AnnObjectEditorValueChangedListener> listeners = new ArrayList<AnnObjectEditorValueChangedListener>();

	private String category;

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

	@Override
	public void removeOnValueChangedListener(AnnObjectEditorValueChangedListener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

}
