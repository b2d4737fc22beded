/*
 * Logs HTTP traffic passing through an interceptor chain at one of four verbosity levels, read
 * once per call. BASIC logs a request line and a response status line with the elapsed time.
 * HEADERS adds each header line, and BODY also buffers and logs bodies that look like text,
 * skipping bodies for which hasEncodedBody holds. The request is forwarded unchanged and the
 * response object is returned as received, including when logging stops early.
 */
package unnamed;

import app.license.StringTable;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.http.HttpHeaders;

public final class LoggingInterceptor implements HttpInterceptor {
    public static final Charset DEFAULT_CHARSET = Charset.forName(StringTable.get(300));

    /**
     * Each level past NONE logs everything the level before it logs, plus more.
     */
    public enum Level2 {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    public interface Logger2 {
        void log(String message);
    }

    public final Logger2 logger;
    /**
     * Volatile so a level set from another thread is seen by later calls.
     */
    public volatile Level2 level = Level2.NONE;

    public LoggingInterceptor(Logger2 logger) {
        this.logger = logger;
    }

    /**
     * Copies at most the first 64 bytes into a separate buffer, leaving the original unread, and
     * checks up to 16 of them. A control character that is not whitespace marks the content as
     * binary. An empty buffer counts as text, and an EOFException counts as binary.
     */
    public static boolean isPlainText(DataBuffer buffer) {
        try {
            DataBuffer prefix = new DataBuffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readByte();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * True only when the content-encoding header looked up here is present and differs, ignoring
     * case, from the one value treated as unencoded.
     */
    public final boolean hasEncodedBody(HeaderList headers) {
        String contentEncoding = headers.header(StringTable.get(301)); return contentEncoding != null &&
                !contentEncoding.equalsIgnoreCase(StringTable.get(302));
    }

    public LoggingInterceptor setLevel(Level2 level) {
        if (level == null) throw new NullPointerException(StringTable.get(303));
        this.level = level;
        return this;
    }

    @Override public HttpResponse intercept(Chain chain) throws IOException {
        // Copied once so a concurrent setLevel cannot mix two levels within one exchange.
        Level2 level = this.level;

        HttpRequest request = chain.request();
        if (level == Level2.NONE) {
            return chain.proceed(request);
        }

        boolean logBody = (level == Level2.BODY);
        boolean logHeaders = logBody || level == Level2.HEADERS;

        RequestContent requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        HttpConnection connection = chain.connection();
        // Without a connection, the start line reports HTTP/1.1.
        HttpProtocol protocol = connection != null ? connection.protocol() : HttpProtocol.HTTP_1_1;
        String requestStartMessage =
                StringTable.get(304) + request.method() + ' ' + request.url() + ' ' + protocol;

        String sizeSuffix = StringTable.get(305);
        String separator = StringTable.get(306);
        String binarySizeSuffix = StringTable.get(307);
        String headerSeparator = StringTable.get(308);
        String bodyDelimiter = StringTable.get(309);

        // At BASIC no header block follows, so the request body size is appended to the start line
        // instead.
        if (!logHeaders && hasRequestBody) {requestStartMessage += separator + requestBody.contentLength() + sizeSuffix;}
        logger.log(requestStartMessage);

        if (logHeaders) {
            if (hasRequestBody) {
                if (requestBody.contentType() != null) {
                    logger.log(StringTable.get(310) + requestBody.contentType());
                }
                if (requestBody.contentLength() != -1) {
                    logger.log(StringTable.get(311) + requestBody.contentLength());
                }
            }

            HeaderList headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                if (!StringTable.get(312).equalsIgnoreCase(name) && !StringTable.get(313).equalsIgnoreCase(name)) {
                    logger.log(name + headerSeparator + headers.value(i));
                }
            }

            String requestEndPrefix = StringTable.get(314);
            // The request end line carries only the method when bodies are not logged or there is
            // no body. An encoded body gets an extra marker, and otherwise the body text or a
            // binary size follows.
            if (!logBody || !hasRequestBody) {
                logger.log(requestEndPrefix + request.method());
            } else if (hasEncodedBody(request.headers())) {
                logger.log(requestEndPrefix + request.method() + StringTable.get(315));
            } else {
                DataBuffer buffer = new DataBuffer();
                // The body is written into a scratch buffer used only for logging; reading that
                // buffer below does not touch the request.
                requestBody.writeTo(buffer);

                Charset charset = DEFAULT_CHARSET;
                ContentType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(DEFAULT_CHARSET);
                }

                logger.log(bodyDelimiter);
                if (isPlainText(buffer)) {
                    logger.log(buffer.readString(charset));
                    logger.log(requestEndPrefix + request.method()
                            + separator + requestBody.contentLength() + sizeSuffix);
                } else {
                    logger.log(requestEndPrefix + request.method()
                            + StringTable.get(316) + requestBody.contentLength() + binarySizeSuffix);
                }
            }
        }

        // Timing covers only chain.proceed, so the time spent logging the request is not counted.
        long startNs = System.nanoTime();
        HttpResponse response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            logger.log(StringTable.get(328) + e);
            // The failure is logged and rethrown unchanged, so callers see the same exception they
            // would without logging.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseContent responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // A length of -1 means unknown and selects the fixed unknown-size text instead of a
        // number.
        String bodySize = contentLength != -1 ? contentLength + StringTable.get(317) : StringTable.get(318);
        // At BASIC the body size goes inside the parentheses of the status line; at higher levels
        // the delimiter goes there and headers follow.
        logger.log(StringTable.get(319) + response.code() + ' ' + response.message() + ' '
                + response.request().url() + separator + tookMs + StringTable.get(320) + (!logHeaders
                ? StringTable.get(321) + bodySize + StringTable.get(322) : bodyDelimiter) + ')');

        if (logHeaders) {
            HeaderList headers = response.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                logger.log(headers.name(i) + headerSeparator + headers.value(i));
            }

            String responseEndLine = StringTable.get(323);
            // okhttp's HttpHeaders.hasBody decides from the response's status and headers whether
            // a body is expected.
            if (!logBody || !HttpHeaders.hasBody(response)) {
                logger.log(responseEndLine);
            } else if (hasEncodedBody(response.headers())) {
                logger.log(StringTable.get(324));
            } else {
                BufferedInput source = responseBody.source();
                // Buffer the entire body.
                source.request(Long.MAX_VALUE);
                // This is the source's own buffer, so the body bytes stay available to the caller;
                // text is read below only from a clone.
                DataBuffer buffer = source.buffer();

                Charset charset = DEFAULT_CHARSET;
                ContentType contentType = responseBody.contentType();
                if (contentType != null) {
                    // An unsupported charset ends body logging early but still returns the
                    // response untouched.
                    try {
                        charset = contentType.charset(DEFAULT_CHARSET);
                    } catch (UnsupportedCharsetException e) {
                        logger.log(bodyDelimiter);
                        logger.log(StringTable.get(325));
                        logger.log(responseEndLine);

                        return response;
                    }
                }

                // Binary-looking bodies are reported only by their buffered size.
                if (!isPlainText(buffer)) {
                    logger.log(bodyDelimiter);
                    logger.log(StringTable.get(326) + buffer.size() + binarySizeSuffix);
                    return response;
                }

                // A declared length of zero skips the text but still logs the size line; an
                // unknown length of -1 still prints the text.
                if (contentLength != 0) {
                    logger.log(bodyDelimiter);
                    logger.log(buffer.clone().readString(charset));
                }

                logger.log(StringTable.get(327) + buffer.size() + sizeSuffix);
            }
        }

        return response;
    }
}
