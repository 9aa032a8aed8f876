/*
 * Editor that exposes an AnnFont as two AnnPropertyInfo entries, one for the family name and one
 * for the size, and writes edits back into that same font. Each property's change notifications
 * reach a private listener, which first updates the font and then forwards the old and new values
 * to the listeners added through addOnValueChangedListener. Field initializers run before the
 * constructor body, so both private listeners already exist when they are attached to the
 * properties.
 */
package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import belvira.annotations.core.AnnFont;

/**
 * Repesents a {@link IAnnEditor} that handles font information.<br>
 * <br>
 */
public class AnnFontEditor implements IAnnEditor
{
    /**  
     * @param font       The font for the instance.
     * @param category   The category name.
     */
   public AnnFontEditor(AnnFont font, String category)
   {
      // First save input properties
      this.category = category;
      // The font must not be null, because the next lines read its family name and size; it is
      // kept by reference and changed in place.
      this.font = font;
      
      //create properties for font family name
      AnnPropertyInfo familyName =  new AnnPropertyInfo("", false, font.getFontFamilyName(), category, "Stroke", "Family Name", true, AnnStringEditor.class);
      // Changes to this property reach familyNameListener, which sets the family name on the font.
      familyName.addValueChangedListener(familyNameListener);
      // Each key is the label to display and each value is what the property offers for that
      // label.
      familyName.getValues().put("Monospace", "MONOSPACE");
      familyName.getValues().put("Sans Serif", "SANS_SERIF");
      familyName.getValues().put("Serif", "SERIF");
      
      //create properties for fontsize
      AnnPropertyInfo fontSize = new AnnPropertyInfo("", false, font.getFontSize(), category, "FontSize", "Size in Points", true, AnnDoubleEditor.class);
       
      // Keys are labels and values are sizes in points, e.g. the label "12.0" maps to 12.
      fontSize.getValues().put(" 8.0", 8);
      fontSize.getValues().put("10.0", 10);
      fontSize.getValues().put("11.0", 11);
      fontSize.getValues().put("12.0", 12);
      fontSize.getValues().put("13.0", 13);
      fontSize.getValues().put("14.0", 14);
      fontSize.getValues().put("16.0", 16);
      fontSize.getValues().put("18.0", 18);
      fontSize.getValues().put("20.0", 20);
      
      // Changes to the size property reach sizeListener, which sets the font size.
      fontSize.addValueChangedListener(sizeListener);
      
      // The LinkedHashMap keeps insertion order, so getProperties yields the family name before
      // the size.
      properties.put("FontFamilyName",  familyName);
      properties.put("FontSize",  fontSize);
   }

   //==========================================================================

   /**
    * {@inheritDoc}
    */
   public void addOnValueChangedListener(AnnObjectEditorValueChangedListener handler)
   { 
      // Adding the same handler twice has no effect, so a listener is called once per change.
      if(listeners.contains(handler) == false)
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
      return properties;
   }
   

   /**
    * {@inheritDoc}
    */
   public void removeOnValueChangedListener(AnnObjectEditorValueChangedListener handler)
   { 
      if(listeners.contains(handler))
         listeners.remove(handler);
   }

   // on property changed.
   private AnnObjectEditorValueChangedListener familyNameListener = new AnnObjectEditorValueChangedListener()
       {
       public void onObjectValueChanged(Object oldValue, Object newValue) 
       {
           // The font is updated before any listener is called, so forwarded listeners already see
           // the new family name.
           font.setFontFamilyName((String)newValue);
           
           for(AnnObjectEditorValueChangedListener listener : listeners)
            listener.onObjectValueChanged(oldValue, newValue);
       }
   };

    // on property changed.
    private AnnObjectEditorValueChangedListener sizeListener = new AnnObjectEditorValueChangedListener()
        {
            public void onObjectValueChanged(Object oldValue, Object newValue) 
            {
               // The new value is expected to be a Double; any other type fails the cast before
               // the listeners are called.
               font.setFontSize((Double)newValue);

               for(AnnObjectEditorValueChangedListener listener : listeners)
                  listener.onObjectValueChanged(oldValue, newValue);
            }
    };

    // The font for the instance.
    private AnnFont font = null;
    
    // The category name.
    private String category;
    
    // The properties list.
    private Map<String, AnnPropertyInfo> properties = new LinkedHashMap<String, AnnPropertyInfo>();
    
    // The attached listeners.
    private ArrayList<AnnObjectEditorValueChangedListener> listeners = new ArrayList<AnnObjectEditorValueChangedListener>();
}
