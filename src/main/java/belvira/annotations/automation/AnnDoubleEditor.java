package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.Map;

/**
 * Represents a {@link IAnnEditor} that handles <i>Double</i> values.<br><br>
 * 
 */
public class AnnDoubleEditor implements IAnnEditor
   {
   /**
    * @param value The initial <i>Double</i> value.
    * @param category The category name.
    */
   public AnnDoubleEditor(double value, String category)
      {  
      this.category = category;
      // No listener can be registered yet, so this setValue only stores the value.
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
    * Gets the current <i>Double</i> value for the instance.
    * @return Current value.
    */
   public double getValue()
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
    * Sets the <i>Double</i> value for the instance. The method <i>AnnObjectEditorValueChangedListener.onObjectValueChanged</i> of each attached listener will be called with the old and the new value.
    * 
    * @param value The desired <i>Double</i> value.
    */
   public void setValue(double value)
      {
      // Both values are boxed to Double for the callback. Callbacks run before the assignment, so
      // getValue still returns the old value. Adding or removing listeners inside one throws
      // ConcurrentModificationException.
      if(listeners !=null)
         for(AnnObjectEditorValueChangedListener listener : listeners)
            listener.onObjectValueChanged(this.value, value);
      
      this.value = value;
      }
   

   // The Double value.
   private double value = 0;

   // The category name.
   private String category;
   
   // Used to store all the listeners attached to this instance using addOnValueChangedListener method
   private ArrayList<AnnObjectEditorValueChangedListener> listeners = new ArrayList<AnnObjectEditorValueChangedListener>();

   // This editor does not have properties and will be always null -- part of required interface.
   private Map<String, AnnPropertyInfo> properties = null;
   }
