/*
 * Checks that the config shipped with the test build hands each module its own JSON section by
 * name, and that an unknown name reads as an empty object.
 */
package com.calrero.fwk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void shippedConfigGivesEachModuleItsSection() {
        // These ids and counts come from the bundled config file, so the expected numbers follow
        // that file.
        JSONObject ids = ConfigUtils.getJsonConfig(context, "client").optJSONObject("server_ids");
        assertEquals(1861, ids.optInt("switch_id"));
        assertEquals(3, AnalyticsConfig.getJsonConfig(context, "ab_sdk").optJSONArray("server_ids").length());
        // The ad sections are named after the product id and the channel.
        assertNotNull(AnalyticsConfig.getJsonConfig(context, "ad_" + AnalyticsConfig.getProductId(context))
                .optJSONObject("ads_sdk"));
        // The same ads_sdk section is reached through the channel name, where it holds the Vungle
        // id.
        assertEquals("vungle-id", AnalyticsConfig.getJsonConfig(context, "ad_" + AnalyticsConfig.getChannel(context))
                .optJSONObject("ads_sdk").optString("vungleID"));
        assertTrue(AnalyticsConfig.getConfig(context).has("sharein_sdk"));
    }

    @Test
    public void missingSectionReadsAsEmptyObject() {
        // An unknown section gives an empty JSONObject, not null, so callers can chain opt calls
        // without a null check.
        JSONObject none = ConfigUtils.getJsonConfig(context, "no_such_section");
        assertEquals(0, none.length());
        assertFalse(none.has("mail"));
    }
}
