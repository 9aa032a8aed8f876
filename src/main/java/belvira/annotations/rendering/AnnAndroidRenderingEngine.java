/*
 * Draws annotation containers on an Android Canvas. Construction checks a document support lock,
 * then registers one renderer per annotation object id and gives every registered renderer the
 * same three thumb styles. Static helpers turn brushes, fonts and strokes into Paint objects and
 * draw splines as straight-segment paths, and renderers call them with the canvas from getContext.
 * Pictures are drawn from a decoded Bitmap kept as the picture's internal data. Until that Bitmap
 * exists, drawPicture starts a background LoadBitmapTask and draws a placeholder rectangle, and
 * the task's completion re-renders through onLoadPicture. A canvas must be set through the
 * constructor, attach or setContext before anything is drawn, and detach clears it.
 */
package belvira.annotations.rendering;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Map;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.annotations.core.AnnBrush;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnFillRule;
import belvira.annotations.core.AnnFont;
import belvira.annotations.core.AnnLoadPictureEvent;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPicture;
import belvira.annotations.core.AnnRectangleObject;
import belvira.annotations.core.AnnRenderingEngine;
import belvira.annotations.core.AnnSolidColorBrush;
import belvira.annotations.core.AnnStroke;
import belvira.annotations.core.AnnTextDecorations;
import belvira.annotations.core.IAnnObjectRenderer;
import belvira.annotations.core.Utils;

public class AnnAndroidRenderingEngine extends AnnRenderingEngine {

    /**
     * Canvas that all drawing goes to. It is null until attach or setContext runs, and again after
     * detach; drawPicture draws nothing while it is null.
     */
    private Canvas context;


	/**
	 * Constructor
	 */
    public AnnAndroidRenderingEngine(AnnContainer container, Canvas context) {
        // The lock check runs before any state is set, so a locked build never gets a partly built
        // engine.
        if (RasterSupport.isLocked(RasterSupportType.DOCUMENT))
			throw new RasterException(RasterExceptionCode.DOCUMENT_NOT_ENABLED);
        attach(container, context);
        initRenderers();
    }

	/**
	 * Leaves both the container and the canvas unset, so attach must be called before rendering.
	 */
	public AnnAndroidRenderingEngine() {
		if (RasterSupport.isLocked(RasterSupportType.DOCUMENT))
			throw new RasterException(RasterExceptionCode.DOCUMENT_NOT_ENABLED);

		initRenderers();
	}

	/**
	 * Draws a closed spline through the points.
	 */
    public static void drawClosedCurve(Canvas canvas, LeadPointD[] points, double tension, AnnFillRule fillRule, Paint paint) {
        // The spline helper turns the control points into a denser point list, which is then drawn
        // as straight segments; curve[0] below requires that list to be non-empty.
        LeadPointD[] curve = Utils.splineClosedCurve(points, tension);
		Path path = new Path();

        // A null fill rule keeps Path's own fill type; any other rule starts at WINDING, and only
        // EVEN_ODD switches it.
        if (fillRule != null) {
            path.setFillType(Path.FillType.WINDING);
            if (fillRule == AnnFillRule.EVEN_ODD)
                path.setFillType(Path.FillType.EVEN_ODD);
        }

        path.moveTo((float) curve[0].getX(), (float) curve[0].getY());

        for (int i = 1; i < curve.length; i++)
            path.lineTo((float) curve[i].getX(), (float) curve[i].getY());

        canvas.drawPath(path, paint);
    }

	/**
	 * Draws an open spline through the points.
	 */
    public static void drawCurve(Canvas canvas, LeadPointD[] points, double tension, Paint paint) {
        // Same segment drawing as drawClosedCurve, but with the open spline and no fill type set
        // on the path.
        LeadPointD[] curve = Utils.splineCurve(points, tension);
        Path path = new Path();

        path.moveTo((float) curve[0].getX(), (float) curve[0].getY());

        for (int i = 1; i < curve.length; i++)
            path.lineTo((float) curve[i].getX(), (float) curve[i].getY());

        canvas.drawPath(path, paint);
    }

	/**
	 * Registers the renderers by annotation object id and sets their thumb styles.
	 */
	private void initRenderers() {
		// Keys are annotation object ids, and a later put with the same key would replace the
		// earlier one. Several ids share a renderer class, but each gets its own instance; for
		// example, -2, -5, -6 and -10 each get a separate AnnPolylineObjectRenderer.
		getRenderers().put(-1, new AnnRectangleObjectRenderer());
		getRenderers().put(-2, new AnnPolylineObjectRenderer());
		getRenderers().put(-3, new AnnRectangleObjectRenderer());
		getRenderers().put(-4, new AnnEllipseObjectRenderer());
		getRenderers().put(-24, new AnnPolyRulerObjectRenderer());
		getRenderers().put(-23, new AnnPolyRulerObjectRenderer());
		getRenderers().put(-5, new AnnPolylineObjectRenderer());
		getRenderers().put(-6, new AnnPolylineObjectRenderer());
		getRenderers().put(-16, new AnnStampObjectRenderer());
		getRenderers().put(-17, new AnnRubberStampObjectRenderer());
		getRenderers().put(-12, new AnnTextObjectRenderer());
		getRenderers().put(-13, new AnnTextRollupObjectRenderer());
		getRenderers().put(-14, new AnnTextPointerObjectRenderer());
		getRenderers().put(-25, new AnnProtractorObjectRenderer());
		getRenderers().put(-26, new AnnCrossProductObjectRenderer());
		getRenderers().put(-10, new AnnPolylineObjectRenderer());
		getRenderers().put(-18, new AnnHotspotObjectRenderer());
		getRenderers().put(-19, new AnnFreehandHotspotObjectRenderer());
		getRenderers().put(-15, new AnnNoteObjectRenderer());
		getRenderers().put(-11, new AnnHiliteObjectRenderer());
		getRenderers().put(-21, new AnnPointObjectRenderer());
		getRenderers().put(-7, new AnnCurveObjectRenderer());
		getRenderers().put(-8, new AnnCurveObjectRenderer());
		getRenderers().put(-9, new AnnPointerObjectRenderer());
		getRenderers().put(-22, new AnnRectangleObjectRenderer());
		getRenderers().put(-28, new AnnMediaObjectRenderer());
		getRenderers().put(-30, new AnnMediaObjectRenderer());
		getRenderers().put(-27, new AnnEncryptObjectRenderer());

		// One instance of each thumb style is created and handed to every renderer, so changing a
		// style's properties later affects all renderers at once.
		AnnThumbStyle locationsThumbStyle = new AnnRectangleThumbStyle();
		locationsThumbStyle.setSize(new LeadSizeD(144, 144));
		locationsThumbStyle.setStroke(new AnnStroke(new AnnSolidColorBrush("black"), new LeadLengthD(1)));
		locationsThumbStyle.setFill(new AnnSolidColorBrush("#FFADD8E6"));


		AnnThumbStyle rotateCenterThumbStyle = new AnnEllipseThumbStyle();
		// The rotate-center thumb is half the size of the other two thumbs, 72 against 144 on each
		// side.
		rotateCenterThumbStyle.setSize(new LeadSizeD(72, 72));
		rotateCenterThumbStyle.setStroke(new AnnStroke(new AnnSolidColorBrush("black"), new LeadLengthD(1)));
		rotateCenterThumbStyle.setFill(new AnnSolidColorBrush("#FF90EE90"));

		AnnThumbStyle rotateGripperThumbStyle = new AnnEllipseThumbStyle();
		rotateGripperThumbStyle.setSize(new LeadSizeD(144, 144));
		rotateGripperThumbStyle.setStroke(new AnnStroke(new AnnSolidColorBrush("black"), new LeadLengthD(1)));
		rotateGripperThumbStyle.setFill(new AnnSolidColorBrush("#FF90EE90"));

		// Only renderers registered above receive the thumb styles; a renderer put into the map
		// after this loop keeps whatever styles it had.
		for (Map.Entry<Integer, IAnnObjectRenderer> entry : getRenderers().entrySet()) {
			IAnnObjectRenderer renderer = entry.getValue();
			renderer.setLocationsThumbStyle(locationsThumbStyle);
			renderer.setRotateCenterThumbStyle(rotateCenterThumbStyle);
			renderer.setRotateGripperThumbStyle(rotateGripperThumbStyle);
		}

		setContainerLabelRenderer(new AnnLabelRenderer());
	}

	/**
	 * Starts loading the picture's bitmap in the background.
	 */
	private void loadPicture(AnnContainerMapper mapper, AnnPicture annPicture, AnnObject obj) {
		// The old Bitmap is released before the new load starts. Clearing both loaded and dirty
		// means drawPicture, which loads only when a picture is dirty and not loaded, will not
		// start a second task while this one runs.
		recycleBitmap(annPicture);

		annPicture.setLoaded(false);
		annPicture.setDirty(false);

		(new LoadBitmapTask(mapper, obj)).execute(annPicture);
	}

	/**
	 * Recycles the internal Data Bitmap of AnnPicture.
	 */
	private void recycleBitmap(AnnPicture annPicture) {
		// Only Bitmap internal data is recycled and cleared; any other kind of internal data is
		// left in place.
		if (annPicture.getInternalData() instanceof Bitmap) {
			((Bitmap)annPicture.getInternalData()).recycle();
			annPicture.setInternalData(null);
		}
	}

	/**
	 * Creates a fill paint from a solid color brush, or null for other brushes.
	 */
	public static Paint toPaint(AnnBrush brush) {
		// Only solid-color brushes produce a paint; every other brush type returns null, and
		// callers receive that null.
		AnnSolidColorBrush solidColorBrush = brush instanceof AnnSolidColorBrush ? (AnnSolidColorBrush)brush : null;
		Paint paint = null;
		if (solidColorBrush != null) {
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Utils.fromColorString(solidColorBrush.getColor()));
		}

		return paint;
	}

	/**
	 * Creates a fill paint from a solid color brush with the given alpha, or null for other brushes.
	 */
	public static Paint toPaint(AnnBrush brush, int alpha) {
		AnnSolidColorBrush solidColorBrush = brush instanceof AnnSolidColorBrush ? (AnnSolidColorBrush)brush : null;
		Paint paint = null;
		if (solidColorBrush != null) {
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL);
			int color = Utils.fromColorString(solidColorBrush.getColor());
			// The given alpha replaces the alpha of the parsed color. For example, if the color
			// string parses to opaque red 0xFFFF0000 and alpha is 128, the paint color becomes
			// 0x80FF0000.
			paint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
		}

		return paint;
	}

	/**
	 * Creates a text paint from the font, or null if the font is null.
	 */
	public static Paint toPaint(AnnFont font) {
		// The paint is built before the null check and thrown away when the font is null.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		if (font != null) {
			int style = Typeface.NORMAL;
			// ITALIC sets the italic bit, while OBLIQUE and every other style stay NORMAL.
			switch (font.getFontStyle()) {
				case ITALIC:
					style |= Typeface.ITALIC;
					break;
				case OBLIQUE:
					break;
				default:
					style = Typeface.NORMAL;
					break;
			}

			// BOLD is ORed onto the italic bit, so bold italic gives Typeface.BOLD |
			// Typeface.ITALIC, which equals BOLD_ITALIC (3).
			switch (font.getFontWeight()) {
				case BOLD:
					style |= Typeface.BOLD;
					break;
				default:
					style |= Typeface.NORMAL;
					break;
			}

			paint.setTypeface(Typeface.create(font.getFontFamilyName(), style));
			// Points to pixels
			paint.setTextSize((float)(font.getFontSize() * 4.0 / 3.0));
			// Text decoration is a bit set, and each flag is tested by masking, so underline and
			// strikethrough can both be on at once.
			paint.setUnderlineText((font.getTextDecoration() & AnnTextDecorations.UNDERLINE.getValue()) == AnnTextDecorations.UNDERLINE.getValue());
			paint.setStrikeThruText((font.getTextDecoration() & AnnTextDecorations.STRIKETHROUGH.getValue()) == AnnTextDecorations.STRIKETHROUGH.getValue());
        } else
            paint = null;

		return paint;
	}

	/**
	 * Creates a stroke paint from the stroke, or null if the stroke is null.
	 */
	public static Paint toPaint(AnnStroke stroke) {
		Paint paint = null;
		if (stroke != null) {

			// The color falls back to the "transparent" string when the stroke has no brush or its
			// brush is not a solid color; a paint is still returned in that case.
			String color = "transparent";
			AnnSolidColorBrush solidColorBrush;

			if (stroke.getStroke() != null) {
				solidColorBrush = stroke.getStroke() instanceof AnnSolidColorBrush ? (AnnSolidColorBrush)stroke.getStroke() : null;
				if (solidColorBrush != null)
					color = solidColorBrush.getColor();
			}

			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Utils.fromColorString(color));
			// The thickness is used as the pixel width without conversion, so callers pass a
			// stroke already mapped to canvas coordinates, as the curve renderer does.
			paint.setStrokeWidth((float) stroke.getStrokeThickness().getValue());
			// The ROUND cap is the default that the cap switch below overrides; only TRIANGLE
			// leaves it as set here.
			paint.setStrokeCap(Paint.Cap.ROUND);

			// MITER_CLIPPED sets nothing and keeps the join the new Paint started with; any value
			// not listed gets ROUND.
			switch (stroke.getStrokeLineJoin()) {
				case MITER:
					paint.setStrokeJoin(Paint.Join.MITER);
					break;
				case BEVEL:
					paint.setStrokeJoin(Paint.Join.BEVEL);
					break;
				case MITER_CLIPPED:
					break;
				default:
					paint.setStrokeJoin(Paint.Join.ROUND);
					break;
			}

			switch (stroke.getStrokeEndLineCap()) {
				case SQUARE:
					paint.setStrokeCap(Paint.Cap.SQUARE);
					break;
				case FLAT:
					paint.setStrokeCap(Paint.Cap.BUTT);
					break;
				case TRIANGLE:
					// Triangle caps are not drawn; the cap stays as set above
					break;
				default:
					paint.setStrokeCap(Paint.Cap.ROUND);
					break;
			}

			// DashPathEffect needs an even number of intervals, so an odd dash array is repeated
			// twice. For example, [5, 2, 1] becomes [5, 2, 1, 5, 2, 1], while [4, 2] is used as it
			// is; the dash offset becomes the phase.
			if (stroke.getStrokeDashArray() != null && stroke.getStrokeDashArray().length > 0) {
				int count = stroke.getStrokeDashArray().length;
				float[] intervals = new float[count % 2 == 0 ? count : count * 2];

				for (int j = 0; j < intervals.length; j++)
					intervals[j] = (float)stroke.getStrokeDashArray()[j % count];

				paint.setPathEffect(new DashPathEffect(intervals, (float)stroke.getStrokeDashOffset()));
			}
		}

		return paint;
	}

	/**
	 * Gets the Android canvas used for drawing.
	 * @return The Android Canvas object.
	 */
	public Canvas getContext() {
		return context;
	}

	/**
	 * Sets the Android canvas used for drawing.
	 */
	public void setContext(Canvas context) {
		this.context = context;
	}

	/**
	 * Attaches the container through the base class first, then stores the canvas.
	 */
	public void attach(AnnContainer container, Canvas context) {
		attachContainer(container);
		this.context = context;
	}

	@Override
	public void detach() {
		super.detach();
		context = null;
	}

	/**
	 * Takes one of two paths: if a decoded Bitmap is ready, it is drawn; otherwise, if the picture
	 * has any source, a load may start and a placeholder is drawn. A picture with no source draws
	 * nothing.
	 */
	public void drawPicture(AnnPicture picture, LeadRectD rect, AnnObject obj) {
		if (picture != null) {
			if (getContext() != null) {
				// The Bitmap is drawn only when the picture is loaded, not dirty and holding
				// internal data; any other state falls through to the loading branch.
				if (!picture.isDirty() && picture.isLoaded() && picture.getInternalData() != null) {
					final Bitmap bitmap = (Bitmap)picture.getInternalData();
					picture.setDirty(false);
					LeadRectD destRect;
					// For id -21, the id registered for AnnPointObjectRenderer, the destination is
					// taken from the object's bounds mapped out of container coordinates, instead
					// of the rectangle passed in.
					if (obj.getId() == -21)
						destRect = getContainer().getMapper().rectFromContainerCoordinates(obj.getBounds(), obj.getFixedStateOperations());
					else
						destRect = rect;

					// A destination that is empty or has zero or negative width or height is
					// skipped, which avoids drawing into a degenerate RectF.
					if (!destRect.isEmpty() && destRect.getWidth() > 0 && destRect.getHeight() > 0)
						getContext().drawBitmap(bitmap, null, new RectF((float)destRect.getLeft(), (float)destRect.getTop(), (float)destRect.getRight(), (float)destRect.getBottom()), null);
				} else {
					// Any one of the four sources is enough: a source path, non-empty base64 data,
					// a resource id other than -1 on a non-null Resources, or a stream.
					if (picture.getSource() != null || (picture.getPictureData() != null && picture.getPictureData().length() > 0) || (picture.getResources() != null && picture.getResourceId() != -1) || picture.getStream() != null) {
						AnnContainerMapper mapper = getContainer().getMapper();

						// A load starts only for a dirty, unloaded picture. loadPicture then
						// clears dirty, so renders that happen while the task runs only draw the
						// placeholder.
						if (picture.isDirty() && !picture.isLoaded())
							loadPicture(mapper, picture, obj);

						// Draw a placeholder rectangle while the picture loads
						IAnnObjectRenderer pictureRender = getRenderers().get(-3);
						// The placeholder is drawn by the renderer registered under -3. Its
						// rectangle is converted into container coordinates because that renderer
						// maps the object back out through the same mapper.
						if (pictureRender != null) {
							AnnRectangleObject rectangleObject = new AnnRectangleObject();
							rectangleObject.setStroke(getLoadingPictureStroke());
							rectangleObject.setFill(getLoadingPictureFill());
							rectangleObject.setRect(mapper.rectToContainerCoordinates(rect));

							pictureRender.initialize(this);
							pictureRender.render(mapper, rectangleObject);

							rectangleObject.setStroke(null);
							rectangleObject.setFill(null);
						}
					}
				}
			}
		}
	}

	@Override
	public LeadSizeD measureString(String text, AnnFont font) {
		// Empty or null text gives LeadSizeD.getEmpty() without creating a paint.
		LeadSizeD size = LeadSizeD.getEmpty();
		if (text != null && text.length() > 0) {
			// toPaint returns null for a null font, so a font is required whenever the text is
			// non-empty.
			Paint paint = toPaint(font);
			float width = paint.measureText(text);
			Rect result = new Rect();
			paint.getTextBounds(text, 0, text.length(), result);
			// The width is the text advance from measureText, while the height is the tight glyph
			// bounds, so the two come from different measures.
			size = new LeadSizeD(width, result.height());
		}

		return size;
	}

	@Override
	public void onLoadPicture(AnnLoadPictureEvent e) {
		// Redraw so the loaded picture is shown
		render(LeadRectD.getEmpty());
		// The engine re-renders before the base class handles the event.
		super.onLoadPicture(e);
	}

	@Override
	public void render(LeadRectD rect) {
		super.render(rect);
	}

	/**
	 * The mapper and object are held weakly, so a pending load does not keep them alive; a picture
	 * passed to execute is held strongly until the task ends.
	 */
	private class LoadBitmapTask extends AsyncTask<AnnPicture, Void, AnnPicture>
	{
		private final WeakReference<AnnContainerMapper> mapper;
		private final WeakReference<AnnObject> annObject;
		public LoadBitmapTask(AnnContainerMapper mapper, AnnObject obj) {
			super();
			this.mapper = new WeakReference<AnnContainerMapper> (mapper);
			this.annObject = new WeakReference<AnnObject>(obj);
		}

		@Override
		protected AnnPicture doInBackground(AnnPicture... pictures) {
			// Only the first picture passed to execute is loaded.
			AnnPicture annPicture = pictures[0];
			try {
				Bitmap bitmap = null;
				// Base64 data has priority. Otherwise the sources are tried in order: file path,
				// then resource, then stream.
				if (annPicture.getPictureData() != null && annPicture.getPictureData().length() > 0) {
					final byte[] base64bytes = Utils.fromBase64String(annPicture.getPictureData());
					bitmap = BitmapFactory.decodeByteArray(base64bytes, 0, base64bytes.length);
				} else {
					if (annPicture.getSource() != null && annPicture.getSource().length() > 0) {
						/* From source (full path) */
						bitmap = BitmapFactory.decodeFile(annPicture.getSource());
					} else if (annPicture.getResources() != null && annPicture.getResourceId() != -1) {
						/* From resource id */
						bitmap = BitmapFactory.decodeResource(annPicture.getResources(), annPicture.getResourceId());
					} else if (annPicture.getStream() != null) {
						/* From input stream */
						bitmap = BitmapFactory.decodeStream(annPicture.getStream());
					}

					if (bitmap != null) {
						/* Convert the picture to PNG and store it inside the AnnPicture */
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// A Bitmap decoded from a path, resource or stream is re-encoded as PNG
						// and stored as base64 picture data, so later loads take the data branch.
						// PNG is lossless, so the quality value 100 has no effect.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						byte[] byteArray = baos.toByteArray();
						String base64 = Utils.toBase64String(byteArray);
						annPicture.setPictureData(base64);
					}
				}

				/* Set the size of the picture */
				if (bitmap != null) {
					// The Bitmap's pixel size is mapped into container coordinates to give the
					// picture's width and height. If the mapper has been collected, get() returns
					// null and the exception lands in the catch below.
					LeadRectD rect = new LeadRectD(0, 0, bitmap.getWidth(), bitmap.getHeight());
					rect = mapper.get().rectToContainerCoordinates(rect);
					annPicture.setWidth(rect.getWidth());
					annPicture.setHeight(rect.getHeight());

					annPicture.setInternalData(bitmap);

					// The picture counts as loaded only when base64 data exists, which for
					// non-data sources means the PNG conversion above succeeded.
					if (annPicture.getPictureData() != null && annPicture.getPictureData().length() > 0)
						annPicture.setLoaded(true);
					else
						annPicture.setLoaded(false);
				}
			} catch (Exception e) {
				annPicture.setLoaded(false);
				annPicture.setInternalData(null);
			} catch (Throwable e) {
				annPicture.setLoaded(false);
				annPicture.setInternalData(null);
			}

			return annPicture;
		}

		@Override
		protected void onPostExecute(AnnPicture annPicture)
		{
			// Runs on the UI thread. A missing Bitmap is reported through the same event carrying
			// an exception, and the object may be null if it was collected.
			if (annPicture.getInternalData() != null)
				onLoadPicture(new AnnLoadPictureEvent(this, annPicture, annObject.get(), getContainer(), null));
			else
				onLoadPicture(new AnnLoadPictureEvent(this, annPicture, annObject.get(), getContainer(), new Exception("Error loading image")));
		}
	}
}
