package unnamed;

import com.google.zxing.BarcodeFormat;

/** 
 *  <p>Implements decoding of the EAN-13 format.</p> 
 */  
public final class Ean13Reader extends UpcEanReader {
	  
	  // For an EAN-13 barcode, the first digit is represented by the parities used  
	  // to encode the next six digits, according to the table below. For example,  
	  // if the barcode is 5 123456 789012 then the value of the first digit is  
	  // signified by using odd for '1', even for '2', even for '3', odd for '4',  
	  // odd for '5', and even ('E') for '6'.  
	  //  
	  // Parity of next 6 digits  
	  //    Digit  0     1     2     3     4     5  
	  //       0     Odd   Odd   Odd   Odd   Odd   Odd  
	  //       1     Odd   Odd   Even  Odd   Even  Even  
	  //       2     Odd   Odd   Even  Even  Odd   Even  
	  //       3     Odd   Odd   Even  Even  Even  Odd  
	  //       4     Odd   Even  Odd   Odd   Even  Even  
	  //       5     Odd   Even  Even  Odd   Odd   Even  
	  //       6     Odd   Even  Even  Even  Odd   Odd  
	  //       7     Odd   Even  Odd   Even  Odd   Even  
	  //       8     Odd   Even  Odd   Even  Even  Odd  
	  //       9     Odd   Even  Even  Odd   Even  Odd  
	  //  
	  // Note that the encoding for '0' uses the same parity as a UPC barcode. Hence  
	  // a UPC barcode can be converted to an EAN-13 barcode by prepending a 0.  
	  //  
	  // The encoding is represented by the following array, which is a bit pattern  
	  // using Odd = 0 and Even = 1. For example, 5 is represented by:  
	  //  
	  //              Odd Even Even Odd Odd Even  
	  // in binary:  
	  //                0    1    1   0   0    1   == 0x19  
	  //  
	  
	  public static final int[] DIGIT_VALUES = {  
	      0x0,  
	      0xB,  
	      0xD,  
	      0xE,  
	      0x13,  
	      0x19,  
	      0x1C,  
	      0x15,  
	      0x16,  
	      0x1A  
	    };  
	  
	    
	  /**
	   * Scratch widths of the four bars and spaces of one digit, kept on the instance and reused
	   * by every decodeMiddle call.
	   */
	  public final int[] counters = new int[4];  
	  
	  /** 
	   * @see {@link UpcEanReader} 
	   */  
	  @Override  
	  public int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString)  
	      throws FormatException2 {  
	    // Zeroed first because the array is shared between calls.
	    int[] counters = this.counters;  
	    counters[0] = 0;  
	    counters[1] = 0;  
	    counters[2] = 0;  
	    counters[3] = 0;  
	    int end = row.getSize();  
	    int rowOffset = startRange[1];  
	  
	    int lgPatternFound = 0;  
	  
	    // Left half: up to six digits; the loop also stops at the row end, so fewer digits may be
	    // appended.
	    for (int x = 0; x < 6 && rowOffset < end; x++) {  
	      int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);  
	      // Results of 10 or more mean the even (G) form of the digit; modulo 10 gives the digit
	      // itself, so 13 appends '3'.
	      resultString.append((char) ('0' + bestMatch % 10));  
	      // Move past the four bars and spaces just measured.
	      for (int counter : counters) {  
	        rowOffset += counter;  
	      }  
	      if (bestMatch >= 10) {  
	        // The first digit read sets bit 5, so for a first digit of 5 the even digits x=1, 2
	        // and 5 give 0x10 + 0x08 + 0x01 = 0x19.
	        lgPatternFound |= 1 << (5 - x);  
	      }  
	    }  
	  
	    // Runs after the left half so the implied first digit is inserted ahead of the six digits
	    // already appended.
	    insertParityDigit(resultString, lgPatternFound);  
	  
	    // The middle guard is searched from the end of the left half, and the right half starts
	    // where the guard ends.
	    int[] middleRange = findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN);  
	    rowOffset = middleRange[1];  
	  
	    // The right half uses L patterns only, so its parity is not recorded.
	    for (int x = 0; x < 6 && rowOffset < end; x++) {  
	      resultString.append((char) ('0' + decodeDigit(row, counters, rowOffset, L_PATTERNS)));  
	      for (int counter : counters) {  
	        rowOffset += counter;  
	      }  
	    }  
	  
	    // Offset just past the last decoded digit.
	    return rowOffset;  
	  }  
	  
	  @Override  
	  public BarcodeFormat getBarcodeFormat() {  
	    return BarcodeFormat.EAN_13;  
	  }  
	  
	  /** 
	   * Based on pattern of odd-even ('L' and 'G') patterns used to encoded the explicitly-encoded 
	   * digits in a barcode, determines the implicitly encoded first digit and adds it to the 
	   * result string. 
	   * 
	   * @param resultString string to insert decoded first digit into 
	   * @param lgPatternFound int whose bits indicates the pattern of odd/even L/G patterns used to 
	   *  encode digits 
	   * @throws FormatException2 if first digit cannot be determined 
	   */  
	  public static void insertParityDigit(StringBuilder resultString, int lgPatternFound)  
	      throws FormatException2 {  
	    // This is a bit messy, but sort of neat...  
	    for (int d = 0; d < 10; d++) {  
	      // The table index is the digit; 0 matches six odd digits, as in a UPC barcode.
	      if (lgPatternFound == DIGIT_VALUES[d]) {  
	        resultString.insert(0, (char) ('0' + d));  
	        return;  
	      }  
	    }  
	    // Thrown when the parity bits match none of the ten entries.
	    throw FormatException2.getInstance();  
	  }  
	
}
