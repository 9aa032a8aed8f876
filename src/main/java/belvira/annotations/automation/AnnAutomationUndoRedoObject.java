/*
 * Holds one UndoRedo reference that can be created, set and read only from within this package.
 */
package belvira.annotations.automation;

public class AnnAutomationUndoRedoObject
{
   AnnAutomationUndoRedoObject()
   {
   }
   
   UndoRedo getUndoRedo()
   {
      return undoRedo;
   }
   
   void setUndoRedo(UndoRedo value)
   {
      undoRedo = value;
   }
   
   private UndoRedo undoRedo;
}
