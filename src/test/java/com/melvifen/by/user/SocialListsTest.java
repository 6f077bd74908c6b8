/*
 * Checks the four social lists that the Mine tab opens (following, fans, visitors and visit
 * history) against the records the backend keeps for user 100001. Before each test, the setup
 * signs in, builds the main screen and its Mine view, and clears that screen's record of started
 * activities. open() then taps one entry and waits until that screen's adapter holds enough rows.
 * names() reads the rows from the adapter's data, and row() lays out the list so that a row's
 * views can be tapped. Each action is checked on the Store.User lists the backend holds, and
 * direct edits to those lists are made while holding the lock on backend.store().
 */
package com.melvifen.by.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.AttentionListActivity;
import com.melvifen.by.mvp.view.activity.FansListActivity;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.RecentlyVisitorListActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.VisitHistoryActivity;
import com.p.component_data.bean.CommenUserBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Whom I follow, my fans (follow back), my visitors, the profiles I visited, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SocialListsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own backend from this
     * initialiser, and stop() shuts it down.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private NewMainActivity main;
    private View mine;
    private Store.User me;

    @Before
    public void openMine() {
        host = new AppHost(backend);
        // Asserting the login result makes a failed sign-in fail here, not later as an empty or
        // missing list.
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // This is the backend's own record for the signed-in user, so the tests read its follows
        // and visited lists to see what the app's requests changed.
        me = backend.store().user(100001);
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        mine = MineTest.openMine(host, main).getView();
        // After this, only activities started by the taps in open() stay queued on the main
        // screen's shadow.
        shadowOf(main).clearNextStartedActivities();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Taps a Mine entry and waits for the list screen it opens to show its rows. */
    private <T extends Activity> T open(int entry, Class<T> screen, int rows) {
        mine.findViewById(entry).performClick();
        T a = host.follow(main, screen, 5000);
        assertNotNull(screen.getSimpleName() + " opens", a);
        // The adapter is checked for null first because it may be set only after the screen
        // starts. rows is a lower bound, so a list waiting for 2 rows also passes once it has 3.
        assertTrue(host.runUntil(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() >= rows, 10000));
        return a;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.mRecyclerView);
    }

    private static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        // Names come out in adapter order, and the tests compare that order exactly. The cast
        // expects a BaseQuickAdapter whose items are CommenUserBean.
        for (Object o : ((BaseQuickAdapter<?, ?>) list(a).getAdapter()).getData()) {
            out.add(((CommenUserBean) o).getNickname());
        }
        return out;
    }

    private static View row(Activity a, int position) {
        RecyclerView rv = list(a);
        // The list is measured and laid out in a 480x1600 box because
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out. A
        // position that falls outside that box would fail with a NullPointerException at itemView.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void followingListShowsWhomIFollowAndOpensTheirProfile() {
        AttentionListActivity a = open(R.id.user_ll_attention, AttentionListActivity.class, 2);
        assertEquals(Arrays.asList("橘子汽水", "月半弯"), names(a));
        // In the following list, every row's follow button is hidden.
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.user_details_attention).getVisibility());
        // Row 1 is 月半弯, so the profile intent must carry uid 100002. getIntExtra falls back to 0,
        // so a missing extra fails the check.
        row(a, 1).performClick();
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(100002, profile.getIntExtra("uid", 0));
    }

    @Test
    public void fansListLetsMeFollowBackThoseINotFollow() {
        FansListActivity a = open(R.id.user_ll_fans, FansListActivity.class, 2);
        assertEquals(Arrays.asList("月半弯", "阿白"), names(a));
        // 月半弯 is already followed (she appears in the following list), so her button is hidden. 阿白
        // (100004) is not followed, so his button shows.
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.user_details_attention).getVisibility());
        View follow = row(a, 1).findViewById(R.id.user_details_attention);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        assertTrue(host.runUntil(() -> me.follows.contains(100004), 10000));
        // The test waits first for the backend's record and then for the redrawn row. row()
        // measures the list again on each poll, so each check reads the current holder.
        assertTrue(host.runUntil(() -> row(a, 1).findViewById(R.id.user_details_attention).getVisibility() == View.GONE, 5000));
    }

    @Test
    public void visitorsListShowsWhoLookedAtMeAndFollowsThem() {
        RecentlyVisitorListActivity a = open(R.id.user_ll_recently_visitor, RecentlyVisitorListActivity.class, 1);
        assertEquals(Arrays.asList("阿白"), names(a));
        row(a, 0).findViewById(R.id.user_details_attention).performClick();
        assertTrue(host.runUntil(() -> me.follows.contains(100004), 10000));
    }

    @Test
    public void visitHistoryShowsWhomILookedAtLatestFirst() {
        // Both sides of the visit are put at index 0: 100006 goes to the front of my visited list
        // and my id goes to the front of its visitedBy list. 风行者 is therefore expected before 月半弯,
        // the newest visit first.
        synchronized (backend.store()) {
            me.visited.add(0, 100006);
            backend.store().user(100006).visitedBy.add(0, me.id);
        }
        VisitHistoryActivity a = open(R.id.user_ll_visit_history, VisitHistoryActivity.class, 2);
        assertEquals(Arrays.asList("风行者", "月半弯"), names(a));
        row(a, 0).findViewById(R.id.user_details_attention).performClick();
        assertTrue(host.runUntil(() -> me.follows.contains(100006), 10000));
    }

    @Test
    public void followingListShorterThanAPageStillRefreshes() {
        AttentionListActivity a = open(R.id.user_ll_attention, AttentionListActivity.class, 2);
        synchronized (backend.store()) {
            // 100006 is appended to the end of follows after the list first loaded with 2 rows,
            // yet the refreshed list is expected to show 风行者 first.
            me.follows.add(100006);
        }
        // autoRefresh() returns true only if it starts a refresh. The wait below then requires all
        // three names, in this order.
        assertTrue("pulling the list down refreshes it", ((SmartRefreshLayout) a.findViewById(R.id.layout_refresh)).autoRefresh());
        assertTrue(host.runUntil(() -> names(a).equals(Arrays.asList("风行者", "橘子汽水", "月半弯")), 10000));
    }
}
