/*
 * Intercepts URLs that carry a given prefix and acts on their authority, which a static matcher
 * maps from four entries sharing one path to codes 1 to 4. Depending on the code it closes the
 * view, runs a JSON command taken from a query parameter, or calls one of two plugins and loads
 * the result back as a script URL. Once the prefix test and parse succeed, handleUrl returns true
 * even when no code matches. handleJsCommand parses the command, then closes the view, loads a
 * page built from its data, or shows a message and closes.
 */
package unnamed;

import android.content.UriMatcher;
import android.net.Uri;

import app.license.StringTable;

import cn.com.norronex.mf.v1.activity.MFWebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * load webview url re-dispatcher
 *
 */
public class WebViewUrlHandler
{

    /**
     * Filled once in the static block. match returns NO_MATCH (-1) for URIs not listed, which
     * sends them to the default branch of handleUrl.
     */
    public static final UriMatcher uriMatcher;

    static
    {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        String authority = StringTable.get(2560);
        String path = StringTable.get(2561);

        uriMatcher.addURI(authority, path, 1);
        uriMatcher.addURI(StringTable.get(2562), path, 2);
        uriMatcher.addURI(StringTable.get(2563), path, 3);
        uriMatcher.addURI(StringTable.get(2564), path, 4);
    }

    public static void handleJsCommand(final MFWebViewActivity activity, String command)
    {
        String charset = StringTable.get(2565);
        String errorTag = StringTable.get(2566);

        JSONObject json;
        try
        {
            // Malformed JSON is logged and ignored, leaving the activity untouched.
            json = new JSONObject(command);
        }
        catch (JSONException e)
        {
            ErrorLogger.log(errorTag, e);
            return;
        }

        // Reads the action with a fallback value. Four table entries are compared against it
        // below, and an unmatched action does nothing.
        String action = JsonUtils2.getString(json,
            StringTable.get(2567),
            StringTable.get(2568));

        if (action.equals(StringTable.get(2569)))
        {
            activity.closeWebView();
        }
        else if (action.equals(StringTable.get(2570))
            || action.equals(StringTable.get(2572))
            || action.equals(StringTable.get(2573)))
        {
            try
            {
                String data = JsonUtils2.getString(json,
                    StringTable.get(2575),
                    StringTable.get(2568));

                // Key and value are URL-encoded with the same charset before being joined, so
                // characters such as & or = in the data cannot split the query.
                String key = URLEncoder.encode(StringTable.get(2576),
                    charset);

                data = URLEncoder.encode(data, charset);

                String url = StringTable.get(2577) + key + StringTable.get(2578) + data;
                url = ActionManager.getInstance().wrapUrl(url);

                activity.getXLWebView().loadUrl(url);

                /* clear history after 1s */
                activity.getLifecycleBus().postDelayed(
                    new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Clearing the web view's history after the delay drops earlier entries,
                        // so going back cannot return to pages from before the load above.
                        activity.getXLWebView().clearHistory();
                    }
                }, 1000);
            }
            catch (UnsupportedEncodingException e)
            {
                ErrorLogger.log(errorTag, e);
            }
        }
        else if (action.equals(StringTable.get(2571)))
        {
            // Shows a message before closing, unlike the plain close action above.
            ToastUtils.show(StringTable.get(2574));
            activity.closeWebView();
        }
    }

    public static boolean handleUrl(final MFWebViewActivity activity, String url)
    {
        String tag = StringTable.get(2579);

        // Only the prefix test ignores case; the original string is parsed and matched unchanged.
        if (url == null || !url.toLowerCase().startsWith(StringTable.get(2580)))
        {
            return false;
        }

        Uri uri;
        try
        {
            uri = Uri.parse(url);
        }
        catch (Exception e)
        {
            Logger2.debug(tag, StringTable.get(2587) + url);
            return false;
        }

        // A null parse result still counts as handled.
        if (uri == null) return true;

        switch (uriMatcher.match(uri))
        {
            case 1:
                activity.closeWebView();
                return true;

            case 2:
                // The command is the value of one query parameter, read from the raw URL string
                // and passed as JSON text to handleJsCommand.
                String data = StringUtils2.getParameter(url, StringTable.get(2585));

                Logger2.error(tag, StringTable.get(2586) + data);

                handleJsCommand(activity, data);
                return true;

            case 3:
                // Calls a plugin with empty arguments, and its callback turns the outcome into a
                // script URL. On success the whole message JSON is embedded; on error only one
                // field, read with a fallback, is used.
                activity.getXLWebView().executePlugin(
                    StringTable.get(2583),
                    StringTable.get(2584),
                    new JSONObject(), new CallbackContext(
                    StringTable.get(2583),
                    activity.getXLWebView())
                {
                    @Override
                    public void success(JSONObject message)
                    {
                        activity.loadUrl2(StringTable.get(6475) +
                            message.toString() +
                            StringTable.get(6476));
                    }

                    @Override
                    public void error(JSONObject message)
                    {
                        String result = StringTable.get(6477) +
                            JsonUtils2.getString(
                                message, StringTable
                                    .get(6478), StringTable
                                    .get(6479)) +
                            StringTable.get(6480);

                        activity.loadUrl2(StringTable.get(6481) +
                            result +
                            StringTable.get(6482));
                    }
                });
                return true;
            case 4:
                // Same flow as code 3, with a different plugin and action and separate strings for
                // building the script.
                activity.getXLWebView().executePlugin(
                    StringTable.get(2581),
                    StringTable.get(2582),
                    new JSONObject(), new CallbackContext(
                    StringTable.get(2581),
                    activity.getXLWebView())
                {
                    @Override
                    public void success(JSONObject message)
                    {
                        activity.loadUrl2(StringTable.get(6646) +
                            message.toString() +
                            StringTable.get(6647));
                    }

                    @Override
                    public void error(JSONObject message)
                    {
                        String result = StringTable.get(6648) +
                            JsonUtils2.getString(
                                message, StringTable
                                    .get(6649), StringTable
                                    .get(6650)) +
                            StringTable.get(6651);

                        activity.loadUrl2(StringTable.get(6652) +
                            result +
                            StringTable.get(6653));
                    }
                });
                return true;
            default:
                // URLs with the prefix that match no entry are still reported as handled.
                return true;
        }
    }
}
