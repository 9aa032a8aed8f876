package belvira.controls;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import belvira.LeadEvent;
import belvira.LeadSizeF;

/**
* Interactive mode that shows spy glass.
*/
public class ImageViewerSpyGlassInteractiveMode extends ImageViewerInteractiveMode
{
	private View spyGlassView;
   private LeadSizeF size = new LeadSizeF(200f, 200f);
   private int backgroundColor = Color.BLACK;
   private int borderColor = Color.BLACK;
   private SpyGlassShape shape = SpyGlassShape.ROUND_RECTANGLE;
   private float borderThickness = 1f;
   private LeadSizeF roundRectangleRadius = new LeadSizeF(20f, 20f);
   private SpyGlassCrosshair crosshair = SpyGlassCrosshair.FINE;
   private int crosshairColor = Color.BLACK;
   private float crosshairThickness = 1f;
   private PointF offset = new PointF(0, 0);
   private boolean ensureVisible = true;    
   private PointF touchPoint = new PointF();
	
   private ArrayList<SpyGlassDrawImageListener> drawImageListeners = 
		   new ArrayList<SpyGlassDrawImageListener>();
   
	/**
	 * Work starts only on a down with an image loaded; move and up are ignored unless isWorking()
	 * is true.
	 */
	private InteractiveSimpleOnGestureListener gestureListener = new InteractiveSimpleOnGestureListener(){
   	@Override
		public void onDown(Object sender, MotionEvent e) 
		{
				if (canStartWork(e))
				{
			      ImageViewer viewer = getImageViewer();
				   if (viewer.hasImage())
				   {
				   	onWorkStarted(LeadEvent.getEmpty(this));
				      // The overlay must exist before updateSpyGlass, which does nothing while
				      // spyGlassView is null.
				      attachOverlay(viewer);               					      
				      touchPoint.set(e.getX(), e.getY());
					   updateSpyGlass();
				   }						
				}
			}
   	   	
   	
		@Override
		public void onMove(Object sender, MotionEvent e) 
		{
			if (isWorking())
			{
				touchPoint.set(e.getX(), e.getY());
				updateSpyGlass();
			}
		}

		@Override
		public void onUp(Object sender, MotionEvent e) 
		{
			if (isWorking())
			{
				// Work is marked complete before the overlay is removed, so the final invalidate
				// does nothing because the view is gone.
				onWorkCompleted(LeadEvent.getEmpty(this));
				ImageViewer viewer = getImageViewer();
		      detachOverlay(viewer);   
		      touchPoint.set(e.getX(), e.getY());
		      updateSpyGlass();				
			}
		}		
	};

   private void updateSpyGlass()
	    {
	        if (spyGlassView != null)
	        {
	           scrollToOffset();
	           spyGlassView.invalidate();
	        }
	    }
   
   /**
    * Draws the glass centered on p, in this order: background fill, clipped image, crosshair, then
    * border. For example, a 200x200 glass at (300, 400) covers (200, 300) to (400, 500).
    */
   private void drawSpyGlass(Canvas c, PointF p)
   {
      RectF rc = new RectF(
      p.x - size.getWidth() / 2,
      p.y - size.getHeight() / 2,
      p.x + size.getWidth() / 2,
      p.y + size.getHeight() / 2
      );
      
   // Create the shape clipping region
      Path shapeRegion = new Path();
    
      // With any other shape value the path stays empty, so nothing is filled, clipped or
      // bordered.
      switch (getShape())
      {
          case RECTANGLE:
            shapeRegion.addRect(rc, Path.Direction.CW);
            break;

          case ROUND_RECTANGLE:
              LeadSizeF rad = getRoundRectangleRadius();
              shapeRegion.addRoundRect(rc, rad.getWidth(), rad.getHeight(), Path.Direction.CW);              
              break;
              
          case ELLIPSE:                  
              shapeRegion.addOval(rc, Path.Direction.CW);                 
              break;
      }

      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Paint.Style.FILL);
      
      // Clear the background
      paint.setColor(backgroundColor);
      // The fill comes first, so any area the listeners leave undrawn shows the background color.
      c.drawPath(shapeRegion, paint);

      // Draw the underlying image
      ImageViewerSpyGlassDrawImageEvent de = new ImageViewerSpyGlassDrawImageEvent(this);
      de.setCanvas(c);
      de.setDestinationRectangle(rc);
      // save and restore keep the clip from also cutting off the crosshair and border drawn after
      // the image.
      c.save();      
      c.clipPath(shapeRegion);     
      onDrawImage(de);
      c.restore();
      
      paint.setStyle(Paint.Style.STROKE);
      
      // Draw the crossline
      if (getCrosshair() == SpyGlassCrosshair.FINE)
      {
      	paint.setStrokeWidth(getCrosshairThickness());
      	paint.setColor(getCrosshairColor());
          
         //vertical line
      	float rcCenterX = (rc.left + rc.right) / 2;
      	float rcCenterY = (rc.top + rc.bottom) / 2;
      	c.drawLine(rcCenterX, rc.top, rcCenterX, rc.bottom, paint);
      	
      	// Horizontal line
      	c.drawLine(rc.left, rcCenterY, rc.right, rcCenterY, paint);
      }

      // Draw the border
      paint.setStrokeWidth(this.borderThickness);
      paint.setColor(this.borderColor);
      // The border is stroked after everything else so it sits on top of the image and crosshair.
      c.drawPath(shapeRegion, paint);
   }   

   private void attachOverlay(ImageViewer viewer)
   {
       if (spyGlassView == null)
       {
           // One overlay view covers the whole viewer and draws only while the mode is started and
           // working.
           spyGlassView = new View(viewer.getContext())
           {
               @Override
               public void onDraw(Canvas canvas) {
                   if (isStarted() && isWorking()) {
                       drawSpyGlass(canvas, touchPoint);
                   }
               }
           };

           // The tag lets other code find this overlay among the viewer's children.
           spyGlassView.setTag("ImageViewr_SpyGlassInteractiveMode_ViewTag");
           viewer.addView(spyGlassView, ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
       }
   }
   
	private void fireDrawImage(ImageViewerSpyGlassDrawImageEvent e)
	{
		for (SpyGlassDrawImageListener l : this.drawImageListeners)
			l.drawImage(e);
	}
	
	/**
	 * Scrolls the overlay by the offset so the glass appears away from the finger. With
	 * ensureVisible set, any axis that would leave the viewer scrolls the opposite way. For
	 * example, offset.x = 150, touch x = 100 and width 200 give left = 0, and 0 - 150 < 0, so
	 * scrollX becomes -150.
	 */
	private void scrollToOffset()
   {
       if (this.spyGlassView != null)
       {
           // A zero offset skips scrolling entirely, which leaves any earlier scroll in place.
           final boolean hasOffset = !(this.offset.x == 0 && this.offset.y == 0);
           if (hasOffset)
           {
               ImageViewer viewer = this.getImageViewer();
               RectF rect = new RectF(
                   this.touchPoint.x - size.getWidth() / 2,
                   this.touchPoint.y - size.getHeight() / 2,
                   this.touchPoint.x + size.getWidth() / 2,
                   this.touchPoint.y + size.getHeight() / 2
                  );
                   
               float scrollX = offset.x;
               if (ensureVisible && (rect.right - offset.x > viewer.getWidth() || rect.left - offset.x < 0))
                   scrollX = -offset.x;
               float scrollY = offset.y;
               if (ensureVisible && (rect.bottom - offset.y > viewer.getHeight() || rect.top - offset.y < 0))
                   scrollY = -offset.y;
               
               // Comparing first avoids a redundant scrollTo on every move; the values are
               // truncated to int.
               if (spyGlassView.getScrollX() != scrollX || spyGlassView.getScrollY() != scrollY)
               {
               	spyGlassView.scrollTo((int)scrollX, (int)scrollY);
               }
           }
       }
   }	
   
   /**
    * The view is recreated on the next down because attachOverlay only builds it when the field is
    * null.
    */
   private void detachOverlay(ImageViewer viewer)
   {
       if (spyGlassView != null)
       {
           viewer.removeView(spyGlassView);
           spyGlassView = null;
       }
   }
	
	/**
	 * Adds the specified {@link SpyGlassDrawImageListener} 
	 * to the list of listeners.
	 * @param listener The {@link SpyGlassDrawImageListener} to add.
	 */
   public void addDrawImageListener(SpyGlassDrawImageListener listener)
   {
		this.drawImageListeners.add(listener);
   }
   
   /**
    * Returns the spy glass background color. 
    */
   public int getBackgroundColor() {
       return backgroundColor;
   }

   /**
    * Returns the color used for spy glass border.
    */
   public int getBorderColor() {
       return borderColor;
   }

   /**
    * Returns the thickness of the spy glass border.
    */
   public float getBorderThickness() {
       return borderThickness;
   }

   /**
    * Returns the spy glass cross line mode.
    */
   public SpyGlassCrosshair getCrosshair() {
       return crosshair;
   }

   /**
    * Returns the color of the spy glass crosshair lines.
    */
   public int getCrosshairColor() {
       return crosshairColor;
   }

   /**
    * Returns the thickness of the spy glass crosshair lines.
    */
   public float getCrosshairThickness()
   {
       return crosshairThickness;
   }
   
   /**
    * Returns the value indicated whether the spy glass is restricted to display 
    * within the visible area when scrolled.
    */
   public boolean getEnsureVisible()
   {
       return ensureVisible;
   }
   
   /**
    * @see ImageViewerInteractiveMode#getName()
    */
	@Override
	public String getName() 
	{
		return "SpyGlass";
	}
	
	/**
	 * Returns spy glass scrolling offset in view coordinates.
	 */
   public PointF getOffset()
   {
       // Returns a copy, so changing the result does not move the glass.
       return new PointF(offset.x, offset.y);
   }
   
   /**
    * Returns the spy glass round rectangle corner radius.
    * {@link SpyGlassShape#ROUND_RECTANGLE}
    */
   public LeadSizeF getRoundRectangleRadius()
   {
       return roundRectangleRadius.clone();
   }
   
   /**
    * Returns the spy glass shape.
    */
   public SpyGlassShape getShape()
   {
       return shape;
   }
   
   
   /**
    * Returns the size of spy glass, in view coordinates.
    * The default value is (200, 200).
    */
   public LeadSizeF getSize()
   {
       return size.clone();
   }
   
   /**
    * Called when the interactive mode needs to draw the underlying image.
    */    
   protected void onDrawImage(ImageViewerSpyGlassDrawImageEvent e)
   {
		fireDrawImage(e);
   }
   
	/**
	 * Removes the specified {@link SpyGlassDrawImageListener} 
	 * from the list of listeners.
	 * @param listener The {@link SpyGlassDrawImageListener} to remove.
	 */   
    public void removeDrawImageListener(SpyGlassDrawImageListener listener)
    {
		this.drawImageListeners.remove(listener);
    }
    
    /**
     * Set the spy glass background color.
     */
    public void setBackgroundColor(int value)
    {
        backgroundColor = value;
    }

    /**
     * Set the color of the spy glass border.
     */
    public void setBorderColor(int value)
    {
        borderColor = value;
    }

    /**
     * Set the thickness of the spy glass border.
     */
    public void setBorderThickness(float value)
    {
        borderThickness = value;
    }

    /**
     * Set the spy glass cross line mode.
     */
    public void setCrosshair(SpyGlassCrosshair value)
    {
        crosshair = value;
    }

    /**
     * Set the color of the spy glass crosshair lines.
     */
    public void setCrosshairColor(int value)
    {
        crosshairColor = value;
    }

    /**
     * Set the thickness of the spy glass crosshair lines.
     */
    public void setCrosshairThickness(float value)
    {
        crosshairThickness = value;
    }
    
    /**
     * Indicates whether the spy glass is restricted to display 
     * within the visible area when scrolled.
     */
    public void setEnsureVisible(boolean value)
    {
        ensureVisible = value;
    }
    
    /**
     * Set spy glass scrolling offset in view coordinates.
     */
    public void setOffset(PointF value)
    {
        // Stores the caller's instance, unlike setSize, so later changes to that point take
        // effect. Null is stored as well, and scrollToOffset would then throw.
        offset = value;
    }

    /**
     * Set the spy glass round rectangle corner radius.
     * {@link SpyGlassShape#ROUND_RECTANGLE}
     */
    public void setRoundRectangleRadius(LeadSizeF value)
    {
        // Stored by reference; getRoundRectangleRadius clones, so a null here fails when a round
        // rectangle is drawn.
        roundRectangleRadius = value;
    }
    
    /**
     * Set the spy glass shape.
     */
    public void setShape(SpyGlassShape value)
    {
        shape = value;
    }

    /**
     * Set the size of spy glass, in view coordinates.
     * The default value is (200, 200).
     */
    public void setSize(LeadSizeF value)
    {
        // Null becomes an empty size, which makes the glass a zero-area rectangle.
        size = value != null ? value.clone() : LeadSizeF.getEmpty();
    }
   
			
	/**
	 * @see ImageViewerInteractiveMode#start(ImageViewer)
	 */
	@Override
	public void start(ImageViewer control)
	{
		super.start(control);
		// The gesture listener is registered only after the base start, because
		// getInteractiveService depends on the mode being attached.
		super.getInteractiveService().addSimpleGuestureListener(this.gestureListener);
	}

	/**
	 * @see ImageViewerInteractiveMode#stop(ImageViewer)
	 */
	@Override
	public void stop(ImageViewer control)
	{
		// The started check keeps a second stop from removing the listener or stopping the base
		// twice.
		if (this.isStarted())
		{
			super.getInteractiveService().removeSimpleGuestureListener(this.gestureListener);			
			super.stop(control);
		}
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString()
	{
		return this.getName();
	}   
}
