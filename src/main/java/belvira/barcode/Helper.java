package belvira.barcode;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
* This is a helper class for miscelaneous functions.
*/
class Helper
{

	// <summary>
	//							= isAscii
	//							- Returns true if the signed byte is in the ASCII range 0..127
	// </summary>
	public static boolean isAscii(byte c)
	{
		// Check the value
		return ((c >= 0) && (c <= 127));
	}

	//************************************************************************
	// Ax_strrev - reverses the whole array in place
	//************************************************************************
	public static void Ax_strrev (byte[] s)
	{
		// L_MYSTRLEN returns the full array length, so every element is reversed, including any
		// trailing zero bytes.
		int len = L_MYSTRLEN (s);

		// The data is reversed in a temporary copy that is then written back, so the caller's
		// array is reversed in place.
		byte[] dest = new byte[len];

		System.arraycopy(s, 0, dest, 0, len);

		reverse (dest);

		System.arraycopy(dest, 0, s, 0, len);
	}

	//************************************************************************
	// Ax_strrev - reverses the whole array in place
	//************************************************************************
	public static void Ax_strrev (char[] s)
	{
		int len = L_MYSTRLEN (s);
		char[] dest = new char[len];
		
		System.arraycopy(s, 0, dest, 0, len);
		reverse (dest);
		System.arraycopy(dest, 0, s, 0, len);
	}

	public static void reverse(byte[] b) 
	{
		int left  = 0;         
		int right = b.length - 1;
		    
		// For an odd length the middle element stays put; for example, with length 5 the loop runs
		// twice and index 2 is unchanged.
		for(int i = 0, n = b.length / 2 ; i < n ; i++, left++, right--) 
		{
			byte temp = b[left];
			b[left]  = b[right];
			b[right] = temp;
		}
	}

	public static void reverse(char[] b) 
	{
		int left  = 0;         
		int right = b.length - 1;
		    
		for( int i = 0, n = b.length / 2 ; i < n ; i++, left++, right-- ) 
		{
			char temp = b[left];
			b[left]  = b[right];
			b[right] = temp;
		}
	}

	//************************************************************************
	// L_MYSTRLEN - return length of a string
	//************************************************************************
	public static int L_MYSTRLEN (byte[] str)
	{
		return str.length;
	}

	public static int L_MYSTRLEN (char[] str)
	{
		return str.length;
	}

	private static int terminatorIndex (byte[] str)
	{
		int i = 0;
		while (i < str.length && str[i] != 0)
		{
			i++;
		}
		return i;
	}

	//************************************************************************
	// L_MYSTRCMP - compares two strings
	//************************************************************************
	public static int L_MYSTRCMP (byte[] str1, byte[] str2)
	{
		// Both arrays are decoded with the platform default charset, so the order follows
		// String.compareTo on the decoded text rather than raw byte values.
		String string1 = new String (str1);
		String string2 = new String (str2);
		return string1.compareTo (string2);
	}

	//************************************************************************
	// L_MYSTRCAT - adds a source string to another
	//************************************************************************
	public static void L_MYSTRCAT (byte[] dest, String src)
	{
	     byte[] srcArray = src.getBytes();

	     // Appending starts at the first zero byte of dest; a source that does not fit throws
	     // IndexOutOfBoundsException, and an empty source does nothing.
	     int i = terminatorIndex (dest);

	     System.arraycopy(srcArray, 0, dest, i, srcArray.length);
	}

	public static void L_MYSTRCAT (byte[] dest, byte[] src)
	{
	    int i = terminatorIndex(dest);

	    System.arraycopy(src, 0, dest, i, src.length);
	}

	//************************************************************************
	// extractBytes - returns the two bytes of the value that start
	// offsetInBytes bytes above the lowest, e.g. 0x12345678 at 2 gives 0x1234
	//************************************************************************

	public static short extractBytes(long sourceValue, int offsetInBytes) 
	{
		short shortValue = (short) (sourceValue >>> (offsetInBytes * 8));

        return shortValue;
    }

	//************************************************************************
	// L_ATOL - converts a character array to an integer
	//************************************************************************
	public static int L_ATOL (byte[] chars, int index)
	{
		// Digits are collected from index up to the first non-digit; for example, "12ab" gives 12.
		char[] output = new char[chars.length - index];
		int count = 0;
		
		for (int i = index; i < chars.length; i ++)
		{
			char c = (char) chars[i];
			
			if (!Character.isDigit(c))
			{
				break;
			}
			else
			{
				output[i-index] = c;
				count++;
			}
		}
		
		String s = new String(output, 0, count);
		// With no leading digit, count is 0, and parsing the empty string throws
		// NumberFormatException.
		return Integer.parseInt(s);
	}

	//************************************************************************
	// convertToByteArray - convertes an array of 32 bit integers to a byte array
	//************************************************************************
	public static byte[] convertToByteArray(int[] _Image)
	{	
		// ByteBuffer defaults to big-endian, so for example the int 1 becomes the bytes 0, 0, 0,
		// 1.
		ByteBuffer byteBuffer = ByteBuffer.allocate(_Image.length * 4);        
		IntBuffer intBuffer = byteBuffer.asIntBuffer();
		intBuffer.put(_Image);
	
		return byteBuffer.array();
	}

	//************************************************************************
	// convertToInt32_Array - convertes byte array to an array of 32 bit integers
	//************************************************************************
	public static int[] convertToInt32Array(byte[] _Image) 
	{
        int remainder = _Image.length - (_Image.length / 4) * 4;
        // A trailing partial group rounds up to one more int; for example, 6 bytes give 2 ints.
        int[] dest = new int[((remainder == 0) ? 0 : 1) + _Image.length / 4];
        
        IntBuffer intBuffer = IntBuffer.allocate(dest.length);
        ByteBuffer byteBuffer = ByteBuffer.allocate (dest.length * 4);
        // The buffer is sized to whole ints, so the missing tail bytes stay 0; with 6 bytes the
        // second int holds the last 2 bytes in its high-order positions.
        byteBuffer.put(_Image);
        byteBuffer.rewind();
        intBuffer.put(byteBuffer.asIntBuffer());
        
        return intBuffer.array();
	}

	//
	// This function will convert the passed in string to all lower case.
	//    
	public static byte[] toLower(byte[] src)
	{
		String strTemp = new String(src);
		// Both the decode and the encode use the platform default charset, so the returned array
		// can differ in length from src.
		return strTemp.toLowerCase().getBytes();
	}
}
