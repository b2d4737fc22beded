/*
 * Opens a named asset from an AssetManager as an InputStream and closes it afterwards, filling in
 * the stream-specific hooks of AssetFetcher.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamFetcher extends AssetFetcher<InputStream> {
    public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public void close(InputStream data) throws IOException {
        data.close();
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public InputStream openData(AssetManager assetManager, String assetPath) throws IOException {
        // Each call opens a new stream, which must later be handed to close.
        return assetManager.open(assetPath);
    }
}
