package belvira.codecs;

import belvira.LeadEvent;
import belvira.RasterTagMetadataDataType;

/**
 * Event data for enumerating metadata tags.
 */

public class CodecsEnumTagsEvent extends LeadEvent {

	private static final long serialVersionUID = 1L;
	/**
	 * These fields are overwritten by init, so a single event object can be reused for each tag.
	 */
	private int _id;
	private int _type;
	private int _count;
	private boolean _cancel;
	
	public CodecsEnumTagsEvent(Object source) {
		super(source);
	}
	
	/** Returns if the operation should be canceled. */
	public boolean getCancel() {
		return _cancel;
	}
	
	/** Returns the number of elements in the array associated with the metadata tag. */
	public int getCount() {
		return _count;
	}
	
	/** Returns the metadata tag id. */
	public int getId() {
		return _id;
	}
	
	/** Returns metadata tag type. */
	public RasterTagMetadataDataType getMetadataType() {
		// The raw type code is converted on every call and is not checked when init stores it.
		return RasterTagMetadataDataType.forValue(_type);
	}
	
	public void init(int id, int type, int count) {
		_id = id;
		_type = type;
		_count = count;
		// Cancel is cleared on every init, so a cancel request never carries over to the next tag.
		_cancel = false;
	}
	
	/** Specifies if the operation should be canceled. */
	public void setCancel(boolean value) {
		_cancel = value;
	}
	
}
