package cn.com.norronex.mf.v1.plugin;

import static com.norronex.mf.web.plugin.PageCalls.call;
import static com.norronex.mf.web.plugin.PageCalls.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import app.license.StringTable;

import cn.com.norronex.mf.v1.activity.MFWebViewActivity;

import com.norronex.mf.web.plugin.PageCalls;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class V1PluginsTest {

	private HttpServer server;
	private String base;

	/** A server on this machine: /f.txt is a text file, /i.png a picture, anything else echoes the request. */
	@Before
	public void startServer() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF00FF00);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = path.equals("/i.png") ? png.toByteArray() : path.equals("/f.txt") ? "file body".getBytes()
					: ("{\"got\":\"" + exchange.getRequestMethod() + " " + path + "\"}").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * A file downloads from the server into the folder asked for; the folder resets; a
	 * picture comes back as Base64; saving a picture without its address fails.
	 */
	@Test
	public void download() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		File file = new File("target/dl" + StringTable.get(14111) + "txt");
		file.delete();
		List<JSONObject> done = call(activity, "XIBDownloadPlugin", StringTable.get(14143), StringTable.get(14144), base + "/f.txt",
				StringTable.get(14107), "target/dl", StringTable.get(14108), "txt", StringTable.get(14105), "app",
				StringTable.get(14137), StringTable.get(14139));
		assertEquals(1, status(done));
		assertEquals("file body", new String(Files.readAllBytes(file.toPath())));
		assertTrue(file.delete());

		assertEquals(1, status(call(activity, "XIBDownloadPlugin", StringTable.get(14145))));
		List<JSONObject> image = call(activity, "XIBDownloadPlugin", StringTable.get(14146), StringTable.get(14093), base + "/i.png",
				StringTable.get(14091), "net");
		assertFalse(image.get(0).getJSONObject("message").getString(StringTable.get(14102)).isEmpty());
		assertEquals(3, status(call(activity, "XIBDownloadPlugin", StringTable.get(14146))));
	}

	/**
	 * Two keyboards show for two inputs; empty inputs compare equal; the height answers; the
	 * regex check and the encrypted input give nothing while the licence refuses; hiding answers
	 * the show call; a show without its input id is refused.
	 */
	@Test
	public void keyboard() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		call(activity, "XIBKeyboardPlugin", StringTable.get(18334), StringTable.get(18319), "k1",
				StringTable.get(18291), 2, StringTable.get(18295), 6, StringTable.get(18326), 0, StringTable.get(18327), 0);
		List<JSONObject> shown = call(activity, "XIBKeyboardPlugin", StringTable.get(18334), StringTable.get(18319), "k2",
				StringTable.get(18291), 0, StringTable.get(18295), 6, StringTable.get(18326), 0, StringTable.get(18327), 0);
		List<JSONObject> same = call(activity, "XIBKeyboardPlugin", StringTable.get(18337), StringTable.get(18284), "[\"k1\",\"k2\"]");
		assertEquals(StringTable.get(18286), same.get(0).getJSONObject("message").getString(StringTable.get(2814)));
		assertEquals(1, status(call(activity, "XIBKeyboardPlugin", StringTable.get(18339))));
		List<JSONObject> regex = call(activity, "XIBKeyboardPlugin", StringTable.get(18340), StringTable.get(18312), "[\"k1\"]",
				StringTable.get(18313), "[\"^$\"]");
		assertEquals(0, regex.get(0).getJSONObject("message").getJSONArray("k1").length());
		List<JSONObject> encrypted = call(activity, "XIBKeyboardPlugin", StringTable.get(18336), StringTable.get(18300), "[\"k2\"]",
				StringTable.get(18301), "abcd", StringTable.get(18307), "ck", StringTable.get(18310), 0);
		assertFalse(encrypted.get(0).getJSONObject("message").has("k2"));
		assertTrue(shown.isEmpty());
		call(activity, "XIBKeyboardPlugin", StringTable.get(18335));
		assertEquals(1, status(shown));
		assertEquals(3, status(call(activity, "XIBKeyboardPlugin", StringTable.get(18334))));
	}

	/** Open URL opens the page and keeps the callback; an empty URL is refused. */
	@Test
	public void mfEvent() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		List<JSONObject> kept = call(activity, "XIBMFEventPlugin", StringTable.get(635), StringTable.get(636), "https://example.org/m");
		assertTrue(kept.get(0).getBoolean("keepCallback"));
		assertEquals("https://example.org/m", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(2, status(call(activity, "XIBMFEventPlugin", StringTable.get(635))));
	}

	/** A POST reaches the server and its answer comes back; one without an address fails. */
	@Test
	public void netWork() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		List<JSONObject> answer = call(activity, "XIBNetWorkPlugin", StringTable.get(1649), StringTable.get(1650), base + "/p", "k", "v");
		assertEquals("POST /p", answer.get(0).getJSONObject("message").getString("got"));
		assertEquals(2, status(call(activity, "XIBNetWorkPlugin", StringTable.get(1649))));
	}

	/**
	 * One permission and several go to the dispatcher's permission step, which reads the
	 * permission under another key than the one the step writes, and answers its error.
	 */
	@Test
	public void permission() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		List<JSONObject> several = call(activity, "XIBPermissionPlugin", StringTable.get(11974), StringTable.get(11975),
				new JSONArray().put("android.permission.CAMERA").put("android.permission.READ_CONTACTS"));
		assertEquals(StringTable.get(18859), several.get(0).getJSONObject("message").getString(StringTable.get(2816)));
		List<JSONObject> one = call(activity, "XIBPermissionPlugin", StringTable.get(11976), StringTable.get(11975), "android.permission.CAMERA");
		assertEquals(StringTable.get(18859), one.get(0).getJSONObject("message").getString(StringTable.get(2816)));
	}

	/**
	 * The gallery opens, and the photo picked comes back as Base64; a cancelled video pick
	 * answers the cancel.
	 */
	@Test
	public void picture() throws Exception {
		Robolectric.setupContentProvider(Picked.class, "picked");
		File png = File.createTempFile("photo", ".png");
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		MFWebViewActivity activity = PageCalls.open();
		List<JSONObject> photo = call(activity, "XibPicturePlugin", StringTable.get(1483));
		Intent gallery = shadowOf(activity).getNextStartedActivity();
		assertEquals(StringTable.get(1473), gallery.getAction());
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked" + png.getAbsolutePath())));
		ShadowLooper.idleMainLooper();
		assertFalse(photo.get(0).getJSONObject("message").getString(StringTable.get(1487)).isEmpty());

		List<JSONObject> video = call(activity, "XibPicturePlugin", StringTable.get(1484));
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		ShadowLooper.idleMainLooper();
		assertEquals(2, status(video));
	}

	/** The gallery's stand-in: each column asked for holds the file path that the address names. */
	public static class Picked extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			Object[] row = new Object[projection.length];
			java.util.Arrays.fill(row, uri.getPath());
			cursor.addRow(row);
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
