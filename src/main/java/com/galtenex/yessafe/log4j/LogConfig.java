package com.galtenex.yessafe.log4j;

import android.content.Context;
import android.os.Environment;

import app.license.StringTable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Level;

public class LogConfig {

	private static String logSubDir;
	private static String fileSuffix;
	private static String defaultPackage;
  
	private static Level level;
	public static SimpleDateFormat dateFormat;  //格式化输出变量。

	static {
		// 初始化本类的编码常量
		StringTable.init(LogConfig.class, 303);
		// Default until setLevel is called. Read each time setupFileLogging builds a configurator.
		level = Level.DEBUG;
		dateFormat = new SimpleDateFormat(StringTable.get(641));
	}

	//日志文件名的后缀
	public static String getFileSuffix() {
		return fileSuffix;
	}
	//对应所创建的文件
	public static File getLogDir(Context context) {
		// Same shape as the log file directory in setupFileLogging, built from separate string
		// entries, with the same storage prefix.
		String file_separator = StringTable.get(648);
		String android_data_dir = StringTable.get(649);
		
		String logDir = null;
		//如果上下文不为空，获取包路径下的子目录并加载，否则使用默认的路径及目录
		if (context == null) logDir = android_data_dir + defaultPackage + file_separator + logSubDir;
		else logDir = android_data_dir + context.getPackageName() + file_separator + logSubDir;
		
		if (isSdCardMounted()) logDir = Environment.getExternalStorageDirectory() + StringTable.get(644) + logDir;
		else logDir = StringTable.get(645) + logDir;
		
		return new File(logDir);
	}
	
	/**
	 * Initialise the log4j system with pre-defined values.
	 */
	public static void configure(Context context) {
		// The file name is the current time in dateFormat followed by fileSuffix. deleteOldLogs
		// later selects files by that same suffix.
		String fileName = dateFormat.format(new Date()) + fileSuffix;	//获取当前时间并形成文件名格式
		setupFileLogging(context, fileName);	//调用新方法，内容写出来方便修改
	}
	
	/**
	 * Check sd card mounted or not
	 */
	private static boolean isSdCardMounted() {
		String android_os_environment = StringTable.get(650);

		String sdcardState = Environment.getExternalStorageState();
		// True only when the storage state string exactly equals the table constant.
		if (android_os_environment.equals(sdcardState)) return true;
		return false;
	}
	
	/**
	 * Programatically create a new log4j configuration for File and Console logging.
	 *编写日志文件
	 * @param context The Android context for determing writing position
	 * @param fileNamePattern 日志文件名
	 */
	public static void setupFileLogging(Context context, String fileNamePattern) {
		LogConfigurator logConfigurator = new LogConfigurator();	//对日志文件的描述信息的配置
		
		String separator = StringTable.get(642);
		String android_data_dir = StringTable.get(643);
		
		// Throwable is caught, including Errors, so a setup failure never escapes the first
		// getLogger call.
		try{
			String logDirStr = null;	//日志文件地址
			//判断产生对应的文件夹地址，以上下文为准
			if (context == null)
				logDirStr = android_data_dir + defaultPackage + separator + logSubDir;
			else logDirStr = android_data_dir + context.getPackageName() + separator + logSubDir;
			
			String fileName = null;	//日志文件名
			
			//File.separator 在Unix系统下是/,而在windows下是\，而在我们编写的程序中很多组合式目录和路径是这两种分隔同时使用的，这就有两个潜规则，  
	        //1 如果是在window下运行的程序对于路径的表示，有的时候使用> /> 或者 / /> ,这是可以的，但是如果使用<\>就需要进行转译为<\\>。  
	        //2如果这个程序需要再Unix下运行，必须使用/作为分隔符。
//			Environment.getExternalStorageDirectory()获取外部存储的目录
			
			//	判断sd卡是否挂载，据此选择日志文件的存放位置
			if (isSdCardMounted()) fileName =Environment.getExternalStorageDirectory() + StringTable.get(644) + logDirStr + File.separator + fileNamePattern;
			else fileName = StringTable.get(645) + logDirStr + File.separator + fileNamePattern;
			
			// Mounted external storage is used as the root when available, otherwise a fixed
			// prefix. Either way the package log directory and the dated name follow.
			logConfigurator.setFilePath( fileName );
			// With rollingByDay set below, the daily appender is chosen, so this backup count and
			// the 2 MiB limit (2,097,152 bytes) are not applied to it.
			logConfigurator.setMaxBackupIndex( 4 );
			logConfigurator.setMaxFileSize( 2*1024 * 1024 );	//单个文件最大2M
			logConfigurator.setRollingByDay(true);
			logConfigurator.setImmediateFlush(true);
			logConfigurator.setLevel(level);
			String FilePattern = StringTable.get(646);

			logConfigurator.setFilePattern(FilePattern);	
			logConfigurator.apply();
		}catch(Throwable e){
			logConfigurator.setResetConfiguration(true);
			android.util.Log.e(LogConfig.class.getSimpleName(), new StringBuilder(StringTable.get(647)).append(e).toString(), e);
		}
	}
	/**
	 * 设置日志输出的等级
	 * @param level
	 */
	public static void setLevel(Level level) { LogConfig.level = level;  }
}
