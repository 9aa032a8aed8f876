/*
 * Interactive mode that recentres the image viewer on a tapped point. start registers a single-tap
 * listener with the interactive service after the base start, and stop removes it only while the
 * mode is started. A tap is handled on its ACTION_DOWN event, and only when work may start and the
 * viewer holds an image; the recentring is bracketed by work-started and work-completed events.
 */
package belvira.controls;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import belvira.LeadEvent;

public class ImageViewerCenterAtInteractiveMode extends ImageViewerInteractiveMode {

   private InteractiveSimpleOnGestureListener singleTapListener = new InteractiveSimpleOnGestureListener() {

      @Override
      public void onSingleTap(Object source, MotionEvent event) {
         
         if (!canStartWork(event))
            return;

         if (event.getAction() == MotionEvent.ACTION_DOWN) {

            ImageViewer imageViewer = getImageViewer();

            if (imageViewer.hasImage()) {
               onWorkStarted(LeadEvent.getEmpty(this));

               Point loc = imageViewer.getScrollOffset();

               int x = loc.x;
               int y = loc.y;
               // The scroll offset is added to the tap position: a tap at (100, 50) with offset
               // (300, 200) centres the viewer at (400, 250).
               PointF p = new PointF(event.getX() + x, event.getY() + y);

               imageViewer.centerAtPoint(p);
               onWorkCompleted(LeadEvent.getEmpty(this));
            }
         }
      }

      @Override
      public void onSingleTapUp(Object sender, MotionEvent e) {
      }

   };

   public ImageViewerCenterAtInteractiveMode() {
      super();
   }

   @Override
   public String getName() {
      return "CenterAt";
   }

   @Override
   public void start(ImageViewer imageViewer) {
      super.start(imageViewer);

      super.getInteractiveService().addSimpleGuestureListener(singleTapListener);
   }

   @Override
   public void stop(ImageViewer imageViewer) {
      if (isStarted()) {
         super.getInteractiveService().removeSimpleGuestureListener(singleTapListener);
         super.stop(imageViewer);
      }
   }

   @Override
   public String toString() {
      return getName();
   }

}
