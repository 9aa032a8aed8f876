package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Applies a VOI/modality LUT table to an image.
 * 
 * The VOI/modality LUT table index can be less than zero or greater than 256. The destination image will contain the values of the table mapped entries. Use this function to process
 * deeper-grayscale-intensity (more than 8 bits/pixels) clinical/medical images. The destination image will become 24 bits/pixel if the image has RGB components.
 */
public class ApplyModalityLookupTableCommand extends RasterCommand {
   /**
    * Each command instance holds its own native bridge object; runCommand calls through it rather
    * than through a shared one.
    */
   private ltimgcor _ltimgcor = new ltimgcor();
   private DicomLookupTableDescriptor _lookupTableDescriptor;
   private int[] _lookupTable;
   private int _flags;

   /**
    * Defaults: an empty descriptor, a one-entry table and NONE flags, so runCommand can read the
    * descriptor and table length without a null check on a new instance.
    */
   public ApplyModalityLookupTableCommand() {
      _lookupTableDescriptor = new DicomLookupTableDescriptor();
      _lookupTable = new int[1];
      _flags = ModalityLookupTableCommandFlags.NONE.getValue();
   }

   /**
    * Stores the descriptor and table as given, with no copy, so later changes to the caller's
    * array show up when the command runs. A null descriptor makes runCommand throw before the
    * native call.
    */
   public ApplyModalityLookupTableCommand(DicomLookupTableDescriptor lookupTableDescriptor, int[] lookupTable, int flags) {
      _lookupTableDescriptor = lookupTableDescriptor;
      _lookupTable = lookupTable;
      _flags = flags;
   }

   /**
    * Controls the behavior of this method. These flags enables you to specify how to apply the table.
    * 
    * @return Controls the behavior of this method. These flags enables you to specify how to apply the table.
    * 
    */
   public int getFlags() {
      return _flags;
   }

   /**
    * Pointer to a table used to map each pixel value in the source image to a new value in the destination image. If MODALITY_LUT_REVERSEVALUES is not set, the operation will use the mapped entries as
    * new pixel values; otherwise, the pixel values will be the table entry index. If sets to NULL, the function builds an internal LUT that if applied to an image, the pixel intensity (UINT) will become a
    * signed integer.
    * 
    * @return pointer to a table used to map each pixel value in the source image to a new value in the destination image. If MODALITY_LUT_REVERSEVALUES is not set, the operation will use the mapped entries as
    *         new pixel values; otherwise, the pixel values will be the table entry index. If sets to NULL, the function builds an internal LUT that if applied to an image, the pixel intensity (UINT) will become a
    *         signed integer.
    */
   public int[] getLookupTable() {
      return _lookupTable;
   }

   /**
    * same LUT descriptor as the one used in DICOM objects. It tells the function how to apply the lookup table values. the same LUT descriptor as the one used in DICOM objects. If the lookupTable is set to
    * NULL; you can use this descriptor to compute the first and last values that need to be mapped to have a full range of the 16 bit LUT (65536 values).
    * 
    * @return Same LUT descriptor as the one used in DICOM objects. It tells the function how to apply the lookup table values. the same LUT descriptor as the one used in DICOM objects. If the
    *         lookupTable is set to NULL; you can use this descriptor to compute the first and last values that need to be mapped to have a full range of the 16 bit LUT (65536 values).
    */
   public DicomLookupTableDescriptor getLookupTableDescriptor() {
      return _lookupTableDescriptor;
   }

   @Override
   protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
      int uStatus = L_ERROR.SUCCESS.getValue();
      DicomLutDescriptor dLUTDescriptor = new DicomLutDescriptor();
      // A null table is allowed and gives zero entries; the entry count always comes from the
      // array length, never from the descriptor. For example, a 4096-element array gives 4096
      // entries.
      dLUTDescriptor._uNumberOfEntries = _lookupTable != null ? _lookupTable.length : 0;
      // Only the first mapped value and the entry bits are copied from the descriptor, and they
      // are read at run time, so setter changes made before running take effect.
      dLUTDescriptor._nFirstStoredPixelValueMapped = _lookupTableDescriptor.getFirstStoredPixelValueMapped();
      dLUTDescriptor._uEntryBits = _lookupTableDescriptor.getEntryBits();
      try {
         // The table array, the built descriptor and the raw flags go straight to the native call;
         // the status it returns is what runCommand returns.
         uStatus = _ltimgcor.ApplyModalityLUT(bitmap, _lookupTable, dLUTDescriptor, _flags);
      } finally {
         // The data-changed flag is set even when the native call fails or throws, so callers
         // always treat the pixel data as possibly modified.
         changedFlags[0] |= RasterImageChangedFlags.DATA;
      }

      return uStatus;
   }

   /**
    * Controls the behavior of this method. These flags enables you to specify how to apply the table.
    * 
    * @param value Controls the behavior of this method. These flags enables you to specify how to apply the table.
    * 
    */
   public void setFlags(int value) {
      this._flags = value;
   }

   /**
    * Pointer to a table used to map each pixel value in the source image to a new value in the destination image. If MODALITY_LUT_REVERSEVALUES is not set, the operation will use the mapped entries as
    * new pixel values; otherwise, the pixel values will be the table entry index. If sets to NULL, the function builds an internal LUT that if applied to an image, the pixel intensity (UINT) will become a
    * signed integer.
    * 
    * @param value Pointer to a table used to map each pixel value in the source image to a new value in the destination image. If MODALITY_LUT_REVERSEVALUES is not set, the operation will use the mapped
    *           entries as new pixel values; otherwise, the pixel values will be the table entry index. If sets to NULL, the function builds an internal LUT that if applied to an image, the pixel intensity
    *           (UINT) will become a signed integer.
    * 
    */
   public void setLookupTable(int[] value) {
      // Passing null is accepted here; runCommand then reports zero entries.
      this._lookupTable = value;
   }

   /**
    * same LUT descriptor as the one used in DICOM objects. It tells the function how to apply the lookup table values. the same LUT descriptor as the one used in DICOM objects. If the lookupTable is set to
    * NULL; you can use this descriptor to compute the first and last values that need to be mapped to have a full range of the 16 bit LUT (65536 values).
    * 
    * @param value Same LUT descriptor as the one used in DICOM objects. It tells the function how to apply the lookup table values. the same LUT descriptor as the one used in DICOM objects. If the
    *           lookupTable is set to NULL; you can use this descriptor to compute the first and last values that need to be mapped to have a full range of the 16 bit LUT (65536 values).
    * 
    */
   public void setLookupTableDescriptor(DicomLookupTableDescriptor value) {
      // Must not be null by the time the command runs, because runCommand dereferences it.
      this._lookupTableDescriptor = value;
   }

   @Override
   public String toString() {
      return "Apply Modality LookupTable";
   }
}
