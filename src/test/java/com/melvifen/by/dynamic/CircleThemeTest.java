/*
 * Robolectric tests of CirlceThemeActivity, opened directly with a circleId extra after logging
 * in. One test joins an unjoined circle with the publish button, waits out the 2 s tap throttle,
 * and checks the editor and room intents. The other collects a locked circle in advance and checks
 * three things: the hidden room entry, the member icon, and direct entry to the editor. Started
 * activities are read from Robolectric's shadow and filtered by class.
 */
package com.melvifen.by.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.AddDynamicActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.dynamic.CirlceThemeActivity;
import com.p.component_data.bean.DynamicBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A circle's page — its header and posts, joining it, posting into it, entering its room. */
@RunWith(RobolectricTestRunner.class)
public class CircleThemeTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    private CirlceThemeActivity open(int circleId) {
        // Logs in, starts the page for the given circle id, and waits until the header name equals
        // the store's name for that circle.
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CirlceThemeActivity.class).putExtra("circleId", circleId);
        CirlceThemeActivity page = Robolectric.buildActivity(CirlceThemeActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        assertTrue("the header shows the circle", host.runUntil(
                () -> backend.store().room(circleId).name.equals(name.getText().toString()), 10000));
        return page;
    }

    private Intent started(CirlceThemeActivity page, Class<?> type) {
        // Polls for up to 5 s for a started activity of the given class, discarding other started
        // intents on the way. It returns null if none appears, because the runUntil result is
        // ignored.
        Intent[] next = new Intent[1];
        host.runUntil(() -> {
            Intent i = shadowOf(page).getNextStartedActivity();
            while (i != null && !type.getName().equals(i.getComponent().getClassName())) {
                i = shadowOf(page).getNextStartedActivity();
            }
            return (next[0] = i) != null;
        }, 5000);
        return next[0];
    }

    @Test
    public void joinThenPostIntoTheCircleAndEnterItsRoom() {
        int circle = 10025;                                  // 小C官方接待厅: not yet one of my circles
        CirlceThemeActivity page = open(circle);
        RecyclerView list = page.findViewById(R.id.recycler);
        // Waits for the first posts to load; every post shown must belong to this circle in the
        // store.
        assertTrue(host.runUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0, 10000));
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            assertEquals(circle, backend.store().posts.get(((DynamicBean) o).getId()).circleId);
        }
        // The count label must report exactly one post in this circle.
        assertEquals("1条动态", ((TextView) page.findViewById(R.id.tv_dynamic_count)).getText().toString());

        // the first tap on the publish button joins the circle; the next one opens the editor for it
        View publish = page.findViewById(R.id.iv_pulish_dynamic);
        publish.performClick();
        // Joining is checked on the backend's collected list, and that first tap must not have
        // started the editor.
        assertTrue(host.runUntil(() -> backend.store().user(100001).collected.contains(circle), 10000));
        assertEquals(null, started(page, AddDynamicActivity.class));
        long t0 = System.currentTimeMillis();
        // 2100 ms leaves 100 ms of margin past the 2 s window.
        host.runUntil(() -> System.currentTimeMillis() - t0 > 2100, 5000);   // taps are throttled for 2 s
        publish.performClick();
        Intent editor = started(page, AddDynamicActivity.class);
        assertNotNull(editor);
        // The editor receives the circle id as the circleId extra, and 0 is what a missing extra
        // would read as.
        assertEquals(circle, editor.getIntExtra("circleId", 0));

        // layout_circle opens the circle's room, which is identified by a roomid extra equal to
        // the circle id.
        page.findViewById(R.id.layout_circle).performClick();
        Intent room = started(page, NewChatRoomGalleryActivity.class);
        assertNotNull("the circle's room opens", room);
        assertEquals(circle, room.getIntExtra("roomid", 0));
    }

    @Test
    public void aLockedCircleOffersNoRoomEntryAndAMemberPostsAtOnce() {
        Store.User me = backend.store().user(100001);
        me.collected.add(10027);                             // 王者开黑车队: locked with a password
        CirlceThemeActivity page = open(10027);
        // A locked circle hides the room entry entirely.
        assertEquals(View.GONE, page.findViewById(R.id.layout_circle).getVisibility());
        Drawable joined = ((ImageView) page.findViewById(R.id.iv_pulish_dynamic)).getDrawable();
        Drawable notJoined = page.getDrawable(R.drawable.ic_publish_dynamic);
        // The icon check compares layer counts and constant states: the member icon has as many
        // layers as the not-joined icon but a different drawable state.
        assertTrue("a member's publish button has its + as well, in its own colour", joined instanceof LayerDrawable
                && ((LayerDrawable) joined).getNumberOfLayers() == ((LayerDrawable) notJoined).getNumberOfLayers()
                && joined.getConstantState() != notJoined.getConstantState());
        // For a member, a single tap opens the editor, with no joining step and no wait.
        page.findViewById(R.id.iv_pulish_dynamic).performClick();
        Intent editor = started(page, AddDynamicActivity.class);
        assertNotNull("a member goes straight to the editor", editor);
        assertEquals(10027, editor.getIntExtra("circleId", 0));
        // The tap leaves membership unchanged.
        assertTrue(me.collected.contains(10027));
    }
}
