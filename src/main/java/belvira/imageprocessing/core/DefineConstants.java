/*
 * Holds integer option codes grouped by module prefix, plus a small lookup that maps an int back
 * to a registered instance. Most groups are single-bit flags that are ORed into one mask and
 * tested with &. Other groups are small codes whose values are not separate bits: corners,
 * channels, resize filters and sequences such as HT_. Zero-valued constants name the default state
 * of a bit and add nothing to a mask. Many per-module flags alias the shared FLAG_ bits, so masks
 * for different modules use the same positions. The lookup state is a lazily built static map,
 * filled by the private constructor and read by forValue.
 */
package belvira.imageprocessing.core;

import java.util.HashMap;

// <summary>
// BelviRa.ImageProcessing.Core Interface library defines.
// </summary>
final class DefineConstants
{
	/** 	* Detect all the parts of the page, Text, underline, graphic, logo, table     */
	public static final int AUTOZONE_DETECT_ALL = 0x00000007;
	/** 	* Detect only text parts of the page     */
	public static final int AUTOZONE_DETECT_TEXT = 0x00000001;
	/** 	* Detect only graphics and logos of the page     */
	public static final int AUTOZONE_DETECT_GRAPHIC = 0x00000002;
	/** 	* Detect only table of the page     */
	public static final int AUTOZONE_DETECT_TABLE = 0x00000004;
	/** 	* Disable Autozone     */
	public static final int AUTOZONE_NONE = 0x00000000;
	/** 	* Allow zones to overlap     */
	public static final int AUTOZONE_ALLOW_OVERLAP = 0x00000010;
	/** 	* Do not allow zones to overlap     */
	public static final int AUTOZONE_DONT_ALLOW_OVERLAP = 0x00000000;
	/** 	* General zoning    */
	public static final int AUTOZONE_GENERAL_ZONES = 0x00000100;
	/** 	* Asian style zoning    */
	public static final int AUTOZONE_ASIAN_ZONING = 0x00000200;
	/** 	* for reporting more accurate zones    */
	public static final int AUTOZONE_ACCURATE_ZONES = 0x00000000;
	/** 	* Recognize normal tables     */
	public static final int AUTOZONE_NORMAL_TABLE = 0x00000000;
	/** 	* Do not recognize one cell table     */
	public static final int AUTOZONE_DONT_RECOGNIZE_ONE_CELL_TABLE = 0x00000000;
	/** 	* Recognize one cell table     */
	public static final int AUTOZONE_RECOGNIZE_ONE_CELL_TABLE = 0x00001000;
	/** 	* Recognize advanced table     */
	public static final int AUTOZONE_ADVANCED_TABLE = 0x00002000;
	/** 	* Enable line reconstruction before line detection.     */
	public static final int AUTOZONE_LINES_RECONSTRUCTION = 0x00004000;
	/** 	* Enable text detection.     */
	public static final int AUTOZONE_TEXT_DETECTION = 0x00008000;
	/** 	* Recognize text in Asian style.<br>     */
	public static final int AUTOZONE_TEXT = 0x00000001;
	/** 	* Perform white dither detection     */
	public static final int AUTOZONE_WHITEDITHER = 0x00000002;
	/** 	* Not perform dither detection     */
	public static final int AUTOZONE_UNDITHERED = 0x00000000;
	/**
	 * AUTOZONE_DOTMATRIX, like the other zero-valued AUTOZONE options, sets no bit, so adding it
	 * to a mask leaves the mask unchanged. A test (mask & AUTOZONE_DOTMATRIX) != 0 is false for
	 * any mask.
	 */
	public static final int AUTOZONE_DOTMATRIX = 0x00000000;
	/** 	*  Use multi threading.     */
	public static final int AUTOZONE_USE_MULTITHREADING = 0x00000000;
	/** 	* Do not use multi threading.     */
	public static final int AUTOZONE_DONTUSE_MULTITHREADING = 0x80000000;

	/*
	 * Auto Binarize Module
	 */
	/** 	* Auto select prefilter method.            */
	public static final int AUTO_BINARIZE_PRE_AUTO = 0x00000000;
	/** 	* Not apply prefilter.            */
	public static final int AUTO_BINARIZE_NO_PRE = 0x00000001;
	/** 	* Use background elimination prefilter.            */
	public static final int AUTO_BINARIZE_PRE_BG_ELIMINATION = 0x00000002;
	/** 	* Use image leveling prefilter.            */
	public static final int AUTO_BINARIZE_PRE_LEVELING = 0x00000004;
	/** 	* Automatically select the threshold.            */
	public static final int AUTO_BINARIZE_THRESHOLD_AUTO = 0x00000000;
	/** 	* User input specific threshold.            */
	public static final int AUTO_BINARIZE_THRESHOLD_USER = 0x00000010;
	/** 	* Select the threshold based on the Percentile count.            */
	public static final int AUTO_BINARIZE_THRESHOLD_PERCENTILE = 0x00000020;
	/** 	* Select the threshold based on the median value.            */
	public static final int AUTO_BINARIZE_THRESHOLD_MEDIAN = 0x00000040;

	/**
	 * The FAVOR values are one-bit flags 1, 2 and 4, while the plain color types are levels 1 to
	 * 3. BITMAP_COLORTYPE_COLOR (3) has the same bits as BLACKANDWHITE | GRAYSCALE, so a plain
	 * type cannot be split into parts with &.
	 */
	public static final int BITMAP_COLORTYPE_FAVOR_COLOR = 0x00000001;
	public static final int BITMAP_COLORTYPE_FAVOR_BLACKANDWHITE = 0x00000002;
	public static final int BITMAP_COLORTYPE_FAVOR_GRAYSCALE = 0x00000004;
	public static final int BITMAP_COLORTYPE_COLOR = 0x00000003;
	public static final int BITMAP_COLORTYPE_GRAYSCALE = 0x00000002;
	public static final int BITMAP_COLORTYPE_BLACKANDWHITE = 0x00000001;
	
	/**
	 * The two line-removal directions are separate bits, so both together give 0x3.
	 */
	public static final int LINEREMOVE_HORIZONTAL = 0x00000001;
	public static final int LINEREMOVE_VERTICAL = 0x00000002;

	/*
	 * BELVIRA Imaging Core module defines
	 */

	public static final int LUT_SIGNED = 0x00000001;

	/**
	 * FFT_FFT and FFT_IFFT select the direction in the low bits, and the 0x100 and 0x200 bits
	 * choose magnitude or phase. FFT_IFFT_BOTH (0x300) is exactly MAG | PHS. CLIP and SCL sit at
	 * 0x1000 and 0x2000, clear of the others.
	 */
	public static final int FFT_FFT = 0x00000001;
	public static final int FFT_IFFT = 0x00000002;
	public static final int FFT_IFFT_BOTH = 0x00000300;
	public static final int FFT_IFFT_MAG = 0x00000100;
	public static final int FFT_IFFT_PHS = 0x00000200;
	public static final int FFT_IFFT_CLIP = 0x00001000;
	public static final int FFT_IFFT_SCL = 0x00002000;

	/**
	 * The channel selectors are a small code in bits 4 to 6, not independent bits. FFT_RED (0x30)
	 * equals FFT_BLUE | FFT_GREEN, so a red value ANDed with the blue value still reads as set.
	 */
	public static final int FFT_BLUE = 0x00000010;
	public static final int FFT_GREEN = 0x00000020;
	public static final int FFT_RED = 0x00000030;
	public static final int FFT_GRAY = 0x00000040;
	

	/**
	 * The AUTO_ values 1 to 4 form a sequence; AUTO_INTENSITY (3) has the same bits as AUTO_LEVEL
	 * | AUTO_CONTRAST.
	 */
	public static final int AUTO_LEVEL = 0x00000001;
	public static final int AUTO_CONTRAST = 0x00000002;
	public static final int AUTO_INTENSITY = 0x00000003;
	public static final int AUTO_NOPROCESS = 0x00000004;

	/**
	 * The shared FLAG_ bits are each a distinct power of two from 0x1 to 0x1000. The module groups
	 * below reuse these positions by alias, so BORDER_SINGLE_REGION, DOT_SINGLE_REGION and
	 * LINE_SINGLE_REGION are all 0x2.
	 */
	public static final int FLAG_USE_DPI = 0x00000001;
	public static final int FLAG_SINGLE_REGION = 0x00000002;
	public static final int FLAG_LEAD_REGION = 0x00000004;
	public static final int FLAG_CALLBACK_REGION = 0x00000008;
	public static final int FLAG_IMAGE_UNCHANGED = 0x00000010;
	public static final int FLAG_USE_SIZE = 0x00000020;
	public static final int FLAG_USE_COUNT = 0x00000040;
	public static final int FLAG_USE_LOCATION = 0x00000080;
	public static final int FLAG_FAVOR_LONG = 0x00000100;
	public static final int FLAG_REMOVE_ENTIRE = 0x00000200;
	public static final int FLAG_USE_GAP = 0x00000400;
	public static final int FLAG_USE_VARIANCE = 0x00000800;
	public static final int FLAG_USE_DIAGONALS = 0x00001000;

	/**
	 * The staple corners are a sequence 1 to 4 and overlap the STAPLE_ flag bits that follow;
	 * STAPLE_TOPLEFT and STAPLE_USE_DPI are both 1, so the value alone does not tell a corner from
	 * a flag.
	 */
	public static final int STAPLE_TOPLEFT = 0x00000001;
	public static final int STAPLE_TOPRIGHT = 0x00000002;
	public static final int STAPLE_BOTTOMLEFT = 0x00000003;
	public static final int STAPLE_BOTTOMRIGHT = 0x00000004;

	public static final int STAPLE_SINGLE_REGION = 0x00000002;
	public static final int STAPLE_LEAD_REGION = 0x00000004;
	public static final int STAPLE_CALLBACK_REGION = 0x00000008;
	public static final int STAPLE_IMAGE_UNCHANGED = 0x00000010;
	public static final int STAPLE_USE_SIZE = 0x00000020;
	public static final int STAPLE_USE_DPI = 0x00000001;
	public static final int STAPLE_USE_LOCATION = 0x00000080;
	/**
	 * STAPLE_ALLFLAGS works out to 0x1|0x2|0x4|0x8|0x10|0x20|0x80 = 0xBF. Bit 0x40, which is
	 * FLAG_USE_COUNT elsewhere, is not in it.
	 */
	public static final int STAPLE_ALLFLAGS = STAPLE_USE_DPI | STAPLE_SINGLE_REGION | STAPLE_LEAD_REGION |
		STAPLE_CALLBACK_REGION | STAPLE_IMAGE_UNCHANGED | STAPLE_USE_SIZE | STAPLE_USE_LOCATION;

	public static final int SUCCESS_NOREMOVE = 0x00000002;
	public static final int SUCCESS_REMOVE = 0x00000001;

	public static final int BORDER_LEFT = 0x00000001;
	public static final int BORDER_RIGHT = 0x00000002;
	public static final int BORDER_TOP = 0x00000004;
	public static final int BORDER_BOTTOM = 0x00000008;
	/**
	 * BORDER_ALL is 0x1|0x2|0x4|0x8 = 0xF, one bit per side.
	 */
	public static final int BORDER_ALL = BORDER_LEFT | BORDER_RIGHT | BORDER_TOP | BORDER_BOTTOM;
	public static final int BORDER_SINGLE_REGION = FLAG_SINGLE_REGION;
	public static final int BORDER_LEAD_REGION = FLAG_LEAD_REGION;
	public static final int BORDER_CALLBACK_REGION = FLAG_CALLBACK_REGION;
	public static final int BORDER_IMAGE_UNCHANGED = FLAG_IMAGE_UNCHANGED;
	public static final int BORDER_USE_VARIANCE = FLAG_USE_VARIANCE;
	/**
	 * BORDER_DELTA_MAX is -1, which as an int has all 32 bits set (0xFFFFFFFF), so ORing it into a
	 * mask would set every bit.
	 */
	public static final int BORDER_DELTA_MAX = -1;
	/**
	 * BORDER_ALLFLAGS is 0x2|0x4|0x8|0x10|0x800 = 0x81E. Its 0x2, 0x4 and 0x8 bits equal
	 * BORDER_RIGHT, BORDER_TOP and BORDER_BOTTOM, so side values and region flags share positions.
	 */
	public static final int BORDER_ALLFLAGS = BORDER_SINGLE_REGION | BORDER_LEAD_REGION | BORDER_CALLBACK_REGION |
		BORDER_IMAGE_UNCHANGED | BORDER_USE_VARIANCE;

	public static final int DOT_USE_DPI = FLAG_USE_DPI;
	public static final int DOT_SINGLE_REGION = FLAG_SINGLE_REGION;
	public static final int DOT_LEAD_REGION = FLAG_LEAD_REGION;
	public static final int DOT_CALLBACK_REGION = FLAG_CALLBACK_REGION;
	public static final int DOT_IMAGE_UNCHANGED = FLAG_IMAGE_UNCHANGED;
	public static final int DOT_USE_SIZE = FLAG_USE_SIZE;
	public static final int DOT_USE_DIAGONALS = FLAG_USE_DIAGONALS;
	/**
	 * DOT_ALLFLAGS is 0x1|0x2|0x4|0x8|0x10|0x20|0x1000 = 0x103F.
	 */
	public static final int DOT_ALLFLAGS = DOT_USE_DPI | DOT_SINGLE_REGION | DOT_LEAD_REGION | DOT_CALLBACK_REGION | 
		DOT_IMAGE_UNCHANGED | DOT_USE_SIZE | DOT_USE_DIAGONALS;

	public static final int LINE_USE_DPI = FLAG_USE_DPI;
	public static final int LINE_SINGLE_REGION = FLAG_SINGLE_REGION;
	public static final int LINE_LEAD_REGION = FLAG_LEAD_REGION;
	public static final int LINE_CALLBACK_REGION = FLAG_CALLBACK_REGION;
	public static final int LINE_IMAGE_UNCHANGED = FLAG_IMAGE_UNCHANGED;
	public static final int LINE_REMOVE_ENTIRE = FLAG_REMOVE_ENTIRE;
	public static final int LINE_USE_GAP = FLAG_USE_GAP;
	public static final int LINE_USE_VARIANCE = FLAG_USE_VARIANCE;
	/**
	 * LINE_ALLFLAGS is 0x1F | 0x200 | 0x400 | 0x800 = 0xE1F.
	 */
	public static final int LINE_ALLFLAGS = LINE_USE_DPI | LINE_SINGLE_REGION | LINE_LEAD_REGION | LINE_CALLBACK_REGION |
		LINE_IMAGE_UNCHANGED | LINE_REMOVE_ENTIRE | LINE_USE_GAP | LINE_USE_VARIANCE;

	/**
	 * BUMP, NICK and NONE (0, 1, 2) and the element directions (0, 1) are small codes that share
	 * the low values. SMOOTH_NONE (2) has the same value as SMOOTH_SINGLE_REGION.
	 */
	public static final int SMOOTH_BUMP = 0x00000000;
	public static final int SMOOTH_NICK = 0x00000001;
	public static final int SMOOTH_NONE = 0x00000002;
	public static final int SMOOTH_HORIZONTAL_ELEMENT = 0x00000000;
	public static final int SMOOTH_VERTICAL_ELEMENT = 0x00000001;
	public static final int SMOOTH_SINGLE_REGION = FLAG_SINGLE_REGION;
	public static final int SMOOTH_LEAD_REGION = FLAG_LEAD_REGION;
	public static final int SMOOTH_IMAGE_UNCHANGED = FLAG_IMAGE_UNCHANGED;
	public static final int SMOOTH_FAVOR_LONG = FLAG_FAVOR_LONG;
	/**
	 * SMOOTH_ALLFLAGS is 0x2|0x4|0x10|0x100 = 0x116.
	 */
	public static final int SMOOTH_ALLFLAGS = SMOOTH_SINGLE_REGION | SMOOTH_LEAD_REGION | SMOOTH_IMAGE_UNCHANGED |
		SMOOTH_FAVOR_LONG;

	/**
	 * Each nonzero DSKW_ option holds a different single bit, from 0x1 up to 0x20000000, and each
	 * has a zero default partner, so they OR freely. For example, DSKW_NOFILL | DSKW_BICUBIC |
	 * DSKW_USE_CHECK_DESKEW = 0x01002010.
	 */
	public static final int DSKW_PROCESS = 0x00000000;
	public static final int DSKW_NOPROCESS = 0x00000001;

	public static final int DSKW_NOFILL = 0x00000010;
	public static final int DSKW_FILL = 0x00000000;

	public static final int DSKW_THRESHOLD = 0x00000100;
	public static final int DSKW_NOTHRESHOLD = 0x00000000;

	public static final int DSKW_RESAMPLE = 0x00001000;
	public static final int DSKW_BICUBIC = 0x00002000;
	public static final int DSKW_LINEAR = 0x00000000;

	public static final int DSKW_DOCUMENTIMAGE = 0x00000000;
	public static final int DSKW_DOCUMENTANDPICTURE = 0x00010000;

	public static final int DSKW_SELECTIVE_DETECTION = 0x00000000;
	public static final int DSKW_NORMAL_DETECTION = 0x20000000;

	public static final int DSKW_NORMALSPEEDROTATE = 0x00000000;
	public static final int DSKW_HIGHSPEEDROTATE = 0x00100000;

	public static final int DSKW_DONT_USE_CHECK_DESKEW = 0x00000000;
	/**
	 * These two hold the same values as CHECK_DESKEW_NORMAL and CHECK_DESKEW_DETECT_LINES, so mask
	 * & 0x03000000 on a deskew mask yields a CHECK_DESKEW_ value.
	 */
	public static final int DSKW_USE_CHECK_DESKEW = 0x01000000;
	public static final int DSKW_USE_CHECK_DESKEW_DETECT_LINES = 0x02000000;
	public static final int DSKW_USE_EXTENDED_DESKEW = 0x04000000;

	// Whether additional preprocessing is performed before deskew.
	public static final int DSKW_PERFORM_PREPROCESSING = 0x00000000;
	public static final int DSKW_DONT_PERFORM_PREPROCESSING = 0x10000000;

	/**
	 * The two DS_ bits combine to 0x3.
	 */
	public static final int DS_CONTRASTENH = 0x00000001;
	public static final int DS_OPTIMIZERANGE = 0x00000002;

	public static final int CHECK_DESKEW_NOT_USED = 0x00000000;
	public static final int CHECK_DESKEW_NORMAL = 0x01000000;
	public static final int CHECK_DESKEW_DETECT_LINES = 0x02000000;

	public static final int RGS_T = 0x00000000;

	/**
	 * The resize methods 1 to 3 are a code in the low bits, and the FAVOR options sit at 0x10 and
	 * 0x20, so a method and a favor choice combine without overlap. For example, RGS_SIZE_BICUBIC
	 * | RGS_SIZE_FAVORWHITE = 0x23.
	 */
	public static final int RGS_SIZE_NORMAL = 0x00000001;
	public static final int RGS_SIZE_RESAMPLE = 0x00000002;
	public static final int RGS_SIZE_BICUBIC = 0x00000003;
	public static final int RGS_SIZE_FAVORBLACK = 0x00000010;
	public static final int RGS_SIZE_FAVORWHITE = 0x00000020;

	public static final int INVERTEDTEXT_USE_DPI = FLAG_USE_DPI;
	public static final int INVERTEDTEXT_SINGLE_REGION = FLAG_SINGLE_REGION;
	public static final int INVERTEDTEXT_LEAD_REGION = FLAG_LEAD_REGION;
	public static final int INVERTEDTEXT_CALLBACK_REGION = FLAG_CALLBACK_REGION;
	public static final int INVERTEDTEXT_IMAGE_UNCHANGED = FLAG_IMAGE_UNCHANGED;
	public static final int INVERTEDTEXT_USE_DIAGONALS = FLAG_USE_DIAGONALS;
	/**
	 * INVERTEDTEXT_ALLFLAGS is 0x1F | 0x1000 = 0x101F.
	 */
	public static final int INVERTEDTEXT_ALLFLAGS = INVERTEDTEXT_USE_DPI | INVERTEDTEXT_SINGLE_REGION | 
		INVERTEDTEXT_LEAD_REGION | INVERTEDTEXT_CALLBACK_REGION | INVERTEDTEXT_IMAGE_UNCHANGED | 
		INVERTEDTEXT_USE_DIAGONALS;

	public static final int INVERTEDPAGE_PROCESS = 0x00000000;
	public static final int INVERTEDPAGE_NOPROCESS = 0x00000001;

	/**
	 * The HT_ values 0 to 7 form a sequence, not distinct bits; HT_CIRC (3) has the same bits as
	 * HT_VIEW | HT_RECT.
	 */
	public static final int HT_PRINT = 0x00000000;
	public static final int HT_VIEW = 0x00000001;
	public static final int HT_RECT = 0x00000002;
	public static final int HT_CIRC = 0x00000003;
	public static final int HT_ELLIPS = 0x00000004;
	public static final int HT_RAND = 0x00000005;
	public static final int HT_LINEAR = 0x00000006;
	public static final int HT_USERDEF = 0x00000007;

	
	/**
	 * The BLANK_ options sit in separate positions (0x1, 0x10, 0x100, 0x1000, 0x10000), each
	 * paired with a zero default. For example, BLANK_DETECT_NOISY | BLANK_DETECT_LINES |
	 * BLANK_USER_MARGIN = 0x10101.
	 */
	public static final int BLANK_USE_ACTIVE_AREA = 0x00001000;
	public static final int BLANK_DONT_USE_ACTIVE_AREA = 0x00000000;

	public static final int BLANK_DEFAULT_MARGIN = 0x00000000;
	public static final int BLANK_USER_MARGIN = 0x00010000;

	public static final int BLANK_BLEED_THROUGH = 0x00000010;
	public static final int BLANK_NOT_BLEED_THROUGH = 0x00000000;

	public static final int BLANK_DETECT_EMPTY = 0x00000000;
	public static final int BLANK_DETECT_NOISY = 0x00000001;

	public static final int BLANK_DETECT_LINES = 0x00000100;
	public static final int BLANK_DONT_DETECT_LINES = 0x00000000;

	/**
	 * The CHANNEL_ values 0 to 3 are an index. The IDB_ channels instead use one hex digit each
	 * (0x1, 0x10, 0x100), so several can be ORed together. IDB_CHANNEL_MASTER, computed as 0 << 4,
	 * is 0.
	 */
	public static final int CHANNEL_MASTER = 0x00000000;
	public static final int CHANNEL_RED = 0x00000001;
	public static final int CHANNEL_GREEN = 0x00000002;
	public static final int CHANNEL_BLUE = 0x00000003;

	public static final int IDB_CHANNEL_MASTER = (CHANNEL_MASTER<<4);
	public static final int IDB_CHANNEL_RED = 0x00000001;
	public static final int IDB_CHANNEL_GREEN = 0x00000010;
	public static final int IDB_CHANNEL_BLUE = 0x00000100;

	/**
	 * The HOLEPUNCH_ region flags are the shared FLAG_ bits under new names.
	 */
	public static final int HOLEPUNCH_USE_DPI = (FLAG_USE_DPI);
	public static final int HOLEPUNCH_SINGLE_REGION = (FLAG_SINGLE_REGION);
	public static final int HOLEPUNCH_LEAD_REGION = (FLAG_LEAD_REGION);
	public static final int HOLEPUNCH_CALLBACK_REGION = (FLAG_CALLBACK_REGION);
	public static final int HOLEPUNCH_IMAGE_UNCHANGED = (FLAG_IMAGE_UNCHANGED);

	public static final int HOLEPUNCH_LEFT = 0x00000001;
	public static final int HOLEPUNCH_RIGHT = 0x00000002;
	public static final int HOLEPUNCH_BOTTOM = 0x00000004;
	/**
	 * HOLEPUNCH_TOP is 3, the same bits as HOLEPUNCH_LEFT | HOLEPUNCH_RIGHT, so the side values
	 * are codes rather than independent bits.
	 */
	public static final int HOLEPUNCH_TOP = 0x00000003;
	/**
	 * HOLEPUNCH_ALLFLAGS evaluates to 0xFF. The FLAG_ terms give 0x1F plus 0x20, 0x40 and 0x80.
	 * The side values 1, 3, 2 and 4 add nothing, because they fall in bits 0x1 to 0x4 already set
	 * by USE_DPI, SINGLE_REGION and LEAD_REGION.
	 */
	public static final int HOLEPUNCH_ALLFLAGS = (FLAG_USE_DPI | FLAG_SINGLE_REGION | FLAG_LEAD_REGION | 
		FLAG_CALLBACK_REGION | FLAG_IMAGE_UNCHANGED | HOLEPUNCH_LEFT | HOLEPUNCH_TOP | HOLEPUNCH_RIGHT | 
		HOLEPUNCH_BOTTOM | FLAG_USE_SIZE | FLAG_USE_COUNT | FLAG_USE_LOCATION);
	public static final int HOLEPUNCH_USE_SIZE = FLAG_USE_SIZE;
	public static final int HOLEPUNCH_USE_LOCATION = FLAG_USE_LOCATION;
	public static final int HOLEPUNCH_USE_COUNT = FLAG_USE_COUNT;
	/**
	 * ADVANCED_DETECTION at 0x10000 lies above every bit in HOLEPUNCH_ALLFLAGS.
	 */
	public static final int HOLEPUNCH_ADVANCED_DETECTION = 0x00010000;
	public static final int HOLEPUNCH_NORMAL_DETECTION = 0x00000000;

	/**
	 * The SLC_ groups use separate positions: the deskew choice in 0x1, the deskew interpolation
	 * in 0x10 and 0x20, and cutting in 0x100. For example, SLC_CUTSLICES | SLC_DSKW_BICUBIC =
	 * 0x120.
	 */
	public static final int SLC_WITHOUTCUT = 0x00000000;
	public static final int SLC_CUTSLICES = 0x00000100;
	public static final int SLC_DESKEW = 0x00000000;
	public static final int SLC_WITHOUTDESKEW = 0x00000001;
	public static final int SLC_DSKW_LINEAR = 0x00000000;
	public static final int SLC_DSKW_RESAMPLE = 0x00000010;
	public static final int SLC_DSKW_BICUBIC = 0x00000020;

	public static final int HTPATTERN_DOT = 0x00000001;
	public static final int HTPATTERN_LINE = 0x00000002;
	public static final int HTPATTERN_CIRCLE = 0x00000003;
	public static final int HTPATTERN_ELLIPSE = 0x00000004;

	public static final int DFT_DFT = 0x00000001;
	public static final int DFT_IDFT = 0x00000002;

	/**
	 * These DFT_ options reuse the FFT_ values directly, and DFT_DFT and DFT_IDFT equal FFT_FFT
	 * and FFT_IFFT. A DFT mask and an FFT mask built from matching names therefore have the same
	 * int value.
	 */
	public static final int DFT_IDFT_BOTH = FFT_IFFT_BOTH;
	public static final int DFT_IDFT_MAG = FFT_IFFT_MAG;
	public static final int DFT_IDFT_PHS = FFT_IFFT_PHS;
	public static final int DFT_IDFT_CLIP = FFT_IFFT_CLIP;
	public static final int DFT_IDFT_SCL = FFT_IFFT_SCL;

	public static final int DFT_BLUE = FFT_BLUE;
	public static final int DFT_GREEN = FFT_GREEN;
	public static final int DFT_RED = FFT_RED;
	public static final int DFT_GRAY = FFT_GRAY;

	/*
	 * BELVIRA ImageProcessing Core Library public defines
	 */

	public static final int MSE_DEFAULT = 0x7fffffff;
	/**
	 * MSE_DEFAULT on the line above is 0x7fffffff, Integer.MAX_VALUE, outside the method range.
	 * The methods 0 to 3 are a code in the low bits, while EDGEENH (0x10) and LATRED (0x20) are
	 * bits above them.
	 */
	public static final int MSE_GAUSSIAN = 0x00000000;
	public static final int MSE_RESAMPLE = 0x00000001;
	public static final int MSE_BICUBIC = 0x00000002;
	public static final int MSE_NORMAL = 0x00000003;
	public static final int MSE_EDGEENH = 0x00000010;
	public static final int MSE_LATRED = 0x00000020;

	/**
	 * Here the signed choice is 2, while LUT_SIGNED and M_LUT_SIGNED are 1, so these sets do not
	 * share values.
	 */
	public static final int COUNT_LUT_SIGNED = 0x00000002;
	public static final int COUNT_LUT_UNSIGNED = 0x00000001;

	/**
	 * The SHIFT_ values 0 to 4 form a sequence, not bits.
	 */
	public static final int SHIFT_ZERO_TO_CENTER = 0x00000000;
	public static final int SHIFT_MIN_TO_ZERO = 0x00000001;
	public static final int SHIFT_NEG_TO_ZERO = 0x00000002;
	public static final int SHIFT_RANGE_ONLY = 0x00000003;
	public static final int SHIFT_RANGE_PROCESS_OUTSIDE = 0x00000004;

	/**
	 * Several SBK_ names share values. SBK_DEPEND, SBK_RES_SHOW and SBK_BG_DARK are all 0, and
	 * SBK_1_1 and SBK_BG_BRIGHT are both 1. The ratio codes 1 to 4 sit in the low bits and
	 * SBK_BG_SHOW at 0x10, so SBK_1_4 | SBK_BG_SHOW = 0x13.
	 */
	public static final int SBK_DEPEND = 0x00000000;
	public static final int SBK_RES_SHOW = 0x00000000;
	public static final int SBK_BG_DARK = 0x00000000;
	public static final int SBK_1_1 = 0x00000001;
	public static final int SBK_BG_BRIGHT = 0x00000001;
	public static final int SBK_1_2 = 0x00000002;
	public static final int SBK_1_4 = 0x00000003;
	public static final int SBK_BG_SHOW = 0x00000010;
	public static final int SBK_1_8 = 0x00000004;

	/**
	 * The M_LUT_ bits 0x1 to 0x8 are distinct, so all four together give 0xF.
	 */
	public static final int M_LUT_ALLOW_RANGE_EXPANSION = 0x00000008;
	public static final int M_LUT_USE_FULL_RANGE = 0x00000004;
	public static final int M_LUT_SIGNED = 0x00000001;
	public static final int M_LUT_UPDATE_MIN_MAX = 0x00000002;

	public static final int VOI_LUT_REVERSE_ORDER = 0x00000002;
	public static final int VOI_LUT_UPDATE_MIN_MAX = 0x00000001;

	public static final int PROCESS_RANGE_ONLY = 0x00000001;
	public static final int PROCESS_OUTSIDE_RANGE = 0x00000002;

	public static final int SUCCESS_NOINVERT = 0x00000002;
	public static final int SUCCESS_INVERT = 0x00000001;

	public static final int TISSUEEQUALIZE_SIMPLIFY = 0x00000001;
	public static final int TISSUEEQUALIZE_INTENSIFY = 0x00000002;

	/**
	 * MAG and PHS are bits 0x1 and 0x2, and NORM and LOG are 0x10 and 0x20. For example,
	 * DSP_FT_MAG | DSP_FT_LOG = 0x21.
	 */
	public static final int DSP_FT_MAG = 0x00000001;
	public static final int DSP_FT_PHS = 0x00000002;
	public static final int DSP_FT_LOG = 0x00000020;
	public static final int DSP_FT_NORM = 0x00000010;

	/**
	 * The X choices are held in 0x1 and 0x2, and the Y choices in 0x10 and 0x20.
	 */
	public static final int FRQ_INSIDE_X = 0x00000001;
	public static final int FRQ_OUTSIDE_X = 0x00000002;
	public static final int FRQ_INSIDE_Y = 0x00000010;
	public static final int FRQ_OUTSIDE_Y = 0x00000020;

	/**
	 * Shifting the FRQ_ values left by 20 gives 0x100000, 0x200000, 0x1000000 and 0x2000000. These
	 * stay clear of DFT_ALL (0x10000), DFT_RANGE (0x20000) and the FFT_ bits up to 0x2000.
	 */
	public static final int DFT_INSIDE_X = (FRQ_INSIDE_X << 20);
	public static final int DFT_OUTSIDE_X = (FRQ_OUTSIDE_X << 20);
	public static final int DFT_INSIDE_Y = (FRQ_INSIDE_Y << 20);
	public static final int DFT_OUTSIDE_Y = (FRQ_OUTSIDE_Y << 20);
	public static final int DFT_ALL = 0x00010000;
	public static final int DFT_RANGE = 0x00020000;

	/**
	 * The SIZE_ filter ids are plain distinct integers that cover each value from 5 to 18 exactly
	 * once across both groups. They are selectors, not bits.
	 */
	public static final int SIZE_TRIANGLE = 5;
	public static final int SIZE_QUADRATIC = 15;
	public static final int SIZE_CUBIC_CONVOLUTION = 16;
	public static final int SIZE_HERMITE = 6;
	public static final int SIZE_COSINE = 13;
	public static final int SIZE_QUADRATIC_B_SPLINE = 8;
	public static final int SIZE_CUBIC_B_SPLINE = 9;
	public static final int SIZE_BOXFILTER = 10;
	public static final int SIZE_LANCZOS = 11;
	public static final int SIZE_BRESENHAM = 18;

	public static final int SIZE_BILINEAR = 17;
	public static final int SIZE_BELL = 7;
	public static final int SIZE_CATROM = 14;
	public static final int SIZE_MICHELL = 12;

	/**
	 * Starts as null; getMappings creates it on first use and only the constructor adds entries.
	 * The int constants above are plain ints, not entries in this map.
	 */
	private static HashMap<Integer, DefineConstants> mappings;
	/**
	 * The code this instance stands for; the constructor sets it once.
	 */
	private int intValue;

	private DefineConstants(int value)
	{
		// The value is stored before registration, so the instance already carries it when it
		// enters the map. A second instance with the same value replaces the first entry, because
		// HashMap.put overwrites.
		intValue = value;
		getMappings().put(value, this);
	}

	/**
	 * Returns the instance registered for value, or null when none was registered, since
	 * HashMap.get returns null for an absent key. The int is boxed to Integer for the lookup.
	 */
	public static DefineConstants forValue(int value)
	{
		return getMappings().get(value);
	}

	// Lazily creates the value lookup table.
	private static HashMap<Integer, DefineConstants> getMappings()
	{
		// The outer check skips the lock once the map exists. The inner check, made under the
		// lock, stops two threads that both saw null from each creating a map.
		if (mappings == null)
		{
			synchronized (DefineConstants.class)
			{
				if (mappings == null)
				{
					mappings = new HashMap<>();
				}
			}
		}
		return mappings;
	}

	/**
	 * Returns the int passed to the constructor.
	 */
	public int getValue()
	{
		return intValue;
	}
}
