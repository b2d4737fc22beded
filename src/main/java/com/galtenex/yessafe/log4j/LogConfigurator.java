/*
 * Holds log4j settings with defaults. On apply, it rebuilds the root logger: it optionally clears
 * the existing configuration, deletes old log files, attaches a file appender that rolls by date
 * or by size, attaches an AndroidLogAppender, and sets the root level. Callers such as LogConfig
 * create one, adjust it with the setters and call apply last; later setter calls take effect only
 * when apply runs again.
 */
package com.galtenex.yessafe.log4j;

import app.license.StringTable;

import java.io.IOException;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.helpers.LogLog;

public class LogConfigurator {

	private String filePattern;
	private String consolePattern;
	private String filePath;
	private int maxBackupSize;
	private long maxFileSize;
	private boolean immediateFlush;
	private Level level;
	private boolean consoleEnabled, fileEnabled;	//是否输出到控制台、文件
	private boolean resetConfiguration;
	private boolean internalDebugging;
	private boolean rollingByDay = false;//是否按天分割日志
	private String datePattern;//日期格式

	public LogConfigurator() {	//通过它来配置日志记录的信息：文件名，文件目录级别等， 
		
//		下面使用固定格式确定各个变量的内容
		consolePattern = StringTable.get(720);
		filePattern = StringTable.get(719);
		filePath = StringTable.get(721);
		// These defaults hold until a setter overrides them. LogConfig replaces the path, file
		// pattern, backup count, size, rolling mode, flush and level, but never the console
		// pattern or date pattern.
		level = Level.DEBUG;
		maxBackupSize = 5;
		// 2 * 1024 * 1024 = 2,097,152 bytes per file before the size-based appender rolls over.
		maxFileSize = 1024*1024*2;
		immediateFlush = true;
		consoleEnabled = true;
		fileEnabled = true;
		resetConfiguration = true;
		internalDebugging = false;
		datePattern = StringTable.get(722);
		rollingByDay = false;
	}

	/**
	 * The daily appender rolls by datePattern and never reads maxBackupSize or maxFileSize; those
	 * only affect the size-based appender.
	 */
	private void configureAppender() 
	{
		if(isRollingByDay()) configureDailyFileAppender();
		else configureRollingFileAppender();
	}

	private void configureConsoleAppender() {
		Logger root = Logger.getRootLogger();
		PatternLayout layout = new PatternLayout(getConsolePattern());
		// Uses the one-layout constructor, so the tag comes from AndroidLogAppender's default
		// pattern and only the message uses consolePattern.
		root.addAppender(new AndroidLogAppender(layout));
	}
	
	private void configureDailyFileAppender() {
		Logger root = Logger.getRootLogger();
		PatternLayout layout = new PatternLayout(getFilePattern());
		DailyRollingFileAppender appender = null;
		try 
		{
			appender = new DailyRollingFileAppender(layout, getFilePath(), datePattern);
		} 
		catch (IOException ioe) 
		{
			throw new RuntimeException(StringTable.get(723), ioe);
		}
		appender.setImmediateFlush(isImmediateFlush());
		root.addAppender(appender);
	}

	private void configureRollingFileAppender() {
		Logger root = Logger.getRootLogger();
		PatternLayout layout = new PatternLayout(getFilePattern());
		RollingFileAppender appender = null;
		try 
		{
			appender = new RollingFileAppender(layout, getFilePath());
		} 
		catch (IOException ioe) 
		{
			throw new RuntimeException(StringTable.get(724), ioe);
		}
		appender.setMaxBackupIndex(getMaxBackupIndex());
		appender.setMaximumFileSize(getMaxFileSize());	//设置日志文件不能超过某一大小，超过则产生拷贝日志。
		appender.setImmediateFlush(isImmediateFlush());
		root.addAppender(appender);
	}

	public void apply() {
		Logger root = Logger.getRootLogger();
		// Resetting first removes appenders left by an earlier apply; without it, each call would
		// add another file and console appender to the root and every line would be written again.
		if (isResetConfiguration()){
			LogManager.getLoggerRepository().resetConfiguration();
		}

		LogLog.setInternalDebugging(isInternalDebugging());
		
		if (isFileEnabled()) {
			// Old files are removed before the new appender opens its file; deleteOldLogs returns
			// at once when Log.context is null.
			LogFileUtils.deleteOldLogs(Log.context, LogConfig.getFileSuffix()); //日志超过规定时间将删除
			configureAppender();
		}
		
		if (isConsoleEnabled()){
			configureConsoleAppender();
		}
		
		root.setLevel(getLevel());
	}

	public String getFilePath() {	return filePath;	}

	public String getFilePattern() {	return filePattern;	}

	public String getConsolePattern() {	return consolePattern;	}

	public int getMaxBackupIndex() {	return maxBackupSize;	}

	public long getMaxFileSize() {	return maxFileSize;	}

	public Level getLevel() {	return level;	}

	public boolean isImmediateFlush() {	return immediateFlush;	}

	public boolean isInternalDebugging() {	return internalDebugging;	}

	public boolean isResetConfiguration() {		return resetConfiguration;	}

	public boolean isRollingByDay() {	return rollingByDay;	}

	public boolean isFileEnabled() {	return fileEnabled;	}

	public boolean isConsoleEnabled() {	return consoleEnabled;	}
//set	
	public void setMaxBackupIndex(int maxBackupIndex) {	this.maxBackupSize = maxBackupIndex;	}

	public void setFilePattern(String filePattern) { 	this.filePattern = filePattern; 	}

	public void setRollingByDay(boolean rollingByDay) { this.rollingByDay = rollingByDay; }

	public void setMaxFileSize(long maxFileSize) {	this.maxFileSize = maxFileSize;	}

	public void setResetConfiguration(boolean resetConfiguration) {	this.resetConfiguration = resetConfiguration;	}

	public void setFilePath(String fileName) {
		this.filePath = fileName;	//产生对应的文件记录文件
	}

	public void setLevel(Level level) {	this.level = level;	}

	public void setImmediateFlush(boolean immediateFlush) {	this.immediateFlush = immediateFlush;	}
}
