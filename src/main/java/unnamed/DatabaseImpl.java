package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * The WeChat platform, through the WeChat open SDK: login (an auth request answered with a code),
 * sharing a web page to a friend or the moments, and opening a mini program. WeChat answers
 * through the app's WXEntryActivity, which hands the answer to handleResponse. The app id is read
 * from the manifest meta-data {@value #META_APP_ID}; without it no request is sent.
 *
 * <p>WXEntryActivity looks the platform up anew, possibly getting another instance, so the
 * callback of the request in flight is kept for the class, not the instance.
 */
public class DatabaseImpl extends Database {

    /** The platform's name. */
    public static final String NAME = "WeChat";
    /** Manifest meta-data that holds the WeChat app id. */
    public static final String META_APP_ID = "WX_APP_ID";
    /** Parameter of execute: the mini program's original id. */
    public static final String KEY_USER_NAME = "userName";
    /** Parameter of execute: the page of the mini program to open. */
    public static final String KEY_PATH = "path";
    /** Parameter of execute: the query appended to the page. */
    public static final String KEY_QUERY = "query";
    /** The scope of a login request. */
    public static final String AUTH_SCOPE = "snsapi_userinfo";

    /** The callback of the request now waiting for WeChat's answer. */
    private static Callback pending;

    public final Context context;
    public IWXAPI api;

    public DatabaseImpl(Context context) {
        super(NAME);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The SDK's handle, made and registered on first use; null without an app id. */
    public synchronized IWXAPI getApi() {
        if (api == null) {
            String appId = readAppId();
            if (appId == null) {
                return null;
            }
            api = WXAPIFactory.createWXAPI(context, appId, true);
            api.registerApp(appId);
        }
        return api;
    }

    /** Lets go of the SDK's handle; the next request makes a new one. */
    public synchronized void release() {
        if (api != null) {
            api.detach();
            api = null;
        }
    }

    /** Sends the login request. */
    @Override
    public void start() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = AUTH_SCOPE;
        req.state = String.valueOf(System.currentTimeMillis());
        send(req);
    }

    /**
     * Opens a mini program: {@value #KEY_USER_NAME} names it, {@value #KEY_PATH} the page and
     * {@value #KEY_QUERY} is appended to the page. Without a name the callback gets an error.
     */
    @Override
    public void execute(Map<String, Object> params) {
        Object userName = params == null ? null : params.get(KEY_USER_NAME);
        if (userName == null || userName.toString().length() == 0) {
            notifyError(callback, -1, "no mini program named");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName.toString();
        Object path = params.get(KEY_PATH);
        Object query = params.get(KEY_QUERY);
        String page = path == null ? "" : path.toString();
        if (query != null && query.toString().length() > 0) {
            page = page + (page.contains("?") ? "&" : "?") + query;
        }
        req.path = page;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        send(req);
    }

    /**
     * Shares the web page to a WeChat friend (type 2) or the moments (type 3); any other type,
     * or a page without address, is refused.
     */
    @Override
    public boolean share(ShareData data) {
        if (data == null || data.getUrl() == null
                || (data.getType() != ShareData.TYPE_WECHAT_FRIEND && data.getType() != ShareData.TYPE_WECHAT_TIMELINE)) {
            notifyError(callback, -1, "nothing to share");
            return false;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = data.getUrl();
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = data.getTitle();
        message.description = data.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = data.getType() == ShareData.TYPE_WECHAT_TIMELINE
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return send(req);
    }

    /**
     * WeChat's answer: success gives the login code, the mini program's message or null for a
     * share; a cancel or an error is told as such.
     */
    @Override
    public void handleResponse(Object response) {
        Callback target;
        synchronized (DatabaseImpl.class) {
            target = pending;
            pending = null;
        }
        if (!(response instanceof BaseResp)) {
            notifyError(target, -1, "no answer from WeChat");
            return;
        }
        BaseResp resp = (BaseResp) response;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Object result = null;
            if (resp instanceof SendAuth.Resp) {
                result = ((SendAuth.Resp) resp).code;
            } else if (resp instanceof WXLaunchMiniProgram.Resp) {
                result = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            }
            notifyComplete(target, result);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            notifyCancel(target);
        } else {
            notifyError(target, resp.errCode, resp.errStr);
        }
    }

    /** Sends a request to WeChat, keeping the callback for the answer; false when it could not. */
    public boolean send(com.tencent.mm.opensdk.modelbase.BaseReq req) {
        IWXAPI handle = getApi();
        if (handle == null) {
            notifyError(callback, -1, "WeChat app id missing");
            return false;
        }
        if (!handle.isWXAppInstalled()) {
            notifyError(callback, -1, "WeChat is not installed");
            return false;
        }
        synchronized (DatabaseImpl.class) {
            pending = callback;
        }
        if (!handle.sendReq(req)) {
            synchronized (DatabaseImpl.class) {
                pending = null;
            }
            notifyError(callback, -1, "WeChat refused the request");
            return false;
        }
        return true;
    }

    /** The app id from the manifest meta-data, or null. */
    public String readAppId() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(META_APP_ID);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
