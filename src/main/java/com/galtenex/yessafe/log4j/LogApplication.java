/*
 * Callback the crash handler runs before logging an uncaught exception.
 */
package com.galtenex.yessafe.log4j;

public interface LogApplication {
	public void destoryActivitys();
}
