/*
 * Lists the stamp types, each tied to the int that serialization works with. An int is mapped back
 * to its constant through a lookup that is filled while the constants are being built.
 */
package belvira.annotations.core;

import java.util.HashMap;

/** The kinds of rubber stamp; the picture of each comes from AnnResources.getRubberStamps(). */
public enum AnnRubberStampType
{
	STAMP_APPROVED(0),
	STAMP_ASSIGNED(1),
	STAMP_CHECKED(2),
	STAMP_CLIENT(3),
	STAMP_COPY(4),
	STAMP_DRAFT(5),
	STAMP_EXTENDED(6),
	STAMP_FAX(7),
	STAMP_FAXED(8),
	STAMP_IMPORTANT(9),
	STAMP_INVOICE(10),
	STAMP_NOTICE(11),
	STAMP_OFFICIAL(12),
	STAMP_ON_FILE(13),
	STAMP_PAID(14),
	STAMP_PASSED(15),
	STAMP_PENDING(16),
	STAMP_PROCESSED(17),
	STAMP_RECEIVED(18),
	STAMP_REJECTED(19),
	STAMP_RELEASE(20),
	STAMP_SENT(21),
	STAMP_SHIPPED(22),
	STAMP_TOP_SECRET(23),
	STAMP_URGENT(24),
	STAMP_VOID(25);

	/**
	 * Filled by the constructors as each constant is created; forValue returns null for an int
	 * without a constant.
	 */
	private static HashMap<Integer, AnnRubberStampType> valueLookup;

	AnnRubberStampType(int value)
	{
		this.value = value;
		// An enum constructor may not read a static field directly, so the map is reached through
		// lookupMap. The field has no initializer, which keeps it from being reset after all
		// constants have been added; forValue(3) gives STAMP_CLIENT and forValue(26) gives null.
		lookupMap().put(value, this);
	}

	private static HashMap<Integer, AnnRubberStampType> lookupMap()
	{
		if (valueLookup == null)
		{
			synchronized (AnnRubberStampType.class)
			{
				if (valueLookup == null)
					valueLookup = new HashMap<Integer, AnnRubberStampType>();
			}
		}
		return valueLookup;
	}

	public static AnnRubberStampType forValue(int value)
	{
		return lookupMap().get(value);
	}

	private int value;

	public int getValue()
	{
		return value;
	}
}
