package belvira.annotations.automation;

/**
 * Represents the method that will handle event fired after editing value(s) of a specified object.
 *
 * @see AnnAutomation
 * @see IAnnEditor
 */
public interface AnnObjectEditorValueChangedListener
{
   /**
    * @param oldValue - The value before the change.
    * @param newValue - The value after the change.
    */
   public void onObjectValueChanged(Object oldValue, Object newValue);
}
