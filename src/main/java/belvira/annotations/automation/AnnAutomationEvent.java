/*
 * Event that pairs the source object, which is passed up to LeadEvent, with one
 * AnnAutomationObject that the handler reads back through getObject. It is the argument that
 * AnnOnShowContextMenuListener.onShowContextMenu receives.
 */
package belvira.annotations.automation;

import belvira.LeadEvent;

public class AnnAutomationEvent extends LeadEvent
{
   //==============================================================================

   public AnnAutomationEvent(Object source, AnnAutomationObject object)
   {
      super(source);
      // The reference is kept as given and returned unchanged by getObject.
      this.object = object;
   }

   //==============================================================================

   public AnnAutomationObject getObject()
   {
      return object;
   }

   //==============================================================================
   private AnnAutomationObject object;
   private static final long serialVersionUID = -5411867136733495652L;
}
