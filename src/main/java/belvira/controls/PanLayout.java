/*
 * Clamps this layout's scroll offset to the area of the ImageBox child it finds by tag. scrollTo
 * and scrollBy clamp each request, and correctScroll clamps the current offset again. Both
 * measuring overrides call correctScroll after measuring the child without limits, so a smaller
 * child pulls the offset back. The restrictScroll flag gates all of this, and dispatchDraw runs
 * subclass hooks before and after the children are drawn.
 */
package belvira.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Scrolling container for the child tagged "Belvira.Controls.ImageBoxView", keeping the scroll
 * offset inside that child's minimum size while restrictScroll is set.
 */
class PanLayout extends LinearLayout
{
	private boolean restrictScroll = true;

	public PanLayout(Context context)
	{
		super(context);
	}
	
	/**
	 * True only when the child's minimum width plus the horizontal padding exceeds this layout's
	 * width; for example, width 500 with padding 10 and 10 and minimum width 600 gives 500 < 620.
	 * With no tagged child it is false.
	 */
	public boolean canScrollHorizontal()
	{
		ImageBox view = (ImageBox)findViewWithTag("Belvira.Controls.ImageBoxView");
		
		if (view != null)
		{
			int w = view.getMinimumWidth();
			
			if (getWidth() < getPaddingLeft() + w + getPaddingRight())
				return true;
		}
		return false;
	}
	
	public boolean canScrollVertical()
	{
		ImageBox view = (ImageBox)findViewWithTag("Belvira.Controls.ImageBoxView");
		
		if (view != null)
		{
			int h = view.getMinimumHeight();
			
			if (getHeight() < getPaddingTop() + h + getPaddingBottom())
				return true;
		}
		return false;		
	}
	
	public void correctScroll()
	{
		ImageBox view = (ImageBox)findViewWithTag("Belvira.Controls.ImageBoxView");
		
		// The absolute difference is the largest allowed offset: a minimum width of 800 in a
		// 500-wide layout gives 300, so an X of 350 becomes 300, and a negative X or a
		// non-scrollable axis becomes 0.
		int maxXScroll = Math.abs(view.getMinimumWidth() - getWidth());
		int maxYScroll = Math.abs(view.getMinimumHeight() - getHeight());
		
		int x = getScrollX();
		int y = getScrollY();
		
		if (x >= 0 && canScrollHorizontal())
		{
			if (x > maxXScroll)
				x = maxXScroll;
		}
		else
			x = 0;
		
		if (y >= 0 && canScrollVertical())
		{				
			if (y > maxYScroll)
				y = maxYScroll;
		}
		else
			y = 0;
		
		if (x != getScrollX() || y != getScrollY())
			scrollTo(x, y);
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		// The hooks run with the canvas shifted by the current scroll offset, each inside its own
		// save and restore, so the shift does not reach the children drawn between them.
		int count = canvas.getSaveCount();
		canvas.save();
		canvas.translate(getScrollX(), getScrollY());
		onPreDrawChild(canvas);
		canvas.restoreToCount(count);

		super.dispatchDraw(canvas);

		count = canvas.getSaveCount();
		canvas.save();
		canvas.translate(getScrollX(), getScrollY());
		onPostDrawChild(canvas);
		canvas.restoreToCount(count);
	}

	protected void onPostDrawChild(Canvas canvas)
	{

	}

	protected void onPreDrawChild(Canvas canvas)
	{

	}

	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec)
	{
		// UNSPECIFIED lets the child report its full size, even when larger than this layout,
		// which is what gives scrolling room.
		final int widthMS = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		final int heightMS = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthMS, heightMS);
		
		if (restrictScroll)
			correctScroll();
	}

	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed)
	{
		final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

		final int widthMS;
		final int heightMS;

		// Under UNSPECIFIED the size is only a hint, so the margins do not limit the child; the
		// parent specs and used sizes are ignored.
		widthMS = MeasureSpec.makeMeasureSpec(lp.leftMargin + lp.rightMargin, MeasureSpec.UNSPECIFIED);

		heightMS = MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED);

		child.measure(widthMS, heightMS);
		
		if (restrictScroll)
			correctScroll();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		ImageBox view = (ImageBox)findViewWithTag("Belvira.Controls.ImageBoxView");
		if (view.hasImage())
		{
			// The child's left edge is captured before update and remeasure, so the posted check
			// can tell whether the child moved.
			final int leftBefore = view.getLeft();
			final int leftBeforeCopy = view.getLeft();
			view.update();
			measureChildWithMargins(view, 0, 0, 0, 0);

			// Re-check the image box position after the pending layout pass
			post(new Runnable()
			{
				@Override
				public void run()
				{
					View view = findViewWithTag("Belvira.Controls.ImageBoxView");
					if (leftBefore != view.getLeft() || leftBeforeCopy != view.getLeft())
					{
						((ImageBox)view).onTransformChanged();
						invalidate();
					}
					requestLayout();
				}
			});
		}
	}

	@Override
	public void scrollBy(int x, int y)
	{
		ImageBox view = (ImageBox) findViewWithTag("Belvira.Controls.ImageBoxView");
		
		int xpos = getScrollX();
		int ypos = getScrollY();
		
		int newX = xpos + x;
		int newY = ypos + y;
		
		if (restrictScroll)
		{
			// A step that lands below 0, or on an axis that cannot scroll, becomes a step back to
			// 0. Otherwise it is cut so the right edge stays within the minimum width: with width
			// 500, minimum 800, scrollX 250 and x 100, x becomes 50 and the offset ends at 300.
			// The vertical axis works the same way.
			if (newX >= 0 && canScrollHorizontal())
			{
				if (getWidth() + newX > view.getMinimumWidth())
					x = view.getMinimumWidth() - xpos - getWidth();
			}
			else
				x = -xpos;
			
			if (newY >= 0 && canScrollVertical())
			{
				if (getHeight() + newY > view.getMinimumHeight())
					y = view.getMinimumHeight() - ypos - getHeight();
			}
			else
				y = -ypos;	
		}
		// View.scrollBy goes through scrollTo, so the overridden scrollTo clamps the result again.
		super.scrollBy(x, y);
	}

	@Override
	public void scrollTo(int x, int y)
	{
		ImageBox view = (ImageBox)findViewWithTag("Belvira.Controls.ImageBoxView");
		
		int maxXScroll = Math.abs(view.getMinimumWidth() - getWidth());
		int maxYScroll = Math.abs(view.getMinimumHeight() - getHeight());
		
		if (restrictScroll)
		{
			if (x >= 0 && canScrollHorizontal())
			{
				if (x > maxXScroll)
					x = maxXScroll;
			}
			else
				x = 0;
			
			if (y >= 0 && canScrollVertical())
			{				
				if (y > maxYScroll)
					y = maxYScroll;
			}
			else
				y = 0;
		}
		super.scrollTo(x, y);
	}
	
	/**
	 * Changing the flag does not clamp the current offset; that happens on the next scroll or
	 * measure.
	 */
	public void setRestrictScroll(boolean restrict)
	{
		restrictScroll = restrict;
	}
}
