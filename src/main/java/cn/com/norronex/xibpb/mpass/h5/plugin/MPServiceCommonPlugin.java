package cn.com.norronex.xibpb.mpass.h5.plugin;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import org.json.JSONObject;

import unnamed.JsonUtils2;
import unnamed.PluginDispatcher.ResultCode;

/**
 * The base of the app's plugins in the mPaaS H5 container: the container's calls go to
 * onHandleEvent, and the answers go back to the page through the call's bridge context. A page
 * has one callback, so an error answer is told apart by the result code that it carries.
 */
public class MPServiceCommonPlugin extends H5SimplePlugin {

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return onHandleEvent(event, context);
    }

    /** Handles the page's call; true when this plugin took it. This one takes none. */
    public boolean onHandleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    /** Answers the page with the result. */
    public void postSuccessResult(H5Event event, H5BridgeContext context, JSONObject result) {
        context.sendBridgeResult(JSON.parseObject(result.toString()));
    }

    /** Answers the page with the success code. */
    public void postSuccessResult(H5Event event, H5BridgeContext context) {
        postSuccessResult(event, context, JsonUtils2.createResult(ResultCode.RESULT_SUCCESS));
    }

    /** Answers the page with the error, which carries its result code. */
    public void postErrorResult(H5Event event, H5BridgeContext context, JSONObject error) {
        postSuccessResult(event, context, error);
    }
}
