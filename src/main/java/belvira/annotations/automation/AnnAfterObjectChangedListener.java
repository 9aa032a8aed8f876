package belvira.annotations.automation;

/**
 * Represents the method that will handle events fired when objects are changed.
 *
 * @see AnnAutomation
 * @see AnnAfterObjectChangedEvent
 * @see AnnBeforeObjectChangedListener
 * @see AnnObjectChangedType
 */
public interface AnnAfterObjectChangedListener
{
   /**
    * The input argument of this method is a AnnAfterObjectChangedEvent that includes a collection of objects that are changing, as well as describing the type of change being made.
    *
    * @param e AnnAfterObjectChangedEvent instance which include the data needed to validate the change(s) being made.
    *
    */
   public void onAfterChangedEvent(AnnAfterObjectChangedEvent e);
}
