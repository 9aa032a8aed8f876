/*
 * Mutable record describing one automation object type: a name and id, a template AnnObject, a
 * renderer, a rotate-thumbs flag, opaque user data, and three designer classes for draw, edit and
 * run. Every member is a plain field behind a getter and setter, so values are stored and returned
 * exactly as set, with no validation or change notification. The designers are held as Class
 * references rather than instances.
 */
package belvira.annotations.automation;

import belvira.annotations.core.AnnObject;
import belvira.annotations.core.IAnnObjectRenderer;

public class AnnAutomationObject
{
   //=========================================================================

   public Class<?> getDrawDesignerType()
   {
      return drawDesignerType;
   }

   //=========================================================================

   public void setDrawDesignerType(Class<?> value)
   {
      drawDesignerType = value;
   }

   //==============================================================================

   public Class<?> getEditDesignerType()
   {
      return editDesignerType;
   }

   //==============================================================================

   public void setEditDesignerType(Class<?> value)
   {
      editDesignerType = value;
   }

   //==============================================================================

   public int getId()
   {
      return id;
   }

   //==============================================================================

   public void setId(int value)
   {
      id = value;
   }

   //==============================================================================

   public String getName()
   {
      return name;
   }

   //==============================================================================

   public void setName(String value)
   {
      name = value;
   }

   //==============================================================================

   public AnnObject getObjectTemplate()
   {
      return objectTemplate;
   }

   //==============================================================================

   public void setObjectTemplate(AnnObject value)
   {
      objectTemplate = value;
   }

   //=========================================================================

   public IAnnObjectRenderer getRenderer()
   {
      return renderer;
   }

   //=========================================================================

   public void setRenderer(IAnnObjectRenderer value)
   {
      renderer = value;
   }

   //==============================================================================

   public Class<?> getRunDesignerType()
   {
      return runDesignerType;
   }

   //==============================================================================

   public void setRunDesignerType(Class<?> value)
   {
      runDesignerType = value;
   }

   //==============================================================================

   public boolean getUseRotateThumbs()
   {
      return useRotateThumbs;
   }

   //==============================================================================

   public void setUseRotateThumbs(boolean value)
   {
      useRotateThumbs = value;
   }

   //==============================================================================

   public Object getUserData()
   {
      return userData;
   }

   //==============================================================================

   public void setUserData(Object value)
   {
      userData = value;
   }

   //==============================================================================
   private String name;
   private AnnObject objectTemplate;

   /**
    * The three designer classes stay null until their setters are called.
    */
   private Class<?> drawDesignerType;
   private Class<?> editDesignerType;
   private Class<?> runDesignerType;

   /**
    * Null until setRenderer is called.
    */
   private IAnnObjectRenderer renderer;

   /**
    * Defaults to true, so rotate thumbs stay on until setUseRotateThumbs(false) is called.
    */
   private boolean useRotateThumbs = true;

   /**
    * Defaults to 0; setId accepts any int, and nothing here keeps ids unique across objects.
    */
   private int id;
   /**
    * Opaque caller data that this class stores and returns but never reads.
    */
   private Object userData;
}
