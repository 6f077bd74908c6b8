/*
 * A Robolectric test of live search. It adds two lives to the store with the same theme keyword:
 * one running, one ended. It then logs in, searches the keyword, and expects exactly one row, the
 * running live. Tapping that row must start the audience activity with the live's id.
 */
package com.melvifen.by.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.LiveAudienceActivity;
import com.melvifen.by.mvp.view.activity.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A running live found by its theme is opened from the search; an ended one is not found. */
@RunWith(RobolectricTestRunner.class)
public class LiveSearchTest {

    private final BackendStandIn backend = BackendStandIn.start();
    /**
     * Built at field init with no login; the test logs in only after its lives are in the store.
     */
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Adds a live to the store under a fresh id, keyed by that id; running sets whether it is
     * live.
     */
    private Store.Live live(int anchor, String theme, boolean running) {
        Store.Live l = new Store.Live();
        l.id = backend.store().nextId();
        l.hostUid = anchor;
        l.theme = theme;
        l.live = running;
        backend.store().lives.put(l.id, l);
        return l;
    }

    @Test
    public void aRunningLiveIsFoundByItsThemeAndOpened() {
        Store.Live singing = live(100002, "深夜歌会", true);
        // The ended live also matches the keyword, so a count of 1 shows ended lives are left out.
        live(100003, "午后歌会", false);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_ed_input)).setText("歌会");
        search.findViewById(R.id.search_tv_search).performClick();

        RecyclerView lives = search.findViewById(R.id.live_rv);
        assertTrue(host.runUntil(() -> lives.getAdapter() != null && lives.getAdapter().getItemCount() == 1, 10000));
        // Measuring and laying out at a fixed 480 by 800 binds the first row's holder, so the row
        // lookup below is not null.
        lives.measure(0, 0);
        lives.layout(0, 0, 480, 800);
        android.view.View row = lives.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("深夜歌会", ((TextView) row.findViewById(R.id.tv_room_title)).getText().toString());
        assertEquals("月半弯", ((TextView) row.findViewById(R.id.tv_anchor_name)).getText().toString());

        row.findViewById(R.id.card_view_live).performClick();
        Intent watch = shadowOf(search).getNextStartedActivity();
        assertEquals(LiveAudienceActivity.class.getName(), watch.getComponent().getClassName());
        // The live's id travels in the "room" extra; a missing extra reads as 0 and fails.
        assertEquals(singing.id, watch.getIntExtra("room", 0));
    }
}
