/*
 * Downloads a URL into a timestamp-named file inside a per-app subdirectory of the app's files
 * directory, and keeps that directory down to the newest successful download. fetchCachedFile
 * builds the directory name with cacheSubdirName, creates the file, and has downloadToFile stream
 * the URL's bytes into it. On success every sibling file is deleted. On failure the partial file
 * is removed and whatever file is left over is returned as a fallback. readFileText turns a
 * returned file back into a string. The directory on disk is the only state these calls share
 * between invocations.
 */
package app.license;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

abstract class UrlFileCache {

	/**
	 * Downloads the file at the given URL into a new file, named after the current time,
	 * in a per-app subdirectory of this app's files directory.
	 * On success every other file in that subdirectory is deleted and the new file is returned.
	 * If the download fails, the new file is deleted and the first file still in
	 * the subdirectory is returned, or null if there is none.
	 * Returns null as well if the subdirectory cannot be created.
	 */
	public static File fetchCachedFile(Context context, String url) {
		File appDir = context.getFilesDir();
		// The directory name comes from the package name through cacheSubdirName and is then
		// passed through AppInfoProvider.sanitize before it is joined under the files directory.
		File cacheDir = new File(appDir, AppInfoProvider.sanitize(cacheSubdirName(context)));
		if(! cacheDir.exists()) {
			// mkdir creates only this one level, under the files directory. When it fails the
			// method returns null at once, so there is no fallback file either.
			if(! cacheDir.mkdir()) {
				return null;
			}
		}

		// The name is the current time in milliseconds. If the same name already exists,
		// createNewFile returns false, that result is not checked, and the download then
		// overwrites the existing file.
		File writtenFile = new File(cacheDir, Long.toString(System.currentTimeMillis()));
		try {
			writtenFile.createNewFile();
		}
		catch(IOException e) {
			// When the empty file cannot be created, a fixed message is built from the char array.
			// It is thrown as an unchecked RuntimeException that wraps the IOException, so this
			// case never returns null.
			char[] chars = new char[47];
			chars[2] = (char) (0xffff8fc6 ^ 0xffff8fe6);
			chars[33] = (char) (chars[2] ^ 0x45);
			chars[1] = (char) (chars[33] ^ 0x2a);
			chars[6] = (char) (chars[1] ^ 0x2a);
			chars[25] = (char) (chars[1] ^ 0x28);
			chars[9] = (char) (chars[25] ^ 0xe);
			chars[35] = (char) (chars[6] ^ 0xb);
			chars[30] = (char) (chars[25] ^ 0xe);
			chars[40] = (char) (chars[35] ^ 0x1a);
			chars[10] = (char) (chars[1] ^ 0x20);
			chars[12] = (char) (chars[40] ^ 0x54);
			chars[8] = (char) (chars[30] ^ 0x1d);
			chars[46] = (char) (chars[1] ^ 0x6e);
			chars[32] = (char) (chars[33] ^ 0x11);
			chars[28] = (char) (chars[6] ^ 0xa);
			chars[22] = (char) (chars[40] ^ 0);
			chars[3] = (char) (chars[40] ^ 0x31);
			chars[29] = (char) (chars[33] ^ 0x45);
			chars[17] = (char) (chars[3] ^ 0x20);
			chars[18] = (char) (chars[33] ^ 0x45);
			chars[20] = (char) (chars[17] ^ 0x17);
			chars[11] = (char) (chars[3] ^ 0x2b);
			chars[26] = (char) (chars[9] ^ 0x49);
			chars[44] = (char) (chars[29] ^ 0x47);
			chars[5] = (char) (chars[29] ^ 0x43);
			chars[36] = (char) (chars[35] ^ 0xf);
			chars[24] = (char) (chars[25] ^ 9);
			chars[41] = (char) (chars[1] ^ 0x20);
			chars[37] = (char) (chars[11] ^ 2);
			chars[15] = (char) (chars[10] ^ 6);
			chars[34] = (char) (chars[25] ^ 0x15);
			chars[7] = (char) (chars[41] ^ 0x1f);
			chars[13] = (char) (chars[8] ^ 3);
			chars[27] = (char) (chars[41] ^ 0x1b);
			chars[21] = (char) (chars[37] ^ 5);
			chars[45] = (char) (chars[35] ^ 0xb);
			chars[16] = (char) (chars[29] ^ 0x4c);
			chars[23] = (char) (chars[35] ^ 7);
			chars[4] = (char) (chars[10] ^ 0x17);
			chars[0] = (char) (chars[21] ^ 0x20);
			chars[19] = (char) (chars[37] ^ 0x1b);
			chars[31] = (char) (chars[35] ^ 0);
			chars[14] = (char) (chars[26] ^ 0x48);
			chars[42] = (char) (chars[15] ^ 0x1b);
			chars[39] = (char) (chars[12] ^ 0x53);
			chars[38] = (char) (chars[39] ^ 0x53);
			chars[43] = (char) (chars[33] ^ 4);
			String message = new String(chars).intern();
			throw new RuntimeException(message, e);
		}

		// downloadToFile returns false only for I/O errors. A malformed URL throws from inside it
		// instead, which skips both branches below, including the fallback.
		if(downloadToFile(url, writtenFile)) {
			// listFiles returns null on an I/O error. In that case nothing is deleted, but the
			// fresh file is still returned.
			File[] filesInCacheDir = cacheDir.listFiles();
			if(filesInCacheDir != null) {
				for(File cachedFile : filesInCacheDir) {
					// Files are matched by name, so only the new file survives. For example, with
					// files 1000 and 2000 present and a successful fetch writing 3000, both 1000
					// and 2000 are deleted.
					if(! writtenFile.getName().equals(cachedFile.getName())) {
						cachedFile.delete();
					}
				}
			}
			return writtenFile;
		}
		else {
			// The failed download may have left a partial file. It is deleted before listing so
			// that it cannot be picked as the fallback.
			writtenFile.delete();
			// Each successful fetch deletes every other file, so this is typically the file from
			// the last successful download. listFiles makes no ordering promise if several files
			// remain.
			File[] filesInCacheDir = cacheDir.listFiles();
			if((filesInCacheDir == null) || (filesInCacheDir.length == 0)) {
				return null;
			}
			else {
				if(filesInCacheDir.length > 0) {
					return filesInCacheDir[0];
				}
				else {
					return null;
				}
			}
		}
	}

	/**
	 * The package name with the part between the first and the last occurrence
	 * of a marker string cut out, or the whole package name if the marker is absent.
	 */
	private static String cacheSubdirName(Context context) {
		// Removes a one-character marker together with everything between its first and last
		// occurrence. Writing M for the marker, "aaMbbMcc" gives firstIndex 2 and lastIndexOf 5,
		// so the result is "aa" + "cc" = "aacc". With a single occurrence, first and last coincide
		// and only the marker itself is dropped: "aaMbb" becomes "aabb". The +1 skips exactly one
		// character, which is correct only because the marker is one character long.
		String pkg = context.getPackageName();
		char[] chars = {(char) (0xffffcdc2 ^ 0xffffcdec)};
		String marker = new String(chars).intern();
		int firstIndex = pkg.indexOf(marker);
		if(firstIndex != -1) {
			return pkg.substring(0, firstIndex) + pkg.substring(pkg.lastIndexOf(marker) + 1);
		}
		else {
			return pkg;
		}
	}

	/**
	 * Reads the whole file as UTF-8 and joins its lines with no separator, so line breaks of any
	 * style are lost: "ab\ncd" becomes "abcd". An empty file yields "".
	 */
	public static String readFileText(File file) {
		StringBuilder builder = new StringBuilder();
		try(FileInputStream stream = new FileInputStream(file)) {
			// Closing the reader also closes the underlying stream. The outer try then closes the
			// stream a second time, which has no effect.
			try(BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
				String line;
				while((line = reader.readLine()) != null) {
					builder.append(line);
				}
			}
		}
		catch(IOException e) {
			// Any IOException, including a missing file, becomes a RuntimeException with a fixed
			// message. Unlike the other throw sites, the original exception is not attached as the
			// cause.
			char[] chars = new char[122];
			chars[18] = (char) (0xfffff21a ^ 0xfffff27d);
			chars[68] = (char) (chars[18] ^ 0xe);
			chars[33] = (char) (chars[18] ^ 6);
			chars[35] = (char) (chars[68] ^ 0x1e);
			chars[22] = (char) (chars[33] ^ 0x13);
			chars[60] = (char) (chars[68] ^ 0x1b);
			chars[3] = (char) (chars[35] ^ 0x32);
			chars[119] = (char) (chars[33] ^ 8);
			chars[11] = (char) (chars[119] ^ 7);
			chars[62] = (char) (chars[18] ^ 0x47);
			chars[44] = (char) (chars[22] ^ 0x5c);
			chars[113] = (char) (chars[62] ^ 0);
			chars[112] = (char) (chars[44] ^ 0x41);
			chars[111] = (char) (chars[119] ^ 0x1d);
			chars[14] = (char) (chars[68] ^ 0x1c);
			chars[58] = (char) (chars[44] ^ 0x5d);
			chars[101] = (char) (chars[11] ^ 0xf);
			chars[89] = (char) (chars[60] ^ 2);
			chars[100] = (char) (chars[35] ^ 0x1f);
			chars[48] = (char) (chars[44] ^ 0x4b);
			chars[107] = (char) (chars[62] ^ 0x45);
			chars[75] = (char) (chars[62] ^ 0x53);
			chars[57] = (char) (chars[22] ^ 0x52);
			chars[23] = (char) (chars[3] ^ 0x36);
			chars[19] = (char) (chars[22] ^ 0x52);
			chars[52] = (char) (chars[101] ^ 0x41);
			chars[28] = (char) (chars[19] ^ 0x54);
			chars[5] = (char) (chars[111] ^ 0x17);
			chars[45] = (char) (chars[58] ^ 0x53);
			chars[29] = (char) (chars[5] ^ 0xb);
			chars[59] = (char) (chars[52] ^ 0x55);
			chars[54] = (char) (chars[3] ^ 0x24);
			chars[70] = (char) (chars[33] ^ 4);
			chars[43] = (char) (chars[101] ^ 0);
			chars[42] = (char) (chars[19] ^ 0x54);
			chars[114] = (char) (chars[58] ^ 1);
			chars[95] = (char) (chars[42] ^ 0);
			chars[25] = (char) (chars[112] ^ 1);
			chars[31] = (char) (chars[70] ^ 0x45);
			chars[39] = (char) (chars[62] ^ 0);
			chars[118] = (char) (chars[111] ^ 0x54);
			chars[99] = (char) (chars[101] ^ 0x41);
			chars[15] = (char) (chars[111] ^ 6);
			chars[13] = (char) (chars[22] ^ 0x16);
			chars[26] = (char) (chars[45] ^ 0x47);
			chars[78] = (char) (chars[15] ^ 0x52);
			chars[64] = (char) (chars[14] ^ 0x1d);
			chars[93] = (char) (chars[89] ^ 0x13);
			chars[121] = (char) (chars[48] ^ 0x4b);
			chars[79] = (char) (chars[54] ^ 0);
			chars[56] = (char) (chars[44] ^ 0x4b);
			chars[88] = (char) (chars[121] ^ 0x4f);
			chars[16] = (char) (chars[114] ^ 0x1b);
			chars[102] = (char) (chars[43] ^ 0x12);
			chars[115] = (char) (chars[22] ^ 0x17);
			chars[109] = (char) (chars[99] ^ 0x53);
			chars[73] = (char) (chars[54] ^ 0x19);
			chars[106] = (char) (chars[11] ^ 0xd);
			chars[81] = (char) (chars[13] ^ 0);
			chars[36] = (char) (chars[107] ^ 4);
			chars[71] = (char) (chars[15] ^ 0x52);
			chars[21] = (char) (chars[100] ^ 9);
			chars[86] = (char) (chars[62] ^ 0x52);
			chars[53] = (char) (chars[48] ^ 8);
			chars[38] = (char) (chars[52] ^ 0x45);
			chars[105] = (char) (chars[52] ^ 0x43);
			chars[63] = (char) (chars[54] ^ 0x15);
			chars[66] = (char) (chars[118] ^ 0);
			chars[50] = (char) (chars[42] ^ 7);
			chars[116] = (char) (chars[106] ^ 2);
			chars[32] = (char) (chars[88] ^ 0xc);
			chars[8] = (char) (chars[115] ^ 0x11);
			chars[108] = (char) (chars[56] ^ 0x16);
			chars[34] = (char) (chars[102] ^ 0x1f);
			chars[110] = (char) (chars[102] ^ 0x53);
			chars[91] = (char) (chars[71] ^ 0x4c);
			chars[41] = (char) (chars[3] ^ 0x24);
			chars[82] = (char) (chars[93] ^ 0x43);
			chars[0] = (char) (chars[73] ^ 0x31);
			chars[94] = (char) (chars[22] ^ 0x13);
			chars[67] = (char) (chars[23] ^ 0x15);
			chars[37] = (char) (chars[23] ^ 1);
			chars[9] = (char) (chars[82] ^ 0x49);
			chars[10] = (char) (chars[44] ^ 0x41);
			chars[97] = (char) (chars[109] ^ 0x1c);
			chars[24] = (char) (chars[38] ^ 0xc);
			chars[65] = (char) (chars[75] ^ 0x16);
			chars[117] = (char) (chars[13] ^ 0);
			chars[87] = (char) (chars[60] ^ 0x52);
			chars[85] = (char) (chars[86] ^ 7);
			chars[80] = (char) (chars[114] ^ 0x1c);
			chars[27] = (char) (chars[113] ^ 0);
			chars[20] = (char) (chars[121] ^ 0x5e);
			chars[74] = (char) (chars[82] ^ 0x49);
			chars[4] = (char) (chars[56] ^ 0x1d);
			chars[90] = (char) (chars[110] ^ 0x50);
			chars[49] = (char) (chars[33] ^ 0);
			chars[55] = (char) (chars[117] ^ 0xf);
			chars[84] = (char) (chars[63] ^ 0x1b);
			chars[61] = (char) (chars[87] ^ 0x45);
			chars[83] = (char) (chars[88] ^ 0x18);
			chars[47] = (char) (chars[118] ^ 0x4c);
			chars[120] = (char) (chars[38] ^ 0x11);
			chars[1] = (char) (chars[0] ^ 6);
			chars[72] = (char) (chars[37] ^ 0x17);
			chars[51] = (char) (chars[73] ^ 0x1d);
			chars[103] = (char) (chars[99] ^ 0);
			chars[76] = (char) (chars[49] ^ 0x15);
			chars[77] = (char) (chars[118] ^ 0x53);
			chars[17] = (char) (chars[31] ^ 0x4e);
			chars[98] = (char) (chars[55] ^ 5);
			chars[40] = (char) (chars[85] ^ 0x11);
			chars[30] = (char) (chars[91] ^ 9);
			chars[96] = (char) (chars[32] ^ 4);
			chars[7] = (char) (chars[38] ^ 0x15);
			chars[104] = (char) (chars[37] ^ 0x13);
			chars[6] = (char) (chars[81] ^ 1);
			chars[12] = (char) (chars[75] ^ 0x53);
			chars[46] = (char) (chars[110] ^ 0x70);
			chars[2] = (char) (chars[57] ^ 0);
			chars[92] = (char) (chars[36] ^ 8);
			chars[69] = (char) (chars[32] ^ 1);
			String message = new String(chars).intern();
			throw new RuntimeException(message);
		}
		return builder.toString();
	}

	/**
	 * Returns true only after the entire response body has been copied and both streams have
	 * closed without error. Any IOException while opening, reading, writing or closing yields
	 * false. The caller deletes the target file in that case.
	 */
	private static boolean downloadToFile(String url, File file) {
		URL parsedUrl;
		try {
			parsedUrl = new URL(url);
		}
		catch(MalformedURLException e) {
			// A MalformedURLException is not reported as false. It is rethrown unchecked with a
			// fixed message and the parse error as cause.
			char[] chars = new char[14];
			chars[1] = (char) (0xffff9b13 ^ 0xffff9b72);
			chars[11] = (char) (chars[1] ^ 0x33);
			chars[2] = (char) (chars[11] ^ 0x3e);
			chars[7] = (char) (chars[1] ^ 4);
			chars[10] = (char) (chars[7] ^ 0x30);
			chars[12] = (char) (chars[2] ^ 0x20);
			chars[13] = (char) (chars[12] ^ 0x62);
			chars[5] = (char) (chars[12] ^ 0x3e);
			chars[3] = (char) (chars[11] ^ 0x34);
			chars[8] = (char) (chars[2] ^ 8);
			chars[9] = (char) (chars[10] ^ 0x75);
			chars[6] = (char) (chars[13] ^ 0x43);
			chars[0] = (char) (chars[5] ^ 0x3f);
			chars[4] = (char) (chars[8] ^ 0xb);
			String message = new String(chars).intern();
			throw new RuntimeException(message, e);
		}
		try(InputStream stream = parsedUrl.openStream()) {
			// FileOutputStream truncates the target, so earlier contents of the same file are
			// replaced rather than appended to.
			try(FileOutputStream outputStream = new FileOutputStream(file)) {
				byte[] buf = new byte[1024];
				int n;
				// read returns -1 only at end of stream, so the loop copies in chunks of up to
				// 1024 bytes. For example, a 2500-byte body is written as 1024, 1024 and then 452
				// bytes.
				while((n = stream.read(buf)) > -1) {
					outputStream.write(buf, 0, n);
				}
			}
		}
		catch(IOException e) {
			// Whatever was written before the failure stays in the file. fetchCachedFile removes
			// it on the false result.
			return false;
		}
		return true;
	}
}
