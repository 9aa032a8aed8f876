/*
 * Translates between managed barcode option and data objects and the flat structures and integer
 * flag words handed to a native barcode engine. The read and write option methods OR bits into a
 * one-element flags array supplied by the caller. They also fill the color, 1D, PDF417, Datamatrix
 * and QR structures, choosing a branch by the exact runtime class of the options object.
 * ToUnmanagedWriteBarcodeData fills a MYBARCODEDATA from a BarcodeData,
 * FreeUnmanagedWriteBarcodeData drops its string afterwards, and UnmanagedToManagedData builds the
 * matching BarcodeData subclass back from a filled structure. The private convert helpers map
 * listed enum constants to fixed codes and throw IllegalArgumentException for anything unlisted;
 * the convertUnmanaged helpers map those codes back.
 */
package belvira.barcode;

import belvira.LeadRect;

/**
 * Holds only static methods and no fields, so calls need no instance and share no state; the
 * structures and arrays passed in by the caller are the only things written.
 */
class M2U
{
	/**
	 * Clears the string reference that ToUnmanagedWriteBarcodeData stored in _pszBarCodeData.
	 * _nSizeofBarCodeData and every other field are left as they are, so the size can still be
	 * non-zero after this call.
	 */
	public static void FreeUnmanagedWriteBarcodeData(MYBARCODEDATA unmanaged)
	{
		if (unmanaged._pszBarCodeData != null)
			unmanaged._pszBarCodeData = null;
	}
	
	/**
	 * Fills the read-side structures from the options and the symbologies to search for. flags[0],
	 * _uStd1DFlags and _uAdvancedFlags are only OR-ed into, so bits the caller set beforehand
	 * remain, while searchType[0] is reset first. Only the structure matching the options class is
	 * written: PDF417 options touch unmanagedPDF, 1D and four-state options touch unmanaged1D, and
	 * QR and Datamatrix touch neither. An unlisted enum value reaching a convert helper throws
	 * IllegalArgumentException partway through, and the writes made before it stay in place.
	 */
	public static void ToUnmanagedReadOptions(int bitmapHandle, BarcodeSymbology[] symbologies, BarcodeReadOptions options, int[] searchType, int[] flags, BARCODECOLOR unmanagedColor, BARCODE1D unmanaged1D, BARCODEREADPDF unmanagedPDF)
	{
		//
		// The BARCODE_COLORS option is always on
		//
		flags[0] |= 512; //BARCODE_COLORS (0x200)
		
			// Set the colors
		unmanagedColor._dwColorBar = options.getForeColor().toRgb();
		// Unlike the write path, the back color's alpha is not checked here, so a fully
		// transparent back color is still sent as its RGB value.
		unmanagedColor._dwColorSpace = options.getBackColor().toRgb();
		

		// Reset before the loop ORs symbology codes in, so a value left in the array by the caller
		// cannot mix into the search mask. With an empty symbology array the mask stays 0 unless a
		// QR or Datamatrix branch below sets it; for {EAN_13, CODE_128} it becomes 0x80000001 |
		// 0x80000020 = 0x80000021.
		searchType[0] = 0;
		
		//
		// First we handle the general options since every barcode read has these
		//
		for (BarcodeSymbology symbology : symbologies)
		{
			// QR and DataMatrix search types are set by their own read options below
			if ((symbology != BarcodeSymbology.QR) && (symbology != BarcodeSymbology.DATAMATRIX))
			{
				// Convert
				searchType[0] |= convertSymbology(symbology);
			}
		}
		
		// Branches compare the exact runtime class, so a subclass of any listed options class
		// matches no branch and gets only the color flag, colors and symbology mask set above.
		Class<?> type = options.getClass();
		if (type == QRBarcodeReadOptions.class)
		{
			// The QR branch assigns searchType[0] rather than ORing into it, so any 1D or PDF417
			// symbologies also requested are dropped from the mask when QR options are passed.
			QRBarcodeReadOptions typeOptions = (QRBarcodeReadOptions)(QRBarcodeReadOptions)options;
		
			// Must always read this type
			searchType[0] = 0x08000001; // BARCODE_QR
		
			// Double pass
			if (typeOptions.getEnableDoublePass())
				flags[0] |= 0x04000000; // BARCODE_ENABLE_DOUBLE_PASS
		}
		else if (type == DatamatrixBarcodeReadOptions.class)
		{
			// Same overwrite as QR: the Datamatrix base value replaces the loop's mask, and the
			// size options are then OR-ed onto it. With small symbols on and square-only off,
			// 0x10000001 | 0x10000004 | 0x10000002 gives 0x10000007; with both off the mask stays
			// 0x10000001.
			DatamatrixBarcodeReadOptions typeOptions = (DatamatrixBarcodeReadOptions)(DatamatrixBarcodeReadOptions)options;;

			// Must always read this type
			searchType[0] = 0x10000001; // BARCODE_DATAMATRIX
		
			// Double pass
			if (typeOptions.getEnableDoublePass())
				flags[0] |= 0x04000000; // BARCODE_ENABLE_DOUBLE_PASS
		
			// Read from a small image
			if (typeOptions.getEnableSmallSymbols())
				searchType[0] |= 0x10000004; // BARCODE_SHOW_DATAMATRIX_SMALL

			// Also read rectangular symbols unless only square symbols are wanted
			if (typeOptions.getReadSquareSymbolsOnly() == false)
				searchType[0] |= 0x10000002; // BARCODE_SHOW_DATAMATRIX_RECT
		
			// Inverted symbols only
			if (typeOptions.getEnableInvertedSymbols())
				flags[0] |= 0x800; // BARCODE_INVERTED
		
			// Read mode
			if (! typeOptions.getEnableFastMode())
				flags[0] |= 0x1000; // BARCODE_READMODE_ACCURATE
		}
		else if (type == PDF417BarcodeReadOptions.class)
		{
			// PDF417 options write only the direction into unmanagedPDF and turn everything else
			// into bits in flags[0]. Unlike the QR and Datamatrix branches, this one keeps the
			// symbology mask built by the loop.
			PDF417BarcodeReadOptions typeOptions = (PDF417BarcodeReadOptions)(PDF417BarcodeReadOptions)options;
		
			// Direction
			unmanagedPDF._nDirection = convertSearchDirection(typeOptions.getSearchDirection());
		
			// Read mode
			if (typeOptions.getEnableFastMode())
				flags[0] |= 0x2000000; // BARCODE_READMODE_FAST
		
			// Corrupt symbols
			if (typeOptions.getReturnCorruptedSymbolArea())
				flags[0] |= 0x80; // BARCODE_CORRUPTEDREGION
		
			// The read mode is OR-ed in as a bit group: MODE0 maps to 0 and adds nothing, MODE1
			// adds 0x1000 and MODE3_BASIC adds 0x5000.
			flags[0] |= convertPDF417ReadMode(typeOptions.getReadMode());
		
			// Double pass
			if (typeOptions.getEnableDoublePass())
				flags[0] |= 0x04000000; // BARCODE_ENABLE_DOUBLE_PASS
		
			//
			// Macro PDF417 optional fields
			//
			if (typeOptions.getReadOptionalMacroFileNameField())
				flags[0] |= 0x10000; // BARCODE_READMACRO_FILENAME,
		
			// Each optional macro field has its own bit, doubling from 0x10000 to 0x800000, so
			// requesting all eight fields adds 0xFF0000 to flags[0].
			if (typeOptions.getReadOptionalMacroSegmentCountField())
				flags[0] |= 0x20000; // BARCODE_READMACRO_SEGMENTCOUNT
		
			if (typeOptions.getReadOptionalMacroTimestampField())
				flags[0] |= 0x40000; // BARCODE_READMACRO_TIMESTAMP
		
			if (typeOptions.getReadOptionalMacroSenderField())
				flags[0] |= 0x80000; // BARCODE_READMACRO_SENDER
		
			if (typeOptions.getReadOptionalMacroAddresseeField())
				flags[0] |= 0x100000; // BARCODE_READMACRO_ADDRESSEE
		
			if (typeOptions.getReadOptionalMacroFileSizeField())
				flags[0] |= 0x200000; // BARCODE_READMACRO_FILESIZE
		
			if (typeOptions.getReadOptionalMacroChecksumField())
				flags[0] |= 0x400000; // BARCODE_READMACRO_CHECKSUM
		
			if (typeOptions.getReadOptionalMacro79AndAZField())
				flags[0] |= 0x800000; // BARCODE_READMACRO_79ANDAZ
		}
		else if (type == MicroPDF417BarcodeReadOptions.class)
		{
			// Micro PDF417 follows the PDF417 branch but has no fast-mode or corrupted-region
			// option. Its read mode comes from convertMicroPDF417ReadMode, which also accepts two
			// modes that the PDF417 converter rejects.
			MicroPDF417BarcodeReadOptions typeOptions = (MicroPDF417BarcodeReadOptions)(MicroPDF417BarcodeReadOptions)options;
		
			// Direction
			unmanagedPDF._nDirection = convertSearchDirection(typeOptions.getSearchDirection());
		
			// For example MODE_MICRO_PDF417_BASIC adds 0x9000 and MODE_MICRO_PDF417_EXTENDED adds
			// 0xC000 to flags[0].
			flags[0] |= convertMicroPDF417ReadMode(typeOptions.getReadMode());
		
			// Double pass
			if (typeOptions.getEnableDoublePass())
				flags[0] |= 0x04000000; // BARCODE_ENABLE_DOUBLE_PASS
		
			//
			// Macro PDF417 optional fields
			//
			if (typeOptions.getReadOptionalMacroFileNameField())
				flags[0] |= 0x10000; // BARCODE_READMACRO_FILENAME,
		
			// The macro field bits here are the same values as in the PDF417 branch, so both
			// option classes request a given field with the same flag.
			if (typeOptions.getReadOptionalMacroSegmentCountField())
				flags[0] |= 0x20000; // BARCODE_READMACRO_SEGMENTCOUNT
		
			if (typeOptions.getReadOptionalMacroTimestampField())
				flags[0] |= 0x40000; // BARCODE_READMACRO_TIMESTAMP
		
			if (typeOptions.getReadOptionalMacroSenderField())
				flags[0] |= 0x80000; // BARCODE_READMACRO_SENDER
		
			if (typeOptions.getReadOptionalMacroAddresseeField())
				flags[0] |= 0x100000; // BARCODE_READMACRO_ADDRESSEE
		
			if (typeOptions.getReadOptionalMacroFileSizeField())
				flags[0] |= 0x200000; // BARCODE_READMACRO_FILESIZE
		
			if (typeOptions.getReadOptionalMacroChecksumField())
				flags[0] |= 0x400000; // BARCODE_READMACRO_CHECKSUM
		
			if (typeOptions.getReadOptionalMacro79AndAZField())
				flags[0] |= 0x800000; // BARCODE_READMACRO_79ANDAZ

		}
		else if (type == FourStateBarcodeReadOptions.class)
		{
			// Four-state options fill unmanaged1D: direction and granularity are assigned
			// outright, while the Australian Post CIF encoding is OR-ed into _uAdvancedFlags. A
			// check-digit setting other than YES or NO sets neither checksum bit.
			FourStateBarcodeReadOptions typeOptions = (FourStateBarcodeReadOptions)(FourStateBarcodeReadOptions)options;
		
			// Direction
			unmanaged1D._nDirection = convertSearchDirection(typeOptions.getSearchDirection());
		
			// Granularity
			unmanaged1D._nGranularity = typeOptions.getGranularity();
		
			// Checksum
			if (typeOptions.getReturnCheckDigit() == BarcodeReturnCheckDigit.YES)
				flags[0] |= 0x1000; // BARCODE_RETURNCHECKSUM
			else if (typeOptions.getReturnCheckDigit() == BarcodeReturnCheckDigit.NO)
				flags[0] |= 0x4000; // BARCODE_IGNORECHECKSUM
		
			// Adv
			unmanaged1D._uAdvancedFlags |= convertAustralianPostCIFEncoding(typeOptions.getAustralianPostCIFEncoding());
		}
		else if (type == PatchCodeBarcodeReadOptions.class)
		{
			// Patch code options set only direction and granularity; flags[0] gets nothing beyond
			// the color flag for this type.
			PatchCodeBarcodeReadOptions typeOptions = (PatchCodeBarcodeReadOptions)(PatchCodeBarcodeReadOptions)options;
		
			// Direction
			unmanaged1D._nDirection = convertSearchDirection(typeOptions.getSearchDirection());
		
			// Granularity
			unmanaged1D._nGranularity = typeOptions.getGranularity();
		
			// No checksum to process
		}
		else if (type == PostNetPlanetBarcodeReadOptions.class) 
		{
			// PostNet/Planet options add the white-line count to the direction and granularity
			// settings and use the same YES/NO checksum bits as the other 1D branches. Any other
			// check-digit value leaves both bits clear.
			PostNetPlanetBarcodeReadOptions typeOptions = (PostNetPlanetBarcodeReadOptions)(PostNetPlanetBarcodeReadOptions)options;
		
			// Direction
			unmanaged1D._nDirection = convertSearchDirection(typeOptions.getSearchDirection());
		
			// Granularity
			unmanaged1D._nGranularity = typeOptions.getGranularity();

			// White lines
			unmanaged1D._nWhiteLines = typeOptions.getWhiteLinesNumber();
		
			//Checksum
			if (typeOptions.getReturnCheckDigit() == BarcodeReturnCheckDigit.YES)
				flags[0] |= 0x1000; // BARCODE_RETURNCHECKSUM
			else if (typeOptions.getReturnCheckDigit() == BarcodeReturnCheckDigit.NO)
				flags[0] |= 0x4000; // BARCODE_IGNORECHECKSUM
		}
		else if (type == GS1DatabarStackedBarcodeReadOptions.class)
		{
			// The stacked GS1 DataBar branch sets 0x100 in _uStd1DFlags whenever fast mode is off,
			// the same rule the general 1D branch uses.
			GS1DatabarStackedBarcodeReadOptions typeOptions = (GS1DatabarStackedBarcodeReadOptions)(GS1DatabarStackedBarcodeReadOptions)options;
		
			// Direction
			unmanaged1D._nDirection = convertSearchDirection(typeOptions.getSearchDirection());
		
			// Granularity
			unmanaged1D._nGranularity = typeOptions.getGranularity();
		
			// Alt 2D read ...
			if (! typeOptions.getEnableFastMode())
				unmanaged1D._uStd1DFlags |= 0x100; // AREA2D_ALT
		
			// Checksum
			if (typeOptions.getReturnCheckDigit() == BarcodeReturnCheckDigit.YES)
				flags[0] |= 0x1000; // BARCODE_RETURNCHECKSUM
			else if (typeOptions.getReturnCheckDigit() == BarcodeReturnCheckDigit.NO)
				flags[0] |= 0x4000; // BARCODE_IGNORECHECKSUM
		}
		else if (type == OneDBarcodeReadOptions.class)
		{
			// The general 1D branch copies direction, error checking, granularity, length limits
			// and white lines. It also applies the checksum, workaround and partial-read bits, and
			// ORs the Code 11 and MSI check-digit codes into _uStd1DFlags. C_DIGIT and MODULO10
			// both map to 0, so those choices add no bits.
			OneDBarcodeReadOptions typeOptions = (OneDBarcodeReadOptions)(OneDBarcodeReadOptions)options;
		
			// Direction
			unmanaged1D._nDirection = convertSearchDirection(typeOptions.getSearchDirection());
		
			// Error check
			unmanaged1D._bErrorCheck = typeOptions.getEnableErrorCheck();
		
			// Alt 2D read ...
			if (! typeOptions.getEnableFastMode())
				unmanaged1D._uStd1DFlags |= 0x100; // AREA2D_ALT
		
			// Granularity
			unmanaged1D._nGranularity = typeOptions.getGranularity();
		
			// Min / Max string length
			unmanaged1D._nMinLength = typeOptions.getMinimumStringLength();
			unmanaged1D._nMaxLength = typeOptions.getMaximumStringLength();
		
			// White lines
			unmanaged1D._nWhiteLines = typeOptions.getWhiteLinesNumber();
		
			// Checksum
			if (typeOptions.getReturnCheckDigit() == BarcodeReturnCheckDigit.YES)
				flags[0] |= 0x1000; // BARCODE_RETURNCHECKSUM
			else if (typeOptions.getReturnCheckDigit() == BarcodeReturnCheckDigit.NO)
				flags[0] |= 0x4000; // BARCODE_IGNORECHECKSUM
		
			// Avoid corrupted blocks
			if (typeOptions.getAvoidCorruptedBlocks())
				flags[0] |= 0x2; // BARCODE_WORKAROUNDS
		
			// Return partial data
			if (typeOptions.getAllowPartialRead())
				flags[0] |= 0x1; // BARCODE_ACCEPT_NON_COMPLIANT
		
			//Code 11
			unmanaged1D._uStd1DFlags |= convertCode11CheckDigitType(typeOptions.getCode11CheckDigitType());
			//MSI
			unmanaged1D._uStd1DFlags |= convertMSIModuloType(typeOptions.getMSIModuloType());
		}
	}
	
	/**
	 * Fills a MYBARCODEDATA for writing. The type code starts from convertSymbology and is
	 * replaced by a size or model code for Datamatrix and QR data, so a 10x10 Datamatrix reaches
	 * the engine as 0x10000102 rather than the plain Datamatrix code. The counters, flags and
	 * angle are zeroed on each call. _nGroup is written only for PDF417 data and otherwise keeps
	 * whatever the structure held.
	 */
	public static void ToUnmanagedWriteBarcodeData(BarcodeData managed, int xResolution, int yResolution, MYBARCODEDATA unmanaged)
	{
		unmanaged._ulType = convertSymbology(managed.getSymbology());
		unmanaged._nUnits = 0;
		LeadRect rc = managed.getBounds();
		unmanaged._rcBarLocation = rc.clone();

		// Handle the data
		byte[] data = managed.getData();
		// Null and empty arrays are treated alike: both leave size 0 and a null string, a pair
		// that UnmanagedToManagedData also skips when reading back.
		if (data != null && data.length > 0)
		{
			unmanaged._nSizeofBarCodeData = data.length;
			// new String(byte[]) decodes with the platform default charset, while the size stored
			// above is the byte count, so for multi-byte text the size can be larger than the
			// string's length.
			unmanaged._pszBarCodeData = new String(data);
		}
		else
		{
			unmanaged._nSizeofBarCodeData = 0;
			unmanaged._pszBarCodeData = null;
		}

		// Some common internal values
		unmanaged._nIndexDuplicate = 0;
		// These bookkeeping fields are reset on every call, so values from an earlier use of the
		// same structure do not carry into this write.
		unmanaged._nTotalCount = 0;
		unmanaged._nDupCount = 0;
		unmanaged._uFlags = 0;
		unmanaged._uDataCode = 0;
		unmanaged._nAngle = 0;

		// As with options, only an exact class match selects a branch; a BarcodeData of any other
		// class keeps the type code from convertSymbology.
		Class<?> type = managed.getClass();
		if (type == DatamatrixBarcodeData.class)
		{
			DatamatrixBarcodeData typeData = (DatamatrixBarcodeData)(DatamatrixBarcodeData)managed;

			// Replaces the generic Datamatrix code set above; AUTO_SIZE gives 0x10000101, which
			// UnmanagedToManagedData maps back to AUTO_SIZE.
			unmanaged._ulType = convertDatamatrixType(typeData.getSymbolSize());
		}
		else if (type == MicroPDF417BarcodeData.class)
		{
			MicroPDF417BarcodeData typeData = (MicroPDF417BarcodeData)(MicroPDF417BarcodeData)managed;

			// Micro PDF417 keeps the generic 0x20000001 type code and only adds its data code,
			// which UnmanagedToManagedData reads back from the same field.
			unmanaged._uDataCode = typeData.getDataCode();
		}
		else if (type == PDF417BarcodeData.class)
		{
			PDF417BarcodeData typeData = (PDF417BarcodeData)(PDF417BarcodeData)managed;

			// PDF417 likewise keeps its 0x20002000 type; the group value is the one field only
			// this type writes, and the read side restores it from _nGroup.
			unmanaged._nGroup = typeData.getGroup();
		}
		else if (type == QRBarcodeData.class)
		{
			QRBarcodeData typeData = (QRBarcodeData)(QRBarcodeData)managed;

			// For QR the model code replaces the type; MODEL2_VERSION10, for instance, becomes
			// 0x0800030A.
			unmanaged._ulType = convertQRSymbolModel(typeData.getSymbolModel());
		}
	}
	
	/**
	 * Fills write-side structures from write options. flags[0] and the two 1D flag words are OR-ed
	 * into, but unmanagedQR._ulFlags and unmanagedDM._ulFlags are assigned outright from the
	 * alignment. As in the read path, the branch is chosen by exact class. An unlisted enum value
	 * or an out-of-range stacked row count throws after the color fields and earlier settings are
	 * already written.
	 */
	public static void ToUnmanagedWriteOptions(int bitmapHandle, BarcodeWriteOptions options, int[] flags, BARCODECOLOR unmanagedColor, BARCODE1D unmanaged1D, BARCODEWRITEPDF unmanagedPDF, BARCODEWRITEDM unmanagedDM, BARCODEWRITEQR unmanagedQR)
	{
		//
		// The BARCODE_COLORS is always on for writing too
		//
		flags[0] |= 0x200; // BARCODE_COLORS

		// The bar color is always sent as RGB; only the back color gets the transparency test
		// below.
		unmanagedColor._dwColorBar = options.getForeColor().toRgb();
		// A back color with alpha 0 counts as transparent: 0x400 is set and the space color is
		// zeroed, whatever its RGB parts. Any alpha from 1 to 255 sends the RGB value instead, and
		// the alpha itself is not passed on.
		if (options.getBackColor().getA() == 0)
		{
			flags[0] |= 0x400; // BARCODE_BACK_TRANSPARENT
			unmanagedColor._dwColorSpace = 0;
		}
		else
			unmanagedColor._dwColorSpace = options.getBackColor().toRgb();

		Class<?> type = options.getClass();
		if (type == QRBarcodeWriteOptions.class)
		{
			// QR writes go only to unmanagedQR; flags[0] gets nothing here beyond the color and
			// transparency bits.
			QRBarcodeWriteOptions typeOptions = (QRBarcodeWriteOptions)(QRBarcodeWriteOptions)options;

			// Flags
			unmanagedQR._ulFlags = convertAlignment(typeOptions.getHorizontalAlignment(), typeOptions.getVerticalAlignment());

			// Structured
			unmanagedQR._nGroupNumber = typeOptions.getGroupNumber();
			unmanagedQR._nGroupTotal = typeOptions.getGroupTotal();

			// LEVEL_L to LEVEL_H become 0 to 3 in _nEccLevel.
			unmanagedQR._nEccLevel = convertQRECCLevel(typeOptions.getECCLevel());

			// The XModule is always written for QR; there is no enable switch like the one in the
			// 1D branches.
			unmanagedQR._nXModule = typeOptions.getXModule();
		}
		else if (type == DatamatrixBarcodeWriteOptions.class)
		{
			// Datamatrix settings go to unmanagedDM, except disabled compression, which is bit
			// 0x100 in flags[0].
			DatamatrixBarcodeWriteOptions typeOptions = (DatamatrixBarcodeWriteOptions)(DatamatrixBarcodeWriteOptions)options;

			// Flags
			unmanagedDM._ulFlags = convertAlignment(typeOptions.getHorizontalAlignment(), typeOptions.getVerticalAlignment());

			// Structured
			unmanagedDM._cGroupNumber = (byte)typeOptions.getGroupNumber();
			unmanagedDM._cGroupTotal = (byte)typeOptions.getGroupTotal();
			// The file ID arrives from the options already split into low and high bytes and is
			// stored without a cast.
			unmanagedDM._cFileIDLo = typeOptions.getFileIdNumberLowByte();
			unmanagedDM._cFileIDHi = typeOptions.getFileIdNumberHighByte();

			// XModule
			unmanagedDM._nXModule = typeOptions.getXModule();

			// Compression
			if (typeOptions.getDisableCompression())
				flags[0] |= 0x100; // BARCODE_DISABLE_COMPRESSION
		}
		else if (type == PDF417BarcodeWriteOptions.class)
		{
			// PDF417 fills every size, aspect and ECC field of unmanagedPDF. Each int is narrowed
			// with a short cast that keeps the low 16 bits, so a value of 70000 would be stored as
			// 4464.
			PDF417BarcodeWriteOptions typeOptions = (PDF417BarcodeWriteOptions)(PDF417BarcodeWriteOptions)options;

			// ECC Percent
			unmanagedPDF._wEccPerc = (short)typeOptions.getECCPercentage();

			// ECC Level
			unmanagedPDF._wEccLevel = convertPDF417ECCLevel(typeOptions.getECCLevel());

			// Aspect ratio and XModule
			unmanagedPDF._wAspectHeight = (short)typeOptions.getSymbolHeightAspectRatio();
			unmanagedPDF._wAspectWidth = (short)typeOptions.getSymbolWidthAspectRatio();
			unmanagedPDF._wModAspectRatio = (short)typeOptions.getXModuleAspectRatio();

			// Size
			unmanagedPDF._wColumns = (short)typeOptions.getColumns();
			unmanagedPDF._wRows = (short)typeOptions.getRows();
			unmanagedPDF._wModule = (short)typeOptions.getXModule();

			// Justification
			unmanagedPDF._nJustify = convertAlignment(typeOptions.getHorizontalAlignment(), typeOptions.getVerticalAlignment());

			// Truncated
			if (typeOptions.getTruncated())
				flags[0] |= 0x10; // BARCODE_PDF417_TRUNCATED
			
			// Group mode
			if (typeOptions.getEnableGroupMode())
				flags[0] |= 0x20; // BARCODE_PDF417_ENABLE_GROUPING

			// Write rows and columns
			if (typeOptions.getLimitByRowsAndColumns())
				flags[0] |= 0x80; // BARCODE_PDF417_LIMITROWCOL
		}
		else if (type == MicroPDF417BarcodeWriteOptions.class)
		{
			// Micro PDF417 writes zeros to the ECC and aspect height and width fields and takes
			// rows and columns from the symbol size. It shares the grouping and row/column limit
			// bits with PDF417 but has no truncation flag.
			MicroPDF417BarcodeWriteOptions typeOptions = (MicroPDF417BarcodeWriteOptions)(MicroPDF417BarcodeWriteOptions)options;

			// ECC Percent
			unmanagedPDF._wEccPerc = 0; // No ECC Percent for Micro PDF417
			// ECC Level
			unmanagedPDF._wEccLevel = 0; // No ECC Level for Micro PDF417
			// Aspect ratio and XModule
			unmanagedPDF._wAspectHeight = 0;
			unmanagedPDF._wAspectWidth = 0;
			unmanagedPDF._wModAspectRatio = (short)typeOptions.getXModuleAspectRatio();
		
			// Size
			short[] wRows = { 0 };
			short[] wColumns = { 0 };
			// The call fills wRows[0] and wColumns[0]; SMALLEST leaves both 0.
			convertMicroPDF417SymbolSize(typeOptions.getSymbolSize(), wRows, wColumns);
			// With SIZE8X2, for example, rows become 8 and columns 2.
			unmanagedPDF._wRows = wRows[0];
			unmanagedPDF._wColumns = wColumns[0];
			unmanagedPDF._wModule = (short)typeOptions.getXModule();
		
			// Justification
			unmanagedPDF._nJustify = convertAlignment(typeOptions.getHorizontalAlignment(), typeOptions.getVerticalAlignment());
		
			// These two bits, 0x1000 and 0x2000, are set only in this branch; the PDF417 branch
			// uses 0x10 for truncation instead.
			if (typeOptions.getUseMode128Emulation())
				flags[0] |= 0x1000; // BARCODE_MICROPDF417_MODE128EMULATION
		
			if (typeOptions.isLinked())
				flags[0] |= 0x2000; // BARCODE_MICROPDF417_LINKED
		
			// Group mode
			if (typeOptions.getEnableGroupMode())
				flags[0] |= 0x20; // BARCODE_PDF417_ENABLE_GROUPING

			// Write rows and columns
			if (typeOptions.getLimitByRowsAndColumns())
				flags[0] |= 0x80; // BARCODE_PDF417_LIMITROWCOL
		}
		else if (type == FourStateBarcodeWriteOptions.class)
		{
			// Text is shown for any position other than NONE. This branch has no XModule handling,
			// so _nXModule keeps its previous value.
			FourStateBarcodeWriteOptions typeOptions = (FourStateBarcodeWriteOptions)(FourStateBarcodeWriteOptions)options;

			// Text 
			unmanaged1D._bOutShowText = typeOptions.getTextPosition() == BarcodeOutputTextPosition.NONE ? false : true;
			// ADV
			unmanaged1D._uAdvancedFlags |= convertAustralianPostCIFEncoding(typeOptions.getAustralianPostCIFEncoding());
		}
		else if (type == PatchCodeBarcodeWriteOptions.class)
		{
			// Patch code and PostNet/Planet write only an XModule, and only when it is enabled;
			// otherwise _nXModule keeps its previous value and 0x100 stays clear in flags[0].
			PatchCodeBarcodeWriteOptions typeOptions = (PatchCodeBarcodeWriteOptions)(PatchCodeBarcodeWriteOptions)options;

			// No text
			// No ADV
			// XModule
			if (typeOptions.getUseXModule())
			{
				flags[0] |= 0x100; // BARCODE_WRITE_XMODULE
				unmanaged1D._nXModule = typeOptions.getXModule();
			}
		}
		else if (type == PostNetPlanetBarcodeWriteOptions.class)
		{
			PostNetPlanetBarcodeWriteOptions typeOptions = (PostNetPlanetBarcodeWriteOptions)(PostNetPlanetBarcodeWriteOptions)options;

			// No text
			// No ADV
			// XModule
			if (typeOptions.getUseXModule())
			{
				flags[0] |= 0x100; // BARCODE_WRITE_XMODULE
				unmanaged1D._nXModule = typeOptions.getXModule();
			}
		}
		else if (type == GS1DatabarStackedBarcodeWriteOptions.class)
		{
			// The stacked GS1 DataBar branch ORs its linkage, omni-directional and row-count
			// choices into _uAdvancedFlags, using the low bits 0x01 and 0x02 and the row field
			// above them.
			GS1DatabarStackedBarcodeWriteOptions typeOptions = (GS1DatabarStackedBarcodeWriteOptions)(GS1DatabarStackedBarcodeWriteOptions)options;

			// No text
			// ADV
			// XModule
			if (typeOptions.getUseXModule())
			{
				flags[0] |= 0x100; // BARCODE_WRITE_XMODULE
				unmanaged1D._nXModule = typeOptions.getXModule();
			}
			// Link bit
			if (typeOptions.getSetLinkageBit())
				unmanaged1D._uAdvancedFlags |= 0x00000001;
			// Stacked Omni-Directional
			if (typeOptions.getUseStackedOmniDirectionalFormat())
				unmanaged1D._uAdvancedFlags |= 0x00000002;
			
			// rows
			switch (typeOptions.getExpandedStackedRowsCount())
			{
				// Each row count n from 1 to 6 adds n times 4, so three rows give 0x0C and six
				// rows 0x18; the count sits in bits 2 to 4, clear of the two bits above.
				case 1:
					unmanaged1D._uAdvancedFlags |= 0x00000004; // BARCODE_SHOW_ONE_ROWS
					break;
				case 2:
					unmanaged1D._uAdvancedFlags |= 0x00000008; // BARCODE_SHOW_TWO_ROWS
					break;
				case 3:
					unmanaged1D._uAdvancedFlags |= 0x0000000C; // BARCODE_SHOW_THREE_ROWS
					break;
				case 4:
					unmanaged1D._uAdvancedFlags |= 0x00000010; // BARCODE_SHOW_FOUR_ROWS
					break;
				case 5:
					unmanaged1D._uAdvancedFlags |= 0x00000014; // BARCODE_SHOW_FIVE_ROWS
					break;
				case 6:
					unmanaged1D._uAdvancedFlags |= 0x00000018; // BARCODE_SHOW_SIX_ROWS
					break;
				default:
					// A count of 0 or above 6 throws here, after the XModule, linkage and
					// omni-directional settings above have already been written.
					throw new IllegalArgumentException("Invalid expanded stacked rows count:" + new Integer(typeOptions.getExpandedStackedRowsCount()).toString());
			}
		}
		else if (type == OneDBarcodeWriteOptions.class)
		{
			// The general 1D write sets the text, error check, XModule, DataBar bits, Code 128
			// table and the Code 11 and MSI check-digit codes, all in unmanaged1D except the
			// XModule flag.
			OneDBarcodeWriteOptions typeOptions = (OneDBarcodeWriteOptions)(OneDBarcodeWriteOptions)options;

			// Text 
			unmanaged1D._bOutShowText = typeOptions.getTextPosition() == BarcodeOutputTextPosition.NONE ? false : true;
			
			// TOP additionally sets 0x0800; other visible positions only set _bOutShowText.
			if (typeOptions.getTextPosition() == BarcodeOutputTextPosition.TOP)
				unmanaged1D._uStd1DFlags |= 0x0800; // AREA2D_TEXT_ABOVE
			
			// Error Check
			unmanaged1D._bErrorCheck = typeOptions.getEnableErrorCheck();
			
			// XModule
			if (typeOptions.getUseXModule())
			{
				flags[0] |= 0x100; // BARCODE_WRITE_XMODULE
				unmanaged1D._nXModule = typeOptions.getXModule();
			}
			
			// ADV
			if (typeOptions.getSetGS1DatabarLinkageBit())
				unmanaged1D._uAdvancedFlags |= 0x00000001;
			// Truncated DataBar uses 0x100 in _uAdvancedFlags, clear of the linkage bit 0x01 set
			// just above.
			if (typeOptions.getWriteTruncatedGS1Databar())
				unmanaged1D._uAdvancedFlags |= 0x00000100;
			
			//Table encoding
			switch (typeOptions.getCode128TableEncoding())
			{
				// AUTO ORs in 0 and leaves the table bits clear. C_TABLE's 0x0600 is the A and B
				// values together, so the four choices occupy only the bits in 0x0600.
				case AUTO:
					unmanaged1D._uStd1DFlags |= 0x00; // CODE128_AUTO
					break;
				case A_TABLE:
					unmanaged1D._uStd1DFlags |= 0x0200; // CODE128_A_TABLE
					break;
				case B_TABLE:
					unmanaged1D._uStd1DFlags |= 0x0400; // CODE128_B_TABLE
					break;
				case C_TABLE:
					unmanaged1D._uStd1DFlags |= 0x0600; // CODE128_C_TABLE
					break;
				default:
					// Reached only for a table encoding not listed above; the message reports the
					// enum's getValue rather than its name.
					throw new IllegalArgumentException("Invalid code 128 table encoding:" + new Integer(typeOptions.getCode128TableEncoding().getValue()).toString());
			}
			
			//Code 11
			unmanaged1D._uStd1DFlags |= convertCode11CheckDigitType(typeOptions.getCode11CheckDigitType());
			//MSI
			unmanaged1D._uStd1DFlags |= convertMSIModuloType(typeOptions.getMSIModuloType());
		}
	}
	
	/**
	 * Builds a managed BarcodeData from a filled structure, choosing the class from _ulType: plain
	 * BarcodeData for the 1D and four-state codes, and QR, Datamatrix, Micro PDF417 or PDF417
	 * subclasses for their codes. Any other type value throws before a result exists.
	 */
	public static BarcodeData UnmanagedToManagedData(MYBARCODEDATA unmanagedData)
	{
		BarcodeData data = null;

		switch (unmanagedData._ulType)
		{
			//
			// Case of 1D barcode data
			//
			case 0x80000001:	// BARCODE_EAN13
			case 0x80000002:	// BARCODE_EAN8
			case 0x80000004:	// BARCODE_UPCA
			case 0x80000008:	// BARCODE_UPCE
			case 0x80000010:	// BARCODE_CODE39
			case 0x80000020:	// BARCODE_CODE128
			case 0x80000040:	// BARCODE_ITF
			case 0x80000080:	// BARCODE_CODABAR
			case 0x80000100:	// BARCODE_UCC128
			case 0x80000200:	// BARCODE_CODE93
			case 0x80000400:	// BARCODE_EAN5
			case 0x80000800:	// BARCODE_EAN2
			case 0x80001000:	// BARCODE_MSI_PLESSEY
			case 0x80002000:	// BARCODE_CODE11
			case 0x80004000:	// BARCODE_S2OF5
			case 0x80008000:	// BARCODE_GS1_DATABAR
			case 0x80010000:	// BARCODE_GS1_DATABAR_LIMITED
			case 0x80020000:	// BARCODE_GS1_DATABAR_EXPANDED
			case 0x04000001:	// BARCODE_PATCHCODE
			case 0x04000002:	// BARCODE_POSTNET
			case 0x04000004:	// BARCODE_PLANET
			case 0x04000008:	// BARCODE_AUSPOST_REDIRECTION
			case 0x04000010:	// BARCODE_RM4SCC
			case 0x04000020:	// BARCODE_GS1_DATABAR_STACKED
			case 0x04000040:	// BARCODE_GS1_DATABAR_EXPANDED_STACKED
			case 0x04000080:	// BARCODE_USPOSTNET
			{
				// Each value listed in this group is also a case of convertUnmanaged1DSymbology,
				// so that lookup cannot reach its default here. This is the only branch that sets
				// a symbology.
				data = new BarcodeData();
				data.setSymbology(convertUnmanaged1DSymbology(unmanagedData._ulType));
			}
			break;

			//
			// Case of QR data
			//
			case 0x08000300:
			case 0x08000301:
			case 0x08000302:
			case 0x08000303:
			case 0x08000304:
			case 0x08000305:
			case 0x08000306:
			case 0x08000307:
			case 0x08000308:
			case 0x08000309:
			case 0x0800030A:
			case 0x0800030B:
			case 0x0800030C:
			case 0x0800030D:
			case 0x0800030E:
			case 0x0800030F:
			case 0x08000310:
			case 0x08000311:
			case 0x08000312:
			case 0x08000313:
			case 0x08000314:
			case 0x08000315:
			case 0x08000316:
			case 0x08000317:
			case 0x08000318:
			case 0x08000319:
			case 0x0800031A:
			case 0x0800031B:
			case 0x0800031C:
			case 0x0800031D:
			case 0x0800031E:
			case 0x0800031F:
			case 0x08000320:
			case 0x08000321:
			case 0x08000322:
			case 0x08000323:
			case 0x08000324:
			case 0x08000325:
			case 0x08000326:
			case 0x08000327:
			case 0x08000328:
			case 0x08000329:
			case 0x0800032A:
			case 0x0800032B:
			case 0x0800032C:
			case 0x0800032D:
			case 0x0800032E:
			case 0x0800032F:
			case 0x08000330:
			case 0x08000331:
			case 0x08000332:
			case 0x08000333:
			case 0x08000334:
			case 0x08000335:
			case 0x08000336:
			case 0x08000337:
			{
				// The 56 values 0x08000300 to 0x08000337 listed above are exactly those
				// convertUnmanagedQRSymbolModel accepts, so the model lookup cannot throw here.
				QRBarcodeData typeData = new QRBarcodeData();
				typeData.setSymbolModel(convertUnmanagedQRSymbolModel(unmanagedData._ulType));

				data = typeData;
			}
			break;

			//
			// Case of Datamatrix data
			//
			case 0x10000101:
			case 0x10000102:
			case 0x10000103:
			case 0x10000104:
			case 0x10000105:
			case 0x10000106:
			case 0x10000107:
			case 0x10000108:
			case 0x10000109:
			case 0x1000010A:
			case 0x1000010B:
			case 0x1000010C:
			case 0x1000010D:
			case 0x1000010E:
			case 0x1000010F:
			case 0x10000110:
			case 0x10000111:
			case 0x10000112:
			case 0x10000113:
			case 0x10000114:
			case 0x10000115:
			case 0x10000116:
			case 0x10000117:
			case 0x10000118:
			case 0x10000119:
			case 0x1000011A:
			case 0x1000011B:
			case 0x1000011C:
			case 0x1000011D:
			case 0x1000011E:
			case 0x1000011F:
			case 0x10000180:
            {
				// The 32 values listed above, 0x10000101 to 0x1000011F plus 0x10000180, match the
				// cases of convertUnmanagedDatamatrixType one for one.
				DatamatrixBarcodeData typeData = new DatamatrixBarcodeData();
				typeData.setSymbolSize(convertUnmanagedDatamatrixType(unmanagedData._ulType));

				data = typeData;
			}
			break;

			//
			// Case of MicroPdf417 data
			//
			case 0x20000001:
			{
				MicroPDF417BarcodeData typeData = new MicroPDF417BarcodeData();
				// Only the data code is taken from the structure for Micro PDF417; none of the
				// four 2D branches sets a symbology.
				typeData.setDataCode(unmanagedData._uDataCode);

				data = typeData;
			}
			break;

			//
			// Case of PDF417 data
			//
			case  0x20002000:
			{
				PDF417BarcodeData typeData = new PDF417BarcodeData();
				// The group comes straight from _nGroup, the same field
				// ToUnmanagedWriteBarcodeData fills for PDF417 data.
				typeData.setGroup(unmanagedData._nGroup);

				data = typeData;
			}
			break;

			default:
			throw new IllegalArgumentException("Invalid symbology value:" + new Integer(unmanagedData._ulType).toString());
		}

		// Do the common parts
		LeadRect bounds = unmanagedData._rcBarLocation.clone();
		// Every case either assigns data or throws, so data is non-null here and the common fields
		// apply to every result.
		data.setBounds(bounds);
		// The value is set only when the size is positive and the string exists; otherwise the
		// object keeps the value it had after construction. The size passed along is the
		// structure's count, not the string's length.
		if (unmanagedData._nSizeofBarCodeData > 0 && unmanagedData._pszBarCodeData != null)
			data.setValue(unmanagedData._pszBarCodeData, unmanagedData._nSizeofBarCodeData);
		// The angle is read back as stored, although ToUnmanagedWriteBarcodeData always writes 0
		// there.
		data.setRotationAngle(unmanagedData._nAngle);

		return data;
	}

	/**
	 * Builds justification bits from two alignments; any value other than CENTER or FAR adds
	 * nothing for its axis. CENTER horizontally with FAR vertically gives 0x2000 | 0x4000 =
	 * 0x6000.
	 */
	private static int convertAlignment(BarcodeAlignment horizontalAlignment, BarcodeAlignment verticalAlignment)
	{
		int flags = 0;
		//
		// Horizontal
		if (horizontalAlignment == BarcodeAlignment.CENTER)
			flags |= 0x2000; //BARCODE_ALIGN_HORIZONTAL_CENTER
		else if (horizontalAlignment == BarcodeAlignment.FAR)
			flags |= 0x1000; //BARCODE_ALIGN_HORIZONTAL_RIGHT
		//
		// Vertical
		if (verticalAlignment == BarcodeAlignment.CENTER)
			flags |= 0x8000; //BARCODE_ALIGN_VERTICAL_CENTER
		else if (verticalAlignment == BarcodeAlignment.FAR)
			flags |= 0x4000; //BARCODE_ALIGN_VERTICAL_BOTTOM
		return flags;
	}

	/**
	 * C_TABLE maps to 0, so choosing it adds no bit to _uAdvancedFlags; N_TABLE and NO_ENCODING
	 * set 0x40 and 0x80.
	 */
	private static int convertAustralianPostCIFEncoding(AustralianPost4StateBarcodeCIFEncoding encoding)
	{
		int result;
		switch (encoding)
		{
			case C_TABLE:
				result = 0x00000000;   // AREA2D_CIF_C_TABLE
				break;

			case N_TABLE:
				result = 0x00000040;  // AREA2D_CIF_N_TABLE
				break;

			case NO_ENCODING:
				result = 0x00000080;   // AREA2D_CIF_NO_TABLE
				break;
			
			default:
				throw new IllegalArgumentException("Invalid Australian Post 4 State encoding: " + encoding.toString());
		}
		return result;
	}
	
	/**
	 * C_DIGIT maps to 0 and C_AND_K_DIGITS to 0x10, OR-ed into _uStd1DFlags by both the read and
	 * write paths.
	 */
	private static int convertCode11CheckDigitType(Code11BarcodeCheckDigitType digitType)
	{
		int result;
		switch (digitType)
		{
			case C_DIGIT:
				result = 0x0; // BARCODE_CODE11_C_DIGIT
				break;
			
			case C_AND_K_DIGITS:
				result = 0x10; // BARCODE_CODE11_C_AND_K_DIGITS
				break;
			
			default:
				throw new IllegalArgumentException("Invalid Code 11 check digit type:" + digitType.toString());
		}
		
		return result;
	}
	
	/**
	 * Datamatrix sizes map to consecutive codes in the order listed, from 0x10000101 for AUTO_SIZE
	 * to 0x1000011F for SIZE16X48, with FIT_TO_BOUNDS apart at 0x10000180.
	 * convertUnmanagedDatamatrixType reverses exactly these 32 values.
	 */
	private static int convertDatamatrixType(DatamatrixBarcodeSymbolSize symbolSize)
	{
		int result;
		switch (symbolSize)
		{
			//
			case AUTO_SIZE:
				result = 0x10000101;
				break;
			case SIZE10X10:
				result = 0x10000102; // BARCODE_SHOW_DATAMATRIX_10X10
				break;
			case SIZE12X12:
				result = 0x10000103; // BARCODE_SHOW_DATAMATRIX_12X12
				break;
			case SIZE14X14:
				result = 0x10000104; // BARCODE_SHOW_DATAMATRIX_14X14
				break;
			case SIZE16X16:
				result = 0x10000105; // BARCODE_SHOW_DATAMATRIX_16X16
				break;
			case SIZE18X18:
				result = 0x10000106; // BARCODE_SHOW_DATAMATRIX_18X18
				break;
			case SIZE20X20:
				result = 0x10000107; // BARCODE_SHOW_DATAMATRIX_20X20
				break;
			case SIZE22X22:
				result = 0x10000108; // BARCODE_SHOW_DATAMATRIX_22X22
				break;
			case SIZE24X24:
				result = 0x10000109; // BARCODE_SHOW_DATAMATRIX_24X24
				break;
			case SIZE26X26:
				result = 0x1000010A; // BARCODE_SHOW_DATAMATRIX_26X26
				break;
			case SIZE32X32:
				result = 0x1000010B; // BARCODE_SHOW_DATAMATRIX_32X32
				break;
			case SIZE36X36:
				result = 0x1000010C; // BARCODE_SHOW_DATAMATRIX_36X36
				break;
			case SIZE40X40:
				result = 0x1000010D; // BARCODE_SHOW_DATAMATRIX_40X40
				break;
			case SIZE44X44:
				result = 0x1000010E; // BARCODE_SHOW_DATAMATRIX_44X44
				break;
			case SIZE48X48:
				result = 0x1000010F; // BARCODE_SHOW_DATAMATRIX_48X48
				break;
			case SIZE52X52:
				result = 0x10000110; // BARCODE_SHOW_DATAMATRIX_52X52
				break;
			case SIZE64X64:
				result = 0x10000111; // BARCODE_SHOW_DATAMATRIX_64X64
				break;
			case SIZE72X72:
				result = 0x10000112; // BARCODE_SHOW_DATAMATRIX_72X72
				break;
			case SIZE80X80:
				result = 0x10000113; // BARCODE_SHOW_DATAMATRIX_80X80
				break;
			case SIZE88X88:
				result = 0x10000114; // BARCODE_SHOW_DATAMATRIX_88X88
				break;
			case SIZE96X96:
				result = 0x10000115; // BARCODE_SHOW_DATAMATRIX_96X96
				break;
			case SIZE104X104:
				result = 0x10000116; // BARCODE_SHOW_DATAMATRIX_104X104
				break;
			case SIZE120X120:
				result = 0x10000117; // BARCODE_SHOW_DATAMATRIX_120X120
				break;
			case SIZE132X132:
				result = 0x10000118; // BARCODE_SHOW_DATAMATRIX_132X132
				break;
			case SIZE144X144:
				result = 0x10000119; // BARCODE_SHOW_DATAMATRIX_144X144
				break;
			case SIZE8X18:
				result = 0x1000011A; // BARCODE_SHOW_DATAMATRIX_8X18
				break;
			case SIZE8X32:
				result = 0x1000011B; // BARCODE_SHOW_DATAMATRIX_8X32
				break;
			case SIZE12X26:
				result = 0x1000011C; // BARCODE_SHOW_DATAMATRIX_12X26
				break;
			case SIZE12X36:
				result = 0x1000011D; // BARCODE_SHOW_DATAMATRIX_12X36
				break;
			case SIZE16X36:
				result = 0x1000011E; // BARCODE_SHOW_DATAMATRIX_16X36
				break;
			case SIZE16X48:
				result = 0x1000011F; // BARCODE_SHOW_DATAMATRIX_16X48
				break;
			case FIT_TO_BOUNDS:
				result = 0x10000180; // BARCODE_SHOW_DATAMATRIX_FITSIZE
				break;
			default:
				throw new IllegalArgumentException("Invalid Datamatrix symbol size: " + symbolSize.toString());
		}
		return result;
	}
	
	// Types of images, used in Image Based Search
	static int convertImageType(BarcodeImageType imageType)
	{
		// Package-private, unlike the other helpers, so code elsewhere in the package can reach
		// it; SCANNED_DOCUMENT maps to 0 and PICTURE to 0x08000000.
		int result;
		switch (imageType)
		{
			case SCANNED_DOCUMENT:
				result = 0x00000000; // BARCODE_IMAGETYPE_GRAY
				break;
			case PICTURE:
				result = 0x08000000; // BARCODE_IMAGETYPE_OCR,
				break;
			default:
				throw new IllegalArgumentException("Invalid barcode image type:" + imageType.toString());
		}
		return result;
	}

	/**
	 * The four modulo types take the values 0 to 3 in the low two bits of _uStd1DFlags.
	 */
	private static int convertMSIModuloType(MSIBarcodeModuloType moduloType)
	{
		int result;
		switch (moduloType)
		{
			case MODULO10:
				result = 0x00000000; // BARCODE_MSI_MODULO10
				break;
			case TWOMODULO10:
				result = 0x00000001; // BARCODE_MSI_2MODULO10
				break;
			case MODULO11:
				result = 0x00000002; // BARCODE_MSI_MODULO11
				break;
			case MODULO11AND10:
				result = 0x00000003; // BARCODE_MSI_MODULO11_AND_10
				break;
			
			default:
				throw new IllegalArgumentException("Invalid MSI modulo type:" + moduloType.toString());
		}
		return result;
	}

	/**
	 * The first five modes give the same values as convertPDF417ReadMode; the two modes found only
	 * in Micro PDF417 give 0xC000 and 0x9000.
	 */
	private static int convertMicroPDF417ReadMode(MicroPDF417BarcodeReadMode readMode)
	{
		int result;
		switch (readMode)
		{
			case MODE0:
				result = 0x00000000; // BARCODE_READMODE_MICROPDF417_MODE0,
				break;
			case MODE1:
				result = 0x00001000; // BARCODE_READMODE_MICROPDF417_MODE1,
				break;
			case MODE2:
				result = 0x00004000; // BARCODE_READMODE_MICROPDF417_MODE2,
				break;
			case MODE3_BASIC:
				result = 0x00005000; // BARCODE_READMODE_MICROPDF417_MODE3BASIC,
				break;
			case MODE3_EXTENDED:
				result = 0x00008000; // BARCODE_READMODE_MICROPDF417_MODE3EXTENDED,
				break;
			case MODE_MICRO_PDF417_EXTENDED:
				result = 0x0000c000; // BARCODE_READMODE_MICROPDF417_MODE4,
				break;
			case MODE_MICRO_PDF417_BASIC:
				result = 0x00009000; // BARCODE_READMODE_MICROPDF417_MODE4BASIC,
				break;
			default:
				throw new IllegalArgumentException("Invalid MicroPDF417 read mode:" + readMode.toString());
		}
		return result;
	}

	/**
	 * Returns two values through one-element arrays. SMALLEST passes the validating switch, but
	 * its name holds no size.
	 */
	private static void convertMicroPDF417SymbolSize(MicroPDF417BarcodeSymbolSize symbolSize, short[] wRows, short[] wColumns)
	{
		// Validates the symbol size, then reads its rows and columns from its name: SIZE11X1 is 11
		// rows in 1 column
		switch (symbolSize)
		{
			case SMALLEST:
			case SIZE11X1:
			case SIZE14X1:
			case SIZE17X1:
			case SIZE20X1:
			case SIZE24X1:
			case SIZE28X1:
			case SIZE8X2:
			case SIZE11X2:
			case SIZE14X2:
			case SIZE17X2:
			case SIZE20X2:
			case SIZE23X2:
			case SIZE26X2:
			case SIZE6X3:
			case SIZE8X3:
			case SIZE10X3:
			case SIZE12X3:
			case SIZE15X3:
			case SIZE20X3:
			case SIZE26X3:
			case SIZE32X3:
			case SIZE38X3:
			case SIZE44X3:
			case SIZE4X4:
			case SIZE6X4:
			case SIZE8X4:
			case SIZE10X4:
			case SIZE12X4:
			case SIZE15X4:
			case SIZE20X4:
			case SIZE26X4:
			case SIZE32X4:
			case SIZE38X4:
			case SIZE44X4:
				break;
			default:
				throw new IllegalArgumentException("Invalid MicroPDF417 symbol size: " + symbolSize.toString());
		}
		// SMALLEST is skipped because its name has no digits to parse, so the caller's arrays keep
		// whatever they held.
		if (symbolSize != MicroPDF417BarcodeSymbolSize.SMALLEST)
		{
			// SIZE44X4, for example, becomes "44X4", then ["44", "4"], giving 44 rows and 4
			// columns.
			String[] rowsByColumns = symbolSize.name().substring("SIZE".length()).split("X");
			wRows[0] = Short.parseShort(rowsByColumns[0]);
			wColumns[0] = Short.parseShort(rowsByColumns[1]);
		}
	}
	
	/**
	 * Levels 0 to 8 map to one bit each, 1 shifted left by the level, so LEVEL5 is 1 << 5 = 0x20;
	 * USE_PERCENTAGE gives 0xFFF. All of these fit in a short, so the final cast keeps them
	 * unchanged.
	 */
	private static short convertPDF417ECCLevel(PDF417BarcodeECCLevel level)
	{
		int result;
		switch (level)
		{
			case LEVEL0:
				result = 0x00000001; //BARCODE_PDF417_LEVEL0,
				break;
			case LEVEL1:
				result = 0x00000002; //BARCODE_PDF417_LEVEL1,
				break;
			case LEVEL2:
				result = 0x00000004; //BARCODE_PDF417_LEVEL2,
				break;
			case LEVEL3:
				result = 0x00000008; //BARCODE_PDF417_LEVEL3,
				break;
			case LEVEL4:
				result = 0x00000010; //BARCODE_PDF417_LEVEL4,
				break;
			case LEVEL5:
				result = 0x00000020; //BARCODE_PDF417_LEVEL5,
				break;
			case LEVEL6:
				result = 0x00000040; //BARCODE_PDF417_LEVEL6,
				break;
			case LEVEL7:
				result = 0x00000080; //BARCODE_PDF417_LEVEL7,
				break;
			case LEVEL8:
				result = 0x00000100; //BARCODE_PDF417_LEVEL8,
				break;
			case USE_PERCENTAGE:
				result = 0x00000FFF; // use the ECC percentage
				break;
			default:
				throw new IllegalArgumentException("Invalid PDF417 ECC level: " + level.toString());
		}
		return (short)result;
	}

	/**
	 * MODE3_BASIC's 0x5000 equals MODE1 and MODE2 together (0x1000 | 0x4000). The read path ORs
	 * the result into flags[0] without clearing these bits first.
	 */
	private static int convertPDF417ReadMode(PDF417BarcodeReadMode readMode)
	{
		int result;
		switch (readMode)
		{
			case MODE0:
				result = 0x00000000; // BARCODE_READMODE_PDF417_MODE0,
				break;
			case MODE1:
				result = 0x00001000; // BARCODE_READMODE_PDF417_MODE1,
				break;
			case MODE2:
				result = 0x00004000; // BARCODE_READMODE_PDF417_MODE2,
				break;
			case MODE3_BASIC:
				result = 0x00005000; // BARCODE_READMODE_PDF417_MODE3BASIC,
				break;
			case MODE3_EXTENDED:
				result = 0x00008000; // BARCODE_READMODE_PDF417_MODE3EXTENDED,
				break;
			default:
				throw new IllegalArgumentException("Invalid PDF417 read mode:" + readMode.toString());
		}
		return result;
	}
	
	/**
	 * The result is assigned straight to _nEccLevel, so its range is 0 to 3.
	 */
	private static int convertQRECCLevel(QRBarcodeECCLevel level)
	{
		int result;
		switch (level)
		{
			case LEVEL_L:
				result = 0x0; //BARCODE_QR_ECC_LEVEL_L
				break;
			
			case LEVEL_M:
				result = 0x1; //BARCODE_QR_ECC_LEVEL_M
				break;
			
			case LEVEL_Q:
				result = 0x2; //BARCODE_QR_ECC_LEVEL_Q
				break;
			
			case LEVEL_H:
				result = 0x3; //BARCODE_QR_ECC_LEVEL_H
				break;
			default:
				throw new IllegalArgumentException("Invalid QR ECC level: " + level.toString());
		}
		return result;
	}
	
	/**
	 * MODEL2_VERSIONn maps to 0x08000300 + n, with MODEL2_AUTOSIZE at 0x08000300 itself. The Model
	 * 1 range continues at 0x08000329 for MODEL1_AUTOSIZE, so MODEL1_VERSION7 is 0x08000329 + 7 =
	 * 0x08000330.
	 */
	private static int convertQRSymbolModel(QRBarcodeSymbolModel symbolModel)
	{
		int result;
		switch (symbolModel)
		{
			//
			case MODEL2_AUTOSIZE:
				result = 0x08000300;
				break;
			case MODEL2_VERSION1:
				result = 0x08000301;
				break;
			case MODEL2_VERSION2:
				result = 0x08000302;
				break;
			case MODEL2_VERSION3:
				result = 0x08000303;
				break;
			case MODEL2_VERSION4:
				result = 0x08000304;
				break;
			case MODEL2_VERSION5:
				result = 0x08000305;
				break;
			case MODEL2_VERSION6:
				result = 0x08000306;
				break;
			case MODEL2_VERSION7:
				result = 0x08000307;
				break;
			case MODEL2_VERSION8:
				result = 0x08000308;
				break;
			case MODEL2_VERSION9:
				result = 0x08000309;
				break;
			case MODEL2_VERSION10:
				result = 0x0800030A;
				break;
			case MODEL2_VERSION11:
				result = 0x0800030B;
				break;
			case MODEL2_VERSION12:
				result = 0x0800030C;
				break;
			case MODEL2_VERSION13:
				result = 0x0800030D;
				break;
			case MODEL2_VERSION14:
				result = 0x0800030E;
				break;
			case MODEL2_VERSION15:
				result = 0x0800030F;
				break;
			case MODEL2_VERSION16:
				result = 0x08000310;
				break;
			case MODEL2_VERSION17:
				result = 0x08000311;
				break;
			case MODEL2_VERSION18:
				result = 0x08000312;
				break;
			case MODEL2_VERSION19:
				result = 0x08000313;
				break;
			case MODEL2_VERSION20:
				result = 0x08000314;
				break;
			case MODEL2_VERSION21:
				result = 0x08000315;
				break;
			case MODEL2_VERSION22:
				result = 0x08000316;
				break;
			case MODEL2_VERSION23:
				result = 0x08000317;
				break;
			case MODEL2_VERSION24:
				result = 0x08000318;
				break;
			case MODEL2_VERSION25:
				result = 0x08000319;
				break;
			case MODEL2_VERSION26:
				result = 0x0800031A;
				break;
			case MODEL2_VERSION27:
				result = 0x0800031B;
				break;
			case MODEL2_VERSION28:
				result = 0x0800031C;
				break;
			case MODEL2_VERSION29:
				result = 0x0800031D;
				break;
			case MODEL2_VERSION30:
				result = 0x0800031E;
				break;
			case MODEL2_VERSION31:
				result = 0x0800031F;
				break;
			case MODEL2_VERSION32:
				result = 0x08000320;
				break;
			case MODEL2_VERSION33:
				result = 0x08000321;
				break;
			case MODEL2_VERSION34:
				result = 0x08000322;
				break;
			case MODEL2_VERSION35:
				result = 0x08000323;
				break;
			case MODEL2_VERSION36:
				result = 0x08000324;
				break;
			case MODEL2_VERSION37:
				result = 0x08000325;
				break;
			case MODEL2_VERSION38:
				result = 0x08000326;
				break;
			case MODEL2_VERSION39:
				result = 0x08000327;
				break;
			case MODEL2_VERSION40:
				result = 0x08000328;
				break;
			//
			case MODEL1_AUTOSIZE:
				result = 0x08000329;
				break;
			case MODEL1_VERSION1:
				result = 0x0800032A;
				break;
			case MODEL1_VERSION2:
				result = 0x0800032B;
				break;
			case MODEL1_VERSION3:
				result = 0x0800032C;
				break;
			case MODEL1_VERSION4:
				result = 0x0800032D;
				break;
			case MODEL1_VERSION5:
				result = 0x0800032E;
				break;
			case MODEL1_VERSION6:
				result = 0x0800032F;
				break;

			case MODEL1_VERSION7:
				result = 0x08000330;
				break;

			case MODEL1_VERSION8:
				result = 0x08000331;
				break;

			case MODEL1_VERSION9:
				result = 0x08000332;
				break;

			case MODEL1_VERSION10:
				result = 0x08000333;
				break;
			case MODEL1_VERSION11:
				result = 0x08000334;
				break;
			case MODEL1_VERSION12:
				result = 0x08000335;
				break;
			case MODEL1_VERSION13:
				result = 0x08000336;
				break;
			case MODEL1_VERSION14:
				result = 0x08000337;
				break;

			default:
				throw new IllegalArgumentException("Invalid QR symbol model: " + symbolModel.toString());
		}
		return result;
	}
	
	/**
	 * HORIZONTAL_AND_VERTICAL is the two single directions together, 0x20 | 0x40 = 0x60; the
	 * result is assigned to _nDirection, not OR-ed.
	 */
	private static int convertSearchDirection(BarcodeSearchDirection searchDirection)
	{
		int result;
		switch (searchDirection)
		{
			case HORIZONTAL:
				result = 0x00000020; // BARCODE_DIRECTION_HORZ,
				break;
			case VERTICAL:
				result = 0x00000040; // BARCODE_DIRECTION_VERT,
				break;
			case HORIZONTAL_AND_VERTICAL:
				result = 0x00000060; // BARCODE_DIRECTION_ALL
				break;
			default:
				throw new IllegalArgumentException("Invalid barcode search direction:" + searchDirection.toString());
		}

		return result;
	}
	
	/**
	 * Used both to OR search masks in the read path and to set a single type in the write path.
	 * The 1D codes are 0x80000000 plus one bit each and the four-state codes 0x04000000 plus one
	 * bit, so codes of one family combine without overlap.
	 */
	private static int convertSymbology(BarcodeSymbology symbology)
	{
		int result;
		switch (symbology)
		{
			case EAN_13:
				result = 0x80000001;	//BARCODE_EAN13
				break;
			case EAN_8:
				result = 0x80000002;	//BARCODE_EAN8
				break;
			case UPC_A:
				result = 0x80000004;	//BARCODE_UPCA
				break;
			case UPC_E:
				result = 0x80000008;	//BARCODE_UPCE
				break;
			case CODE_3_OF_9:
				result = 0x80000010;	//BARCODE_CODE39
				break;
			case CODE_128:
				result = 0x80000020;	//BARCODE_CODE128
				break;
			case CODE_INTERLEAVED_2_OF_5:
				result = 0x80000040;	//BARCODE_ITF
				break;
			case CODA_BAR:
				result = 0x80000080;	//BARCODE_CODABAR
				break;
			case UCC_EAN_128:
				result = 0x80000100;	//BARCODE_UCC128
				break;
			case CODE_93:
				result = 0x80000200;	//BARCODE_CODE93
				break;
			case EANEXT_5:
				result = 0x80000400;	//BARCODE_EAN5
				break;
			case EANEXT_2:
				result = 0x80000800;	//BARCODE_EAN2
				break;
			case MSI:
				result = 0x80001000;	//BARCODE_MSI_PLESSEY
				break;
			case CODE_11:
				result = 0x80002000;	//BARCODE_CODE11
				break;
			case CODE_STANDARD_2_OF_5:
				result = 0x80004000;	//BARCODE_S2OF5
				break;
			case GS1_DATA_BAR:
				result = 0x80008000;	//BARCODE_GS1_DATABAR
				break;
			case GS1_DATA_BAR_LIMITED:
				result = 0x80010000;	//BARCODE_GS1_DATABAR_LIMITED
				break;
			case GS1_DATA_BAR_EXPANDED:
				result = 0x80020000;	//BARCODE_GS1_DATABAR_EXPANDED
				break;
			case PATCH_CODE:
				result = 0x04000001;	//BARCODE_PATCHCODE
				break;
			case POST_NET:
				result = 0x04000002;	//BARCODE_POSTNET
				break;
			case PLANET:
				result = 0x04000004;	//BARCODE_PLANET
				break;
			case AUSTRALIAN_POST_4STATE:
				result = 0x04000008;	//BARCODE_AUSPOST_REDIRECTION
				break;
			case ROYAL_MAIL_4STATE:
				result = 0x04000010;	//BARCODE_RM4SCC
				break;
			case USPS_4STATE:
				result = 0x04000080;	//BARCODE_USPOSTNET
				break;
			case GS1_DATA_BAR_STACKED:
				result = 0x04000020;	//BARCODE_GS1_DATABAR_STACKED
				break;
			case GS1_DATA_BAR_EXPANDED_STACKED:
				result = 0x04000040;	//BARCODE_GS1_DATABAR_EXPANDED_STACKED
				break;
			case PDF417:
				result = 0x20002000;	//BARCODE_PDF417
				break;
			case MICRO_PDF417:
				result = 0x20000001;	//BARCODE_MICROPDF417
				break;
			case DATAMATRIX:
				result = 0x10000001;	//BARCODE_DATAMATRIX,
				break;
			case QR:
				result = 0x08000001;	//BARCODE_QR,
				break;
			default:
				throw new IllegalArgumentException("Invalid symbology: " + symbology.toString());
			}
			return result;
		}

		/**
		 * Maps back only the 26 single 1D and four-state codes that convertSymbology produces; a
		 * combined mask or a 2D code throws.
		 */
		private static BarcodeSymbology convertUnmanaged1DSymbology(int symbology)
		{
			BarcodeSymbology result;
			switch (symbology)
			{
				case 0x80000001:
					result = BarcodeSymbology.EAN_13;
					break;
				case 0x80000002:
					result = BarcodeSymbology.EAN_8;
					break;
				case 0x80000004:
					result = BarcodeSymbology.UPC_A;
					break;
				case 0x80000008:
					result = BarcodeSymbology.UPC_E;
					break;
				case 0x80000010:
					result = BarcodeSymbology.CODE_3_OF_9;
					break;
				case 0x80000020:
					result = BarcodeSymbology.CODE_128;
					break;
				case 0x80000040:
					result = BarcodeSymbology.CODE_INTERLEAVED_2_OF_5;
					break;
				case 0x80000080:
					result = BarcodeSymbology.CODA_BAR;
					break;
				case 0x80000100:
					result = BarcodeSymbology.UCC_EAN_128;
					break;
				case 0x80000200:
					result = BarcodeSymbology.CODE_93;
					break;
				case 0x80000400:
					result = BarcodeSymbology.EANEXT_5;
					break;
				case 0x80000800:
					result = BarcodeSymbology.EANEXT_2;
					break;
				case 0x80001000:
					result = BarcodeSymbology.MSI;
					break;
				case 0x80002000:
					result = BarcodeSymbology.CODE_11;
					break;
				case 0x80004000:
					result = BarcodeSymbology.CODE_STANDARD_2_OF_5;
					break;
				case 0x80008000:
					result = BarcodeSymbology.GS1_DATA_BAR;
					break;
				case 0x80010000:
					result = BarcodeSymbology.GS1_DATA_BAR_LIMITED;
					break;
				case 0x80020000:
					result = BarcodeSymbology.GS1_DATA_BAR_EXPANDED;
					break;
				case 0x04000001:
					result = BarcodeSymbology.PATCH_CODE;
					break;
				case 0x04000002:
					result = BarcodeSymbology.POST_NET;
					break;
				case 0x04000004:
					result = BarcodeSymbology.PLANET;
					break;
				case 0x04000008:
					result = BarcodeSymbology.AUSTRALIAN_POST_4STATE;
					break;
				case 0x04000010:
					result = BarcodeSymbology.ROYAL_MAIL_4STATE;
					break;
				case 0x04000020:
					result = BarcodeSymbology.GS1_DATA_BAR_STACKED;
					break;
				case 0x04000040:
					result = BarcodeSymbology.GS1_DATA_BAR_EXPANDED_STACKED;
					break;
				case 0x04000080:
					result = BarcodeSymbology.USPS_4STATE;
					break;
				default:
					throw new IllegalArgumentException("Invalid symbology type: " + new Integer(symbology).toString());
			}
			
			return result;
		}

		/**
		 * Inverse of convertDatamatrixType over the same 32 codes, so a size written out by the
		 * write path maps back to the same enum constant.
		 */
		private static DatamatrixBarcodeSymbolSize convertUnmanagedDatamatrixType(int symbolSize)
		{
			DatamatrixBarcodeSymbolSize result;
			switch (symbolSize)
			{
				case 0x10000101:
				{
					result = DatamatrixBarcodeSymbolSize.AUTO_SIZE;
					break;
				}
				case 0x10000102: // BARCODE_SHOW_DATAMATRIX_10X10,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE10X10;
					break;
				}
				case 0x10000103: // BARCODE_SHOW_DATAMATRIX_12X12,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE12X12;		
					break;
				}
				case 0x10000104: // BARCODE_SHOW_DATAMATRIX_14X14,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE14X14;		
					break;
				}
				case 0x10000105: // BARCODE_SHOW_DATAMATRIX_16X16,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE16X16;	
					break;
				}
				case 0x10000106: // BARCODE_SHOW_DATAMATRIX_18X18,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE18X18;	
					break;
				}	
				case 0x10000107: // BARCODE_SHOW_DATAMATRIX_20X20,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE20X20;		
					break;
				}
				case 0x10000108: // BARCODE_SHOW_DATAMATRIX_22X22,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE22X22;		
					break;
				}
				case 0x10000109: // BARCODE_SHOW_DATAMATRIX_24X24,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE24X24;	
					break;
				}
				case 0x1000010A: // BARCODE_SHOW_DATAMATRIX_26X26,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE26X26;		
					break;
				}
				case 0x1000010B: // BARCODE_SHOW_DATAMATRIX_32X32,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE32X32;		
					break;
				}
				case 0x1000010C: // BARCODE_SHOW_DATAMATRIX_36X36,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE36X36;	
					break;
				}
				case 0x1000010D: // BARCODE_SHOW_DATAMATRIX_40X40,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE40X40;		
					break;
				}
				case 0x1000010E: // BARCODE_SHOW_DATAMATRIX_44X44,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE44X44;	
					break;
				}
				case 0x1000010F: // BARCODE_SHOW_DATAMATRIX_48X48,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE48X48;	
					break;
				}
				case 0x10000110: // BARCODE_SHOW_DATAMATRIX_52X52,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE52X52;	
					break;
				}
				case 0x10000111: // BARCODE_SHOW_DATAMATRIX_64X64,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE64X64;	
					break;
				}
				case 0x10000112: // BARCODE_SHOW_DATAMATRIX_72X72,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE72X72;
					break;
				}
				case 0x10000113: // BARCODE_SHOW_DATAMATRIX_80X80,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE80X80;
					break;
				}
				case 0x10000114: // BARCODE_SHOW_DATAMATRIX_88X88,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE88X88;
					break;
				}
				case 0x10000115: // BARCODE_SHOW_DATAMATRIX_96X96,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE96X96;	
					break;
				}
				case 0x10000116: // BARCODE_SHOW_DATAMATRIX_104X104,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE104X104;	
					break;
				}
				case 0x10000117: // BARCODE_SHOW_DATAMATRIX_120X120,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE120X120;	
					break;
				}
				case 0x10000118: // BARCODE_SHOW_DATAMATRIX_132X132,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE132X132;	
					break;
				}
				case 0x10000119: // BARCODE_SHOW_DATAMATRIX_144X144,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE144X144;	
					break;
				}
				case 0x1000011A: // BARCODE_SHOW_DATAMATRIX_8X18,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE8X18;	
					break;
				}
				case 0x1000011B: // BARCODE_SHOW_DATAMATRIX_8X32,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE8X32;
					break;
				}
				case 0x1000011C: // BARCODE_SHOW_DATAMATRIX_12X26,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE12X26;
					break;
				}
				case 0x1000011D: // BARCODE_SHOW_DATAMATRIX_12X36,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE12X36;
					break;
				}
				case 0x1000011E: // BARCODE_SHOW_DATAMATRIX_16X36,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE16X36; 
					break;
				}
				case 0x1000011F: // BARCODE_SHOW_DATAMATRIX_16X48,
				{
					result = DatamatrixBarcodeSymbolSize.SIZE16X48;
					break;
				}
				case 0x10000180: // BARCODE_SHOW_DATAMATRIX_FITSIZE,
				{
					result = DatamatrixBarcodeSymbolSize.FIT_TO_BOUNDS;
					break;
				}
				default:
					throw new IllegalArgumentException("Invalid Datamatrix symbol size value : " +  new Integer(symbolSize).toString());
			}
			return result;
		}
		
		/**
		 * Inverse of convertQRSymbolModel: 0x08000300 to 0x08000328 give the Model 2 constants and
		 * 0x08000329 to 0x08000337 the Model 1 constants.
		 */
		private static QRBarcodeSymbolModel convertUnmanagedQRSymbolModel(int symbolModel)
		{
			QRBarcodeSymbolModel result;
			switch (symbolModel)
			{
				//
				case 0x08000300:
				{
					result = QRBarcodeSymbolModel.MODEL2_AUTOSIZE;
					break;
				}
				case 0x08000301:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION1;
					break;
				}
				case 0x08000302:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION2;
					break;
				}
				case 0x08000303:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION3;
					break;
				}
				case 0x08000304:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION4;
					break;
				}
				case 0x08000305:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION5;
					break;
				}
				case 0x08000306:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION6;
					break;
				}
				case 0x08000307:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION7;
					break;
				}
				case 0x08000308:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION8;
					break;
				}
				case 0x08000309:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION9;
					break;
				}
				case 0x0800030A:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION10;
					break;
				}
				case 0x0800030B:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION11;
					break;
				}
				case 0x0800030C:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION12;
					break;
				}
				case 0x0800030D:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION13;
					break;
				}
				case 0x0800030E:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION14;
					break;
				}
				case 0x0800030F:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION15;
					break;
				}
				case 0x08000310:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION16;
					break;
				}
				case 0x08000311:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION17;
					break;
				}
				case 0x08000312:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION18;
					break;
				}
				case 0x08000313:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION19;
					break;
				}
				case 0x08000314:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION20;
					break;
				}
				case 0x08000315:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION21;
					break;
				}
				case 0x08000316:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION22;
					break;
				}
				case 0x08000317:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION23;
					break;
				}
				case 0x08000318:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION24;
					break;
				}
				case 0x08000319:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION25;
					break;
				}
				case 0x0800031A:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION26;
					break;
				}
				case 0x0800031B:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION27;
					break;
				}
				case 0x0800031C:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION28;
					break;
				}
				case 0x0800031D:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION29;
					break;
				}
				case 0x0800031E:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION30;
					break;
				}
				case 0x0800031F:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION31;
					break;
				}
				case 0x08000320:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION32;
					break;
				}
				case 0x08000321:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION33;
					break;
				}
				case 0x08000322:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION34;
					break;
				}
				case 0x08000323:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION35;
					break;
				}
				case 0x08000324:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION36;
					break;
				}
				case 0x08000325:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION37;
					break;
				}
				case 0x08000326:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION38;
					break;
				}
				case 0x08000327:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION39;
					break;
				}
				case 0x08000328:
				{
					result = QRBarcodeSymbolModel.MODEL2_VERSION40;
					break;
				}
				case 0x08000329:
				{
					result = QRBarcodeSymbolModel.MODEL1_AUTOSIZE;
					break;
				}
				case 0x0800032A:
				{
					result = QRBarcodeSymbolModel.MODEL1_VERSION1;
					break;
				}
				case 0x0800032B:
				{
					result = QRBarcodeSymbolModel.MODEL1_VERSION2;
					break;
				}
				case 0x0800032C:
				{
					result = QRBarcodeSymbolModel.MODEL1_VERSION3;
					break;
				}
				case 0x0800032D:
				{
					result = QRBarcodeSymbolModel.MODEL1_VERSION4;
					break;
				}
				case 0x0800032E:
				{
					result = QRBarcodeSymbolModel.MODEL1_VERSION5;
					break;
				}
				case 0x0800032F:
				{
					result = QRBarcodeSymbolModel.MODEL1_VERSION6;
					break;
				}
				case 0x08000330:
				{
					result = QRBarcodeSymbolModel.MODEL1_VERSION7;
					break;
				}
				case 0x08000331:
				{
					result = QRBarcodeSymbolModel.MODEL1_VERSION8;
					break;
				}
				case 0x08000332:
				{
					result = QRBarcodeSymbolModel.MODEL1_VERSION9;
					break;
				}
				case 0x08000333:
				{
					result = QRBarcodeSymbolModel.MODEL1_VERSION10;
					break;
				}
				case 0x08000334:
				{
					result = QRBarcodeSymbolModel.MODEL1_VERSION11;
					break;
				}
				case 0x08000335:
				{
					result = QRBarcodeSymbolModel.MODEL1_VERSION12;
					break;
				}
				case 0x08000336:
				{
					result = QRBarcodeSymbolModel.MODEL1_VERSION13;
					break;
				}
				case 0x08000337:
				{
					result = QRBarcodeSymbolModel.MODEL1_VERSION14;
					break;
				}
				default:
					throw new IllegalArgumentException("Invalid QR symbol model value: " + new Integer(symbolModel).toString());
			}
			
			return result;
		}
	}
