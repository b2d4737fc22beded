package unnamed;

import cn.wind.smjce.crypto.InvalidCipherTextException;

import app.license.StringTable;

import java.security.SecureRandom;

public class RandomBlockPadding implements BlockPadding {   
	/**   
	 * source of the pad bytes; zero bytes are used when null
	 */
	public SecureRandom random = null;

	@Override
	public void setRandom(SecureRandom random) throws IllegalArgumentException {
		this.random = random;
	}

	/**   
	 *  return the number of pad bytes present in the block.   
	 */
	@Override
	public int getPadLength(byte[] bytes) throws InvalidCipherTextException {
		// The last byte, read unsigned, is the pad count including itself; a count above the block
		// length is rejected, and 0 is accepted.
		int padLength = bytes[bytes.length - 1] & 0xff;
		if (padLength > bytes.length) {
			throw new InvalidCipherTextException(
					StringTable.get(10059));
		}
		return padLength;
	}

	/**   
	 * add the bytes to the passed in block, starting at offset.   
	 */
	@Override
	public int addPadding(byte[] bytes, int offset) {
		// The count includes the final count byte: with length 16 and offset 10, five filler bytes
		// are followed by 0x06. The offset must be below bytes.length, or the final write falls
		// outside the array.
		byte code = (byte) (bytes.length - offset);
		while (offset < bytes.length - 1) {
			if (random == null) {
				bytes[offset] = 0;
			} else {
				bytes[offset] = (byte) random.nextInt();
			}
			offset++;
		}
		bytes[offset] = code;
		return code;
	}
}
