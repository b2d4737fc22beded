package com.galtenex.vccard.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain HTTP calls of the token SDK to the server address the caller gives.
 */
public class RequestUtils {

	/** Name of the form field that carries the user ID. */
	private static final String FIELD_USER_ID = "userid";

	/** Client shared by all requests; connect and read time out after five seconds. */
	private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
			.connectTimeout(5, TimeUnit.SECONDS)
			.readTimeout(5, TimeUnit.SECONDS)
			.build();

	/**
	 * POSTs the user ID as a form field to the URL and returns the response body as text.
	 *
	 * @throws IllegalArgumentException if the URL is not an http or https URL
	 * @throws IOException on a network failure or a response code outside 200 to 299
	 */
	public static String sendRequest(String userId, String url) throws IOException {
		Request request = new Request.Builder()
				.url(url)
				.post(new FormBody.Builder().add(FIELD_USER_ID, userId == null ? "" : userId).build())
				.build();
		try (Response response = CLIENT.newCall(request).execute()) {
			if (!response.isSuccessful()) {
				throw new IOException("HTTP " + response.code() + " from " + url);
			}
			ResponseBody body = response.body();
			return body == null ? "" : body.string();
		}
	}
}
