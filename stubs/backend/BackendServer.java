/*
 * Stand-in for the bank's backend, which cannot be had here: a small HTTP server on this machine
 * (the JDK's com.sun.net.httpserver) that answers the requests the app sends on its start: the
 * version payload, version file and update file of the update check (AppUpdater), the app status
 * with the block list (SplashActivity.requestStatus) and the key exchange
 * (SplashActivity.fetchRemoteConfig). Its answers come from the data it holds (the published
 * versions, the update kind of the latest, its tip, the configuration revision, the blocked
 * brands); field names and values that the app reads through StringTable are that table's tokens.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import app.license.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigApi;
import unnamed.StatusApi;
import unnamed.ThemeType;

public class BackendServer {

	/** How clients of an older version are asked to move to the latest one. */
	public enum UpdateKind {
		NONE(9626), MUST(9627), SUGGEST(9628);

		/** The table index of the value the app compares the entry's kind with. */
		public final int index;

		UpdateKind(int index) {
			this.index = index;
		}
	}

	/** The published versions, oldest first; the last is the latest. */
	public final List<String> versions = new ArrayList<>(Arrays.asList("1.0"));
	/** How clients of an older version are asked to update. */
	public UpdateKind updateKind = UpdateKind.SUGGEST;
	/** The text the update dialog shows. */
	public String tip = "A new version is available.";
	/** The revision of the configuration (update file) the app installs. */
	public String revision = "1";
	/** Device brands the app refuses to run on. */
	public final List<String> blockedBrands = new ArrayList<>();

	private HttpServer server;

	/**
	 * The data from the environment where it is set: BACKEND_VERSIONS (comma-separated, the last
	 * the latest), BACKEND_UPDATE_KIND (none, must, suggest), BACKEND_BLOCKED_BRANDS.
	 */
	public static BackendServer fromEnvironment() {
		BackendServer backend = new BackendServer();
		String value = System.getenv("BACKEND_VERSIONS");
		if (value != null && !value.trim().isEmpty()) {
			backend.versions.clear();
			backend.versions.addAll(Arrays.asList(value.trim().split("\\s*,\\s*")));
		}
		value = System.getenv("BACKEND_UPDATE_KIND");
		if (value != null && !value.trim().isEmpty()) {
			backend.updateKind = UpdateKind.valueOf(value.trim().toUpperCase());
		}
		value = System.getenv("BACKEND_BLOCKED_BRANDS");
		if (value != null && !value.trim().isEmpty()) {
			backend.blockedBrands.addAll(Arrays.asList(value.trim().split("\\s*,\\s*")));
		}
		return backend;
	}

	/** Starts serving on a free port of the loopback address; returns this. */
	public BackendServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	/** Stops serving. */
	public void stop() {
		server.stop(0);
	}

	/** The address the app's base_url setting points at, ending with "/". */
	public String getBaseUrl() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
	}

	/** The latest published version. */
	public String getLatestVersion() {
		return versions.get(versions.size() - 1);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		byte[] request = readAll(exchange.getRequestBody());
		String answer;
		int status = 200;
		try {
			if (path.equals(StringTable.a(9506))) {
				answer = versionPayload();
			} else if (path.equals(StringTable.a(9527))) {
				answer = versionFile().toString();
			} else if (path.equals(StringTable.a(9507))) {
				answer = "<config revision=\"" + escape(revision) + "\"/>";
			} else if (path.equals(StatusApi.APP_STATUS)) {
				answer = appStatus().toString();
			} else if (path.equals(ConfigApi.KEY_EXCHANGE)) {
				answer = keyExchange(new JSONObject(new String(request, StandardCharsets.UTF_8))).toString();
			} else {
				status = 404;
				answer = "not found: " + path;
			}
		} catch (Exception e) {
			status = 400;
			answer = e.toString();
		}
		System.out.println("backend: " + exchange.getRequestMethod() + " /" + path + " -> " + status);
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * The version payload (XML items): the configuration revision of each skin, the latest
	 * version, its tip and download address, and one profile entry a published version, whose
	 * kind is NONE for the latest and the update kind for the others.
	 */
	private String versionPayload() {
		StringBuilder xml = new StringBuilder("<config>");
		for (ThemeType theme : ThemeType.values()) {
			item(xml, theme.getConfigKey(), revision);
		}
		item(xml, StringTable.get(8869), getLatestVersion());
		item(xml, StringTable.get(8868), tip);
		item(xml, StringTable.get(8867), download(getLatestVersion()));
		for (String version : versions) {
			UpdateKind kind = version.equals(getLatestVersion()) ? UpdateKind.NONE : updateKind;
			xml.append("<item key=\"version_").append(escape(version)).append("\" url=\"").append(escape(download(version)))
					.append("\" ").append(StringTable.get(8871)).append("=\"").append(escape(version))
					.append("\" ").append(StringTable.get(8872)).append("=\"").append(StringTable.get(kind.index))
					.append("\" ").append(StringTable.get(8873)).append("=\"").append(escape(tip)).append("\"/>");
		}
		return xml.append("</config>").toString();
	}

	/** The version file: the latest version and the configuration revision. */
	private JSONObject versionFile() throws JSONException {
		return new JSONObject().put(StringTable.get(8869), getLatestVersion()).put(ThemeType.KEY, revision);
	}

	/** The app status: success, with the block list as the JSON text the app parses. */
	private JSONObject appStatus() throws JSONException {
		JSONArray blocked = new JSONArray();
		for (String brand : blockedBrands) {
			blocked.put(new JSONObject().put(StringTable.get(18610), brand));
		}
		return new JSONObject().put(StringTable.get(2362), StringTable.get(2361))
				.put(StringTable.get(2364), new JSONObject().put(StringTable.get(2360), blocked.toString()));
	}

	/**
	 * The key exchange: a fresh session key, encrypted with the public key the app sent
	 * (RSA/ECB/PKCS1Padding). Without a key the request is refused.
	 */
	private JSONObject keyExchange(JSONObject request) throws Exception {
		String publicKey = request.optString(StringTable.get(18573), null);
		if (publicKey == null) {
			throw new IllegalArgumentException("no public key");
		}
		byte[] sessionKey = new byte[16];
		new SecureRandom().nextBytes(sessionKey);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey))));
		String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal(
				Base64.getEncoder().encodeToString(sessionKey).getBytes(StandardCharsets.UTF_8)));
		return new JSONObject().put(StringTable.get(2134), "RSA").put(StringTable.get(2136),
				new JSONObject().put(StringTable.get(2137), StringTable.get(2144)).put(StringTable.get(2141), encrypted));
	}

	private String download(String version) {
		return getBaseUrl() + "download/app-" + version + ".apk";
	}

	private static void item(StringBuilder xml, String key, String value) {
		xml.append("<item key=\"").append(escape(key)).append("\" value=\"").append(escape(value)).append("\"/>");
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
