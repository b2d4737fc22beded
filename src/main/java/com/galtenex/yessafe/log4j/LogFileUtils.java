package com.galtenex.yessafe.log4j;

import android.content.Context;

import app.license.StringTable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LogFileUtils {
	/**
	 * 计算两个日期之间相差的天数
	 */
	public static int daysBetween(Date smdate, Date bdate) {
		// Whole days by integer division, truncated toward zero. For example, 36 hours apart gives
		// 1, and a bdate earlier than smdate gives a negative count.
		return (int) ((bdate.getTime() - smdate.getTime()) / (1000 * 60 * 60 * 24));
	}

	/**
	 * Deletes a directory recursively.
	 * 
	 * @param directory
	 *            directory to delete
	 * @throws IOException
	 *             in case deletion is unsuccessful
	 */
	public static void deleteTree(File directory) throws IOException {
		// A missing directory is not an error. Contents go first because File.delete cannot remove
		// a non-empty directory.
		if (!directory.exists()) return;
		clearDirectory(directory);
		if (!directory.delete()) {
			String message = StringTable.get(584) + directory + StringTable.get(585);
			throw new IOException(message);
		}
	}
	/**
	 * Directories go through deleteTree. A plain file that does not exist raises
	 * FileNotFoundException.
	 */
	public static void deleteFile(File file) throws IOException {
		if (file.isDirectory()) deleteTree(file);
		else {
			if (!file.exists())
				throw new FileNotFoundException(StringTable.get(587) + file);
			if (!file.delete()) {
				String message = StringTable.get(586) + file;
				throw new IOException(message);
			}
		}
	}
	/**
	 * Directories are descended into. Other entries are appended to the shared static files list.
	 */
	public static void collectFile(File entry, String suffix) throws IOException {
		if (entry.isDirectory()) searchFiles(entry, suffix);
		else {
			if (!entry.exists()) throw new FileNotFoundException(StringTable.get(591) + entry);
			files.add(entry);
		}
	}

	/**
	 * Files collected by the last search.
	 */
	public static List<File> files = new ArrayList<File>();
	/**
	 * Replaces the static list first, so the result holds only this search. An IOException is
	 * printed, and whatever was collected before it is still returned.
	 */
	public static List<File> findFiles(File directory, String suffix) {

		files = new ArrayList<File>();
		try {
			searchFiles(directory, suffix);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return files;
	}

	/**
	 * Recursively searches everything under a directory.
	 *
	 * @param directory to search
	 * @throws IllegalArgumentException
	 *             if {@code directory} is not a directory
	 * 
	 * @throws IOException
	 *             in case searching fails for some reason
	 */
	public static void searchFiles(File directory, String suffix) throws IOException {

		// A missing start directory gives an empty result rather than an exception.
		if (!directory.exists()) return;
		searchDirectory(directory, suffix);
	}

	/**
	 * Recursively searches contents of a directory and collects all files that are under the
	 * directory.
	 *
	 * @param directory directory which contents are to be searched
	 * @throws IllegalArgumentException
	 *             if {@code directory} does not exist or is not a directory
	 * @throws IOException
	 *             in case searching fails for some reason
	 */
	public static void searchDirectory(File directory, String suffix) throws IOException {
		if (!directory.exists()) {
			String message = directory + StringTable.get(590);
			throw new IllegalArgumentException(message);
		}

		if (!directory.isDirectory()) {
			String message = directory + StringTable.get(589);
			throw new IllegalArgumentException(message);
		}

		File[] files = directory.listFiles(new SuffixFilter(suffix));
		if (files == null) { // null if security restricted
			throw new IOException(StringTable.get(588) + directory);
		}

		// Keeps going past failing entries. Only the last IOException is rethrown, after every
		// entry has been tried.
		IOException exception = null;
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			try {
				collectFile(file, suffix);
			} catch (IOException ioe) {
				exception = ioe;
			}
		}

		if (exception != null) throw exception;
	}
	
	public static void deleteOldLogs(Context context, String suffix) {
		if (context == null) return;
		File homeDir = LogConfig.getLogDir(context);

		List<File> collectFiles = findFiles(homeDir, suffix);
		for (File file : collectFiles) {
			// split takes a regex built with the suffix. The text before the first match must
			// parse as epoch milliseconds; otherwise Long.parseLong throws NumberFormatException,
			// which is not caught here.
			String[] split = file.getName().split(StringTable.get(578) + suffix);
			String fileDate = split[0];
			
			Date date = new Date(Long.parseLong(fileDate));
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			
			Calendar c1 = Calendar.getInstance();
			int dayBetween = LogFileUtils.daysBetween(calendar.getTime(), c1.getTime());
			String str = dayBetween + StringTable.get(579);
			Log.e(StringTable.get(580), str);
			
			// 当历史日志超过7天时删除掉
			if (dayBetween >= 7) {
				try {
					LogFileUtils.deleteFile(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}		
	}

	public static class SuffixFilter implements FilenameFilter {
		private String suffix;

		public SuffixFilter(String suffix) {
			this.suffix = suffix;
		}

		@Override
		public boolean accept(File dir, String name) {
			File f = new File(dir + File.separator + name);
			if(f.isDirectory()) return true;
			if(name.contains(suffix)) return true;
			if(suffix.equals(StringTable.get(428))) return true;
			return false;
		}

	}

	/**
	 * Cleans a directory without deleting it.
	 *
	 * @param directory directory to clean
	 * @throws IllegalArgumentException
	 *             in case {@code directory} does not exist or is not a directory
	 * @throws IOException
	 *             in case cleaning is unsuccessful
	 */
	public static void clearDirectory(File directory) throws IOException {
		if (!directory.exists()) {
			String message = directory + StringTable.get(583);
			throw new IllegalArgumentException(message);
		}

		if (!directory.isDirectory()) {
			String message = directory + StringTable.get(582);
			throw new IllegalArgumentException(message);
		}

		File[] files = directory.listFiles();
		if (files == null) { // null if security restricted
			throw new IOException(StringTable.get(581) + directory);
		}

		// Same pattern as searchDirectory: every entry is attempted, and only the last IOException
		// is rethrown.
		IOException exception = null;
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			try {
				deleteFile(file);
			} catch (IOException ioe) {
				exception = ioe;
			}
		}

		if (exception != null) throw exception;
	}
}
