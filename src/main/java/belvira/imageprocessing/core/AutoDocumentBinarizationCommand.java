/*
 * Binarizes the bitmap by handing its handle to the ltimgcor helper, returning that call's status
 * code, and flagging the image data as changed.
 */
package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Auto document binarization command. Auto chooses the best binarization method among:BINARIZATION_METHOD_OTSU,BINARIZATION_METHOD_NICK_BLACK, BINARIZATION_METHOD_SAUVOLA,
 * BINARIZATION_METHOD_NICK_WHITE or BINARIZATION_METHOD_WOLF.
 */
public class AutoDocumentBinarizationCommand extends RasterCommand {
   private ltimgcor _ltimgcor = new ltimgcor();

   @Override
   protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
      int uStatus = L_ERROR.SUCCESS.getValue();
      // The finally block sets the DATA bit even when the call fails or throws, so the caller
      // always sees the pixels as modified.
      try {
         uStatus = _ltimgcor.AutoDocumentBinarization(bitmap);
      } finally {
         changedFlags[0] |= RasterImageChangedFlags.DATA;
      }

      return uStatus;
   }

   @Override
   public String toString() {
      return "AutoDocumentBinarization";
   }
}
