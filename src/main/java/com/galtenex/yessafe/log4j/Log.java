package com.galtenex.yessafe.log4j;

import android.content.Context;
import android.text.TextUtils;

import app.license.StringTable;

import org.apache.log4j.Logger;

/**
 * A static facade that forwards to log4j loggers only while SWITCH_LOG is true, and configures
 * log4j on the first call that passes that check. context should be set before then
 * (Log4jLogFactory's constructor does this), since LogConfig takes the package name from it.
 */
public class Log {

	public static boolean SWITCH_LOG = false;	//日志开关，如果是false，不会记录日志
	private static boolean isConfigured = false;
	public static Context context;

	static {
		// 初始化本类的编码常量
		StringTable.init(Log.class, 75);
	}
	
	//调试方法
	public static void d(String tag, String message, Throwable t) {
		if(SWITCH_LOG) getLogger(tag).debug(message, t);
	}

	public static void d(String tag, String message) {
		if(SWITCH_LOG) getLogger(tag).debug(message);
	}

	//错误方法
	public static void e(String tag, String message, Throwable t) {
		if(SWITCH_LOG) getLogger(tag).error(message, t);
	}

	public static void e(String tag, String message) {
		if(SWITCH_LOG) getLogger(tag).error(message);
	}

	//信息方法
	public static void i(String tag, String message, Throwable t) {
		if(SWITCH_LOG) getLogger(tag).info(message, t);
	}

	public static void i(String tag, String message) {
		if(SWITCH_LOG) getLogger(tag).info(message);
	}

	//警告方法
	public static void w(String tag, String message, Throwable t) {
		if(SWITCH_LOG) getLogger(tag).warn(message, t);
	}

	public static void w(String tag, String message) {
		if(SWITCH_LOG) getLogger(tag).warn(message);

	}

	/**
	 * Setup runs once: the flag is set even when it fails, because setupFileLogging catches its
	 * own errors. A null or empty tag selects the root logger; other tags get named loggers that
	 * inherit the root's appenders.
	 */
	private static Logger getLogger(String tag) {
		if (!isConfigured) {
			LogConfig.configure(context);	//判断为配置，就对该类中的内容进行配置
			isConfigured = true;	//配置完一次后修改标志
		}

		return TextUtils.isEmpty(tag) ? Logger.getRootLogger() : Logger.getLogger(tag);

	}

}
