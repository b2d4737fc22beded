/*
 * Exposes one JavaScript-callable method that returns a fixed string-table entry; the null
 * constants get table values when the class loads.
 */
package cn.com.norronex.mf.v1.entity;

import android.webkit.JavascriptInterface;

import app.license.StringTable;

public class PrimaryPageJSChannel {
	
	public final static String PRIMARYPAGE_JS_OBJ = null;
	public final static String TAG = null;

	// 静态字段的值在此处注入
	static {
		StringTable.initFields(PrimaryPageJSChannel.class, 325);
	}
    
    @JavascriptInterface
    public String isPrimaryPage(){
    	return StringTable.get(4328);
    }

	
}
