/*
 * Exercises the barcode engine's reader and writer on images built in memory. ZXing encodes a
 * symbol, a helper paints it onto a white bitmap, and that bitmap is converted to a RasterImage.
 * The reader must then recover the value, symbology and position. The writer test sizes a QR code,
 * writes it and an EAN-8 into one image and reads both back. A last test checks that a MicroPDF417
 * symbol size becomes row and column counts.
 */
package belvira.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.LeadRect;
import belvira.RasterImage;
import belvira.converters.ConvertFromImageOptions;
import belvira.converters.RasterImageConverter;

/**
 * Robolectric supplies the Android Bitmap and Color classes that the image helper needs on a plain
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeEngineTest {

	/** A white image of the given size with the matrix drawn black at (x, y), 2 pixels a module. */
	private static RasterImage image(int width, int height, BitMatrix matrix, int x, int y) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		// A null matrix leaves the image blank. Each module is painted as a 2 by 2 pixel block, so
		// the caller must leave room, for example 40 + 2 × width inside a 200-pixel image.
		for (int my = 0; matrix != null && my < matrix.getHeight() * 2; my++)
			for (int mx = 0; mx < matrix.getWidth() * 2; mx++)
				if (matrix.get(mx / 2, my / 2))
					bitmap.setPixel(x + mx, y + my, Color.BLACK);
		return RasterImageConverter.convertFromBitmap(bitmap, ConvertFromImageOptions.NONE);
	}

	static BitMatrix encode(String text, BarcodeFormat format, int height) throws Exception {
		// A width of 0 and a margin of 0 make ZXing return its smallest matrix with no quiet zone,
		// so the white image around the placement serves as the quiet zone.
		return new MultiFormatWriter().encode(text, format, 0, height, Collections.singletonMap(EncodeHintType.MARGIN, 0));
	}

	@Test
	public void readsQrAndEanFromImageAndNothingFromBlank() throws Exception {
		BarcodeReader reader = new BarcodeEngine().getReader();
		BitMatrix qr = encode("http://stkr.example/AB12CD", BarcodeFormat.QR_CODE, 0);
		BarcodeData data = reader.readBarcode(image(200, 160, qr, 40, 30), LeadRect.getEmpty(),
				new BarcodeSymbology[] { BarcodeSymbology.QR });
		assertEquals("http://stkr.example/AB12CD", data.getValue());
		assertEquals(BarcodeSymbology.QR, data.getSymbology());
		LeadRect bounds = data.getBounds();
		// The tolerances allow for the 2-pixel modules: 3 pixels on the corner and 6 pixels on the
		// width.
		assertTrue(bounds.toString(), Math.abs(bounds.getLeft() - 40) <= 3 && Math.abs(bounds.getTop() - 30) <= 3
				&& Math.abs(bounds.getWidth() - qr.getWidth() * 2) <= 6);

		// The 40-module bar height becomes 80 pixels. The 95 modules become 190 pixels, which fits
		// in 260 pixels when placed at x = 20.
		BitMatrix ean = encode("4006381333931", BarcodeFormat.EAN_13, 40);
		data = reader.readBarcode(image(260, 120, ean, 20, 20), LeadRect.getEmpty(),
				new BarcodeSymbology[] { BarcodeSymbology.EAN_13, BarcodeSymbology.EAN_8 });
		assertEquals("4006381333931", data.getValue());
		assertEquals(BarcodeSymbology.EAN_13, data.getSymbology());

		// A blank image yields null rather than an exception.
		assertNull(reader.readBarcode(image(200, 160, null, 0, 0), LeadRect.getEmpty(),
				new BarcodeSymbology[] { BarcodeSymbology.QR, BarcodeSymbology.EAN_13 }));
	}

	@Test
	public void writtenBarcodesReadBackWithinCalculatedBounds() {
		BarcodeEngine engine = new BarcodeEngine();
		RasterImage image = image(400, 300, null, 0, 0);

		QRBarcodeData qr = new QRBarcodeData();
		qr.setValue("http://stkr.example/ZX98", 100);
		// Only the position is given here. A zero size leaves the width and height for
		// calculateBarcodeDataBounds to fill in.
		qr.setBounds(new LeadRect(30, 40, 0, 0));
		QRBarcodeWriteOptions high = new QRBarcodeWriteOptions();
		high.setECCLevel(QRBarcodeECCLevel.LEVEL_H);
		engine.getWriter().calculateBarcodeDataBounds(LeadRect.getEmpty(), image.getXResolution(),
				image.getYResolution(), qr, high);
		// The calculated bounds are copied before writing, so the later comparison uses the size
		// that was worked out.
		LeadRect written = qr.getBounds().clone();
		assertEquals(30, written.getLeft());
		assertTrue(written.toString(), written.getWidth() > 20 && written.getWidth() == written.getHeight());
		engine.getWriter().writeBarcode(image, qr, high);

		// The value has 7 digits. The writer adds the EAN-8 check digit, 4 (from 9×3 + 6 + 3×3 + 8
		// + 5×3 + 0 + 7×3 = 86), so the code reads back as 96385074.
		BarcodeData ean8 = new BarcodeData(BarcodeSymbology.EAN_8, "9638507");
		ean8.setBounds(new LeadRect(230, 40, 134, 80));
		engine.getWriter().writeBarcode(image, ean8, null);

		BarcodeData[] read = engine.getReader().readBarcodes(image, LeadRect.getEmpty(), 0,
				new BarcodeSymbology[] { BarcodeSymbology.QR, BarcodeSymbology.EAN_8 });
		assertEquals(2, read.length);
		assertEquals("96385074", read[0].getValue());
		assertEquals("http://stkr.example/ZX98", read[1].getValue());
		LeadRect found = read[1].getBounds();
		// The QR code read back must lie within 2 pixels of the calculated left and right edges.
		assertTrue(found + " in " + written, Math.abs(found.getLeft() - written.getLeft()) <= 2
				&& Math.abs(found.getRight() - written.getRight()) <= 2);
	}

	@Test
	public void microPdf417SymbolSizeGivesRowsAndColumns() {
		MicroPDF417BarcodeWriteOptions options = new MicroPDF417BarcodeWriteOptions();
		options.setSymbolSize(MicroPDF417BarcodeSymbolSize.SIZE26X3);
		BARCODEWRITEPDF pdf = new BARCODEWRITEPDF();
		// Only the PDF structure is checked afterwards. The other output arguments are passed
		// empty or null.
		M2U.ToUnmanagedWriteOptions(0, options, new int[1], new BARCODECOLOR(), null, pdf, null, null);
		assertEquals(26, pdf._wRows);
		assertEquals(3, pdf._wColumns);
	}
}
