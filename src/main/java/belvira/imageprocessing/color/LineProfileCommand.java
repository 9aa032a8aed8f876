package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Retrieves the red, green and blue pixel information from between two points in a line.
 * <p>
 * This command operates on 8-, 12-, 16- and 24-bit gray scale and color images.
 * </p>
 */
public class LineProfileCommand extends RasterCommand {

    private int[] _blueBuffer;
    private int[] _greenBuffer;
    private int[] _redBuffer;
    private LtimgColor _ltimgclr = new LtimgColor();
    private LeadPoint _firstPoint;
    private LeadPoint _secondPoint;

    /**
     * Creates a new instance of <b>LineProfileCommand</b> class.
     */
    public LineProfileCommand() {
        // Both points default to a new LeadPoint.
        _firstPoint = new LeadPoint();
        _secondPoint = new LeadPoint();
    }

    /**
     * Creates a new instance of <b>LineProfileCommand</b> class.
     * 
     * @param firstPoint
     *            The first point
     * @param secondPoint
     *            The second point
     */
    public LineProfileCommand(LeadPoint firstPoint, LeadPoint secondPoint) {
        // The points are stored by reference. A null point throws at the start of the run.
        _firstPoint = firstPoint;
        _secondPoint = secondPoint;
    }

    /**
     * Gets the array of blue values, with length equal to the length of the line.
     */
    public int[] getBlueBuffer() {
        return _blueBuffer;
    }

    /**
     * Gets the first point used by this command.
     */
    public LeadPoint getFirstPoint() {
        return _firstPoint;
    }

    /**
     * Gets the array of green values, with length equal to the length of the line.
     */
    public int[] getGreenBuffer() {
        return _greenBuffer;
    }

    /**
     * Gets the array of red values, with length equal to the length of the line.
     */
    public int[] getRedBuffer() {
        return _redBuffer;
    }

    /**
     * Gets the second point used by this command.
     */
    public LeadPoint getSecondPoint() {
        return _secondPoint;
    }

    /**
     * Allocates the three buffers before the native call fills them. They are replaced on every
     * run.
     */
    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();

        try {
            // Sorting the coordinates makes the span independent of which point comes first.
            int Xmin = Math.min(_secondPoint.getX(), _firstPoint.getX());
            int Xmax = Math.max(_secondPoint.getX(), _firstPoint.getX());
            int Ymin = Math.min(_secondPoint.getY(), _firstPoint.getY());
            int Ymax = Math.max(_secondPoint.getY(), _firstPoint.getY());

            // The buffer length is the longer axis span plus one, so that both end points are
            // included. For example, (0,0) to (10,3) gives 11 entries. On a tie, the Y span is
            // used.
            if ((Xmax - Xmin) > (Ymax - Ymin)) {
                _redBuffer = new int[Xmax - Xmin + 1];
                _greenBuffer = new int[Xmax - Xmin + 1];
                _blueBuffer = new int[Xmax - Xmin + 1];
            } else {
                _redBuffer = new int[Ymax - Ymin + 1];
                _greenBuffer = new int[Ymax - Ymin + 1];
                _blueBuffer = new int[Ymax - Ymin + 1];
            }

            // Passes the original points, not the sorted bounds. The three buffers all have the
            // same length.
            ret = _ltimgclr.LineProfile(bitmap, _firstPoint, _secondPoint, _redBuffer, _greenBuffer, _blueBuffer, 0);
        } finally {
            // Report that the image data changed
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the first point to use.
     * 
     * @param value
     *            The first point
     */
    public void setFirstPoint(LeadPoint value) {
        _firstPoint = value;
    }

    /**
     * Sets the second point to use.
     * 
     * @param value
     *            The second point
     */
    public void setSecondPoint(LeadPoint value) {
        _secondPoint = value;
    }

    /**
     * Returns the string representation of this command.
     */
    @Override
    public String toString() {
        return "Line Profile";
    }

}
