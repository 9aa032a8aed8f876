/*
 * Contract for an editor: a category, a map of named properties, and registration of value-change
 * listeners.
 */
package belvira.annotations.automation;

import java.util.Map;

public interface IAnnEditor {

	void addOnValueChangedListener(AnnObjectEditorValueChangedListener listener);

	String getCategory();

	Map<String, AnnPropertyInfo> getProperties();

	void removeOnValueChangedListener(AnnObjectEditorValueChangedListener listener);

}
