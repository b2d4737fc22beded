package unnamed;

import android.content.Context;
import android.net.Uri;
import android.webkit.URLUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * String and URL helpers of the web container: the null-safe tests of {@link StringUtils}, plus
 * reading query parameters, splitting action URLs of the form {@code action://target?query},
 * URL tests and reading text assets.
 */
public class StringUtils2 extends StringUtils {

    /** Separator between the scheme (action) and the target of an action URL. */
    private static final String SCHEME_SEPARATOR = "://";

    /** Prefix of URLs that WebView resolves into the APK's assets. */
    private static final String ASSET_BASE = "file:///android_asset/";

    /**
     * Returns the text trimmed, or an empty string for null, so that it can be compared safely.
     */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    /**
     * Returns the raw (still encoded) value of a query parameter: the text after {@code name=} in
     * the part of the URL after the first '?', up to the next '&' or '#'. A parameter given
     * without '=' has the empty value. Returns null when the URL or the parameter is absent.
     */
    public static String getQueryParam(String url, String name) {
        if (isEmpty(url) || isEmpty(name)) {
            return null;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return null;
        }
        String query = url.substring(q + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (name.equals(key)) {
                return eq < 0 ? "" : pair.substring(eq + 1);
            }
        }
        return null;
    }

    /**
     * Returns the decoded value of a query parameter as Android's Uri parser reads it ('+' and
     * %XX escapes decoded), or null when the URL cannot be parsed or has no such parameter.
     */
    public static String getUrlParam(String url, String name) {
        if (isEmpty(url) || isEmpty(name)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Reads a parameter from the raw URL text (see {@link #getQueryParam}) and URL-decodes it as
     * UTF-8. A value whose escapes are malformed is decoded after {@link #normalizeUrl}.
     * Returns null when the parameter is absent.
     */
    public static String getParameter(String url, String name) {
        String value = getQueryParam(url, name);
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IllegalArgumentException e) {
            try {
                return URLDecoder.decode(normalizeUrl(value), "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                return value;
            }
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Returns the decoded value of the parameter in the URL text; same as {@link #getParameter}.
     */
    public static String extractValue(String url, String name) {
        return getParameter(url, name);
    }

    /**
     * Returns the target of an action URL: everything after the first {@code ://}, query
     * included ({@code page/a.html?x=1} for {@code html://page/a.html?x=1}). Returns an empty
     * string when the text has no {@code ://} and null for null.
     */
    public static String extractTarget(String url) {
        if (url == null) {
            return null;
        }
        int i = url.indexOf(SCHEME_SEPARATOR);
        return i < 0 ? "" : url.substring(i + SCHEME_SEPARATOR.length());
    }

    /**
     * Returns the target of an action URL without its query and fragment
     * ({@code page/a.html} for {@code html://page/a.html?x=1}); empty when there is none.
     */
    public static String extractPath(String url) {
        String target = extractTarget(url);
        if (isEmpty(target)) {
            return target;
        }
        int end = target.length();
        int q = target.indexOf('?');
        if (q >= 0) {
            end = q;
        }
        int hash = target.indexOf('#');
        if (hash >= 0 && hash < end) {
            end = hash;
        }
        return target.substring(0, end);
    }

    /**
     * Returns the URL to open from a text: trimmed, and starting at the scheme of the first
     * {@code scheme://} it holds when such a URL stands inside a longer text. A text without
     * {@code ://} is returned trimmed; null stays null.
     */
    public static String extractUrl(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        int sep = s.indexOf(SCHEME_SEPARATOR);
        if (sep <= 0) {
            return s;
        }
        int start = sep;
        while (start > 0 && isSchemeChar(s.charAt(start - 1))) {
            start--;
        }
        return start == sep ? s : s.substring(start);
    }

    /** Tells whether the character may stand in a URI scheme (RFC 3986). */
    private static boolean isSchemeChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || c == '+' || c == '-' || c == '.';
    }

    /**
     * Completes a server path into a full URL with the base address of
     * {@link ActionManager#getUrlProvider()}; a URL that is already http(s) is returned as it
     * is. Returns null for an empty path.
     */
    public static String buildUrl(String path) {
        if (isEmpty(path)) {
            return null;
        }
        String s = path.trim();
        if (isFullUrl(s)) {
            return s;
        }
        return ActionManager.getUrlProvider().buildUrl(s);
    }

    /**
     * Tells whether the text is an http or https URL.
     */
    public static boolean isFullUrl(String url) {
        return !isEmpty(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url));
    }

    /**
     * Tells whether the text is an absolute URI: it starts with a scheme followed by ':'
     * ({@code http://x/a.pdf}, {@code file:///sdcard/a}); a relative path gives false.
     */
    public static boolean isAbsoluteUrl(String url) {
        if (isEmpty(url)) {
            return false;
        }
        int colon = url.indexOf(':');
        if (colon <= 0 || !Character.isLetter(url.charAt(0))) {
            return false;
        }
        for (int i = 1; i < colon; i++) {
            if (!isSchemeChar(url.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells whether the text is a URL a WebView can load: an absolute URI with something after
     * the scheme ({@code http:}, {@code file:}, {@code javascript:} and other schemes).
     */
    public static boolean isUrl(String url) {
        return isAbsoluteUrl(url) && url.indexOf(':') < url.trim().length() - 1;
    }

    /**
     * Tells whether the text is a valid URL by Android's {@link URLUtil#isValidUrl} (http,
     * https, file, content, asset, about, data, javascript and the like).
     */
    public static boolean isValidUrl(String url) {
        return !isEmpty(url) && URLUtil.isValidUrl(url);
    }

    /**
     * Prepares a URL that URLDecoder refused: each '%' not followed by two hex digits becomes
     * {@code %25}, so that decoding keeps it as a literal '%'. Null stays null.
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url.length() + 8);
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '%' && !(i + 2 < url.length()
                    && Character.digit(url.charAt(i + 1), 16) >= 0
                    && Character.digit(url.charAt(i + 2), 16) >= 0)) {
                sb.append("%25");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Reads a text file from the APK's assets as UTF-8. With {@code joinLines} the lines are
     * joined without line breaks (for text handed to {@code javascript:}), otherwise they keep
     * '\n'. Returns an empty string when the asset cannot be read.
     */
    public static String readAsset(Context context, String fileName, boolean joinLines) {
        if (context == null || isEmpty(fileName)) {
            return "";
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                if (!joinLines) {
                    sb.append('\n');
                }
            }
            return sb.toString();
        } catch (IOException e) {
            ErrorLogger.log("StringUtils2", e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Turns a page source into a URL a WebView can load: an absolute URL is returned as it is;
     * a relative path is taken inside the APK's assets ({@code file:///android_asset/...}) when
     * {@code inAssets}, otherwise inside the app's files directory. Returns null for an empty
     * source.
     */
    public static String resolve(Context context, String source, boolean inAssets) {
        if (isEmpty(source)) {
            return null;
        }
        if (isAbsoluteUrl(source)) {
            return source;
        }
        String path = source.startsWith("/") ? source.substring(1) : source;
        if (inAssets || context == null) {
            return ASSET_BASE + path;
        }
        return Uri.fromFile(new java.io.File(context.getFilesDir(), path)).toString();
    }
}
