/*
 * Stand-in for the protection runtime's file cache (app.license.CacheHolder), which is not in the
 * tree. It loads the file at the given path on a background thread and tells the listener the
 * result; it checks nothing about the file's content.
 */
package app.license;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CacheHolder {

	/**
	 * Reads the file at path on a background thread. The listener gets onCollect once the
	 * whole file was read, or onError when the file is missing or cannot be read.
	 */
	public void load(Context context, final String path, final CollectorListener listener) {
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				File file = new File(path);
				if (!file.isFile()) {
					listener.onError(new IOException("no file at " + path));
					return;
				}
				listener.onMessage("loading " + path);
				try {
					readAll(file);
					listener.onCollect(new AppCollector(AppCollector.STATUS_OK));
				} catch (IOException e) {
					listener.onError(e);
				}
			}
		}, "CacheHolder");
		worker.setDaemon(true);
		worker.start();
	}

	/** Reads the whole file. */
	private static byte[] readAll(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(0, Math.min(file.length(), Integer.MAX_VALUE)));
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
