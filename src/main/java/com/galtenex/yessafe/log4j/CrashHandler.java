/*
 * On an uncaught exception, asks the LogApplication to destroy its activities, logs the thread,
 * stack trace, cause, app version and Build fields through the shared LogFactory when
 * Log.SWITCH_LOG is on, and then passes the exception to the handler that was the default before.
 * getInstance creates the single instance and the LogFactory; init must then be called to register
 * it.
 */
package com.galtenex.yessafe.log4j;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.license.StringTable;

import java.lang.reflect.Field;

public abstract class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler{

	private Thread.UncaughtExceptionHandler defaultExceptionHandler; 
	private Context application;
	private static CrashHandler crashHandler;
	public static LogFactory logUtils;//日志工具对象
	private final static String TAG = null;

	static {
		// 初始化本类的编码常量
		StringTable.init(CrashHandler.class, 596);
	}
	
	LogApplication logApplication;
	private CrashHandler(LogApplication logApplication){
		this.logApplication = logApplication;
	}
	public abstract void destoryActivitys();
	/**
	 * Only the first call uses its arguments, building an anonymous subclass whose
	 * destoryActivitys forwards to the given LogApplication; later calls return that same object
	 * and ignore both arguments.
	 */
	public static synchronized CrashHandler getInstance(Context context, 
			LogApplication logApplication){	//使单例模式，即不管new多少次都只有一个对象，调用一个就好

		if(crashHandler == null){
			crashHandler = new CrashHandler(logApplication) {
				@Override
				public void destoryActivitys() {
					logApplication.destoryActivitys();
				}
			};
		    logUtils = LogUtils.getInstall(context); //初始化日志框架
		}
		return crashHandler;
	}

	/**
	 * Calling this twice would record this handler as the previous one, so uncaughtException would
	 * end by calling itself again.
	 */
	public void init(Context application){
		this.application = application;
		this.defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
	       // 销毁所有信息
		destoryActivitys();
		if(Log.SWITCH_LOG){	//日志开关为true时才记录收集的信息
			handleException(thread, throwable);
		}
		if(defaultExceptionHandler != null){
			defaultExceptionHandler.uncaughtException(thread, throwable);
		}
		
	}
	
	/**
	 * Always returns false. Any Exception while collecting or logging, such as a null application
	 * when init never ran, is caught and reported by a single error line.
	 */
	private boolean handleException(Thread thread, Throwable throwable){
		final String TAG = StringTable.get(10148);	
		if(throwable == null){
			return false;
		}
		
		try{
			//获取设备的信息，以判断是哪里出现了问题
			collectDeviceInfo();//在下面构造了该方法
			
			//记录app中的错误，将错误信息放到log4j日志框架中去
			logUtils.w(TAG, StringTable.get(10149) + thread+StringTable.get(10150)+ thread.getName()+StringTable.get(10151)
					+ thread.getId());
			
			StackTraceElement[] stackTrace = throwable.getStackTrace();
			
			logUtils.w(TAG, StringTable.get(10152)+throwable.getLocalizedMessage());
			for(StackTraceElement element : stackTrace){
				logUtils.e(TAG, StringTable.get(10153) + element.getClassName()+
						StringTable.get(10154)+element.getMethodName()+ 
						StringTable.get(10155)+element.getFileName()+StringTable.get(10156) +element.getLineNumber()
						+StringTable.get(10157));
			}

			logUtils.w(TAG, StringTable.get(10158));
			logUtils.w(TAG, StringTable.get(10159)+throwable.getCause());
			
			// Only the direct cause's frames are logged; a cause of the cause is not walked.
			if(throwable.getCause() != null){
				StackTraceElement[] stackTrace1 = throwable.getCause().getStackTrace();
				if(stackTrace1 != null){
					for(StackTraceElement element : stackTrace1){
						logUtils.e(TAG, StringTable.get(10153) + element);
					}
				}
				logUtils.w(TAG, StringTable.get(10160));
			}
			
		}catch(Exception e){
			logUtils.e(TAG, StringTable.get(10161));
		}
		
		return false;
	}
	
	/**
	 * Build fields are read reflectively with a null receiver, which works for static fields. Each
	 * field has its own try, so one failed read is logged and the loop continues.
	 */
	private void collectDeviceInfo(){
		final String TAG = StringTable.get(10139);
		try{
			PackageManager pm = application.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);  //存放应用包下的所有东西的对象
			if(pi != null){
				String versionName = pi.versionName == null ? StringTable.get(10140) :pi.versionName;
				String versionCode = pi.versionCode + StringTable.get(10141);
				//记录app中的错误，将错误信息放到log4j日志框架中去，同时记录相关的设备信息
				logUtils.w(TAG, StringTable.get(10142)+ versionName);
				logUtils.w(TAG, StringTable.get(10143)+ versionCode );
			}
		}catch(PackageManager.NameNotFoundException e){
			logUtils.e(TAG, StringTable.get(10144), e);
		}
		//用Build类中的静态类型的成员变量来获取设备的配置信息。
		Field[] fields = Build.class.getDeclaredFields();
		for(Field field : fields){
			try {
				field.setAccessible(true);
				logUtils.w(TAG, StringTable.get(10145)+field.getName() + StringTable.get(10146) + field.get(null));
			} catch (Exception e) {
				logUtils.e(TAG, StringTable.get(10147), e);
			}
			
		}
	}	
}
