/*
 * Reads barcodes from a RasterImage. It first builds a private working bitmap of the search area,
 * cropped, scaled down to the configured maximum size and reduced to one bit per pixel. It then
 * sorts the requested symbologies into nine fixed families and calls the native reader once for
 * each non-empty family, in a fixed order. User options replace the default option of the same
 * class, and registered listeners are told before and after each family read, so they can skip a
 * family, drop a result or abort. Found bounds are mapped back to original image coordinates, and
 * every public read overload ends in readBarcodes, then doReadBarcodes.
 */
package belvira.barcode;

import android.graphics.Bitmap;

import java.util.ArrayList;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.converters.ConvertFromImageOptions;
import belvira.converters.RasterImageConverter;
import belvira.imageprocessing.core.ltimgcor;
import belvira.ltkrn;

public class BarcodeReader {

    /**
     * Native helpers shared by every read made through this instance: the kernel for bitmap
     * handles, the reader, and binarization.
     */
    private ltkrn _ltkrn = new ltkrn();
    private Ltbar _ltbar = new Ltbar();
    private ltimgcor _ltimgcor = new ltimgcor();
    private LtbarOneD _ltbarOneD = new LtbarOneD();
    private LtbarPdfRead _ltbarPdfRead = new LtbarPdfRead();
    private LtbarDMRead _ltbarDMRead = new LtbarDMRead();
    private LtbarQrRead _ltbarQrRead = new LtbarQrRead();
    /**
     * Listeners run in registration order on every PRE_READ and POST_READ event; the constructor
     * replaces this list with another empty one.
     */
    private ArrayList<BarcodeReadSymbologyListener> _readSymbology = new ArrayList<BarcodeReadSymbologyListener>();

    /**
     * Zero means no width limit, because calculateResizeRatio treats any value that is not
     * positive as Integer.MAX_VALUE.
     */
    private int _maximumImageWidth;
    public int getMaximumImageWidth() {
        return _maximumImageWidth;
    }
    public void setMaximumImageWidth(int value) {
        // Negative values are rejected; zero stays legal and turns the limit off.
        if (value < 0)
            throw new java.lang.IllegalArgumentException("MaximumImageWidth", new Throwable("Must be a value greater than or equal to 0"));
        _maximumImageWidth = value;
    }

    private int _maximumImageHeight;
    public int getMaximumImageHeight() {
        return _maximumImageHeight;
    }
    public void setMaximumImageHeight(int value) {
        if (value < 0)
            throw new java.lang.IllegalArgumentException("MaximumImageHeight", new Throwable("Must be a value greater than or equal to 0"));
        _maximumImageHeight = value;
    }

    /**
     * Only IGNORE_ALL is tested here: it stops a native read error from being thrown, after
     * listeners have already seen it.
     */
    private BarcodeReaderErrorMode _errorMode;
    public BarcodeReaderErrorMode getErrorMode() {
        return _errorMode;
    }
    public void setErrorMode(BarcodeReaderErrorMode value) {
        _errorMode = value;
    }

    /**
     * Converted to a read flag and OR'ed into the flags of every native read call.
     */
    private BarcodeImageType _imageType;
    public BarcodeImageType getImageType() {
        return _imageType;
    }
    public void setImageType(BarcodeImageType value) {
        _imageType = value;
    }

    /**
     * Returns the internal array itself, so changing its elements changes the defaults that
     * combineOptions uses for later reads.
     */
    public BarcodeReadOptions[] getAllDefaultOptions() {
        return _defaultOptions;
    }

    private BarcodeReadOptions[] _defaultOptions;
    /**
     * Four slots, indexed 0 one-D, 1 PDF, 2 DataMatrix and 3 QR; the same array is passed to every
     * native read.
     */
    private BarcodeReadDispatch[] _readDispatchs;
    private BarcodeEngine _engine;

    public BarcodeEngine getEngine() {
        return _engine;
    }

    /**
     * Starts with no size limit, DEFAULT error mode and SCANNED_DOCUMENT image type, and creates
     * one default options object per options class; that order matters, because combineOptions
     * keeps it and getOptions returns the first match.
     */
    BarcodeReader(BarcodeEngine engine) {
        _readSymbology = new ArrayList<BarcodeReadSymbologyListener>();
        _engine = engine;
        _maximumImageWidth = 0;
        _maximumImageHeight = 0;
        _errorMode = BarcodeReaderErrorMode.DEFAULT;
        _imageType = BarcodeImageType.SCANNED_DOCUMENT;

        _defaultOptions = new BarcodeReadOptions[] {
                new OneDBarcodeReadOptions(),
                new QRBarcodeReadOptions(),
                new PDF417BarcodeReadOptions(),
                new MicroPDF417BarcodeReadOptions(),
                new DatamatrixBarcodeReadOptions(),
                new FourStateBarcodeReadOptions(),
                new PostNetPlanetBarcodeReadOptions(),
                new GS1DatabarStackedBarcodeReadOptions(),
                new PatchCodeBarcodeReadOptions(),
        };

        // All four slots are created even when a module's load flag is off, so the native reader
        // always gets non-null entries; only loaded modules fill theirs.
        _readDispatchs = new BarcodeReadDispatch[4];
        for (int i = 0; i < _readDispatchs.length; i++) {
            _readDispatchs[i] = new BarcodeReadDispatch();
        }

        if (LtbarOneD._loadOneD)
            _ltbarOneD.FillDispatchRead(_readDispatchs[0]);

        if (LtbarPdfRead._loadPdfRead)
            _ltbarPdfRead.FillDispatchRead(_readDispatchs[1]);

        if (LtbarDMRead._loadDMRead)
            _ltbarDMRead.FillDispatchRead(_readDispatchs[2]);

        if (LtbarQrRead._loadQrRead)
            _ltbarQrRead.FillDispatchRead(_readDispatchs[3]);
    }

    /**
     * Mutable bucket used while grouping one family of symbologies.
     */
    class BarcodeSymbologyList {
        ArrayList<BarcodeSymbology> _list = new ArrayList<BarcodeSymbology>();
    }

    /**
     * The family index sets the read order: 0 one-D, 1 patch code, 2 PostNet/Planet, 3 four-state,
     * 4 GS1 stacked, 5 PDF417, 6 MicroPDF417, 7 DataMatrix, 8 QR. A symbology not listed, such as
     * UNKNOWN, keeps index -1 and is dropped. For input {QR, EAN_13, UPC_A, QR} the result is
     * [0]={EAN_13, UPC_A}, [8]={QR}, and null everywhere else.
     */
    private BarcodeSymbology[][] arrangeToMajorSymbologies(BarcodeSymbology[] symbologies) {
        BarcodeSymbologyList[] symbologyList = new BarcodeSymbologyList[9];

        for (BarcodeSymbology symbology : symbologies) {
            int index = -1;
            switch (symbology) {
                case EAN_13:
                case EAN_8:
                case UPC_A:
                case UPC_E:
                case CODE_3_OF_9:
                case CODE_128:
                case CODE_INTERLEAVED_2_OF_5:
                case CODA_BAR:
                case UCC_EAN_128:
                case CODE_93:
                case EANEXT_5:
                case EANEXT_2:
                case MSI:
                case CODE_11:
                case CODE_STANDARD_2_OF_5:
                case GS1_DATA_BAR:
                case GS1_DATA_BAR_LIMITED:
                case GS1_DATA_BAR_EXPANDED:
                    index = 0;
                    break;

                case PATCH_CODE:
                    index = 1;
                    break;

                case POST_NET:
                case PLANET:
                    index = 2;
                    break;

                case AUSTRALIAN_POST_4STATE:
                case ROYAL_MAIL_4STATE:
                case USPS_4STATE:
                    index = 3;
                    break;

                case GS1_DATA_BAR_STACKED:
                case GS1_DATA_BAR_EXPANDED_STACKED:
                    index = 4;
                    break;

                case PDF417:
                    index = 5;
                    break;

                case MICRO_PDF417:
                    index = 6;
                    break;

                case DATAMATRIX:
                    index = 7;
                    break;

                case QR:
                    index = 8;
                    break;
            }

            if (index != -1) {
                if (symbologyList[index] == null)
                    symbologyList[index] = new BarcodeSymbologyList();

                // Drops duplicates while keeping the order of first appearance within the family.
                if (!symbologyList[index]._list.contains(symbology))
                    symbologyList[index]._list.add(symbology);
            }
        }

        // Always has length nine; families with nothing requested stay null, and doReadBarcodes
        // skips them.
        BarcodeSymbology[][] ret = new BarcodeSymbology[9][];
        for (int i = 0; i < symbologyList.length; i++) {
            if (symbologyList[i] != null && symbologyList[i]._list.size() > 0)
                ret[i] = symbologyList[i]._list.toArray(new BarcodeSymbology[0]);
        }

        return ret;
    }

    /**
     * Returns a factor of at most 1.0 that fits the bitmap within both limits while keeping its
     * aspect ratio. Example: for a 4000x3000 bitmap with width limit 2000 and no height limit,
     * maximumHeight is MAX_VALUE, so the else branch gives MAX_VALUE/3000; 4000 times that exceeds
     * 2000, so the ratio becomes 2000/4000 = 0.5 and the result is 2000x1500.
     */
    private double calculateResizeRatio(int bitmapHandle) {
        int bitmapWidth = _ltkrn.BITMAPHANDLE_getWidth(bitmapHandle);
        int bitmapHeight = _ltkrn.BITMAPHANDLE_getHeight(bitmapHandle);
        int maximumWidth = _maximumImageWidth > 0 ? _maximumImageWidth : Integer.MAX_VALUE;
        int maximumHeight = _maximumImageHeight > 0 ? _maximumImageHeight : Integer.MAX_VALUE;
        double resizeRatio = 1.0;
        if (bitmapWidth > maximumWidth || bitmapHeight > maximumHeight) {
            // Starts from the ratio of the larger limit and falls back to the other limit if the
            // scaled size still overflows, so the tighter of the two ratios wins.
            if (maximumWidth > maximumHeight) {
                resizeRatio = (double) maximumWidth / (double) bitmapWidth;
                if (bitmapHeight * resizeRatio > maximumHeight) {
                    resizeRatio = (double) maximumHeight / (double) bitmapHeight;
                }
            } else {
                resizeRatio = (double) maximumHeight / (double) bitmapHeight;
                if (bitmapWidth * resizeRatio > maximumWidth) {
                    resizeRatio = (double) maximumWidth / (double) bitmapWidth;
                }
            }
        }

        return resizeRatio;
    }

    /**
     * The result always has exactly as many entries as defaultOptions, in the same order. Null
     * user entries are skipped, and user options whose class matches no default are silently
     * dropped.
     */
    private BarcodeReadOptions[] combineOptions(BarcodeReadOptions[] userOptions, BarcodeReadOptions[] defaultOptions) {
        ArrayList<BarcodeReadOptions> newOptions = new ArrayList<BarcodeReadOptions>();
        int i = 0;

        for (i = 0; i < defaultOptions.length; i++)
            newOptions.add(defaultOptions[i]);

        if (userOptions != null) {
            for (BarcodeReadOptions userOption : userOptions) {
                if (userOption != null) {
                    boolean found = false;
                    Class<?> type = userOption.getClass();
                    for (i = 0; i < newOptions.size() && !found; i++) {
                        // Matches on exact runtime class, so a subclass of a default options type
                        // does not replace it. If two user options share a class, the later one
                        // wins.
                        if (newOptions.get(i).getClass() == type) {
                            newOptions.set(i, userOption);
                            found = true;
                        }
                    }
                }
            }
        }

        return newOptions.toArray(new BarcodeReadOptions[0]);
    }

    private BarcodeData[] doReadBarcodes(RasterImage image, LeadRect searchBounds, int maximumBarcodes,
            BarcodeSymbology[] symbologies, BarcodeReadOptions[] options) {
        // The caller's bitmap is only read from; all processing happens on the working bitmap in
        // barcodeBitmapHandle[0].
        int originalBitmapHandle = image.getCurrentBitmapHandle();
        int[] barcodeBitmapHandle = new int[1];
        double[] resizeRatio = new double[1];

        boolean stop = false;
        BarcodeReadSymbologyEvent args = null;
        LeadRect rc = null;
        int foundCount = 0;

        barcodeBitmapHandle[0] = _ltkrn.AllocBitmapHandle();
        // rc is the search rectangle that was used, needed later to move found bounds back into
        // image coordinates; resizeRatio[0] receives the scale factor.
        rc = getBarcodeBitmap(originalBitmapHandle, barcodeBitmapHandle, searchBounds, options, resizeRatio);
        try {
            // Collects results across all families, so the output order is family order, then the
            // order the native reader returned.
            ArrayList<BarcodeData> barcodes = new ArrayList<BarcodeData>(5);

            // Arrange symbologies to ensure that read-order is consistent
            BarcodeSymbology[][] majorSymbologies = arrangeToMajorSymbologies(symbologies);

            // A single double-pass structure is shared by every family read in this call.
            BARCODEDOUBLEPASSDATA doublePassData = new BARCODEDOUBLEPASSDATA();
            // The loop ends after the ninth family, or earlier once the maximum count is reached
            // or a listener aborts.
            for (int majorSymbologyIndex = 0; majorSymbologyIndex < majorSymbologies.length && !stop; majorSymbologyIndex++) {
                BarcodeSymbology[] symbologyList = majorSymbologies[majorSymbologyIndex];

                if (symbologyList != null && symbologyList.length > 0) {
                    // The options are looked up by the family's first symbology only, and that one
                    // object is used for the whole family; getOptions returns null if no option
                    // lists it.
                    BarcodeReadOptions option = getOptions(symbologyList[0], options);

                    int[] pSearchType = new int[1];
                    int[] pReadFlags = new int[1];
                    BARCODECOLOR unmanagedColor = new BARCODECOLOR();
                    BARCODE1D unmanaged1D = new BARCODE1D();
                    BARCODEREADPDF unmanagedPDF = new BARCODEREADPDF();
                    BARCODEDATAREAD unmanagedDatas = new BARCODEDATAREAD();
                    args = new BarcodeReadSymbologyEvent(BarcodeReader.this);
                    try {
                        // Fills the single-element arrays and native structures with search type,
                        // read flags, colors, and 1D and PDF settings taken from the chosen
                        // option.
                        M2U.ToUnmanagedReadOptions(barcodeBitmapHandle[0], symbologyList, option, pSearchType, pReadFlags, unmanagedColor, unmanaged1D, unmanagedPDF);
                        pReadFlags[0] |= M2U.convertImageType(getImageType());
                        // One event object is shared by all listeners, so a status set by one
                        // listener is seen by the next and by the code below.
                        args.setValues(BarcodeReadSymbologyOperation.PRE_READ, symbologyList, option, null, null);
                        for (BarcodeReadSymbologyListener listener : _readSymbology)
                            listener.onReadSymbologyEvent(args);

                        // Any status other than CONTINUE skips the native read for this family;
                        // ABORT also ends the outer loop further down.
                        if (args.getStatus() == BarcodeReadSymbologyStatus.CONTINUE) {
                            LeadRect searchRect = new LeadRect(0, 0, 0, 0);
                            // The search rectangle is empty because the working bitmap already
                            // holds only the search area. The requested count is the remainder:
                            // with maximumBarcodes 3 and one barcode already found it asks for 2,
                            // while 0 means no limit.
                            int ret = _ltbar.IntBarCodeRead(barcodeBitmapHandle[0], searchRect, pSearchType[0], 0, pReadFlags[0], maximumBarcodes > 0 ? maximumBarcodes
                                    - foundCount : 0, unmanaged1D, unmanagedPDF, unmanagedColor, unmanagedDatas, true, doublePassData, _readDispatchs);
                            // These native codes are treated as a successful read
                            if (ret == -410 || ret == -431)
                                ret = L_ERROR.SUCCESS.getValue();

                            if (ret == L_ERROR.SUCCESS.getValue()) {
                                // The total count is read from the first result entry and used to
                                // walk the result array.
                                int dataCount = unmanagedDatas._data[0]._nTotalCount;
                                // A listener can set ABORT during a POST_READ event, which stops
                                // the remaining results of this batch.
                                for (int dataIndex = 0; dataIndex < dataCount && args
                                        .getStatus() != BarcodeReadSymbologyStatus.ABORT; dataIndex++) {
                                    BarcodeData data = M2U.UnmanagedToManagedData(unmanagedDatas._data[dataIndex]);

                                    // Adjust the Barcode found bounds
                                    LeadRect bounds = data.getBounds();

                                    // Undo the scaling first: with ratio 0.5, a left of 100 and
                                    // width of 40 become 200 and 80. Each value is truncated by
                                    // the int cast.
                                    if (resizeRatio[0] != 1.0)
                                        bounds = new LeadRect((int) (bounds.getLeft() / resizeRatio[0]),
                                                (int) (bounds.getTop() / resizeRatio[0]),
                                                (int) (bounds.getWidth() / resizeRatio[0]),
                                                (int) (bounds.getHeight() / resizeRatio[0]));

                                    // The offset comes after unscaling, because rc is in unscaled
                                    // image coordinates while the native bounds are relative to
                                    // the cropped working bitmap.
                                    if (rc.getLeft() != 0 || rc.getTop() != 0)
                                        bounds.offset(rc.getLeft(), rc.getTop());

                                    data.setBounds(bounds);
                                    // Each found barcode gets its own POST_READ event carrying the
                                    // adjusted data.
                                    args.setValues(BarcodeReadSymbologyOperation.POST_READ, symbologyList, option,
                                            data, null);

                                    for (BarcodeReadSymbologyListener listener : _readSymbology)
                                        listener.onReadSymbologyEvent(args);

                                    // Only CONTINUE accepts the barcode; any other status drops it
                                    // without counting it.
                                    if (args.getStatus() == BarcodeReadSymbologyStatus.CONTINUE) {
                                        foundCount++;
                                        // Setting stop prevents any further family reads once the
                                        // requested count has been reached.
                                        if (maximumBarcodes > 0 && maximumBarcodes - foundCount < 1)
                                            stop = true;

                                        barcodes.add(data);
                                    }
                                }
                            } else if (ret == -417) {
                                // Return code -417 is handled as a read that found nothing:
                                // listeners get POST_READ with null data and a null error, and
                                // nothing is thrown.
                                args.setValues(BarcodeReadSymbologyOperation.POST_READ, symbologyList, option, null,
                                        null);
                                for (BarcodeReadSymbologyListener listener : _readSymbology)
                                    listener.onReadSymbologyEvent(args);

                            } else if (ret != L_ERROR.SUCCESS.getValue()) {
                                // Listeners see the mapped exception before it is thrown. Under
                                // IGNORE_ALL, or when getException yields null, reading moves on
                                // to the next family.
                                RuntimeException error = BarcodeException.getException(ret);
                                args.setValues(BarcodeReadSymbologyOperation.POST_READ, symbologyList, option, null,
                                        error);
                                for (BarcodeReadSymbologyListener listener : _readSymbology)
                                    listener.onReadSymbologyEvent(args);

                                if (error != null && getErrorMode() == BarcodeReaderErrorMode.IGNORE_ALL)
                                    error = null;

                                if (error != null)
                                    throw error;
                            }
                        }

                        // Checked after every path, so an ABORT set in either the PRE_READ or the
                        // POST_READ event stops the family loop.
                        if (args.getStatus() == BarcodeReadSymbologyStatus.ABORT)
                            stop = true;

                    } catch (Throwable e) {
                        // Rethrows unchanged; the outer finally still frees the working bitmap.
                        throw e;
                    }
                }
            }

            return barcodes.toArray(new BarcodeData[0]);
        } finally {
            // Frees the working bitmap only when its allocated flag is set, on both normal and
            // exceptional exits.
            if (_ltkrn.BITMAPHANDLE_getFlagsAllocated(barcodeBitmapHandle[0]))
                _ltkrn.FreeBitmap(barcodeBitmapHandle[0]);
        }
    }

    /**
     * Builds the working bitmap in barcodeBitmapHandle[0] by one of three paths: crop then resize
     * in place, resize a full-image copy, or plain copy. It then binarizes the result unless it is
     * already one bit per pixel. On any failing native code it frees the bitmap and throws
     * RasterException; on success it returns the search rectangle and stores the scale factor in
     * resizeRatio[0].
     */
    private LeadRect getBarcodeBitmap(int originalBitmapHandle, int[] barcodeBitmapHandle, LeadRect searchBounds,
            BarcodeReadOptions[] options, double[] resizeRatio) {
        LeadRect rc;

        // Works on a clone, so changes made through bitmapRect below do not reach the caller's
        // searchBounds.
        rc = searchBounds.clone();
        int ret = L_ERROR.SUCCESS.getValue();
        boolean useSearchRectangleBitmap = false;

        // If the ROI does not represent the entire image, create a new copy bitmap of the ROI
        if (rc.getLeft() != 0 || rc.getTop() != 0 || rc.getWidth() != _ltkrn.BITMAPHANDLE_getWidth(originalBitmapHandle)
                || rc.getHeight() != _ltkrn.BITMAPHANDLE_getHeight(originalBitmapHandle)) {

            // Convert to bitmap
            LeadRect bitmapRect = rc;
            _ltkrn.RectToBitmap(originalBitmapHandle, 1, bitmapRect);
            barcodeBitmapHandle[0] = _ltkrn.AllocBitmapHandle();
            // Copies only the search area into a fresh handle; later resizing and binarization act
            // on this copy.
            ret = _ltkrn.CopyBitmapRect(barcodeBitmapHandle[0], originalBitmapHandle,
                    _ltkrn.BITMAPHANDLE_getSizeOf(), bitmapRect.getLeft(), bitmapRect.getTop(),
                    bitmapRect.getWidth(), bitmapRect.getHeight());

            useSearchRectangleBitmap = true;
        }

        if (ret == L_ERROR.SUCCESS.getValue()) {
            // Check if we only need to clone the image. Resize only if we have to
            resizeRatio[0] = calculateResizeRatio(useSearchRectangleBitmap ? barcodeBitmapHandle[0]
                    : originalBitmapHandle);
            if (resizeRatio[0] != 1.0) {
                int newWidth = useSearchRectangleBitmap ? _ltkrn.BITMAPHANDLE_getWidth(barcodeBitmapHandle[0]) : _ltkrn
                        .BITMAPHANDLE_getWidth(originalBitmapHandle);
                int newHeight = useSearchRectangleBitmap ? _ltkrn.BITMAPHANDLE_getHeight(barcodeBitmapHandle[0])
                        : _ltkrn.BITMAPHANDLE_getHeight(originalBitmapHandle);

                // The compound assignment narrows the double product back to int: 4000 * 0.5 gives
                // 2000, and fractions are truncated.
                newWidth *= resizeRatio[0];
                newHeight *= resizeRatio[0];

                // A cropped copy is resized in place. Otherwise a new bitmap is created with the
                // original's bit depth, order, palette, view perspective and resolution, and
                // ResizeBitmap writes the scaled image into it.
                if (useSearchRectangleBitmap) {
                    ret = _ltkrn.SizeBitmap(barcodeBitmapHandle[0], newWidth, newHeight, 0);
                } else {
                    if (ret == L_ERROR.SUCCESS.getValue())
                        ret = _ltkrn.InitBitmap(barcodeBitmapHandle[0], _ltkrn.BITMAPHANDLE_getSizeOf(), newWidth,
                                newHeight, _ltkrn.BITMAPHANDLE_getBitsPerPixel(originalBitmapHandle));

                    // For images of 8 or fewer bits per pixel the palette is copied as well, since
                    // their pixel values index into it.
                    if (ret == L_ERROR.SUCCESS.getValue() && _ltkrn.BITMAPHANDLE_getBitsPerPixel(originalBitmapHandle) <= 8)
                        _ltkrn.CopyBitmapPalette(barcodeBitmapHandle[0], originalBitmapHandle);

                    ret = _ltkrn.CreateBitmap(barcodeBitmapHandle[0], _ltkrn.BITMAPHANDLE_getSizeOf(), 1, newWidth,
                            newHeight, _ltkrn.BITMAPHANDLE_getBitsPerPixel(originalBitmapHandle), _ltkrn
                                    .BITMAPHANDLE_getOrder(originalBitmapHandle), _ltkrn
                                    .BITMAPHANDLE_getPalette(originalBitmapHandle), _ltkrn.BITMAPHANDLE_getViewPerspective(originalBitmapHandle), null, 0L);

                    if (ret == L_ERROR.SUCCESS.getValue()) {
                        _ltkrn.BITMAPHANDLE_setViewPerspective(barcodeBitmapHandle[0], _ltkrn.BITMAPHANDLE_getViewPerspective(originalBitmapHandle));
                        _ltkrn.BITMAPHANDLE_setXResolution(barcodeBitmapHandle[0], _ltkrn.BITMAPHANDLE_getXResolution(originalBitmapHandle));
                        _ltkrn.BITMAPHANDLE_setYResolution(barcodeBitmapHandle[0], _ltkrn.BITMAPHANDLE_getYResolution(originalBitmapHandle));
                        _ltkrn.BITMAPHANDLE_setOrder(barcodeBitmapHandle[0], _ltkrn.BITMAPHANDLE_getOrder(originalBitmapHandle));

                        ret = _ltkrn.ResizeBitmap(originalBitmapHandle, barcodeBitmapHandle[0], 0);
                    }
                }
            } else if (!useSearchRectangleBitmap) {
                // Without a crop or a resize, a plain copy is still made, so the binarization
                // below never changes the caller's image.
                ret = _ltkrn.CopyBitmap(barcodeBitmapHandle[0], originalBitmapHandle, _ltkrn.BITMAPHANDLE_getSizeOf());
            }
        }

        // Skipped for images that are already 1-bit. Other images are binarized, then reduced to 1
        // bit per pixel with a two-entry palette of foreground then background.
        if (ret == L_ERROR.SUCCESS.getValue() && _ltkrn.BITMAPHANDLE_getBitsPerPixel(barcodeBitmapHandle[0]) != 1) {
            ret = _ltimgcor.AutoDocumentBinarization(barcodeBitmapHandle[0]);

            if (ret == L_ERROR.SUCCESS.getValue()) {
                RasterColor foreColor = new RasterColor(0, 0, 0);
                RasterColor backColor = new RasterColor(255, 255, 255);

                // The != operator compares references, so after the loop foreColor and backColor
                // always hold the last option's colors; since options comes from combineOptions,
                // that is the entry in the patch code slot.
                for (BarcodeReadOptions option : options) {
                    if (option.getForeColor() != foreColor || option.getBackColor() != backColor) {
                        foreColor = option.getForeColor();
                        backColor = option.getBackColor();
                    }
                }

                RasterColor[] palette = new RasterColor[] { foreColor, backColor };
                ret = _ltkrn.ColorResBitmap(barcodeBitmapHandle[0], barcodeBitmapHandle[0], _ltkrn
                        .BITMAPHANDLE_getSizeOf(), 1, 16, palette, 0, palette.length, null);
            }
        }

        // Frees the partly built bitmap on failure before throwing, so no native memory is left in
        // the handle.
        if (ret != L_ERROR.SUCCESS.getValue() && _ltkrn.BITMAPHANDLE_getFlagsAllocated(barcodeBitmapHandle[0]))
            _ltkrn.FreeBitmap(barcodeBitmapHandle[0]);

        if (ret != L_ERROR.SUCCESS.getValue())
            throw new RasterException(RasterExceptionCode.forValue(ret));
        return rc;
    }

    /**
     * Delegates to BarcodeHelper to map a symbology to its read options class.
     */
    public static Class<?> getBarcodeReadOptionsType(BarcodeSymbology symbology) {
        return BarcodeHelper.getBarcodeReadOptionsType(symbology);
    }

    /**
     * Returns the first option, in array order, whose supported list contains the symbology, or
     * null if none does.
     */
    private static BarcodeReadOptions getOptions(BarcodeSymbology symbology, BarcodeReadOptions[] options) {
        for (BarcodeReadOptions option : options) {
            for (BarcodeSymbology barcodeSymbology : option.getSupportedSymbologies()) {
                if (barcodeSymbology == symbology)
                    return option;
            }
        }

        return null;
    }

    /**
     * No duplicate check: a listener added twice is called twice per event, and a single remove
     * takes out only one occurrence.
     */
    public void addReadSymbologyListener(BarcodeReadSymbologyListener listener) {
        _readSymbology.add(listener);
    }

    /**
     * Lists the symbologies of each loaded native module. Four-state, GS1 stacked, patch code and
     * PostNet/Planet depend on the one-D flag. Because each entry is inserted at index i, every
     * later group lands in front of the earlier ones while keeping its internal order. This order
     * does not affect reading, since arrangeToMajorSymbologies regroups by family.
     */
    public BarcodeSymbology[] getAvailableSymbologies() {
        BarcodeSymbology[] list;
        ArrayList<BarcodeSymbology> availableSymbologies = new ArrayList<BarcodeSymbology>();

        if (LtbarOneD._loadOneD) {
            list = (new OneDBarcodeReadOptions()).getSupportedSymbologies();
            for (int i = 0; i < list.length; i++)
                availableSymbologies.add(i, list[i]);
            list = (new FourStateBarcodeReadOptions()).getSupportedSymbologies();
            for (int i = 0; i < list.length; i++)
                availableSymbologies.add(i, list[i]);
            list = (new GS1DatabarStackedBarcodeReadOptions()).getSupportedSymbologies();
            for (int i = 0; i < list.length; i++)
                availableSymbologies.add(i, list[i]);
            list = (new PatchCodeBarcodeReadOptions()).getSupportedSymbologies();
            for (int i = 0; i < list.length; i++)
                availableSymbologies.add(i, list[i]);
            list = (new PostNetPlanetBarcodeReadOptions()).getSupportedSymbologies();
            for (int i = 0; i < list.length; i++)
                availableSymbologies.add(i, list[i]);
        }

        if (LtbarDMRead._loadDMRead) {
            list = (new DatamatrixBarcodeReadOptions()).getSupportedSymbologies();
            for (int i = 0; i < list.length; i++)
                availableSymbologies.add(i, list[i]);
        }

        if (LtbarPdfRead._loadPdfRead) {
            list = (new PDF417BarcodeReadOptions()).getSupportedSymbologies();
            for (int i = 0; i < list.length; i++)
                availableSymbologies.add(i, list[i]);
            list = (new MicroPDF417BarcodeReadOptions()).getSupportedSymbologies();
            for (int i = 0; i < list.length; i++)
                availableSymbologies.add(i, list[i]);
        }

        if (LtbarQrRead._loadQrRead) {
            list = (new QRBarcodeReadOptions()).getSupportedSymbologies();
            for (int i = 0; i < list.length; i++)
                availableSymbologies.add(i, list[i]);
        }

        return availableSymbologies.toArray(new BarcodeSymbology[0]);
    }

    /**
     * Returns the shared default instance rather than a copy, so changes made to it affect every
     * later read that relies on defaults.
     */
    public BarcodeReadOptions getDefaultOptions(BarcodeSymbology symbology) {
        if (symbology == BarcodeSymbology.UNKNOWN)
            throw new IllegalArgumentException("Cannot be of type 'Unknown'", new Throwable("symbology"));

        BarcodeReadOptions options = getOptions(symbology, _defaultOptions);

        if (options == null)
            throw new UnsupportedOperationException("Could not find options for symbology: " + symbology.toString());

        return options;
    }

    public BarcodeData readBarcode(RasterImage image, LeadRect searchBounds, BarcodeSymbology symbology) {
        return readBarcode(image, searchBounds, symbology, null);
    }

    public BarcodeData readBarcode(RasterImage image, LeadRect searchBounds, BarcodeSymbology symbology,
            BarcodeReadOptions options) {
        if (image == null)
            throw new java.lang.IllegalArgumentException("image");

        // Options are checked against the symbology only when both are given; UNKNOWN accepts any
        // options object.
        if (options != null && symbology != BarcodeSymbology.UNKNOWN && !options.isSupportedSymbology(symbology))
            throw new java.lang.IllegalArgumentException(String.format(
                    "Read options type '%1$s' is not associated with barcode symbology '%2$s'", options.getClass()
                            .getName(), symbology), new Throwable("options"));

        BarcodeData[] barcodes;
        // UNKNOWN means search all available symbologies, or only those the given options support.
        // For a specific symbology with null options, the array {null} is passed on, and
        // combineOptions skips the null, so the defaults apply.
        if (symbology == BarcodeSymbology.UNKNOWN)
            if (options == null) {
                barcodes = readBarcodes(image, searchBounds, 1, null, null);
            } else {
                barcodes = readBarcodes(image, searchBounds, 1, options.getSupportedSymbologies(),
                        new BarcodeReadOptions[] { options });
            }
        else
            barcodes = readBarcodes(image, searchBounds, 1, new BarcodeSymbology[] { symbology },
                    new BarcodeReadOptions[] { options });

        // The maximum count is 1, so the result is either the single found barcode or null.
        return barcodes.length > 0 ? barcodes[0] : null;
    }

    public BarcodeData readBarcode(RasterImage image, LeadRect searchBounds, BarcodeSymbology[] symbologies) {
        // Uses the default options for every symbology, since no user options are supplied.
        BarcodeData[] data = readBarcodes(image, searchBounds, 1, symbologies);
        return data.length > 0 ? data[0] : null;
    }

    public BarcodeData readBarcode(RasterImage image, LeadRect searchBounds, BarcodeSymbology[] symbologies,
            BarcodeReadOptions[] options) {
        BarcodeData[] data = readBarcodes(image, searchBounds, 1, symbologies, options);
        return data.length > 0 ? data[0] : null;
    }

    public BarcodeData[] readBarcodes(RasterImage image, LeadRect searchBounds, int maximumBarcodes,
            BarcodeSymbology[] symbologies) {
        return readBarcodes(image, searchBounds, maximumBarcodes, symbologies, null);
    }

    /**
     * Validates and normalizes the inputs, then reads. A null symbology array, or one holding only
     * UNKNOWN, expands to getAvailableSymbologies(). An empty array returns an empty result
     * without touching the image, and UNKNOWN mixed with other symbologies is rejected.
     */
    public BarcodeData[] readBarcodes(RasterImage image, LeadRect searchBounds, int maximumBarcodes,
            BarcodeSymbology[] symbologies, BarcodeReadOptions[] options) {
        if (image == null)
            throw new java.lang.IllegalArgumentException("image");

        if (maximumBarcodes < 0)
            throw new java.lang.IllegalArgumentException("maximumBarcodes", new Throwable(
                    "Must be a value greater than or equal to 0"));

        // && binds tighter than ||, so the UNKNOWN test applies only to an array of length one.
        if (symbologies == null || symbologies.length == 1 && symbologies[0] == BarcodeSymbology.UNKNOWN)
            symbologies = getAvailableSymbologies();
        else if (symbologies.length == 0)
            return new BarcodeData[0];

        for (BarcodeSymbology symbology : symbologies) {
            if (symbology == BarcodeSymbology.UNKNOWN)
                throw new java.lang.IllegalArgumentException("'Unknown' is not a valid symbology in this context",
                        new Throwable("symbologies"));
        }

        // After this, options always holds one entry per default options class, with user entries
        // swapped in.
        options = combineOptions(options, getAllDefaultOptions());

        LeadRect rect = null;
        // A null searchBounds becomes a 0x0 rectangle, which getBarcodeBitmap compares against the
        // image size. An empty non-null one becomes the image region bounds if a region exists, or
        // the full image otherwise.
        if (searchBounds == null)
            rect = new LeadRect(0, 0, 0, 0);
        else if (searchBounds.isEmpty())
            if (image.hasRegion())
                rect = image.getRegionBounds(null).clone();
            else
                rect = new LeadRect(0, 0, image.getImageWidth(), image.getImageHeight());
        else
            rect = searchBounds;

        BarcodeData[] datas = doReadBarcodes(image, rect, maximumBarcodes, symbologies, options);
        return datas;
    }

    public void removeReadSymbologyListener(BarcodeReadSymbologyListener listener) {
        // Removes only the first matching occurrence; an unknown listener is ignored.
        _readSymbology.remove(listener);
    }

    // Helper: Copy an Android bitmap into the given LEAD bitmap handle
    void setWriteableBitmapToBitmapHandle(Bitmap source, int bitmapHandle,
            ConvertFromImageOptions options) {
        // Converts the Android bitmap into a temporary RasterImage, copies its current bitmap into
        // bitmapHandle, and disposes the temporary image in finally, even if the copy throws.
        RasterImage tempImage = RasterImageConverter.convertFromBitmap(source, options);
        try {
            // Use image hBitmap
            int tempBitmapHandle = tempImage.getCurrentBitmapHandle();
            _ltkrn.CopyBitmap(bitmapHandle, tempBitmapHandle, _ltkrn.BITMAPHANDLE_getSizeOf());
        } finally {
            tempImage.dispose();
        }
    }
}
