/*
 * Holds a width-by-height grid of bytes stored row by row, so every accessor takes (x, y) but
 * indexes bits[y][x].
 */
package unnamed;

import java.util.Arrays;

public final class ByteMatrix {

  private final byte[][] bits;
  private final int width;
  private final int height;

  public ByteMatrix(int width, int height) {
    bits = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public byte get(int x, int y) {
    return bits[y][x];
  }

  public int getHeight() {
    return height;
  }

  @Override
  public String toString() {
    // Each cell prints as two characters, " 0", " 1", or two spaces for any other value such as
    // -1, and each row ends with a newline.
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; ++y) {
      byte[] bytesY = bits[y];
      for (int x = 0; x < width; ++x) {
        switch (bytesY[x]) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }

  public int getWidth() {
    return width;
  }

  /**
   * Returns the backing array itself, so writes through it change the matrix.
   */
  public byte[][] getBits() {
    return bits;
  }

  /**
   * The int is cast to byte, so values outside -128..127 wrap; 256 is stored as 0.
   */
  public void setValue(int x, int y, int value) {
    bits[y][x] = (byte) value;
  }

  public void setFlag(int x, int y, boolean val) {
    bits[y][x] = (byte) (val ? 1 : 0);
  }

  public void fill(byte value) {
    for (byte[] aByte : bits) {
      Arrays.fill(aByte, value);
    }
  }

}
