/*
 * Robolectric tests that sign in, open the dynamics tab of NewMainActivity and check what its
 * ViewPager pages list against the posts held in the backend's Store. The static helpers
 * openDynamicsTab and shownList poll through AppHost.runUntil, so they wait for fragments,
 * adapters and rows to appear rather than assuming a click has already taken effect. expected
 * rebuilds from the store what a tab should list, newest first, and contents reads what the
 * adapter actually holds, so a single equality checks both the posts and their order. Each test
 * gets its own backend, which is stopped after the test.
 */
package com.melvifen.by.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvvm.view.activity.home.DynamicDetailsActivity;
import com.melvifen.by.mvvm.view.fragment.home.DynamicFollowFragment;
import com.melvifen.by.mvvm.view.fragment.home.DynamicFragment;
import com.p.component_data.bean.DynamicBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The dynamics tab shows the following, square and circle feeds; a like reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedTest {

    /**
     * JUnit builds a new instance for each test, so each test starts its own backend, and store
     * edits such as the owner rewrite in myTopPostDeletedOnItsPageLeavesTheFeed do not carry over
     * into other tests.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    /**
     * AppHost drives the app against this backend: it signs in, polls conditions with runUntil,
     * and follows activities that the app starts.
     */
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        // Runs after every test, including tests that fail, so no backend is left running.
        backend.stop();
    }

    /** Signs in, opens the main shell and taps the dynamics tab; returns the tab's fragment. */
    static DynamicFragment openDynamicsTab(AppHost host) {
        // Signing in must come before the activity is built, because when signed out a tap on the
        // dynamics entry opens LoginActivity instead of showing the tab (see MainTabsTest).
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.layout_dynamic).performClick();
        // A one-element array lets the lambda, which may capture only effectively final locals,
        // hand the found fragment back to this method.
        DynamicFragment[] tab = new DynamicFragment[1];
        assertTrue(host.runUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The fragment only counts once it has a view and its pager has an adapter;
                // callers read getAdapter straight away and would fail on a half-built tab.
                if (f instanceof DynamicFragment && f.getView() != null
                        && ((ViewPager) f.getView().findViewById(R.id.viewpager)).getAdapter() != null) {
                    tab[0] = (DynamicFragment) f;
                }
            }
            // Returning true ends the polling. If nothing matches within 20 seconds, runUntil
            // gives false and the assertTrue fails.
            return tab[0] != null;
        }, 20000));
        return tab[0];
    }

    /** The list of the page currently shown, once it has loaded at least min rows. */
    static RecyclerView shownList(AppHost host, DynamicFragment tab, int min) {
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("the page loads", host.runUntil(() -> {
            // The adapter is asked for the fragment at the current position on every poll, so a
            // setCurrentItem call made just before this is picked up.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            list[0] = page.getView() == null ? null : page.getView().findViewById(R.id.rv_list);
            // min sets how much must be loaded: passing 1 waits for the first answer, and passing
            // posts.size() waits until every stored post is there, as the square tab needs.
            return list[0] != null && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() >= min;
        }, 20000));
        return list[0];
    }

    /**
     * Maps the adapter's rows to their content strings in display order; this only works if every
     * row is a DynamicBean.
     */
    static List<String> contents(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((DynamicBean) o).getContent());
        }
        return out;
    }

    /**
     * tab 0 keeps posts by users that me follows or by me; tab 1 keeps every post; any other value
     * is taken as a circle id and keeps posts with that circleId. Sorting a copy by time
     * descending leaves the store untouched and turns posts at times 5, 9 and 7 into the order 9,
     * 7, 5.
     */
    private List<String> expected(Store.User me, int tab) {
        List<Store.Post> posts = new ArrayList<>(backend.store().posts.values());
        posts.sort((a, b) -> Long.compare(b.time, a.time));
        List<String> out = new ArrayList<>();
        for (Store.Post p : posts) {
            boolean keep = tab == 0 ? me.follows.contains(p.uid) || p.uid == me.id : tab == 1 || p.circleId == tab;
            if (keep) {
                out.add(p.content);
            }
        }
        return out;
    }

    @Test
    public void tabsShowFollowingSquareAndCircleFeeds() {
        DynamicFragment tab = openDynamicsTab(host);
        // The record that the tests read as the signed-in user; its follows and collected circles
        // decide what each tab should list.
        Store.User me = backend.store().user(100001);
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        // 关注, 广场 and one tab per collected circle; the first circle is shown
        assertEquals(2 + me.collected.size(), pager.getAdapter().getCount());
        // Page index 2 is the first circle page, after the following page and the square page, so
        // a user with collected circles lands there.
        assertEquals(2, pager.getCurrentItem());
        int circle = me.collected.get(0);
        // For a circle page, expected takes the circle id itself, not the page index.
        assertEquals(expected(me, circle), contents(shownList(host, tab, 1)));
        TextView circleName = pager.findViewById(R.id.layout_head).findViewById(R.id.tv_name);
        // Polled, because the header name may be set after the list has already loaded.
        assertTrue(host.runUntil(() -> backend.store().room(circle).name.equals(circleName.getText().toString()), 10000));

        pager.setCurrentItem(1);
        // The square tab lists every post, so the wait asks for all of them.
        assertEquals(expected(me, 1), contents(shownList(host, tab, backend.store().posts.size())));
        pager.setCurrentItem(0);
        assertEquals(expected(me, 0), contents(shownList(host, tab, 1)));
    }

    @Test
    public void likeAndUnlikeReachTheServer() {
        DynamicFragment tab = openDynamicsTab(host);
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // The square tab holds every post, which gives the widest choice of a row not yet liked.
        RecyclerView list = shownList(host, tab, backend.store().posts.size());
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int row = -1;
        // row is set again on each pass, back to -1 for liked rows, and the loop stops at the
        // first unliked row. If every row is liked, row stays -1 and data.get throws.
        for (int i = 0; i < data.size() && row < 0; i++) {
            row = ((DynamicBean) data.get(i)).getIsZan() == 0 ? i : -1;
        }
        DynamicBean post = (DynamicBean) data.get(row);
        // The store's post is what the server side holds; its likes set is what the assertions
        // below check.
        Store.Post stored = backend.store().posts.get(post.getId());
        int likes = stored.likes.size();
        // The copy is needed because row was reassigned and so cannot be captured by the lambda.
        final int r = row;
        list.scrollToPosition(row);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // test scrolls first and then waits for the holder.
        assertTrue(host.runUntil(() -> list.findViewHolderForAdapterPosition(r) != null, 5000));
        View zan = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.layout_zan);
        zan.performClick();
        assertTrue(host.runUntil(() -> stored.likes.contains(100001), 10000));
        assertEquals(likes + 1, stored.likes.size());
        TextView count = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_like_count);
        // The count label shows the new total, so 3 likes before the tap must read "4".
        assertEquals(String.valueOf(likes + 1), count.getText().toString());

        // a second tap within a second is swallowed; a later one takes the like back
        zan.performClick();
        // The ignored second tap leaves the post still marked as liked.
        assertEquals(1, post.getIsZan());
        long t0 = System.currentTimeMillis();
        // This waits 1200 ms of wall time, past the one-second window. The result is not asserted
        // because the condition only measures elapsed time.
        host.runUntil(() -> System.currentTimeMillis() - t0 > 1200, 5000);
        // The holder is looked up again rather than reusing zan, since the row may have been
        // rebound after the like was updated.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.layout_zan).performClick();
        assertTrue(host.runUntil(() -> !stored.likes.contains(100001), 10000));
        assertEquals(likes, stored.likes.size());
    }

    @Test
    public void myTopPostDeletedOnItsPageLeavesTheFeed() {
        DynamicFragment tab = openDynamicsTab(host);
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView list = shownList(host, tab, backend.store().posts.size());
        DynamicBean top = (DynamicBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        // Making 100001 the owner of the top post in the store is what lets the details page offer
        // deleting it.
        backend.store().posts.get(top.getId()).uid = 100001;
        AppHost.clickRow(list, 0);
        // follow waits up to 5 seconds for DynamicDetailsActivity to be started from the tab's
        // activity and returns it.
        DynamicDetailsActivity details = host.follow(tab.getActivity(), DynamicDetailsActivity.class, 5000);
        TextView text = details.findViewById(R.id.tv_comment);
        assertTrue(host.runUntil(() -> top.getContent().equals(text.getText().toString()), 10000));
        details.findViewById(R.id.toolbar_img_right).performClick();
        // The toolbar icon opens a menu dialog; Dialogs.find looks for the delete entry among
        // views shown for details.
        assertTrue(host.runUntil(() -> Dialogs.find(details, R.id.ll_delete) != null, 5000));
        Dialogs.find(details, R.id.ll_delete).performClick();
        assertTrue(host.runUntil(() -> Dialogs.find(details, R.id.dialog_confirm) != null, 5000));
        Dialogs.find(details, R.id.dialog_confirm).performClick();
        // The check runs on the feed list captured before the details page opened, so the row must
        // leave the tab's own adapter.
        assertTrue("the row goes", host.runUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .noneMatch(o -> ((DynamicBean) o).getId() == top.getId()), 10000));
    }
}
