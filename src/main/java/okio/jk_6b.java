/*
 * Extends the _Z3w3 sink and WritableByteChannel with write methods for byte arrays, UTF-8
 * strings, integers of several widths, decimal and hex text, and ByteStrings. Most methods return
 * a jk_6b, so calls can be chained. writeAll takes a wngw5 source and returns a long, and both
 * buffer and getBuffer expose a Buffer.
 */
package okio;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface jk_6b extends _Z3w3, WritableByteChannel {
  Buffer buffer();

  jk_6b write(byte[] source) throws IOException;

  jk_6b write(byte[] source, int offset, int byteCount) throws IOException;

  long writeAll(wngw5 source) throws IOException;

  jk_6b writeUtf8(String string) throws IOException;

  jk_6b writeByte(int b) throws IOException;

  jk_6b writeShort(int s) throws IOException;

  jk_6b writeInt(int i) throws IOException;

  jk_6b writeDecimalLong(long v) throws IOException;

  jk_6b writeHexadecimalUnsignedLong(long v) throws IOException;

  jk_6b write(ByteString byteString) throws IOException;

  jk_6b emitCompleteSegments() throws IOException;

  jk_6b emit() throws IOException;

  @Override
  void flush() throws IOException;

  Buffer getBuffer();
}
