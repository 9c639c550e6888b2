/*
 * Converts hex strings into fixed-width arrays of 0/1 pad flags and between binary, decimal and
 * hex strings; getBinaryFromRecList parses hex to an int, renders it in binary and left-pads it to
 * size digits.
 */
package com.torrozo.gotechnofree;

public abstract class Recorder {
	private static final String TAG = "Recorder";
	
	public static int [] getBinaryFromRecList(String hex, int size) { 
		String bin = addLeadingZeros(hexToBinary(hex),size);		
		int [] pad = new int[size];
		for ( int i=0; i<pad.length;i++)  {
			// Each character of the padded string is '0' or '1', so every slot holds 0 or 1.
			pad[i]=Character.getNumericValue(bin.charAt(i));				
		}
		return pad;
	}
	
	private static String hexToBinary(String hex) {
		int i=hexToDec(hex);
		return Integer.toBinaryString(i);
	}
	
	public static int hexToDec(String hex) {
		return Integer.parseInt(hex, 16);
	}
	
	public static String binToHex(String bin) {
		return decToHex(binToDec(bin));
	}
	
	public static String binToHexWidthZeros(String bin) {
		return addLeadingZeros(decToHex(binToDec(bin)),3);
	}
	
	public static int binToDec(String bin) {
		return Integer.parseInt(bin,2);
	}
		
	public static String decToHex(int dec) {
		if ( dec != -1) {
			return Integer.toHexString(dec);			
		}
		// Here -1 gives "f" rather than the "ffffffff" that toHexString returns.
		return "f"; 
	}
	
	// Pads to maxLength characters; keeps only the last maxLength characters
	private static String addLeadingZeros(String bin, int maxLength) {  
		String ret="";            
		for ( int i = 0; i < maxLength; i++ ) {
	      ret +="0";
	    }                
	    // With bin "101" and maxLength 5, "00000101".substring(3) gives "00101".
	    return (ret + bin).substring(bin.length());
	}
	
}
