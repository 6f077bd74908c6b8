/*
 * Drives the app through Robolectric against a backend started for each test. A view intent
 * carrying a room id goes to SplashActivity, and AppHost follows the started activities to
 * NewMainActivity and then to NewChatRoomGalleryActivity. A locked room's DialogSetLockRoom is
 * answered with the password held in the backend's store. The second test builds a new AppHost
 * over the same backend and launches from the launcher, expecting the same room. Each test logs in
 * and sets the isAgressAuth system flag before any activity is built.
 */
package com.melvifen.by.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.SplashActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.p.component_base.utils.SPUserUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A shared link to a room opens the app and then the room, asking for the password of a locked one;
 * the next launch enters that room again.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private final BackendStandIn backend = BackendStandIn.start();
    /**
     * Not final because the second test swaps in a new AppHost over the same backend between its
     * two launches.
     */
    private AppHost host = new AppHost(backend);

    @After
    public void stop() {
        // The default EventBus is one instance for the whole JVM, so sticky events left by one
        // test would otherwise be delivered to subscribers in the next.
        EventBus.getDefault().removeAllStickyEvents();
        backend.stop();
    }

    @Test
    public void linkToALockedRoomAsksForItsPasswordThenOpensIt() {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        SPUserUtils.putBooleanSystemInfo("isAgressAuth", true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("banyou://app.example/room?roomid=10027"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        NewMainActivity main = host.follow(splash, NewMainActivity.class, 30000);
        assertNotNull(main);

        // A one-slot array lets the polling lambda hand the found dialog out, since a lambda
        // cannot assign a local variable.
        final DialogSetLockRoom[] lock = new DialogSetLockRoom[1];
        assertTrue("the locked room asks for its password", host.runUntil(() -> {
            lock[0] = AppHost.fragment(main, DialogSetLockRoom.class);
            return lock[0] != null && lock[0].getView() != null;
        }, 10000));
        ((EditText) lock[0].getView().findViewById(R.id.dialog_content_edt)).setText(backend.store().rooms.get(10027).password);
        // The password typed just above is read from room 10027 in the store itself, so it is the
        // value the backend holds for that room.
        lock[0].getView().findViewById(R.id.dialog_confirm).performClick();

        NewChatRoomGalleryActivity room = host.follow(main, NewChatRoomGalleryActivity.class, 5000);
        assertNotNull(room);
        assertEquals(10027, room.getIntent().getIntExtra("roomid", 0));
    }

    /** Launches the app with the intent and follows it into the room it opens, until the room shows its name. */
    private void launchIntoRoom(Intent intent, int roomId) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        NewMainActivity main = host.follow(splash, NewMainActivity.class, 30000);
        assertNotNull(main);
        // With a link, the splash hands off to the main screen, which opens the room. A launcher
        // intent has no data, so the room is expected to be started from the splash itself.
        NewChatRoomGalleryActivity room = host.follow(intent.getData() == null ? splash : main, NewChatRoomGalleryActivity.class, 10000);
        assertNotNull(room);
        assertEquals(roomId, room.getIntent().getIntExtra("roomid", 0));
        String name = backend.store().room(roomId).name;
        // Waits up to 20 seconds for the room fragment's room_name view to show the store's name
        // for that room.
        assertTrue("the room is shown", host.runUntil(() -> {
            NewChatRoomFragment f = AppHost.fragment(room, NewChatRoomFragment.class);
            return f != null && f.getView() != null
                    && name.equals(((TextView) f.getView().findViewById(R.id.room_name)).getText().toString());
        }, 20000));
    }

    @Test
    public void theRoomALinkOpenedIsEnteredAgainOnTheNextLaunch() {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        SPUserUtils.putBooleanSystemInfo("isAgressAuth", true);
        launchIntoRoom(new Intent(Intent.ACTION_VIEW, Uri.parse("banyou://app.example/room?roomid=10026")), 10026);

        // the app is killed in the room; the next launch, from the launcher, is a new process
        host = new AppHost(backend);
        // A launcher intent carries no room id, so entering 10026 here depends only on what the
        // first launch left behind.
        launchIntoRoom(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 10026);
    }
}
