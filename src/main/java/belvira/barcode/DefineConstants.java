/*
 * Gathers the integer codes the barcode package works with into one package-private holder of
 * static final constants: symbology identifiers, per-symbology option bits, reader and writer
 * flags, module selectors and negative error codes. Nothing is computed at run time. Each value is
 * a compile-time constant, so Java inlines it into every class that reads it, and a changed value
 * only takes effect in classes recompiled against it. Identifiers of one symbology family share a
 * high-bit prefix, while option values reuse the same low bits across families. A number therefore
 * only has meaning together with the field or argument it is passed in.
 */
package belvira.barcode;

class DefineConstants {
    /**
     * Every ERROR_ constant in this class is negative; this one sits apart from the contiguous
     * -410 to -433 run that holds most of the others.
     */
    public static final int ERROR_BARCODE_XMODULE = -1481;
    /**
     * Each linear symbology identifier sets the top bit 0x80000000 plus its own low bit, so they
     * are negative ints in Java (0x80000001 is -2147483647) and no two share a low bit; EAN-13
     * takes bit 0 and RSS-14 Expanded takes bit 17.
     */
    public static final int BARCODE_1D_EAN_13 = 0x80000001;
    public static final int BARCODE_1D_EAN_8 = 0x80000002;
    public static final int BARCODE_1D_UPC_E = 0x80000008;
    public static final int BARCODE_1D_CODE_3_OF_9 = 0x80000010;
    public static final int BARCODE_1D_CODA_BAR = 0x80000080;
    public static final int BARCODE_1D_CODE_I2_OF_5 = 0x80000040;
    public static final int BARCODE_1D_UPC_A = 0x80000004;
    public static final int BARCODE_1D_CODE_93 = 0x80000200;
    public static final int BARCODE_1D_CODE_128 = 0x80000020;
    public static final int BARCODE_1D_CODE_S25 = 0x80004000;
    public static final int BARCODE_1D_MSI = 0x80001000;
    public static final int BARCODE_1D_CODE11 = 0x80002000;
    public static final int BARCODE_1D_EANEXT_5 = 0x80000400;
    public static final int BARCODE_1D_EANEXT_2 = 0x80000800;
    public static final int BARCODE_1D_UCCEAN_128 = 0x80000100;
    /**
     * NORMAL and USE_XMOD are both 0x0100, as is RSS14 TRUNCATED below, so these options can't be
     * told apart by value; which one is meant depends on the symbology they accompany.
     */
    public static final int BARCODE_1D_NORMAL = 0x0100; //1D only
    /**
     * Zero-valued options such as FAST, TEXT_BOTTOM, MSI_MOD10, CODE11_C, Code 128 AUTO and
     * QR_ECC_L can't be detected with a bitwise AND; they are what a field holds when none of its
     * other bits are set.
     */
    public static final int BARCODE_1D_FAST = 0x0000; //1D only
    public static final int BARCODE_1D_USE_XMOD = 0x0100; //1D only
    public static final int BARCODE_1D_RSS14 = 0x80008000;
    public static final int BARCODE_1D_RSS14_LIMITED = 0x80010000;
    public static final int BARCODE_1D_RSS14_EXPANDED = 0x80020000;
    /**
     * The postal and stacked types use the 0x04000000 prefix instead of the top bit, so neither
     * READ_ANYTYPE value below covers them; PATCH_CODE at 0x04000001 belongs to the same group.
     */
    public static final int BARCODE_1D_PLANET = 0x04000004;
    public static final int BARCODE_1D_POST_NET = 0x04000002;
    public static final int BARCODE_1D_USPS4BC = 0x04000080;
    public static final int BARCODE_1D_RSS14_STACKED = 0x04000020;
    public static final int BARCODE_1D_RSS14_EXP_STACKED = 0x04000040;
    public static final int BARCODE_1D_AUST_POST = 0x04000008;
    public static final int BARCODE_1D_RM4SCC = 0x04000010;
    /**
     * LINKAGE (0x1) and OMNI (0x2) are single bits, while each expanded variant EXP_n equals n
     * shifted left two bits, for example EXP_3 = 3 << 2 = 0xC, which is also EXP_1 | EXP_2.
     */
    public static final int BARCODE_1D_TYPE_RSS14_LINKAGE = 0x0001;
    public static final int BARCODE_1D_TYPE_RSS14_EXP_1 = 0x0004;
    /**
     * Text position is one bit: 0x0800 means top, and with the bit clear the value reads as
     * bottom.
     */
    public static final int BARCODE_1D_TEXT_TOP = 0x0800; //1D only
    public static final int BARCODE_1D_TEXT_BOTTOM = 0x0000; //1D only
    public static final int BARCODE_1D_TYPE_RSS14_TRUNCATED = 0x0100; //RSS14 only
    /**
     * The four MSI values 0 to 3 fill the low two bits, so MOD11MOD10 (3) is the same number as
     * 2MOD10 | MOD11, and the two bits must be compared as one field rather than tested singly.
     */
    public static final int BARCODE_1D_TYPE_MSI_MOD10 = 0x0000; //MSI only
    public static final int BARCODE_1D_TYPE_MSI_2MOD10 = 0x0001; //MSI only
    public static final int BARCODE_1D_TYPE_MSI_MOD11 = 0x0002; //MSI only
    public static final int BARCODE_1D_TYPE_MSI_MOD11MOD10 = 0x0003; //MSI only
    public static final int BARCODE_1D_TYPE_CODE11_C = 0x0000; //Code11 only
    /**
     * Code 11 K is 0x10, the same value as RSS14 EXP_4, and lies outside the MSI two-bit field.
     */
    public static final int BARCODE_1D_TYPE_CODE11_K = 0x0010; //Code11 only
    public static final int BARCODE_1D_TYPE_RSS14_EXP_2 = 0x0008;
    public static final int BARCODE_1D_TYPE_RSS14_OMNI = 0x0002;
    public static final int BARCODE_1D_TYPE_RSS14_EXP_3 = 0x000C;
    public static final int BARCODE_1D_TYPE_RSS14_EXP_4 = 0x0010;
    public static final int BARCODE_1D_TYPE_RSS14_EXP_5 = 0x0014;
    public static final int BARCODE_1D_TYPE_RSS14_EXP_6 = 0x0018;
	public static final int BARCODE_1D_PATCH_CODE = 0x04000001;
	/**
	 * READ_ANYTYPE sets the top bit and bits 0 to 17, covering every linear symbology bit above,
	 * from EAN-13 (0x1) through RSS-14 Expanded (0x20000).
	 */
	public static final int BARCODE_1D_READ_ANYTYPE = (int)0x8003FFFF;
	/**
	 * The mask stops at 0x7FFF, so it drops RSS-14 (0x8000), Limited (0x10000) and Expanded
	 * (0x20000) while keeping Code S25 at 0x4000.
	 */
	public static final int BARCODE_1D_READ_ANYTYPE_NO_RSS14 = (int)0x80007FFF;
    /**
     * The LOCKED errors run from -426 to -433, with the QR read and write pair placed at -1380 and
     * -1381 instead.
     */
    public static final int ERROR_BARCODE_1D_LOCKED = -426;
    public static final int ERROR_BARCODE_2D_READ_LOCKED = -427;
    public static final int ERROR_BARCODE_2D_WRITE_LOCKED = -428;
    public static final int ERROR_BARCODE_PDF_READ_LOCKED = -429;
    public static final int ERROR_BARCODE_PDF_WRITE_LOCKED = -430;
    public static final int ERROR_BARCODE_FOUNDCORRUPT = -431;
    public static final int ERROR_BARCODE_DATAMATRIX_READ_LOCKED = -432;
    public static final int ERROR_BARCODE_DATAMATRIX_WRITE_LOCKED = -433;
    public static final int ERROR_BARCODE_QR_READ_LOCKED = -1380;
    public static final int ERROR_BARCODE_QR_WRITE_LOCKED = -1381;
    /**
     * Code 128 subset choice is a two-bit field at bits 9 and 10: A is 0x200, B 0x400, C 0x600 (A
     * | B) and AUTO 0, so both bits set means C, not A plus B.
     */
    public static final int BARCODE_1D_CODE128_ENCODE_A = 0x0200;
    public static final int BARCODE_1D_CODE128_ENCODE_B = 0x0400;
    public static final int BARCODE_1D_CODE128_ENCODE_C = 0x0600;
    public static final int BARCODE_1D_CODE128_ENCODE_AUTO = 0x0000;
    /**
     * These module flags are distinct powers of two (1 through 256, then 4096 and 8192), so
     * several fit in one int; 512, 1024 and 2048 are not among them.
     */
    public static final int BARCODES_1D = 1;
    public static final int BARCODES_2D_READ = 2;
    public static final int BARCODES_2D_WRITE = 4;
    public static final int BARCODES_PDF_WRITE = 16;
    public static final int BARCODES_MICRO_PDF_WRITE = 8192;
    public static final int BARCODES_PDF_READ = 8;
    public static final int BARCODES_MICRO_PDF_READ = 4096;
    public static final int BARCODES_DATAMATRIX_READ = 32;
    public static final int BARCODES_DATAMATRIX_WRITE = 64;
    public static final int BARCODES_QR_READ = 128;
    public static final int BARCODES_QR_WRITE = 256;
    /**
     * PDF417 read flags sit in separate bit ranges: read modes in bits 12 to 15, macro options one
     * bit each in 16 to 23, RETURN_PARTIAL at 24, FASTREAD at 25 and DOUBLE_PASS at 26.
     */
    public static final int BARCODE_PDF_FASTREAD = 0x02000000;
    public static final int BARCODE_PDF_READ_MODE_0 = 0;
    public static final int BARCODE_PDF_READ_MODE_1 = 4096;
    public static final int BARCODE_PDF_READ_MODE_2 = 16384;
    /**
     * MODE_3_BASIC is 20480 = 16384 + 4096, the sum of MODE_2 and MODE_1, and the micro values
     * below build on 32768 the same way (36864 = 32768 + 4096, 49152 = 32768 + 16384), so a read
     * mode has to be compared as a whole value.
     */
    public static final int BARCODE_PDF_READ_MODE_3_BASIC = 20480;
    public static final int BARCODE_PDF_READ_MODE_3_EXTENDED = 32768;
    public static final int BARCODE_MICRO_PDF_READ_BASIC = 36864;
    public static final int BARCODE_MICRO_PDF_READ_EXTENDED = 49152;
	public static final int BARCODE_PDF_READ_RETURN_PARTIAL = 0x1000000;
	public static final int BARCODE_PDF_READ_MACRO_OPTION_0 = 65536;
	public static final int BARCODE_PDF_READ_MACRO_OPTION_1 = 131072;
	public static final int BARCODE_PDF_READ_MACRO_OPTION_2 = 262144;
	public static final int BARCODE_PDF_READ_MACRO_OPTION_3 = 524288;
	public static final int BARCODE_PDF_READ_MACRO_OPTION_4 = 1048576;
	public static final int BARCODE_PDF_READ_MACRO_OPTION_5 = 2097152;
	public static final int BARCODE_PDF_READ_MACRO_OPTION_6 = 4194304;
	public static final int BARCODE_PDF_READ_MACRO_OPTION_79AZ = 8388608;
	public static final int BARCODE_DOUBLE_PASS = 0x4000000;
    /**
     * These reuse 4096 and 8192, the same numbers as READ_MODE_1 and the micro PDF module flags,
     * so their meaning comes only from the argument they are passed in.
     */
    public static final int BARCODE_MICRO_PDF417_MODE128 = 4096;
    public static final int BARCODE_MICRO_PDF417_LINKED = 8192;
	public static final int ERROR_BARCODE_LOCATION = -425;
	/**
	 * ECCUSE_PERCENT fills the low 12 bits, and ECC level n is the single bit 1 << n, from level 0
	 * at 0x1 to level 8 at 0x100, all inside that range.
	 */
	public static final int BARCODE_PDF417_ECCUSE_PERCENT = 0x00000FFF;
	public static final int BARCODE_PDF417_ECCLEVEL_0 = 0x00000001;
	public static final int BARCODE_PDF417_ECCLEVEL_1 = 0x00000002;
	public static final int BARCODE_PDF417_ECCLEVEL_2 = 0x00000004;
	public static final int BARCODE_PDF417_ECCLEVEL_3 = 0x00000008;
	public static final int BARCODE_PDF417_ECCLEVEL_4 = 0x00000010;
	public static final int BARCODE_PDF417_ECCLEVEL_5 = 0x00000020;
	public static final int BARCODE_PDF417_ECCLEVEL_6 = 0x00000040;
	public static final int BARCODE_PDF417_ECCLEVEL_7 = 0x00000080;
	public static final int BARCODE_PDF417_ECCLEVEL_8 = 0x00000100;
	/**
	 * QR identifiers share the 0x08000000 prefix; Model 2 version n is 0x08000300 + n, so M2_13 is
	 * 0x0800030D and M2_40 is 0x08000328.
	 */
	public static final int BARCODE_QR_M2_7 = 0x08000307;
	/**
	 * QR_DEF is the Model 2 base itself with offset 0, and QR_CODE at 0x08000001 falls in neither
	 * version range.
	 */
	public static final int BARCODE_QR_DEF = 0x08000300;
	public static final int BARCODE_QR_CODE = 0x08000001;
    /**
     * The error-correction levels are plain values 0 to 3 in the order L, M, Q, H, not bit flags.
     */
    public static final int BARCODE_QR_ECC_L = 0x00;
    public static final int BARCODE_QR_ECC_M = 0x01;
    public static final int BARCODE_QR_ECC_Q = 0x02;
    public static final int BARCODE_QR_ECC_H = 0x03;
    public static final int BARCODE_QR_M2_13 = 0x0800030D;
    /**
     * Model 1 version n continues at 0x08000328 + n, so M1_5 is 0x0800032D, M1_14 is 0x08000336
     * and M1_DEF is one step past that at 0x08000337.
     */
    public static final int BARCODE_QR_M1_5 = 0x0800032D;
    public static final int BARCODE_QR_M1_DEF = 0x08000337;
	public static final int BARCODE_QR_M1_14 = 0x08000336;
    public static final int BARCODE_QR_M1_10 = 0x08000332;
    public static final int BARCODE_QR_M1_6 = 0x0800032E;
    public static final int BARCODE_QR_M2_32 = 0x08000320;
    public static final int BARCODE_QR_M1_11 = 0x08000333;
    public static final int BARCODE_QR_M1_3 = 0x0800032B;
    public static final int BARCODE_QR_M2_8 = 0x08000308;
    public static final int BARCODE_QR_M2_31 = 0x0800031F;
    public static final int BARCODE_QR_M1_1 = 0x08000329;
    public static final int BARCODE_QR_M1_12 = 0x08000334;
    public static final int BARCODE_QR_M1_4 = 0x0800032C;
    public static final int BARCODE_QR_M2_19 = 0x08000313;
    public static final int BARCODE_QR_M2_2 = 0x08000302;
    public static final int BARCODE_QR_M2_4 = 0x08000304;
    public static final int BARCODE_QR_M2_5 = 0x08000305;
    public static final int BARCODE_QR_M2_6 = 0x08000306;
    public static final int BARCODE_QR_M2_30 = 0x0800031E;
    public static final int BARCODE_QR_M1_2 = 0x0800032A;
    public static final int BARCODE_QR_M2_15 = 0x0800030F;
    public static final int BARCODE_QR_M2_16 = 0x08000310;
    public static final int BARCODE_QR_M1_13 = 0x08000335;
    public static final int BARCODE_QR_M1_8 = 0x08000330;
    public static final int BARCODE_QR_M2_39 = 0x08000327;
    public static final int BARCODE_QR_M1_7 = 0x0800032F;
    public static final int BARCODE_QR_M2_1 = 0x08000301;
    public static final int BARCODE_QR_M2_33 = 0x08000321;
    public static final int BARCODE_QR_M2_14 = 0x0800030E;
    public static final int BARCODE_QR_M2_23 = 0x08000317;
    public static final int BARCODE_QR_M2_27 = 0x0800031B;
    public static final int BARCODE_QR_M2_35 = 0x08000323;
    public static final int BARCODE_QR_M2_37 = 0x08000325;
    public static final int BARCODE_QR_M2_21 = 0x08000315;
    public static final int BARCODE_QR_M1_9 = 0x08000331;
	public static final int BARCODE_QR_M2_40 = 0x08000328;
    public static final int BARCODE_QR_M2_10 = 0x0800030A;
    public static final int BARCODE_QR_M2_24 = 0x08000318;
    public static final int BARCODE_QR_M2_38 = 0x08000326;
    public static final int BARCODE_QR_M2_17 = 0x08000311;
	public static final int BARCODE_QR_M2_36 = 0x08000324;
    public static final int BARCODE_QR_M2_11 = 0x0800030B;
    public static final int BARCODE_QR_M2_25 = 0x08000319;
    public static final int BARCODE_QR_M2_20 = 0x08000314;
    public static final int BARCODE_QR_M2_3 = 0x08000303;
    public static final int BARCODE_QR_M2_34 = 0x08000322;
    public static final int BARCODE_QR_M2_28 = 0x0800031C;
    public static final int BARCODE_QR_M2_18 = 0x08000312;
    public static final int BARCODE_QR_M2_12 = 0x0800030C;
    public static final int BARCODE_QR_M2_29 = 0x0800031D;
    public static final int BARCODE_QR_M2_26 = 0x0800031A;
    public static final int BARCODE_QR_M2_22 = 0x08000316;
	public static final int BARCODE_QR_M2_9 = 0x08000309;
    /**
     * Each family has its own top byte: 0x80 linear, 0x04 postal and stacked, 0x08 QR, 0x20
     * PDF417, 0x10 DataMatrix and 0x40 Code One.
     */
    public static final int BARCODE_MICRO_PDF417 = 0x20000001;
    public static final int BARCODE_PDF417 = 0x20002000;
    /**
     * The DataMatrix read options are single bits 0x1, 0x2 and 0x4 under the prefix, below the
     * write sizes that start at 0x100.
     */
    public static final int BARCODE_DM_READ_SQUARE = 0x10000001;
    public static final int BARCODE_DM_READ_RECTANGLE = 0x10000002;
    /**
     * Write sizes count up by one from DEF at 0x101: squares run from 10x10 at 0x102 to 144x144 at
     * 0x119, then the six rectangles take 0x11A to 0x11F, while WRITE_RECTANGLE at 0x180 is
     * outside that run.
     */
    public static final int BARCODE_DM_10x10 = 0x10000102;
    public static final int BARCODE_DM_READ_SMALL = 0x10000004;
    public static final int BARCODE_DM_WRITE_RECTANGLE = 0x10000180;
    public static final int BARCODE_DM_DEF = 0x10000101;
    public static final int BARCODE_DM_12x12 = 0x10000103;
    public static final int BARCODE_DM_14x14 = 0x10000104;
    public static final int BARCODE_DM_16x16 = 0x10000105;
    public static final int BARCODE_DM_18x18 = 0x10000106;
    public static final int BARCODE_DM_20x20 = 0x10000107;
    public static final int BARCODE_DM_22x22 = 0x10000108;
    public static final int BARCODE_DM_24x24 = 0x10000109;
    public static final int BARCODE_DM_26x26 = 0x1000010A;
    public static final int BARCODE_DM_32x32 = 0x1000010B;
    public static final int BARCODE_DM_36x36 = 0x1000010C;
    public static final int BARCODE_DM_40x40 = 0x1000010D;
    public static final int BARCODE_DM_44x44 = 0x1000010E;
    public static final int BARCODE_DM_48x48 = 0x1000010F;
    public static final int BARCODE_DM_52x52 = 0x10000110;
    public static final int BARCODE_DM_64x64 = 0x10000111;
    public static final int BARCODE_DM_72x72 = 0x10000112;
    public static final int BARCODE_DM_80x80 = 0x10000113;
    public static final int BARCODE_DM_88x88 = 0x10000114;
    public static final int BARCODE_DM_96x96 = 0x10000115;
    public static final int BARCODE_DM_104x104 = 0x10000116;
    public static final int BARCODE_DM_120x120 = 0x10000117;
    public static final int BARCODE_DM_132x132 = 0x10000118;
    public static final int BARCODE_DM_144x144 = 0x10000119;
    public static final int BARCODE_DM_8x18 = 0x1000011A;
    public static final int BARCODE_DM_8x32 = 0x1000011B;
    public static final int BARCODE_DM_12x26 = 0x1000011C;
    public static final int BARCODE_DM_12x36 = 0x1000011D;
    public static final int BARCODE_DM_16x36 = 0x1000011E;
    public static final int BARCODE_DM_16x48 = 0x1000011F;
    /**
     * These errors step by one from -410 to -424, and ERROR_BARCODE_LOCATION at -425 continues the
     * run up to the LOCKED codes.
     */
    public static final int ERROR_BARCODE_DIGIT_CHECK = -410;
    public static final int ERROR_BARCODE_INVALID_TYPE = -411;
    public static final int ERROR_BARCODE_TEXTOUT = -412;
	public static final int ERROR_BARCODE_WIDTH = -413;
	public static final int ERROR_BARCODE_HEIGHT = -414;
    public static final int ERROR_BARCODE_TOSMALL = -415;
    public static final int ERROR_BARCODE_STRING = -416;
	public static final int ERROR_BARCODE_NOTFOUND = -417;
    public static final int ERROR_BARCODE_UNITS = -418;
    public static final int ERROR_BARCODE_MULTIPLEMAXCOUNT = -419;
    public static final int ERROR_BARCODE_GROUP = -420;
	public static final int ERROR_BARCODE_NO_DATA = -421;
	public static final int ERROR_BARCODE_NOTFOUND_DUPLICATED = -422;
    public static final int ERROR_BARCODE_LAST_DUPLICATED = -423;
    public static final int ERROR_BARCODE_STRING_LENGTH = -424;
    /**
     * The general flags below reuse small values across groups: 0x1000 is FASTFIND_DISABLE,
     * RETURNCHECK and JUSTIFY_RIGHT, 0x0001 is MARKERS, NORMAL and INCHES, and 0x0002 is
     * ERRORCHECK, BLOCK_SEARCH and MILLIMETERS.
     */
    public static final int BARCODE_DM_FASTFIND_DISABLE = 0x00001000;
    public static final int BARCODE_MARKERS = 0x0001;
    public static final int BARCODE_COLROWASLIMITS = 0x0080;
    public static final int BARCODE_DISABLE_COMPRESSOPN = 0x0100;
    public static final int BARCODE_USECOLORS = 0x0200;
    public static final int BARCODE_TRANSPARENT = 0x0400;
    public static final int BARCODE_RETURNCHECK = 0x1000;
    public static final int BARCODE_JUSTIFY_H_CENTER = 0x2000;
    public static final int BARCODE_JUSTIFY_RIGHT = 0x1000;
    public static final int BARCODE_JUSTIFY_BOTTOM = 0x4000;
    public static final int BARCODE_ERRORCHECK = 0x0002;
    public static final int ERROR_BARCODE_DLL_NOT_FOUND = -1382;
    /**
     * The eight direction flags each take one bit from 0x01 to 0x80, so any set of directions fits
     * in one byte, and SCANLINES_PER_PIXELS at 0 adds no bit.
     */
    public static final int BARCODE_DIR_LEFT_TO_RIGHT = 0x01;
    public static final int BARCODE_DIR_RIGHT_TO_LEFT = 0x02;
    public static final int BARCODE_DIR_TOP_TO_BOTTOM = 0x04;
    public static final int BARCODE_DIR_BOTTOM_TO_TOP = 0x08;
    public static final int BARCODE_DIR_SKEW = 0x10;
    public static final int BARCODE_DIR_HORIZONTAL = 0x20;
    public static final int BARCODE_DIR_VERTICAL = 0x40;
    public static final int BARCODE_DIR_DIAGONAL = 0x80;
    public static final int BARCODE_SCANLINES_PER_PIXELS = 0x00;
    public static final int BARCODE_MSGAPPEND = 0x20;
    public static final int BARCODE_TRUNCATE = 0x10;
    public static final int BARCODE_JUSTIFY_V_CENTER = 0x8000;
    public static final int BARCODE_RETURN_FOUR_POINTS = 0x2000;
    public static final int BARCODE_NORMAL = 0x0001;
    public static final int BARCODE_INCHES = 0x0001;
    public static final int BARCODE_BLOCK_SEARCH = 0x0002;
    public static final int BARCODE_MILLIMETERS = 0x0002;
    public static final int BARCODE_INITREADER = 0x0040;
    public static final int BARCODE_DONOTRETURNCHECK = 0x4000;
    /**
     * JUSTIFYRIGHT (0x10) and JUSTIFY_RIGHT (0x1000) are different numbers, so the two spellings
     * are not interchangeable.
     */
    public static final int BARCODE_JUSTIFYRIGHT = 0x0010;
    public static final int BARCODE_JUSTIFYHCENTER = 0x0020;
    public static final int BARCODE_RETURNCORRUPT = 0x0080;
    public static final int BARCODE_IMAGETYPE_PICTURE = (int)0x08000000;
    public static final int BARCODE_DM_FORCE_INVERT = (int)0x00000800;
    /**
     * The Australia Post CIF choices are the values 0, 0x40 and 0x80 of one field, with the C
     * table as the zero value.
     */
    public static final int BARCODE_AUS4STATE_CIF_C = 0x00000000;
    public static final int BARCODE_AUS4STATE_CIF_N = 0x00000040;
    public static final int BARCODE_AUS4STATE_CIF_S = 0x00000080;
    /**
     * These read selectors share values with Code One sizes below: T equals H, S equals T16,
     * A_TO_H equals G and ANYTYPE equals T32.
     */
    public static final int BARCODE_R_CODEONE_T = (int)0x40000400;
	public static final int BARCODE_R_CODEONE_S = (int)0x40000800;
	public static final int BARCODE_R_CODEONE_A_TO_H = (int)0x40000200;
	public static final int BARCODE_R_CODEONE_ANYTYPE = (int)0x40001000;
	/**
	 * Sizes A to H and T16 to T48 are consecutive bits 0x8 to 0x2000 above the prefix, S10 to S30
	 * continue at 0x4000 to 0x10000, and the three DEF values take 0x1, 0x2 and 0x4.
	 */
	public static final int BARCODE_CODEONE_A = (int)0x40000008;
	public static final int BARCODE_CODEONE_B = (int)0x40000010;
	public static final int BARCODE_CODEONE_C = (int)0x40000020;
	public static final int BARCODE_CODEONE_D = (int)0x40000040;
	public static final int BARCODE_CODEONE_E = (int)0x40000080;
	public static final int BARCODE_CODEONE_F = (int)0x40000100;
	public static final int BARCODE_CODEONE_G = (int)0x40000200;
	public static final int BARCODE_CODEONE_H = (int)0x40000400;
    public static final int BARCODE_CODEONE_T16 = (int)0x40000800;
    public static final int BARCODE_CODEONE_T32 = (int)0x40001000;
    public static final int BARCODE_CODEONE_S10 = (int)0x40004000;
    public static final int BARCODE_CODEONE_T48 = (int)0x40002000;
	public static final int BARCODE_CODEONE_DEF = (int)0x40000001;
	public static final int BARCODE_CODEONE_TDEF = (int)0x40000002;
	public static final int BARCODE_CODEONE_SDEF = (int)0x40000004;
	public static final int BARCODE_CODEONE_S20 = (int)0x40008000;
    public static final int BARCODE_CODEONE_S30 = (int)0x40010000;
	/**
	 * The DLL type indices count 0 to 3, and BarcodeDllTypeLast is 4, one past the last index and
	 * equal to the number of types.
	 */
	public static final int BarcodeDllType1D = 0;
    public static final int BarcodeDllTypePdf = 1;
    public static final int BarcodeDllTypeDatamatrix = 2;
    public static final int BarcodeDllTypeQr = 3;
    public static final int BarcodeDllTypeLast = 4;
}
