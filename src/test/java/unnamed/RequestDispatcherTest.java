/*
 * Runs RequestDispatcher under Robolectric, once against a local HttpServer and once against a bad
 * address. The JsonCallback subclasses record each answer as text. Answers arrive through the main
 * looper, so await idles that looper between short sleeps until something has been recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestDispatcherTest {

	/** Waits, running the main looper, until the callback has answered. */
	private static void await(List<String> answers) throws InterruptedException {
		// The loop runs at most 100 rounds of 50 ms, about five seconds. If nothing arrives it
		// returns anyway, and the assertions then fail on an empty list.
		for (int i = 0; i < 100 && answers.isEmpty(); i++) {
			// Under Robolectric, tasks posted to the main looper run only when it is idled, so
			// without this the callback would never fire.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	private static JsonCallback record(String url, List<String> answers) {
		return new JsonCallback(XibApplication.getInstance(), url) {
			@Override
			public void onResponse(JSONObject response) {
				answers.add("response " + response);
			}

			@Override
			public void onError(RequestResult.ResultCode code, String message) {
				answers.add("error " + code);
			}
		};
	}

	/** A request posts its params as JSON and its answer comes back parsed on the main thread. */
	@Test
	public void postsParamsAndDeliversTheAnswer() throws Exception {
		// Port 0 lets the system pick a free port, which getAddress reports when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		List<String> bodies = new ArrayList<>();
		server.createContext("/status", exchange -> {
			// The raw request body is kept so the test can check that the params went out as JSON.
			bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] out = "{\"ok\":1}".getBytes(StandardCharsets.UTF_8);
			// The content length is sent up front and matches the fixed body.
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		try {
			List<String> answers = new ArrayList<>();
			JsonCallback request = record("http://127.0.0.1:" + server.getAddress().getPort() + "/status", answers);
			request.setParams(new JSONObject().put("key", "v"));
			RequestDispatcher.getInstance().enqueue(request);
			await(answers);
			// The response is recorded through JSONObject.toString, so {"ok":1} comes back as the
			// same text.
			assertEquals(List.of("response {\"ok\":1}"), answers);
			assertEquals("v", new JSONObject(bodies.get(0)).getString("key"));
		} finally {
			server.stop(0);
		}
	}

	/** An address that is no URL (as a hidden-string token) takes the error path. */
	@Test
	public void invalidAddressTakesTheErrorPath() throws Exception {
		List<String> answers = new ArrayList<>();
		// This address is no URL, so the dispatcher answers through onError with
		// RESULT_PARAM_ERROR instead of a response.
		RequestDispatcher.getInstance().enqueue(record("t9506", answers));
		await(answers);
		assertEquals(List.of("error " + RequestResult.ResultCode.RESULT_PARAM_ERROR), answers);
	}
}
