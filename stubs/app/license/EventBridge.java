/*
 * Stand-in for the protection runtime's event bridge (app.license.EventBridge), which is not in
 * the tree. Without the runtime no events arise; it only keeps the listener.
 */
package app.license;

public final class EventBridge {

	private static volatile boolean initialized;
	private static volatile BridgeListener listener;

	private EventBridge() {
	}

	/** Readies the bridge. */
	public static void init() {
		initialized = true;
	}

	/** Keeps the listener that events would go to; null removes it. */
	public static void setListener(BridgeListener bridgeListener) {
		listener = bridgeListener;
	}
}
