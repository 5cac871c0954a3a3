package unnamed;

import com.google.zxing.common.BitArray;

import java.util.LinkedList;

/**
 * One candidate encoding of a prefix of the text: the mode it ends in, the tokens written so far,
 * the bytes of a binary shift still open, and the bit count with that shift closed.
 */
final class EncoderState {

  static final EncoderState INITIAL_STATE =
      new EncoderState(null, AztecHighLevelEncoder.MODE_UPPER, 0, 0);

  private final EncodeToken token;
  private final int mode;
  private final int binaryShiftByteCount;
  private final int bitCount;

  private EncoderState(EncodeToken token, int mode, int binaryShiftByteCount, int bitCount) {
    this.token = token;
    this.mode = mode;
    this.binaryShiftByteCount = binaryShiftByteCount;
    this.bitCount = bitCount;
  }

  int getMode() {
    return mode;
  }

  int getBitCount() {
    return bitCount;
  }

  int getBinaryShiftByteCount() {
    return binaryShiftByteCount;
  }

  /**
   * Latches to mode if needed, then writes value in that mode (4 bits in DIGIT, else 5).
   */
  EncoderState latchAndAppend(int mode, int value) {
    EncodeToken token = this.token;
    int bitCount = this.bitCount;
    if (mode != this.mode) {
      int latch = AztecHighLevelEncoder.modeTransitionCosts[this.mode][mode];
      token = new BitSegment(token, latch & 0xFFFF, latch >> 16);
      bitCount += latch >> 16;
    }
    int valueBits = mode == AztecHighLevelEncoder.MODE_DIGIT ? 4 : 5;
    token = new BitSegment(token, value, valueBits);
    return new EncoderState(token, mode, 0, bitCount + valueBits);
  }

  /**
   * Writes the shift code in the current mode, then value in mode; the mode stays.
   */
  EncoderState shiftAndAppend(int mode, int value) {
    int shiftBits = this.mode == AztecHighLevelEncoder.MODE_DIGIT ? 4 : 5;
    EncodeToken token = new BitSegment(this.token,
        AztecHighLevelEncoder.shiftTable[this.mode][mode], shiftBits);
    token = new BitSegment(token, value, 5);
    return new EncoderState(token, this.mode, 0, bitCount + shiftBits + 5);
  }

  /**
   * Adds the byte at index to the open binary shift, opening one (from UPPER, latching there
   * from DIGIT or PUNCT) when none is open.
   */
  EncoderState addBinaryShiftChar(int index) {
    EncodeToken token = this.token;
    int mode = this.mode;
    int bitCount = this.bitCount;
    if (mode == AztecHighLevelEncoder.MODE_PUNCT || mode == AztecHighLevelEncoder.MODE_DIGIT) {
      int latch = AztecHighLevelEncoder.modeTransitionCosts[mode][AztecHighLevelEncoder.MODE_UPPER];
      token = new BitSegment(token, latch & 0xFFFF, latch >> 16);
      bitCount += latch >> 16;
      mode = AztecHighLevelEncoder.MODE_UPPER;
    }
    // A shift of up to 31 bytes costs 10 bits; 32 to 62 bytes are written as two such shifts;
    // from 63 on, one shift with an 11-bit length costs 21 bits in all.
    int deltaBits = binaryShiftByteCount == 0 || binaryShiftByteCount == 31 ? 18
        : binaryShiftByteCount == 62 ? 9 : 8;
    EncoderState result = new EncoderState(token, mode, binaryShiftByteCount + 1,
        bitCount + deltaBits);
    if (result.binaryShiftByteCount == 2047 + 31) {
      // the longest shift the 11-bit length holds
      result = result.endBinaryShift(index + 1);
    }
    return result;
  }

  /**
   * Closes the open binary shift, whose bytes end just before index.
   */
  EncoderState endBinaryShift(int index) {
    if (binaryShiftByteCount == 0) {
      return this;
    }
    EncodeToken token =
        new BinaryShiftToken(this.token, index - binaryShiftByteCount, binaryShiftByteCount);
    return new EncoderState(token, mode, 0, bitCount);
  }

  /**
   * True if this state, latched to other's mode, costs no more bits than other.
   */
  boolean isBetterThanOrEqualTo(EncoderState other) {
    int mySize = bitCount + (AztecHighLevelEncoder.modeTransitionCosts[mode][other.mode] >> 16);
    if (other.binaryShiftByteCount > 0
        && (binaryShiftByteCount == 0 || binaryShiftByteCount > other.binaryShiftByteCount)) {
      // the cost of opening a binary shift
      mySize += 10;
    }
    return mySize <= other.bitCount;
  }

  BitArray toBitArray(byte[] text) {
    LinkedList<EncodeToken> tokens = new LinkedList<>();
    for (EncodeToken t = endBinaryShift(text.length).token; t != null; t = t.getPrevious()) {
      tokens.addFirst(t);
    }
    BitArray bits = new BitArray();
    for (EncodeToken t : tokens) {
      t.applyTo(bits, text);
    }
    return bits;
  }

  /**
   * Binary shift (code 31) followed by its length and the bytes themselves.
   */
  private static final class BinaryShiftToken extends EncodeToken {
    private final int start;
    private final int byteCount;

    BinaryShiftToken(EncodeToken previous, int start, int byteCount) {
      super(previous);
      this.start = start;
      this.byteCount = byteCount;
    }

    @Override
    void applyTo(BitArray bits, byte[] text) {
      for (int i = 0; i < byteCount; i++) {
        if (i == 0 || (i == 31 && byteCount <= 62)) {
          bits.appendBits(31, 5);
          if (byteCount > 62) {
            bits.appendBits(byteCount - 31, 16);
          } else if (i == 0) {
            bits.appendBits(Math.min(byteCount, 31), 5);
          } else {
            bits.appendBits(byteCount - 31, 5);
          }
        }
        bits.appendBits(text[start + i], 8);
      }
    }
  }
}
