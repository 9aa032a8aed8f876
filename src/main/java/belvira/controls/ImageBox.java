/*
 * A View that holds one image, either a Bitmap or only a size, and builds the Matrix that onDraw
 * draws it with. That matrix combines size mode, user scale factor, rotation, flip, reverse,
 * aspect-ratio correction and optional DPI scaling. Each geometry setter calls updateTransform
 * after a real change, and most first report the old and new values through the onPropertyChanged
 * hook. updateTransform recomputes the current scales, sets the view's minimum size and requests
 * layout, and replaces the matrix. beginUpdate and endUpdate nest a counter that holds back
 * invalidation and onTransformChanged until the outermost endUpdate, and setting a new image or
 * size runs applyResetOptions.
 */
package belvira.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import belvira.LeadSize;
import belvira.LeadSizeF;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;

class ImageBox extends View {
   // Tag set on every image box so that it can be looked up by tag.
   public final static String IMAGE_BOX_TAG = "Belvira.Controls.ImageBoxView";
   /**
    * Property names passed to onPropertyChanged so a listener can tell which value changed.
    */
   private final String sizeModeName = "SizeMode";
   private final String flipName = "Flip";
   private final String reverseName = "Reverse";
   private final String rotateAngleName = "RotateAngle";
   private final String aspectRatioCorrectionName = "AspectRatioCorrection";
   private final String scaleFactorName = "ScaleFactor";
   private final String useDpiName = "UseDpi";
   private final String enableDpiCorrectionName = "EnableDpiCorrection";
   private final String screenDpiXName = "ScreenDpiX";
   private final String screenDpiYName = "ScreenDpiY";
   private final String imageDpiXName = "ImageDpiX";
   private final String imageDpiYName = "ImageDpiY";
   private final String newImageResetOptionsName = "NewImageResetOptions";
   private final String resizeOnRotateName = "ResizeOnRotate";
   private final String imageSizeName = "ImageSize";
   private final String colorFilterName = "ColorFilter";
   private final String ownerDrawName = "OwnerDraw";
   /**
    * Fallback DPI used by resolveDpi when both the given value and its default are zero.
    */
   private final int defaultDpiX = 96;
   private final int defaultDpiY = 96;
   private LeadSize imageSize;
   private float scaleFactor;
   private float aspectRatioCorrection;
   /**
    * Effective scales from the last updateTransform: the size-mode scale times scaleFactor, with
    * aspectRatioCorrection also multiplied into the Y value.
    */
   private float currentXScale;
   private float currentYScale;
   private boolean flip;
   private boolean reverse;
   private float rotateAngle;
   /**
    * Absolute sine and cosine of rotateAngle; only bounding-box extents use them, so the sign is
    * dropped.
    */
   private float rotateSin;
   private float rotateCos;
   /**
    * Nesting count of beginUpdate calls; while it is above zero, invalidate and onTransformChanged
    * are held back.
    */
   private int updateDepth;
   private boolean useDpi;
   private boolean enableDpiCorrection;
   private int screenDpiX;
   private int screenDpiY;
   private int imageDpiX;
   private int imageDpiY;
   private ImageViewerSizeMode sizeMode;
   /**
    * Bit mask of ImageViewerNewImageResetOptions values naming which properties applyResetOptions
    * restores.
    */
   private int newImageResetOptions;
   /**
    * Matrix that onDraw draws the bitmap with; updateTransform swaps in a new instance when the
    * result differs.
    */
   private Matrix transformMatrix;
   private boolean resizeOnRotate;
   private ColorFilter colorFilter;
   private Paint paint;
   private boolean enableOwnerDraw;
   /**
    * When true and resizeOnRotate is false, a rotated image keeps its unrotated layout size, which
    * updateTransform widens only up to the parent's size.
    */
   private boolean restrictScroll;
   private Bitmap imageBitmap;
   /**
    * Set after the first passing BASIC support check in updateTransform, so that check runs once
    * per instance.
    */
   private boolean basicLicenseChecked = false;

   public boolean getResizeOnRotate() {
      return resizeOnRotate;
   }

   /**
    * Chooses between sizing to the rotated bounding box and sizing to the unrotated image; see
    * getRotatedImageSize.
    */
   public void setResizeOnRotate(boolean resizeOnRotate) {
      if (this.resizeOnRotate != resizeOnRotate) {
         Boolean oldValue = this.resizeOnRotate;
         this.resizeOnRotate = resizeOnRotate;
         onPropertyChanged(resizeOnRotateName, oldValue, resizeOnRotate);
         updateTransform(true);
      }
   }

   /**
    * Unlike the other setters this reports no property change; it only rebuilds the transform.
    */
   public void setRestrictScroll(boolean restrictScroll) {
      if (this.restrictScroll != restrictScroll) {
         this.restrictScroll = restrictScroll;
         updateTransform(true);
      }
   }

   public int getNewImageResetOptions() {
      return newImageResetOptions;
   }

   public void setNewImageResetOptions(int value) {
      if (newImageResetOptions != value) {
         Integer oldValue = newImageResetOptions;
         newImageResetOptions = value;
         onPropertyChanged(newImageResetOptionsName, oldValue, value);
      }
   }

   public ColorFilter getColorFilter() {
      return colorFilter;
   }

   /**
    * Only the paint changes, so geometry is left alone and a plain invalidate redraws with the new
    * filter.
    */
   public void setColorFilter(ColorFilter value) {
      if (colorFilter != value) {
         ColorFilter oldValue = colorFilter;
         colorFilter = value;
         onPropertyChanged(colorFilterName, oldValue, value);
         paint.setColorFilter(colorFilter);
         invalidate();
      }
   }

   public LeadSizeF getImageSize() {
      return imageSize == null ? LeadSizeF.getEmpty() : new LeadSizeF(imageSize.getWidth(), imageSize.getHeight());
   }

   /**
    * A null size is treated as empty. When a live bitmap is held, onImageBitmapChanged fires and
    * the bitmap reference is dropped, so the box keeps only the size.
    */
   public void setImageSize(LeadSize value) {
      if (value == null)
         value = LeadSize.getEmpty();
      onPropertyChanged(imageSizeName, imageSize, imageSize = value.clone());
      applyResetOptions();
      if (imageBitmap != null && !imageBitmap.isRecycled()) {
         applyResetOptions();
         onImageBitmapChanged();
         // Force the old image to be disposed
         clearImageBitmap();
      }
      updateTransform(true);
   }

   public Bitmap getImageBitmap() {
      return imageBitmap;
   }

   public float getScaleFactor() {
      return scaleFactor;
   }

   /**
    * Keeps sizeMode in step: a scale of 1 turns NONE into ACTUAL_SIZE, and any other scale turns
    * ACTUAL_SIZE back into NONE, each mode change being reported before the transform is rebuilt.
    */
   public void setScaleFactor(float value) {
      if (scaleFactor != value) {
         Float oldValue = scaleFactor;
         scaleFactor = value;
         onPropertyChanged(scaleFactorName, oldValue, value);
         if (scaleFactor == 1 && sizeMode == ImageViewerSizeMode.NONE) {
            onPropertyChanged(sizeModeName, sizeMode, sizeMode = ImageViewerSizeMode.ACTUAL_SIZE);
         } else if (scaleFactor != 1 && sizeMode == ImageViewerSizeMode.ACTUAL_SIZE) {
            onPropertyChanged(sizeModeName, sizeMode, sizeMode = ImageViewerSizeMode.NONE);
         }
         updateTransform(true);
      }
   }

   public float getAspectRatioCorrection() {
      return aspectRatioCorrection;
   }

   public void setAspectRatioCorrection(float value) {
      if (aspectRatioCorrection != value) {
         Float oldValue = aspectRatioCorrection;
         aspectRatioCorrection = value;
         onPropertyChanged(aspectRatioCorrectionName, oldValue, value);
         updateTransform(true);
      }
   }

   public boolean getFlip() {
      return flip;
   }

   public void setFlip(boolean value) {
      if (flip != value) {
         Boolean oldValue = flip;
         flip = value;
         onPropertyChanged(flipName, oldValue, value);
         updateTransform(true);
      }
   }

   public boolean getReverse() {
      return reverse;
   }

   public void setReverse(boolean value) {
      if (reverse != value) {
         Boolean oldValue = reverse;
         reverse = value;
         onPropertyChanged(reverseName, oldValue, value);
         updateTransform(true);
      }
   }

   public float getRotateAngle() {
      return rotateAngle;
   }

   /**
    * Java's % keeps the sign, so 450 becomes 90 and -90 stays -90; an angle equal after reduction
    * causes no event and no update.
    */
   public void setRotateAngle(float value) {
      // Range check
      value = value % 360;
      if (rotateAngle != value) {
         Float oldValue = rotateAngle;
         rotateAngle = value;
         onPropertyChanged(rotateAngleName, oldValue, value);
         // Update sin and cos
         double temp = Math.toRadians(rotateAngle);
         // Absolute values suffice because getRotatedImageSize only needs extents; at 90 degrees
         // sin is 1 and cos about 0, which swaps width and height.
         rotateSin = (float) Math.abs(Math.sin(temp));
         rotateCos = (float) Math.abs(Math.cos(temp));
         // invalidate the control
         updateTransform(true);
      }
   }

   /**
    * Larger of the two axis scales, which differ under STRETCH or aspect-ratio correction.
    */
   public float getCurrentScaleFactor() {
      return Math.max(currentXScale, currentYScale);
   }

   public float getCurrentXScaleFactor() {
      return currentXScale;
   }

   public float getCurrentYScaleFactor() {
      return currentYScale;
   }

   public boolean getUseDpi() {
      return useDpi;
   }

   public void setUseDpi(boolean value) {
      if (useDpi != value) {
         Boolean oldValue = useDpi;
         useDpi = value;
         onPropertyChanged(useDpiName, oldValue, value);
         // invalidate the control
         updateTransform(true);
      }
   }

   public boolean getEnableDpiCorrection() {
      return enableDpiCorrection;
   }

   public void setEnableDpiCorrection(boolean value) {
      if (enableDpiCorrection != value) {
         Boolean oldValue = enableDpiCorrection;
         enableDpiCorrection = value;
         onPropertyChanged(enableDpiCorrectionName, oldValue, value);
         // invalidate the control
         updateTransform(true);
      }
   }

   public int getScreenDpiX() {
      return screenDpiX;
   }

   public void setScreenDpiX(int value) {
      if (screenDpiX != value) {
         Integer oldValue = screenDpiX;
         screenDpiX = value;
         onPropertyChanged(screenDpiXName, oldValue, value);
         updateTransform(true);
      }
   }

   public int getScreenDpiY() {
      return screenDpiY;
   }

   public void setScreenDpiY(int value) {
      if (screenDpiY != value) {
         Integer oldValue = screenDpiY;
         screenDpiY = value;
         onPropertyChanged(screenDpiYName, oldValue, value);
         updateTransform(true);
      }
   }

   public int getImageDpiX() {
      return imageDpiX;
   }

   public void setImageDpiX(int value) {
      if (imageDpiX != value) {
         Integer oldValue = imageDpiX;
         imageDpiX = value;
         onPropertyChanged(imageDpiXName, oldValue, value);
         updateTransform(true);
      }
   }

   public int getImageDpiY() {
      return imageDpiY;
   }

   public void setImageDpiY(int value) {
      if (imageDpiY != value) {
         Integer oldValue = imageDpiY;
         imageDpiY = value;
         onPropertyChanged(imageDpiYName, oldValue, value);
         updateTransform(true);
      }
   }

   public ImageViewerSizeMode getSizeMode() {
      return sizeMode;
   }

   /**
    * Choosing ACTUAL_SIZE also forces scaleFactor to 1, reported as a separate property change.
    */
   public void setSizeMode(ImageViewerSizeMode value) {
      if (sizeMode != value) {
         ImageViewerSizeMode oldValue = sizeMode;
         sizeMode = value;
         onPropertyChanged(sizeModeName, oldValue, value);
         if (sizeMode == ImageViewerSizeMode.ACTUAL_SIZE && scaleFactor != 1) {
            Float oldScaleFactor = scaleFactor;
            scaleFactor = 1;
            onPropertyChanged(scaleFactorName, oldScaleFactor, 1F);
         }
         updateTransform(true);
      }
   }

   public boolean getEnableOwnerDraw() {
      return enableOwnerDraw;
   }

   /**
    * Only stores and reports the flag; onDraw reads it and skips drawing the bitmap while it is
    * set.
    */
   public void setEnableOwnerDraw(boolean value) {
      if (enableOwnerDraw != value) {
         Boolean oldValue = enableOwnerDraw;
         enableOwnerDraw = value;
         onPropertyChanged(ownerDrawName, oldValue, value);
      }
   }

   public ImageBox(Context context) {
      this(context, null);
   }

   public ImageBox(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public ImageBox(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      initFields();
   }

   /**
    * Defaults: no image, unit scales, no rotation (cos 1, sin 0), DPI off with 96-dpi screen
    * values, image DPI 0 so resolveDpi falls back, and reset options set to ALL.
    */
   private void initFields() {
      this.setTag(IMAGE_BOX_TAG);
      this.imageSize = LeadSize.getEmpty();
      this.scaleFactor = 1.0F;
      this.aspectRatioCorrection = 1.0F;
      this.currentXScale = 1.0F;
      this.currentYScale = aspectRatioCorrection * 1.0F;
      this.flip = false;
      this.reverse = false;
      this.rotateAngle = 0;
      this.rotateSin = 0;
      this.rotateCos = 1;
      this.updateDepth = 0;
      this.useDpi = false;
      this.enableDpiCorrection = false;
      this.screenDpiX = defaultDpiX;
      this.screenDpiY = defaultDpiY;
      this.imageDpiX = 0;
      this.imageDpiY = 0;
      this.sizeMode = ImageViewerSizeMode.NONE;
      this.newImageResetOptions = ImageViewerNewImageResetOptions.ALL.getValue();
      this.transformMatrix = new Matrix();
      this.resizeOnRotate = true;
      this.colorFilter = null;
      this.paint = new Paint();
      this.enableOwnerDraw = false;
      this.restrictScroll = true;
   }

   /**
    * Fills each zero axis from the matching default, and a zero default from 96; for example
    * resolveDpi(0, 150, 0, 72) gives 96 by 150.
    */
   private LeadSizeF resolveDpi(float x, float y, float defaultX, float defaultY) {
      LeadSizeF dpi = new LeadSizeF(x, y);

      if (dpi.getWidth() == 0) {
         if (defaultX != 0) {
            dpi.setWidth(defaultX);
         } else {
            dpi.setWidth(defaultDpiX);
         }
      }
      if (dpi.getHeight() == 0) {
         if (defaultY != 0) {
            dpi.setHeight(defaultY);
         } else {
            dpi.setHeight(defaultDpiY);
         }
      }
      return dpi;
   }

   /**
    * Without an image only the matrix comparison runs, against the identity matrix created here.
    */
   private void updateTransform(boolean render) {
      double tempFloatX, tempFloatY;

      Matrix matrix = new Matrix();

      // The parent's size drives the fit modes and the parent is what gets invalidated, so the box
      // must be attached to a View parent before this runs.
      View parent = (View) this.getParent();

      if (hasImage()) {
         // If BASIC support is locked, the bitmap is dropped and a RasterException is thrown;
         // basicLicenseChecked stays false so the next call checks again.
         if (!basicLicenseChecked) {
            if (RasterSupport.isLocked(RasterSupportType.BASIC)) {
               imageBitmap = null;
               throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);
            }
            basicLicenseChecked = true;
         }

         // Effective scale before this pass, compared at the end to report a change.
         float oldFactor = getCurrentScaleFactor();
         LeadSize parentSize = new LeadSize(parent.getWidth(), parent.getHeight());
         LeadSizeF imageSize = getImageSize();
         // imageSize2 is the box the image is centred in; imageSize3 is that box corrected for DPI
         // and aspect ratio, which the fit modes divide into.
         LeadSizeF imageSize2 = getRotatedImageSize(resizeOnRotate);
         LeadSizeF imageSize3 = getInternalImageSize(resizeOnRotate);

         switch (sizeMode) {
            case NONE:
            case ACTUAL_SIZE:
               currentXScale = 1;
               currentYScale = 1;
               break;
            // FIT only shrinks: a 2000 by 1000 image in a 1000 by 800 parent gives scales 0.5 and
            // 0.8, and the smaller, 0.5, is used on both axes; an image that already fits stays at
            // 1.
            case FIT:
               currentXScale = parentSize.getWidth() / imageSize3.getWidth();
               currentYScale = parentSize.getHeight() / imageSize3.getHeight();

               if (imageSize3.getWidth() <= parentSize.getWidth() && imageSize3.getHeight() <= parentSize.getHeight()) {
                  currentXScale = 1F;
                  currentYScale = currentXScale;
               } else if (currentXScale > currentYScale) {
                  currentXScale = currentYScale;
               } else {
                  currentYScale = currentXScale;
               }
               break;
            // FIT_ALWAYS also enlarges: a 200 by 100 image in a 1000 by 800 parent gets min(5, 8)
            // = 5 on both axes.
            case FIT_ALWAYS:
               currentXScale = parentSize.getWidth() / imageSize3.getWidth();
               currentYScale = parentSize.getHeight() / imageSize3.getHeight();

               if (currentXScale > currentYScale) {
                  currentXScale = currentYScale;
               } else {
                  currentYScale = currentXScale;
               }
               break;
            case FIT_WIDTH:
               currentXScale = parentSize.getWidth() / imageSize3.getWidth();
               currentYScale = currentXScale;
               break;
            case FIT_HEIGHT:
               currentYScale = parentSize.getHeight() / imageSize3.getHeight();
               currentXScale = currentYScale;
               break;
            // STRETCH keeps the two axis scales independent, so the image fills the parent and its
            // proportions can change.
            case STRETCH:
               currentXScale = parentSize.getWidth() / imageSize3.getWidth();
               currentYScale = parentSize.getHeight() / imageSize3.getHeight();
               break;
            default:
               break;
         }

         // The user scaleFactor multiplies whatever the size mode chose, so FIT at 0.5 with
         // scaleFactor 2 gives 1.
         currentXScale *= scaleFactor;
         currentYScale *= scaleFactor;

         // Scaled box size in pixels, set below as the view's minimum size before requestLayout.
         int minimumWidth = (int) (imageSize3.getWidth() * currentXScale);
         int minimumHeight = (int) (imageSize3.getHeight() * currentYScale);

         // In this case minimumWidth comes from the unrotated image, while oldMin_X and oldMin_Y
         // are the full rotated bounding box at the same scale.
         if (!resizeOnRotate && rotateAngle != 0 && restrictScroll) {
            LeadSizeF imageSize4 = getInternalImageSize(true);
            int oldMin_X = (int) (imageSize4.getWidth() * currentXScale);
            int oldMin_Y = (int) (imageSize4.getHeight() * currentYScale);

            LeadSizeF imageSize5 = getRotatedImageSize(true);

            // A layout narrower than the parent grows toward the rotated width but not past the
            // parent, and imageSize2 follows in image units so centring matches: minimum 100,
            // parent 300 and rotated 400 give 300, with imageSize2 width set to 300 times
            // imageSize5 width over 400.
            if (minimumWidth < parentSize.getWidth()) {
               if (parentSize.getWidth() < oldMin_X) {
                  minimumWidth = parentSize.getWidth();
                  imageSize2.setWidth(minimumWidth * imageSize5.getWidth() / oldMin_X);
               } else if (minimumWidth < oldMin_X) {
                  minimumWidth = oldMin_X;
                  imageSize2.setWidth(imageSize5.getWidth());
               }
            }

            if (minimumHeight < parentSize.getHeight()) {
               if (parentSize.getHeight() < oldMin_Y) {
                  minimumHeight = parentSize.getHeight();
                  imageSize2.setHeight(minimumHeight * imageSize5.getHeight() / oldMin_Y);
               } else if (minimumHeight < oldMin_Y) {
                  minimumHeight = oldMin_Y;
                  imageSize2.setHeight(imageSize5.getHeight());
               }
            }
         }

         setMinimumWidth(minimumWidth);
         setMinimumHeight(minimumHeight);
         requestLayout();

         // Aspect correction goes into the Y scale only now, after the minimum size, because
         // imageSize3 already carries it in its height.
         currentYScale *= aspectRatioCorrection;
         // Offsets centre the image inside imageSize2: a 100-wide image in a 140-wide box moves by
         // 20. With reverse the offset is -120, so the negative X scale applied last maps the
         // image back onto 20 to 120 (times the scale), mirrored in place.
         tempFloatX = getReverse() ? -(imageSize2.getWidth() + imageSize.getWidth()) / 2 : (imageSize2.getWidth() - imageSize.getWidth()) / 2;
         tempFloatY = getFlip() ? -(imageSize2.getHeight() + imageSize.getHeight()) / 2 : (imageSize2.getHeight() - imageSize.getHeight()) / 2;
         matrix.setTranslate((float) tempFloatX, (float) tempFloatY);
         // preRotate makes the rotation about the image centre act first on each point, then the
         // translation, with postScale last.
         matrix.preRotate(rotateAngle, imageSize.getWidth() / 2, imageSize.getHeight() / 2);
         LeadSizeF scaleVector = getScaleVector();
         // Negative scales produce reverse and flip; the scale vector already includes any DPI
         // factor.
         matrix.postScale(getReverse() ? -scaleVector.getWidth() : scaleVector.getWidth(), getFlip() ? -scaleVector.getHeight() : scaleVector.getHeight());

         float currentFactor = getCurrentScaleFactor();
         // The change is reported under the scale factor property name with the effective scale,
         // not the scaleFactor field.
         if (oldFactor != currentFactor) {
            onPropertyChanged(scaleFactorName, oldFactor, currentFactor);
         }
      }

      boolean changed = false;
      // Matrix.equals compares values, so an unchanged result keeps the old instance and calls no
      // hook; inside beginUpdate/endUpdate the field is still replaced but onTransformChanged
      // waits for endUpdate.
      if (!transformMatrix.equals(matrix)) {
         changed = true;
         transformMatrix = matrix;
      }
      if (changed) {
         if (canUpdate()) {
            onTransformChanged();
         }
      }
      if (render && canUpdate()) {
         parent.invalidate();
      }
   }

   /**
    * With useDpi each axis is scaled by screen DPI over image DPI: at scale 1 a 300-dpi image on a
    * 96-dpi screen draws at 0.32.
    */
   private LeadSizeF getScaleVector() {
      LeadSizeF imageDpi, newDPI;
      LeadSizeF scaleVector;

      if (useDpi) {
         imageDpi = getImageDpi();
         newDPI = resolveDpi(screenDpiX, screenDpiY, defaultDpiX, defaultDpiY);
         scaleVector = new LeadSizeF(currentXScale * newDPI.getWidth() / imageDpi.getWidth(), currentYScale * newDPI.getHeight() / imageDpi.getHeight());
      } else {
         scaleVector = new LeadSizeF(currentXScale, currentYScale);
      }
      return scaleVector;
   }

   /**
    * Bounding box of the rotated image, or the plain size when resizeOnRotate is false and
    * scrolling is restricted. A 100 by 50 image at 45 degrees gives about ceil(70.71) + 35.36 =
    * 106.36 in each dimension; only the first term is rounded up.
    */
   private LeadSizeF getRotatedImageSize(boolean resizeOnRotate) {
      float newX, newY;

      LeadSizeF imageSize = getImageSize();

      if (resizeOnRotate || !restrictScroll) {
         newX = (float) (Math.ceil(Math.abs(imageSize.getWidth() * rotateCos)) + Math.abs(imageSize.getHeight() * rotateSin));
         newY = (float) (Math.ceil(Math.abs(imageSize.getWidth() * rotateSin)) + Math.abs(imageSize.getHeight() * rotateCos));
         imageSize = new LeadSizeF(newX, newY);
      }

      return imageSize;
   }

   /**
    * Image DPI with zero axes taken from the screen DPI, then from 96. With enableDpiCorrection
    * unequal axes both take the larger, so 200 by 100 becomes 200 by 200.
    */
   private LeadSizeF getImageDpi() {
      LeadSizeF dpi = resolveDpi(imageDpiX, imageDpiY, screenDpiX, screenDpiY);

      if (enableDpiCorrection) {
         if (dpi.getWidth() != dpi.getHeight()) {
            float max = Math.max(dpi.getWidth(), dpi.getHeight());
            dpi.setWidth(max);
            dpi.setHeight(max);
         }
      }
      return dpi;
   }

   private void clearImageBitmap() {
      imageBitmap = null;
   }

   /**
    * Each flag is tested by masking; a property is reset and reported only if it differs from its
    * default, except the color filter, which is cleared and reported whenever its flag is set.
    */
   private void applyResetOptions() {
      if (newImageResetOptions != ImageViewerNewImageResetOptions.NONE.getValue()) {
         if ((newImageResetOptions & ImageViewerNewImageResetOptions.SCALE_FACTOR.getValue()) == ImageViewerNewImageResetOptions.SCALE_FACTOR.getValue()) {
            if (scaleFactor != 1) {
               Float oldValue = scaleFactor;
               scaleFactor = 1;
               onPropertyChanged(scaleFactorName, oldValue, 1F);
            }
         }
         if ((newImageResetOptions & ImageViewerNewImageResetOptions.SIZE_MODE.getValue()) == ImageViewerNewImageResetOptions.SIZE_MODE.getValue()) {
            if (sizeMode != ImageViewerSizeMode.NONE) {
               onPropertyChanged(sizeModeName, sizeMode, sizeMode = ImageViewerSizeMode.NONE);
            }
         }
         if ((newImageResetOptions & ImageViewerNewImageResetOptions.REVERSE.getValue()) == ImageViewerNewImageResetOptions.REVERSE.getValue()) {
            if (reverse) {
               Boolean oldValue = reverse;
               reverse = false;
               onPropertyChanged(reverseName, oldValue, false);
            }
         }
         if ((newImageResetOptions & ImageViewerNewImageResetOptions.FLIP.getValue()) == ImageViewerNewImageResetOptions.FLIP.getValue()) {
            if (flip) {
               Boolean oldValue = flip;
               flip = false;
               onPropertyChanged(flipName, oldValue, false);
            }
         }
         if ((newImageResetOptions & ImageViewerNewImageResetOptions.COLOR_FILTER.getValue()) == ImageViewerNewImageResetOptions.COLOR_FILTER.getValue()) {
            ColorFilter oldValue = colorFilter;
            colorFilter = null;
            onPropertyChanged(colorFilterName, oldValue, null);
            paint.setColorFilter(null);
         }
         // Going through setRotateAngle resets sin and cos as well, and also rebuilds the
         // transform and fires its events.
         if ((newImageResetOptions & ImageViewerNewImageResetOptions.ROTATE_ANGLE.getValue()) == ImageViewerNewImageResetOptions.ROTATE_ANGLE.getValue()) {
            if (rotateAngle != 0) {
               setRotateAngle(0);
            }
         }
         if ((newImageResetOptions & ImageViewerNewImageResetOptions.ASPECT_RATIO_CORRECTION.getValue()) == ImageViewerNewImageResetOptions.ASPECT_RATIO_CORRECTION.getValue()) {
            if (aspectRatioCorrection != 1) {
               Float oldValue = aspectRatioCorrection;
               aspectRatioCorrection = 1F;
               onPropertyChanged(aspectRatioCorrectionName, oldValue, 1F);
            }
         }
      }
   }

   /**
    * Unrotated image size as drawn at scale 1: DPI-adjusted when useDpi is on, with height times
    * aspectRatioCorrection, so a 300 by 300 image at 300 dpi on a 96-dpi screen gives 96 by 96.
    */
   public LeadSizeF getRealImageSize() {
      LeadSizeF dpi, newDPI, imageSize;

      if (this.imageSize.isEmpty()) {
         imageSize = LeadSizeF.getEmpty();
      } else {
         imageSize = new LeadSizeF(this.imageSize.getWidth(), this.imageSize.getHeight());

         if (useDpi) {
            dpi = getImageDpi();
            newDPI = resolveDpi(screenDpiX, screenDpiY, defaultDpiX, defaultDpiY);
            imageSize.setWidth(imageSize.getWidth() * newDPI.getWidth() / dpi.getWidth());
            imageSize.setHeight(imageSize.getHeight() * newDPI.getHeight() / dpi.getHeight());
         }
         imageSize.setHeight(imageSize.getHeight() * aspectRatioCorrection);
      }

      return imageSize;
   }

   /**
    * Same corrections as getRealImageSize, applied to the box from getRotatedImageSize, so the
    * flag and restrictScroll choose between the rotated bounding box and the plain size.
    */
   public LeadSizeF getInternalImageSize(boolean resizeOnRotate) {
      LeadSizeF dpi, newDPI, imageSize;

      if (this.imageSize.isEmpty()) {
         imageSize = LeadSizeF.getEmpty();
      } else {
         imageSize = getRotatedImageSize(resizeOnRotate);

         if (useDpi) {
            dpi = getImageDpi();
            newDPI = resolveDpi(screenDpiX, screenDpiY, defaultDpiX, defaultDpiY);
            imageSize.setWidth(imageSize.getWidth() * newDPI.getWidth() / dpi.getWidth());
            imageSize.setHeight(imageSize.getHeight() * newDPI.getHeight() / dpi.getHeight());
         }
         imageSize.setHeight(imageSize.getHeight() * aspectRatioCorrection);
      }

      return imageSize;
   }

   @Override
   public int getMinimumHeight() {
      // Uses the minimum set by updateTransform, falling back to the current height when none has
      // been set.
      return getSuggestedMinimumHeight() != 0 ? getSuggestedMinimumHeight() : getHeight();
   }

   @Override
   public int getMinimumWidth() {
      return getSuggestedMinimumWidth() != 0 ? getSuggestedMinimumWidth() : getWidth();
   }

   public boolean hasImage() {
      return imageSize != null && !imageSize.isEmpty();
   }

   /**
    * Hands out a copy so callers cannot alter the matrix onDraw uses.
    */
   public Matrix getTransform() {
      return new Matrix(transformMatrix);
   }

   public Matrix getTransform(boolean useDpi) {
      Matrix matrix = getTransform();

      // Rescale around the current translation when the requested DPI mode differs from the active one
      if (useDpi != this.useDpi) {
         LeadSizeF dpi = getImageDpi();
         LeadSizeF newDPI = resolveDpi(screenDpiX, screenDpiY, defaultDpiX, defaultDpiY);
         float scaleX, scaleY;

         // Leaving DPI mode multiplies by image DPI over screen DPI, 300/96 = 3.125 for a 300-dpi
         // image on a 96-dpi screen, which undoes the 0.32 factor; entering it uses the inverse.
         if (!useDpi) {
            scaleX = dpi.getWidth() / newDPI.getWidth();
            scaleY = dpi.getHeight() / newDPI.getHeight();
         } else {
            scaleX = newDPI.getWidth() / dpi.getWidth();
            scaleY = newDPI.getHeight() / dpi.getHeight();
         }

         float[] values = new float[9];
         matrix.getValues(values);
         float translateX = values[Matrix.MTRANS_X];
         float translateY = values[Matrix.MTRANS_Y];
         // Moving the translation to the origin before scaling and back afterwards leaves the
         // point where the image origin lands unchanged while the size changes.
         matrix.postTranslate(-translateX, -translateY);
         matrix.postScale(scaleX, scaleY);
         matrix.postTranslate(translateX, translateY);
      }
      return matrix;
   }

   public void beginUpdate() {
      updateDepth++;
   }

   /**
    * An unmatched call throws. When the outermost call ends, onTransformChanged and invalidate run
    * even if nothing changed during the batch.
    */
   public void endUpdate() {
      if (updateDepth == 0) throw new UnsupportedOperationException("EndUpdate called without a matching BeginUpdate");

      updateDepth--;

      if (updateDepth == 0) {
         onTransformChanged();
         invalidate();
      }
   }

   public boolean canUpdate() {
      return updateDepth == 0;
   }

   /**
    * Suppressed while an update batch is open; endUpdate issues it afterwards.
    */
   @Override
   public void invalidate() {
      if (canUpdate()) {
         super.invalidate();
      }
   }

   /**
    * Hook for subclasses, called when the matrix changes outside a batch and once at each
    * outermost endUpdate.
    */
   protected void onTransformChanged() {
   }

   public void update() {
      updateTransform(true);
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      updateTransform(true);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      // A recycled bitmap is skipped, and with owner draw enabled the bitmap is not drawn here.
      if (imageBitmap != null && !imageBitmap.isRecycled() && !enableOwnerDraw) {
         canvas.drawBitmap(imageBitmap, transformMatrix, paint);
      }
   }


   /**
    * Reset options run before the new size is stored, so the properties they restore apply to the
    * new image.
    */
   public void setImageBitmap(Bitmap bitmap) {
      onImageBitmapChanged();

      applyResetOptions();

      if (bitmap != null && !bitmap.isRecycled()) {
         clearImageBitmap();
         this.imageBitmap = bitmap;
         // The size is set directly, not through setImageSize, which would drop the bitmap just
         // stored.
         LeadSize newImageSize = new LeadSize(imageBitmap.getWidth(), imageBitmap.getHeight());
         LeadSize oldSize = imageSize;
         imageSize = newImageSize;
         onPropertyChanged(imageSizeName, oldSize, newImageSize);
      } else {
         // A null or recycled bitmap empties the image through setImageSize.
         setImageSize(LeadSize.getEmpty());
      }
      updateTransform(true);
   }

   protected void onImageBitmapChanged() {
   }

   /**
    * Hook for subclasses; each reported change passes the property name and the boxed old and new
    * values.
    */
   protected void onPropertyChanged(String propertyName, Object oldValue, Object newValue) {
   }
}
