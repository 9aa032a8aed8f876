/*
 * Pairs a color value with a fuzziness amount, both starting at zero.
 */
package belvira.imageprocessing.color;

class COLORREPLACE
{
	public int   _crColor;
	public int  _uFuzziness;
	public COLORREPLACE()
	{
		this._crColor = this._uFuzziness = 0;
	}
}
