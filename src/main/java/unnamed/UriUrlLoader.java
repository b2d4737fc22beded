/*
 * Adapts Uri models to a loader for UrlModel: handles accepts a Uri whose scheme is in a fixed
 * two-entry set, and buildLoadData passes the Uri's string form to the wrapped loader with the
 * size and options unchanged.
 */
package unnamed;

import android.net.Uri;

import app.license.StringTable;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads {@link Uri}s with supported schemes by delegating to a {@link ModelLoader}
 * for {@link UrlModel}s.
 */
public class UriUrlLoader implements ModelLoader<Uri, InputStream> {

  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

    @Override
    public ModelLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
      // Fetches the UrlModel-to-InputStream loader from the registry each time a loader is built.
      return new UriUrlLoader(multiFactory.getLoader(UrlModel.class, InputStream.class));
    }

  }

  public static final Set<String> supportedSchemes = Collections.unmodifiableSet(
      new HashSet<>(Arrays.asList(StringTable.lookup(21542), StringTable.lookup(21543))));

  public final ModelLoader<UrlModel, InputStream> modelLoader;

  public UriUrlLoader(ModelLoader<UrlModel, InputStream> modelLoader) {
    this.modelLoader = modelLoader;
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height,
      Options options) {
    return modelLoader.buildLoadData(new UrlModel(uri.toString()), width, height, options);
  }

  @Override
  public boolean handles(Uri uri) {
    // The scheme string must match a set entry exactly, case included.
    return supportedSchemes.contains(uri.getScheme());
  }
}
