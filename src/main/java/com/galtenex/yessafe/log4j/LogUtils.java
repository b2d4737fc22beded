/*
 * Hands out the shared LogFactory, creating it through Log4jLogFactory on the first getInstall
 * call. The instance methods forward to that static object, so they throw NullPointerException if
 * getInstall has not yet run.
 */
package com.galtenex.yessafe.log4j;

import android.content.Context;

public class LogUtils {
	static LogFactory logUtils;

	/**
	 * The first Context passed wins; later calls return the cached factory.
	 */
	public static LogFactory getInstall(Context context) {
		if (logUtils == null) {
			logUtils = Log4jLogFactory.getInstance(context);
		}
		return logUtils;
	}
	//方法调用，只是由logUtils调用，已经实现了方法
	//调试方法
	public void d(String TAG, String debugString) {
		logUtils.d(TAG, debugString);
    }
	public void d(String TAG, String debugString, Throwable t) {
		logUtils.d(TAG, debugString, t);
	}

	//错误方法
	public void e(String TAG, String debugString){
		logUtils.e(TAG, debugString);
	}
	public void e(String TAG, String debugString, Throwable t) {
		logUtils.e(TAG, debugString, t);
	}

//信息方法
	public void i(String TAG, String debugString) {
		logUtils.i(TAG, debugString);
	}
	public void i(String TAG, String debugString, Throwable t) {
		logUtils.i(TAG, debugString, t);
	}

//警告方法
	public void w(String TAG, String debugString) {
		logUtils.w(TAG, debugString);
	}
	public void w(String TAG, String debugString, Throwable t) {
		logUtils.w(TAG, debugString, t);
	}
}
