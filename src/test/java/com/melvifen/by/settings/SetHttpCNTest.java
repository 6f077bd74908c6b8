/*
 * Tests SetHttpCN, which keeps an API base URL in the httpCN preference. One test enters the
 * backend's address without its trailing slash and with blanks around it, and then checks that a
 * login after the main screen starts reaches that backend. The other clears the setting and checks
 * that the preference is left empty and the built-in host shows as the field's hint.
 */
package com.melvifen.by.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.SetHttpCN;
import com.p.component_base.utils.SPCommenUtils;
import com.p.component_retrofit.BanyouModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The setting that points the app at an API host; the app's next start talks to that host. */
@RunWith(RobolectricTestRunner.class)
public class SetHttpCNTest {

    /**
     * Each test instance starts its own backend, and stop() ends it.
     */
    private final BackendStandIn backend = BackendStandIn.start();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theHostEnteredIsWhereTheAppGoesOnItsNextStart() {
        AppHost host = new AppHost(backend);
        // Starting from an address where nothing answers means the later login can only succeed
        // through the host entered below.
        SPCommenUtils.putString("httpCN", "http://127.0.0.1:9/");     // a host where nothing answers
        // Builds the client from the stored host with no token, so the screen opens in the state a
        // start with that host would leave.
        BanyouModule.getInstance().initClientWithToken(null);

        SetHttpCN set = Robolectric.buildActivity(SetHttpCN.class).setup().get();
        EditText field = set.findViewById(R.id.set_cn_ed);
        assertEquals("http://127.0.0.1:9/", field.getText().toString());
        String root = backend.baseUrl();
        // Drops the base URL's last character, its slash, and pads it with blanks, so the login
        // below only succeeds if the entry still leads to the backend.
        field.setText("  " + root.substring(0, root.length() - 1) + " ");   // no trailing slash, stray blanks
        set.findViewById(R.id.set_cn_confirm).performClick();
        assertTrue(set.isFinishing());

        Robolectric.buildActivity(NewMainActivity.class).setup();            // the next start rebuilds the client
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
    }

    @Test
    public void clearingGoesBackToTheBuiltInHost() {
        // Nothing is done with the AppHost itself; only its construction is needed before the
        // screen opens.
        new AppHost(backend);
        SetHttpCN set = Robolectric.buildActivity(SetHttpCN.class).setup().get();
        set.findViewById(R.id.set_cn_clear).performClick();
        assertTrue(set.isFinishing());
        assertEquals("", SPCommenUtils.getString("httpCN"));
        SetHttpCN again = Robolectric.buildActivity(SetHttpCN.class).setup().get();
        EditText field = again.findViewById(R.id.set_cn_ed);
        assertEquals("", field.getText().toString());
        // The cleared field is empty, and the built-in address shows only as its hint.
        assertEquals("https://api.example/", field.getHint().toString());
    }
}
