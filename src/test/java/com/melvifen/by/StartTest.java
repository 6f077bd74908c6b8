/*
 * Robolectric tests that launch SplashActivity against a backend started fresh for each test,
 * checking two startup effects. First, the main screen's look-around page lists every room that
 * has members. Second, the area table is filled in the app database. Each wait polls with
 * host.runUntil under a timeout, and the backend is stopped after every test.
 */
package com.melvifen.by;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.SplashActivity;
import com.melvifen.by.mvvm.view.fragment.home.LookAroundFragment;
import com.p.component_data.bean.LookRecommendRoomList;
import com.p.component_data.db.database.AppDatabase;
import com.p.component_data.db.dbinfo.AreaInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The launcher runs into the main shell, whose home tab lists the people in the server's rooms; the
 * first launch loads the area codes into the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own backend.
     */
    private final BackendStandIn backend = BackendStandIn.start();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void splashOpensMainAndHomeShowsTheRooms() {
        AppHost host = new AppHost(backend);
        SplashActivity splash = host.launchSplash();
        // Follows the activity the splash launches, allowing up to 30000 ms.
        NewMainActivity main = host.follow(splash, NewMainActivity.class, 30000);
        assertNotNull("SplashActivity opens NewMainActivity", main);

        Set<String> expected = new HashSet<>();
        int people = 0;
        // Expected names come from the backend's own store, and only rooms with at least one
        // member count. people sums their members; for example, rooms of 2 and 3 members give want
        // = 5.
        for (Store.Room room : backend.store().rooms.values()) {
            if (!room.members.isEmpty()) {
                expected.add(room.name);
                people += room.members.size();
            }
        }
        final int want = people;
        // A one-element array lets the polling lambda hand the found list back out.
        final RecyclerView[] list = new RecyclerView[1];
        assertTrue("the home tab lists the rooms", host.runUntil(() -> {
            // Searches each top-level fragment's child fragments, because the look-around page
            // sits one level down.
            for (Fragment home : main.getSupportFragmentManager().getFragments()) {
                for (Fragment page : home.getChildFragmentManager().getFragments()) {
                    if (page instanceof LookAroundFragment && page.getView() != null) {
                        list[0] = page.getView().findViewById(R.id.mRecyclerView);
                    }
                }
            }
            // The list counts as loaded once it holds at least as many items as there are people
            // in occupied rooms.
            return list[0] != null && list[0].getAdapter().getItemCount() >= want;
        }, 20000));
        List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData();
        Set<String> shown = new HashSet<>();
        for (Object item : data) {
            shown.add(((LookRecommendRoomList.PageBean.ListBean) item).getRoomName());
        }
        // The comparison is between sets, so order and repeated names do not matter; every
        // expected room must be shown and nothing else.
        assertEquals(expected, shown);
    }

    @Test
    public void firstLaunchLoadsTheAreaList() {
        AppHost host = new AppHost(backend);
        SplashActivity splash = host.launchSplash();
        AppDatabase db = AppDatabase.getInstance(splash);
        // Room refuses the main thread; the app itself writes the table from a pool thread
        ExecutorService io = Executors.newSingleThreadExecutor();
        AreaInfo[] found = new AreaInfo[1];
        assertTrue(host.runUntil(() -> {
            try {
                // Each poll runs areaDao().findArea("440300") again. get() blocks for the result,
                // and any failure becomes an AssertionError that ends the test.
                found[0] = io.submit(() -> db.areaDao().findArea("440300")).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return found[0] != null;
        }, 10000));
        assertEquals("深圳市", found[0].getAreaName());
    }
}
