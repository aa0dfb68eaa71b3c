/*
 * Static helpers that turn shorts, ints, longs and floats into byte arrays and back, splice and
 * copy byte arrays, and print them as hex. Unless a flag says otherwise, multi-byte values are
 * laid out with the most significant byte first. Readers pick their layout from the array's
 * length. The class holds no state, and every method works on the arrays passed in.
 */
package com.soldetor.freeroll;

import android.util.Log;

public abstract class Convertor {

	public static byte[] GetBytes(byte i){
		byte[] t = {(byte)i};
		return t;
	}
	/**
	 * High byte first, so 0x1234 gives {0x12, 0x34}.
	 */
	public static byte[] GetBytes(short i){
		byte[] t = {(byte)(i >> 8 & 0xFF), (byte)(i & 0xFF)};
		return t;
	}
	/**
	 * With BigEndian false the high byte comes first; with true the low byte comes first, so
	 * 0x1234 gives {0x34, 0x12}.
	 */
	public static byte[] GetBytes(short i, boolean BigEndian){
		byte[] t;
		if (!BigEndian){
			t = new byte[] {(byte)(i >> 8 & 0xFF), (byte)(i & 0xFF)};
		}else{
			t = new byte[2];
			t[1] = (byte)(i >> 8 & 0xFF);
			t[0] = (byte)(i & 0xFF);
		}
		return t;
	}
	public static byte[] GetBytes(int i){
		byte[] t = {(byte)(i >> 24 & 0xFF) , (byte)(i >> 16 & 0xFF) , (byte)(i >> 8 & 0xFF) , (byte)(i & 0xFF)};
		return t;
	}	
	public static byte[] GetBytes(long i){
		byte[] t = {(byte)(i >> 56 & 0xFF) , (byte)(i >> 48 & 0xFF) , (byte)(i >> 40 & 0xFF) , (byte)(i >> 32 & 0xFF) , (byte)(i >> 24 & 0xFF) , (byte)(i >> 16 & 0xFF) , (byte)(i >> 8 & 0xFF) , (byte)(i & 0xFF)};
		return t;
	}	
	public static byte[] GetBytes(int i, boolean BigEndian){
		byte[] t;
		if (!BigEndian){
			t = new byte[] {(byte)(i >> 24 & 0xFF) , (byte)(i >> 16 & 0xFF) , (byte)(i >> 8 & 0xFF) , (byte)(i & 0xFF)};
		}else{
			t = new byte[4];
			t[3] = (byte)(i >> 24 & 0xFF);
			t[2] = (byte)(i >> 16 & 0xFF);
			t[1] = (byte)(i >> 8 & 0xFF);
			t[0] = (byte)(i & 0xFF);
		}
		return t;
	}
	/**
	 * ByteNumber 0 is the lowest byte, so GetByte((short)0x1234, 1) is 0x12; any index outside the
	 * value's width yields 0.
	 */
	public static byte GetByte(short i, int ByteNumber){
		return ((ByteNumber == 0 || ByteNumber == 1) ? (byte)(i >> ByteNumber*8 & 0xFF) : 0);
	}
	public static byte GetByte(int i, int ByteNumber){
		return ((ByteNumber == 0 || ByteNumber == 1 || ByteNumber == 2 || ByteNumber == 3) ? (byte)(i >> ByteNumber*8 & 0xFF) : 0);
	}
	
	/**
	 * Reads at most the first four bytes with the first as most significant, so {0x01, 0x02} gives
	 * 258. A single byte is sign-extended, so {(byte)0xFF} gives -1, and bytes past index 3 are
	 * ignored.
	 */
	public static int GetIntFromBytes(byte[] bytes){
		int i;
		if (bytes.length == 0){ i = 0;}
		else if (bytes.length == 1){ i = (int)(bytes[0]);}
		else if (bytes.length == 2){ i = 0; i |= (bytes[1] & 0xFF); i |= (bytes[0] << 8 & 0xFF00); }
		else if (bytes.length == 3){ i = 0; i |= (bytes[2] & 0xFF);  i |= (bytes[1] << 8 & 0xFF00); i |= (bytes[0] << 16 & 0xFF0000);}
		else if (bytes.length >= 4){ i = 0; i |= (bytes[3] & 0xFF); i |= (bytes[2] << 8 & 0xFF00); i |= (bytes[1] << 16 & 0xFF0000); i |= (bytes[0] << 24 & 0xFF000000); }
		else{ i = 0;}
		return i;
	}
	/**
	 * Two bytes are read high first; a single byte is sign-extended; empty arrays and arrays of
	 * three or more bytes give 0.
	 */
	public static short GetShortFromBytes(byte[] bytes){
		short s;
		if (bytes.length == 0){ s = 0;}
		else if (bytes.length == 1){ s = (short)(bytes[0] ); }
		else if (bytes.length == 2){ s = 0; s |= (bytes[1] & 0xFF); s |= (bytes[0] << 8 & 0xFF00); }
		else { s = 0; }
		return s;
	}
	/**
	 * Arrays of eight or more bytes read the first eight, high first; shorter arrays follow the
	 * same length cases as GetIntFromBytes.
	 */
	public static long GetLongFromBytes(byte[] bytes){
		long l;
		if (bytes.length == 0){ l = 0;}
		else if (bytes.length == 1){ l = (int)(bytes[0]); }
		else if (bytes.length == 2){ l = 0; l |= (bytes[1] & 0xFF); l |= (bytes[0] << 8 & 0xFF00); }
		else if (bytes.length == 3){ l = 0; l |= (bytes[2] & 0xFF);  l |= (bytes[1] << 8 & 0xFF00); l |= (bytes[0] << 16 & 0xFF0000);}
		else if (bytes.length >= 4 && bytes.length < 8){ l = 0; l |= (bytes[3] & 0xFF); l |= (bytes[2] << 8 & 0xFF00); l |= (bytes[1] << 16 & 0xFF0000); l |= (bytes[0] << 24 & 0xFF000000); }
		else if (bytes.length >= 8){ l = 0; l |= (bytes[7] & 0xFF); l |= (bytes[6] << 8 & 0xFF00); l |= (bytes[5] << 16 & 0xFF0000); l |= ((long)bytes[4] << 24 & 0xFF000000L); l |= ((long)bytes[3] << 32 & 0xFF00000000L); l |= ((long)bytes[2] << 40 & 0xFF0000000000L); l |= ((long)bytes[1] << 48 & 0xFF000000000000L); l |= ((long)bytes[0] << 56 & 0xFF00000000000000L); }
		else{ l = 0;}
		return l;
	}
	
	/**
	 * Treats the first four bytes, high first, as IEEE 754 bits, so the array needs at least four
	 * elements.
	 */
	public static float byteArrayToFloat(byte[] test)
    {           
         int bits = 0; 
         int i = 0;
         for (int shifter = 3; shifter >=0; shifter--)
         {
             bits |= (test[i] & 0xff) << shifter*8;
             i++;
         }
         return Float.intBitsToFloat(bits);
    }
	
	/**
	 * floatToRawIntBits keeps NaN bit patterns unchanged; 1.0f gives {0x3F, 0x80, 0x00, 0x00},
	 * which byteArrayToFloat reads back.
	 */
	public static byte[] floatToByteArray(float f){
		int i = Float.floatToRawIntBits(f);
		return intToByteArray(i);
	}
	
	private static byte[] intToByteArray(int param) {
	    byte[] result = new byte[4];
	    for (int i = 0; i < 4; i++) {
	        // The offset runs 24, 16, 8, 0, so result[0] holds the highest byte.
	        int offset = (result.length - 1 - i) * 8;
	        result[i] = (byte) ((param >>> offset) & 0xFF);
	    }
	    return result;
	}	
	
	/**
	 * The result holds all of array0 followed by all of array1.
	 */
	public static byte[] JoinBytes(byte[] array0, byte[] array1){
		byte[] ToReturn = new byte[array0.length + array1.length];
		for (int i =0; i<array0.length;i++){ToReturn[i] = array0[i];}
		for (int i =0; i<array1.length;i++){ToReturn[array0.length+i] = array1[i];}
		return ToReturn;
	}	
	/**
	 * Writes all of source into target starting at position; if it does not fit, Java throws
	 * ArrayIndexOutOfBoundsException after the bytes that did fit are written.
	 */
	public static void OverwriteBytes(byte[] source, byte[] target, int position){
		for (int i=0; i<source.length;i++){target[i+position] = source[i];}
	}
	public static void OverwriteBytes(byte[] source, byte[] target, int position, int len){
		for (int i=0; i<len;i++){target[i+position] = source[i];}
	}
	/**
	 * Copies len bytes from source starting at source_pos into target starting at target_pos.
	 */
	public static void OverwriteBytes(byte[] source,int source_pos, byte[] target, int target_pos, int len){
		for (int i=0; i<len;i++){target[i+target_pos] = source[i+source_pos];}
	}
	
	/**
	 * Each byte becomes two uppercase hex digits plus a space, so {0x0A, (byte)0xFF} gives "0A FF
	 * "; a null array is logged and gives "".
	 */
	public static String GetHexView(byte[] array){
		String ToReturn;
		if (array == null){Log.d("MVIM CONVERTER", "TRIED TO VIEW A NULL BYTE ARRAY");ToReturn="";}
		else{
			ToReturn = "";
			for (int i = 0; i<array.length; i++){
				// Masking with 0xFF makes the byte 0..255 before splitting, so -1 yields the
				// digits F and F rather than a negative case.
				switch((array[i] & 0xFF)/16){
					case(0):ToReturn+="0";break;
					case(1):ToReturn+="1";break;
					case(2):ToReturn+="2";break;
					case(3):ToReturn+="3";break;
					case(4):ToReturn+="4";break;
					case(5):ToReturn+="5";break;
					case(6):ToReturn+="6";break;
					case(7):ToReturn+="7";break;
					case(8):ToReturn+="8";break;
					case(9):ToReturn+="9";break;
					case(10):ToReturn+="A";break;
					case(11):ToReturn+="B";break;
					case(12):ToReturn+="C";break;
					case(13):ToReturn+="D";break;
					case(14):ToReturn+="E";break;
					case(15):ToReturn+="F";break;
				}
				switch((array[i] & 0xFF) %16){
					case(0):ToReturn+="0";break;
					case(1):ToReturn+="1";break;
					case(2):ToReturn+="2";break;
					case(3):ToReturn+="3";break;
					case(4):ToReturn+="4";break;
					case(5):ToReturn+="5";break;
					case(6):ToReturn+="6";break;
					case(7):ToReturn+="7";break;
					case(8):ToReturn+="8";break;
					case(9):ToReturn+="9";break;
					case(10):ToReturn+="A";break;
					case(11):ToReturn+="B";break;
					case(12):ToReturn+="C";break;
					case(13):ToReturn+="D";break;
					case(14):ToReturn+="E";break;
					case(15):ToReturn+="F";break;
				}
				ToReturn+=" ";
			}
		}
		return ToReturn;
	}
	
	/**
	 * Returns a new array of length bytes copied from offset; it throws if offset+length passes
	 * the end of bytes.
	 */
	public static byte[] getSubArray(byte[] bytes, int offset, int length){
		byte[] toReturn = new byte[length];
		for (int i = 0; i< length; i++){
			toReturn[i] = bytes[i+offset];
		}
		return toReturn;
	}
	
}
