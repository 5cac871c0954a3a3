package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptorTest {

    @Test
    public void payloadsAndPrefsValuesRoundTrip() {
        String json = "{\"server_ids\":[1861],\"mail\":\"奖励 ok\"}";
        String sealed = Encryptor.encrypt(json, "UTF-8");
        assertNotEquals(json, sealed);
        // A reply sent as a JSON string is unquoted before decrypting: the text must hold no quote.
        assertFalse(sealed.contains("\""));
        String quoted = "\"" + sealed + "\"";
        assertEquals(json, Encryptor.decrypt(quoted.replace("\"", ""), "UTF-8"));
        // Prefs keys are encoded on every lookup, so the same text gives the same code.
        assertEquals(Encryptor.encode("wdd", "UTF-8"), Encryptor.encode("wdd", "UTF-8"));
        assertEquals("", Encryptor.decode(Encryptor.encode("", "UTF-8"), "UTF-8"));
        // What RewardRecordStore writes with encrypt, KeyValueCache reads with decode.
        assertEquals("[1,2]", Encryptor.decode(Encryptor.encrypt("[1,2]", "UTF-8"), "UTF-8"));
    }

    @Test
    public void textThatIsNotThisEncodingIsRefused() {
        try {
            Encryptor.decrypt("plain text", "UTF-8");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
