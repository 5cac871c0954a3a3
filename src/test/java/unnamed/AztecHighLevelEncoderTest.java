/*
 * Compares this package's AztecHighLevelEncoder and ByteMatrix with ZXing's by their printed
 * output. The inputs are mixed text with punctuation, digits and CRLF, and runs of one non-ASCII
 * byte of several lengths between ASCII text. A small matrix with one flag and one value set is
 * compared as well.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.zxing.aztec.encoder.HighLevelEncoder;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class AztecHighLevelEncoderTest {

    private static void assertSameBitsAsZxing(byte[] text) {
        assertEquals(new HighLevelEncoder(text).encode().toString(),
                new AztecHighLevelEncoder(text).encode().toString());
    }

    @Test
    public void encodesTextLikeZxing() {
        assertSameBitsAsZxing("Code 2D! Price: 12.50, tax 3%.\r\nA. b, c: d"
                .getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void encodesBinaryShiftsOfEveryLengthLikeZxing() {
        // Each run is wrapped in ASCII text at both ends, so the encoder must shift into binary
        // and back out for every length.
        for (int length : new int[] {1, 31, 32, 62, 63, 200, 2100}) {
            byte[] text = new byte[length + 4];
            Arrays.fill(text, (byte) 0xE9);
            text[0] = '7';
            text[1] = '.';
            text[length + 2] = 'z';
            text[length + 3] = '.';
            assertSameBitsAsZxing(text);
        }
    }

    @Test
    public void matrixPrintsLikeZxing() {
        com.google.zxing.qrcode.encoder.ByteMatrix zxing = new com.google.zxing.qrcode.encoder.ByteMatrix(3, 2);
        ByteMatrix matrix = new ByteMatrix(3, 2);
        zxing.clear((byte) -1);
        matrix.fill((byte) -1);
        zxing.set(2, 1, true);
        matrix.setFlag(2, 1, true);
        zxing.set(0, 1, 0);
        matrix.setValue(0, 1, 0);
        assertEquals(zxing.toString(), matrix.toString());
        // get returns 1 for a cell that setFlag set to true.
        assertEquals(1, matrix.get(2, 1));
    }
}
