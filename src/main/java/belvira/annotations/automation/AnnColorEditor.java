package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.Map;

/**
 * Represents a {@link IAnnEditor} that handles color by string values.<br><br>
 * 
 */
public class AnnColorEditor implements IAnnEditor
{
   /**
    * @param value The color name as a string.
    * @param category  The category name.
    */
   public AnnColorEditor( String value, String category)
   {
      this.category = category;
      // The listener list is already created but still empty, so this only stores the value. No
      // callback sees the initial null.
      setValue(value);
   }

   /**
    * {@inheritDoc}.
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
    * Gets current value for the ColorEditor instance. 
    * @return The current {@link Object} value for the ColorEditor instance.
    */
   public Object getValue()
   {
      return value;
   }

   /**
    * {@inheritDoc}.
    */
   public void removeOnValueChangedListener(AnnObjectEditorValueChangedListener handler)
   {
      if(listeners.contains(handler))
         listeners.remove(handler);
   }

   /**
    * Sets the new value for the ColorEditor instance.
    * @param value The new value for the ColorEditor instance.
    */
   public void setValue(Object value)
   {
      // Any Object is accepted and passed on unchanged. Listeners get the old value before it is
      // replaced, and getValue still returns it during callbacks.
      if(listeners != null)
         for(AnnObjectEditorValueChangedListener listener : listeners)
            listener.onObjectValueChanged(this.value, value);
      
      this.value = value;
   }

   // Current value.
   private Object value;

   // The category name.
   private String category;
    
   // This editor does not have properties and will be always null -- part of required interface.
   private Map<String, AnnPropertyInfo> properties = null;
   
   // The list of listeners attached to this instance using the addOnValueChangedListener method.
   private ArrayList<AnnObjectEditorValueChangedListener> listeners = new ArrayList<AnnObjectEditorValueChangedListener>();
}
