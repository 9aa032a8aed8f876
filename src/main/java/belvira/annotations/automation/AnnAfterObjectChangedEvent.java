package belvira.annotations.automation;

import belvira.LeadEvent;
import belvira.annotations.core.AnnObjectCollection;
import belvira.annotations.designers.AnnDesigner;

/**
 * Argument for the {@link AnnAfterObjectChangedListener} event handlers. Events of this type
 * will be fired after objects have been changed.
 *
 * @see AnnAfterObjectChangedListener
 */
public class AnnAfterObjectChangedEvent extends LeadEvent
{
   /**
    * @param source The object on which the Event initially occurred.
    * @param objects The objects on which the event occurred.
    * @param changeType The type of change that is occurring.
    * @param designer The {@link AnnDesigner} which the changed object is drawn from.<br>
    */
   public AnnAfterObjectChangedEvent(Object source, AnnObjectCollection objects, AnnObjectChangedType changeType, AnnDesigner designer)
   {
      // The collection and designer are kept as given, not copied. Handlers therefore see the same
      // objects the firing code changed.
      super(source);
      this.objects = objects;
      this.changeType = changeType;
      this.designer = designer;
   }

   /**
    * Gets the changeType of AnnAfterObjectChangedEvent instance.
    * @return The changeType (value of type <i>{@link AnnObjectChangedType}</i>) of AnnAfterObjectChangedEvent instance.
    */
   public AnnObjectChangedType getChangeType()
   {
      return changeType;
   }

   /**
    * Gets the designer of AnnAfterObjectChangedEvent instance.
    * @return The designer (value of type <i>{@link AnnDesigner}</i>) of AnnAfterObjectChangedEvent instance.
    */
   public AnnDesigner getDesigner()
   {
      return designer;
   }

   /**
    * Gets the objects of AnnAfterObjectChangedEvent instance.
    * @return The objects (value of type <i>{@link AnnObjectCollection}</i>) of AnnAfterObjectChangedEvent instance.
    */
   public AnnObjectCollection getObjects()
   {
      return objects;
   }

   /**
    * Gets the cancel of AnnAfterObjectChangedEvent instance.
    * @return The cancel (value of type <i>boolean</i>) of AnnAfterObjectChangedEvent instance.
    */
   public boolean getCancel()
   {
      // Starts false because the constructor never sets it. Only a handler calling setCancel
      // changes it.
      return cancel;
   }

   /**
    * Sets the cancel of AnnAfterObjectChangedEvent instance.
    * @param cancel The value used to set cancel of AnnAfterObjectChangedEvent instance to.
    */
   public void setCancel(boolean cancel)
   {
      this.cancel = cancel;
   }

   /**
    * Keep this constant unchanged. Changing it makes events serialized under the old value
    * unreadable.
    */
   private static final long serialVersionUID = 6859216340820246615L;

   // True to cancel the operation.
   private boolean cancel;

   // The collection of objects that are changing.
   private AnnObjectCollection objects;

   // The type of change being made.
   private AnnObjectChangedType changeType;

   // The designer which the changed object is drawn from.
   private AnnDesigner designer;
}
