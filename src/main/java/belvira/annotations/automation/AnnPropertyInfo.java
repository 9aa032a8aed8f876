package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import belvira.annotations.core.AnnActivator;

/**
 * Provides information about properties from an {@link AnnAutomation} object.<br>
 * <br>
 */
public class AnnPropertyInfo
{
    /**
     * @param name Then property name.
     * @param readOnly <i>True</i> if the value of the property is read only; otherwise <i>false</i>.
     * @param value The object value of the instance.
     * @param category The category name.
     * @param description The description of the property.
     * @param displayName The display name of the property.
     * @param visible <i>True</i> if property is visible otherwise <i>false</i>.
     * @param Editor The class of the IAnnEditor to create.
     */
    public AnnPropertyInfo(String name, boolean readOnly, Object value, String category, 
        String description, String displayName, boolean  visible, Class<?>Editor)
    {
        // First save input properties
        this.readOnly = readOnly;
        // type is the runtime class of value. A double argument is boxed, so 12.0 gives
        // Double.class, and null gives Object.class.
        if(value!=null) type = value.getClass();
        else type = Object.class;
        this.category = category;
        this.description = description;
        this.visible = visible;
        // A null or empty display name falls back to name. The resolved name is what the editor
        // receives.
        if(displayName == null || displayName.length()<1)
            this.displayName = name;
        else
            this.displayName = displayName;
      
        // Now create the editor object
        Object ob = AnnActivator.createInstance(Editor, value, category, name, this.displayName);
        // createInstance gets value, category, name and the resolved display name in that order.
        // The value is then stored directly, so construction notifies no property listener, and
        // none is attached yet anyway.
        editorType = (ob instanceof IAnnEditor) ? (IAnnEditor)ob : null;
        
        // attach the valuechanged event listener
        editorType.addOnValueChangedListener(valueChangedListener);
        // set value
        this.value = value;
    } 

    //==========================================================================

    /**
     * Adds a listener for editor property changes in the instance.
     * @param listener The listener of editor property changes.
     */
    public void addValueChangedListener(AnnObjectEditorValueChangedListener listener)
    {
       // Duplicate registrations are ignored. Listeners are notified in the order they were added.
       if(listeners.contains(listener) == false) 
          listeners.add(listener);
    }
    
    //==========================================================================

    /**
     * The category name.
     * @return The category name.<br>
     */
    public String getCategory()
    {
        return category;
    }
    
    //==========================================================================

    /**
     * The description of the instance.
     * @return The description of the instance.<br>
     */
    public String getDescription()
    {
        return description;
    }

    //==========================================================================

    /** 
     * The display name of the instance.
     * @return The display name of the instance.<br>
     */
    public String getDisplayName()
    {
        return displayName;
    }

    //==========================================================================

    /**
     * The editor object of the instance.
     * @return The editor object of the instance.<br>
     **/
    public IAnnEditor getEditorType()
    {
        // The same editor instance for the whole life of this object; no setter replaces it.
        return editorType;
    }

    //==========================================================================

   /**
     * <i>True</i> if instance contains alternative values; otehrwise <i>false</i>.
     * @return Returns <i>True</i> if instance contains alternative values; otehrwise <i>false</i>.<br>
     */
    public boolean getHasValues()
    {
        return hasValues;
    }

    //==========================================================================

    /**
     * The type of the instance.
     * @return The type of the instance.<br>
     */
    public Class<?> getType()
    {
        // Fixed at construction. A later setValue with a value of another class leaves it
        // unchanged.
        return type;
    }

    //==========================================================================

    /**
     * Current value for the instance.
     * @return The current value for the instance.<br>
     */
    public Object getValue()
    {
        // Null when constructed with null and not changed since.
        return value;
    }

    //==========================================================================

    /**
     * List of editor values for the instance.
     */
    public Map<String, Object> getValues()
    {
        // Returns the live map. Entries callers put here, as the font editor does, become the
        // offered values in insertion order.
        return values;
    }

    //==========================================================================

    /**
     * <i>True</i> if instance properties are read only otherwise <i>false</i>.
    * To set the editor properties to read only mode, editor object should be accessed and its property be set.
     * @return <i>True</i> if instance properties are read only otherwise <i>false</i>.<br>
     */    
    public boolean isReadOnly()
    {
        // Set only by the constructor; no setter exists here.
        return readOnly;
    }
 
    //==========================================================================

    /**
     * <i>True</i> if instance properties are visible otherwise <i>false</i>.
     * To set the editor properties to hidden, editor object should be accessed and its property be set.
     * @return <i>True</i> if instance properties are visible otherwise <i>false</i>.<br>
     */    
    public boolean isVisible()
    {
        return visible;
    }
  
    //==========================================================================

    /** 
     * Remove a listener for editor property changes in the instance.
     * @param listener The listener which must be removed.
     */
    public void removeValueChangedListener(AnnObjectEditorValueChangedListener listener)
    {
       // Removing a listener that was never added does nothing.
       if(listeners.contains(listener))
          listeners.remove(listener);
    }
    
    //==========================================================================

    /** 
     * Sets the category name for the instance,
     * @param value The category name for the instance.
     */
    public void setCategory(String value)
    {
        // These setters store without notifying listeners and without touching the editor.
        category = value;
    }
    
    //==========================================================================

    /** 
     * Sets the description for the instance,
     * @param value The description for the instance.
     */
    public void setDescription(String value)
    {
        description = value;
    }

    //==========================================================================

    /** 
     * Sets the display name for the instance,
     * @param value The display name for the instance.
     */
    public void setDisplayName(String value)
    {
        displayName = value;
    }

    //==========================================================================

    /**
     * Sets the value for the instance and notifies the attached listeners with the old and the new value.
     * @param value The value for the instance.
     */
    public void setValue(Object value)
    {
        // Fire the leadEvent
        if(listeners != null)
            for(AnnObjectEditorValueChangedListener listener : listeners)
                listener.onObjectValueChanged(this.value, value);

        // Listeners run first and get this.value as oldValue, so getValue inside a callback
        // returns the old value. Only this object's listeners are told; the editor's own value is
        // not updated here. Changing the listener list during a callback throws
        // ConcurrentModificationException.
        this.value = value;
    }

    //==========================================================================

    // Keeps the value in sync with the editor and forwards the change to the attached listeners.
    private AnnObjectEditorValueChangedListener valueChangedListener = new AnnObjectEditorValueChangedListener()
    {    
      // Called by the editor when its value changes. Unlike setValue, the value is stored before
      // forwarding, so listeners reading getValue see the new value.
      public void onObjectValueChanged(Object oldValue, Object newValue) 
      {
         value = newValue;
         if(listeners != null)
            for(AnnObjectEditorValueChangedListener listener : listeners)
               listener.onObjectValueChanged(oldValue, newValue);
      }
   };

    // The category name.
    private String category;
    
    // The description of the object.
    private String description;
    
    // The display name of the object.
    private String displayName;
    
    // The editor objects.
    private IAnnEditor editorType;
    
    // <i>True</i> if the instance has an alternative list of objects otherwise <i>false</i>.
    private boolean hasValues =  false;
    
    // A reflection of the current property type.
    
    private Class<?> type;
   
    // Holds the current value for the instance.
    private Object value;
    
    // The list of the values of the instance. This property is used in case the instance has an alternative values.
    private Map<String, Object> values = new LinkedHashMap<String, Object>();

    // Set to read only mode.
    private boolean readOnly;
    
    //<i>True</i> if the object of the instance should be visible in the property window otherwise <i>false</i>.    
    private boolean visible;
    
    // List of all Property value changed listeners attached to this object
    private ArrayList<AnnObjectEditorValueChangedListener> listeners = new ArrayList<AnnObjectEditorValueChangedListener>();

}
