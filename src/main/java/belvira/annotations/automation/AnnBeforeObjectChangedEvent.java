package belvira.annotations.automation;

import belvira.LeadEvent;
import belvira.annotations.core.AnnObjectCollection;
import belvira.annotations.designers.AnnDesigner;

/**
 * Argument for the {@link AnnBeforeObjectChangedListener} event handlers. Events of this type
 * will be fired before objects are changed.
 *
 * @see AnnBeforeObjectChangedListener
 */
public class AnnBeforeObjectChangedEvent extends LeadEvent
{
   /**
    * @param source The object on which the Event initially occurred.
    * @param objects The objects on which the Event occurred.
    * @param changeType The type of change that is occurring.
    * @param designer The {@link AnnDesigner} which the changed object is drawn from.<br>
    */
   public AnnBeforeObjectChangedEvent(Object source, AnnObjectCollection objects, AnnObjectChangedType changeType, AnnDesigner designer)
   {
      // Objects, change type and designer are kept as given, not copied, and may be null.
      super(source);
      this.objects = objects; 
      this.changeType = changeType;
      this.designer = designer;
      // Every event starts uncancelled. A handler must call setCancel(true) to request
      // cancellation.
      cancel = false;
   }

   /**
    * Gets the cancel of AnnBeforeObjectChangedEvent instance.
    * @return The cancel (value of type <i>boolean</i>) of AnnBeforeObjectChangedEvent instance.
    */
   public boolean getCancel()
   {
      return cancel;
   }

   /**
    * Sets the cancel of AnnBeforeObjectChangedEvent instance.
    * @param cancel The value used to set cancel of AnnBeforeObjectChangedEvent instance to.
    */
   public void setCancel(boolean cancel)
   {
      this.cancel = cancel;
   }

   /**
    * Gets the changeType of AnnBeforeObjectChangedEvent instance.
    * @return The changeType (value of type <i>{@link AnnObjectChangedType}</i>) of AnnBeforeObjectChangedEvent instance.
    */
   public AnnObjectChangedType getChangeType()
   {
      return changeType;
   }

   /**
    * Gets the designer of AnnBeforeObjectChangedEvent instance.
    * @return The designer (value of type <i>{@link AnnDesigner}</i>) of AnnBeforeObjectChangedEvent instance.
    */
   public AnnDesigner getDesigner()
   {
      return designer;
   }

   /**
    * Gets the objects of AnnBeforeObjectChangedEvent instance.
    * @return The objects (value of type <i>{@link AnnObjectCollection}</i>) of AnnBeforeObjectChangedEvent instance.
    */
   public AnnObjectCollection getObjects()
   {
      return objects;
   }

   /**
    * Keep unchanged so events serialized with this value stay readable.
    */
   private static final long serialVersionUID = 8502753375249608807L;

   // The collection of objects that are changing.
   private AnnObjectCollection objects;
   // The type of change being made.
   private AnnObjectChangedType changeType;
   // The designer which the changed object is drawn from.
   private AnnDesigner designer;
   // True to cancel the operation.
   private boolean cancel;
}
