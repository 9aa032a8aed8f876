package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.Map;

import belvira.annotations.core.AnnPicture;

/**
 * Represents a {@link IAnnEditor} that handles object of type AnnPicture.
 * 
 */
public class AnnPictureEditor implements IAnnEditor 
{
    /**
     * @param value The initial {@link AnnPicture} value.
     * @param category The category name.
     */
    public AnnPictureEditor(AnnPicture value, String category)
    {
        this.category = category;
        // No listener is registered yet, so this only stores the value. Null is allowed and
        // matches the default.
        setValue(value);
    } 

    //==========================================================================
  
    /** 
    * {@inheritDoc}.
    */
    public void addOnValueChangedListener(AnnObjectEditorValueChangedListener handler)
    {
        // Duplicate registrations are ignored, so a handler runs once per change.
        if(listeners.contains(handler) == false)
          listeners.add(handler);
    }

    //==========================================================================

    /** {@inheritDoc}*/
    public String getCategory()
    {
        return category;
    }

    //==========================================================================

    /** {@inheritDoc}*/
    public Map<String, AnnPropertyInfo> getProperties()
    {
        return properties;
    }
    
    //==========================================================================

    /**
     * Returns the current {@link AnnPicture} value for the the instance.
     *
     * @return The current value.
     */
    public AnnPicture getValue()
    {
        return value;
    }
    
    //==========================================================================

    /** {@inheritDoc}*/
    public void removeOnValueChangedListener(AnnObjectEditorValueChangedListener handler)
    {
          // Removing a handler that was never added does nothing.
          if(listeners.contains(handler))
            listeners.remove(handler);
    }
    
    //==========================================================================

    /**
     * Sets the a new {@link AnnPicture} value for the the instance.
     * The method <i>AnnObjectEditorValueChangedListener.onObjectValueChanged</i> of each attached listener
     * will be called with the old and the new value.
     * @param value The desired value for the instance.
     */
    public void setValue(AnnPicture value)
    {
        // Callbacks run before the assignment, so getValue returns the old picture inside them.
        // Adding or removing listeners during a callback throws ConcurrentModificationException.
        if(listeners != null)
            for(AnnObjectEditorValueChangedListener listener : listeners)
                listener.onObjectValueChanged(this.value, value);

        this.value = value;
    }

    //==========================================================================


    // Holds the AnnPicture object for the instance.
    private AnnPicture value = null;
    
    // The category name.
    private String category;
    
   // To keep track for all listeners attached to the instance using addOnValueChangedListener method.
    private ArrayList<AnnObjectEditorValueChangedListener> listeners = new ArrayList<AnnObjectEditorValueChangedListener>();
    
    // Holds the properties added for this editor.
    private Map<String, AnnPropertyInfo> properties = null;
}
