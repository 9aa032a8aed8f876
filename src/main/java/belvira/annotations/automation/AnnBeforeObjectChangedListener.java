package belvira.annotations.automation;

/**
 * Represents the method that will handle events fired before objects are changed.
 *
 * @see AnnAutomation
 * @see AnnBeforeObjectChangedEvent
 * @see AnnAfterObjectChangedListener
 * @see AnnObjectChangedType
 */
public interface AnnBeforeObjectChangedListener
{
   /**
    * The input argument of this method is a AnnBeforeObjectChangedEvent that includes a collection of objects that are changing, as well as describing the type of change being made.
    *
    * @param e AnnBeforeObjectChangedEvent instance which include the data needed to validate the change(s) being made.
    */
   public void onBeforeChangedEvent(AnnBeforeObjectChangedEvent e);
}
