package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the app's HTTP requests with OkHttp. Calls run on OkHttp's own threads; every result is
 * posted to the main thread. An address that OkHttp does not accept (relative, unknown scheme)
 * fails with RESULT_PARAM_ERROR through the same path as network failures.
 * <p>
 * The static helpers serve screens: they send a JSON request for an activity, optionally behind a
 * progress dialog, and report failures to a SuccessListener.
 */
public class HttpClient implements RequestResult {

    public static final String TAG = "HttpClient";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static HttpClient instance;
    private static final Map<Activity, ProgressDialog> PROGRESS = new WeakHashMap<>();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<NetworkConfig, OkHttpClient> clients = new HashMap<>();
    private OkHttpClient baseClient;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * The client for the given timeouts; clients share one connection pool and dispatcher.
     */
    public synchronized OkHttpClient client(NetworkConfig config) {
        if (config == null) {
            config = NetworkConfig.getDefault();
        }
        OkHttpClient client = clients.get(config);
        if (client == null) {
            if (baseClient == null) {
                baseClient = new OkHttpClient();
            }
            client = baseClient.newBuilder()
                    .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS)
                    .build();
            clients.put(config, client);
        }
        return client;
    }

    /**
     * Builds the OkHttp request of a task: GET with the parameters in the query, or POST with the
     * task's body or its parameters as a form.
     *
     * @throws IllegalArgumentException when the URL is not an http or https address
     */
    public Request buildRequest(RequestTask task) {
        HttpUrl httpUrl = parseUrl(task.url);
        Map<String, String> params = task.getParameters();
        Request.Builder builder = new Request.Builder();
        if (task.method == RequestTask.METHOD_GET) {
            if (params != null && !params.isEmpty()) {
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                httpUrl = urlBuilder.build();
            }
            builder.get();
        } else if (task.method == RequestTask.METHOD_POST) {
            byte[] data = task.getData();
            if (data != null) {
                builder.post(RequestBody.create(MediaType.parse(task.getContentType()), data));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                }
                builder.post(form.build());
            }
        } else {
            throw new IllegalArgumentException("unsupported request method " + task.method);
        }
        addHeaders(builder, task.getHeaders());
        return builder.url(httpUrl).build();
    }

    /**
     * Sends a task and hands its response body to onRequestResult on the main thread.
     */
    public void execute(final RequestTask task, NetworkConfig config) {
        final Request request;
        try {
            request = buildRequest(task);
        } catch (IllegalArgumentException e) {
            deliver(task, RequestResult.ResultCode.RESULT_PARAM_ERROR, null, e.getMessage());
            return;
        }
        client(config).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(task, classify(e), null, describe(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        deliver(task, RequestResult.ResultCode.RESULT_COMMU_ERROR, null, "HTTP " + response.code());
                        return;
                    }
                    deliver(task, RequestResult.ResultCode.RESULT_SUCCESS, body == null ? new byte[0] : body.bytes(), null);
                } catch (IOException e) {
                    deliver(task, RequestResult.ResultCode.RESULT_IO_ERROR, null, describe(e));
                }
            }
        });
    }

    /**
     * Sends a JSON request: POST of the callback's parameters as a JSON body, or GET when it has
     * none. A JSON answer goes to onResponse, any failure to onError, both on the main thread; the
     * progress dialog shown for the request (if any) is closed once either has run.
     */
    public void send(final JsonCallback callback) {
        final Request request;
        try {
            Request.Builder builder = new Request.Builder().url(parseUrl(callback.getUrl()));
            JSONObject params = callback.getParams();
            if (params != null) {
                builder.post(RequestBody.create(JSON, params.toString()));
            }
            builder.header("Accept", "application/json");
            addHeaders(builder, callback.getHeaders());
            request = builder.build();
        } catch (IllegalArgumentException e) {
            fail(callback, RequestResult.ResultCode.RESULT_PARAM_ERROR, e.getMessage());
            return;
        }
        client(NetworkConfig.getDefault()).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, classify(e), describe(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(callback, RequestResult.ResultCode.RESULT_COMMU_ERROR, "HTTP " + response.code());
                        return;
                    }
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    fail(callback, RequestResult.ResultCode.RESULT_IO_ERROR, describe(e));
                    return;
                }
                final JSONObject json;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    fail(callback, RequestResult.ResultCode.RESULT_PARAM_ERROR, "response is not a JSON object");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(json);
                        dismissProgress(callback.progressOwner);
                    }
                });
            }
        });
    }

    /**
     * Posts a failure of a JSON request to the main thread: the progress dialog shown for it is
     * closed, then onError runs.
     */
    public void fail(final JsonCallback callback, final RequestResult.ResultCode code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress(callback.progressOwner);
                callback.onError(code, message);
            }
        });
    }

    /**
     * Posts a task's result to the main thread; a cancelled task gets RESULT_CANCELED instead.
     */
    public void deliver(final RequestTask task, final RequestResult.ResultCode code, final byte[] data, final String desc) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (task.canceled) {
                    task.onRequestResult(RequestResult.ResultCode.RESULT_CANCELED, null, "canceled");
                } else {
                    task.onRequestResult(code, data, desc);
                }
            }
        });
    }

    /**
     * Parses an http or https address.
     *
     * @throws IllegalArgumentException for anything else, with the address in the message
     */
    public static HttpUrl parseUrl(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("invalid URL: " + url);
        }
        return httpUrl;
    }

    /**
     * Maps an I/O failure to a result code: timeouts by phase, unreachable hosts to
     * RESULT_COMMU_ERROR, everything else to RESULT_IO_ERROR.
     */
    public static RequestResult.ResultCode classify(IOException e) {
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            String message = e.getMessage();
            if (message != null && message.toLowerCase().contains("connect")) {
                return RequestResult.ResultCode.RESULT_CONNECT_TIMEOUT;
            }
            return RequestResult.ResultCode.RESULT_SEND_TIMEOUT;
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return RequestResult.ResultCode.RESULT_COMMU_ERROR;
        }
        return RequestResult.ResultCode.RESULT_IO_ERROR;
    }

    /** The exception's class and message, for result descriptions. */
    public static String describe(Exception e) {
        return e.getClass().getSimpleName() + ": " + e.getMessage();
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Sends data as the JSON body of the callback's request for the activity, behind a progress
     * dialog when showProgress is set. Null data sends the callback's own parameters.
     */
    public static void request(Activity activity, JSONObject data, boolean showProgress, JsonCallback callback) {
        if (data != null) {
            callback.setParams(data);
        }
        if (showProgress) {
            showProgress(activity);
            callback.progressOwner = activity;
        }
        getInstance().send(callback);
    }

    /** Same as request: a JSON POST of data for the activity. */
    public static void post(Activity activity, JSONObject data, boolean showProgress, JsonCallback callback) {
        request(activity, data, showProgress, callback);
    }

    /** Same as request: a JSON request of data for the activity. */
    public static void execute(Activity activity, JSONObject data, boolean showProgress, JsonCallback callback) {
        request(activity, data, showProgress, callback);
    }

    /**
     * Shows the activity's progress dialog, one per activity; does nothing for a finishing
     * activity.
     */
    public static void showProgress(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ProgressDialog dialog = PROGRESS.get(activity);
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            PROGRESS.put(activity, dialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Closes the activity's progress dialog if one is showing. */
    public static void dismissProgress(Activity activity) {
        if (activity == null) {
            return;
        }
        ProgressDialog dialog = PROGRESS.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
                Logger2.warn(TAG, describe(e));
            }
        }
    }

    /** Same as dismissProgress. */
    public static void hideLoading(Activity activity) {
        dismissProgress(activity);
    }

    /**
     * Closes the activity's progress dialog and, on the main thread, passes the message to the
     * listener's onFail when the listener is a SuccessListener (anything else only closes the
     * dialog).
     */
    public static void notifyFailure(final Activity activity, final Object listener, final String message) {
        getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress(activity);
                if (listener instanceof SuccessListener) {
                    ((SuccessListener) listener).onFail(message);
                }
            }
        });
    }

    /**
     * Sends the parameters as a JSON request to the interface key's address
     * (AppEnvironment.getUrl) behind a progress dialog. When the listener is a SuccessListener,
     * the answer goes to onSuccess (the progress dialog is closed first) and a failure to onFail
     * with its description.
     */
    public static void requestWithType(final Activity activity, JSONObject params, String key, final Object listener) {
        request(activity, params, true, new JsonCallback(activity, ActionManager.getConfig().getUrl(key)) {
            @Override
            public void onResponse(JSONObject response) {
                dismissProgress(activity);
                if (listener instanceof SuccessListener) {
                    ((SuccessListener) listener).onSuccess(response);
                }
            }

            @Override
            public void onError(RequestResult.ResultCode code, String message) {
                Logger2.warn(TAG, getUrl() + " failed: " + code + " " + message);
                notifyFailure(activity, listener, message);
            }
        });
    }

    /** The body bytes as UTF-8 text. */
    public static String text(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /** Same as RequestManager.send. */
    public void enqueue(HttpRequest request) {
        RequestManager.getInstance().send(request);
    }

    /**
     * What a screen is told around a request it starts: before it is sent (false stops it) and
     * when its answer is back (false drops the answer).
     */
    public interface CommunicationListener {
        boolean beforeStartCommunicate(Activity activity, HttpRequest request, boolean progress);

        boolean beforeEndCommunicate(Activity activity, HttpRequest request, boolean progress);
    }

    /**
     * Posts the parameters as a JSON body to the address, with a progress indicator. A JSON
     * answer goes to callback.onSuccess as a JSONObject; any failure goes to onFail as the text of
     * a code object (the failure code and its description). Returns false when the listener stops
     * the request.
     */
    public static boolean post(final Activity activity, String url, final JSONObject params,
            final CommunicationListener listener, final SuccessListener callback) {
        HttpRequest request = new HttpRequest(url, RequestTask.METHOD_POST) {
            @Override
            public String getData() {
                return params == null ? null : params.toString();
            }

            @Override
            public void onRequestResult(ResultCode result, byte[] response, String errMsg) {
                if (!listener.beforeEndCommunicate(activity, this, true)) {
                    return;
                }
                if (result == ResultCode.RESULT_SUCCESS) {
                    try {
                        callback.onSuccess(new JSONObject(text(response)));
                        return;
                    } catch (JSONException e) {
                        result = ResultCode.RESULT_PARAM_ERROR;
                        errMsg = describe(e);
                    }
                }
                callback.onFail(JsonUtils2.codeObject(result.ordinal(), errMsg).toString());
            }
        };
        if (!listener.beforeStartCommunicate(activity, request, true)) {
            return false;
        }
        RequestManager.getInstance().send(request);
        return true;
    }
}
