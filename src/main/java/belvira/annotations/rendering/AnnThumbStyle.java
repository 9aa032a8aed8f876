/*
 * Base for the handles drawn on annotation objects: subclasses supply the handle outline through
 * addPath and a blank instance through create, which clone fills with copies of the settings. A
 * handle is a rectangle of the configured size centered on a location given in container
 * coordinates. render maps both to control coordinates, then fills and strokes the path, and both
 * hit tests check a point against the same rectangle grown by a tolerance. New styles start
 * visible with zero size, a white fill and a black outline of thickness 1, so a size must be set
 * for the handle to have any area.
 */
package belvira.annotations.rendering;

import android.graphics.Paint;
import android.graphics.Path;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.annotations.core.AnnBrush;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnFixedStateOperations;
import belvira.annotations.core.AnnSolidColorBrush;
import belvira.annotations.core.AnnStroke;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.IAnnObjectRenderer;
import belvira.annotations.core.IAnnThumbStyle;

public abstract class AnnThumbStyle implements IAnnThumbStyle {
    /**
     * When set, hitTest measures through the mapper of this renderer's container; clone does not
     * copy it.
     */
    private IAnnObjectRenderer renderer;
    /**
     * Handle size in container units; never null, since setSize turns null into 0 by 0 and both
     * getSize and setSize copy it.
     */
    private LeadSizeD size;
    private AnnBrush fill;
    private AnnStroke stroke;
    private boolean visible;

    protected abstract void addPath(Path path, LeadRectD rect);
    protected abstract AnnThumbStyle create();

    protected AnnThumbStyle() {

        renderer = null;

        size = new LeadSizeD(0d, 0d);
        fill = new AnnSolidColorBrush("white");
        stroke = new AnnStroke(new AnnSolidColorBrush("black"), new LeadLengthD(1));
        visible = true;
    }

    /**
     * Copies size, fill, stroke and visibility into the instance that create returns, cloning fill
     * and stroke when present; the renderer is left as create set it.
     */
    public AnnThumbStyle clone() {
        AnnThumbStyle ret = create();

        ret.size = size.clone();
        ret.fill = fill != null ? fill.clone() : null;
        ret.stroke = stroke != null ? stroke.clone() : null;
        ret.visible = visible;

        return ret;
    }

    public AnnBrush getFill() {
        return fill;
    }

    public IAnnObjectRenderer getRenderer() {
        return renderer;
    }

    public LeadSizeD getSize() {
        return size.clone();
    }

    public AnnStroke getStroke() {
        return stroke;
    }

    /**
     * Hidden handles never hit. With a renderer, the points and size are mapped to control
     * coordinates but hitTestBuffer is used unmapped, so it acts as a control-space tolerance;
     * without one, everything stays in container units. A size of 10 by 10 at (50, 50) spans 45 to
     * 55 on each axis before the buffer is added.
     */
    public boolean hitTest(LeadPointD location, LeadPointD testPoint, double hitTestBuffer) {
        boolean ret = false;

        if (!isVisible())
            ret = false;
        else {
            LeadRectD rect = LeadRectD.getEmpty();

            if (renderer != null) {
                // Test using the rendering engine's mapper
                //
                AnnContainerMapper mapper = renderer.getRenderingEngine().getContainer().getMapper();

                // map all the values.. could cause rounding errors, but we can't remap the hit tolerance...
                //
                testPoint = mapper.pointFromContainerCoordinates(testPoint, AnnFixedStateOperations.NONE.getValue());
                location = mapper.pointFromContainerCoordinates(location, AnnFixedStateOperations.NONE.getValue());

                LeadSizeD size = mapper.sizeFromContainerCoordinates(getSize());

                // Translate the position
                //
                rect = new LeadRectD(location.getX() - size.getWidth() / 2d, location.getY() - size.getHeight() / 2d, size.getWidth(), size.getHeight());
            } else
                // Test using the in control point and local data
                //
                rect = new LeadRectD(location.getX() - getSize().getWidth() / 2d, location.getY() - getSize().getHeight() / 2d, getSize().getWidth(), getSize().getHeight());

            rect.inflate(hitTestBuffer, hitTestBuffer);
            ret = rect.containsPoint(testPoint);
        }

        return ret;
    }

    public boolean isVisible() {
        return visible;
    }

    public void render(IAnnObjectRenderer renderer, AnnContainerMapper mapper, LeadPointD location, int annFixedStateOperations) {
        if (mapper == null)
            ExceptionHelper.argumentNullException("mapper");
        if (renderer == null)
            ExceptionHelper.argumentNullException("renderer");

        if (isVisible()) {
            AnnAndroidRenderingEngine renderingEngine = renderer.getRenderingEngine() instanceof AnnAndroidRenderingEngine ? (AnnAndroidRenderingEngine) renderer.getRenderingEngine() : null;
            if (renderingEngine != null && renderingEngine.getContext() != null) {
                Path path = new Path();

                // The location is mapped using the caller's fixed-state flags, and the size is
                // mapped as well, so the handle scales with the mapper.
                location = mapper.pointFromContainerCoordinates(location, annFixedStateOperations);
                LeadSizeD size = mapper.sizeFromContainerCoordinates(getSize());

                // A NaN in any coordinate of this rectangle skips drawing altogether.
                LeadRectD rect = new LeadRectD(location.getX() - size.getWidth() / 2d, location.getY() - size.getHeight() / 2d, size.getWidth(), size.getHeight());

                // Skip rectangles with NaN coordinates
                if (!(Double.isNaN(rect.getX()) ||
                        Double.isNaN(rect.getY()) ||
                        Double.isNaN(rect.getWidth()) ||
                        Double.isNaN(rect.getHeight()))) {
                    // Build the thumb shape and draw it
                    //
                    addPath(path, rect);

                    // The fill is drawn before the stroke so the outline stays on top; either one
                    // is skipped when set to null.
                    if (getFill() != null) {
                        // Set the "filled" state
                        Paint fillPaint = AnnAndroidRenderingEngine.toPaint(getFill());
                        renderingEngine.getContext().drawPath(path, fillPaint);
                    }

                    if (getStroke() != null) {
                        // Set the "outline" state
                        Paint strokePaint = AnnAndroidRenderingEngine.toPaint(getStroke());
                        renderingEngine.getContext().drawPath(path, strokePaint);
                    }
                }
            }
        }
    }

    /**
     * Works like hitTest but always uses the given mapper and also converts hitTestBuffer to
     * control units, so the tolerance scales with the mapping just as the handle does.
     */
    public boolean renderHitTest(LeadPointD location, LeadPointD testPoint, double hitTestBuffer, AnnContainerMapper mapper) {
        boolean ret = false;

        if (!isVisible())
            ret = false;
        else {
            LeadRectD rect = LeadRectD.getEmpty();

            // Map the points, the size and the hit tolerance
            //
            testPoint = mapper.pointFromContainerCoordinates(testPoint, AnnFixedStateOperations.NONE.getValue());
            location = mapper.pointFromContainerCoordinates(location, AnnFixedStateOperations.NONE.getValue());

            LeadSizeD size = mapper.sizeFromContainerCoordinates(getSize());

            // Translate the position
            //
            rect = new LeadRectD(location.getX() - size.getWidth() / 2d, location.getY() - size.getHeight() / 2d, size.getWidth(), size.getHeight());
            hitTestBuffer = mapper.lengthFromContainerCoordinates(new LeadLengthD(hitTestBuffer), AnnFixedStateOperations.NONE.getValue());

            rect.inflate(hitTestBuffer, hitTestBuffer);
            ret = rect.containsPoint(testPoint);
        }

        return ret;
    }

    public void setFill(AnnBrush value) {
        fill = value;
    }

    public void setRenderer(IAnnObjectRenderer value) {
        renderer = value;
    }

    public void setSize(LeadSizeD value) {
        size = value == null ? new LeadSizeD(0d, 0d) : value.clone();
    }

    public void setStroke(AnnStroke value) {
        stroke = value;
    }

    public void setVisible(boolean value) {
        visible = value;
    }
}
