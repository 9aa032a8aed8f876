package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.Map;

/**
 * Represents a {@link IAnnEditor} that handles <i>boolean</i> values.<br>
 * <br>
 */
public class AnnBooleanEditor implements IAnnEditor
{
   /** 
    * @param isTrue The initial <i>boolean</i> value for the instance.
    * @param category The category name for the editor.
    */
   public AnnBooleanEditor( boolean isTrue, String category)
   {
      // Assigned directly, not through setValue, so construction notifies no listener.
      value = isTrue; 
      this.category =  category;
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public void addOnValueChangedListener(AnnObjectEditorValueChangedListener handler)
   {  
      // Duplicate registrations are ignored, so a handler runs once per change.
      if(listeners.contains(handler) == false)
         listeners.add(handler);
   }

   
   /** 
    * {@inheritDoc} 
    */
   @Override
   public String getCategory()
   {
      return category;
   }
    
   /**
    * {@inheritDoc}
    */
   @Override
   public Map<String, AnnPropertyInfo> getProperties()
   {
      // This editor does not have properties.
      return null;
   }
 

   /**
    * The current <i>boolean</i> value for the instance.
    * 
    * @return Current value.
    */
   public boolean getValue()
   {
      return value;
   }
   
    
   /**
    * {@inheritDoc}
    */
   public void removeOnValueChangedListener(AnnObjectEditorValueChangedListener handler)
   {
      // Removing a handler that was never added does nothing.
      if(listeners.contains(handler))
         listeners.remove(handler);
   }
 
   /**
    * Sets the <i>boolean</i> value for the instance.<br>
    * The method <i>AnnObjectEditorValueChangedListener.onObjectValueChanged</i> of each attached listener will be called with the old and the new value.
    * 
    * @param value Desired value.
    */
   public void setValue(boolean value)
   {
      // Listeners run before the field is updated, so getValue inside a callback still returns the
      // old value. A callback that adds or removes listeners here throws
      // ConcurrentModificationException.
      if(listeners != null)
         for(AnnObjectEditorValueChangedListener listener : listeners)
            listener.onObjectValueChanged(this.value, value);

      this.value = value;
   }
   
   // Boolean value
   private boolean value;
   
   // List of listeners attached to this instance using addOnValueChangedListener method
   private ArrayList<AnnObjectEditorValueChangedListener> listeners =  new ArrayList<AnnObjectEditorValueChangedListener>();
   
   // The category name
   private String category;
}
