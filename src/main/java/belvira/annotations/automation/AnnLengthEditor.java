package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import belvira.LeadLengthD;

/**
 * Represents a {@link IAnnEditor} that handles <i>LeadLengthD</i> values.<br>
 * <br>
 */
public class AnnLengthEditor implements IAnnEditor
{
   /**
    * @param length The initial <i>LeadLengthD</i> value.
    * @param category  The category name.
    * @param name  The editor name.
    * @param displayName  The editor display name.
    */
    public AnnLengthEditor( LeadLengthD length, String category, String name, String displayName)
    {
        // length must not be null: its value is read below. The listener writes back into this
        // same object, so the caller's LeadLengthD changes whenever the property does.
        this.length = length;
        this.category = category;
        
        // Create the only property for this editor which is the length value 
        AnnPropertyInfo prop = new AnnPropertyInfo(name, false, length.getValue(), category, "Length", displayName, true, AnnDoubleEditor.class);
        
        // Attach a change listener to length property
        prop.addValueChangedListener(lengthListener);
        
        // Add the length property to the list
        properties.put(name, prop);
    }

    //==========================================================================

    /**
     * {@inheritDoc}
     */
    public void addOnValueChangedListener(AnnObjectEditorValueChangedListener handler)
    {  
        // Duplicate registrations are ignored, so a handler runs once per change.
        if(listeners.contains(handler) == false)
          listeners.add(handler);
    }

    //==========================================================================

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
    
    //==========================================================================

   // This method will be called when the length property is changed
    private AnnObjectEditorValueChangedListener lengthListener = new AnnObjectEditorValueChangedListener()
    {
        // Fired by the length property. It forwards the same old and new values to this editor's
        // listeners.
        public void onObjectValueChanged(Object oldValue, Object newValue)
        {
            // Requires a Double newValue. The length is updated before other listeners are told,
            // so they see it already changed.
            length.setValue((Double)newValue);
            
            // fire the objectValueChanged event to all others
            for(AnnObjectEditorValueChangedListener l : listeners)
               l.onObjectValueChanged(oldValue, newValue);
        }
    };
    
    //==========================================================================

    /**
     * {@inheritDoc}
     */
    public void removeOnValueChangedListener(AnnObjectEditorValueChangedListener handler)
    {
          // Removing a handler that was never added does nothing.
          if(listeners.contains(handler))
            listeners.remove(handler);
    }

    // The <i>LeadLengthD</i> value.
    private LeadLengthD length =  null;   
    
    // The category name.
    private String category;
    
    // Used to keep track of all the listeners attached to this editor
    private ArrayList<AnnObjectEditorValueChangedListener> listeners = new ArrayList<AnnObjectEditorValueChangedListener>();
    
    // Holds this editor properties.
    private Map<String, AnnPropertyInfo> properties = new LinkedHashMap<String, AnnPropertyInfo>();
}
