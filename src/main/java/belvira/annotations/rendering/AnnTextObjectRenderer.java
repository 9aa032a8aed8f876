/*
 * Draws the text of a text annotation on an Android canvas, over the frame that the rectangle
 * renderer has already drawn. render clips the canvas to the object's mapped outline and rebuilds
 * an unrotated rectangle from the render points. It then concatenates a canvas matrix that applies
 * the text rotation, the object's angle and an optional mirror for flipped or reversed objects
 * about the rectangle's center. Each text line is drawn in a stacked slot, with getTextSize
 * measuring the line and alignRect placing it. The canvas is saved before clipping and restored to
 * that count at the end, so neither the clip nor the matrix affects later drawing.
 */
package belvira.annotations.rendering;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.annotations.core.AnnBrush;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnFont;
import belvira.annotations.core.AnnHorizontalAlignment;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnRectangleObject;
import belvira.annotations.core.AnnSolidColorBrush;
import belvira.annotations.core.AnnTextObject;
import belvira.annotations.core.AnnTextRollupObject;
import belvira.annotations.core.AnnTextRotate;
import belvira.annotations.core.AnnThickness;
import belvira.annotations.core.AnnVerticalAlignment;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.LeadPointCollection;
import belvira.annotations.core.Utils;

public class AnnTextObjectRenderer extends AnnRectangleObjectRenderer {
    /**
     * When true, text on a flipped or reversed object is mirrored along with it; when false (the
     * default) no mirroring scale is added to the text matrix.
     */
    private boolean flipReverseText = false;

    /**
     * Turns the text rotation choice into a matrix that pivots on center: ROTATE_90 rotates by -90
     * degrees, ROTATE_180 by -180 and ROTATE_270 by +90. Any other value leaves the identity
     * matrix, so the text is not transformed.
     */
    private static LeadMatrix createRotationMatrix(AnnTextRotate rotate, LeadPointD center)
    {
        LeadMatrix rotationMatrix = LeadMatrix.getIdentity();
        switch (rotate)
        {
            case ROTATE_90:
                rotationMatrix.rotateAt(-90, center.getX(), center.getY());
                break;

            case ROTATE_180:
                rotationMatrix.rotateAt(-180, center.getX(), center.getY());
                break;

            case ROTATE_270:
                rotationMatrix.rotateAt(90, center.getX(), center.getY());
                break;
        }

        return rotationMatrix;
    }

    /**
     * Returns a copy of refernceRect with only x and y set for a text box of textSize.
     * Horizontally, CENTER is clamped so the text never starts left of the reference: left 10,
     * width 100 and text width 40 give x 40, while text 140 wide gives x 10. RIGHT and the default
     * left case apply their side's padding. Vertically, CENTER ignores padding, while BOTTOM and
     * the default top case apply theirs.
     */
    private static LeadRectD alignRect(LeadSizeD textSize,
                                       LeadRectD refernceRect,
                                       AnnHorizontalAlignment horizontalAlignment,
                                       AnnVerticalAlignment verticalAlignment,
                                       AnnThickness  padding)
    {
        LeadRectD textArea = refernceRect.clone();

        switch (horizontalAlignment)
        {
            case CENTER:
                textArea.setX(Math.max(refernceRect.getLeft(), refernceRect.getLeft() + (refernceRect.getWidth() - textSize.getWidth()) / 2));
                break;

            case RIGHT:
                textArea.setX(refernceRect.getRight() - textSize.getWidth() - padding.getRight());
                break;

            default:
                textArea.setX(refernceRect.getLeft() + padding.getLeft());
                break;
        }

        switch (verticalAlignment)
        {
            case CENTER:
                textArea.setY((refernceRect.getTop() + refernceRect.getBottom() - textSize.getHeight()) / 2);
                break;

            case BOTTOM:
                textArea.setY(refernceRect.getBottom() - textSize.getHeight() - padding.getBottom());
                break;

            default:
                textArea.setY(refernceRect.getTop() + padding.getTop());
                break;
        }

        return textArea;
    }

    public boolean getFlipReverseText()
    {
        return flipReverseText;
    }

    /**
     * Width is the measured advance of str in the font's Paint. Height comes from the bounds of
     * "gM", which has both an ascender and a descender, so every line in one font gets the same
     * height whatever its characters.
     */
    public LeadSizeD getTextSize(String str, AnnFont font, LeadSizeD layoutSize)
    {
        Paint fontPaint = AnnAndroidRenderingEngine.toPaint(font);

        Rect bounds = new Rect();
        fontPaint.getTextBounds("gM", 0, "gM".length(), bounds);

        // Adds 25% spacing to the glyph height and truncates, so bounds 20 pixels tall give a line
        // height of 25.
        int h = (int) (1.25 * (double) bounds.height());

        // For a dirty font, the computed line height is stored and the flag is cleared, so the
        // height is written back only until the flag is set again.
        if (font != null && font.isDirty())
        {
            font.setFontHeight(h);
            font.setDirty(false);
        }

        float w = fontPaint.measureText(str);

        return new LeadSizeD(w, h);
    }

    @Override
    public void render(AnnContainerMapper mapper, AnnObject annObject)
    {
        if (mapper == null)
            ExceptionHelper.argumentNullException("mapper");
        if (annObject == null)
            ExceptionHelper.argumentNullException("annObject");

        // The base renderer draws first, so the text is painted on top of the rectangle's fill and
        // border.
        super.render(mapper, annObject);

        AnnTextObject textObject = annObject instanceof AnnTextObject ? (AnnTextObject) annObject : null;
        // Objects that are not text objects, or whose text is null or empty, get only the base
        // rendering; drawing also needs an Android engine with a canvas.
        if (textObject != null && textObject.getText() != null && textObject.getText().length() > 0)
        {
            AnnAndroidRenderingEngine renderingEngine = getRenderingEngine() instanceof AnnAndroidRenderingEngine ? (AnnAndroidRenderingEngine) getRenderingEngine() : null;
            if (renderingEngine != null && renderingEngine.getContext() != null)
            {
                // The returned count is passed to restoreToCount at the end, which also undoes any
                // nested saves made in between.
                int state = renderingEngine.getContext().save();

                LeadPointCollection points = annObject.getPoints();
                // With two or more points, the canvas is clipped to their mapped polygon so text
                // cannot spill past the object's outline; with fewer points the canvas stays
                // unclipped.
                if (points.size() > 1)
                {
                    Path path = new Path();

                    int i = 1;

                    LeadPointD pt = mapper.pointFromContainerCoordinates(points.get(0), annObject.getFixedStateOperations());
                    path.moveTo((int) pt.getX(), (int) pt.getY());
                    while (i < points.size())
                    {
                        LeadPointD newPoint = mapper.pointFromContainerCoordinates(points.get(i++), annObject.getFixedStateOperations());
                        path.lineTo((int) newPoint.getX(), (int) newPoint.getY());
                    }

                    path.lineTo((int) pt.getX(), (int) pt.getY());
                    path.close();

                    renderingEngine.getContext().clipPath(path);
                }

                //The base class rotated the points for us so lets create a rectangle with these points and remove the
                //rotation angle
                AnnRectangleObject rectObject = new AnnRectangleObject();
                // Clearing first leaves the temporary rectangle holding only the render points, so
                // its angle, rect and bounds below come from them alone.
                rectObject.getPoints().clear();
                for (LeadPointD point : getRenderPoints(mapper, textObject))
                    rectObject.getPoints().add(point);

                // The rectangle's own angle is multiplied by the mapper-dependent factor from
                // Utils.isFlipedReveresd.
                double angle = Utils.isFlipedReveresd(mapper) * rectObject.getAngle();    // now we use the updated points
                // An angle of exactly 180 is treated as 0, so text on such a rectangle is not
                // turned upside down by it.
                if (angle == 180d)
                    angle = 0d;

                LeadRectD rect = rectObject.getRect().clone();
                // The pivot is the center of the render points' bounding box, converted to control
                // coordinates so it matches the canvas.
                LeadPointD centerPoint = new LeadPointD(rectObject.getBounds().getLeft() + rectObject.getBounds().getWidth() / 2, rectObject.getBounds().getTop() + rectObject.getBounds().getHeight() / 2);
                centerPoint = mapper.pointFromContainerCoordinates(centerPoint, textObject.getFixedStateOperations());

                LeadMatrix textRotateMatrix = createRotationMatrix(textObject.getTextRotate(), centerPoint);

                // Any angle that normalizeRectangle reports for rect is added to the rotation
                // applied to the text.
                angle += mapper.normalizeRectangle(rect, textObject.getFixedStateOperations());

                rect = textRotateMatrix.transformRect(rect);

                if (textObject.getSupportsFont() && textObject.getFont() != null)
                {
                    AnnFont font = mapper.fontFromContainerCoordinates(textObject.getFont(), textObject.getFixedStateOperations());

                    // Strokes thicker than 1 shrink the text area by inflating rect by minus half
                    // the thickness, -3 for a stroke of 6, so text keeps clear of the border.
                    if (annObject.getStroke() != null && annObject.getStroke().getStrokeThickness().getValue() > 1)
                    {
                        rect.inflate((-annObject.getStroke().getStrokeThickness().getValue() / 2), (-annObject.getStroke().getStrokeThickness().getValue() / 2));
                    }

                    Matrix skmatrix = new Matrix();
                    // The LeadMatrix is copied into Android's row-major 3x3 layout, with M21
                    // beside M11 and the offsets in the translation column, which transposes it
                    // relative to its field naming.
                    skmatrix.setValues(new float[]
                            {
                                    (float)textRotateMatrix.getM11(), (float)textRotateMatrix.getM21(), (float)textRotateMatrix.getOffsetX(),
                                    (float)textRotateMatrix.getM12(), (float)textRotateMatrix.getM22(), (float)textRotateMatrix.getOffsetY(),
                                    (float)0, (float)0, (float)1
                            });

                    Point p = new Point((int) centerPoint.getX(), (int) centerPoint.getY());

                    int flipMult = textObject.isFlipped() ? -1 : 1;
                    int horzMult = textObject.isReversed() ? -1 : 1;

                    // Translating by -p before, and by +p after, the scale and rotation makes the
                    // mirror and the angle pivot on the rectangle's center instead of the canvas
                    // origin.
                    skmatrix.preTranslate(-p.x, -p.y);
                    // Mirroring happens only when enabled and the object is flipped or reversed:
                    // reversed scales x by -1 and flipped scales y by -1.
                    if (getFlipReverseText() && (horzMult < 0 || flipMult < 0))
                        skmatrix.postScale(horzMult, flipMult);

                    if (!Double.isNaN(angle) && angle != 0)
                        skmatrix.postRotate((float) angle);

                    skmatrix.postTranslate(p.x, p.y);

                    renderingEngine.getContext().concat(skmatrix);

                    if (!rect.isEmpty() && textObject.getTextForeground() != null)
                    {
                        if (textObject.getText() != null)
                        {
                            // Carriage returns are removed so that CRLF line ends split on the
                            // newline alone.
                            String text = textObject.getText().replace("\r", "");

                            //Skip empty text
                            if (text.length() > 0)
                            {
                                // String.split drops trailing empty strings, so "a\nb\n" gives two
                                // lines and text made only of newlines gives none, which the
                                // lineCount check below handles.
                                String[] lines = text.split("\n");
                                int lineCount = lines.length;

                                if (textObject instanceof AnnTextRollupObject)
                                {
                                    // A collapsed rollup with several lines shows only its first
                                    // line, with " ..." appended; a collapsed single-line rollup
                                    // is drawn unchanged.
                                    if (!((AnnTextRollupObject)textObject).getExpanded() && lineCount > 1)
                                    {
                                        //Collapsed: render only the first line with an ellipsis appended
                                        lines[0] += " ...";
                                        lineCount = 1;
                                    }
                                }

                                //Loop through all the lines and measure the size of the text (And add it up)
                                if (lines != null && lineCount > 0)
                                {
                                    // The total height is needed before any drawing so the whole
                                    // block can be centered or bottom-aligned as one unit.
                                    double textHeight = 0;
                                    for (int j = 0; j < lineCount; j++)
                                    {
                                        String str = lines[j];
                                        LeadSizeD strSize = getTextSize(str, font, new LeadSizeD(rect.getWidth(), rect.getHeight()));
                                        textHeight += strSize.getHeight();
                                    }

                                    //Align vertical our string region (At least initially)
                                    int currTop = (int) rect.getTop();

                                    // The compound assignments truncate to int: with rect height
                                    // 100 and text height 50, CENTER adds 25 and BOTTOM adds 50.
                                    // Text taller than the rect gives a negative offset and starts
                                    // above it.
                                    if (textObject.getVerticalAlignment() == AnnVerticalAlignment.CENTER)
                                        currTop += (rect.getHeight() - textHeight) / 2;
                                    else if (textObject.getVerticalAlignment() == AnnVerticalAlignment.BOTTOM)
                                        currTop += (rect.getHeight() - textHeight);

                                    int i = 0;
                                    while (i < lineCount)
                                    {
                                        String str = lines[i++];
                                        LeadSizeD strSize = getTextSize(str, font, new LeadSizeD(rect.getWidth(), rect.getHeight()));

                                        // Each line gets a slot as wide as rect and as tall as the
                                        // line at currTop; alignRect then sets its x and applies
                                        // bottom or top padding within the slot.
                                        LeadRectD currentRectD = new LeadRectD(rect.getLeft(), currTop, rect.getWidth(), strSize.getHeight());

                                        //Get where we shall put the string
                                        currentRectD = alignRect(strSize, currentRectD, textObject.getHorizontalAlignment(), textObject.getVerticalAlignment(), textObject.getPadding());

                                        // The background covers only the measured text, not the
                                        // whole slot width.
                                        if (textObject.getTextBackground() != null)
                                        {
                                            RectF rectF = new RectF((float)currentRectD.getLeft(),
                                                    (float)currentRectD.getTop(),
                                                    (float)(currentRectD.getLeft() + strSize.getWidth()),
                                                    (float)(currentRectD.getTop() + strSize.getHeight()));

                                            Paint backPaint = AnnAndroidRenderingEngine.toPaint(textObject.getTextBackground());
                                            renderingEngine.getContext().drawRect(rectF, backPaint);
                                        }

                                        //Round the font size to a whole number
                                        font.setFontSize((int)font.getFontSize());
                                        Paint p2 = AnnAndroidRenderingEngine.toPaint(font);

                                        // Only a solid-color foreground sets the paint color;
                                        // other brush types draw with whatever color toPaint gives
                                        // for the font.
                                        AnnBrush brush = textObject.getTextForeground();
                                        AnnSolidColorBrush solidBrush = brush instanceof AnnSolidColorBrush ? (AnnSolidColorBrush)brush : null;
                                        if (solidBrush != null)
                                            p2.setColor(Utils.fromColorString(solidBrush.getColor()));

                                        Canvas context = renderingEngine.getContext();
                                        // drawText takes a baseline and ascent is negative, so the
                                        // baseline sits one ascent below the slot top: top 40 with
                                        // ascent -12 draws at y 52.
                                        context.drawText(lines[i - 1], (int) currentRectD.getLeft(), (int) currentRectD.getTop() - p2.ascent(), p2);

                                        // The next line starts one truncated line height lower,
                                        // since alignRect keeps the slot's height.
                                        currTop += (int) currentRectD.getHeight();
                                    }
                                }
                            }
                        }
                    }
                }

                //Lets restore the context back
                renderingEngine.getContext().restoreToCount(state);
            }
        }
    }

    public void setFlipReverseText(boolean flipReverseText)
    {
        this.flipReverseText = flipReverseText;
    }
}
