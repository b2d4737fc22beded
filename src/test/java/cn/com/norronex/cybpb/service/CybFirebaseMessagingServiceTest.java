/*
 * A Robolectric test of CybFirebaseMessagingService. It starts a local HTTP server on a free port,
 * points AppConfig's base_url at it and checks that the manifest routes Firebase's messaging
 * action to the service. It then calls onMessageReceived with a message carrying an address, which
 * is stored under its message id, and with a message of a forwarded type, whose JSON body goes to
 * the server and whose answer "page" is stored. The server's handler fills a shared list of
 * request bodies that the test reads afterwards.
 */
package cn.com.norronex.cybpb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.norronex.mf.app.XibApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.license.H;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CybFirebaseMessagingServiceTest {

	/**
	 * Builds a RemoteMessage from a Bundle holding the message id, the sender, one data key and
	 * value, and a percent-encoded JSON object whose H.a(460) field is "Title".
	 */
	private static RemoteMessage message(String id, String key, String value) {
		Bundle bundle = new Bundle();
		bundle.putString("google.message_id", id);
		bundle.putString("from", "sender");
		bundle.putString(key, value);
		bundle.putString(H.a(459), "%7B%22" + H.a(460) + "%22%3A%22Title%22%7D");
		return new RemoteMessage(bundle);
	}

	/**
	 * A message with its address is stored under its id; one of a forwarded type goes to the
	 * server, whose answer is stored. The notification is built (its channel made); posting the notification stops at the notification service,
	 * which the code asks for by a hidden name.
	 */
	@Test
	public void storesAndForwardsMessages() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through
		// getAddress().getPort().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		List<String> bodies = new ArrayList<>();
		// Each request body is recorded, and the answer is always status 200 with the body "page".
		server.createContext("/", exchange -> {
			bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] out = "page".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		try {
			// commit() writes synchronously, so the new base_url is in place before load reads the
			// preferences.
			RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.PREFS_NAME, 0).edit()
					.putString("base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
			AppConfig.load(RuntimeEnvironment.getApplication());
			// Firebase hands a message to the app's service for this action.
			Intent delivery = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
			assertEquals(CybFirebaseMessagingService.class.getName(),
					RuntimeEnvironment.getApplication().getPackageManager().resolveService(delivery, 0).serviceInfo.name);
			CybFirebaseMessagingService service = Robolectric.buildService(CybFirebaseMessagingService.class).create().get();
			// The NullPointerException is expected. The value is still stored under "m1" before
			// it, as the next assertion shows.
			assertThrows(NullPointerException.class, () -> service.onMessageReceived(message("m1", H.a(452), "http://link")));
			assertEquals("http://link", XibApplication.getInstance().getValue("m1"));
			NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
			// One channel exists after the first message, because the notification was built
			// before posting failed.
			assertEquals(1, manager.getNotificationChannels().size());

			assertThrows(NullPointerException.class, () -> service.onMessageReceived(message("m2", H.a(451), H.a(454))));
			// The loop tries up to 100 times, idling the main looper and sleeping 20 ms in turn
			// (about 2 seconds), until the server's answer has been stored under "m2".
			for (int i = 0; i < 100 && XibApplication.getInstance().getValue("m2") == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			assertEquals("page", XibApplication.getInstance().getValue("m2"));
			// The first request body is JSON, and its H.a(455) field carries the forwarded type.
			JSONObject event = new JSONObject(bodies.get(0));
			assertTrue(event.getString(H.a(455)).contains(H.a(454)));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
