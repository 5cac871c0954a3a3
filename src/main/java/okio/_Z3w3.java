/*
 * Closeable, flushable sink contract: write takes a source Buffer and a byteCount, and timeout
 * exposes a Timeout.
 */
package okio;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface _Z3w3 extends Closeable, Flushable {

  void write(Buffer source, long byteCount) throws IOException;

  @Override
  void flush() throws IOException;

  Timeout timeout();

  @Override
  void close() throws IOException;
}
