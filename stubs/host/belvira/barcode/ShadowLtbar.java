/*
 * Stand-in (test side) for belvira's native barcode engine: the libraries "belvira.barcode" and
 * its read/write modules "belvira.barcode.oned", ".qrread", ".qrwrite", ".pdfread", ".pdfwrite",
 * ".datamatrixread", ".datamatrixwrite", which cannot be had. Robolectric shadows of the binding
 * classes that declare their natives (Ltbar, LtbarOneD, LtbarQr*, LtbarPdf*, LtbarDM*); they sit
 * in belvira.barcode because the structures they fill are package-private.
 *
 * Reading and writing are handed to ZXing (com.google.zxing:core). Pixels are read from and
 * written into the bitmap handles kept by belvira.stubs.NativeBitmaps. Results fill
 * BARCODEDATAREAD / MYBARCODEDATA as BarcodeReader and M2U read them, with the library's codes:
 * 1 SUCCESS, -417 nothing found, -411 type not supported, -416 data the symbology can't hold,
 * -415 bounds too small, -1382 module not loaded, -2 no bitmap.
 * Not handled by ZXing, hence never found when reading and -411 when writing: MSI, Code 11,
 * Standard 2 of 5, EAN/UPC add-ons alone, GS1 DataBar Limited and stacked, Patch Code, PostNet,
 * Planet, the 4-state codes, MicroPDF417 and QR model 1. 1D bars are written without their
 * human-readable text.
 */
package belvira.barcode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.multi.qrcode.detector.MultiDetector;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import belvira.LeadRect;
import belvira.L_ERROR;
import belvira.stubs.NativeBitmaps;

/**
 * Replaces the native read and write entry points of Ltbar and its module classes, so the results
 * come from ZXing and not from the native engine. A read maps the search rectangle to pure black
 * and white by whichever of the bar and space colours each pixel is nearer, hands it to a ZXing
 * reader picked by the type's slot, and shifts each found box back by the rectangle's corner. A
 * write encodes with ZXing, sizes the symbol from XModule and the bitmap resolution, aligns it in
 * the bounds, and then either reports that rectangle or paints it. The module shadows only set
 * each dispatch entry to 1, and both entry points check only that the entry is non-zero.
 */
@DoNotInstrument
@Implements(Ltbar.class)
public class ShadowLtbar {

	// Dispatch slots (BarcodeReader/BarcodeWriter): 0 1D, 1 PDF417, 2 Datamatrix, 3 QR
	private static final int SLOT_1D = 0, SLOT_PDF = 1, SLOT_DM = 2, SLOT_QR = 3;

	// Low bits of the 1D type codes (0x80000000 | bit), index = bit number
	private static final BarcodeFormat[] ONE_D_FORMATS = { BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
			BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_39, BarcodeFormat.CODE_128,
			BarcodeFormat.ITF, BarcodeFormat.CODABAR, BarcodeFormat.CODE_128 /* UCC/EAN-128 */,
			BarcodeFormat.CODE_93, null, null, null, null, null, BarcodeFormat.RSS_14, null,
			BarcodeFormat.RSS_EXPANDED };

	// Datamatrix symbol sizes of the type codes 0x10000102.. (rows, columns)
	private static final int[] DM_ROWS = { 10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80,
			88, 96, 104, 120, 132, 144, 8, 8, 12, 12, 16, 16 };
	private static final int[] DM_COLS = { 10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80,
			88, 96, 104, 120, 132, 144, 18, 32, 26, 36, 36, 48 };

	@Implementation
	protected static void __staticInitializer__() {
		// the libraries are "loaded": nothing to load
	}

	private static int slotOf(int type) {
		if ((type & 0x80000000) != 0 || (type & 0x04000000) != 0)
			return SLOT_1D;
		if ((type & 0x20000000) != 0)
			return SLOT_PDF;
		if ((type & 0x10000000) != 0)
			return SLOT_DM;
		if ((type & 0x08000000) != 0)
			return SLOT_QR;
		return -1;
	}

	/** Kernel colour 0x00BBGGRR to opaque ARGB. */
	private static int argb(int colorRef) {
		return 0xFF000000 | (colorRef & 0xFF) << 16 | (colorRef & 0xFF00) | (colorRef >> 16 & 0xFF);
	}

	private static int distance(int a, int b) {
		return Math.abs((a >> 16 & 0xFF) - (b >> 16 & 0xFF)) + Math.abs((a >> 8 & 0xFF) - (b >> 8 & 0xFF))
				+ Math.abs((a & 0xFF) - (b & 0xFF));
	}

	// ************************************************************************
	// Read: threadDataPtr is the bitmap handle, nCount the units, nNumberBitsPerPixel the read
	// flags, nInvert the number of results still wanted (0 = no limit)
	// ************************************************************************
	@Implementation
	public int IntBarCodeRead(int bitmapHandle, LeadRect rectToRead, int searchType, int units, int flags,
			int maxCount, BARCODE1D oneD, BARCODEREADPDF pdf, BARCODECOLOR color, BARCODEDATAREAD data,
			boolean doublePass, BARCODEDOUBLEPASSDATA passData, BarcodeReadDispatch[] dispatch) {
		NativeBitmaps.Entry e = NativeBitmaps.get(bitmapHandle);
		if (e == null || !e.isAllocated())
			return L_ERROR.ERROR_NO_BITMAP.getValue();
		int slot = slotOf(searchType);
		if (slot < 0)
			return DefineConstants.ERROR_BARCODE_INVALID_TYPE;
		if (dispatch == null || dispatch[slot]._ltbarr_Read == 0)
			return DefineConstants.ERROR_BARCODE_DLL_NOT_FOUND;

		// Area to search (an empty rectangle is the whole bitmap)
		int left = 0, top = 0, width = e.width, height = e.height;
		if (rectToRead != null && !rectToRead.isEmpty()) {
			left = Math.max(0, rectToRead.getLeft());
			top = Math.max(0, rectToRead.getTop());
			width = Math.min(e.width, rectToRead.getRight()) - left;
			height = Math.min(e.height, rectToRead.getBottom()) - top;
		}
		if (width <= 0 || height <= 0)
			return DefineConstants.ERROR_BARCODE_NOTFOUND;

		// Each pixel becomes black or white after the nearer of the bar and space colours
		int bar = argb(color._dwColorBar), space = argb(color._dwColorSpace);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int p = e.getPixel(left + x, top + y);
				boolean dark = bar != space ? distance(p, bar) < distance(p, space)
						: (p >> 16 & 0xFF) + (p >> 8 & 0xFF) + (p & 0xFF) < 384;
				pixels[y * width + x] = dark ? 0xFF000000 : 0xFFFFFFFF;
			}
		}
		LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
		if (slot == SLOT_DM && (flags & 0x800) != 0) // BARCODE_INVERTED
			source = new InvertedLuminanceSource(source);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

		List<MYBARCODEDATA> found = new ArrayList<MYBARCODEDATA>();
		try {
			if (slot == SLOT_QR)
				readQR(bitmap, maxCount, found);
			else if (slot == SLOT_DM)
				readDatamatrix(bitmap, found);
			else
				readWithReader(bitmap, slot, searchType, flags, maxCount, oneD, found);
		} catch (ReaderException ex) {
			// nothing found
		}
		if (maxCount > 0 && found.size() > maxCount)
			found = found.subList(0, maxCount);
		if (found.isEmpty())
			return DefineConstants.ERROR_BARCODE_NOTFOUND;

		data.setTotalCount(found.size());
		for (int i = 0; i < found.size(); i++) {
			MYBARCODEDATA d = found.get(i);
			d._nUnits = units;
			d._nTotalCount = found.size();
			d._rcBarLocation.offset(left, top);
			data._data[i] = d;
		}
		return L_ERROR.SUCCESS.getValue();
	}

	private static MYBARCODEDATA record(int type, String text, LeadRect bounds, int angle) {
		MYBARCODEDATA d = new MYBARCODEDATA();
		d._ulType = type;
		d._pszBarCodeData = text;
		d._nSizeofBarCodeData = text.getBytes().length;
		d._rcBarLocation = bounds;
		d._nAngle = angle;
		return d;
	}

	private static void readWithReader(BinaryBitmap bitmap, int slot, int searchType, int flags, int maxCount,
			BARCODE1D oneD, List<MYBARCODEDATA> found) throws ReaderException {
		EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
		if (slot == SLOT_PDF && (searchType & 0x2000) != 0)
			formats.add(BarcodeFormat.PDF_417);
		for (int bit = 0; slot == SLOT_1D && (searchType & 0x80000000) != 0 && bit < ONE_D_FORMATS.length; bit++) {
			if ((searchType & 1 << bit) != 0 && ONE_D_FORMATS[bit] != null)
				formats.add(ONE_D_FORMATS[bit]);
		}
		if (formats.isEmpty())
			return;

		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		// A vertical search (BARCODE_DIRECTION_VERT) also tries the image turned by 90 degrees
		if (slot != SLOT_1D || (oneD._nDirection & 0x40) != 0 || oneD._nDirection == 0)
			hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

		MultiFormatReader reader = new MultiFormatReader();
		Result[] results = maxCount == 1 ? new Result[] { reader.decode(bitmap, hints) }
				: new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap, hints);
		BitMatrix black = bitmap.getBlackMatrix();
		for (Result result : results) {
			String text = result.getText();
			int type;
			switch (result.getBarcodeFormat()) {
				case PDF_417:
					type = 0x20002000;
					break;
				case CODE_128:
					// GS1 data (FNC1 first, symbology identifier ]C1) is UCC/EAN-128 when asked for
					boolean gs1 = "]C1".equals(result.getResultMetadata() == null ? null
							: result.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
					type = (searchType & 0x100) != 0 && (gs1 || (searchType & 0x20) == 0) ? 0x80000100 : 0x80000020;
					break;
				default:
					type = 0x80000000 | 1 << java.util.Arrays.asList(ONE_D_FORMATS).indexOf(result.getBarcodeFormat());
					break;
			}
			if (slot == SLOT_1D) {
				// Minimum / maximum string length
				if (text.length() < oneD._nMinLength || oneD._nMaxLength > 0 && text.length() > oneD._nMaxLength)
					continue;
				// BARCODE_IGNORECHECKSUM: EAN/UPC without their check digit
				if ((flags & 0x4000) != 0 && (type & 0x0F) != 0)
					text = text.substring(0, text.length() - 1);
			}
			Object orientation = result.getResultMetadata() == null ? null
					: result.getResultMetadata().get(ResultMetadataType.ORIENTATION);
			found.add(record(type, text, slot == SLOT_1D ? barBounds(black, result.getResultPoints())
					: pointBounds(result.getResultPoints(), 0), orientation == null ? 0 : (Integer) orientation));
		}
	}

	private static void readQR(BinaryBitmap bitmap, int maxCount, List<MYBARCODEDATA> found) throws ReaderException {
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		BitMatrix black = bitmap.getBlackMatrix();
		DetectorResult[] symbols = maxCount == 1
				? new DetectorResult[] { new com.google.zxing.qrcode.detector.Detector(black).detect(hints) }
				: new MultiDetector(black).detectMulti(hints);
		for (DetectorResult symbol : symbols) {
			DecoderResult decoded;
			try {
				decoded = new com.google.zxing.qrcode.decoder.Decoder().decode(symbol.getBits(), hints);
			} catch (ReaderException ex) {
				continue;
			}
			// Points: bottom-left, top-left and top-right finder pattern centres
			int dimension = symbol.getBits().getHeight();
			ResultPoint[] p = symbol.getPoints();
			float module = ResultPoint.distance(p[1], p[2]) / (dimension - 7);
			int angle = (int) Math.round(Math.toDegrees(Math.atan2(p[2].getY() - p[1].getY(), p[2].getX() - p[1].getX())));
			found.add(record(0x08000300 + (dimension - 17) / 4, decoded.getText(),
					pointBounds(new ResultPoint[] { p[0], p[1], p[2] }, 3.5f * module), (angle + 360) % 360));
		}
	}

	private static void readDatamatrix(BinaryBitmap bitmap, List<MYBARCODEDATA> found) throws ReaderException {
		DetectorResult symbol = new com.google.zxing.datamatrix.detector.Detector(bitmap.getBlackMatrix()).detect();
		DecoderResult decoded = new com.google.zxing.datamatrix.decoder.Decoder().decode(symbol.getBits());
		int type = 0x10000101; // size not among the listed ones
		for (int i = 0; i < DM_ROWS.length; i++) {
			if (DM_ROWS[i] == symbol.getBits().getHeight() && DM_COLS[i] == symbol.getBits().getWidth())
				type = 0x10000102 + i;
		}
		found.add(record(type, decoded.getText(), pointBounds(symbol.getPoints(), 0), 0));
	}

	/** Bounding box of the points, grown by margin on each side. */
	private static LeadRect pointBounds(ResultPoint[] points, float margin) {
		float l = Float.MAX_VALUE, t = Float.MAX_VALUE, r = -Float.MAX_VALUE, b = -Float.MAX_VALUE;
		for (ResultPoint p : points) {
			if (p == null)
				continue;
			l = Math.min(l, p.getX());
			t = Math.min(t, p.getY());
			r = Math.max(r, p.getX());
			b = Math.max(b, p.getY());
		}
		int left = Math.max(0, Math.round(l - margin)), top = Math.max(0, Math.round(t - margin));
		return new LeadRect(left, top, Math.round(r + margin) - left, Math.round(b + margin) - top);
	}

	/**
	 * A 1D result gives two points on its scan line; the bars reach as far across the line as
	 * neighbouring lines repeat the scan line's pattern.
	 */
	private static LeadRect barBounds(BitMatrix black, ResultPoint[] points) {
		LeadRect line = pointBounds(points, 0);
		boolean horizontal = line.getWidth() >= line.getHeight();
		int from = horizontal ? line.getLeft() : line.getTop();
		int to = Math.min(horizontal ? black.getWidth() : black.getHeight(), horizontal ? line.getRight() : line.getBottom());
		int center = horizontal ? line.getTop() + line.getHeight() / 2 : line.getLeft() + line.getWidth() / 2;
		int limit = horizontal ? black.getHeight() : black.getWidth();
		int first = center, last = center;
		while (first > 0 && sameLine(black, horizontal, from, to, center, first - 1))
			first--;
		while (last < limit - 1 && sameLine(black, horizontal, from, to, center, last + 1))
			last++;
		return horizontal ? new LeadRect(from, first, to - from, last - first + 1)
				: new LeadRect(first, from, last - first + 1, to - from);
	}

	private static boolean sameLine(BitMatrix black, boolean horizontal, int from, int to, int line, int other) {
		int differ = 0;
		for (int i = from; i < to; i++) {
			if ((horizontal ? black.get(i, line) != black.get(i, other) : black.get(line, i) != black.get(other, i)))
				differ++;
		}
		return differ * 10 <= to - from;
	}

	// ************************************************************************
	// Write: threadDataPtr is the bitmap handle; lRectBar non-null asks only for the bounds
	// ************************************************************************
	@Implementation
	public int BarCodeWrite(int bitmapHandle, MYBARCODEDATA data, BARCODECOLOR color, int flags, BARCODE1D oneD,
			BARCODEWRITEPDF pdf, BARCODEWRITEDM dm, BARCODEWRITEQR qr, LeadRect lRectBar,
			BarcodeWriteDispatch[] dispatch) {
		NativeBitmaps.Entry e = NativeBitmaps.get(bitmapHandle);
		if (e == null || !e.isAllocated())
			return L_ERROR.ERROR_NO_BITMAP.getValue();
		int type = data._ulType;
		int slot = slotOf(type);
		if (slot < 0)
			return DefineConstants.ERROR_BARCODE_INVALID_TYPE;
		if (dispatch == null || dispatch[slot]._ltbarw_Write == 0)
			return DefineConstants.ERROR_BARCODE_DLL_NOT_FOUND;
		String text = data._pszBarCodeData;
		if (text == null || text.length() == 0)
			return DefineConstants.ERROR_BARCODE_STRING;

		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.MARGIN, 0);
		if (!StandardCharsets.ISO_8859_1.newEncoder().canEncode(text))
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BarcodeFormat format;
		int xModule, alignment = 0;
		double aspect = 1; // height of a module row against its width
		if (slot == SLOT_QR) {
			if (type < 0x08000300 || type > 0x08000328)
				return DefineConstants.ERROR_BARCODE_INVALID_TYPE; // model 1
			format = BarcodeFormat.QR_CODE;
			if (type != 0x08000300)
				hints.put(EncodeHintType.QR_VERSION, type - 0x08000300);
			ErrorCorrectionLevel[] levels = { ErrorCorrectionLevel.L, ErrorCorrectionLevel.M, ErrorCorrectionLevel.Q, ErrorCorrectionLevel.H };
			hints.put(EncodeHintType.ERROR_CORRECTION, levels[Math.max(0, Math.min(3, qr._nEccLevel))]);
			xModule = qr._nXModule;
			alignment = qr._ulFlags;
		} else if (slot == SLOT_DM) {
			format = BarcodeFormat.DATA_MATRIX;
			int size = type - 0x10000102;
			if (size >= 0 && size < DM_ROWS.length) {
				hints.put(EncodeHintType.DATA_MATRIX_SHAPE, size < 24 ? SymbolShapeHint.FORCE_SQUARE : SymbolShapeHint.FORCE_RECTANGLE);
				hints.put(EncodeHintType.MIN_SIZE, new com.google.zxing.Dimension(DM_COLS[size], DM_ROWS[size]));
				hints.put(EncodeHintType.MAX_SIZE, new com.google.zxing.Dimension(DM_COLS[size], DM_ROWS[size]));
			}
			xModule = dm._nXModule;
			alignment = dm._ulFlags;
		} else if (slot == SLOT_PDF) {
			if (type != 0x20002000)
				return DefineConstants.ERROR_BARCODE_INVALID_TYPE; // MicroPDF417
			format = BarcodeFormat.PDF_417;
			if (pdf._wEccLevel != 0 && pdf._wEccLevel != 0xFFF)
				hints.put(EncodeHintType.ERROR_CORRECTION, Integer.numberOfTrailingZeros(pdf._wEccLevel));
			if ((flags & 0x10) != 0) // BARCODE_PDF417_TRUNCATED
				hints.put(EncodeHintType.PDF417_COMPACT, Boolean.TRUE);
			if ((flags & 0x80) != 0) // BARCODE_PDF417_LIMITROWCOL
				hints.put(EncodeHintType.PDF417_DIMENSIONS, new Dimensions(1, pdf._wColumns > 0 ? pdf._wColumns : 30, 3,
						pdf._wRows > 0 ? pdf._wRows : 90));
			xModule = pdf._wModule;
			alignment = pdf._nJustify;
			// ZXing draws each row 4 modules high
			aspect = (pdf._wModAspectRatio > 0 ? pdf._wModAspectRatio : 3) / 4.0;
		} else {
			int bit = (type & 0x80000000) != 0 ? Integer.numberOfTrailingZeros(type & 0x7FFFFFFF) : -1;
			format = bit >= 0 && bit < ONE_D_FORMATS.length ? ONE_D_FORMATS[bit] : null;
			if (format == null)
				return DefineConstants.ERROR_BARCODE_INVALID_TYPE;
			if (format == BarcodeFormat.RSS_14 || format == BarcodeFormat.RSS_EXPANDED)
				return DefineConstants.ERROR_BARCODE_INVALID_TYPE; // ZXing reads these only
			if (type == 0x80000100 && text.charAt(0) != '\u00f1')
				text = '\u00f1' + text; // UCC/EAN-128 starts with FNC1
			xModule = (flags & 0x100) != 0 ? oneD._nXModule : 0; // BARCODE_WRITE_XMODULE
		}

		BitMatrix matrix;
		try {
			matrix = new MultiFormatWriter().encode(text, format, 0, 0, hints);
		} catch (WriterException | IllegalArgumentException ex) {
			return DefineConstants.ERROR_BARCODE_STRING;
		}

		// Size: XModule is in 1/1000 inch; a 1D code without one fills the bounds' width
		LeadRect area = lRectBar != null && !lRectBar.isEmpty() ? lRectBar : data._rcBarLocation;
		int xRes = e.xResolution > 0 ? e.xResolution : NativeBitmaps.DEFAULT_RESOLUTION;
		int yRes = e.yResolution > 0 ? e.yResolution : NativeBitmaps.DEFAULT_RESOLUTION;
		int width, height;
		double scaleX, scaleY;
		if (slot == SLOT_1D && xModule == 0 && area.getWidth() > 0) {
			width = area.getWidth();
			scaleX = (double) width / matrix.getWidth();
		} else {
			scaleX = Math.max(1, Math.round((xModule > 0 ? xModule : 30) * xRes / 1000.0));
			width = (int) Math.ceil(matrix.getWidth() * scaleX);
		}
		if (slot == SLOT_1D) {
			height = area.getHeight() > 0 ? area.getHeight() : yRes / 2;
			scaleY = height; // one row of bars
		} else {
			scaleY = scaleX * yRes / xRes * aspect;
			height = (int) Math.ceil(matrix.getHeight() * scaleY);
		}
		if (area.getWidth() > 0 && area.getHeight() > 0 && (width > area.getWidth() || height > area.getHeight())) {
			// Shrink to the bounds, down to one pixel per module
			double fit = Math.min((double) area.getWidth() / width, (double) area.getHeight() / height);
			if (scaleX * fit < 1 || slot != SLOT_1D && scaleY * fit < 1)
				return DefineConstants.ERROR_BARCODE_TOSMALL;
			scaleX *= fit;
			scaleY = slot == SLOT_1D ? Math.min(height, area.getHeight()) : scaleY * fit;
			width = (int) Math.floor(matrix.getWidth() * scaleX);
			height = (int) Math.floor(matrix.getHeight() * scaleY);
		}
		int x = area.getLeft(), y = area.getTop();
		if ((alignment & 0x2000) != 0) // BARCODE_ALIGN_HORIZONTAL_CENTER
			x += (area.getWidth() - width) / 2;
		else if ((alignment & 0x1000) != 0) // BARCODE_ALIGN_HORIZONTAL_RIGHT
			x += area.getWidth() - width;
		if ((alignment & 0x8000) != 0) // BARCODE_ALIGN_VERTICAL_CENTER
			y += (area.getHeight() - height) / 2;
		else if ((alignment & 0x4000) != 0) // BARCODE_ALIGN_VERTICAL_BOTTOM
			y += area.getHeight() - height;
		x = Math.max(x, area.getLeft());
		y = Math.max(y, area.getTop());

		if (lRectBar != null) {
			lRectBar.setX(x);
			lRectBar.setY(y);
			lRectBar.setWidth(width);
			lRectBar.setHeight(height);
			return L_ERROR.SUCCESS.getValue();
		}

		int bar = argb(color._dwColorBar), space = argb(color._dwColorSpace);
		boolean transparent = (flags & 0x400) != 0; // BARCODE_BACK_TRANSPARENT
		synchronized (NativeBitmaps.class) {
			for (int py = Math.max(0, y); py < Math.min(e.height, y + height); py++) {
				int my = Math.min(matrix.getHeight() - 1, (int) ((py - y) / scaleY));
				for (int px = Math.max(0, x); px < Math.min(e.width, x + width); px++) {
					int mx = Math.min(matrix.getWidth() - 1, (int) ((px - x) / scaleX));
					if (matrix.get(mx, my))
						e.setPixel(px, py, bar);
					else if (!transparent)
						e.setPixel(px, py, space);
				}
			}
		}
		return L_ERROR.SUCCESS.getValue();
	}

	// ************************************************************************
	// The read/write modules: loading them "succeeds"; their dispatch tables get non-zero entries
	// ************************************************************************
	static int fillRead(BarcodeReadDispatch d) {
		d._ltbarr_GetVersion = d._ltbarr_Init = d._ltbarr_Read = d._ltbarr_ReadBitmap = d._ltbarr_ReadDib = 1;
		d._ltbarr_ReadFile = d._ltbarr_ReadPassword = d._ltbarr_FreeMemory = 1;
		d._ltbarr_GetStartPosition = d._ltbarr_GetNextSymbol = 1;
		return L_ERROR.SUCCESS.getValue();
	}

	static int fillWrite(BarcodeWriteDispatch d) {
		d._ltbarw_GetVersion = d._ltbarw_Init = d._ltbarw_Write = d._ltbarw_WriteBitmap = 1;
		d._ltbarw_WriteDib = d._ltbarw_GetSize = d._ltbarw_WritePassword = 1;
		return L_ERROR.SUCCESS.getValue();
	}

	@DoNotInstrument
	@Implements(LtbarOneD.class)
	public static class OneD {
		@Implementation
		protected static void __staticInitializer__() {
			LtbarOneD._loadOneD = true;
		}

		@Implementation
		public int FillDispatchRead(BarcodeReadDispatch d) {
			return fillRead(d);
		}

		@Implementation
		public int FillDispatchWrite(BarcodeWriteDispatch d) {
			return fillWrite(d);
		}

		@Implementation
		public int SetJNIEnv() {
			return L_ERROR.SUCCESS.getValue();
		}
	}

	@DoNotInstrument
	@Implements(LtbarQrRead.class)
	public static class QrRead {
		@Implementation
		protected static void __staticInitializer__() {
			LtbarQrRead._loadQrRead = true;
		}

		@Implementation
		public int FillDispatchRead(BarcodeReadDispatch d) {
			return fillRead(d);
		}
	}

	@DoNotInstrument
	@Implements(LtbarQrWrite.class)
	public static class QrWrite {
		@Implementation
		protected static void __staticInitializer__() {
			LtbarQrWrite._loadQrWrite = true;
		}

		@Implementation
		public int FillDispatchWrite(BarcodeWriteDispatch d) {
			return fillWrite(d);
		}
	}

	@DoNotInstrument
	@Implements(LtbarPdfRead.class)
	public static class PdfRead {
		@Implementation
		protected static void __staticInitializer__() {
			LtbarPdfRead._loadPdfRead = true;
		}

		@Implementation
		public int FillDispatchRead(BarcodeReadDispatch d) {
			return fillRead(d);
		}
	}

	@DoNotInstrument
	@Implements(LtbarPdfWrite.class)
	public static class PdfWrite {
		@Implementation
		protected static void __staticInitializer__() {
			LtbarPdfWrite._loadPdfWrite = true;
		}

		@Implementation
		public int FillDispatchWrite(BarcodeWriteDispatch d) {
			return fillWrite(d);
		}
	}

	@DoNotInstrument
	@Implements(LtbarDMRead.class)
	public static class DMRead {
		@Implementation
		protected static void __staticInitializer__() {
			LtbarDMRead._loadDMRead = true;
		}

		@Implementation
		public int FillDispatchRead(BarcodeReadDispatch d) {
			return fillRead(d);
		}
	}

	@DoNotInstrument
	@Implements(LtbarDMWrite.class)
	public static class DMWrite {
		@Implementation
		protected static void __staticInitializer__() {
			LtbarDMWrite._loadDMWrite = true;
		}

		@Implementation
		public int FillDispatchWrite(BarcodeWriteDispatch d) {
			return fillWrite(d);
		}
	}
}
