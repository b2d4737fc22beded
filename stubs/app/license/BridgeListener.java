/*
 * Stand-in for the listener of the protection runtime's event bridge (app.license.BridgeListener),
 * which is not in the tree.
 */
package app.license;

public interface BridgeListener {

	/** An event came over the bridge. */
	void onEvent(String event);
}
