package belvira.barcode;

import belvira.LeadRect;

/**
 * This class holds the result of one barcode. Each field comment names the native type it
 * corresponds to, and ULONG values are held in signed Java ints.
 */
class MYBARCODEDATA 
	{	
		//	ULONG 	
		public int _nGroup;                 
		//	ULONG
		public int _ulType;                 
		//	ULONG	
		public int _nUnits;                 
		//	RBCODEINFO
		public LeadRect _rcBarLocation;                    // location of the barcode
		//	ULONG
		public int _nSizeofBarCodeData;
		//	PBYTE
		public String _pszBarCodeData;                
		//	ULONG
		public int _nIndexDuplicate;
		//	ULONG
		public int _nTotalCount;
		//	ULONG		                   
		public int _nDupCount;                      
		//  ULONG
		public int _uFlags;                         
		//  int
		public int _uDataCode;                      
		//	int
		public int _nAngle;                         



		/**
		 * Every field starts at 0, except _rcBarLocation, which is an empty rectangle, and
		 * _pszBarCodeData, which is null until data is filled in.
		 */
		public MYBARCODEDATA()
		{
			//	ULONG 	
			_nGroup = 0;                	
			//	ULONG       
			_ulType = 0;                 
			//	ULONG							
			_nUnits = 0;                 
			//	RBCODEINFO						
			_rcBarLocation = new LeadRect(0, 0, 0, 0);
			//	ULONG					
			_nSizeofBarCodeData = 0;
			//	PBYTE
			_pszBarCodeData =null;               
			//	ULONG								
			_nIndexDuplicate = 0;
			//	ULONG
			_nTotalCount = 0;
			//	ULONG		                  
			_nDupCount = 0;                      
			//  ULONG
			_uFlags = 0;                        
			//  int
			_uDataCode = 0;     
			//	int
			_nAngle = 0;                 
		}
	};
