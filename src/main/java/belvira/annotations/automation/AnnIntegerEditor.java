package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.Map;

/**
 * Represents a {@link IAnnEditor} that handles <i>integer</i> values.<br><br>
 * 
 */
public class AnnIntegerEditor implements IAnnEditor
   {
   /**
    * @param value The initial <i>Integer</i> value.
    * @param category The category name.
    */
   public AnnIntegerEditor(int value, String category)
      {
      // No listener can be registered yet, so this setValue only stores the value.
      this.category = category;
      setValue(value);
      }

   /**
    * {@inheritDoc}
    */
   public void addOnValueChangedListener(AnnObjectEditorValueChangedListener handler)
      {  
      // Duplicate registrations are ignored, so a handler runs once per change.
      if(!listeners.contains(handler))
         listeners.add(handler);
      }

   /** 
    * {@inheritDoc} 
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
      // this editor does not have properties
      return properties;
      }

   /**
    * Gets the current <i>Integer</i> value for the instance.
    * 
    * @return Current value.
    */
   public int getValue()
      {
      return value;
      }
   
   /**
    * {@inheritDoc}
    */
    public void removeOnValueChangedListener(AnnObjectEditorValueChangedListener handler)
      {
      if(listeners.contains(handler))
         listeners.remove(handler);
      }

   /**
    * Sets the <i>Integer</i> value for the instance. The method <i>AnnObjectEditorValueChangedListener.onObjectValueChanged</i> of each attached listener will be called with the old and the new value.
    * 
    * @param value The desired<i>Integer</i> value.
    */
   public void setValue(int value)
      {
      // Both values are boxed to Integer for the callback. Callbacks run before the assignment, so
      // getValue still returns the old value. Adding or removing listeners inside one throws
      // ConcurrentModificationException.
      if(listeners != null)
         for (AnnObjectEditorValueChangedListener listener : listeners)
            listener.onObjectValueChanged(this.value, value);

      this.value = value;
      } 
   
    // The Integer value.
    private int value = 0;
    
    // The category name.
    private String category;
    
    // Used to keep track off all the event listeners attached to the editor with addOnValueChangedListener method
    private ArrayList<AnnObjectEditorValueChangedListener> listeners = new ArrayList<AnnObjectEditorValueChangedListener>();
    
    // This editor does not have properties and will be always null -- part of required interface.
    private Map<String, AnnPropertyInfo> properties = null;
   }
