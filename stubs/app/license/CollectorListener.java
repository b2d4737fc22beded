/*
 * Stand-in for the listener of the protection runtime's collector (app.license.CollectorListener),
 * which is not in the tree. CacheHolder tells it how loading a file went.
 */
package app.license;

public interface CollectorListener {

	/** The file was loaded; the result has its content and status. */
	void onCollect(AppCollector result);

	/** A note on the progress of the loading. */
	void onMessage(String msg);

	/** The file could not be loaded. */
	void onError(Throwable th);
}
