/*
 * Pairs one BarcodeExceptionCode with its text; both fields are public and mutable.
 */
package belvira.barcode;

/* package */ class BarcodeExceptionMessage
{
	public BarcodeExceptionCode Code;
	public String Message;
	
	public BarcodeExceptionMessage() {	}

	public BarcodeExceptionMessage(BarcodeExceptionCode code, String message) 
	{
		Code = code;
		Message = message;
	}

	/**
	 * The copy shares the same enum constant and String, both immutable, so edits to either
	 * object's fields never reach the other.
	 */
	@Override
	public BarcodeExceptionMessage clone()
	{
		BarcodeExceptionMessage varCopy = new BarcodeExceptionMessage();

		varCopy.Code = this.Code;
		varCopy.Message = this.Message;

		return varCopy;
	}
}
