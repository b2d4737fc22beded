/*
 * Lets UriFetcher open a content URI as an AssetFileDescriptor through the ContentResolver, and
 * close it once the caller is done.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import app.license.StringTable;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorLoader extends UriFetcher<AssetFileDescriptor> {
  public AssetFileDescriptorLoader(
      ContentResolver contentResolver, Uri uri) {
    super(contentResolver, uri);
  }

  @Override
  public Class<AssetFileDescriptor> getDataClass() {
    return AssetFileDescriptor.class;
  }

  @Override
  public AssetFileDescriptor openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
    AssetFileDescriptor afd = contentResolver.openAssetFileDescriptor(uri, StringTable.get(5425));
    // openAssetFileDescriptor can return null instead of throwing, so null is turned into
    // FileNotFoundException and callers see only one kind of failure.
    if (afd == null) {
      throw new FileNotFoundException(StringTable.get(5426) + uri);
    }
    return afd;
  }

  @Override
  public void closeData(AssetFileDescriptor afd) throws IOException {
    afd.close();
  }
}
