/*
 * Glide decoder that reads a whole InputStream into memory and passes it to a ByteBuffer GIF
 * decoder. handles accepts a stream only when the option under OptionKeys.enabledOption is false
 * and the header parsers report a GIF. decode returns null if reading fails.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes GifDrawables from InputStreams by reading the data in an InputStream and
 * passing it to the ByteBuffer decoder.
 */
public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {

  public final List<ImageHeaderParser> parsers;
  public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
  public final ObjectCache arrayPool;

  public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder,
      ObjectCache arrayPool) {
    this.parsers = parsers;
    this.byteBufferDecoder = byteBufferDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean handles(InputStream source, Options options) throws IOException {
    return !options.get(OptionKeys.enabledOption).booleanValue()
        && ImageTypeParser.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
  }

  @Override
  public Resource<GifDrawable> decode(InputStream source, int width, int height, Options options)
      throws IOException {
    // The whole stream is buffered before decoding, so memory use grows with the GIF's size.
    byte[] data = readStream(source);
    if (data == null) {
      return null;
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return byteBufferDecoder.decode(byteBuffer, width, height, options);
  }

  /**
   * Copies the stream in 16 KiB chunks until read returns -1. An IOException at any point discards
   * the partial data and returns null.
   */
  public static byte[] readStream(InputStream inputStream) {
    ByteArrayOutputStream boutput = new ByteArrayOutputStream(16 * 1024);
    byte[] buffer = new byte[16 * 1024];
    int len;
    try {
      while ((len = inputStream.read(buffer)) != -1) {
        boutput.write(buffer, 0, len);
      }
      boutput.flush();
    } catch (IOException e) {
      return null;
    }
    return boutput.toByteArray();
  }
}
