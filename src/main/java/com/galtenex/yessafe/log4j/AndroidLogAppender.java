/*
 * A log4j appender that turns each event into a tag string and a message string through two
 * separate layouts, and passes FATAL events with both strings to android.util.Log.wtf.
 * LogConfigurator attaches it to the root logger.
 */
package com.galtenex.yessafe.log4j;

import app.license.StringTable;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

public class AndroidLogAppender extends AppenderSkeleton {

	/**
	 * Produces the tag argument for Log.wtf; the message string comes from the layout held by
	 * AppenderSkeleton.
	 */
	protected Layout tagLayout;	//继承AppenderSkeleton来定义一个日志，通过Layout来布局样式和标注具体的内容

	public Layout getTagLayout() {	return tagLayout; }

	/**
	 * The tag layout here is a PatternLayout built on StringTable entry 630.
	 */
	public AndroidLogAppender(Layout layout) {
		this(layout, new PatternLayout(StringTable.get(630)));	//调用下面的构造方法
	}

	public AndroidLogAppender(Layout layout, Layout tagLayout) {
		this.tagLayout = tagLayout;
		this.setLayout(layout);
	}

	@Override
	public void append(LoggingEvent loggingEvent) {
		// A level with no matching case, such as ALL, OFF or a custom level, leaves the switch
		// without doing anything.
		int level = loggingEvent.getLevel().toInt();
		
		//只有FATAL级别输出到logcat，其余级别只做格式化
		switch (level) {
		case Level.INFO_INT:
			if(loggingEvent.getThrowableInformation() != null){
				getTagLayout().format(loggingEvent);
				getLayout().format(loggingEvent);
				loggingEvent.getThrowableInformation().getThrowable();
				return;
			}
			getTagLayout().format(loggingEvent);
			getLayout().format(loggingEvent);
			break;
		case Level.TRACE_INT:
		case Level.DEBUG_INT:
			if(loggingEvent.getThrowableInformation() != null){
				getTagLayout().format(loggingEvent);
				getLayout().format(loggingEvent);
				loggingEvent.getThrowableInformation().getThrowable();
				return;
			}
			getTagLayout().format(loggingEvent);
			getLayout().format(loggingEvent);
			break;
		case Level.WARN_INT:
			if(loggingEvent.getThrowableInformation() != null){
				getTagLayout().format(loggingEvent);
				getLayout().format(loggingEvent);
				loggingEvent.getThrowableInformation().getThrowable();
				return;
			}
			getTagLayout().format(loggingEvent);
			getLayout().format(loggingEvent);
			break;
		case Level.ERROR_INT:
			if(loggingEvent.getThrowableInformation() != null){
				getTagLayout().format(loggingEvent);
				getLayout().format(loggingEvent);
				loggingEvent.getThrowableInformation().getThrowable();
				return;
			}
			getTagLayout().format(loggingEvent);
			getLayout().format(loggingEvent);
			break;
		// Both layouts are evaluated before wtf is called. With a throwable, the three-argument
		// wtf is used so the stack trace reaches logcat, and the branch returns early.
		case Level.FATAL_INT:
			if(loggingEvent.getThrowableInformation() != null){
				android.util.Log.wtf(getTagLayout().format(loggingEvent), getLayout().format(loggingEvent),
						loggingEvent.getThrowableInformation().getThrowable());
				return;
			}
			android.util.Log.wtf(getTagLayout().format(loggingEvent),
					getLayout().format(loggingEvent));
			break;
		}
	}

	/**
	 * Holds no stream or file, so there is nothing to release.
	 */
	@Override
	public void close() {}

	@Override
	public boolean requiresLayout() { return true;}
}
