package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers that hash bytes and render the digest as lowercase hex.
 */
public final class DigestUtils {

    private static final char[] hexDigits =
            {'0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Get a MessageDigest of the specified algorithm.
     *
     * @param algorithm the name of the algorithm requested
     * @return a digest instance
     * @throws IllegalStateException when a {@link NoSuchAlgorithmException} is caught
     */
    private static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(
                    "Could not find MessageDigest with algorithm \"" + algorithm + "\"", e);
        }
    }

    private static byte[] digest(String algorithm, byte[] bytes) {
        // A new MessageDigest is created per call, so no digest state is shared between calls.
        MessageDigest digest = getDigest(algorithm);
        return digest.digest(bytes);
    }

    private static char[] toHex(final byte[] byteArray) {
        // Two hex chars per byte, so a 16-byte MD5 digest yields 32 characters.
        final char[] result = new char[byteArray.length * 2];
        int j = 0;
        for (byte aByteArray : byteArray) {
            // The mask drops the sign bits that the shift keeps after byte-to-int widening. For
            // example, byte 0xAB (-85) gives 0x0a and 0x0b, producing "ab".
            final int high = ((aByteArray >>> 4) & 0x0f);
            final int low = (aByteArray & 0x0f);
            result[j++] = hexDigits[high];
            result[j++] = hexDigits[low];
        }
        return result;
    }

    /**
     * Calculates the MD5 digest and returns the value as a 32 character lowercase hex string.
     *
     * @param bytes Data to digest
     * @return MD5 digest in hex
     */
    public static String md5(byte[] bytes) {
        return digestToHex("MD5", bytes);
    }

    private static char[] digestToHexChars(String algorithm, byte[] bytes) {
        final byte[] digest = digest(algorithm, bytes);
        return toHex(digest);
    }

    private static String digestToHex(String algorithm, byte[] bytes) {
        char[] hexChars = digestToHexChars(algorithm, bytes);
        return new String(hexChars);
    }
}
