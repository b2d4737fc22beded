package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Provider interface for headers
 * This has two default implementations: {@link #DEFAULT} which gives default implementation
 * of {@link RequestHeaders}, and {@link #EMPTY} which gives an empty implementation.
 *
 */
public interface HeadersProvider {
	/**
	 * Returns the headers.
	 */
	Map<String, String> getHeaders();

	/**
	 * An empty implementation.
	 */
	@Deprecated
	HeadersProvider EMPTY = Collections::emptyMap;

	/**
	 * The default implementation of {@link RequestHeaders}
	 */
	HeadersProvider DEFAULT = new RequestHeaders.Builder().build();
}
