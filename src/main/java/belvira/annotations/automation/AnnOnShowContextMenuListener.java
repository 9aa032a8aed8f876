package belvira.annotations.automation;

public interface AnnOnShowContextMenuListener
{
   /**
    * Receives an AnnAutomationEvent carrying a source and an automation object.
    */
   public void onShowContextMenu(AnnAutomationEvent event);
}
