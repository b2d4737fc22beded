/*
 * Stand-in for the protection runtime's collector result (app.license.AppCollector), which is not
 * in the tree. It holds the status of CacheHolder's reading of a file.
 */
package app.license;

public final class AppCollector {

	/** The file was read whole. */
	public static final int STATUS_OK = 0;

	private final int status;

	public AppCollector(int status) {
		this.status = status;
	}

	/** The status of the reading: {@link #STATUS_OK} when the file was read whole. */
	public int getStatus() {
		return status;
	}
}
