package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The project's symmetric encoding of stored values and server payloads: AES/CBC/PKCS5Padding
 * with the fixed key and IV below, the bytes of the text in the given charset in, Base64 (no line
 * breaks) out. The same text always gives the same output, so encoded prefs keys can be looked up
 * again; the output never holds a quote, so a reply that was sent as a JSON string decodes once
 * its quotes are stripped.
 * Failures (a bad charset, input that is not this encoding) throw IllegalArgumentException.
 */
public final class Encryptor {
    private static final byte[] KEY = "c4lr3r0-fwk-k3y!".getBytes(Charset.forName("US-ASCII"));
    private static final byte[] IV = "c4lr3r0-fwk-iv-0".getBytes(Charset.forName("US-ASCII"));

    public static String encrypt(String text, String charset) {
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(charset));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException("encrypt failed", e);
        }
    }

    public static String decrypt(String encoded, String charset) {
        try {
            byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encoded, Base64.NO_WRAP));
            return new String(data, charset);
        } catch (Exception e) {
            throw new IllegalArgumentException("decrypt failed", e);
        }
    }

    /**
     * {@link #encrypt} under the name the prefs caches use.
     */
    public static String encode(String text, String charset) {
        return encrypt(text, charset);
    }

    /**
     * {@link #decrypt} under the name the prefs caches use.
     */
    public static String decode(String encoded, String charset) {
        return decrypt(encoded, charset);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
