/*
 * A LogApplication whose destoryActivitys does nothing when the crash handler calls it.
 */
package com.galtenex.yessafe.log4j;

public class LogApplicationImpl implements LogApplication {
	@Override
	public void destoryActivitys() {
	}
}
