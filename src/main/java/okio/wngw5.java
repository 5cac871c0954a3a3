/*
 * Closeable source whose read fills a Buffer sink, with a Timeout.
 */
package okio;

import java.io.Closeable;
import java.io.IOException;

public interface wngw5 extends Closeable {

  long read(Buffer sink, long byteCount) throws IOException;

  Timeout timeout();

  @Override
  void close() throws IOException;
}
