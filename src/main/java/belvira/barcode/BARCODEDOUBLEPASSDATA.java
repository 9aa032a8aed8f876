/*
 * Mutable holder of three public fields, created with zero values and a zero-sized LeadRect.
 */
package belvira.barcode;

import belvira.LeadRect;

class BARCODEDOUBLEPASSDATA
{      
	public int _doublePassed = 0; 
	public LeadRect _rcTrim = new LeadRect(0, 0, 0, 0);   
	public int _nScale = 0;       

	public BARCODEDOUBLEPASSDATA() {
	}
}
