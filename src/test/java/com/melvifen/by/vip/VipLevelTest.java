package com.melvifen.by.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvp.view.fragment.UserInfoNewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My VIP level page, and its level rules behind the toolbar's rule icon. */
@RunWith(RobolectricTestRunner.class)
public class VipLevelTest {

    private final BackendStandIn backend = BackendStandIn.start();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void myLevelPageLeadsToTheLevelRules() {
        AppHost host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.layout_person).performClick();
        final View[] vip = new View[1];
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

        WebViewActivity level = host.follow(main, WebViewActivity.class, 5000);
        assertNotNull(level);
        assertEquals("https://app.example/grade?userid=100001", level.getIntent().getStringExtra("url"));
        assertEquals("https://app.example/grade?userid=100001", shadowOf((WebView) level.findViewById(R.id.web_x)).getLastLoadedUrl());
        level.findViewById(R.id.toolbar_img_right).performClick();
        WebViewActivity rules = host.follow(level, WebViewActivity.class, 5000);
        assertNotNull("the rule icon opens the level rules", rules);
        assertTrue(rules.getIntent().getStringExtra("url").endsWith("/html/TreatyLevel.html"));
    }
}
