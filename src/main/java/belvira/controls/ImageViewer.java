package belvira.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import belvira.LeadEvent;
import belvira.LeadSize;
import belvira.LeadSizeF;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;

public class ImageViewer extends ViewGroup {

	/* Public fields */
	
	public final static float MAXIMUM_SCALE_FACTOR = 1000;
	/**
	 * This is the reciprocal of the maximum, so the allowed range is symmetric in ratio, from
	 * 0.001 to 1000.
	 */
	public final static float MINIMUM_SCALE_FACTOR = 1F / MAXIMUM_SCALE_FACTOR;

	/* Private fields */
	
	private final String scrollModePropertyName = "ScrollMode";
	private final String imageHorizontalAlignmentPropertyName = "ImageHorizontalAlignment";
	private final String imageVerticalAlignmentPropertyName = "ImageVerticalAlignment";
	private final String interactiveServicePropertyName = "InteractiveService";
	private final String restrictHiddenScrollModePropertyName = "RestrictHiddenScrollMode";

	private ScrollView verticalScrollView;
	private ControlAlignment imageVerticalAlignment;
	private ControlAlignment imageHorizontalAlignment;
	private ArrayList<ImageBitmapChangedListener> imageBitmapChangedListeners;
	private ArrayList<TransformChangedListener> transformChangedListeners;
	private ArrayList<ImageDrawListener> imageDrawListeners;
	private ArrayList<WorkingInteractiveModeChangedListener> workingInteractiveModeChangedListeners;
	private ArrayList<ImageViewerDrawListener> imageViewerDrawListeners;
	private ArrayList<ScrollChangedListener> scrollChangedListeners;
	private InteractiveService interactiveService;
	private ImageViewerScrollMode scrollMode;
	private ImageViewerInteractiveMode workingInteractiveMode;
	private ImageViewerInteractiveMode touchInteractiveMode;
	private ImageViewerInteractiveMode pinchInteractiveMode;
	private View horizontalScrollContent;
	private HorizontalScrollView horizontalScrollView;
	private View verticalScrollContent;
	private PanLayout panLayout;
	private PropertyChangeSupport propertyChangeSupport;
	private ImageBox imageBox;
	private boolean restrictHiddenScrollMode;

	/* Private methods */
	
	private Point computeImageOffset() {
		int offsetX = 0, offsetY = 0;

		// The image is offset by alignment only when it is narrower than the control. For example,
		// a control 500 wide with an image 300 wide, centred, gives (500 - 300) / 2 = 100. When
		// the image is at least as wide as the control, it starts at 0.
		if ((imageBox.getMinimumWidth() < getWidth()) && (imageHorizontalAlignment != ControlAlignment.NEAR)) {
			if (imageHorizontalAlignment == ControlAlignment.CENTER) {
				offsetX = (getWidth() - imageBox.getMinimumWidth()) / 2;
			} else {
				offsetX = (getWidth() - imageBox.getMinimumWidth());
			}
		}
		if ((imageBox.getMinimumHeight() < getHeight()) && (imageVerticalAlignment != ControlAlignment.NEAR)) {
			if (imageVerticalAlignment == ControlAlignment.CENTER) {
				offsetY = (getHeight() - imageBox.getMinimumHeight()) / 2;
			} else {
				offsetY = (getHeight() - imageBox.getMinimumHeight());
			}
		}

		// The pan scroll is subtracted, so the result is the image origin in control coordinates.
		Point scrollOffset = getScrollOffset();
		offsetX -= scrollOffset.x;
		offsetY -= scrollOffset.y;

		return new Point(offsetX, offsetY);
	}

	private RectF normalizeRect(RectF rect) {
		float temp;

		if (rect.left > rect.right) {
			temp = rect.left;
			rect.left = rect.right;
			rect.right = temp;
		}
		if (rect.top > rect.bottom) {
			temp = rect.top;
			rect.top = rect.bottom;
			rect.bottom = temp;
		}

		return rect;
	}

	private void resetScrollOffsetForNewImage() {
		// This is a bit test: a scroll reset happens only when the SCROLL_OFFSET flag is set in
		// the options mask.
		if ((getNewImageResetOptions() & ImageViewerNewImageResetOptions.SCROLL_OFFSET.getValue()) == ImageViewerNewImageResetOptions.SCROLL_OFFSET.getValue()) {
			setScrollOffset(new Point(0, 0));
		}
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		if (attrs == null)
			return;

		String ns = "http://schemas.android.com/apk/res/" + context.getPackageName();

		setNewImageResetOptions(attrs.getAttributeIntValue(ns, "imageviewer_newImageResetOptions", getNewImageResetOptions()));
		setScrollMode(ImageViewerScrollMode.forValue(attrs.getAttributeIntValue(ns, "imageviewer_scrollMode", getScrollMode().getValue())));
		setSizeMode(ImageViewerSizeMode.forValue(attrs.getAttributeIntValue(ns, "imageviewer_sizeMode", getSizeMode().getValue())));
		setImageHorizontalAlignment(ControlAlignment.forValue(attrs.getAttributeIntValue(ns, "imageviewer_horizontalAlignment", getImageHorizontalAlignment().getValue())));
		setImageVerticalAlignment(ControlAlignment.forValue(attrs.getAttributeIntValue(ns, "imageviewer_verticalAlignment", getImageVerticalAlignment().getValue())));
		setScreenDpiX(attrs.getAttributeIntValue(ns, "imageviewer_screenDpiX", getScreenDpiX()));
		setScreenDpiY(attrs.getAttributeIntValue(ns, "imageviewer_screenDpiY", getScreenDpiY()));
		setImageDpiX(attrs.getAttributeIntValue(ns, "imageviewer_imageDpiX", getImageDpiX()));
		setImageDpiY(attrs.getAttributeIntValue(ns, "imageviewer_imageDpiY", getImageDpiY()));
		setRotateAngle(attrs.getAttributeFloatValue(ns, "imageviewer_rotateAngle", getRotateAngle()));
		setScaleFactor(attrs.getAttributeFloatValue(ns, "imageviewer_scaleFactor", getScaleFactor()));
		setAspectRatioCorrection(attrs.getAttributeFloatValue(ns, "imageviewer_aspectRatioCorrection", getAspectRatioCorrection()));

		boolean enableOwnerDraw = attrs.getAttributeBooleanValue(ns, "imageviewer_enableOwnerDraw", getEnableOwnerDraw());
		// setEnableOwnerDraw is called only when the value changes, because it throws while basic
		// support is locked. An unchanged default therefore never trips that check.
		if (enableOwnerDraw != getEnableOwnerDraw()) {
			setEnableOwnerDraw(enableOwnerDraw);
		}

		setFlip(attrs.getAttributeBooleanValue(ns, "imageviewer_flip", getFlip()));
		setReverse(attrs.getAttributeBooleanValue(ns, "imageviewer_reverse", getReverse()));
		setResizeOnRotate(attrs.getAttributeBooleanValue(ns, "imageviewer_resizeOnRotate", getResizeOnRotate()));
		setRestrictHiddenScrollMode(attrs.getAttributeBooleanValue(ns, "imageviewer_restrictHiddenScrollMode", getRestrictHiddenScrollMode()));
		setUseDpi(attrs.getAttributeBooleanValue(ns, "imageviewer_useDpi", getUseDpi()));
		setEnableDpiCorrection(attrs.getAttributeBooleanValue(ns, "imageviewer_enableDpiCorrection", getEnableDpiCorrection()));

		// -1 means the attribute is absent, so no bitmap is decoded.
		int imageResourceId = attrs.getAttributeResourceValue(ns, "imageviewer_imageBitmap", -1);
		if (imageResourceId != -1) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageResourceId);
			imageBox.setImageBitmap(bitmap);
		}
	}

	private void initViews(AttributeSet attrs) {
		// init the property change support
		propertyChangeSupport = new PropertyChangeSupport(this);

		// init the list that will hold the imageBitmap changed listeners
		imageBitmapChangedListeners = new ArrayList<ImageBitmapChangedListener>();

		// init the list that will hold the transform changed listeners
		transformChangedListeners = new ArrayList<TransformChangedListener>();

		// init the list that will hold the image draw listeners
		imageDrawListeners = new ArrayList<ImageDrawListener>();

		// init the list that will hold the working interactive mode changed listeners
		workingInteractiveModeChangedListeners = new ArrayList<WorkingInteractiveModeChangedListener>();

		// init scroll mode
		scrollMode = ImageViewerScrollMode.AUTO;

		// create and init the image box than will hold the user's image
		imageBox = new ImageBox(getContext(), attrs) {

			@Override
			protected void onImageBitmapChanged() {
				ImageViewer.this.onImageBitmapChanged(LeadEvent.getEmpty(ImageViewer.this));
			}

			@Override
			protected void onPropertyChanged(String propertyName, Object oldValue, Object newValue) {
				ImageViewer.this.onPropertyChanged(propertyName, oldValue, newValue);
			}

			@Override
			protected void onTransformChanged() {
				ImageViewer.this.onTransformChanged(LeadEvent.getEmpty(ImageViewer.this));
			}

		};

		// create and add the pan layout that will hold the image box
		panLayout = new PanLayout(getContext()) {

			@Override
			protected void onPostDrawChild(Canvas canvas) {
				ImageViewerDrawEvent drawEvent = new ImageViewerDrawEvent(this, canvas);
				ImageViewer.this.onPostDrawImage(drawEvent);
			}

			@Override
			protected void onPreDrawChild(Canvas canvas) {
				ImageViewerDrawEvent drawEvent = new ImageViewerDrawEvent(this, canvas);
				ImageViewer.this.onPreDrawImage(drawEvent);
			}
		};
		panLayout.addView(imageBox);
		addView(panLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// create the content of the vertical scroll view
		verticalScrollContent = new View(getContext());
		verticalScrollContent.setBackgroundColor(Color.TRANSPARENT);

		// create the vertical scroll view that will hold the vertical scroll content
		verticalScrollView = new ScrollView(getContext()) {

			// These scroll views only display a position. They ignore touch and key input, so the
			// pan layout stays the only source of scrolling.
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				return false;
			}

			@Override
			public boolean executeKeyEvent(KeyEvent event) {
				return false;
			}
		};
		verticalScrollView.addView(verticalScrollContent);
		addView(verticalScrollView);

		// create the content of the horizontal scroll view
		horizontalScrollContent = new View(getContext());
		horizontalScrollContent.setBackgroundColor(Color.TRANSPARENT);

		// create the horizontal scroll view that will hold the horizontal scroll content
		horizontalScrollView = new HorizontalScrollView(getContext()) {

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				return false;
			}

			@Override
			public boolean executeKeyEvent(KeyEvent event) {
				return false;
			}
		};
		horizontalScrollView.addView(horizontalScrollContent);
		addView(horizontalScrollView);

		// set the initial visibility for the vertical scroll view
		verticalScrollView.setVisibility(View.INVISIBLE);

		// set the initial visibility for the horizontal scroll view
		horizontalScrollView.setVisibility(View.INVISIBLE);

		// set initial alignments so that the gravity can be computed
		imageHorizontalAlignment = ControlAlignment.CENTER;
		imageVerticalAlignment = ControlAlignment.CENTER;

		// ensures all the required gravities are set
		updateGravity();

		// create a list to hold the listeners
		imageViewerDrawListeners = new ArrayList<ImageViewerDrawListener>();

		// create a list to hold the scroll changed listeners
		scrollChangedListeners = new ArrayList<ScrollChangedListener>();

		// create an interactive service
		createInteractiveService();

		// default value for the restrict hidden scroll mode
		restrictHiddenScrollMode = true;

		// use a software layer on API level 11 and above
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)) {
			try {
				int swLayer = 1;
				Method setLayerType = View.class.getMethod("setLayerType", int.class, Paint.class);
				setLayerType.invoke(this, swLayer, null);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Interactive mode listener used to listen for the working
	 * interactive mode changed event. We need this so we can
	 * set the working interactive mode when appropriate and
	 * fire the working interactive mode changed event when
	 * the working interactive mode changes
	 */
	private ImageViewerInteractiveModeListener interactiveModeListener = new ImageViewerInteractiveModeListener() {

		@Override
		public void workCompleted(LeadEvent event) {
			workingInteractiveMode = null;
			onWorkingInteractiveModeChanged(event);
		}

		@Override
		public void workStarted(LeadEvent event) {
			Object source = event.getSource();
			// A work-started event from a source that is not an interactive mode clears the
			// working mode rather than keeping a stale one.
			workingInteractiveMode = (source instanceof ImageViewerInteractiveMode) ? (ImageViewerInteractiveMode) source : null;
			onWorkingInteractiveModeChanged(event);
		}
	};

	private void detachInteractiveMode(ImageViewerInteractiveMode interactiveMode) {
		if (interactiveMode != null) {
			interactiveMode.removeImageViewerInteractiveModeListener(interactiveModeListener);
			interactiveMode.stop(this);
		}
	}

	private void updateScrollViews() {
		// Visible scroll bars appear only in AUTO mode and only on an axis where the image
		// overflows the control.
		if ((imageBox.getMinimumHeight() > getHeight()) && (scrollMode == ImageViewerScrollMode.AUTO)) {
			verticalScrollView.setVisibility(View.VISIBLE);
		} else {
			verticalScrollView.setVisibility(View.INVISIBLE);
		}

		if ((imageBox.getMinimumWidth() > getWidth()) && (scrollMode == ImageViewerScrollMode.AUTO)) {
			horizontalScrollView.setVisibility(View.VISIBLE);
		} else {
			horizontalScrollView.setVisibility(View.INVISIBLE);
		}

		// The contents of the scroll views are sized to the image, so their scroll ranges match
		// the pan layout's range.
		verticalScrollContent.setMinimumWidth(panLayout.getWidth());
		verticalScrollContent.setMinimumHeight(imageBox.getMinimumHeight());
		verticalScrollContent.requestLayout();

		horizontalScrollContent.setMinimumWidth(imageBox.getMinimumWidth());
		horizontalScrollContent.setMinimumHeight(panLayout.getHeight());
		horizontalScrollContent.requestLayout();

		// In AUTO the scroll is always restricted. In HIDDEN it follows restrictHiddenScrollMode.
		// In any other mode the restriction is left as it is.
		if (scrollMode == ImageViewerScrollMode.AUTO) {
			panLayout.setRestrictScroll(true);
			imageBox.setRestrictScroll(true);
		} else if (scrollMode == ImageViewerScrollMode.HIDDEN) {
			panLayout.setRestrictScroll(restrictHiddenScrollMode);
			imageBox.setRestrictScroll(restrictHiddenScrollMode);
		}
	}

	private void attachInteractiveMode(ImageViewerInteractiveMode interactiveMode) {
		updateInteractiveServiceListening();

		if (interactiveMode != null) {
			interactiveMode.start(this);
			interactiveMode.addImageViewerInteractiveModeListener(interactiveModeListener);
		}
	}

	private void createInteractiveService() {
		interactiveService = new InteractiveService(this);
	}

	private PointF getImageCenter() {
		LeadSizeF imageSize = getImageSize();
		if (!imageSize.getIsEmpty()) {
			return new PointF(imageSize.getWidth() / 2, imageSize.getHeight() / 2);
		} else {
			return new PointF();
		}
	}

	private void refreshLayout() {
		updateGravity();
		updateScrollViews();
	}

	private void updateInteractiveServiceListening() {
		boolean hastouchMode = (touchInteractiveMode != null);
		if(!hastouchMode)
			hastouchMode = (pinchInteractiveMode != null);
		// The service listens only while at least one touch or pinch mode is set, and each call
		// makes the listening state match that condition.
		if (hastouchMode && (!interactiveService.isListening())) {
			interactiveService.startListening();
		} else if(!hastouchMode && interactiveService.isListening()) {
			interactiveService.stopListening();
		}
	}


	private void updateGravity() {
		int gravity = 0;
		
		// An image that fills or overflows the control is pinned to the top so that scrolling
		// starts from 0. Alignment applies only to smaller images.
		if (imageBox.getMinimumHeight() >= getHeight()) {
			gravity = Gravity.TOP;
		} else {
			switch (imageVerticalAlignment) {
				case NEAR: {
					gravity = Gravity.TOP;
					break;
				}
				case CENTER: {
					gravity = Gravity.CENTER_VERTICAL;
					break;
				}
				case FAR: {
					gravity = Gravity.BOTTOM;
					break;
				}
			}
		}

		// The horizontal gravity bits are added, so gravity holds both axes.
		if (imageBox.getMinimumWidth() >= getWidth()) {
			gravity |= Gravity.LEFT;
		} else {
			switch (imageHorizontalAlignment) {
				case NEAR: {
					gravity |= Gravity.LEFT;
					break;
				}
				case CENTER: {
					gravity |= Gravity.CENTER_HORIZONTAL;
					break;
				}
				case FAR: {
					gravity |= Gravity.RIGHT;
					break;
				}
			}
		}

		panLayout.setGravity(gravity);
	}

	/* Constructors */
	
	public ImageViewer(Context context) {
		this(context, null);
	}

	public ImageViewer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageViewer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The views must exist before loadAttributes calls setters that pass through to imageBox
		// and panLayout.
		initViews(attrs);
		loadAttributes(context, attrs);
	}

	/* Public methods */
	
	public void addImageBitmapChangedListener(ImageBitmapChangedListener listener) {
		if (!imageBitmapChangedListeners.contains(listener))
			imageBitmapChangedListeners.add(listener);
	}

	public void addImageDrawListener(ImageDrawListener listener) {
		// Drawing listeners, owner draw, bitmaps and interactive modes are all gated on basic
		// support being unlocked.
		if (RasterSupport.isLocked(RasterSupportType.BASIC))
			throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);
		if (!imageDrawListeners.contains(listener))
			imageDrawListeners.add(listener);
	}

	public void addImageViewerDrawListener(ImageViewerDrawListener listener) {
		if (RasterSupport.isLocked(RasterSupportType.BASIC))
			throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);

		if (!imageViewerDrawListeners.contains(listener))
			imageViewerDrawListeners.add(listener);
	}

	/**
	 * Adds a new listener for the property changed event
	 * @param listener listener to be added
	 */
	public void addPropertyChangedListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Adds a new listener for the scroll changed event, if this listener isn't already added
	 * @param listener listener to be added
	 */
	public void addScrollChangedListener(ScrollChangedListener listener) {
		if (!scrollChangedListeners.contains(listener))
			scrollChangedListeners.add(listener);
	}

	/**
	 * Adds a new listener for the transform changed event, if this listener isn't already added
	 * @param transformChangedListener listener to be added
	 */
	public void addTransformChangedListener(TransformChangedListener transformChangedListener) {
		if (!transformChangedListeners.contains(transformChangedListener))
			transformChangedListeners.add(transformChangedListener);
	}

	/**
	 * Adds a new handler for the WorkingInteractiveModeChanged event
	 * @param workingInteractiveModeChangedListener event handler
	 */
	public void addWorkingInteractiveModeChangedListener(WorkingInteractiveModeChangedListener workingInteractiveModeChangedListener) {
		if (!workingInteractiveModeChangedListeners.contains(workingInteractiveModeChangedListener))
			workingInteractiveModeChangedListeners.add(workingInteractiveModeChangedListener);
	}

	/**
	 * Begins a batch of updates, call endUpdate when done.
	 */
	public void beginUpdate() {
		imageBox.beginUpdate();
	}

	/**
	 * Returns true if we can call the EndUpdate method
	 * @return true if we can call the EndUpdate method
	 */
	public boolean canUpdate() {
		return imageBox.canUpdate();
	}

	/**
	 * Scrolls so that the specified point becomes the center of the control
	 * @param point the point to move to the center of the control
	 */
	public void centerAtPoint(PointF point) {
		if (hasImage()) {
			// The current centre is taken in scrolled pan coordinates, so the scroll is the
			// difference between the requested point and that centre.
			float centerX = panLayout.getScrollX() + getWidth()  / 2.0f;
			float centerY = panLayout.getScrollY() + getHeight() / 2.0f;

			scrollBy(new Point((int)(point.x - centerX), (int)(point.y - centerY)));
		}
	}

	/**
	 * Converts a point in the specified source coordinate type to a new point in the specified destination coordinate type
	 * @param sourceType source coordinate type
	 * @param destinationType destination coordinate type
	 * @param point the point to be converted from
	 * @return the converted point
	 */
	public PointF convertPoint(CoordinateType sourceType, CoordinateType destinationType, PointF point) {
		PointF convertedPoint = new PointF(0, 0);
		if (point != null) {
			convertedPoint = new PointF(point.x, point.y);
		}

		if (sourceType != destinationType) {
			// Control-to-image mapping uses the inverse of the current transform. If the transform
			// cannot be inverted, the result depends on what invert leaves in the matrix.
			if (sourceType == CoordinateType.CONTROL) { // Source point is in control coordinates, we need to move it to Image coordinates
				Matrix matrix = new Matrix();
				getTransform().invert(matrix);

				float[] pt = new float[] { convertedPoint.x, convertedPoint.y };
				matrix.mapPoints(pt);
				convertedPoint.x = pt[0];
				convertedPoint.y = pt[1];

			} else if(sourceType == CoordinateType.IMAGE) { // Source point is in image coordinates, we need to move it to control coordinates
				float[] pt = new float[] { convertedPoint.x, convertedPoint.y };
				getTransform().mapPoints(pt);
				convertedPoint.x = pt[0];
				convertedPoint.y = pt[1];

			} else {
				convertedPoint = new PointF(point.x, point.y);
			}
		}

		return convertedPoint;
	}

	/**
	 * Converts a rectangle in the specified source coordinate type to a new rectangle in the specified destination coordinate type
	 * @param sourceType source coordinate type
	 * @param destinationType destination coordinate type
	 * @param rect the rectangle to be converted
	 * @return the converted rectangle
	 */
	public RectF convertRect(CoordinateType sourceType, CoordinateType destinationType, RectF rect) {
		RectF convertedRect = rect != null ? rect : new RectF();
		// An empty or null rectangle skips conversion and is returned as-is, or as a new empty
		// rectangle, without being copied.
		if (!convertedRect.isEmpty()) {
			if (sourceType == destinationType) {
				convertedRect = new RectF(convertedRect);
			} else {
				PointF topLeft = new PointF(convertedRect.left, convertedRect.top);
				PointF bottomRight = new PointF(convertedRect.right, convertedRect.bottom);

				topLeft = convertPoint(sourceType, destinationType, topLeft);
				bottomRight = convertPoint(sourceType, destinationType, bottomRight);
				// Only the corners are mapped, so a rotated or flipped transform can produce an
				// inverted rectangle; normalizeRect orders its edges.
				convertedRect = normalizeRect(new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y));
			}
		}

		return convertedRect;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// remember the save count so the canvas stack can be restored afterwards
		int c = canvas.getSaveCount();

		// push the canvas state onto its internal stack
		canvas.save();

		// notify drawing listeners
		ImageViewerDrawEvent drawEvent = new ImageViewerDrawEvent(this, canvas);
		onPreDrawViewer(drawEvent);

		// restore the canvas stack to it's initial state
		canvas.restoreToCount(c);

		// call the default dispatcher to complete the drawing process
		super.dispatchDraw(canvas);

		// push the canvas state onto its internal stack
		c = canvas.getSaveCount();
		canvas.save();

		// notify drawing listeners
		drawEvent = new ImageViewerDrawEvent(this, canvas);
		onPostDrawViewer(drawEvent);

		// restore the canvas stack to it's initial state
		canvas.restoreToCount(c);
	}

	/**
	 * Ends a batch of updates, see the beginUpdate method
	 */
	public void endUpdate() {
		imageBox.endUpdate();
	}

	/**
	 * Gets the aspect ratio correction
	 * @return aspect ratio correction
	 */
	public float getAspectRatioCorrection() {
		return imageBox.getAspectRatioCorrection();
	}

	/**
	 * Gets the color filter that is applied on the rendered bitmap
	 * @return color filter
	 */
	public ColorFilter getColorFilter() {
		return imageBox.getColorFilter();
	}

	/**
	 * Returns the current scale factor of the image
	 * @return current scale factor of the image
	 */
	public float getCurrentScaleFactor() {
		return imageBox.getCurrentScaleFactor();
	}

	/**
	 * Returns current X Scale factor
	 * @return scale factor
	 */
	public float getCurrentXScaleFactor() {
		return imageBox.getCurrentXScaleFactor();
	}

	/**
	 * Returns current Y Scale factor
	 * @return scale factor
	 */
	public float getCurrentYScaleFactor() {
		return imageBox.getCurrentYScaleFactor();
	}

	/**
	 * Returns the default zoom origin of the image
	 * @return the default zoom origin of the image
	 */
	public PointF getDefaultZoomOrigin() {
		PointF origin = new PointF();
		LeadSizeF imageSize = getImageSize();

		if (imageSize.getIsEmpty() != true) {
			if (getImageHorizontalAlignment() == ControlAlignment.CENTER) {
				origin.x = imageSize.getWidth()/2F;
			} else if (getImageHorizontalAlignment() == ControlAlignment.FAR) {
				origin.x = imageSize.getWidth();
			}

			if (getImageVerticalAlignment() == ControlAlignment.CENTER) {
				origin.y = imageSize.getHeight()/2F;
			} else if (getImageVerticalAlignment() == ControlAlignment.FAR) {
				origin.y = imageSize.getHeight();
			}
		}

		return convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL, origin);
	}

	/**
	 * Gets a value indicating whether logical dpi correction is enabled or not.
	 * @return if logical dpi correction is enabled or not.
	 */
	public boolean getEnableDpiCorrection() {
		return imageBox.getEnableDpiCorrection();
	}

	/**
	 * Gets a value that indicates if owner draw is enabled or not.
	 * @return if owner draw is enabled or not.
	 */
	public boolean getEnableOwnerDraw() {
		return imageBox.getEnableOwnerDraw();
	}

	/**
	 * Gets a value indicating whether the image is flipped or not.
	 * @return a value indicating whether the image is flipped or not.
	 */
	public boolean getFlip() {
		return imageBox.getFlip();
	}

	/**
	 * Returns the image bitmap
	 * @return the image bitmap
	 */
	public Bitmap getImageBitmap() {
		return imageBox.getImageBitmap();
	}

	/**
	 * Returns the center of the image in control's coordinate system
	 * @return the center of the image in control's coordinate system
	 */
	public PointF getImageControlCenter() {
		return convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL, getImageCenter());
	}

	/**
	 * Gets the horizontal resolution of the image.
	 * @return the horizontal resolution of the image.
	 */
	public int getImageDpiX() {
		return imageBox.getImageDpiX();
	}

	/**
	 * Gets the vertical resolution of the image.
	 * @return the vertical resolution of the image.
	 */
	public int getImageDpiY() {
		return imageBox.getImageDpiY();
	}

	/**
	 * Gets the horizontal alignment of the image.
	 * @return the horizontal alignment of the image.
	 */
	public ControlAlignment getImageHorizontalAlignment() {
		return imageHorizontalAlignment;
	}

	/**
	 * Gets the control size of the image.
	 * @return the control size of the image.
	 */
	public LeadSizeF getImageSize() {
		return imageBox.getImageSize();
	}

	/**
	 * Gets the vertical alignment of the image.
	 * @return the vertical alignment of the image.
	 */
	public ControlAlignment getImageVerticalAlignment() {
		return imageVerticalAlignment;
	}

	/**
	 * Returns the interactive service object
	 * @return the interactive service object
	 */
	public InteractiveService getInteractiveService() {
		return this.interactiveService;
	}

	/** Gets the image new reset options properties
	 * @return the new image reset options, see ImageViewerNewImageResetOptions
	 */
	public int getNewImageResetOptions() {
		return imageBox.getNewImageResetOptions();
	}

	/**
	 * Gets the interactive mode which will get called when working in multi touch mode
	 * @return the interactive mode which will get called when working in multi touch mode
	 */
	public ImageViewerInteractiveMode getPinchInteractiveMode() {
		return pinchInteractiveMode;
	}

	/**
	 * Returns actual image size
	 * @return actual image size
	 */
	public LeadSizeF getRealImageSize() {
		return imageBox.getRealImageSize();
	}

	/**
	 * Gets the resize on rotate value.
	 * @return a value indicating whether the image is resized on rotation.
	 */
	public boolean getResizeOnRotate() {
		return imageBox.getResizeOnRotate();
	}

	/**
	 * Gets a value indicating whether to restrict the scroll offset when the
	 * scrolling mode in hidden.
	 * @return a value indicating whether to restrict the scroll offset when the
	 * scrolling mode in hidden.
	 */
	public boolean getRestrictHiddenScrollMode() {
		return restrictHiddenScrollMode;
	}

	/**
	 * Gets a value indicating whether the image is reversed or not.
	 * @return a value indicating whether the image is reversed or not.
	 */
	public boolean getReverse() {
		return imageBox.getReverse();
	}

	/**
	 * Gets the angle of the image rotation.
	 * @return the angle of the image rotation.
	 */
	public float getRotateAngle() {
		return imageBox.getRotateAngle();
	}

	/**
	 * Gets the scale factor applied to the image.
	 * @return the scale factor applied to the image.
	 */
	public float getScaleFactor() {
		return imageBox.getScaleFactor();
	}

	/**
	 * Gets the Horizontal DPI of the screen.
	 * @return the Horizontal DPI of the screen.
	 */
	public int getScreenDpiX() {
		return imageBox.getScreenDpiX();
	}

	/**
	 * Gets the Vertical DPI of the screen.
	 * @return the Vertical DPI of the screen.
	 */
	public int getScreenDpiY() {
		return imageBox.getScreenDpiY();
	}

	/**
	 * Gets the scroll mode
	 * @return the scroll mode
	 */
	public ImageViewerScrollMode getScrollMode() {
		return scrollMode;
	}

	/**
	 * Returns current scrolling offset
	 * @return offset
	 */
	public Point getScrollOffset() {
		return new Point(panLayout.getScrollX(), panLayout.getScrollY());
	}

	/**
	 * Gets the total horizontal and vertical scrollable area of the control's client
	 * values are never less than zero
	 * @return the total horizontal and vertical scrollable area of the control's client
	 */
	public LeadSize getScrollRange() {
		return new LeadSize(Math.max(0, imageBox.getMinimumWidth() - getWidth()), 
				Math.max(0, imageBox.getMinimumHeight() - getHeight()));
	}

	/**
	 * Gets the size mode used to render the image inside the control.
	 * @return the size mode used to render the image inside the control.
	 */
	public ImageViewerSizeMode getSizeMode() {
		return imageBox.getSizeMode();
	}

	/**
	 * Gets the interactive mode which will get called when dragging the image
	 * @return the interactive mode which will get called when dragging the image
	 */
	public ImageViewerInteractiveMode getTouchInteractiveMode() {
		return touchInteractiveMode;
	}

	/**
	 * Returns transformation matrix used to transform the image
	 * @return Matrix object contain transformation operations
	 */
	public Matrix getTransform() {
		return getTransform(true);
	}

	/**
	 * Returns transformation matrix used to transform the image
	 * @param useDpi true to include DPI scaling factors or false to never include DPI scaling factors
	 * @return Matrix object contain transformation operations
	 */
	public Matrix getTransform(boolean useDpi) {
		Matrix matrix;

		// The alignment offset and the scroll offset are added after the image box transform, so
		// the matrix maps image coordinates straight to control coordinates.
		Point offset = computeImageOffset();

		matrix = imageBox.getTransform(useDpi);
		matrix.postTranslate(offset.x, offset.y);
		return matrix;
	}

	/**
	 * Gets a value indicating whether to always use logical DPI correction for the image or not.
	 * @return a value indicating whether to always use logical DPI correction for the image or not.
	 */
	public boolean getUseDpi() {
		return imageBox.getUseDpi();
	}

	/**
	 * Returns the working interactive mode, which is the interactive mode that
	 * is currently performing work
	 * @return the working interactive mode, which is the interactive mode that
	 * is currently performing work
	 */
	public ImageViewerInteractiveMode getWorkingInteractiveMode() {
		return workingInteractiveMode;
	}

	/**
	 * True if Image is defined; otherwise False
	 * @return True if Image is defined; otherwise False
	 */
	public boolean hasImage() {
		return imageBox.hasImage();
	}

	/**
	 * Returns rectangle in the control coordinate system, which defines the location of
	 * the image taking into consideration its size and the current offset
	 * @param adjust true to intersect the result with the control bounds,
	 * otherwise the RECT is left unchanged
	 * @return r containing RECT of the image in control coordinates
	 */
	public RectF imageControlRectangle(boolean adjust) {
		RectF r;
		Point imagePoint;

		imagePoint = computeImageOffset();

		// The rectangle uses the image box's minimum size, which is the displayed image size, not
		// the bitmap size.
		r = new RectF(imagePoint.x, imagePoint.y, imagePoint.x + imageBox.getMinimumWidth(), imagePoint.y + imageBox.getMinimumHeight());

		if (!r.isEmpty() && adjust) {
			r.intersect(0, 0, getWidth(), getHeight());
		}

		return r;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#invalidate()
	 */
	@Override
	public void invalidate() {
		super.invalidate();
	}

	/**
	 * Calls the ImageBitmapChanged event handlers
	 * @param event passed event
	 */
	public void onImageBitmapChanged(LeadEvent event) {
		for (ImageBitmapChangedListener imageBitmapChangedListener : imageBitmapChangedListeners) {
			imageBitmapChangedListener.onImageBitmapChanged(event);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int contentChildCount = super.getChildCount();

		{
			// lay out every visible child at the padding origin with its measured size
			int l2, t2, r2, b2, cw, ch;
			View v;
			// Every child is placed at the padding origin and overlaps the others; the scroll
			// views exist only as overlays for showing scroll bars.
			for (int i = 0; i < contentChildCount; i++) {
				v = getChildAt(i);
				if (v.getVisibility() != GONE) {
					l2 = getPaddingLeft();
					t2 = getPaddingTop();
					cw = v.getMeasuredWidth();
					ch = v.getMeasuredHeight();
					r2 = l2 + cw;
					b2 = t2 + ch;
					v.layout(l2, t2, r2, b2);
				}
			}
		}

		// When the box reports no minimum size in either direction, it has not been sized for the
		// current bitmap yet, so it is updated before the scroll views and gravity are recomputed
		// from that size.
		if (hasImage() && (imageBox.getMinimumWidth() <= 0) && (imageBox.getMinimumHeight() <= 0))
			imageBox.update();

		// perform the needed adjustments to the layout logic
		refreshLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		int maxWidth = 0;
		int maxHeight = 0;

		{
			int contentChildCount = getChildCount();

			// regular measurement logic
			View v;
			for (int i = 0; i < contentChildCount; i++) {
				v = getChildAt(i);
				if (v.getVisibility() != GONE) {
					measureChild(v, widthMeasureSpec, heightMeasureSpec);
				}
			}
		}

		// No child size is added to maxWidth or maxHeight, so the viewer asks only for its padding
		// and relies on its parent's spec for its actual size.
		maxWidth += getPaddingLeft() + getPaddingRight();
		maxHeight += getPaddingTop() + getPaddingBottom();

		int width = resolveSize(maxWidth, widthMeasureSpec);
		int height = resolveSize(maxHeight, heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	/**
	 * It is called after the pan layout draws the image box
	 * @param drawEvent passed event
	 */
	protected void onPostDrawImage(ImageViewerDrawEvent drawEvent) {
		for (ImageDrawListener imageDrawListener : imageDrawListeners) {
			imageDrawListener.postDraw(drawEvent);
		}
	}

	/**
	 * Enables postDraw event handlers to write data directly to the image viewer's canvas after the image viewer is drawn
	 * @param drawEvent passed event
	 */
	protected void onPostDrawViewer(ImageViewerDrawEvent drawEvent) {
		for (ImageViewerDrawListener imageViewerDrawListener: imageViewerDrawListeners) {
			imageViewerDrawListener.postDraw(drawEvent);
		}
	}

	/**
	 * It is called before the pan layout draws the image box
	 * @param drawEvent passed event
	 */
	protected void onPreDrawImage(ImageViewerDrawEvent drawEvent) {
		for (ImageDrawListener imageDrawListener : imageDrawListeners) {
			imageDrawListener.preDraw(drawEvent);
		}
	}

	/**
	 * Enables preDraw event handlers to write data directly to the image viewer's canvas before the image viewer is draw
	 * @param drawEvent passed event
	 */
	protected void onPreDrawViewer(ImageViewerDrawEvent drawEvent) {
		for (ImageViewerDrawListener imageViewerDrawListener : imageViewerDrawListeners) {
			imageViewerDrawListener.preDraw(drawEvent);
		}
	}

	/**
	 * Calls the PropertyChanged event handlers
	 * @param propertyName property name
	 * @param oldValue old value
	 * @param newValue new value
	 */
	protected void onPropertyChanged(String propertyName, Object oldValue, Object newValue) {
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Raises the scroll changed event
	 * @param event passed event
	 */
	protected void onScrollChanged(LeadEvent event) {
		for (ScrollChangedListener scrollChangedListener : scrollChangedListeners) {
			scrollChangedListener.onScrollChanged(event);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		refreshLayout();

		if(interactiveService != null) {
			interactiveService.onSizeChanged(LeadEvent.getEmpty(this));
		}
	}

	/**
	 * Calls the TransformChanged event handlers
	 * @param event passed event
	 */
	public void onTransformChanged(LeadEvent event) {
		for (TransformChangedListener transformChangedListener : transformChangedListeners) {
			transformChangedListener.onTransformChanged(event);
		}
	}

	/**
	 * Calls the WorkingInteractiveModeChanged event handlers
	 * @param event passed event
	 */
	protected void onWorkingInteractiveModeChanged(LeadEvent event) {
		for (WorkingInteractiveModeChangedListener workingInteractiveModeChangedListener : workingInteractiveModeChangedListeners) {
			workingInteractiveModeChangedListener.onWorkingInteractiveModeChanged(event);
		}
	}

	/**
	 * Removes a handler from the ImageBitmapChanged event
	 * @param listener event handler
	 */
	public void removeImageBitmapChangedListener(ImageBitmapChangedListener listener) {
		if (imageBitmapChangedListeners.contains(listener))
			imageBitmapChangedListeners.remove(listener);
	}

	public void removeImageDrawListener(ImageDrawListener listener) {
		if (imageDrawListeners.contains(listener))
			imageDrawListeners.remove(listener);
	}

	public void removeImageViewerDrawListener(ImageViewerDrawListener listener) {
		if (imageViewerDrawListeners.contains(listener))
			imageViewerDrawListeners.remove(listener);
	}

	/**
	 * Removes a "listener" from the property changed listener list
	 * @param listener listener to be removed
	 */
	public void removePropertyChangedListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Removes a "listener" from the scroll change listener list
	 * @param listener listener to be removed
	 */
	public void removeScrollChangedListener(ScrollChangedListener listener) {
		if (scrollChangedListeners.contains(listener))
			scrollChangedListeners.remove(listener);
	}

	/**
	 * Removes a handler from the transformChanged event
	 * @param transformChangedListener event handler
	 */
	public void removeTransformChangedListener(TransformChangedListener transformChangedListener) {
		if (transformChangedListeners.contains(transformChangedListener))
			transformChangedListeners.remove(transformChangedListener);
	}

	/**
	 * Removes a handler from the WorkingInteractiveModeChanged event
	 * @param workingInteractiveModeChangedListener event handler
	 */
	public void removeWorkingInteractiveModeChangedListener(WorkingInteractiveModeChangedListener workingInteractiveModeChangedListener) {
		if (workingInteractiveModeChangedListeners.contains(workingInteractiveModeChangedListener))
			workingInteractiveModeChangedListeners.remove(workingInteractiveModeChangedListener);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#scrollBy(int, int)
	 */
	@Override
	public void scrollBy(int x, int y) {
		scrollBy(new Point(x, y));
	}

	/**
	 * Scrolls the offset by the passed scrolling offset
	 * @param offset scroll offset
	 */
	public void scrollBy(Point offset) {
		// In DISABLED mode scrolling is ignored entirely and no events are raised.
		if (scrollMode == ImageViewerScrollMode.DISABLED) return;

		int previousX = panLayout.getScrollX();
		int previousY = panLayout.getScrollY();

		panLayout.scrollBy(offset.x, offset.y);

		int currentX = panLayout.getScrollX();
		int currentY = panLayout.getScrollY();

		// if the offset did not change, then it is unnecessary to perform the scroll
		if ((previousX != currentX) || (previousY != currentY)) {
			// scroll changed
			onScrollChanged(LeadEvent.getEmpty(this));

			if (scrollMode == ImageViewerScrollMode.AUTO) {
				verticalScrollView.scrollTo(currentX, currentY);
				horizontalScrollView.scrollTo(currentX, currentY);
			}

			onTransformChanged(LeadEvent.getEmpty(this));
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#scrollTo(int, int)
	 */
	@Override
	public void scrollTo(int x, int y) {
		setScrollOffset(new Point(x, y));
	}

	/**
	 * Sets the aspect ratio correction
	 * @param value aspect ratio correction
	 */
	public void setAspectRatioCorrection(float value) {
		// The check is for positive values only; the image box receives any positive value.
		if (value <= 0) {
			throw new IllegalArgumentException("'AspectRatioCorrection' must a value greater than 0");
		}

		imageBox.setAspectRatioCorrection(value);

		refreshLayout();
	}

	/**
	 * Sets the color filter which is applied on the rendered bitmap
	 * @param value color filter
	 */
	public void setColorFilter(ColorFilter value) {
		imageBox.setColorFilter(value);
	}

	/**
	 * Sets a value indicating whether to calculate the logical dpi correction or not.
	 * @param value a value indicating whether to calculate the logical dpi correction or not.
	 */
	public void setEnableDpiCorrection(boolean value) {
		imageBox.setEnableDpiCorrection(value);

		refreshLayout();
	}

	/**
	 * Sets a value that indicates if owner draw is enabled or not.
	 * @param value a value that indicates if owner draw is enabled or not.
	 */
	public void setEnableOwnerDraw(boolean value) {
		if (RasterSupport.isLocked(RasterSupportType.BASIC))
			throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);

		imageBox.setEnableOwnerDraw(value);
	}

	/**
	 * Sets a value indicating whether the image is flipped or not.
	 * @param value a value indicating whether the image is flipped or not.
	 */
	public void setFlip(boolean value) {
		imageBox.setFlip(value);
	}

	/**
	 * Sets the image bitmap
	 * @param value image bitmap
	 */
	public void setImageBitmap(Bitmap value) {
		if (RasterSupport.isLocked(RasterSupportType.BASIC))
			throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);

		// The scroll offset is reset before the new bitmap is set, so the offset is never clamped
		// against the new image size while still holding the old image's position.
		resetScrollOffsetForNewImage();
		imageBox.setImageBitmap(value);

		refreshLayout();
		// The bitmap and the layout change first; only then can the scroll position be corrected
		// against the new scroll range.
		panLayout.correctScroll();
	}

	/**
	 * Sets the horizontal resolution of the image.
	 * @param value the horizontal resolution of the image.
	 */
	public void setImageDpiX(int value) {
		imageBox.setImageDpiX(value);

		refreshLayout();
	}

	/**
	 * Sets the Vertical resolution of the image.
	 * @param value the Vertical resolution of the image.
	 */
	public void setImageDpiY(int value) {
		imageBox.setImageDpiY(value);

		refreshLayout();
	}

	/**
	 * Sets the horizontal alignment of the image.
	 * @param value the horizontal alignment of the image.
	 */
	public void setImageHorizontalAlignment(ControlAlignment value) {
		if (imageHorizontalAlignment != value) {
			ControlAlignment previousValue = imageHorizontalAlignment;
			imageHorizontalAlignment = value;
			onPropertyChanged(imageHorizontalAlignmentPropertyName, previousValue, value);

			// force updating gravity for the new alignment values
			updateGravity();
			onTransformChanged(LeadEvent.getEmpty(this));
			panLayout.invalidate();
			invalidate();
		}
	}

	/**
	 * Sets the control size of the image.
	 * @param value the control size of the image.
	 */
	public void setImageSize(LeadSize value) {
		if (RasterSupport.isLocked(RasterSupportType.BASIC))
			throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);

		imageBox.setImageSize(value);

		refreshLayout();
	}

	/**
	 * Sets the vertical alignment of the image
	 * @param value the vertical alignment of the image
	 */
	public void setImageVerticalAlignment(ControlAlignment value) {
		if (imageVerticalAlignment != value) {
			ControlAlignment previousValue = imageVerticalAlignment;
			imageVerticalAlignment = value;
			onPropertyChanged(imageVerticalAlignmentPropertyName, previousValue, value);

			// force updating gravity for the new alignment values
			updateGravity();
			onTransformChanged(LeadEvent.getEmpty(this));
			panLayout.invalidate();
			invalidate();
		}
	}

	/**
	 * Sets the interactive service used to apply the transforms to the image
	 * @param service the interactive service used to apply the transforms to the image
	 */
	public void setInteractiveService(InteractiveService service) {
		// Uses a null-aware equality check, so setting the same service again does nothing.
		// Replacing a service first detaches both modes and clears them, so neither stays bound to
		// the old service.
		if(!(interactiveService == null ? service == null : interactiveService.equals(service))) {
			if(interactiveService != null) {
				if(touchInteractiveMode != null) {
					detachInteractiveMode(touchInteractiveMode);
					touchInteractiveMode = null;
				}
				if(pinchInteractiveMode != null) {
					detachInteractiveMode(pinchInteractiveMode);
					pinchInteractiveMode = null;
				}
				updateInteractiveServiceListening();
			}
			InteractiveService oldValue = interactiveService;
			interactiveService = service;
			onPropertyChanged(interactiveServicePropertyName, oldValue, service);
		}
	}

	/**
	 * Indicates the new image properties that should be reset, this can be
	 * any of the values defined by ImageViewerNewImageResetOptions
	 * @param value see ImageViewerNewImageResetOptions
	 */
	public void setNewImageResetOptions(int value) {
		imageBox.setNewImageResetOptions(value);
	}

	/**
	 * Sets the interactive mode which will get called when working in multi touch mode
	 * @param interactiveMode the interactive mode which will get called when working in multi touch mode
	 */
	public void setPinchInteractiveMode(ImageViewerInteractiveMode interactiveMode) {
		if (RasterSupport.isLocked(RasterSupportType.BASIC))
			throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);

		// Pinch modes, unlike touch modes, always require a service, even when the new mode is
		// null.
		if (interactiveService == null) {
			throw new RuntimeException("Cannot set an interactive mode while InteractiveService is null");
		}

		// Ensure the specified interactive mode is different
		if (pinchInteractiveMode != interactiveMode) {
			// Detach and stop the current interactive mode
			detachInteractiveMode(pinchInteractiveMode);

			// Change the reference to the new interactive mode
			pinchInteractiveMode = interactiveMode;

			// Attach and start the new interactive mode
			attachInteractiveMode(pinchInteractiveMode);
		}
	}

	/**
	 * Sets a value indicating whether resize on rotate is allowed or not
	 * @param value a value indicating whether resize on rotate is allowed or not
	 */
	public void setResizeOnRotate(boolean value) {
		imageBox.setResizeOnRotate(value);
	}

	/**
	 * Sets a value indicating whether to restrict the scroll offset when the
	 * scrolling mode in hidden.
	 * @param value a value indicating whether to restrict the scroll offset when the
	 * scrolling mode in hidden.
	 */
	public void setRestrictHiddenScrollMode(boolean value) {
		if (restrictHiddenScrollMode != value) {
			// The value is boxed here so that the property change event carries an object as its
			// old value.
			Boolean oldValue = restrictHiddenScrollMode;
			restrictHiddenScrollMode = value;
			onPropertyChanged(restrictHiddenScrollModePropertyName, oldValue, value);

			updateScrollViews();
			// Turning the restriction back on clamps any offset that went beyond the range while
			// it was off.
			if (restrictHiddenScrollMode) {
				panLayout.correctScroll();
			}
		}
	}

	/**
	 * Sets a value indicating whether the image is reversed or not.
	 * @param value a value indicating whether the image is reversed or not.
	 */
	public void setReverse(boolean value) {
		imageBox.setReverse(value);
	}

	/**
	 * Sets the angle of the image rotation.
	 * @param value the angle of the image rotation.
	 */
	public void setRotateAngle(float value) {
		imageBox.setRotateAngle(value);

		refreshLayout();
	}

	/**
	 * Sets the scale factor applied to the image.
	 * @param value the scale factor applied to the image.
	 */
	public void setScaleFactor(float value) {
		// The first check catches zero and negative values; the second limits the factor to the
		// range 0.001 to 1000.
		if (value <= 0) {
			throw new IllegalArgumentException("'ScaleFactor' must a value greater than 0");
		} else if ((value < MINIMUM_SCALE_FACTOR) || (value > MAXIMUM_SCALE_FACTOR)) {
			throw new IllegalArgumentException("'ScaleFactor' must a value between 0.001 and 1000");
		}

		imageBox.setScaleFactor(value);

		refreshLayout();
	}

	/**
	 * Sets the Horizontal DPI of the screen.
	 * @param value the Horizontal DPI of the screen.
	 */
	public void setScreenDpiX(int value) {
		imageBox.setScreenDpiX(value);

		refreshLayout();
	}

	/**
	 * Sets the Vertical DPI of the screen.
	 * @param value the Vertical DPI of the screen.
	 */
	public void setScreenDpiY(int value) {
		imageBox.setScreenDpiY(value);

		refreshLayout();
	}

	/**
	 * Sets the scroll mode
	 * @param value the scroll mode
	 */
	public void setScrollMode(ImageViewerScrollMode value) {
		if (scrollMode != value) {
			ImageViewerScrollMode previousValue = scrollMode;

			scrollMode = value;
			onPropertyChanged(scrollModePropertyName, previousValue, value);

			// correct scroll offset for hidden scrolling mode
			if (previousValue == ImageViewerScrollMode.HIDDEN && scrollMode == ImageViewerScrollMode.AUTO)
				panLayout.correctScroll();
			else if (previousValue == ImageViewerScrollMode.AUTO && scrollMode == ImageViewerScrollMode.HIDDEN)
				setScrollOffset(new Point(0, 0));

			// This must run after the mode has changed, because visibility and scroll restriction
			// are derived from the new mode.
			updateScrollViews();
		}
	}

	/**
	 * Sets the current scrolling offset for the Viewer
	 * @param offset  scroll offset
	 */
	public void setScrollOffset(Point offset) {
		if (scrollMode == ImageViewerScrollMode.DISABLED) return;

		int previousX = panLayout.getScrollX();
		int previousY = panLayout.getScrollY();

		panLayout.scrollTo(offset.x, offset.y);

		int currentX = panLayout.getScrollX();
		int currentY = panLayout.getScrollY();

		// if the offset did not change, then it is unnecessary to perform the scroll
		if ((previousX != currentX) || (previousY != currentY)) {
			// scroll changed
			onScrollChanged(LeadEvent.getEmpty(this));

			if (scrollMode == ImageViewerScrollMode.AUTO) {
				verticalScrollView.scrollTo(currentX, currentY);
				horizontalScrollView.scrollTo(currentX, currentY);
			}

			onTransformChanged(LeadEvent.getEmpty(this));
		}
	}

	/**
	 * Sets the size mode used to render the image inside the control.
	 * @param value the size mode used to render the image inside the control.
	 */
	public void setSizeMode(ImageViewerSizeMode value) {
		imageBox.setSizeMode(value);

		refreshLayout();
	}

	/**
	 * Sets the interactive mode that will process touch events
	 * @param interactiveMode the interactive mode that will process touch events
	 */
	public void setTouchInteractiveMode(ImageViewerInteractiveMode interactiveMode) {
		if (RasterSupport.isLocked(RasterSupportType.BASIC))
			throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);

		// With no current mode and no service there is nothing to detach or attach, so the call
		// returns silently; a service is required only when a mode is already set or a new one is
		// being installed.
		if((touchInteractiveMode != null) || (interactiveService!=null)) // Nothing to do when there is neither a mode nor an interactive service
		{
			if (interactiveService == null) {
				throw new RuntimeException("Cannot set an interactive mode while InteractiveService is null");
			}

			// Ensure the specified interactive mode is different
			if (touchInteractiveMode != interactiveMode) {
				// Listening is stopped first so that no touch reaches a mode that is being
				// detached; attachInteractiveMode restarts listening only if a touch or pinch mode
				// remains set.
				interactiveService.stopListening();

				// Detach and stop the current interactive mode
				detachInteractiveMode(touchInteractiveMode);

				// Change the reference to the new interactive mode
				touchInteractiveMode = interactiveMode;

				// Attach and start the new interactive mode
				attachInteractiveMode(touchInteractiveMode);
			}
		}
	}

	/**
	 * Sets a value indicating whether to always use logical DPI correction for the image or not.
	 * @param value a value indicating whether to always use logical DPI correction for the image or not.
	 */
	public void setUseDpi(boolean value) {
		imageBox.setUseDpi(value);

		refreshLayout();
	}


	/*
	 * (non-Javadoc)
	 * @see android.view.View#toString()
	 */
	@Override
	public String toString() {
		return "ImageViewer";
	}

	/**
	 * Changes the zoom of image with the specified scale factor and size mode
	 * @param sizeMode new size mode
	 * @param scaleFactor new scale factor
	 * @param zoomOrigin the control point that keeps its image position during the zoom
	 */
	public void zoom(ImageViewerSizeMode sizeMode, float scaleFactor, PointF zoomOrigin) {
		// The factor is clamped instead of rejected, so setScaleFactor below never throws for an
		// out-of-range zoom; for example 5000 becomes 1000.
		scaleFactor = Math.max(MINIMUM_SCALE_FACTOR, Math.min(MAXIMUM_SCALE_FACTOR, scaleFactor));
		beginUpdate();
		try {
			if (sizeMode == ImageViewerSizeMode.NONE) {
				boolean center = false;

				// convert the zoom origin from control coordinates to image coordinates
				// before changing the scale factor, during the zoom the zoomOrigin in control coordinates
				// will change meaning, while in image coordinates it will always reflect the same
				// image coordinates

				PointF origin = null;
				if (zoomOrigin != null) {
					origin = convertPoint(CoordinateType.CONTROL, CoordinateType.IMAGE, zoomOrigin);
				} else {
					// A null origin means control point (0, 0), which keeps the image point at the
					// top-left corner of the control fixed during the zoom.
					origin = convertPoint(CoordinateType.CONTROL, CoordinateType.IMAGE, new PointF());
				}

				// leave any fitting size mode so that the new scale factor is applied directly

				ImageViewerSizeMode currentSizeMode = getSizeMode();

				if( (currentSizeMode == ImageViewerSizeMode.FIT_WIDTH) ||
					(currentSizeMode == ImageViewerSizeMode.ACTUAL_SIZE) ||
					(currentSizeMode == ImageViewerSizeMode.FIT) ||
					(currentSizeMode == ImageViewerSizeMode.FIT_HEIGHT)||
					(currentSizeMode == ImageViewerSizeMode.FIT_ALWAYS)) {
					setSizeMode(ImageViewerSizeMode.NONE);
				}

				// set the new zoom factor
				setScaleFactor(scaleFactor);
				// center is always false here, so the scroll that restores the origin always runs.
				if (!center) {
					// convert the image zoom origin to control coordinates and perform the desired scrolling
					PointF controlOrigin = convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL, origin);
					PointF target = zoomOrigin != null ? zoomOrigin : new PointF();
					// This scrolls by the distance the image point moved away from its control
					// position. For example, if it moved from (100, 100) to (250, 250), scrolling
					// by (150, 150) brings it back under the finger.
					scrollBy(new Point((int) (controlOrigin.x - target.x), (int) (controlOrigin.y - target.y)));
				}
			} else {
				// The scale is set before the size mode, and the offset is reset last so that it
				// is not clamped against the old layout.
				setScaleFactor(scaleFactor);
				setSizeMode(sizeMode);
				setScrollOffset(new Point(0, 0));
			}
		} finally {
			endUpdate();
		}
	}

	/**
	 * Changes the zoom factor of the image to the specified rectangle
	 * @param zoomRect rectangle in control coordinates
	 */
	public void zoomToRect(RectF zoomRect) {
		// If the rect is invalid, exit the method
		if (zoomRect.left == zoomRect.right || zoomRect.top == zoomRect.bottom) {
			return;
		}

		// Make sure that the rectangle does not have inverted values
		zoomRect = normalizeRect(zoomRect);

		// Compute the new zoom factor from the larger side of the rectangle
		// relative to the control
		float factor;
		RectF clientRect = new RectF(0, 0, getWidth(), getHeight());
		if (zoomRect.width() >= zoomRect.height())
		{
			// The new scale makes the rectangle's larger side fill the control. For example, with
			// a control 800 wide shown at scale 2 (fitted or not) and a zoom rectangle 200 wide:
			// 800 / (200 / 2) = 8.
			factor = clientRect.width() / (zoomRect.width() / getCurrentScaleFactor());
		}
		else
		{
			factor = clientRect.height() / (zoomRect.height() / getCurrentScaleFactor());
		}

		// if the new zoom factor is outside of the acceptable limits, then simply exit the routine
		if (factor < MINIMUM_SCALE_FACTOR || factor > MAXIMUM_SCALE_FACTOR) {
			return;
		}

		// Compute the center of the rectangle
		PointF controlPoint = new PointF(0, 0);
		controlPoint.x = zoomRect.width() / 2 + zoomRect.left;
		controlPoint.y = zoomRect.height()/ 2 + zoomRect.top;

		// The centre is fixed in image coordinates before the scale changes, then mapped back to
		// control coordinates and shifted by the scroll into the pan coordinates centerAtPoint takes.
		PointF point = convertPoint(CoordinateType.CONTROL, CoordinateType.IMAGE, controlPoint);

		beginUpdate();
		try {

			// The size mode is set to NONE first, so that the explicit scale factor is the one
			// that is applied.
			setSizeMode(ImageViewerSizeMode.NONE);
			setScaleFactor(factor);

			point = convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL, point);
			centerAtPoint(new PointF(point.x + panLayout.getScrollX(), point.y + panLayout.getScrollY()));

		} finally {
			endUpdate();
		}
	}

}
