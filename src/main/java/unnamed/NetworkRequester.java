/*
 * Runs each request on its own thread and routes it by the task's protocol. A request goes through
 * one of two lazily built OkHttp clients, a plain one or one with its own TLS trust setup, or it
 * is read from the app's bundled assets. Results reach the task through reportSuccess or
 * reportError, and both consult isCancelled first. trackRequest stores a task id in
 * pendingRequests, and the next isCancelled check for that id removes it and reports an abort.
 * That map's lock also guards activeCount, and both clients share one persistent cookie jar.
 */
package unnamed;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.norronex.mf.R;
import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.http.conn.ssl.SSLSocketFactory;

import unnamed.RequestResult.ResultCode;

public class NetworkRequester {
    public static final String TAG = null;
    /**
     * ensurePlainClient builds this on the first plain request and reuses it afterwards, so
     * timeouts in later params have no effect on it.
     */
    public OkHttpClient plainClient;
    /**
     * ensureCertClient builds this once, so its TLS setup comes from the first
     * certificate-protocol request.
     */
    public OkHttpClient certClient;
    /**
     * Created lazily in createClientBuilder and shared by both clients, so cookies set through one
     * are sent by the other.
     */
    public PersistentCookieJar cookieJar;
    /**
     * updateExtraHeadersFlag rewrites this at the start of every request, and doGet and doPost
     * read it on every thread. The most recent request's params therefore decide it for all
     * running requests.
     */
    public boolean extraHeadersEnabled = false;
    /**
     * Maps the id of each task marked for cancellation to its url; its monitor also guards
     * activeCount.
     */
    public Map<String, String> pendingRequests = new HashMap<>();
    /**
     * Number of executeRequest threads currently running; it changes only while the
     * pendingRequests lock is held.
     */
    public int activeCount = 0;

    static {
        StringTable.register(NetworkRequester.class, 576);
    }

    /**
     * Application interceptor that replaces one request header with Analytics.getUserAgent().
     * Removing it first leaves a single value even if the caller already set that header.
     */
    public class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            String name = StringTable.get(11);
            return chain.proceed(builder.removeHeader(name).addHeader(name, Analytics.getUserAgent()).build());
        }
    }

    /**
     * Sends OkHttp's body-level logging output to Logger2 under TAG.
     */
    public class LogAdapter implements HttpLoggingInterceptor.Logger {

        @Override
        public void log(String message) {
            Logger2.info(TAG, message);
        }
    }

    /**
     * Marks a task for cancellation by recording its id, which isCancelled later finds so it can
     * abort the task. A null task, or a call made while no request is running, is ignored.
     */
    public void trackRequest(RequestTask task) {
        if (task == null || activeCount < 1) {
            return;
        }

        synchronized (pendingRequests) {
            pendingRequests.put(task.id, task.url);
        }
    }

    public void executeRequest(RequestTask task, RequestParams params) {
        // Starts a new thread per call, so requests run concurrently and the caller does not
        // block. Callbacks arrive on that worker thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (pendingRequests) {
                        // The count is raised before any work, so isCancelled counts this request
                        // when deciding whether to clear leftover marks.
                        activeCount++;
                    }
                    // Refreshes the shared header flag from this request's params before doGet or
                    // doPost reads it.
                    updateExtraHeadersFlag(task, params);

                    // The protocol is matched against three string-table entries; anything else
                    // fails as an unsupported protocol.
                    if (StringTable.get(32).equals(task.protocol)) {
                        handlePlainRequest(task, params);
                    } else if (StringTable.get(33).equals(task.protocol)) {
                        handleCertRequest(task, params);
                    } else if (StringTable.get(34).equals(task.protocol)) {
                        loadAsset(task, params);
                    } else {
                        reportError(task, ResultCode.RESULT_OTHER_ERROR, getString(R.string.protocol_not_support), null);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(TAG, e);
                    // Catches whatever the handlers let escape, so the task still receives a
                    // failure callback.
                    reportError(task, ResultCode.RESULT_OTHER_ERROR, getString(R.string.commu_unknown_error) + StringTable.get(35), e);
                } finally {
                    // Runs on success and failure alike, so the count drops back and the task is
                    // cleared after its callback.
                    synchronized (pendingRequests) {
                        activeCount--;
                    }
                    task.clear();
                }
            }
        }.start();
    }

    /**
     * Both timeouts default to 30000 ms and are replaced by values parsed from params. A value
     * that fails to parse is logged and the default is kept. For example, "15000" gives a
     * 15-second connect timeout, while non-numeric text leaves 30000.
     */
    public OkHttpClient.Builder createClientBuilder(RequestParams params) {
        int connectTimeout = 30000;
        int readTimeout = 30000;

        try {
            connectTimeout = Integer.parseInt(params.getParam(StringTable.get(10979), StringTable.get(10978)));
        } catch (NumberFormatException e) {
            Logger2.debug(TAG, e.getMessage());
        }

        try {
            readTimeout = Integer.parseInt(params.getParam(StringTable.get(10980), StringTable.get(10978)));
        } catch (NumberFormatException e) {
            Logger2.debug(TAG, e.getMessage());
        }

        if (cookieJar == null) {
            // The jar persists cookies through the application's shared preferences.
            cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(XibApplication.getInstance()));
        }

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new LogAdapter());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Interceptors run in the order they are added, so the logger sees each request after
        // HeaderInterceptor has replaced its header.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(logging);

        return builder;
    }

    public void reportFailure(RequestTask task, ResultCode code, String desc) {
        reportError(task, code, desc, null);
    }

    /**
     * Returns without calling onFail when the task is cancelled, because isCancelled has then
     * already delivered the abort failure itself.
     */
    public void reportError(RequestTask task, ResultCode code, String desc, Exception e) {
        if (isCancelled(task)) {
            return;
        }

        task.onFail(code, desc);

        // Without an exception the detail is just the separator; with one, it is a table prefix
        // followed by the full stack trace. The code name, message and detail are then logged
        // against the task url.
        String separator = StringTable.get(10981);
        String detail = separator;
        if (e != null) {
            detail = StringTable.get(10982) + stackTraceToString(e);
        }

        ErrorReporter.getInstance().log(task.url, code.name() + separator + desc + detail);
    }

    public void reportSuccess(RequestTask task, byte[] data) {
        if (isCancelled(task)) {
            return;
        }

        task.onSuccess(data);
    }

    /**
     * Prints the stack trace into a string and falls back to the exception's message if printing
     * throws. A null exception yields a fixed table string.
     */
    public final String stackTraceToString(Exception e) {
        if (e == null)
            return StringTable.get(10989);

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            e.printStackTrace(pw);
            return sw.toString();
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            pw.close();
        }
        return e.getMessage();
    }

    /**
     * Reads the whole asset into memory in 1 KB chunks and hands it to reportSuccess. The asset
     * path is the url minus its leading 8 characters when it starts with one table prefix,
     * otherwise minus its leading 6. When the url is null or has 6 characters or fewer, neither
     * callback is reached.
     */
    public void loadAsset(RequestTask task, RequestParams params) {
        InputStream in = null;
        ByteArrayOutputStream baos = null;
        try {
            if (task.url != null && task.url.length() > 6) {
                String loadUrl;
                if (task.url.startsWith(StringTable.get(10983)))
                    loadUrl = task.url.substring(8);
                else
                    loadUrl = task.url.substring(6);
                in = XibApplication.getInstance().getAssets().open(loadUrl);
                baos = new ByteArrayOutputStream();
                byte[] buff = new byte[1024];
                int len;

                while ((len = in.read(buff, 0, buff.length)) != -1) {
                    baos.write(buff, 0, len);
                }

                reportSuccess(task, baos.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportError(task, ResultCode.RESULT_IO_ERROR, getString(R.string.response_data_read_error_retry), e);
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // buffer be closed.
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }

            try {
                if (baos != null)
                    baos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Any failure while building the client, or an exception escaping dispatch, is reported as a
     * communication error.
     */
    public void handlePlainRequest(RequestTask task, RequestParams params) {
        try {
            ensurePlainClient(params);
            dispatch(plainClient, task);
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            reportError(task, ResultCode.RESULT_COMMU_ERROR, getString(R.string.commu_fail_retry), e);
        }
    }

    public void handleCertRequest(RequestTask task, RequestParams params) {
        try {
            // The trust store is loaded on every call, even when certClient already exists. A null
            // store means the config is absent or unreadable, and it is reported as a certificate
            // load error.
            KeyStore trustStore = loadKeyStore();
            if (trustStore == null) {
                reportError(task, ResultCode.RESULT_LOAD_CERT_ERROR, getString(R.string.cert_load_error) + StringTable.get(10984), null);
                return;
            }
            ensureCertClient(params, trustStore);
            dispatch(certClient, task);
        } catch (KeyManagementException e) {
            ErrorLogger.log(TAG, e);
            reportError(task, ResultCode.RESULT_LOAD_CERT_ERROR, getString(R.string.cert_load_error) + StringTable.get(10988), e);
        } catch (UnrecoverableKeyException e) {
            ErrorLogger.log(TAG, e);
            reportError(task, ResultCode.RESULT_LOAD_CERT_ERROR, getString(R.string.cert_load_error) + StringTable.get(10987), e);
        } catch (NoSuchAlgorithmException e) {
            ErrorLogger.log(TAG, e);
            reportError(task, ResultCode.RESULT_LOAD_CERT_ERROR, getString(R.string.cert_load_error) + StringTable.get(10986), e);
        } catch (KeyStoreException e) {
            ErrorLogger.log(TAG, e);
            reportError(task, ResultCode.RESULT_LOAD_CERT_ERROR, getString(R.string.cert_load_error) + StringTable.get(10985), e);
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            reportError(task, ResultCode.RESULT_COMMU_ERROR, getString(R.string.commu_fail_retry), e);
        }
    }

    /**
     * Buffers the entire body in memory and delivers it in one reportSuccess call. A null stream
     * means extractResponseStream has already reported the failure, so nothing more is done here.
     */
    public void readBody(RequestTask task, Request request, Response response) throws Exception {
        ByteArrayOutputStream baos = null;
        InputStream is = extractResponseStream(task, request, response);
        if (is == null)
            return;
        baos = new ByteArrayOutputStream();
        byte[] temp = new byte[1024];
        int nLen;
        try {
            while ((nLen = is.read(temp, 0, temp.length)) != -1) {
                baos.write(temp, 0, nLen);
            }
            reportSuccess(task, baos.toByteArray());
        } catch (IOException e) {
            reportError(task, ResultCode.RESULT_IO_ERROR, getString(R.string.response_data_read_error_retry), e);
            ErrorLogger.log(TAG, e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
            try {
                baos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Method code 0 sends GET and 1 sends POST; any other code is reported with its value embedded
     * in the message.
     */
    public void dispatch(OkHttpClient httpClient, RequestTask task) {
        if (task.method == 0) {
            doGet(httpClient, task);
        } else if (task.method == 1) {
            doPost(httpClient, task);
        } else {
            reportError(task, ResultCode.RESULT_OTHER_ERROR, getString(R.string.request_method_not_support) + StringTable.get(10998) + task.method + StringTable.get(10999), null);
        }
    }

    /**
     * Builds the query from the task parameters, percent-encoding each value and appending a
     * separator after every pair, then drops the final character. With null parameters, or when
     * the built text stays at two characters or fewer, the table default is appended to the url
     * instead.
     */
    public void doGet(OkHttpClient httpClient, RequestTask task) {
        Map<String, String> parameters = task.getParameters();
        String param = StringTable.get(11000);

        if (parameters != null) {
            Set<Map.Entry<String, String>> entrySet = parameters.entrySet();
            Iterator<Map.Entry<String, String>> iter = entrySet.iterator();
            String params = StringTable.get(11001);
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String value = entry.getValue();
                params = params + key + StringTable.get(11002) + encodeQueryValue(value) + StringTable.get(11003);
            }

            if (params.length() > 2) {
                param = params.substring(0, params.length() - 1);
            }
        }
        Request.Builder builder = new Request.Builder().url(task.url + param);

        if (extraHeadersEnabled) {
            builder.addHeader(StringTable.get(11004), StringTable.get(11005));
        }
        builder.addHeader(StringTable.get(11006), StringTable.get(11007));
        // A cookie header is computed from the url only for tasks not using the app cookie store.
        // header() replaces rather than appends, so it overrides any earlier value.
        if (!task.useAppCookie) {
            String cookie = HeaderUtils.getCookieHeader(task.url);
            builder.header(StringTable.get(11008), cookie);
        }
        applyHeaders(task, builder);
        try {
            Request request = builder.build();

            // The call runs synchronously on the worker thread. When the task was marked while the
            // call ran, its response is closed unread, and isCancelled has already sent the abort
            // failure.
            Response response = httpClient.newCall(request).execute();
            if (isCancelled(task)) {
                response.close();
                return;
            }
            readBody(task, request, response);
        } catch (IOException e) {
            ErrorLogger.log(TAG, e);
            reportError(task, ResultCode.RESULT_IO_ERROR, getString(R.string.commu_fail_confirm_network), e);
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            reportError(task, ResultCode.RESULT_COMMU_ERROR, getString(R.string.commu_fail_retry), e);
        }
    }

    /**
     * Adds the default headers for the url, skipping any key the task also sets, then adds every
     * task header. A task value therefore replaces the default instead of appearing beside it.
     */
    public final void applyHeaders(RequestTask task, Request.Builder builder) {
        Map<String, String> buildHeaders = HeaderUtils.buildHeaders(null, task.url);
        Map<String, String> taskHeaders = task.getHeaders();
        Set<Map.Entry<String, String>> entrySet = buildHeaders.entrySet();
        Iterator<Map.Entry<String, String>> iter = entrySet.iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String value = entry.getValue();
            if (taskHeaders != null && taskHeaders.containsKey(key))
                continue;
            builder.addHeader(key, value);
        }

        if (taskHeaders != null) {
            entrySet = taskHeaders.entrySet();
            iter = entrySet.iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String value = entry.getValue();
                builder.addHeader(key, value);
            }
        }
    }

    /**
     * The body depends on requestType: one type sends the parameters as a form, and four others
     * send the raw task data with a media type built from the type and charset. Any other type
     * attaches no body, so OkHttp sends the request with its default GET method.
     */
    public void doPost(OkHttpClient httpClient, RequestTask task) {
        Request.Builder builder = new Request.Builder().url(task.url);

        if (extraHeadersEnabled) {
            builder.addHeader(StringTable.get(11009), StringTable.get(11010));
        }
        builder.addHeader(StringTable.get(11011), StringTable.get(11012));
        if (!task.useAppCookie) {
            String cookie = HeaderUtils.getCookieHeader(task.url);
            builder.header(StringTable.get(11013), cookie);
        }
        applyHeaders(task, builder);
        try {
            if (StringTable.get(11014).equals(task.requestType)) {
                Map<String, String> parameters = task.getParameters();
                FormBody.Builder b = new FormBody.Builder();
                if (parameters != null) {
                    Set<Map.Entry<String, String>> entrySet = parameters.entrySet();
                    Iterator<Map.Entry<String, String>> iter = entrySet.iterator();
                    while (iter.hasNext()) {
                        Map.Entry<String, String> entry = iter.next();
                        b.add(entry.getKey(), entry.getValue());
                    }
                }

                builder.post(b.build());
            } else if (StringTable.get(11015).equals(task.requestType) || StringTable.get(11016).equals(task.requestType) || StringTable.get(11017).equals(task.requestType) || StringTable.get(11018).equals(task.requestType)) {
                builder.post(RequestBody.create(MediaType.parse(StringTable.get(11019) + task.requestType + StringTable.get(11020) + task.charset), task.getData()));
            }

            Request request = builder.build();

            Response response = httpClient.newCall(request).execute();

            if (isCancelled(task)) {
                response.close();
                return;
            }
            readBody(task, request, response);
        } catch (UnsupportedEncodingException e) {
            ErrorLogger.log(TAG, e);
            reportError(task, ResultCode.RESULT_OTHER_ERROR, getString(R.string.data_format_incorrect) + StringTable.get(11021), e);
        } catch (IOException e) {
            ErrorLogger.log(TAG, e);
            reportError(task, ResultCode.RESULT_IO_ERROR, getString(R.string.commu_fail_confirm_network), e);
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            reportError(task, ResultCode.RESULT_COMMU_ERROR, getString(R.string.commu_fail_retry), e);
        }
    }

    public final String getString(int id) {
        return XibApplication.getInstance().getString(id);
    }

    /**
     * URLEncoder uses form encoding, which turns spaces into '+', and the replace switches those
     * to %20. A literal '+' was already encoded as %2B, so it is untouched; for example, "a b+c"
     * becomes "a%20b%2Bc". Null passes through as null.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return value;
        }
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Returns the body stream or, after reporting the failure, null. Response headers are stored
     * on the task before the status check, so they are kept for failed responses too.
     */
    public InputStream extractResponseStream(RequestTask task, Request request, Response response) {
        if (response == null) {
            reportError(task, ResultCode.RESULT_COMMU_ERROR, getString(R.string.response_data_error_retry), null);
            return null;
        }

        task.httpResponseHeaders = response.headers();

        if (!response.isSuccessful()) {
            reportError(task, ResultCode.RESULT_COMMU_ERROR, getString(R.string.commu_fail_retry) + StringTable.get(10973) + response.code() + StringTable.get(10974), null);
            response.close();
            return null;
        } else if (cookieJar != null) {
            List<Cookie> cookies = cookieJar.loadForRequest(request.url());
            String cookieHeader = response.header(StringTable.get(10975));
            if (cookieHeader != null && cookies != null && cookies.size() > 0) {
                XibApplication.getInstance().saveCookies(task.url, cookieJar);

                if (task.useAppCookie)
                    CookieSync.sync(task.url, cookieJar);
            }
        }

        try {
            InputStream is = response.body().byteStream();
            byte[] buff = new byte[2];
            List<String> encode = response.headers(StringTable.get(10976));
            if (encode != null && encode.size() > 0 && StringTable.get(10977).equalsIgnoreCase(encode.get(0))) {
                try {
                    // Peek at the first two bytes and unzip only if they carry the gzip magic number
                    BufferedInputStream bis = new BufferedInputStream(is);
                    bis.mark(2);
                    int result = bis.read(buff);
                    bis.reset();
                    // The first two bytes are combined little-endian: 0x1f followed by 0x8b gives
                    // 0x1f | 0x8b00 = 0x8b1f, which equals GZIP_MAGIC.
                    int head = (buff[0] & 0xff) | ((buff[1] << 8) & 0xff00);
                    if (result != -1 && head == GZIPInputStream.GZIP_MAGIC) {
                        is = new GZIPInputStream(bis);
                    }
                } catch (IOException e) {
                    // A failed peek is only printed, and the stream is returned without unzipping.
                    e.printStackTrace();
                }
            }
            return is;
        } catch (IllegalStateException e) {
            ErrorLogger.log(TAG, e);
            reportError(task, ResultCode.RESULT_COMMU_ERROR, getString(R.string.response_data_parse_error_retry), e);
            return null;
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
            reportError(task, ResultCode.RESULT_COMMU_ERROR, getString(R.string.response_data_read_error_retry), e);
            return null;
        }
    }

    /**
     * A missing config or any load failure yields null after logging, which handleCertRequest
     * turns into a certificate load error. A null password is passed to load as a null char array.
     */
    public KeyStore loadKeyStore() {
        InputStream keyStoreInput = null;

        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            CertificateHelper.Config config = CertificateHelper.getConfig();
            if (config == null) {
                return null;
            }
            keyStoreInput = config.openStream();
            keyStore.load(keyStoreInput, config.password() == null ? null : config.password().toCharArray());
            return keyStore;
        } catch (IOException e) {
            ErrorLogger.log(TAG, e);
            return null;
        } catch (KeyStoreException e) {
            ErrorLogger.log(TAG, e);
            return null;
        } catch (NoSuchAlgorithmException e) {
            ErrorLogger.log(TAG, e);
            return null;
        } catch (CertificateException e) {
            ErrorLogger.log(TAG, e);
            return null;
        } finally {
            if (keyStoreInput != null) {
                try {
                    keyStoreInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Synchronized on this instance, the same lock used by both ensure methods.
     */
    public synchronized void updateExtraHeadersFlag(RequestTask task, RequestParams params) {
        extraHeadersEnabled = StringTable.get(10990).equals(params.getParam(StringTable.get(10991), StringTable.get(10992)));
    }

    /**
     * Synchronized, so concurrent first requests build only one client; once it exists, later
     * calls return at once.
     */
    public final synchronized void ensurePlainClient(RequestParams params) {
        if (plainClient != null) {
            return;
        }
        plainClient = createClientBuilder(params).build();
    }

    /**
     * A preference chooses the TLS setup. One value selects the pinned-certificate socket factory,
     * trust manager and connection specs; otherwise the helper built from params and the loaded
     * trust store supplies them. Both branches set strict hostname verification.
     */
    public final synchronized void ensureCertClient(RequestParams params, KeyStore trustStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException, NoSuchProviderException {
        if (certClient != null) {
            return;
        }
        CertificateHelper helper = new CertificateHelper(params.getParam(StringTable.get(10993), StringTable.get(10994)), trustStore);
        helper.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

        String enc = XibApplication.getInstance().getPreference(StringTable.get(10995), StringTable.get(10996));
        if (StringTable.get(10997).equals(enc)) {
            certClient = createClientBuilder(params)
                    .sslSocketFactory(PinnedCertificates.createSslSocketFactory(), new PinnedCertificates.PinnedTrustManager())
                    .connectionSpecs(PinnedCertificates.createConnectionSpecs())
                    .hostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER)
                    .build();
        } else {
            certClient = createClientBuilder(params)
                    .sslSocketFactory(helper.sslContext().getSocketFactory(), helper.trustManager())
                    .hostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER)
                    .build();
        }
    }

    /**
     * Returns true once for a marked task: it removes the id, then reports an abort. The nested
     * reportError finds the id gone, so it delivers the abort instead of returning early. When the
     * id is absent and fewer than two requests run, the leftover marks are cleared. For example,
     * with only this request active, a mark for another id is dropped.
     */
    public boolean isCancelled(RequestTask task) {
        synchronized (pendingRequests) {
            if (pendingRequests.isEmpty()) {
                return false;
            }

            if (!pendingRequests.containsKey(task.id)) {
                if (activeCount < 2) {
                    pendingRequests.clear();
                }
                return false;
            }

            pendingRequests.remove(task.id);
        }

        reportError(task, ResultCode.RESULT_ABORT, getString(R.string.cancel_success), null);
        return true;
    }
}
