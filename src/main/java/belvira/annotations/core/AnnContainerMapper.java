/*
 * Converts points, rectangles, lengths, sizes, fonts and strokes between container units and
 * output coordinates. An outgoing point is scaled by the target DPI and the unit constant, then
 * passed through the stored transform. The To methods reverse this: they apply the inverted
 * transform and then divide the scaling back out. Bit flags from AnnFixedStateOperations let
 * callers drop scrolling or zooming from the transform, or keep font size and stroke width
 * unchanged. The DPI getters report 96 for any non-positive field, and every conversion reads the
 * transform as it stands when the call is made.
 */
package belvira.annotations.core;

import belvira.LeadDoubleTools;
import belvira.LeadLengthD;
import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;

/**
 * Maps coordinates, lengths, fonts and strokes between container units and DPI-based coordinates.
 */
public class AnnContainerMapper {

    // One container unit is 1/720 of an inch
    private static final double LENGTH_UNIT_SCALE = 0.001388888888888889;
    /**
     * Left at 0 by the constructor, so getDeviceDpiX and getDeviceDpiY report 96 until a setter
     * stores a positive value.
     */
    private double deviceDpiX;
    private double deviceDpiY;

    private boolean burnFontDpi = false;
    /**
     * Written by calibrate, setCalibrationScale and clone, and read back through
     * getCalibrationScale.
     */
    private double calibrationScale = 1;
    /**
     * Starts as a new LeadMatrix and is replaced by updateTransform, setTransform or
     * updateDestinationRectangle; every mapping method reads it.
     */
    private LeadMatrix transform = new LeadMatrix();
    private boolean fontRelativeToDevice = false;
    private double sourceDpiX;
    private double sourceDpiY;
    private double targetDpiX;
    private double targetDpiY;

    public AnnContainerMapper(double sourceDpiX, double sourceDpiY, double targetDpiX,  double targetDpiY)
    {
        this.sourceDpiX = sourceDpiX;
        this.sourceDpiY = sourceDpiY;
        this.targetDpiX = targetDpiX;
        this.targetDpiY = targetDpiY;
    }

    public static AnnContainerMapper createDefault()
    {
        // All four DPI values are 96, so the DPI ratios cancel and a point maps as value × 96/720
        // before the transform.
        AnnContainerMapper mapper = new AnnContainerMapper(96, 96, 96, 96);
        return mapper ;
    }



    /**
     * Stores the ratio of the destination length to the source length after both are converted to
     * UNIT. For example, a source of 1 UNIT and a destination of 2 UNIT gives a scale of 2. A zero
     * source length makes the double division return infinity or NaN rather than throw.
     */
    public void calibrate(LeadLengthD sourceLength, AnnUnit sourceUnit, LeadLengthD destinationLength, AnnUnit destinationUnit) {

        // PIXEL is handled as UNIT on both sides before conversion, so pixel lengths enter the
        // ratio unconverted.
        if (sourceUnit == AnnUnit.PIXEL) {
            sourceUnit = AnnUnit.UNIT;
        }
        if (destinationUnit == AnnUnit.PIXEL) {
            destinationUnit = AnnUnit.UNIT;
        }

        double sourceLengthValue = AnnUnitConverter.convert(sourceLength.getValue(), sourceUnit, AnnUnit.UNIT);
        double destinationLengthValue = AnnUnitConverter.convert(destinationLength.getValue(), destinationUnit, AnnUnit.UNIT);

        this.calibrationScale = destinationLengthValue / sourceLengthValue;
    }

    /**
     * Clones the AnnContainerMapper object
     * @return An AnnContainerMapper object that contains the same information as the current object.
     */
    @Override
    public AnnContainerMapper clone() {
        // The deviceDpi, burnFontDpi and fontRelativeToDevice fields are copied as stored. The
        // source and target DPI are passed through the getters, so unset values become 96 in the
        // clone.
        AnnContainerMapper mapper = new AnnContainerMapper(this.getSourceDpiX(), this.getSourceDpiY(), this.getTargetDpiX(), this.getTargetDpiY());
        mapper.setCalibrationScale(this.getCalibrationScale());
        mapper.deviceDpiX = this.deviceDpiX;
        mapper.deviceDpiY = this.deviceDpiY;
        mapper.burnFontDpi = this.burnFontDpi;
        mapper.fontRelativeToDevice = this.fontRelativeToDevice;
        mapper.transform = this.transform.clone();
        return mapper;
    }

    /**
     * If the FONT_SIZE bit is set, the same font object is returned untouched. Otherwise a clone
     * is resized and returned.
     */
    public AnnFont fontFromContainerCoordinates(AnnFont font, int operations) {
        if ((operations & AnnFixedStateOperations.FONT_SIZE.getValue()) != AnnFixedStateOperations.FONT_SIZE.getValue()) {
            AnnFont result = font.clone();

            if ((operations & AnnFixedStateOperations.ZOOMING.getValue()) == AnnFixedStateOperations.ZOOMING.getValue()) {
                // We want to ignore scaling
                double fSize = this.getFontRelativeToDevice() ? result.getFontSize() * this.getSourceDpiX() / this.getTargetDpiX() : result.getFontSize() * this.getSourceDpiX() / this.getDeviceDpiX();
                fSize = fSize * this.getTargetDpiX() / this.getSourceDpiX();
                result.setFontSize(fSize);
            } else {
                // The non-zoom path also applies the transform's horizontal scale. For example, 12
                // with source, device and target all 96 and a 2× transform becomes 12 × 2 = 24.
                double fSize = this.getFontRelativeToDevice() ? result.getFontSize() : (result.getFontSize() * this.getSourceDpiX() / this.getDeviceDpiX());
                LeadMatrix mat = this.transform.clone();

                // A 10 by 10 square is pushed through the transform. The width of the result
                // divided by 10 becomes the horizontal scale, so a 1.5× transform gives 15/10 =
                // 1.5.
                double objectSizeRefrence = 10;
                LeadRectD rectToTransform = new LeadRectD(0, 0, objectSizeRefrence, objectSizeRefrence);
                LeadRectD rcT = mat.transformRect(rectToTransform);
                double scaleFactorX = rcT.getWidth() / objectSizeRefrence;
                fSize = fSize * scaleFactorX * this.getTargetDpiX() / this.getSourceDpiX();
                result.setFontSize(fSize);
            }

            // A dirty input has its height scaled by the same ratio as its size, and the int cast
            // truncates the result. The clone ends up marked dirty in every case because of the
            // next assignment.
            if (font.isDirty()) {
                result.setFontHeight((int) (font.getFontHeight() * result.getFontSize() / font.getFontSize()));
                result.setDirty(false);
            }
            result.setDirty(true);
            font = result;
        }
        return font;
    }



    public AnnFont fontToContainerCoordinates(AnnFont font) {
        font = font.clone();
        // Multiplies by source/target, undoing the target/source ratio of fontFromContainerCoordinates.
        font.setFontSize(font.getFontSize() * this.getSourceDpiX() / this.getTargetDpiX());
        return font;
    }

    public boolean getBurnFontDpi() {
        return this.burnFontDpi;
    }

    public double getCalibrationScale() {
        return this.calibrationScale;
    }

    public double getDeviceDpiX() {
        return (deviceDpiX > 0.0 ? this.deviceDpiX : 96);
    }

    public double getDeviceDpiY() {
        return (deviceDpiY > 0.0 ? this.deviceDpiY : 96);
    }

    public boolean getFontRelativeToDevice() {
        return this.fontRelativeToDevice;
    }

    /**
     * Maps the span from 0 to buffer × 3 into container units and multiplies that distance by the
     * constant. With an identity transform and a target of 96, a buffer of 2 gives 6 × 720/96 =
     * 45, and 45 × 0.1333 = 6.
     */
    public double getHitTestBuffer(double buffer) {
        LeadPointD ptSource1 = new LeadPointD(0, 0);
        LeadPointD ptSource2 = new LeadPointD(buffer * 3, 0);
        ptSource1 = pointToContainerCoordinates(ptSource1);
        ptSource2 = pointToContainerCoordinates(ptSource2);
        double dst = Utils.distance(ptSource1, ptSource2);
        return dst * 0.13333333333333333;
    }

    public double getSourceDpiX() {
        return (sourceDpiX > 0.0 ? this.sourceDpiX : 96);
    }

    public double getSourceDpiY() {
        return (sourceDpiY > 0.0 ? this.sourceDpiY : 96);
    }

    public double getTargetDpiX() {
        return (targetDpiX > 0.0 ? this.targetDpiX : 96);
    }

    public double getTargetDpiY() {
        return (targetDpiY > 0.0 ? this.targetDpiY : 96);
    }

    public LeadMatrix getTransform() {
        return this.transform.clone();
    }

    /**
     * The matrix is applied first, then each axis is multiplied by 720/targetDpi. This reverses
     * the order of pointFromContainerCoordinates, so with an identity matrix and target 96, the
     * point 96 returns to 720.
     */
    LeadPointD internalPointToContainerCoordinates(LeadPointD point, LeadMatrix matrix) {
        LeadPointD[] points = new LeadPointD[1];
        points[0] = new LeadPointD(point.getX(), point.getY());
        matrix.transformPoints(points);

        double scaleX = (points[0].getX() / this.getTargetDpiX() / LENGTH_UNIT_SCALE);
        double scaleY = (points[0].getY() / this.getTargetDpiY() / LENGTH_UNIT_SCALE);
        return new LeadPointD(scaleX, scaleY);

    }

    /**
     * With LENGTH_VALUE set, the transform is ignored and the length is converted with device DPI.
     * In that case only M11 is applied, and only when ZOOMING is absent and M11 is not close to 0.
     * Without LENGTH_VALUE, both ends of a horizontal segment are mapped, so a length of 720 with
     * an identity transform and target 96 becomes 96.
     */
    public double lengthFromContainerCoordinates(LeadLengthD length, int container) {
        boolean treatAsLengthValue = ((container & AnnFixedStateOperations.LENGTH_VALUE.getValue()) == AnnFixedStateOperations.LENGTH_VALUE.getValue());
        boolean applyTargetScale = ((container & AnnFixedStateOperations.ZOOMING.getValue()) != AnnFixedStateOperations.ZOOMING.getValue());

        double result = length.getValue();
        if (treatAsLengthValue) {
            if (applyTargetScale) {
                result = this.getDeviceDpiX() * (LENGTH_UNIT_SCALE * result) * (LeadDoubleTools.areClose(this.getTransform().getM11(), 0) ? 1 : this.getTransform().getM11());
            } else {
                result = LENGTH_UNIT_SCALE * result * this.getDeviceDpiX();
            }
        } else {
            LeadPointD pt1 = new LeadPointD(0, 0);
            pt1 = pointFromContainerCoordinates(pt1, AnnFixedStateOperations.NONE.getValue());
            LeadPointD pt2 = new LeadPointD(length.getValue(), 0);
            pt2 = pointFromContainerCoordinates(pt2, AnnFixedStateOperations.NONE.getValue());
            result = Math.sqrt(Math.pow(pt2.getX() - pt1.getX(), 2) + Math.pow(pt2.getY() - pt1.getY(), 2));
        }
        return result;
    }

    /**
     * The x and y terms are combined as a hypotenuse. A length of 96 at 96 DPI on both axes gives
     * √2 × 720 ≈ 1018.2, not 720.
     */
    public LeadLengthD lengthToContainerCoordinates(double length) {
        double result = Math.sqrt(Math.pow(length / this.getTargetDpiX(), 2) + Math.pow(length / this.getTargetDpiY(), 2));
        result /= LENGTH_UNIT_SCALE;
        return new LeadLengthD(result);
    }

    /**
     * A non-positive argument keeps the stored value, so passing 0 for an axis leaves that axis as
     * it was.
     */
    public void mapResolutions(double sourceDpiX, double sourceDpiY, double targetDpiX, double targetDpiY) {
        this.targetDpiX = (targetDpiX > 0) ? targetDpiX : this.targetDpiX;
        this.targetDpiY = (targetDpiY > 0) ? targetDpiY : this.targetDpiY;
        this.sourceDpiX = (sourceDpiX > 0) ? sourceDpiX : this.sourceDpiX;
        this.sourceDpiY = (sourceDpiY > 0) ? sourceDpiY : this.sourceDpiY;
    }

    /**
     * All four corners are mapped, and the angle of the mapped top edge is measured. The diagonal
     * corners 0 and 2 are then rotated back by that angle about their midpoint. Their bounding box
     * overwrites the caller's rectangle in mapped coordinates, and the angle is returned.
     */
    public double normalizeRectangle(LeadRectD rectangle, int containerContainer) {
        double angle = 0;

        LeadPointD[] pts = new LeadPointD[4];
        pts[0] = new LeadPointD(rectangle.getX(), rectangle.getY());
        pts[1] = new LeadPointD(rectangle.getX() + rectangle.getWidth(), rectangle.getY());

        pts[2] = new LeadPointD(rectangle.getX() + rectangle.getWidth(), rectangle.getY() + rectangle.getHeight());
        pts[3] = new LeadPointD(rectangle.getX(), rectangle.getY() + rectangle.getHeight());
        pts = pointsFromContainerCoordinates(pts, containerContainer);

        angle = Utils.findAngle(pts[0], pts[1]);
        LeadPointD[] rcArr = new LeadPointD[2];
        rcArr[0] = new LeadPointD(pts[0].getX(), pts[0].getY());
        rcArr[1] = new LeadPointD(pts[2].getX(), pts[2].getY());
        LeadPointD centerRC = new LeadPointD((rcArr[0].getX() + rcArr[1].getX()) / 2.0, (rcArr[0].getY() + rcArr[1].getY()) / 2.0);
        rcArr = AnnTransformer.rotateAtPoints(rcArr, -angle, centerRC.getX(), centerRC.getY());

        double x1 = Math.min(rcArr[0].getX(), rcArr[1].getX());
        double y1 = Math.min(rcArr[0].getY(), rcArr[1].getY());
        double x2 = Math.max(rcArr[0].getX(), rcArr[1].getX());
        double y2 = Math.max(rcArr[0].getY(), rcArr[1].getY());

        rectangle.setX(x1);
        rectangle.setY(y1);
        rectangle.setWidth(x2 - x1);
        rectangle.setHeight(y2 - y1);

        return angle;
    }

    public LeadPointD pointFromContainerCoordinates(LeadPointD point, int container) {
        // Scale by the unit length and then scale by the source DPI
        double x1 = point.getX() * this.getSourceDpiX() * LENGTH_UNIT_SCALE;
        double y1 = point.getY() * this.getSourceDpiY() * LENGTH_UNIT_SCALE;

        // Create an array that will hold the result
        LeadPointD[] points1 = new LeadPointD[1];
        points1[0] = new LeadPointD(x1, y1);

        // Scale from source DPI to target DPI
        LeadMatrix scaleMatrix = new LeadMatrix();

        // The ratio is cast to float here; once inverted, the matrix multiplies by target/source.
        // With source 96 and target 192, the point 96 becomes 192.
        scaleMatrix.scale((float)(this.getSourceDpiX() / this.getTargetDpiX()), (float)(this.getSourceDpiY() / this.getTargetDpiY()));

        // now invert and scale
        scaleMatrix.invert();
        scaleMatrix.transformPoints(points1);

        // Now transform
        LeadMatrix matrix2 = this.transform.clone();

        // we want to ignore scrolling
        if ((container & AnnFixedStateOperations.SCROLLING.getValue()) == AnnFixedStateOperations.SCROLLING.getValue()) {
            // The offsets are read from the clone before translating, so the stored transform
            // keeps its own translation.
            matrix2.translate(-matrix2.getOffsetX(), -matrix2.getOffsetY());
        }

        // We want to ignore scaling
        if ((container & AnnFixedStateOperations.ZOOMING.getValue()) == AnnFixedStateOperations.ZOOMING.getValue()) {
            double offsetX = matrix2.getOffsetX();
            double offsetY = matrix2.getOffsetY();
            // Dividing by the absolute diagonal entries removes the magnitude of the zoom but
            // keeps its sign. An M11 of 0 makes scaleX infinite.
            double scaleX = 1.0 / Math.abs(matrix2.getM11());
            double scaleY = 1.0 / Math.abs(matrix2.getM22());

            matrix2.scale(scaleX, scaleY);
            if (scaleX != 1.0 || scaleY != 1.0) {
                // The saved offsets are translated again after being multiplied by the same
                // factors. For example, M11 = 2 with an offset of 100 gives a scale of 0.5 and an
                // offset of 50.
                matrix2.translate(offsetX * scaleX, offsetY * scaleY);
            }
        }
        matrix2.transformPoints(points1);

        return new LeadPointD(points1[0].getX(), points1[0].getY());
    }

    public LeadPointD pointToContainerCoordinates(LeadPointD point) {

        // The inverse is recomputed on every call. For many points, use
        // pointsToContainerCoordinates, which inverts only once.
        LeadMatrix scaleMatrix = transform.clone();
        scaleMatrix.invert();
        return internalPointToContainerCoordinates(point, scaleMatrix);
    }

    public LeadPointD[] pointsFromContainerCoordinates(LeadPointD[] points, int container) {
        // A null array is reported through ExceptionHelper before any mapping. An empty array
        // gives an empty result.
        if (points == null) {
            ExceptionHelper.argumentNullException("points");
        }

        int i = 0;
        LeadPointD[] result = new LeadPointD[points.length];
        // Each point is mapped independently with the same flags, and the result keeps the input
        // order.
        for (LeadPointD pt : points) {
            result[i++] = this.pointFromContainerCoordinates(pt, container);
        }
        return result;
    }

    public LeadPointD[] pointsToContainerCoordinates(LeadPointD[] points) {
        if (points == null) {
            ExceptionHelper.argumentNullException("points");
        }

        int i = 0;
        LeadPointD[] result = new LeadPointD[points.length];
        // The transform is inverted once and the result is reused for every point in the loop.
        LeadMatrix scaleMatrix = transform.clone();
        scaleMatrix.invert();
        for (LeadPointD pt : points) {
            result[i++] = internalPointToContainerCoordinates(pt, scaleMatrix);
        }

        return result;
    }

    public LeadRectD rectFromContainerCoordinates(LeadRectD rectangle, int container) {
        // Only the top-left and bottom-right corners are mapped. Under a rotating transform, the
        // rectangle built from them does not cover the other two mapped corners.
        LeadPointD[] corners = {new LeadPointD(rectangle.getX(), rectangle.getY()),
                new LeadPointD(rectangle.getX() + rectangle.getWidth(), rectangle.getY() + rectangle.getHeight())};
        corners = pointsFromContainerCoordinates(corners, container);
        return LeadRectD.fromLTRB(corners[0].getX(), corners[0].getY(), corners[1].getX(), corners[1].getY());
    }

    public LeadRectD rectToContainerCoordinates(LeadRectD rectangle) {
        LeadPointD[] corners = {new LeadPointD(rectangle.getX(), rectangle.getY()),
                new LeadPointD(rectangle.getX() + rectangle.getWidth(), rectangle.getY() + rectangle.getHeight())};
        corners = pointsToContainerCoordinates(corners);
        return LeadRectD.fromLTRB(corners[0].getX(), corners[0].getY(), corners[1].getX(), corners[1].getY());
    }

    public void setBurnFontDpi(boolean value) {
        burnFontDpi = value;
    }

    void setCalibrationScale(double value) {
        this.calibrationScale = value;
    }

    public void setDeviceDpiX(double value) {
        this.deviceDpiX = value;
    }

    public void setDeviceDpiY(double value) {
        this.deviceDpiY = value;
    }

    public void setFontRelativeToDevice(boolean value) {
        fontRelativeToDevice = value;
    }

    void setTransform(LeadMatrix value) {
        this.transform = value.clone();
    }

    /**
     * Uses device DPI and ignores the transform and the source and target DPI. A width of 720 at
     * the default device DPI gives 96.
     */
    public LeadSizeD sizeFromContainerCoordinates(LeadSizeD size) {
        return new LeadSizeD(size.getWidth() * LENGTH_UNIT_SCALE * this.getDeviceDpiX(), size.getHeight() * LENGTH_UNIT_SCALE * this.getDeviceDpiY());
    }

    /**
     * Reverses sizeFromContainerCoordinates: 96 at device DPI 96 returns to 720.
     */
    public LeadSizeD sizeToContainerCoordinates(LeadSizeD size) {
        return new LeadSizeD(size.getWidth() / this.getDeviceDpiX() / LENGTH_UNIT_SCALE, size.getHeight() / this.getDeviceDpiY() / LENGTH_UNIT_SCALE);
    }

    /**
     * With the STROKE_WIDTH bit set, the same stroke is returned. Otherwise a clone gets thickness
     * × scale × target/source; for example, 2 with an identity transform, target 192 and source 96
     * becomes 4.
     */
    public AnnStroke strokeFromContainerCoordinates(AnnStroke stroke, int container) {
        if ((container & AnnFixedStateOperations.STROKE_WIDTH.getValue()) != AnnFixedStateOperations.STROKE_WIDTH.getValue()) {
            stroke = stroke.clone();
            double dSize = stroke.getStrokeThickness().getValue();
            LeadMatrix mat = this.transform.clone();
            double objectSizeRefrence = 10;
            LeadRectD rectToTransform = new LeadRectD(0, 0, objectSizeRefrence, objectSizeRefrence);
            LeadRectD rcT = mat.transformRect(rectToTransform);
            double scaleFactorX = rcT.getWidth() / objectSizeRefrence;
            stroke.setStrokeThickness(new LeadLengthD(dSize * scaleFactorX * this.getTargetDpiX() / this.getSourceDpiX()));
        }
        return stroke;
    }

    public void updateDestinationRectangle(LeadRectD destinationRect, LeadSizeD size) {
        // Resetting first means that invalid input leaves the identity transform rather than the
        // previous one.
        this.transform = LeadMatrix.getIdentity();
        // must have a valid source and destination dimensions to update
        if (destinationRect.isEmpty() || destinationRect.getWidth() == 0 || destinationRect.getHeight() == 0 || size.getWidth() == 0 || size.getHeight() == 0) {
            return;
        }
        // The scale is destination size over source size. For example, a 200 by 100 destination at
        // (10, 20) over a 100 by 50 size gives a scale of 2 on both axes and a translation of (10,
        // 20).
        this.transform.scale(destinationRect.getWidth() / size.getWidth(), destinationRect.getHeight() / size.getHeight());
        this.transform.translate(destinationRect.getX(), destinationRect.getY());
    }

    /**
     * The clone is stored, so the conversions work from that matrix object rather than the
     * caller's reference.
     */
    public void updateTransform(LeadMatrix transform) {
        this.transform = transform.clone();
    }

}
