package unnamed;

import com.google.zxing.common.BitArray;

/**
 * One step of an Aztec high-level encoding. Each token links to the one written before it.
 */
abstract class EncodeToken {

  private final EncodeToken previous;

  EncodeToken(EncodeToken previous) {
    this.previous = previous;
  }

  final EncodeToken getPrevious() {
    return previous;
  }

  /**
   * Appends this step's bits; text is the whole input, for steps that copy its bytes.
   */
  abstract void applyTo(BitArray bits, byte[] text);
}
