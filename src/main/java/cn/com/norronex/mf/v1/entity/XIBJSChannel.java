/*
 * Bridge object for WebView JavaScript that exposes app storage, plugin lookup and calls,
 * encryption and view resizing. Storage calls go to the application's local and cache stores, and
 * set and setLocal also notify DataSync. Plugin calls need the wrapped view to be an XLWebView
 * with a plugin manager, or, for callService only, a SimpleWebView bridge; any other view gets a
 * failure reply. Both crypto methods use the key chosen at construction.
 */
package cn.com.norronex.mf.v1.entity;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.web.view.SimpleWebView;
import com.norronex.mf.web.view.XLWebView;

import app.license.StringTable;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.CryptoUtils;
import unnamed.JsonUtils2;
import unnamed.StringUtils2;
import unnamed.PageStack;
import unnamed.ErrorLogger;
import unnamed.CallbackContext;
import unnamed.DataSync;
import unnamed.PluginEntry;
import unnamed.NativeCall;
import unnamed.PluginResultDispatcher;

public class XIBJSChannel {
	
	public final static String DEFAULT_JS_OBJ = null;
	public final static String TAG = null;
	
	private WebView webView;
	/**
	 * Default key, kept when the constructor receives null.
	 */
	private String addKeyStr = StringTable.get(6665);
	
	public final static String SERVICE_TAG = null;
	public final static String ACTION_TAG = null;
	public final static String ARGS_TAG = null;

	// 静态字段的值在此处注入
	static {
		StringTable.initFields(XIBJSChannel.class, 322);
	}
	
	public XIBJSChannel(WebView webView,String addKeyStr) {
		super();
		this.addKeyStr = addKeyStr==null?this.addKeyStr:addKeyStr;
		this.webView = webView;
	}
	
	@JavascriptInterface
	public String getLocal(String key){
        if(StringUtils2.isEmpty(key)){
            return null;
        }
        return XibApplication.getInstance().getLocal(key);
	}
	
	@JavascriptInterface
	public void setLocal(String key,String value){
        if(StringUtils2.isEmpty(key)){
            return;
        }
        XibApplication.getInstance().putLocal(key,value);

        DataSync.onValueSet(key, value);

	}
	
	@JavascriptInterface
	public void removeLocal(String key){
        if(StringUtils2.isEmpty(key)){
            return;
        }
        // Clears the value by storing null; unlike setLocal, DataSync is not told.
        XibApplication.getInstance().putLocal(key,null);
	}	
	
	/**
	 * 本地缓存优先
	 * @param key
	 */
	@JavascriptInterface
	public String get(String key){
        if(StringUtils2.isEmpty(key)){
            return null;
        }
        // A String cache entry wins; any other cached type, or no entry, falls through to the page
        // stack value.
        Object obj = XibApplication.getInstance().getCache(key);
        if(obj instanceof String){
            return (String)obj;
        }
        return PageStack.getInstance().getValue(key);
	}
	
	@JavascriptInterface
	public void set(String key,String value){
        if(StringUtils2.isEmpty(key)){
            return;
        }
        XibApplication.getInstance().putCache(key, value);        
        DataSync.onValueSet(key, value);
	}
	
	@JavascriptInterface
	public String getService(String serviceName){
		Logger2.debug(StringTable.get(6685),StringTable.get(6684)+serviceName);
		// Only an XLWebView carries a plugin manager; any other view, or an empty plugin map, gets
		// the failure object.
		if(!(webView instanceof XLWebView)){
			return JsonUtils2.create(StringTable.get(6687), StringTable.get(6686)).toString();
		}
		
		HashMap<String, PluginEntry> pluginMaps = 
				((XLWebView)webView).getPluginManager().getPlugins();
		
		if(pluginMaps == null || pluginMaps.size() == 0){
			return JsonUtils2.create(StringTable.get(6687), StringTable.get(6686)).toString();
		}
		JSONObject rs = JsonUtils2.create(StringTable.get(6687), StringTable.get(6688));
		JSONArray names = new JSONArray();

		// An empty name lists every registered plugin, so plugins a and b give two entries. A
		// given name gives one entry if it is registered; otherwise the reply becomes the failure
		// object with an empty list.
		if(TextUtils.isEmpty(serviceName)) {
			for (Iterator<String> iterator = pluginMaps.keySet().iterator(); iterator.hasNext();) {
				String pluginKey = iterator.next();

				names.put(JsonUtils2.create(StringTable.get(6689), pluginKey));
			}
		}else {
			PluginEntry v = pluginMaps.get(serviceName);
			if(v != null) {
				names.put(JsonUtils2.create(StringTable.get(6689), serviceName));
			}else {
				rs = JsonUtils2.create(StringTable.get(6687), StringTable.get(6686));
			}
		}
		
		try {
			rs.put(StringTable.get(6690), names);
		} catch (JSONException e1) {
            ErrorLogger.log(StringTable.get(6685), e1);
			e1.printStackTrace();
		}
		return rs.toString();
	}
	
	//返回后台插件信息
	@JavascriptInterface
	public String getPlugin(String service){
		// The not-found reply is built first and returned for an empty name, a view without a
		// plugin manager, or an unregistered service; only a found plugin changes the value stored
		// under the same key.
		String rsKey = StringTable.get(6681);
		String rsVal = StringTable.get(6682);
		JSONObject rs = JsonUtils2.create(rsVal, rsKey);

		if(StringUtils2.isEmpty(service)){
            return rs.toString();
        }
		if(!(webView instanceof XLWebView)){
			return rs.toString();
		}else if(((XLWebView)webView).getPluginManager() == null){
			return rs.toString();
		}else if(((XLWebView)webView).getPluginManager().getPlugin(service) == null) {
			return rs.toString();
		}
		
		return JsonUtils2.create(rsVal, StringTable.get(6683)).toString();
	}
	
	@JavascriptInterface
	public String encrypt(String text){
		return CryptoUtils.encrypt(text,addKeyStr);
	}
	
	@JavascriptInterface
	public String decrypt(String text){
		return CryptoUtils.decrypt(text,addKeyStr);
	}

	@JavascriptInterface
	public String supportCrypt(){
		return StringTable.get(6691);
	}

	@JavascriptInterface
	public String callService(String args){
		Logger2.debug(StringTable.get(6672),StringTable.get(6671)+args);
		JSONObject json = null;
		// Malformed JSON, or a missing service or action field, returns the failure string before
		// any plugin runs.
		try {
			json = new JSONObject(args);
		} catch (JSONException e) {
			return StringTable.get(6673);
		}
		String service = JsonUtils2.getString(json, StringTable.get(6674), null);
		String action = JsonUtils2.getString(json,StringTable.get(6675), null);
		if(null==service||null==action){
			return StringTable.get(6673);
		}
		
		JSONObject argsJson = null;
		// An args field that is absent or is not a JSON object becomes an empty object, so plugins
		// never receive null arguments.
		if(json.has(StringTable.get(6676))){
			try {
				argsJson = json.getJSONObject(StringTable.get(6676));
			} catch (JSONException e) {
				argsJson = null;
			}
		}
		if(null==argsJson){
			argsJson = new JSONObject();
		}
		Logger2.debug(StringTable.get(6672),StringTable.get(6677)+service+StringTable.get(6678)+action+StringTable.get(6679)+argsJson);
		
		if(webView instanceof XLWebView){
			// The one-element array lets the anonymous callback hand its result out. It is read as
			// soon as executePlugin returns, so only a result delivered before then is returned.
			final JSONObject[] rs = new JSONObject[]{null};
			((XLWebView)webView).executePlugin(service, action, argsJson,new CallbackContext(service, ((XLWebView)webView)) {
				@Override
				public void onResult(final NativeCall pluginResult) {
					try {
						rs[0] = new JSONObject(pluginResult.getMessage());
						// OK results get a fixed result-code entry, and other results are
						// normalised by setResultCode before the dispatcher is told. A message
						// that is not JSON leaves the result null, which returns the failure
						// string.
						if(pluginResult.getStatus()==NativeCall.Status.OK.ordinal()){
							rs[0].put(StringTable.get(19086), StringTable.get(19087));
						}else{
							XIBJSChannel.this.setResultCode(rs[0]);
						}
						PluginResultDispatcher.getInstance().dispatch(((XLWebView)XIBJSChannel.this.webView).getPluginManager().getPlugin(service), new PluginResultDispatcher.ResultEvent(service, action, pluginResult));
					} catch (JSONException e) {
						rs[0] = null;
					}
				}
			});
			if(null==rs[0]){
				return StringTable.get(6673);
			}
			return rs[0].toString();
		}else if(webView instanceof SimpleWebView){
			JSONObject pluginJson = null;
			try {
				Object obj = ((SimpleWebView)webView).callBridge(service, action, argsJson);
				Logger2.info(StringTable.get(6672), StringTable.get(6680)+obj);
				if(null==obj){
					return StringTable.get(6673);
				}
				// The bridge may return a JSONObject or a JSON string; any other type fails the
				// cast and lands in the generic catch.
				if(obj instanceof JSONObject){
					pluginJson = (JSONObject)obj;
				}else{
					pluginJson = new JSONObject((String)obj);
				}
				setResultCode(pluginJson);
				return pluginJson.toString();
			} catch (JSONException e) {
                ErrorLogger.log(StringTable.get(6672), e);
				return StringTable.get(6673);
			} catch (Exception e) {
                ErrorLogger.log(StringTable.get(6672), e);
				return StringTable.get(6673);
			}
		}
		return StringTable.get(6673);
	}

	/**
	 * Normalises the result code in place. The primary key is read with a sentinel default; if the
	 * value equals the sentinel, which includes an absent key, the secondary key is read instead.
	 * A value equal to one particular table string is replaced by the secondary default, and the
	 * result is written back under the primary key.
	 */
	private void setResultCode(JSONObject pluginJson) {
		String rsCodeKey = StringTable.get(6666);
		String rspCodeKey = StringTable.get(6667);
		String rsCodeV = JsonUtils2.getString(pluginJson, rsCodeKey, rspCodeKey);
		
		if (rspCodeKey.equals(rsCodeV)) {
			rsCodeV = JsonUtils2.getString(pluginJson, StringTable.get(6669), StringTable.get(6668));
		}
		
		try {
			pluginJson.put(rsCodeKey, StringTable.get(6670).equals(rsCodeV)?StringTable.get(6668):rsCodeV);
		} catch (JSONException e) {
			
		}
	}
	
	@JavascriptInterface
	public void resize(final float dip){
		// JavaScript-interface calls arrive off the UI thread, so the layout change is posted.
		// Density converts dip to pixels: 100 dip at density 2.0 gives 200 px, with fractions
		// truncated.
		webView.post(new Runnable() {
			@Override
			public void run() {
				webView.getLayoutParams().height = (int)(dip*webView.getContext().getResources().getDisplayMetrics().density);
				webView.requestLayout();
			}
		});
	}
	
}
