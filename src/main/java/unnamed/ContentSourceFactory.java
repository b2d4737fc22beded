/*
 * Adapts a DataSource into content streams. open() wraps the source's content in a new
 * SimpleContentStream, and openOrThrow() turns any IOException into an unchecked
 * CausedIllegalStateException that keeps the original message and cause.
 */
package unnamed;

import java.io.IOException;

public class ContentSourceFactory implements StreamFactory, StreamOpener {

	/**
	 * Read on every open(), so replacing this public field changes what later streams contain.
	 */
	public DataSource source;

	public ContentSourceFactory(DataSource source) {
		this.source = source;
	}
	
	@Override
	public ContentStream openOrThrow() {
		try {
			return open();
		} catch (IOException e) {
			throw new CausedIllegalStateException(e.getMessage(), e);
		}
	}

	@Override
	public ContentStream open() throws IOException {
		return new SimpleContentStream(source.getContent());
	}
}
