/*
 * Logging operations with one method per level (debug, error, info and warn), each in message,
 * message-with-throwable and l forms, plus setLogLevel. Log4jLogFactory implements them, and
 * LogUtils hands out that implementation.
 */
package com.galtenex.yessafe.log4j;

public interface LogFactory {
    public void d(String tag);

    public void d(String tag, String message);

    public void d(String tag, String message, Throwable t);

    public void dl(String tag, String message);

    public void e(String tag, String message);

    public void e(String tag, String message, Throwable t);

    public void el(String tag, String message);

    public void i(String tag, String message);

    public void i(String tag, String message, Throwable t);

    public void il(String tag, String message);
    //设置日志等级
    public void setLogLevel(int logLevel);

    public void w(String tag, String message);

    public void w(String tag, String message, Throwable t);

    public void wl(String tag, String message);

}
