/*
 * Encodes and decodes big-endian unsigned integers of a given byte width. It builds on these to
 * hold numbered byte parameters and to parse a response buffer into a return value and a list of
 * type-length-value parameters. logTag prefixes every console trace printed while parsing.
 */
package com.galtenex.vccard.algorithm;

import app.license.StringTable;

import java.io.Serializable;
import java.util.ArrayList;

public class FMProtocol {
  public static String logTag;

  static {
    StringTable.initClass(FMProtocol.class, 554);
  }
  
  /**
   * Writes the low size bytes of n big-endian from index 0, clipped to buf.length. For example,
   * n=0x1234 with size 2 gives {0x12, 0x34}.
   */
  public static void writeLong(byte[] buf, long n, int size) {
    int len = size - 1;
    if (size > buf.length)
      len = buf.length - 1;
    for (int i = 0; i <= len; i++)
      buf[len - i] = (byte)(int)(n >> i * 8);
  }
  
  /**
   * Reads size bytes big-endian starting at offset. If the last byte would lie past the end of
   * buf, the loop never runs and the result is 0. For example, {0x12, 0x34} at offset 0 with size
   * 2 gives 0x1234.
   */
  public static long readLong(byte[] buf, int offset, int size) {
    int len = size + offset - 1;
    long n = 0L;
    for (int i = len; i >= offset && i < buf.length; i--)
      n += ((buf[i] & 0xFFL) << (len - i) * 8);
    return n;
  }
  
  public static void writeInt(byte[] buf, int n, int size) {
    writeLong(buf, n, size);
  }
  
  /**
   * Yields 0..65535, or 0 when the two bytes run past the buffer.
   */
  public static int readUnsignedShort(byte[] buf, int offset) {
    return readUnsigned(buf, offset, (short)2);
  }
  
  public static int readUnsigned(byte[] buf, int offset, short size) {
    return readUnsigned(buf, offset, (int) size);
  }
  
  public static int readUnsigned(byte[] buf, int offset, int size) {
    return (int)readLong(buf, offset, size);
  }
  
  public static class FMParam implements Serializable {
    
    private static final long serialVersionUID = 0L;

    static {
      StringTable.initClass(FMParam.class, 320);
    }

    public int id;
    
    public byte[] data;
    
    public FMParam(int id, byte[] data) {
      this.id = id;
      this.data = data;
    }
    
    /**
     * getBytes uses the platform default charset.
     */
    public FMParam(int id, String str) {
      this(id, str.getBytes());
    }
    
    /**
     * Keeps only the low 16 bits, big-endian. For example, 0x10203 is stored as {0x02, 0x03}.
     */
    public FMParam(int id, int value16) {
      this.id = id;
      this.data = new byte[2];
      FMProtocol.writeInt(this.data, value16, 2);
    }
  }
  
  public static class FMRespMsg implements Serializable {
	  
    private static final long serialVersionUID = 0L;

    static {
      StringTable.initClass(FMRespMsg.class, 469);
    }

    private int fmStatus;
    
    private FMParam[] params = new FMParam[0];
    
    private int returnValue;
    
    /**
     * Byte 0 is skipped, bytes 1-2 hold the return value, and parameters start at byte 3. With
     * bufLen 0, returnValue stays 0 and params stays empty.
     */
    public FMRespMsg(int fm_status, byte[] buf, int bufLen) throws Exception {
      this.fmStatus = fm_status;
      ArrayList<FMParam> measurements = new ArrayList<FMParam>();
      if (bufLen > 0) {
        this.returnValue = FMProtocol.readUnsignedShort(buf, 1);
        System.out.println(FMProtocol.logTag + StringTable.get(5169) + Integer.toHexString(this.returnValue) + StringTable.get(5170) + this.returnValue + StringTable.get(5171) + bufLen);
        int invalidTypeCount = 0;
        // each parameter: 2-byte type, 2-byte length, then the data
        for (int i = 3; i < bufLen; ++i) {
          int type = FMProtocol.readUnsignedShort(buf, i);
          if (type < 0)
            break; 
          i += 2;
          int blength = FMProtocol.readUnsignedShort(buf, i);
          if (blength < 0)
            break; 
          i += 2;
          System.out.println(FMProtocol.logTag + StringTable.get(5172) + Integer.toHexString(type) + StringTable.get(5173) + blength);
          // Counts entries whose type and length are both zero across the whole buffer. The count
          // is never reset, so a sixth such entry throws.
          if (type <= 0 && blength <= 0)
            ++invalidTypeCount; 
          if (invalidTypeCount > 5)
            throw new Exception(StringTable.get(5178) + invalidTypeCount); 
          byte[] data = new byte[blength];
          // Rejects a parameter whose data would extend past bufLen instead of copying a short
          // value.
          if (i + blength > bufLen) {
            String errorMsg = StringTable.get(5174) + i + StringTable.get(5175) + blength + StringTable.get(5176) + bufLen;
            System.out.println(FMProtocol.logTag + StringTable.get(5177) + errorMsg);
            throw new Exception(errorMsg);
          } 
          System.arraycopy(buf, i, data, 0, blength);
          measurements.add(new FMParam(type, data));
          // Subtracts one because the loop's ++i adds it back. For example, type and length read
          // at i=3 leave i=7; a 2-byte value at 7..8 sets i=8, and the next parameter starts at 9.
          i += blength - 1;
        } 
        this.params = measurements.toArray(new FMParam[measurements.size()]);
      } 
    }
    
    public int getFmStatus() {
        return fmStatus;
    }

    public FMParam[] getParams() {
        return params;
    }

    public int getReturnValue() {
        return returnValue;
    }

    public FMParam paramAt(int index) {
      return this.params[index];
    }
    
    public int paramCount() {
      return this.params.length;
    }
  }
}
