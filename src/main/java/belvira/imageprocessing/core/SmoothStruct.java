/*
 * Mutable holder of five public int fields, each starting at zero.
 */
package belvira.imageprocessing.core;

class SmoothStruct  {
   public int _uFlags = 0;
   public int _iLength = 0;
   public int _bitmapRegion = 0;
   public int _rgn = 0;
   public int _leadregion = 0;

   public SmoothStruct() {}
}
