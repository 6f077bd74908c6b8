/*
 * Checks that NetStateChangeReceiver, once registered on the application, passes connectivity
 * broadcasts to registered observers only when the network state changes. network() sets the
 * shadow ConnectivityManager's active network, or none for null, sends CONNECTIVITY_ACTION and
 * idles the main looper, so the receiver runs before the next step. The order matters: Wi-Fi is
 * set before the receiver registers, then observers are added and the states are stepped through.
 */
package com.p.component_base.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.p.component_base.observer.NetStateChangeObserver;
import com.p.component_base.utils.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The screens that watch the network are told when it goes and comes back, once per change. */
@RunWith(RobolectricTestRunner.class)
public class NetStateChangeReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * Records each callback as the network type's enum name or "none", so the sequence can be
     * compared as one string.
     */
    private static class Screen implements NetStateChangeObserver {
        final List<String> told = new ArrayList<>();

        @Override
        public void onNetConnected(NetworkUtils.NetworkType networkType) {
            told.add(networkType.name());
        }

        @Override
        public void onNetDisconnected() {
            told.add("none");
        }
    }

    private void network(Integer type) {
        // A null type clears the active network, which the receiver sees as disconnected.
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchersAreToldOfEachChangeOnce() {
        // Wi-Fi is active before the receiver registers, and the assertion shows the identical
        // Wi-Fi broadcast that follows tells nobody.
        network(ConnectivityManager.TYPE_WIFI);
        NetStateChangeReceiver.registerReceiver(app);
        Screen shown = new Screen();
        Screen left = new Screen();
        NetStateChangeReceiver.registerObserver(shown);
        // Registering the same observer twice must still produce one callback per change.
        NetStateChangeReceiver.registerObserver(shown);
        NetStateChangeReceiver.registerObserver(left);
        NetStateChangeReceiver.unregisterObserver(left);

        network(ConnectivityManager.TYPE_WIFI);          // no change
        network(null);
        // A second broadcast with no network must not repeat "none"; only the switch back to Wi-Fi
        // adds another entry.
        network(null);                                   // still none
        network(ConnectivityManager.TYPE_WIFI);
        assertEquals("[none, NETWORK_WIFI]", shown.told.toString());
        assertEquals("a screen that stopped watching is not told", "[]", left.told.toString());
        // Registrations go through static methods and outlive the test instance, so both the
        // observer and the receiver are removed at the end.
        NetStateChangeReceiver.unregisterObserver(shown);
        NetStateChangeReceiver.unRegisterReceiver(app);
    }
}
