/*
 * Checks NetworkUtils and NetUtils against Robolectric's connectivity shadows: availability and
 * connection follow the active network's state, VPN comes from the active network's transports,
 * and proxy use comes from the http proxy system properties.
 */
package com.calrero.fwk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    @After
    public void clearProxy() {
        // Proxy properties are JVM-wide, so clearing them after each test keeps them from leaking
        // into other tests.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void availabilityFollowsTheActiveNetwork() {
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        // A connecting network counts as available but not yet connected.
        assertTrue(NetworkUtils.isNetworkAvailable(context));
        assertFalse(NetworkUtils.isConnected(context));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Once the state is connected, NetUtils reports a connection.
        assertTrue(NetUtils.isConnected(context));

        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, neither check passes.
        assertFalse(NetworkUtils.isNetworkAvailable(context));
        assertFalse(NetworkUtils.isConnected(context));
    }

    @Test
    public void vpnIsSeenOnTheActiveNetworkAndProxyInTheSystemProperties() {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The capabilities object is attached to the active network, so transports added to it
        // later show up in the next check.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        assertFalse(NetworkUtils.isVpnUsed(context));
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // Adding the VPN transport next to Wi-Fi is enough for a VPN to be reported.
        assertTrue(NetworkUtils.isVpnUsed(context));

        // With no proxy properties set, no proxy is reported; setting host and port makes it true.
        assertFalse(NetworkUtils.isProxyUsed());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        assertTrue(NetworkUtils.isProxyUsed());
    }
}
