package belvira.imageprocessing.effects;

import java.util.HashMap;

/**
 * Types of predefined spatial filters
 */
public enum SpatialFilterCommandPredefined { 
    
	/**
	 * Northern edge extraction
	 */
	EMBOSS_NORTH(0), 
	/**
	 * Northeastern edge extraction
	 */
	EMBOSS_NORTH_EAST(1),           
	/**
	 * Eastern edge extraction
	 */
	EMBOSS_EAST(2), 
	/**
	 * Southeastern edge extraction
	 */
	EMBOSS_SOUTH_EAST(3),  
	/**
	 * Southern edge extraction
	 */
	EMBOSS_SOUTH(4),   
	/**
	 * Southwestern edge extraction
	 */
	EMBOSS_SOUTH_WEST(5),          
	/**
	 * Western edge extraction
	 */
	EMBOSS_WEST(6),         
	/**
	 * Northwestern edge extraction
	 */
	EMBOSS_NORTH_WEST(7), 
	/**
	 * Northern edge enhancement
	 */
	GRADIENT_EDGE_ENHANCEMENT_NORTH(8),   
	/**
	 * Northeastern edge enhancement
	 */
	GRADIENT_EDGE_ENHANCEMENT_NORTH_EAST(9), 
	/**
	 * Eastern edge enhancement
	 */
	GRADIENT_EDGE_ENHANCEMENT_EAST(10),           
	/**
	 * Southeastern edge enhancement
	 */
	GRADIENT_EDGE_ENHANCEMENT_SOUTH_EAST(11), 
	/**
	 * Southern edge enhancement
	 */
	GRADIENT_EDGE_ENHANCEMENT_SOUTH(12),  
	/**
	 * Southwestern edge enhancement
	 */
	GRADIENT_EDGE_ENHANCEMENT_SOUTH_WEST(13),   
	/**
	 * Western edge enhancement
	 */
	GRADIENT_EDGE_ENHANCEMENT_WEST(14),          
	/**
	 * Northwestern edge enhancement
	 */
	GRADIENT_EDGE_ENHANCEMENT_NORTH_WEST(15), 
	/**
	 * First Laplacian
	 */
	LAPLACIAN_FILTER1(16),   
	/**
	 * Second Laplacian
	 */
	LAPLACIAN_FILTER2(17), 
	/**
	 * Third Laplacian
	 */
	LAPLACIAN_FILTER3(18),  
	/**
	 * Laplacian diagonal edge enhancement
	 */
	LAPLACIAN_DIAGONAL(19),   
	/**
	 * Laplacian horizontal edge enhancement
	 */
	LAPLACIAN_HORIZONTAL(20), 
	/**
	 * Laplacian vertical edge enhancement
	 */
	LAPLACIAN_VERTICAL(21),  
	/**
	 * Sobel horizontal edge enhancement
	 */
	SOBEL_HORIZONTAL(22),   
	/**
	 * Sobel vertical edge enhancement
	 */
	SOBEL_VERTICAL(23), 
	/**
	 * Prewitt horizontal edge enhancement
	 */
	PREWITT_HORIZONTAL(24),  
	/**
	 * Prewitt vertical edge enhancement
	 */
	PREWITT_VERTICAL(25),   
	/**
	 * Shift and differencing diagonal edge enhancement
	 */
	SHIFT_AND_DIFFERENCE_DIAGONAL(26), 
	/**
	 * Shift and differencing horizontal edge enhancement
	 */
	SHIFT_AND_DIFFERENCE_HORIZONTAL(27),  
	/**
	 * Shift and differencing vertical edge enhancement
	 */
    SHIFT_AND_DIFFERENCE_VERTICAL(28),    
    /**
     * Line segment horizontal edge enhancement
     */
    LINE_SEGMENT_HORIZONTAL(29),     
    /**
     * Line segment vertical edge enhancement
     */
    LINE_SEGMENT_VERTICAL(30),	  
    /**
     * Line segment left to right edge enhancement
     */
    LINE_SEGMENT_LEFT_TO_RIGHT(31),  
    /**
     * Line segment right to left edge enhancement
     */
    LINE_SEGMENT_RIGHT_TO_LEFT(32);

    /**
     * The values run from 0 to 32 with no gaps, and they are the codes passed to the native
     * GetPredefinedSpatialFilter.
     */
    private int intValue;
    private static HashMap<Integer, SpatialFilterCommandPredefined> mappings;
    private static HashMap<Integer, SpatialFilterCommandPredefined> getMappings(){
        if(mappings == null){
        	
            // The map is created lazily because static initializers have not run yet when the enum
            // constructors execute.
            synchronized(SpatialFilterCommandPredefined.class){
            	
                if(mappings==null){
                    mappings = new HashMap<Integer, SpatialFilterCommandPredefined>();
                }
            }
        }
        return mappings;
    }
    
    private SpatialFilterCommandPredefined(int value) {
       
        this.intValue = value;
        // The lookup map fills as each constant is built. forValue(25) returns PREWITT_VERTICAL,
        // and any value outside 0 to 32 returns null.
        getMappings().put(value, this);
    }

    /**
	 * Returns the enum representation of the given value
	 * @param i the value whose representation is required
	 * @return the enum representation of the given value
	 */
    public static SpatialFilterCommandPredefined forValue(int i) {
    	
        return getMappings().get(i);
    }

    /**
	 * Returns the int value of the enumeration
	 * @return the int value of the enumeration
	 */
    public int getValue() {
    	
        return intValue;
    }
}
