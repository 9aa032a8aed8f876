package belvira.annotations.rendering;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnLabel;
import belvira.annotations.core.AnnRenderingEngine;
import belvira.annotations.core.AnnSolidColorBrush;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.IAnnLabelRenderer;
import belvira.annotations.core.Utils;

/**
 * This class implements the default label renderer.
 */
public class AnnLabelRenderer implements IAnnLabelRenderer {



    /** Stores the rendering engine. */
    private AnnRenderingEngine renderingEngine = null;
    // Whether the label's height is subtracted from its vertical offset when rendering
    private boolean offsetHeight = false;

    /**
     * Gets the rectangle inside which the label will be rendered. This can be used to perform hit tests and other spatial operations on the label.
     *
     * @param mapper               Mapper to be used for coordinate space conversion. This cannot be a null reference.
     * @param label                Label for which the bounding rectangle is being computed. This cannot be a null reference.
     * @param fixedStateOperations The fixed operations.
     * @return The bounding rectangle in the current coordinate space.
     */
    @Override
    public LeadRectD getBounds(AnnContainerMapper mapper, AnnLabel label, int fixedStateOperations) {
        // Both checks throw before any measuring is done.
        if (mapper == null) {
            ExceptionHelper.argumentNullException("mapper");
        }

        if (label == null) {
            ExceptionHelper.argumentNullException("label");
        }

        // Default to empty bounding rectangle
        LeadRectD bounds = LeadRectD.getEmpty();

        // Early exit if there is nothing to do
        if (label.getFont() == null || !label.isVisible()) {
            // A label with no font or that is hidden has empty bounds, so hit tests miss it.
            return bounds;
        }

        // Get the position in render coordinates
        LeadPointD position = new LeadPointD(label.getOriginalPosition().getX(), label.getOriginalPosition().getY());

        // An empty position gives empty bounds
        position = mapper.pointFromContainerCoordinates(position, fixedStateOperations);

        // The emptiness check is on the mapped point, unlike renderLabel, which checks it before
        // mapping.
        if (position.isEmpty()) {
            bounds = LeadRectD.getEmpty();
        } else {
            // Measure the string size using the current label
            LeadSizeD size = renderingEngine.measureString(label.getText(), label.getFont());

            // Was the font marked dirty?
            if (label.getFont().isDirty()) {
                // Now, process the font
                label.getFont().setFontHeight((int) size.getHeight());


                // Leave not-dirty
                label.getFont().setDirty(false);
            }

            // Now add the label position to that point
            position.setX(position.getX() + label.getOffset().getX());
            // The height is always subtracted here, whatever offsetHeight is set to, so the bounds
            // may not match the drawn label when offsetHeight is false.
            position.setY(position.getY() + label.getOffset().getY() - size.getHeight());

            // Computing the clip with GetClipRectangle
            LeadRectD clip = mapper.rectFromContainerCoordinates(this.getRenderingEngine().getClipRectangle(), fixedStateOperations);

            if (label.isRestricted()) {
                // When restricted, the label is clamped inside the clip; for example, with clip
                // left 0, width 100 and label width 30, x is held between 0 and 70.
                position.setX(Math.min(Math.max(position.getX(), clip.getLeft()), clip.getLeft() + clip.getWidth() - size.getWidth()));
                position.setY(Math.min(Math.max(position.getY(), clip.getTop()), clip.getTop() + clip.getHeight() - size.getHeight()));
            }

            // Set the bounds and return
            bounds = new LeadRectD(position.getX(), position.getY(), size.getWidth(), size.getHeight());
        }

        return bounds;
    }

    /**
     * Gets whether the label's height is subtracted from its vertical offset when rendering.
     *
     * @return true if the offset height; otherwise, false.
     */
    @Override
    public boolean getOffsetHeight() {
        // Read by renderLabel to choose between a top-left and a baseline-like vertical offset.
        return this.offsetHeight;
    }

    /**
     * Gets the rendering engine.
     *
     * @return Rendering engine.
     */
    @Override
    public AnnRenderingEngine getRenderingEngine() {
        // Null until initialize is called; getBounds needs it set.
        return this.renderingEngine;
    }

    /**
     * Initializes the specified engine.
     *
     * @param renderingEngine The renderingEngine.
     */
    @Override
    public void initialize(AnnRenderingEngine renderingEngine) {
        // A null engine is rejected so later measuring never works on null.
        if (renderingEngine == null) {
            ExceptionHelper.argumentNullException("renderingEngine");
        }

        // Replaces any engine set before.
        this.renderingEngine = renderingEngine;
    }

    /**
     * Renders the label.
     *
     * @param mapper               Mapper to be used for coordinate space conversion. This cannot be a null reference.
     * @param label                Label to be rendered. This cannot be a null reference.
     * @param fixedStateOperations The fixed operations.
     */
    @Override
    public void renderLabel(AnnContainerMapper mapper, AnnLabel label, int fixedStateOperations) {
        // The arguments are checked before anything is drawn.
        if (mapper == null) {
            ExceptionHelper.argumentNullException("mapper");
        }

        if (label == null) {
            ExceptionHelper.argumentNullException("label");
        }

        // Early exit if there is nothing to do

        if (label == null || !label.isVisible()) {
            // Hidden labels are skipped; the label null test is only reached if the exception
            // helper returns.
            return;
        }

        // Wrap the paint context as a rendering engine
        AnnAndroidRenderingEngine engine = (AnnAndroidRenderingEngine) (this.getRenderingEngine() instanceof AnnAndroidRenderingEngine ? this.getRenderingEngine() : null);
        // Drawing needs an Android canvas.
        if (engine == null || engine.getContext() == null) {
            return;
        }

        // There is nothing to measure or draw without a font.
        if (label.getFont() == null) {
            return;
        }

        // Get the position in render coordinates
        LeadPointD position = new LeadPointD(label.getOriginalPosition().getX(), label.getOriginalPosition().getY());

        // Early exit if position is not defined
        if (position.isEmpty()) {
            // The emptiness check is on the unmapped original position.
            return;
        }

        position = mapper.pointFromContainerCoordinates(position, fixedStateOperations);
        LeadSizeD size;
        {
            // Get the paint for the mapped font
            Paint textPaint = AnnAndroidRenderingEngine.toPaint(mapper.fontFromContainerCoordinates(label.getFont(), fixedStateOperations));
            // The size comes from the text's ink bounds under the mapped font, which can differ
            // from measureString used in getBounds.
            Rect bounds = new Rect();
            // A null text would throw here.
            textPaint.getTextBounds(label.getText(), 0, label.getText().length(), bounds);
            // Compute the rectangle of that string
            size = new LeadSizeD(bounds.width(), bounds.height());

            // Was the font marked dirty?
            if (label.getFont().isDirty()) {
                // Now, process the font
                label.getFont().setFontHeight((int) size.getHeight());

                // Leave it not dirty
                label.getFont().setDirty(false);
            }

            // Now add the label position
            position.setX(position.getX() + label.getOffset().getX());

            // drawText places y at the baseline, so subtracting the height when offsetHeight is
            // set moves the text down by its height relative to the offset point.
            position.setY(position.getY() + (this.offsetHeight ? label.getOffset().getY() - size.getHeight() : label.getOffset().getY()));

            // Computing the clip with GetClipRectangle
            LeadRectD clip = mapper.rectFromContainerCoordinates(this.getRenderingEngine().getClipRectangle(), fixedStateOperations);

            // The clamp keeps the whole measured box inside the clip rectangle.
            if (label.isRestricted()) {
                position.setX(Math.min(Math.max(position.getX(), clip.getLeft()), clip.getLeft() + clip.getWidth() - size.getWidth()));
                position.setY(Math.min(Math.max(position.getY(), clip.getTop()), clip.getTop() + clip.getHeight() - size.getHeight()));
            }

            // Draw the background
            if (label.getBackground() != null) {
                // Get the background paint
                Paint backgroundBrush = AnnAndroidRenderingEngine.toPaint(label.getBackground());

                // get the background rectangle
                RectF rect = new RectF((float) position.getX(), (float) position.getY(), (float) (position.getX() + size.getWidth()), (float) (position.getY() + size.getHeight()));


                // Finally fill it
                engine.getContext().drawRect(rect, backgroundBrush);
            }

            // Draw the foreground
            if (label.getForeground() != null) {
                // Set the text color from the foreground brush
                textPaint.setColor(Utils.fromColorString(((AnnSolidColorBrush) label.getForeground()).getColor()));

                // The foreground is cast to a solid brush; other brush types would throw
                // ClassCastException.
                engine.getContext().drawText(label.getText(), (float) position.getX(), (float) position.getY(), textPaint);

            }
        }
    }

    /**
     * Sets whether the label's height is subtracted from its vertical offset when rendering.
     *
     * @param offsetHeight offsetHeight true to offset height; otherwise, false.
     */
    @Override
    public void setOffsetHeight(boolean offsetHeight) {
        this.offsetHeight = offsetHeight;
    }
}
