/*
 * Builds, once during class initialization, two int arrays that turn an enum constant's ordinal
 * into a small fixed case number: one for RasterCommentMetadataType and one for
 * RasterCommentMetadataDataType. The static block fills the type array with 1 through 155 and the
 * data type array with 1 through 3. Each assignment has its own try, so a constant that the loaded
 * enum lacks leaves only its own slot at 0. Because each slot is keyed by ordinal() at run time,
 * each number stays tied to its constant even if the enum's constants are reordered. Readers index
 * a table with value.ordinal(), and a 0 result matches none of the assigned numbers.
 */
package belvira;

// Ordinal-to-case lookup tables used by switches over RasterCommentMetadataType and RasterCommentMetadataDataType.
class RasterCommentMetadataSwitchMaps {
	/**
	 * Sized from values().length, so every ordinal of RasterCommentMetadataType, from 0 to length
	 * minus 1, is a valid index. Java zero-fills a new int array, so any constant without an
	 * assignment below reads back 0. Example: if the enum had 160 constants and all 155 named
	 * below were present, indexes 0 to 159 would exist, 155 would get a number and the other 5
	 * would stay 0.
	 */
	static final int[] rasterCommentMetadataTypeMap = new int[RasterCommentMetadataType.values().length];
	/**
	 * Declared without an initializer, so as a static final it must be assigned exactly once in
	 * the static block. That assignment comes after all the type entries, and nothing earlier in
	 * the block reads this field.
	 */
	static final int[] rasterCommentMetadataDataTypeMap;

	static {
		// If the enum class loaded at run time has no field for the named constant, the access
		// throws NoSuchFieldError. The empty catch discards it, and initialization moves on to the
		// next entry. With all entries in one try, the first missing constant would skip every
		// later assignment and leave those slots at 0.
		try {
			// Worked case: if ARTIST's ordinal is 0, slot 0 becomes 1, so
			// rasterCommentMetadataTypeMap[ARTIST.ordinal()] yields 1. If ARTIST were declared
			// third, slot 2 would hold the 1 instead, and the lookup by ordinal would still yield
			// 1.
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.ARTIST.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) { }

		// The block runs once, when the class is first initialized, for example on the first read
		// of either array. The JVM lets only one thread run class initialization, and other
		// threads wait until it finishes, so every reader sees both arrays after they have been
		// filled.
		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.COPYRIGHT.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.DATE_TIME.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.DESCRIPTION.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.HOST_COMPUTER.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.MAKE.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.MODEL.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.NAME_OF_DOCUMENT.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.NAME_OF_PAGE.ordinal()] = 9;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SOFTWARE.ordinal()] = 10;
		} catch (NoSuchFieldError ignored) { }

		// The numbers go up by one in the order of this block, not in the order of the enum
		// declaration, so a case number says nothing about a constant's ordinal. PATIENT_NAME gets
		// 11 wherever it is declared in the enum.
		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.PATIENT_NAME.ordinal()] = 11;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.PATIENT_ID.ordinal()] = 12;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.PATIENT_BIRTHDATE.ordinal()] = 13;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.PATIENT_SEX.ordinal()] = 14;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.STUDY_INSTANCE.ordinal()] = 15;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.STUDY_DATE.ordinal()] = 16;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.STUDY_TIME.ordinal()] = 17;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.STUDY_REFERRING_PHYSICIAN.ordinal()] = 18;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SERIES_MODALITY.ordinal()] = 19;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SERIES_ID.ordinal()] = 20;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SERIES_NUMBER.ordinal()] = 21;
		} catch (NoSuchFieldError ignored) { }

		// The numbers in this array are distinct and run from 1 to 155 with none skipped. If two
		// constants got the same number, a lookup would send both to the same switch branch, so a
		// new entry needs an unused value such as 156.
		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.EXIF_VERSION.ordinal()] = 22;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.DATE_TIME_ORIGINAL.ordinal()] = 23;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.DATE_TIME_DIGITIZED.ordinal()] = 24;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SHUTTER_SPEED_VALUE.ordinal()] = 25;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.APERTURE.ordinal()] = 26;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.BRIGHTNESS.ordinal()] = 27;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.EXPOSURE_BIAS.ordinal()] = 28;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.MAX_APERTURE.ordinal()] = 29;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SUBJECT_DISTANCE.ordinal()] = 30;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.METERING_MODE.ordinal()] = 31;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.LIGHT_SOURCE.ordinal()] = 32;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.FLASH.ordinal()] = 33;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.FOCAL_LENGTH.ordinal()] = 34;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.EXPOSURE_TIME.ordinal()] = 35;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.FNUMBER.ordinal()] = 36;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.MAKER_NOTE.ordinal()] = 37;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.USER_COMMENT.ordinal()] = 38;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SUB_SEC_TIME.ordinal()] = 39;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SUB_SEC_TIME_ORIGINAL.ordinal()] = 40;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SUB_SEC_TIME_DIGITIZED.ordinal()] = 41;
		} catch (NoSuchFieldError ignored) { }

		// Only NoSuchFieldError is caught. Any other error raised while the enum is initialized,
		// or while a slot is written, propagates out of this static block. Class initialization
		// then fails, and later uses of the class throw NoClassDefFoundError.
		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_VERSION_ID.ordinal()] = 42;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_LATITUDE_REF.ordinal()] = 43;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_LATITUDE.ordinal()] = 44;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_LONGITUDE_REF.ordinal()] = 45;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_LONGITUDE.ordinal()] = 46;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_ALTITUDE_REF.ordinal()] = 47;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_ALTITUDE.ordinal()] = 48;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_TIMESTAMP.ordinal()] = 49;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_SATELLITES.ordinal()] = 50;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_STATUS.ordinal()] = 51;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_MEASURE_MODE.ordinal()] = 52;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_DOP.ordinal()] = 53;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_SPEED_REF.ordinal()] = 54;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_SPEED.ordinal()] = 55;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_TRACK_REF.ordinal()] = 56;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_TRACK.ordinal()] = 57;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_IMAGE_DIRECTION_REF.ordinal()] = 58;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_IMAGE_DIRECTION.ordinal()] = 59;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_MAP_DATUM.ordinal()] = 60;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_DESTINATION_LATITUDE_REF.ordinal()] = 61;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_DESTINATION_LATITUDE.ordinal()] = 62;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_DESTINATION_LONGITUDE_REF.ordinal()] = 63;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_DESTINATION_LONGITUDE.ordinal()] = 64;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_DESTINATION_BEARING_REF.ordinal()] = 65;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_DESTINATION_BEARING.ordinal()] = 66;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_DESTINATION_DISTANCE_REF.ordinal()] = 67;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_DESTINATION_DISTANCE.ordinal()] = 68;
		} catch (NoSuchFieldError ignored) { }

		// When every named constant is present, the 155 assignments fill 155 different slots,
		// because two constants of one enum never share an ordinal. Any slot still at 0 then
		// belongs to a constant not listed in this block.
		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.COLOR_SPACE.ordinal()] = 69;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.EXPOSURE_PROGRAM.ordinal()] = 70;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SPECTRAL_SENSITIVITY.ordinal()] = 71;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.ISO_SPEED_RATINGS.ordinal()] = 72;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.OPTO_ELECTRIC_COEFFICIENT.ordinal()] = 73;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.RELATED_SOUND_FILE.ordinal()] = 74;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.FLASH_ENERGY.ordinal()] = 75;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SPATIAL_FREQUENCY_RESPONSE.ordinal()] = 76;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.FOCAL_PLANE_XRESOLUTION.ordinal()] = 77;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.FOCAL_PLANE_YRESOLUTION.ordinal()] = 78;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SUBJECT_LOCATION.ordinal()] = 79;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.EXPOSURE_INDEX.ordinal()] = 80;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SENSING_METHOD.ordinal()] = 81;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.FILE_SOURCE.ordinal()] = 82;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SCENE_TYPE.ordinal()] = 83;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.CFA_PATTERN.ordinal()] = 84;
		} catch (NoSuchFieldError ignored) { }

		// Example of a gap: if the loaded enum lacked TITLE, this access would throw before
		// anything is written. DISCLAIMER below would still get 86, no slot would hold 85, and no
		// lookup could yield 85.
		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.TITLE.ordinal()] = 85;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.DISCLAIMER.ordinal()] = 86;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.WARNING.ordinal()] = 87;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.MISC.ordinal()] = 88;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.JPEG2000_BINARY.ordinal()] = 89;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.JPEG2000_LATIN.ordinal()] = 90;
		} catch (NoSuchFieldError ignored) { }

		// Deleting a line here has the same effect as a missing constant: that constant's slot
		// reads 0, so its lookup no longer yields its number. Adding a constant to the enum
		// without adding a line here gives the same result.
		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_VERSION.ordinal()] = 91;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_OBJECT_TYPE_REFERENCE.ordinal()] = 92;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_OBJECT_ATTRIBUTE_REFERENCE.ordinal()] = 93;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_OBJECT_NAME.ordinal()] = 94;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_EDIT_STATUS.ordinal()] = 95;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_EDITORIAL_UPDATE.ordinal()] = 96;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_URGENCY.ordinal()] = 97;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_SUBJECT_REFERENCE.ordinal()] = 98;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_CATEGORY.ordinal()] = 99;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_SUPPLEMENTAL_CATEGORY.ordinal()] = 100;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_FIXTURE_IDENTIFIER.ordinal()] = 101;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_KEYWORDS.ordinal()] = 102;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_CONTENT_LOCATION_CODE.ordinal()] = 103;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_CONTENT_LOCATION_NAME.ordinal()] = 104;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_RELEASE_DATE.ordinal()] = 105;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_RELEASE_TIME.ordinal()] = 106;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_EXPIRATION_DATE.ordinal()] = 107;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_EXPIRATION_TIME.ordinal()] = 108;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_SPECIAL_INSTRUCTIONS.ordinal()] = 109;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_ACTION_ADVISED.ordinal()] = 110;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_REFERENCE_SERVICE.ordinal()] = 111;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_REFERENCE_DATE.ordinal()] = 112;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_REFERENCE_NUMBER.ordinal()] = 113;
		} catch (NoSuchFieldError ignored) { }

		// An index here can never fall outside the array, because any constant's ordinal() is
		// below the values().length that sized it. An ArrayIndexOutOfBoundsException, which the
		// catch would not handle, therefore cannot arise from these lines.
		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_DATE_CREATED.ordinal()] = 114;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_TIME_CREATED.ordinal()] = 115;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_DIGITAL_CREATION_DATE.ordinal()] = 116;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_DIGITAL_CREATION_TIME.ordinal()] = 117;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_ORIGINATING_PROGRAM.ordinal()] = 118;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_PROGRAM_VERSION.ordinal()] = 119;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_OBJECT_CYCLE.ordinal()] = 120;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_BYLINE.ordinal()] = 121;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_BYLINE_TITLE.ordinal()] = 122;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_CITY.ordinal()] = 123;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_SUB_LOCATION.ordinal()] = 124;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_PROVINCE_STATE.ordinal()] = 125;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_PRIMARY_LOCATION_CODE.ordinal()] = 126;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_PRIMARY_LOCATION_NAME.ordinal()] = 127;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_ORIGINAL_TRANSMISSION_REFERENCE.ordinal()] = 128;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_HEADLINE.ordinal()] = 129;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_CREDIT.ordinal()] = 130;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_SOURCE.ordinal()] = 131;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_COPYRIGHT.ordinal()] = 132;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_CONTACT.ordinal()] = 133;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_CAPTION.ordinal()] = 134;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_AUTHOR.ordinal()] = 135;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IPTC_LANGUAGE_IDENTIFIER.ordinal()] = 136;
		} catch (NoSuchFieldError ignored) { }

		// The numbers in this array only need to be distinct from each other. The same value in
		// rasterCommentMetadataDataTypeMap is independent, since each table is read with ordinals
		// of its own enum. Example: 1 is ARTIST here and URATIONAL there.
		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SUBJECT_AREA.ordinal()] = 137;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.CUSTOM_RENDERED.ordinal()] = 138;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.EXPOSURE_MODE.ordinal()] = 139;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.WHITE_BALANCE.ordinal()] = 140;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GAMMA.ordinal()] = 141;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.DIGITAL_ZOOM_RATIO.ordinal()] = 142;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.FOCAL_LENGTH_IN_35MM_FILM.ordinal()] = 143;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SCENE_CAPTURE_TYPE.ordinal()] = 144;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GAIN_CONTROL.ordinal()] = 145;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.CONTRAST.ordinal()] = 146;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SATURATION.ordinal()] = 147;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SHARPNESS.ordinal()] = 148;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.DEVICE_SETTING_DESCRIPTION.ordinal()] = 149;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.SUBJECT_DISTANCE_RANGE.ordinal()] = 150;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.IMAGE_UNIQUE_ID.ordinal()] = 151;
		} catch (NoSuchFieldError ignored) { }

		// Lookups use ordinal(), so this array must be indexed only with a
		// RasterCommentMetadataType. An ordinal from the other enum would just pick whatever slot
		// has that index here.
		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_PROCESSING_METHOD.ordinal()] = 152;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_AREA_INFORMATION.ordinal()] = 153;
		} catch (NoSuchFieldError ignored) { }

		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_DATE_STAMP.ordinal()] = 154;
		} catch (NoSuchFieldError ignored) { }

		// Last entry of the type table. After it, each listed constant that exists holds its
		// number from 1 to 155, and the block moves on to create and fill the data type table.
		try {
			rasterCommentMetadataTypeMap[RasterCommentMetadataType.GPS_DIFFERENTIAL.ordinal()] = 155;
		} catch (NoSuchFieldError ignored) { }

		// RasterCommentMetadataDataType
		rasterCommentMetadataDataTypeMap = new int[RasterCommentMetadataDataType.values().length];
		// The data type table works the same way, with its own numbers: 1, 2 and 3 for URATIONAL,
		// RATIONAL and INT_16. Any other constant of RasterCommentMetadataDataType keeps 0, and so
		// does any of these three that the loaded enum lacks.
		try {
			rasterCommentMetadataDataTypeMap[RasterCommentMetadataDataType.URATIONAL.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) { }

		// Worked case: if RATIONAL's ordinal is 1, rasterCommentMetadataDataTypeMap[1] becomes 2,
		// and a lookup with RATIONAL.ordinal() yields 2. URATIONAL's slot keeps its 1 whatever
		// order the two constants are declared in.
		try {
			rasterCommentMetadataDataTypeMap[RasterCommentMetadataDataType.RATIONAL.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) { }

		// Final assignment. Once the block ends without an uncaught error, both arrays are
		// complete and the class is initialized, and no later code in this class writes to them.
		try {
			rasterCommentMetadataDataTypeMap[RasterCommentMetadataDataType.INT_16.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) { }
	}
}
