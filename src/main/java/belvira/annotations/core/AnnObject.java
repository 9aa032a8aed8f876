/*
 * Base type for annotation objects whose geometry is a list of points. It also carries stroke,
 * fill, font, labels, selection, lock and rotate-handle state. Subclasses supply create() for
 * cloning and may override the supports flags and canRotate. Bounds, hit testing, invalidation and
 * the transforms all work from the shared point list. Most setters use a two-phase change
 * notification: listeners see a BEFORE event and may cancel it, then see the same event again
 * marked AFTER once the field is written. serialize and deserialize map this state to and from
 * named XML child elements, and deserialize assigns fields directly, so no events fire.
 */
package belvira.annotations.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class AnnObject implements IAnnObjectCloneable {
    /**
     * Sentinel constant lying outside the range of the object-id constants declared below.
     */
    public static final int NONE = -1000;

    private AnnStroke stroke;
    private AnnBrush fill;
    private AnnFont font;
    private String groupName;

    /**
     * Throws a RasterException when DOCUMENT support is locked, so no subclass instance can exist
     * without it. Otherwise it sets every default: empty points and listener list, visible and
     * unselected, unlocked with an empty password, a red stroke one unit wide, no fill, a 12-point
     * serif font and the STROKE_WIDTH fixed-state value.
     */
    protected AnnObject() {
        if (RasterSupport.isLocked(RasterSupportType.DOCUMENT)) {
            throw new RasterException(RasterExceptionCode.DOCUMENT_NOT_ENABLED);
        } else {
            this.propertyChangedListeners = new ArrayList<AnnPropertyChangedListener>();
            this.points = new LeadPointCollection();
            this.groupName = "";
            this.parent = null;
            this.hyperlink = "http://www.belvira.com";
            this.password = "";

            this.visible = true;
            this.selected = false;
            this.rotateCenter = new LeadPointD();
            this.rotateGripper = new LeadLengthD(240);

            // Each object starts with one hidden label under the key "AnnObjectName"; clone clears
            // and refills the map and deserialize replaces it, so this default does not survive
            // either.
            this.labels = new HashMap<String, AnnLabel>();
            AnnLabel label = new AnnLabel();
            label.setVisible(false);
            labels.put("AnnObjectName", label);

            // getInvalidateRect maps these locations and skips a thumb whose mapped point is
            // empty.
            this.internalRotateCenterLocation = new LeadPointD();
            this.internalRotateGripperLocation = new LeadPointD();

            this.lockPicture = 1;
            this.internalAdd = false;
            this.fixedStateOperations = AnnFixedStateOperations.STROKE_WIDTH.getValue();

            // Stroke
            stroke = new AnnStroke(new AnnSolidColorBrush("red"), new LeadLengthD(1));

            // Fill
            fill = null;

            // Font
            font = new AnnFont("SERIF", 12.0);
        }
    }

    /**
     * The user and group kinds use 1 and 0, and each built-in kind below has its own negative id.
     */
    public static final int USER_OBJECT_ID = 1;
    public static final int GROUP_OBJECT_ID = 0;

    public static final int SELECT_OBJECT_ID = -1;
    public static final int LINE_OBJECT_ID = -2;
    public static final int RECTANGLE_OBJECT_ID = -3;
    public static final int ELLIPSE_OBJECT_ID = -4;
    public static final int POLYLINE_OBJECT_ID = -5;
    public static final int POLYGON_OBJECT_ID = -6;
    public static final int CURVE_OBJECT_ID = -7;
    public static final int CLOSED_CURVE_OBJECT_ID = -8;
    public static final int POINTER_OBJECT_ID = -9;
    public static final int FREEHAND_OBJECT_ID = -10;
    public static final int HILITE_OBJECT_ID = -11;
    public static final int TEXT_OBJECT_ID = -12;
    public static final int TEXT_ROLLUP_OBJECT_ID = -13;
    public static final int TEXT_POINTER_OBJECT_ID = -14;
    public static final int NOTE_OBJECT_ID = -15;
    public static final int STAMP_OBJECT_ID = -16;
    public static final int RUBBER_STAMP_OBJECT_ID = -17;

    public static final int HOTSPOT_OBJECT_ID = -18;
    public static final int FREEHAND_HOTSPOT_OBJECT_ID = -19;
    public static final int BUTTON_OBJECT_ID = -20;
    public static final int POINT_OBJECT_ID = -21;
    public static final int REDACTION_OBJECT_ID = -22;
    public static final int RULER_OBJECT_ID = -23;
    public static final int POLY_RULER_OBJECT_ID = -24;
    public static final int PROTRACTOR_OBJECT_ID = -25;
    public static final int CROSS_PRODUCT_OBJECT_ID = -26;
    public static final int ENCRYPT_OBJECT_ID = -27;

    public static final int AUDIO_OBJECT_ID = -28;
    public static final int RICH_TEXT_OBJECT_ID = -29;
    public static final int MEDIA_OBJECT_ID = -30;
    public static final int IMAGE_OBJECT_ID = -31;

    /**
     * Filled through setInternalThumbLocations by callers; within this class only the getter reads
     * it.
     */
    private LeadPointD[] internalThumbLocations;

    /**
     * Kept in registration order; addPropertyChangedListener keeps out duplicates, so each
     * listener is called at most once per notification.
     */
    private ArrayList<AnnPropertyChangedListener> propertyChangedListeners;

    /**
     * The setters call this twice per accepted change, once with status BEFORE and once with
     * AFTER, on the same event object. A listener that cancels during BEFORE stops both the field
     * write and the AFTER call. Listeners run in the order they were added.
     */
    protected void onPropertyChanged(AnnPropertyChangedEvent ev) {
        for (AnnPropertyChangedListener listener : this.propertyChangedListeners) {
            listener.propertyChanged(ev);
        }
    }

    /**
     * Projects the offset of point from point2 onto vectorA and vectorB with dot products, scales
     * the two projections by delta and delta2, and adds them back onto point2. Example: point
     * (3,4), point2 (1,1), vectorA (1,0), vectorB (0,1), delta 2 and delta2 0.5 give offset (2,3),
     * projections 2 and 3, and result (1+4, 1+1.5) = (5, 2.5). The split rebuilds the offset
     * exactly only when the two vectors are perpendicular and of unit length.
     */
    private static LeadPointD scalePointAlongVectors(LeadPointD point, double delta, double delta2, LeadPointD vectorA, LeadPointD vectorB, LeadPointD point2) {
        LeadPointD tmp1 = Utils.subtractPoint(point, point2);
        double dotB = tmp1.getX() * vectorB.getX() + tmp1.getY() * vectorB.getY();
        double dotA = tmp1.getX() * vectorA.getX() + tmp1.getY() * vectorA.getY();
        LeadPointD tmp2 = new LeadPointD(vectorA.getX() * dotA * delta, vectorA.getY() * dotA * delta);
        LeadPointD tmp3 = new LeadPointD(vectorB.getX() * dotB * delta2, vectorB.getY() * dotB * delta2);
        return new LeadPointD(point2.getX() + tmp2.getX() + tmp3.getX(), point2.getY() + tmp2.getY() + tmp3.getY());
    }

    /**
     * Uses contains, so a listener equal to one already registered is ignored.
     */
    public void addPropertyChangedListener(AnnPropertyChangedListener listener) {
        if (!this.propertyChangedListeners.contains(listener)) {
            this.propertyChangedListeners.add(listener);
        }
    }

    /**
     * Base objects always allow rotation; rotate checks this before turning the points but turns a
     * non-empty rotate center either way.
     */
    public boolean canRotate() {
        return true;
    }

    /**
     * Builds the copy through create(), so the result has the subclass type and its constructor
     * defaults, then overwrites state mostly through the setters. Points, fill, stroke, font,
     * labels, rotate gripper and rotate center are cloned rather than shared, while the group name
     * and hyperlink strings are shared. Id, tag, parent, lock picture and the internal locations
     * are not copied and keep the new object's values.
     */
    @Override
    public AnnObject clone() {
        AnnObject retVal = create();

        // Drops any points the new object already holds, so afterwards it holds only copies of the
        // source points.
        retVal.getPoints().clear();

        // A null fill or stroke is skipped, leaving the copy with whatever its constructor set.
        if (getFill() != null) {
            retVal.setFill(getFill().clone());
        }

        if (this.getStroke() != null) {
            retVal.setStroke(this.getStroke().clone());
        }

        retVal.setRotateGripper(this.getRotateGripper().clone());
        retVal.setRotateCenter(this.getRotateCenter().clone());
        retVal.setSelected(this.isSelected());
        retVal.setHyperlink(this.getHyperlink());
        retVal.setFixedStateOperations(this.getFixedStateOperations());
        // Written to the field directly with no event; this dereferences font, so the source font
        // must not be null.
        retVal.font = this.font.clone();
        retVal.groupName = this.groupName;
        retVal.setVisible(this.getVisible());

        if (this.getPoints() != null && this.getPoints().size() > 0) {
            for (LeadPointD point : this.getPoints()) {
                retVal.getPoints().add(point.clone());
            }
        }

        // lock() copies the password and the locked flag together; an unlocked source leaves the
        // copy unlocked with its constructor password.
        if (this.isLocked()) {
            retVal.lock(this.getPassword());
        }


        // Clears the default entries first, so the copy holds exactly the source's labels, each
        // cloned under the same key.
        retVal.getLabels().clear();
        for (String key : this.getLabels().keySet()) {
            retVal.getLabels().put(key, this.getLabels().get(key).clone());
        }

        return retVal;
    }

    /**
     * Subclasses return a fresh instance of their own type; clone relies on this to keep the
     * runtime type.
     */
    protected abstract AnnObject create();

    /**
     * Reads each value from a named child element of parent and assigns the field directly, so no
     * property-change events fire and no listener can cancel. Points, labels, stroke, fill and
     * font are replaced by the parsed objects.
     */
    public void deserialize(AnnDeserializeOptions options, Node parent, Document document) {
        this.visible = AnnXmlHelper.readBooleanElement(document, "IsVisible", parent);
        this.selected = AnnXmlHelper.readBooleanElement(document, "IsSelected", parent);
        this.locked = AnnXmlHelper.readBooleanElement(document, "IsLocked", parent);
        this.password = AnnXmlHelper.readStringElement(document, "Password", parent);
        this.groupName = AnnXmlHelper.readStringElement(document, "GroupName", parent);
        this.hyperlink = AnnXmlHelper.readStringElement(document, "Hyperlink", parent);
        // The numeric value is cast to int, which drops any fraction.
        this.fixedStateOperations = (int) AnnXmlHelper.readNumericElement(document, "FixedStateOperations", parent);
        this.rotateGripper = AnnXmlHelper.readLengthElement(document, "RotateGripper", parent);
        this.rotateCenter = AnnXmlHelper.readPointElement(document, "RotateCenter", parent);
        this.points = AnnXmlHelper.readPointsElement(document, "Points", parent);
        // An ObjectId of 0 leaves the id this object already has; any other value overrides it.
        int id = (int) AnnXmlHelper.readNumericElement(document, "ObjectId", parent);
        if (id != 0) {
            this.setId(id);
        }
        this.fill = AnnXmlHelper.readBrushElement(document, "Fill", parent);
        this.labels = AnnXmlHelper.readLabelsElement(document, "Labels", parent);
        this.stroke = AnnXmlHelper.readStrokeElement(document, "Stroke", parent);
        this.font = AnnXmlHelper.readFontElement(document, "Font", parent);
    }

    /**
     * Seeds the minimums from the first point and the maximums from the last, so the collection
     * must hold at least one point. Slots 0 to 3 hold the points with least X, least Y, greatest X
     * and greatest Y. A slot is filled only when some point strictly passes its seed; otherwise it
     * stays null.
     */
    LeadPointD[] getBoundingPoints() {
        double minX = points.get(0).getX();
        double minY = points.get(0).getY();
        double maxX = points.get(points.size() - 1).getX();
        double maxY = points.get(points.size() - 1).getY();

        LeadPointD[] result = new LeadPointD[4];

        for (LeadPointD point : this.getPoints()) {
            if (point.getX() < minX) {
                minX = point.getX();
                result[0] = point;
            }
            if (point.getY() < minY) {
                minY = point.getY();
                result[1] = point;
            }
            if (point.getX() > maxX) {
                maxX = point.getX();
                result[2] = point;
            }
            if (point.getY() > maxY) {
                maxY = point.getY();
                result[3] = point;
            }
        }

        return result;
    }

    /**
     * Seeds the minimum from the first point and the maximum from the last, then scans every
     * point. Example: points (5,2), (1,8), (3,4) start with min (5,2) and max (3,4), end with min
     * (1,2) and max (5,8), and give the rectangle at (1,2) sized 4 by 6.
     */
    protected LeadRectD getBoundingRectangle() {
        // With no points there is nothing to seed from, so an empty rectangle comes back.
        if (points.size() < 1) {
            return LeadRectD.getEmpty();
        }

        double minX = points.get(0).getX();
        double minY = points.get(0).getY();
        double maxX = points.get(points.size() - 1).getX();
        double maxY = points.get(points.size() - 1).getY();

        for (LeadPointD point : this.getPoints()) {
            if (point.getX() < minX) {
                minX = point.getX();
            }
            if (point.getY() < minY) {
                minY = point.getY();
            }
            if (point.getX() > maxX) {
                maxX = point.getX();
            }
            if (point.getY() > maxY) {
                maxY = point.getY();
            }
        }

        return new LeadRectD(minX, minY, Math.abs(maxX - minX), Math.abs(maxY - minY));
    }

    /**
     * hitTest and getInvalidateRect both read bounds through this method, so a subclass override
     * of getBoundingRectangle changes both.
     */
    public LeadRectD getBounds() {
        return getBoundingRectangle();
    }

    public AnnBrush getFill() {
        return fill;
    }

    public int getFixedStateOperations() {
        return fixedStateOperations;
    }

    public AnnFont getFont() {
        return font;
    }

    public abstract String getFriendlyName();

    public String getGroupName() {
        return groupName;
    }

    /**
     * True only when the subclass reports fill support and a fill brush is set. The base class
     * reports no fill support, so without an override this is false.
     */
    public boolean getHitTestInterior() {
        return getSupportsFill() && getFill() != null;
    }

    public String getHyperlink() {
        return hyperlink;
    }

    /**
     * Not set in the constructor, so it starts at 0; serialize writes it as ObjectId.
     */
    private int objectId;

    public int getId() {
        return objectId;
    }

    boolean getInternalAdd() {
        return internalAdd;
    }

    public LeadPointD getInternalRotateCenterLocation() {
        return internalRotateCenterLocation;
    }

    public LeadPointD getInternalRotateGripperLocation() {
        return internalRotateGripperLocation;
    }

    public LeadPointD[] getInternalThumbLocations() {
        return internalThumbLocations;
    }

    /**
     * Maps the bounds to display coordinates, then grows them to cover the stroke, the thumbs of a
     * selected object and any visible labels. An empty mapped rectangle is returned as it is,
     * without any of these additions.
     */
    public LeadRectD getInvalidateRect(AnnContainerMapper mapper, IAnnObjectRenderer renderer) {
        LeadRectD result = mapper.rectFromContainerCoordinates(getBounds(), getFixedStateOperations());

        if (!result.isEmpty()) {
            // Grows by the mapped stroke thickness plus one on each axis; a thickness of 3 passes
            // 4.0 for both x and y.
            if (getSupportsStroke() && getStroke() != null) {
                // enlarge the boundaries by the mapped stroke thickness
                AnnStroke strokeCopy = mapper.strokeFromContainerCoordinates(getStroke(), getFixedStateOperations());

                double bufferValue = strokeCopy.getStrokeThickness().getValue();
                result = LeadRectD.inflateRect(result, bufferValue + 1.0, bufferValue + 1.0);
            }

            // Without a renderer there are no thumb sizes and no label renderer, so only the
            // stroke growth applies.
            if (renderer != null) {
                if (this.isSelected()) {
                    if (renderer.getRotateGripperThumbStyle() != null) {
                        LeadPointD p = mapper.pointFromContainerCoordinates(this.getInternalRotateGripperLocation(), this.getFixedStateOperations());

                        LeadSizeD size = renderer.getRotateGripperThumbStyle().getSize();
                        double height = size.getHeight();
                        double width = size.getWidth();

                        // Centers the thumb on the mapped point but clamps its left and top at 0.
                        // Example: a 10 by 10 thumb at (3,20) gives a rectangle at (0,15).
                        double nXPos = Math.max(p.getX() - width / 2.0, 0.0);
                        double nYPos = Math.max(p.getY() - height / 2.0, 0.0);

                        // An empty mapped point leaves the rectangle unchanged.
                        if (!p.isEmpty() && this.isSelected()) {
                            LeadRectD handleRect = new LeadRectD(nXPos, nYPos, width, height);
                            handleRect = LeadRectD.unionRects(result, handleRect);
                            result = handleRect;
                        }
                    }

                    // Same handling as the rotate gripper, using the rotate-center location and
                    // its thumb style.
                    if (renderer.getRotateCenterThumbStyle() != null) {
                        LeadPointD p = mapper.pointFromContainerCoordinates(this.getInternalRotateCenterLocation(), this.getFixedStateOperations());

                        LeadSizeD size = renderer.getRotateCenterThumbStyle().getSize();
                        double height = size.getHeight();
                        double width = size.getWidth();

                        double nXPos = Math.max(p.getX() - width / 2.0, 0.0);
                        double nYPos = Math.max(p.getY() - height / 2.0, 0.0);

                        if (!p.isEmpty() && this.isSelected()) {
                            LeadRectD handleRect = new LeadRectD(nXPos, nYPos, width, height);
                            handleRect = LeadRectD.unionRects(result, handleRect);
                            result = handleRect;
                        }
                    }

                    // Location thumbs are not placed one by one; the whole rectangle grows by half
                    // of the mapped thumb size plus two on each axis, so an 8 by 8 thumb passes
                    // 5.0 for both.
                    if (renderer.getLocationsThumbStyle() != null) {
                        LeadSizeD size = mapper.sizeFromContainerCoordinates(renderer.getLocationsThumbStyle().getSize());
                        result = LeadRectD.inflateRect(result, (size.getWidth() + 2.0) / 2.0, (size.getHeight() + 2.0) / 2.0);
                    }
                }

                // The non-empty bounds of each visible label are merged through result.union.
                // Labels are measured with the FONT_SIZE fixed state, not with this object's own
                // value.
                for (String key : this.getLabels().keySet()) {
                    AnnLabel label = this.getLabels().get(key);
                    if (label.isVisible()) {
                        IAnnLabelRenderer lRender = renderer.getLabelRenderer();
                        if (lRender != null) {
                            LeadRectD rcLabel = lRender.getBounds(mapper, label, AnnFixedStateOperations.FONT_SIZE.getValue());
                            if (!rcLabel.isEmpty()) {
                                result.union(rcLabel);
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Keyed by label name; clone and deserialize rebuild its contents.
     */
    private Map<String, AnnLabel> labels;

    public Map<String, AnnLabel> getLabels() {
        return labels;
    }

    /**
     * Starts at 1; setLockPicture reports changes under the property name "LockedPicture".
     */
    private int lockPicture;

    public int getLockPicture() {
        return lockPicture;
    }

    /**
     * Set only through the package-private setParent, and clone does not copy it.
     */
    private Object parent;

    Object getParent() {
        return parent;
    }

    private String password;

    public String getPassword() {
        return password;
    }

    /**
     * The object's geometry; bounds, hit tests and every transform read or rewrite these points.
     */
    private LeadPointCollection points;

    public LeadPointCollection getPoints() {
        return points;
    }

    private LeadPointD rotateCenter;

    public LeadPointD getRotateCenter() {
        return rotateCenter;
    }

    private LeadLengthD rotateGripper;

    public LeadLengthD getRotateGripper() {
        return rotateGripper;
    }

    public AnnStroke getStroke() {
        return stroke;
    }

    public boolean getSupportsFill() {
        return false;
    }

    public boolean getSupportsFont() {
        return false;
    }

    public boolean getSupportsStroke() {
        return false;
    }

    /**
     * Holds any caller value; it is neither cloned nor serialized.
     */
    private Object tag;

    public Object getTag() {
        return tag;
    }

    private boolean visible;

    public boolean getVisible() {
        return visible;
    }

    protected void onPointsChanged() {
    }

    /**
     * Works on a clone of the bounds, so inflating it cannot change what getBounds returned. Empty
     * bounds miss every point, whatever the buffer.
     */
    public boolean hitTest(LeadPointD point, double buffer) {
        LeadRectD rect = getBounds().clone();
        if (rect.isEmpty()) {
            return false;
        }
        rect.inflate(buffer, buffer);
        return rect.containsPoint(point);
    }

    /**
     * Changed only by lock, unlock and deserialize, and no property event fires for it.
     */
    private boolean locked;

    public boolean isLocked() {
        return locked;
    }

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only the Visible key is read, and a missing key parses as false, which hides the object. A
     * null bag leaves everything unchanged.
     */
    public void loadProperties(HashMap<String, String> propertyBag) {
        if (propertyBag != null) {
            this.setVisible(Boolean.parseBoolean(propertyBag.get("Visible")));
        }
    }

    /**
     * Has no effect on an already locked object, so the first password stays until unlock; it
     * writes the fields directly with no events.
     */
    public void lock(String password) {
        if (!isLocked()) {
            this.password = password;
            this.locked = true;
        }
    }

    /**
     * Rearranges the points in place by comparing X coordinates, swapping a held point into each
     * slot that holds a smaller X; the number of points never changes.
     */
    public void normalize() {
        for (int i = 0; i < points.size(); i++) {
            LeadPointD temp = points.get(i);
            int j = 0;
            while (j < points.size()) {
                if (points.get(j).getX() < temp.getX()) {
                    LeadPointD smaller = points.get(j);
                    points.set(j, temp);
                    temp = smaller;
                }
                j++;
            }
            points.set(i, temp);
        }
    }

    /**
     * Removes one registration equal to listener; the contains check makes an absent listener a
     * no-op.
     */
    public void removePropertyChangedListener(AnnPropertyChangedListener listener) {
        if (this.propertyChangedListeners.contains(listener)) {
            this.propertyChangedListeners.remove(listener);
        }
    }

    /**
     * Each point is replaced by its result from AnnTransformer.rotatePointAt about center. The
     * rotate center follows unless it is empty, even when canRotate is false.
     */
    public void rotate(double angle, LeadPointD center) {
        if (this.canRotate()) {
            for (int i = 0; i < points.size(); i++) {
                points.set(i, AnnTransformer.rotatePointAt(points.get(i), angle, center.getX(), center.getY()));
            }
        }

        // An empty rotate center is kept empty rather than rotated.
        if (!this.rotateCenter.isEmpty()) {
            rotateCenter = AnnTransformer.rotatePointAt(rotateCenter, angle, center.getX(), center.getY());
        }
    }

    public void saveProperties(HashMap<String, String> propertyBag) {
    }

    /**
     * Scales each point relative to basePoint by the two factors. The rotate center goes through
     * setRotateCenter, so listeners are notified and can cancel that part while the points stay
     * scaled.
     */
    public void scale(double xScale, double yScale, LeadPointD basePoint) {
        for (int i = 0; i < points.size(); i++) {
            points.set(i, AnnTransformer.scalePointAt(points.get(i), xScale, yScale, basePoint.getX(), basePoint.getY()));
        }
        this.setRotateCenter(AnnTransformer.scalePointAt(this.getRotateCenter(), xScale, yScale, basePoint.getX(), basePoint.getY()));
    }

    /**
     * Unlike scale, this moves only the points; the rotate center stays where it was.
     */
    public void scaleVector(double xScale, double yScale, LeadPointD xAxis, LeadPointD yAxis, LeadPointD basePoint) {
        for (int i = 0; i < this.getPoints().size(); i++) {
            this.getPoints().set(i, scalePointAlongVectors(this.getPoints().get(i), xScale, yScale, xAxis, yAxis, basePoint));
        }
    }

    /**
     * Writes ObjectType first with the runtime class name, then the same named elements that
     * deserialize reads, with the id last.
     */
    public void serialize(AnnSerializeOptions options, Node root, Document document) {
        AnnXmlHelper.writeStringElement(document, "ObjectType", root, this.getClass().getName());
        AnnXmlHelper.writeBooleanElement(document, "IsVisible", root, this.getVisible());
        AnnXmlHelper.writeBooleanElement(document, "IsSelected", root, this.isSelected());
        AnnXmlHelper.writeBooleanElement(document, "IsLocked", root, this.isLocked());

        // The password element is written when no options are given or the options ask for it;
        // otherwise it is left out.
        if (options == null || options.getSaveLockPassword()) {
            AnnXmlHelper.writeStringElement(document, "Password", root, this.getPassword());
        }

        AnnXmlHelper.writeStringElement(document, "GroupName", root, this.getGroupName());
        AnnXmlHelper.writeStringElement(document, "Hyperlink", root, this.getHyperlink());
        AnnXmlHelper.writeNumericElement(document, "FixedStateOperations", root, this.getFixedStateOperations());
        AnnXmlHelper.writeLengthElement(document, "RotateGripper", root, this.getRotateGripper());
        AnnXmlHelper.writePointElement(document, "RotateCenter", root, this.getRotateCenter());
        AnnXmlHelper.writePointsElement(document, "Points", root, this.getPoints());
        AnnXmlHelper.writeBrushElement(document, "Fill", root, this.getFill());
        AnnXmlHelper.writeLabelsElement(document, "Labels", root, this.getLabels());
        AnnXmlHelper.writeStrokeElement(document, "Stroke", root, this.getStroke());
        AnnXmlHelper.writeFontElement(document, "Font", root, this.getFont());
        AnnXmlHelper.writeNumericElement(document, "ObjectId", root, this.objectId);
    }

    /**
     * Pattern shared by the event-raising setters. An unchanged value does nothing. Otherwise
     * listeners get a BEFORE event with the old and new values, and unless one cancels it, the
     * field is written and the same event is sent again with AFTER. The test uses reference
     * identity, so an equal but distinct object still counts as a change.
     */
    public void setFill(AnnBrush fill) {
        if (this.fill != fill) {
            AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Fill", PropertyChangedStatus.BEFORE, this.fill, fill);
            this.onPropertyChanged(event);
            if (!event.getCancel()) {
                event.setStatus(PropertyChangedStatus.AFTER);
                this.fill = fill;
                this.onPropertyChanged(event);
            }
        }
    }

    public void setFixedStateOperations(int fixedStateOperations) {
        if (this.fixedStateOperations != fixedStateOperations) {
            AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "FixedStateOperations", PropertyChangedStatus.BEFORE, this.fixedStateOperations, fixedStateOperations);
            this.onPropertyChanged(event);
            if (!event.getCancel()) {
                event.setStatus(PropertyChangedStatus.AFTER);
                this.fixedStateOperations = fixedStateOperations;
                this.onPropertyChanged(event);
            }
        }
    }

    public void setFont(AnnFont font) {
        if (this.font != font) {
            AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Font", PropertyChangedStatus.BEFORE, this.font, font);
            this.onPropertyChanged(event);
            if (!event.getCancel()) {
                event.setStatus(PropertyChangedStatus.AFTER);
                this.font = font;
                this.onPropertyChanged(event);
            }
        }
    }

    public void setGroupName(String groupName) {
        // Strings are compared by reference here, so an equal string built elsewhere still raises
        // both events.
        if (this.groupName != groupName) {
            AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "GroupName", PropertyChangedStatus.BEFORE, this.groupName, groupName);
            this.onPropertyChanged(event);
            if (!event.getCancel()) {
                event.setStatus(PropertyChangedStatus.AFTER);
                this.groupName = groupName;
                this.onPropertyChanged(event);
            }
        }
    }

    private String hyperlink;

    public void setHyperlink(String hyperlink) {
        if (this.hyperlink != hyperlink) {
            AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Hyperlink", PropertyChangedStatus.BEFORE, this.hyperlink, hyperlink);
            this.onPropertyChanged(event);
            if (!event.getCancel()) {
                event.setStatus(PropertyChangedStatus.AFTER);
                this.hyperlink = hyperlink;
                this.onPropertyChanged(event);
            }
        }
    }

    /**
     * Plain assignment with no event; deserialize calls it only for a non-zero ObjectId.
     */
    public void setId(int id) {
        this.objectId = id;
    }

    void setInternalAdd(boolean internalAdd) {
        this.internalAdd = internalAdd;
    }

    private LeadPointD internalRotateCenterLocation;

    public void setInternalRotateCenterLocation(LeadPointD point) {
        this.internalRotateCenterLocation = point;
    }

    private LeadPointD internalRotateGripperLocation;

    public void setInternalRotateGripperLocation(LeadPointD point) {
        this.internalRotateGripperLocation = point;
    }

    public void setInternalThumbLocations(LeadPointD[] internalThumbLocations) {
        this.internalThumbLocations = internalThumbLocations;
    }

    /**
     * Reported to listeners under the name "LockedPicture".
     */
    public void setLockPicture(int lockPicture) {
        if (this.lockPicture != lockPicture) {
            AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "LockedPicture", PropertyChangedStatus.BEFORE, this.lockPicture, lockPicture);
            this.onPropertyChanged(event);
            if (!event.getCancel()) {
                event.setStatus(PropertyChangedStatus.AFTER);
                this.lockPicture = lockPicture;
                this.onPropertyChanged(event);
            }
        }
    }

    void setParent(Object parent) {
        this.parent = parent;
    }

    /**
     * Changes the password through the event pattern without touching the locked flag; lock and
     * unlock write it directly instead.
     */
    public void setPassword(String password) {
        if (this.password != password) {
            AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Password", PropertyChangedStatus.BEFORE, this.password, password);
            this.onPropertyChanged(event);
            if (!event.getCancel()) {
                event.setStatus(PropertyChangedStatus.AFTER);
                this.password = password;
                this.onPropertyChanged(event);
            }
        }
    }

    /**
     * scale calls this, so a listener that cancels "RotateCenter" also blocks the rotate-center
     * part of a scale. rotate and translate change the center without going through here.
     */
    public void setRotateCenter(LeadPointD rotateCenter) {
        if (this.rotateCenter != rotateCenter) {
            AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "RotateCenter", PropertyChangedStatus.BEFORE, this.rotateCenter, rotateCenter);
            this.onPropertyChanged(event);
            if (!event.getCancel()) {
                event.setStatus(PropertyChangedStatus.AFTER);
                this.rotateCenter = rotateCenter;
                this.onPropertyChanged(event);
            }
        }
    }

    public void setRotateGripper(LeadLengthD rotateGripper) {
        if (this.rotateGripper != rotateGripper) {
            AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "RotateGripper", PropertyChangedStatus.BEFORE, this.rotateGripper, rotateGripper);
            this.onPropertyChanged(event);
            if (!event.getCancel()) {
                event.setStatus(PropertyChangedStatus.AFTER);
                this.rotateGripper = rotateGripper;
                this.onPropertyChanged(event);
            }
        }
    }

    /**
     * getInvalidateRect adds thumb areas only for selected objects, so this flag changes the area
     * to redraw.
     */
    public void setSelected(boolean selected) {
        if (this.selected != selected) {
            AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "IsSelected", PropertyChangedStatus.BEFORE, this.selected, selected);
            this.onPropertyChanged(event);
            if (!event.getCancel()) {
                event.setStatus(PropertyChangedStatus.AFTER);
                this.selected = selected;
                this.onPropertyChanged(event);
            }
        }
    }

    public void setStroke(AnnStroke stroke) {
        if (this.stroke != stroke) {
            AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Stroke", PropertyChangedStatus.BEFORE, this.stroke, stroke);
            this.onPropertyChanged(event);
            if (!event.getCancel()) {
                event.setStatus(PropertyChangedStatus.AFTER);
                this.stroke = stroke;
                this.onPropertyChanged(event);
            }
        }
    }

    public void setTag(Object tag) {
        if (this.tag != tag) {
            AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Tag", PropertyChangedStatus.BEFORE, this.tag, tag);
            this.onPropertyChanged(event);
            if (!event.getCancel()) {
                event.setStatus(PropertyChangedStatus.AFTER);
                this.tag = tag;
                this.onPropertyChanged(event);
            }
        }
    }

    /**
     * Writes the flag directly with no event, unlike the other property setters.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    private boolean internalAdd;

    /**
     * Shifts each non-empty point by changing its coordinates in place, so anything else holding
     * the same point objects sees the move; empty points are left as they are.
     */
    public void translate(double deltaX, double deltaY) {
        for (int i = 0; i < this.getPoints().size(); i++) {
            LeadPointD currentPoint = this.getPoints().get(i);
            if (!currentPoint.isEmpty()) {
                currentPoint.setX(currentPoint.getX() + deltaX);
                currentPoint.setY(currentPoint.getY() + deltaY);
                this.getPoints().set(i, currentPoint);
            }
        }

        // An empty rotate center is swapped for LeadPointD.getEmpty() before the shift, so the
        // shift lands on that object rather than the old field value.
        if (this.rotateCenter.isEmpty()) {
            rotateCenter = LeadPointD.getEmpty();
        }
        // The rotate center moves by the same delta as the points, even when it started empty.
        rotateCenter.setX(rotateCenter.getX() + deltaX);
        rotateCenter.setY(rotateCenter.getY() + deltaY);
    }

    /**
     * Unlocks only when the object is locked and the given password matches exactly by compareTo.
     * On success the stored password is cleared; a wrong password leaves the object locked and
     * gives the caller no signal.
     */
    public void unlock(String password) {
        if (this.isLocked() && this.password.compareTo(password) == 0) {
            this.locked = false;
            this.password = "";
        }
    }

    /**
     * Passed to every mapper call in getInvalidateRect; set through setFixedStateOperations or
     * read from the FixedStateOperations element.
     */
    private int fixedStateOperations;
}
