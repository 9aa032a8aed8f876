package belvira.annotations.automation;

import java.util.HashMap;
import java.util.Map;

/**
 * Specifies the types of change with objects in a collection.
 */
public enum AnnObjectChangedType
{
   NONE(0), // no change
   BRING_TO_FRONT(1), // an object was moved to the head of the collection.
   SEND_TO_BACK(2), //an object was moved to the bottom of the collection.
   DELETED(3), //an object was deleted.
   LOCK(4), //an object was locked.
   UNLOCK(5), //an object was unlocked.
   PASTE(6), //the collection was pasted from the clipboard.
   FLIP(7), //an object was flipped.
   REALIZE_REDACTION(8), //Redaction objects were realized.
   RESTORE_REDACTION(9), //Redaction images were restored.
   APPLY_ENCRYPTOR(10), //Encrypted Objects were encrypted.
   APPLY_DECRYPTOR(11), //Encrypted Objects were decrypted.
   NAME(12), //An object's Name was changed.
   HYPERLINK(13), //An object's Hyperlink was changed.
   TEXT(14), //An object's Text was changed.
   PICTURE(15), //An object's picture was changed.
   PICTURES(16), //An object's pictures was changed.
   RULER(17), //An object's ruler was changed.
   STROKE(18), //An object's stroke was changed.
   FILL(19), //An object's fill was changed.
   FONT(20), //An object's font was changed.
   ENCRYPT(21), //An object's encrypt was changed.
   POLYGON( 22 ), //A polygon object was changed.
   CURVE( 23 ), //A curve object was changed.
   PROTRACTOR( 24 ), //A Protractor object was changed.
   RUBBER_STAMP( 25 ), //A Rubber Stamp object was changed.
   POINT(26), //A Point object was changed.
   AUDIO(27), //An Audio object was changed.
   THUMBS(28), //Thumbs is changed
   HILITE(29), //Hilite is changed
   DESIGNER_DRAW(30), //Designer draw is changed
   DESIGNER_EDIT(31), //Designer edit is changed
   RESET_ROTATE_POINTS(32), //Rotate points are reset
   FIXED(33); //Fixed

   /**
    * Creates AnnObjectChangedType instance with a specific value.
    * @param value The value used to corresponding AnnObjectChangedType instance is created by.
    */
   AnnObjectChangedType(int value)
   {
      this.value = value;
      // Enum constants are built before any static initializer runs, so the map has to be created
      // lazily here. Each number must be unique, or a later constant replaces the earlier one in
      // the map.
      getValueMap().put(value, this);
   }

   /**
    * Must stay without an initializer. Even "= null" would run after the constants are built and
    * wipe the filled map.
    */
   private static Map<Integer, AnnObjectChangedType> valueMap;

   private static Map<Integer, AnnObjectChangedType> getValueMap()
   {
      if (valueMap == null)
      {
         synchronized (AnnObjectChangedType.class)
         {
            if (valueMap == null)
            {
               valueMap = new HashMap<Integer, AnnObjectChangedType>();
            }
         }
      }
      return valueMap;
   }

   /**
    * Gets the AnnObjectChangedType instance specified by a value.
    * @param value The value used to specific AnnObjectChangedType instance which will be returned.
    * @return The corresponding AnnObjectChangedType instance.
    */
   public static AnnObjectChangedType forValue(int value)
   {
      // Returns null for a number with no constant, e.g. forValue(34), so callers must check the
      // result.
      return getValueMap().get(value);
   }

   /**
    * Gets the value of AnnObjectChangedType instance.
    * @return The value of AnnObjectChangedType instance.
    */
   public int getValue()
   {
      // The number given to the constructor, e.g. FONT gives 20.
      return value;
   }

   private int value;
}
