package belvira.imageprocessing.effects;

import java.util.HashMap;

/**
 * Define Constants
 */
class DefineConstants {
	public static final int ANTIALIAS_1 = 0;
	public static final int ANTIALIAS_2 = 1;
	public static final int ANTIALIAS_3 = 2;
	public static final int ANTIALIAS_DIAG = 3;

	public static final int ANTIALIAS_HORZ = 4;

	public static final int ANTIALIAS_VERT = 5;
	/**
	 * Default value to be passed to the angle coefficient argument of
	 * the EmbossBitmap and EsPlotchBitmap function.
	 */
	public static final double ANGLE_COEF = 100;

	public static final int BFLT_DONTCARE = 256;

	/**
	 * Border effects -  Frames an image by etching / embossing the border
	 */
	public static final int BORDER_EFFECT_CURVEDIN = 1;

	/**
	 * Border effects -  Frames an image by etching / embossing the border
	 */
	public static final int BORDER_EFFECT_CURVEDOUT = 2;

	/**
	 * Border effects -  Frames an image by etching / embossing the border
	 */
	public static final int BORDER_EFFECT_RAISED = 3;

	/**
	 * Border gradient types
	 */
	public static final int BORDER_GRAD_CENTEROUT = 1;

	/**
	 * Border gradient types
	 */
	public static final int BORDER_GRAD_CORNEROUT = 2;

	/**
	 * Border gradient types
	 */
	public static final int BORDER_GRAD_INSIDEOUT = 0;

	public static final int BORDER_INSIDE = 0;
	public static final int BORDER_OUTSIDE = 1;

	public static final int BORDER_SHADOW_LEFT = 0;

	/**
	 * This aliases BORDER_OUTSIDE, so its value is 1.
	 */
	public static final int BORDER_SHADOW_RIGHT = BORDER_OUTSIDE;

	public static final int BORDER_SHADOW_SURROUND = 2;
	/**
	 * Border style types
	 */
	public static final int BORDER_STYLE_GRADIENT = 2;
	/**
	 * Border style types
	 */
	public static final int BORDER_STYLE_OPAQUE = 1;
	/**
	 * Border style types
	 */
	public static final int BORDER_STYLE_TILES = 3;
	/**
	 * Border style types
	 */
	public static final int BORDER_STYLE_TRANSPARENT = 0;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_DST_0 = 32;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_DST_1 = 48;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_DST_BLUE = 196608 << 4;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_DST_GREEN = 131072 << 4;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_DST_MASTER = 0 << 4;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_DST_NOP = 0;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_DST_NOT = 16;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_DST_RED = 65536 << 4;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_OP_ABSDIF = 3072;

	/**
	 * Combine command flags
	 */
	public static final int CB_OP_ADD = 768;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_OP_AND = 0;

	/**
	 * Combine command flags
	 */
	public static final int CB_OP_AVG = 2304;

	/**
	 * Combine command flags
	 */
	public static final int CB_OP_DIVDST = 2048;

	/**
	 * Combine command flags
	 */
	public static final int CB_OP_DIVSRC = 1792;

	/**
	 * Combine command flags
	 */
	public static final int CB_OP_MAX = 2816;

	/**
	 * Combine command flags
	 */
	public static final int CB_OP_MIN = 2560;

	/**
	 * Combine command flags
	 */
	public static final int CB_OP_MUL = 1536;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_OP_OR = 256;

	/**
	 * Combine command flags
	 */
	public static final int CB_OP_SUBDST = 1280;

	/**
	 * Combine command flags
	 */
	public static final int CB_OP_SUBSRC = 1024;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_OP_XOR = 512;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_RAWCOMBINE = 67108864;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_RES_0 = 8192;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_RES_1 = 12288;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_RES_BLUE = 196608 << 8;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_RES_GREEN = 131072 << 8;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_RES_MASTER = 0 << 8;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_RES_NOP = 0;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_RES_NOT = 4096;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_RES_RED = 65536 << 8;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_SRC_0 = 2;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_SRC_1 = 3;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_SRC_BLUE = 196608;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_SRC_GREEN = 131072;

	/**
	 * Combine command flags
	 */
	public static final int CB_SRC_MASTER = 0;

	/**
	 * Combine command flags
	 */
	public static final int CB_SRC_NOP = 0;

	/**
	 * Combine command flags
	 */
	public static final int CB_SRC_NOT = 1;

	/**
	 * CombineBitmap command flags
	 */
	public static final int CB_SRC_RED = 65536;

	public static final int CONTOUR_APPROX_COLOR = 4;

	public static final int CONTOUR_LINK_BLACKWHITE = 1;

	public static final int CONTOUR_LINK_COLOR = 3;

	public static final int CONTOUR_LINK_GRAY = 2;

	public static final int CONTOUR_THIN = 0;

	/**
	 * Cube mapping styles
	 */
	public static final int CUB_BKG = 1;

	/**
	 * Cube mapping styles
	 */
	public static final int CUB_COLOR = 2;

	/**
	 * Modifier to control orientation of cube mapping results
	 */
	public static final int CUB_ORNT = 1 << 9;

	/**
	 * Cube mapping styles
	 */
	public static final int CUB_RAND = 256;

	/**
	 * Cube mapping styles
	 */
	public static final int CUB_RECT = 32;

	/**
	 * Cube mapping styles
	 */
	public static final int CUB_SQR = 16;

	/**
	 * Default value to be passed to the delta direction argument
	 */
	public static final int DEFAULT_DELTADIRECTION = 35;

	public static final int DEFAULT_MAXIMUMERROR = 5;

	public static final int DEFAULT_THRESHOLD = 15;

	/**
	 * DeInterlace command flags
	 */
	public static final int DEINTERLACE_EVEN = 32;

	public static final int DEINTERLACE_NORMAL = 1;

	/**
	 * DeInterlace command flag
	 */
	public static final int DEINTERLACE_ODD = 16;

	/**
	 * Flags
	 */
	public static final int DEINTERLACE_SMOOTH = 2;

	public static final int DSPL_STRETCH = 16;

	/**
	 * Constants
	 */
	public static final int DSPL_TILE = 0;

	public static final int EDGE_BIAS = 0;

	/**
	 * Constants for use with Edge Detections
	 */
	public static final double EDGE_COEF = 100;

	public static final int EDGE_SOFT = 0;

	public static final int EDGE_SOLID = 1;

	/**
	 * The high byte selects the filter family (0x100, 0x200, 0x300, 0x400) and the low bits select
	 * the variant. For example 0x0400 | 0x0003 = 0x403.
	 */
	public static final int EDG_GRADIENT_E = 0x0400 | 0x0003;

	public static final int EDG_GRADIENT_N = 0x0400 | 0x0001;

	public static final int EDG_GRADIENT_NE = 0x0400 | 0x0002;
	/**
	 * Edge detection filter types
	 */
	public static final int EDG_GRADIENT_NW = 0x0400 | 0x0008;

	public static final int EDG_GRADIENT_S = 0x0400 | 0x0005;

	public static final int EDG_GRADIENT_SE = 0x0400 | 0x0004;
	public static final int EDG_GRADIENT_SW = 0x0400 | 0x0006;
	public static final int EDG_GRADIENT_W = 0x0400 | 0x0007;
	/**
	 * This uses the same family-plus-variant layout: 0x0300 | 0x0001 = 0x301.
	 */
	public static final int EDG_LAPLACE_1 = 0x0300 | 0x0001;

	public static final int EDG_LAPLACE_2 = 0x0300 | 0x0002;

	public static final int EDG_LAPLACE_3 = 0x0300 | 0x0003;

	public static final int EDG_LAPLACE_DIAG = 0x0300 | 0x0004;

	public static final int EDG_LAPLACE_HORZ = 0x0300 | 0x0005;

	public static final int EDG_LAPLACE_VERT = 0x0300 | 0x0006;

	public static final int EDG_PREWITT_ALL = 0x0200 | 0x0003;

	public static final int EDG_PREWITT_HORZ = 0x0200 | 0x0002;

	public static final int EDG_PREWITT_VERT = 0x0200 | 0x0001;

	/**
	 * 0x0100 | 0x0003 = 0x103. It shares its low digit with EDG_PREWITT_ALL (0x203), so only the
	 * family byte tells them apart.
	 */
	public static final int EDG_SOBEL_ALL = 0x0100 | 0x0003;

	public static final int EDG_SOBEL_HORZ = 0x0100 | 0x0002;

	public static final int EDG_SOBEL_VERT = 0x0100 | 0x0001;

	/**
	 * 32768 is half of the 16-bit range, just as 128 is half of the 8-bit range.
	 */
	public static final int EMBOSS_BIAS16 = 32768;

	public static final int EMBOSS_BIAS8 = 128;
	
	/**
	 * Consants for use with Embossing
	 */
	public static final double EMBOSS_COEF = 100;
	
	/**
	 * Constants for use with Embossing - these are the edges for the direction
	 */
	public static final int EMBOSS_E = 2;
	
	/**
	 * Constants for use with Embossing - these are the edges for the direction
	 */
	public static final int EMBOSS_N = 0;
	
	/**
	 * Constants for use with Embossing - these are the edges for the direction
	 */
	public static final int EMBOSS_NE = 1;
	
	/**
	 * Constants for use with Embossing - these are the edges for the direction
	 */
	public static final int EMBOSS_NW = 7;

	/**
	 * Constants for use with Embossing - these are the edges for the direction
	 */
	public static final int EMBOSS_S = 4;
	
	/**
	 * Constants for use with Embossing - these are the edges for the direction
	 */
	public static final int EMBOSS_SE = 3;
	
	public static final double EMBOSS_SPLOTCH_COEF = 100;
	
	public static final int EMBOSS_SPLOTCH_BIAS16 = 32768;
	
	public static final int EMBOSS_SPLOTCH_BIAS8 = 128;

	/**
	 * Constants for use with Embossing - these are the edges for the direction
	 */
	public static final int EMBOSS_SW = 5;

	/**
	 * Constants for use with Embossing - these are the edges for the direction
	 */
	public static final int EMBOSS_W = 6;

	/**
	 * Fades the image to the selected color
	 */
	public static final int FADE_FILLCOLOR_START = 4;
	
	/**
	 * Fades the image to the selected color
	 */
	public static final int FADE_OUTER = 1;
	
	/**
	 * Fades the image to the selected color
	 */
	public static final int FADE_DUMPFILL = 2;

	/**
	 * Fades the image to the selected color
	 */
	public static final int FADE_NOTRANSPARENCY = 16;
	
	/**
	 * Fades the image to the selected color
	 */
	public static final int FADE_TRANSPARENCY_DUMPCOLOR = 1 << 5;

	/**
	 * FadeBitmap flags
	 */
	public static final int FADE_WHITETOBLACK = 8;

	/**
	 * Re-fill mode
	 */
	public static final int FILL_CLR = 0;

	/**
	 * Re-fill mode
	 */
	public static final int FILL_NOCHG = 2;

	/**
	 * Re-fill mode
	 */
	public static final int FILL_ROT = 0;

	/**
	 * Re-fill mode
	 */
	public static final int FILL_RPT = 1;

	/**
	 * 0x0010 lies above the fill modes 0 to 3, so it can be ORed with one of them.
	 */
	public static final int FILL_WOUTROT = 0x0010;

	/**
	 * Re-fill mode
	 */
	public static final int FILL_WRAP = 3;

	/**
	 * Constant to identify the first line
	 */
	public static final int FIRST_LINE = 0;

	/**
	 * Constant to identify the first pixel
	 */
	public static final int FIRST_PIXEL = 0;

	/**
	 * Point filter type.
	 */
	public static final int FLT_EXP = 0;

	/**
	 * Point filter type.
	 */
	public static final int FLT_LINEAR = 0x0002;

	/**
	 * Point filter type.
	 */
	public static final int FLT_LN = 0x0001;

	/**
	 * Point filter type.
	 */
	public static final int FLT_SIGMOID = 0x0003;

	/**
	 * Point filter type.
	 */
	public static final int FLT_SIGNED = 0x0010;

	/**
	 * Constants describing inside of the frame.
	 */
	public static final int FRAME_INSIDE = 0;

	/**
	 * Constants describing outside of the frame.
	 */
	public static final int FRAME_OUTSIDE = 1;
	
	public static final int FRAME_QUALITY_HIGH = 1;
	
	public static final int FRAME_QUALITY_LOW = 0;

	public static final int GRAY_SPACE = 4;

	/**
	 * GetUndither drawing flag
	 */
	public static final int GUB_CURVE = 0;

	/**
	 * GetUndither drawing flag
	 */
	public static final int GUB_LINEAR = 1;

	/**
	 * 288 = 0x120, the same value as CombineCommandFlags.SOURCE_COPY, which is OPERATION_OR
	 * (0x100) combined with DESTINATION0 (0x20).
	 */
	public static final int L_SRC_COPY = 288;

	public static final int MSKC_EDGE = 1;

	public static final int MSKC_EMBOSS = 0;

	public static final int MSKC_ESPLOTCH = 2;

	public static final int MSKC_SPLOTCH = 3;
	
	/**
	 * Constant marking that no line has been read.
	 */
	public static final int NO_LINE_READ = -1000;

	public static final int PICTURIZE_BESTFIT = 0x0040;

	public static final int PICTURIZE_EQUALUSAGE = 0x0020;

	public static final int PICTURIZE_LOADALL = 0x0001;

	public static final int PICTURIZE_ONCE = 0x0010;

	public static final int PICTURIZE_RESAMPLE = 0x0004;

	public static final int PICTURIZE_RESIZE = 0x0002;

	public static final int RGB_SPACE = 1;
	
	public static final int RGNCONTOUR_ALL = 0;
	
	public static final int RGNCONTOUR_OUTSIDE = 1;
	
	public static final int RGN_CONTRACT = 2;
	
	public static final int RGN_EXPAND = 1;
	
	public static final double SPLOTCH_COEF = 100;

	/**
	 * Constants to be passed to the bias argument of the EmbossBitmap and EsPlotchBitmap function.
	 */
	public static final int SPLOTCH_BIAS = 0;

	/**
	 * Equalize modes
	 */
	public static final int UD_MAX = 1;
	
	/**
	 * Equalize modes
	 */
	public static final int UD_MIN = 2;

	/**
	 * Equalize modes
	 */
	public static final int UD_SUM = 0;

	public static final int YUV_SPACE = 2;
	
	/**
	 * Returns an enum constant for the integer representation of the value
	 * @param value Integer representation of the constant
	 * @return Enum constant matching the integer value
	 */
	public static DefineConstants forValue(int value) {
		// In the shown code the private constructor is never invoked, so the map stays empty and
		// this returns null.
		return getMappings().get(value);
	}
	
	private int intValue;
	private static HashMap<Integer, DefineConstants> mappings;
	private static HashMap<Integer, DefineConstants> getMappings() {
		if (mappings == null) {
			synchronized (DefineConstants.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, DefineConstants>();
				}
			}
		}
		return mappings;
	}
	
	private DefineConstants(int value) {
		intValue = value;
		DefineConstants.getMappings().put(value, this);
	}
	/**
	 * Returns integer representation of the constant's value
	 * @return Integer representation of the constant
	 */
	public int getValue() {
		return intValue;
	}
}
