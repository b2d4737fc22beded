/*
 * Encrypts and decrypts byte data and app-private files through native methods from a library
 * loaded when the class initializes. encryptFile returns the encrypted bytes directly, while the
 * decrypted bytes are read from a DataHolder after descryptData returns. The stream variants read
 * the whole stream into memory in 1 KB chunks before the native call. readEncryptFile and
 * saveEncryptFile convert between text and bytes with string-table charset names and use files in
 * the app's private storage through the application context. Failures are printed, then give null
 * or leave nothing written.
 */
package com.norronex.mf.utils;

import android.content.Context;
import android.text.TextUtils;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @ClassName: FileEncryptUtils
 * @Description: 文件加密
 * 
 */
public class FileEncryptUtils {

	/**
	 * Set only by the DataHolder constructor; after the no-argument constructor it is null, and
	 * getData and setData throw.
	 */
	DataHolder dataHandler;

	static {
		// Loaded once, when the class initializes; if the library cannot be loaded, the class
		// itself fails to initialize.
		System.loadLibrary(StringTable.get(5920));
	}

	public native void descryptData(byte[] data);

	public native byte[] encryptFile(byte[] data);

	/**
	 * @Title: getData
	 * @Description: 返回解密数据
	 * @return byte[] 返回类型
	 */
	public byte[] getData() {
		return dataHandler.getData2();
	}

	/**
	 * @Title: setData
	 * @Description: 设置加密数据
	 * @param data
	 *            参数
	 */
	public void setData(byte[] data) {
		dataHandler.setData2(data);
	}

	public FileEncryptUtils(DataHolder data) {
		this.dataHandler = data;
	}

	public FileEncryptUtils() {
	}

	/**
	 * @Title: encryptData
	 * @Description: 加密数据
	 * @param data
	 *            参数
	 * @return byte[] 返回类型
	 */
	private static byte[] encryptData(byte[] data) {
		// Null or empty input returns null without calling native code.
		if (data == null || data.length == 0) {
			return null;
		} else {
			FileEncryptUtils file = new FileEncryptUtils();
			return file.encryptFile(data);
		}

	}

	/**
	 * @Title: descryptFile
	 * @Description: 解密
	 * @param data
	 *            参数
	 * @return byte[] 返回类型
	 */
	public static byte[] descryptFile(byte[] data) {
		if (data == null || data.length == 0) {
			return null;
		} else {
			DataHolder dataHandler = new DataHolder();
			FileEncryptUtils file = new FileEncryptUtils(dataHandler);
			// The result does not come back from this call; it is read from the holder, which
			// stays null if nothing is stored there.
			file.descryptData(data);
			return dataHandler.getData2();
		}

	}

	/**
	 * @Title: descryptFile
	 * @Description: 解密文件
	 * @param inStream
	 *            参数
	 * @return byte[] 返回类型
	 */
	static public byte[] descryptFile(InputStream inStream) {
		if (inStream == null) {
			return null;
		}
		// 输出流
		ByteArrayOutputStream outByte = new ByteArrayOutputStream();
		try {

			// 缓冲区
			byte[] buffer = new byte[1024];
			int len = 0;
			// ，循环从输入流读取buffer字节
			while ((len = inStream.read(buffer)) > 0) {
				// 将buffer中的数据全部写到输出流
				outByte.write(buffer, 0, len);
			}

			// 将字节数据进行解密
			return descryptFile(outByte.toByteArray());

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				outByte.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	static private byte[] encryptFile(InputStream inStream) {
		if (inStream == null) {
			return null;
		}
		FileEncryptUtils file = new FileEncryptUtils();
		// 输出流
		ByteArrayOutputStream outByte = new ByteArrayOutputStream();
		try {

			// 缓冲区
			byte[] buffer = new byte[1024];
			int len = 0;
			// ，循环从输入流读取buffer字节
			while ((len = inStream.read(buffer)) > 0) {
				// 将buffer中的数据全部写到输出流
				outByte.write(buffer, 0, len);
			}

			// 将字节数据进行加密
			return file.encryptFile(outByte.toByteArray());

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				outByte.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static class DataHolder {

		public void setData2(byte[] data) {
			// The array is copied, so later changes to the caller's array do not affect the
			// holder; null or empty input keeps the previous contents.
			if (data != null && data.length != 0) {
				this.data = new byte[data.length];

				System.arraycopy(data, 0, this.data, 0, data.length);

			}
		}

		public byte[] data = null;

		public byte[] getData2() {
			return data;
		}

	}

	public static String readEncryptFile(String fileName) {
		FileInputStream fileInputStream = null;
		try {
			// 直接获取私有目录下的自定义文件的路径
			fileInputStream = XibApplication.getAppContext().openFileInput(
					fileName);
			byte[] result = FileEncryptUtils.descryptFile(fileInputStream);
			String data = new String(result, StringTable.get(5921));
			if (!TextUtils.isEmpty(data))
				return data;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fileInputStream != null)
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return null;
	}

	public static void saveEncryptFile(String fileName, String data) {
		FileOutputStream fileOutputStream = null;
		try {
			// The text is encrypted before the file is opened, so an encoding failure leaves an
			// existing file untouched; MODE_PRIVATE replaces the file's previous contents.
			byte[] content = FileEncryptUtils.encryptData(data
					.getBytes(StringTable.get(5922)));
			fileOutputStream = XibApplication.getAppContext()
					.openFileOutput(fileName, Context.MODE_PRIVATE);
			fileOutputStream.write(content);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null)
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

	}
}
