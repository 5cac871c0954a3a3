/*
 * Checks that setting up AdcInitProvider on its own starts the framework. After a normal start,
 * the app context and the AdManager instance are cleared by reflection, so position 1001 has no
 * host. Setting up the provider must bring back the context and the hosts for positions 1001 and
 * 1003.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lorrabex.adc.AdcInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdcInitProviderTest {
    @Test
    public void providerStartsTheFrameworkWithTheConfiguredPositions() throws Exception {
        AdsTesting.start();
        java.lang.reflect.Field f = AppContextHolder.class.getDeclaredField("context");
        f.setAccessible(true);
        f.set(null, null);
        java.lang.reflect.Field m = AdManager.class.getDeclaredField("instance");
        m.setAccessible(true);
        m.set(null, null);
        assertNull(AdManager.getInstance().getAdHost(1001));

        Robolectric.setupContentProvider(AdcInitProvider.class);

        assertNotNull(AppContextHolder.getContext());
        assertNotNull(AdManager.getInstance().getAdHost(1001));
        assertNotNull(AdManager.getInstance().getAdHost(1003));
    }
}
