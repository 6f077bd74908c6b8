/*
 * Checks the VIP level page opened from the Mine tab, which is a WebViewActivity showing a URL
 * built from the user id. Its toolbar's rule icon opens a second WebViewActivity for the level
 * rules. The tests also check the JavaScript bridge the page registers under "Android": its
 * xcToken() must give the signed-in user's token while the page stays on its own host, and null
 * after a link to another host.
 */
package com.melvifen.by.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvp.view.fragment.UserInfoNewFragment;
import com.p.component_base.utils.LocalUserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** My VIP level page, the token its bridge gives its pages, and its level rules behind the toolbar's rule icon. */
@RunWith(RobolectricTestRunner.class)
public class VipLevelTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    /** Signed in, Mine → the VIP entry: the level page that opens. */
    private WebViewActivity openMyLevel() {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.layout_person).performClick();
        final View[] vip = new View[1];
        // The Mine fragment's view exists only after the tab tap has been processed, so the
        // fragments are scanned on each poll. The array passes the found view out of the lambda.
        assertTrue(host.runUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserInfoNewFragment && f.getView() != null) {
                    vip[0] = f.getView().findViewById(R.id.user_tv_vip);
                }
            }
            return vip[0] != null;
        }, 10000));
        shadowOf(main).clearNextStartedActivities();
        vip[0].performClick();
        // Returns null if no WebViewActivity starts within 5 s, and callers assert on it.
        return host.follow(main, WebViewActivity.class, 5000);
    }

    /** What a page's script gets when it asks the app's bridge for the user's token (Android.xcToken()). */
    private static String token(WebView page) {
        // This reads the object registered with the web view under "Android". getMethod finds only
        // public methods, and setAccessible lets the call go through even if the bridge's class is
        // not public.
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        try {
            Method xcToken = bridge.getClass().getMethod("xcToken");
            xcToken.setAccessible(true);
            return (String) xcToken.invoke(bridge);
        } catch (ReflectiveOperationException e) {
            // Reflection errors become AssertionError, so a missing xcToken shows up as a test
            // failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void myLevelPageLeadsToTheLevelRules() {
        WebViewActivity level = openMyLevel();
        assertNotNull(level);
        assertEquals("https://app.example/grade?userid=100001", level.getIntent().getStringExtra("url"));
        // The web view must load exactly the URL passed in the "url" extra.
        assertEquals("https://app.example/grade?userid=100001", shadowOf((WebView) level.findViewById(R.id.web_x)).getLastLoadedUrl());
        level.findViewById(R.id.toolbar_img_right).performClick();
        WebViewActivity rules = host.follow(level, WebViewActivity.class, 5000);
        assertNotNull("the rule icon opens the level rules", rules);
        assertTrue(rules.getIntent().getStringExtra("url").endsWith("/html/TreatyLevel.html"));
    }

    @Test
    public void theLevelPageGetsTheTokenButAPageOnAnotherHostThatItLinksToDoesNot() {
        WebView page = openMyLevel().findViewById(R.id.web_x);
        // Without this shadow setting, loading a URL would not run the client's page callbacks.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();   // each page now loads as in a web view
        WebViewClient links = shadowOf(page).getWebViewClient();
        // This is a link on the level page's own host. The bridge must then hand out the token
        // that LocalUserUtils holds, and the test polls because that can happen after the
        // callbacks.
        links.shouldOverrideUrlLoading(page, "https://app.example/grade/history");
        String mine = new LocalUserUtils().getToken();
        assertTrue(host.runUntil(() -> mine.equals(token(page)), 5000));
        // After a link to another host, the same bridge must return null.
        links.shouldOverrideUrlLoading(page, "https://ads.example/landing");
        assertTrue(host.runUntil(() -> token(page) == null, 5000));
    }
}
