/*
 * A LogFactory that passes every message to the static Log facade after appending the class,
 * method and line of the code that called it, found from the current thread's stack. Its single
 * instance comes from getInstance, whose first call also hands its Context to Log so the lazy
 * log4j setup can find the log directory.
 */
package com.galtenex.yessafe.log4j;

import android.content.Context;

import app.license.StringTable;

import org.apache.log4j.Level;

public class Log4jLogFactory implements LogFactory {
	/**
	 * Created on the first getInstance call; later calls return it and ignore their Context
	 * argument.
	 */
	static LogFactory instance;

	public static LogFactory getInstance(Context context) {
		if (instance == null)
			instance = new Log4jLogFactory(context);
		return instance;
	}

	private Log4jLogFactory(Context context) {
		Log.context = context;
	}
//只是设定了日志输出的等级，各分支依次向下执行
	@Override
	public void setLogLevel(int level) {
		switch (level) {
		case android.util.Log.DEBUG:
			LogConfig.setLevel(Level.DEBUG);
		case android.util.Log.INFO:
			LogConfig.setLevel(Level.INFO);
		case android.util.Log.ERROR:
			LogConfig.setLevel(Level.ERROR);
		case android.util.Log.WARN:
			LogConfig.setLevel(Level.WARN);
		}
		LogConfig.setLevel(Level.DEBUG); //最后总是设置为 DEBUG模式
	}

	@Override
	public void d(String TAG) {
		// Logs only the caller location, with no message text.
		Log.d(TAG, formatCaller(getCallerElement()));
	}

	@Override
	public void d(String TAG, String debugString) {
		Log.d(TAG, debugString + StringTable.get(556)
				+ formatCaller(getCallerElement()));// 调试并表明从哪行调来的
	}

	@Override
	public void d(String TAG, String debugString, Throwable t) {
		Log.d(TAG, debugString + StringTable.get(557)
				+ formatCaller(getCallerElement()), t);
	}

	/**
	 * The l variants also append a second StringTable string after the caller location; otherwise
	 * they match the two-argument form.
	 */
	@Override
	public void dl(String TAG, String debugString) {
		Log.d(TAG, debugString + StringTable.get(558)
				+ formatCaller(getCallerElement()) + StringTable.get(559));
	}

	@Override
	public void e(String TAG, String debugString) {
		Log.e(TAG, debugString + StringTable.get(560)
				+ formatCaller(getCallerElement()));
	}

	@Override
	public void e(String TAG, String debugString, Throwable t) {
		Log.e(TAG, debugString + StringTable.get(561)
				+ formatCaller(getCallerElement()), t);
	}

	@Override
	public void el(String TAG, String debugString) {
		Log.e(TAG, debugString + StringTable.get(562)
				+ formatCaller(getCallerElement()) + StringTable.get(563));
	}

	@Override
	public void i(String TAG, String debugString) {
		Log.i(TAG, debugString + StringTable.get(564)
				+ formatCaller(getCallerElement()));
	}

	@Override
	public void i(String TAG, String debugString, Throwable t) {
		Log.i(TAG, debugString + StringTable.get(565)
				+ formatCaller(getCallerElement()), t);
	}

	@Override
	public void il(String TAG, String debugString) {
		Log.i(TAG, debugString + StringTable.get(566)
				+ formatCaller(getCallerElement()) + StringTable.get(567));
	}

	@Override
	public void w(String TAG, String debugString) {
		Log.w(TAG, debugString + StringTable.get(568)
				+ formatCaller(getCallerElement()));
	}

	@Override
	public void w(String TAG, String debugString, Throwable t) {
		Log.w(TAG, debugString + StringTable.get(569)
				+ formatCaller(getCallerElement()), t);
	}

	@Override
	public void wl(String TAG, String debugString) {
		Log.w(TAG, debugString + StringTable.get(570)
				+ formatCaller(getCallerElement()) + StringTable.get(571));
	}

	/**
	 * The fixed index assumes a set call depth. getCallerElement must be called directly from a
	 * public logging method of this class, and that method directly from the code being reported.
	 * Adding or removing a wrapper level makes it return a different frame.
	 */
	private static StackTraceElement getCallerElement() {
		// 通过Thread的getStackTrace()这个方法取得一个完整的堆栈跟踪信息。
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();	//获取当前的线程，取出捕获到的栈的追踪信息（数组对象）
		return elements[4];	//固定的相对堆栈深度，指向日志方法的调用者
	}

	/**
	 * Fills the StringTable format with class name, method name and line number, in that order;
	 * the line number is negative when the frame has none.
	 */
	private static String formatCaller(StackTraceElement element) {
		return String.format(StringTable.get(555),
				new Object[] { element.getClassName(), element.getMethodName(), Integer.valueOf(element.getLineNumber())});
	}
}
