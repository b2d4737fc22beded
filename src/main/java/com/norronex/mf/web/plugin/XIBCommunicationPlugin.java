/*
 * Performs HTTP requests for the web layer through RequestManager and returns each response to the
 * JavaScript callback. Each call builds an anonymous AjaxRequest, adds it to requestList and then
 * sends it. Its completion handlers first check that it is still listed and then remove it, so a
 * result for a cancelled request, or one that outlived the plugin, is dropped. initialize creates
 * the list. onDestroy cancels every pending request and, when there were any, discards the list,
 * after which add and remove only log.
 */
package com.norronex.mf.web.plugin;

import com.norronex.mf.core.cordova.CordovaPlugin;
import com.norronex.mf.core.jsbridge.BridgeWebView;

import app.license.StringTable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.PluginDispatcher;
import unnamed.JsonUtils2;
import unnamed.StringUtils2;
import unnamed.BridgeHost;
import unnamed.ErrorLogger;
import unnamed.AjaxRequest;
import unnamed.CallbackContext;
import unnamed.RequestManager;

public class XIBCommunicationPlugin extends CordovaPlugin
{
	private static final String	TAG			= null;
	
	private List<AjaxRequest>	requestList	= null;

	static
	{
		// fills the static string fields of this class
		StringTable.initStatics(XIBCommunicationPlugin.class, 587);
	}

	/**
	 * The second constructor argument is 0 when the method option equals its default ignoring
	 * case, including when the option is absent, and 1 otherwise. The cookie option, when
	 * non-empty, is parsed into the request parameters.
	 */
	private boolean onAjax(final String callbackId, JSONObject data, final CallbackContext callbackContext)
	{
		String defaultStr = StringTable.get(11697);
		String method = JsonUtils2.optString(data, StringTable.get(11696), defaultStr);
		int cookie = 0;
		if (!defaultStr.equalsIgnoreCase(method))
		{
			cookie = 1;
		}
		
		String cookieStr = JsonUtils2.optString(data, StringTable.get(11698), null);
		String respDataType = JsonUtils2.optString(data, StringTable.get(11699), StringTable.get(11700));
		String timeout = JsonUtils2.optString(data, StringTable.get(11701), StringTable.get(11702));
		AjaxRequest request = new AjaxRequest(callbackId, cookie)
		{
			private Map<String, String>	reqParamMap	= null;
			
			@Override
			public void clear()
			{
				if (reqParamMap != null)
				{
					reqParamMap.clear();
				}
			}
			
			@Override
			public String getData()
			{
				return null;
			}
			
			@Override
			public Map<String, String> getHeaders()
			{
				return null;
			}
			
			@Override
			public Map<String, String> getParameters()
			{
				// The option is parsed again on each call; with an empty option the map stays as
				// it was, which is initially null.
				if (!StringUtils2.isEmpty(cookieStr))
				{
					reqParamMap = JsonUtils2.parseParams(cookieStr);
				}
				return reqParamMap;
			}
			
			@Override
			public void onFail(RequestManager.ResultCode errType, String error)
			{
				// Each result first checks membership and removes itself, so a request is answered
				// at most once and none is answered after onDestroy cleared the list.
				if (!isVaild(this))
				{
					return;
				}
				
				removeRequest(this);
				
				String TAG = StringTable.get(6371);
				
				Logger2.debug(TAG, error);
				
				switch (errType)
				{
					// An aborted request is only logged, and the callback receives nothing.
					case RESULT_ABORT:
						Logger2.info(TAG, StringTable.get(6372));
						break;
					
					case RESULT_CONNECT_TIMEOUT:
						// timeout
						postErrorResult(callbackContext, JsonUtils2.codeResult(PluginDispatcher.ResultCode.RESULT_COMMU_CONNECT_TIMEOUT));
						break;
					
					case RESULT_LOAD_CERT_ERROR:
						// cert error
						postErrorResult(callbackContext, JsonUtils2.codeResult(PluginDispatcher.ResultCode.RESULT_COMMU_CERT_ERROR));
						break;
					
					case RESULT_IO_ERROR:
						// io error
						postErrorResult(callbackContext, JsonUtils2.codeResult(PluginDispatcher.ResultCode.RESULT_COMMU_IO_ERROR));
						break;
					
					case RESULT_OTHER_ERROR:
						postErrorResult(callbackContext, JsonUtils2.codeResult(PluginDispatcher.ResultCode.RESULT_COMMU_OTHER_ERROR));
						break;
					// Any other result type is reported like an I/O error.
					default:
						postErrorResult(callbackContext, JsonUtils2.codeResult(PluginDispatcher.ResultCode.RESULT_COMMU_IO_ERROR));
						break;
				}
			}
			
			@Override
			public void onSuccess(byte[] data)
			{
				if (!isVaild(this))
				{
					return;
				}
				
				removeRequest(this);
				
				String value = StringTable.get(6373);
				
				String content = StringTable.get(6375);
				// An empty or missing body leaves content at its default string. Otherwise the
				// bytes are decoded with the request's charset, and an unsupported charset ends
				// with the charset-format error.
				if (data != null && data.length > 0)
				{
					try
					{
						content = new String(data, charset);
					}
					catch (UnsupportedEncodingException e)
					{
						ErrorLogger.log(value, e);
						Logger2.error(value, StringTable.get(6374) + charset);
						postErrorResult(callbackContext, JsonUtils2.codeResult(PluginDispatcher.ResultCode.RESULT_CHARSET_FORMAT_ERROR));
						return;
					}
				}
				
				// When the requested data type matches the table string ignoring case, the body
				// must be a JSON object or the data-parser error is sent; otherwise it is wrapped
				// as a text result.
				if (StringTable.get(6376).equalsIgnoreCase(respDataType))
				{
					JSONObject jsonObj = null;
					try
					{
						jsonObj = new JSONObject(content);
						postSuccessResult(callbackContext, jsonObj);
					}
					catch (JSONException e)
					{
						ErrorLogger.log(value, e);
						postErrorResult(callbackContext, JsonUtils2.codeResult(PluginDispatcher.ResultCode.RESULT_DATA_PARSER_FAILD));
					}
				}
				else
				{
					postSuccessResult(callbackContext, JsonUtils2.textResult(content));
				}
			}
		};
		
		// A non-numeric timeout throws here, before the request is registered or sent. Registering
		// before sending means a completion that arrives quickly still finds the request in the
		// list.
		request.msTimeout = Integer.parseInt(timeout);
		request.useAppCookie = false;
		addRequest(request);
		RequestManager.getInstance().send(request);
		return true;
	}

	public void addRequest(AjaxRequest request)
	{
		if (requestList == null)
		{
			Logger2.info(StringTable.get(11703), StringTable.get(11704));
			return;
		}
		
		requestList.add(request);
	}

	@Override
	public boolean execute(String action, JSONObject args, CallbackContext callbackContext) throws JSONException
	{
		if (StringTable.get(11705).equals(action))
		{
			String callbackId = JsonUtils2.getString(args, StringTable.get(11706));
			return onAjax(callbackId, args, callbackContext);
		}
		
		return super.execute(action, args, callbackContext);
	}

	@Override
	public void initialize(BridgeHost bridgeHost, BridgeWebView webView)
	{
		super.initialize(bridgeHost, webView);
		requestList = new ArrayList<AjaxRequest>();
	}

	public boolean isVaild(AjaxRequest request)
	{
		if (requestList != null && requestList.contains(request))
		{
			return true;
		}
		
		Logger2.info(StringTable.get(11707), StringTable.get(11708));
		return false;
	}

	@Override
	public void onDestroy()
	{
		try
		{
			// With no pending requests the list is left in place. Any exception during cancelling
			// is logged, and the base onDestroy still runs.
			if (requestList != null && requestList.size() > 0)
			{
				for (AjaxRequest req : requestList)
				{
					RequestManager.getInstance().cancel(req);
				}
				
				requestList.clear();
				requestList = null;
			}
		}
		catch (Exception e)
		{
			ErrorLogger.log(StringTable.get(11709), e);
		}
		
		super.onDestroy();
	}

	public void removeRequest(AjaxRequest request)
	{
		if (requestList == null)
		{
			Logger2.info(StringTable.get(11710), StringTable.get(11711));
			return;
		}
		
		requestList.remove(request);
	}
	
}
