package com.melvifen.by.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvvm.view.activity.home.MatchFindActivity;
import com.melvifen.by.mvvm.view.fragment.home.FindAroundFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** H3 the 找找 page, H11 its banner opening a web page, and the match quota gate of H7. */
@RunWith(RobolectricTestRunner.class)
public class FindAroundTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void discoveryPageShowsTypesPeopleAndMatchesAndItsBannerOpensTheWebPage() {
        NewMainActivity main = Home.main(host, true);
        RecyclerView people = Home.list(host, main, FindAroundFragment.class, R.id.rv_find_friends);
        FindAroundFragment find = AppHost.fragment(main, FindAroundFragment.class);
        int others = 0;
        for (Store.Room room : backend.store().rooms.values()) {
            others += room.members.size();
        }
        final int want = others;   // the test user is in no room
        assertTrue(host.runUntil(() -> ((TextView) find.getView().findViewById(R.id.tv_all_person)).getText().toString()
                .equals(want + "正在扩列 快来吧～"), 5000));
        assertEquals("the first page shows five", Math.min(5, want), people.getAdapter().getItemCount());
        assertEquals("3", ((TextView) find.getView().findViewById(R.id.tv_match_num)).getText().toString());
        SlidingTabLayout types = find.getView().findViewById(R.id.tl10);
        assertTrue(host.runUntil(() -> types.getTabCount() == backend.store().roomTypes.size(), 5000));
        assertEquals("交友", types.getTitleView(0).getText().toString());

        find.getView().findViewById(R.id.layout_bg_recommend).performClick();
        Intent page = Home.started(host, main, WebViewActivity.class, 5000);
        assertNotNull(page);
        String url = (String) backend.store().banners.get(0).get("url");
        assertEquals(url, page.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_x)).getLastLoadedUrl());
    }

    @Test
    public void noMatchesLeftNoMatching() {
        backend.store().userByMobile(Store.TEST_PHONE).matchesLeft = 0;
        NewMainActivity main = Home.main(host, true);
        Home.list(host, main, FindAroundFragment.class, R.id.rv_find_friends);
        FindAroundFragment find = AppHost.fragment(main, FindAroundFragment.class);
        assertTrue(host.runUntil(() -> "0".equals(((TextView) find.getView().findViewById(R.id.tv_match_num)).getText().toString()), 5000));
        find.getView().findViewById(R.id.tv_match_find).performClick();
        host.runUntil(() -> false, 300);
        assertEquals("次数已经用完", ShadowToast.getTextOfLatestToast());
        assertNull(Home.started(host, main, MatchFindActivity.class, 500));
    }
}
