/*
 * Opens NewMainActivity and switches to its Mine tab with openMine, then checks what
 * UserInfoNewFragment shows. The tests cover user 100001's record after a server-side change, the
 * copy-id, head, team and official-room entries, and what a signed-out user gets. For a signed-out
 * user, taps only post LoginOptEvent, which the Gate subscriber counts. Each test makes its own
 * AppHost; openMine is static and package-visible so other tests can reuse it.
 */
package com.melvifen.by.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.AppSettingActivity;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.UserTeamActivity;
import com.melvifen.by.mvp.view.fragment.UserInfoNewFragment;
import com.p.component_base.event.LoginOptEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Mine tab, my team, the official room; the login gate of the Mine entries. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private final BackendStandIn backend = BackendStandIn.start();

    @After
    public void stop() {
        backend.stop();
    }

    /** Opens the main shell and its Mine tab as the user does. */
    static UserInfoNewFragment openMine(AppHost host, NewMainActivity main) {
        main.findViewById(R.id.layout_person).performClick();
        final UserInfoNewFragment[] mine = new UserInfoNewFragment[1];
        // The result is ignored, so on timeout this returns null and callers must assert that the
        // fragment is not null.
        host.runUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserInfoNewFragment && f.getView() != null) {
                    mine[0] = (UserInfoNewFragment) f;
                }
            }
            return mine[0] != null;
        }, 10000);
        return mine[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineShowsMyRecordFromTheServerAndCopiesMyId() {
        AppHost host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        Store.User me = backend.store().user(100001);
        // The three changes are made while holding the store's monitor, so code that locks the
        // store sees all of them or none. They are made after login, so the tab can only show them
        // by fetching the record again.
        synchronized (backend.store()) {     // changed on the server since the login
            me.autograph = "今天也要开心";
            me.follows.add(100005);
            backend.store().user(100006).follows.add(me.id);
        }
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        UserInfoNewFragment mine = openMine(host, main);
        assertNotNull(mine);
        View v = mine.getView();
        // The signature is the value changed after login, so polling for it waits until the fresh
        // record is on screen.
        assertTrue(host.runUntil(() -> text(v, R.id.user_tv_signature).equals("今天也要开心"), 10000));
        assertEquals("小C测试", text(v, R.id.user_tv_nickname));
        assertEquals("3", text(v, R.id.user_tv_attention));
        assertEquals("3", text(v, R.id.user_tv_fanse));
        assertEquals("1", text(v, R.id.user_tv_recently_visitor));
        // The login prompt is hidden while signed in.
        assertEquals(View.GONE, v.findViewById(R.id.user_tv_to_login).getVisibility());
        assertTrue(text(v, R.id.user_data_id).contains("100001"));

        v.findViewById(R.id.copy_id_iv).performClick();
        ClipboardManager cb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the bare id is copied, even though the id label only contains it.
        assertEquals("100001", cb.getPrimaryClip().getItemAt(0).getText().toString());

        v.findViewById(R.id.user_rl_head).performClick();
        // The head row opens the user's own details page, passing the uid extra.
        Intent head = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), head.getComponent().getClassName());
        assertEquals(100001, head.getIntExtra("uid", 0));
    }

    @Test
    public void teamAndOfficialRoomEntriesOpenTheirScreens() {
        AppHost host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View v = openMine(host, main).getView();
        // Clears earlier starts so the reads below see only what the taps start.
        shadowOf(main).clearNextStartedActivities();

        v.findViewById(R.id.user_tv_team).performClick();
        UserTeamActivity team = host.follow(main, UserTeamActivity.class, 5000);
        assertNotNull(team);
        team.findViewById(R.id.toolbar_img_left).performClick();
        assertTrue("the back leaves 我的团队", team.isFinishing());

        v.findViewById(R.id.user_tv_apply_chat).performClick();
        Intent room = null;
        // Drains all started intents and keeps the last one as the room screen.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            room = i;
        }
        assertNotNull("the official room opens", room);
        assertTrue(room.getComponent().getClassName().endsWith("NewChatRoomGalleryActivity"));
        // The room id is matched in the extras' string form, so it does not depend on which key
        // the app uses.
        assertTrue(String.valueOf(room.getExtras()).contains("10025"));
    }

    /**
     * Records every LoginOptEvent posted on the default bus; EventBus requires the subscriber
     * method to be public.
     */
    public static class Gate {
        final List<LoginOptEvent> asked = new ArrayList<>();

        @Subscribe
        public void on(LoginOptEvent e) {
            asked.add(e);
        }
    }

    @Test
    public void loggedOutMineAsksToLogInInsteadOfOpeningEntries() {
        AppHost host = new AppHost(backend);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View v = openMine(host, main).getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.user_tv_to_login).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.user_ll_details).getVisibility());
        // With nobody signed in, the nickname is empty and the details block is hidden.
        assertEquals("", text(v, R.id.user_tv_nickname));
        Gate gate = new Gate();
        EventBus.getDefault().register(gate);
        try {
            shadowOf(main).clearNextStartedActivities();
            v.findViewById(R.id.user_tv_setting).performClick();
            v.findViewById(R.id.user_ll_attention).performClick();
            // The result is ignored, but the exact count of 2 checked next fails on both too few
            // and too many events.
            host.runUntil(() -> gate.asked.size() >= 2, 3000);
            assertEquals(2, gate.asked.size());
            Intent started = shadowOf(main).getNextStartedActivity();
            // The settings tap must not open AppSettingActivity while signed out.
            assertTrue(started == null || !started.getComponent().getClassName().equals(AppSettingActivity.class.getName()));
        } finally {
            // Unregistered in finally so a failed assertion does not leave the subscriber on the
            // shared default bus.
            EventBus.getDefault().unregister(gate);
        }
    }
}
