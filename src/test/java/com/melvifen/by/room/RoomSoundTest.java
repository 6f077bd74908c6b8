/*
 * Robolectric tests that check the room screen's sound controls against the audio engine's own
 * private mute flags, which they read by reflection. Before each test, a fresh room-screen process
 * is set up and the test user logs in. After each test, the backend is stopped. The mic test seats
 * the user on seat 3 and toggles the mic switch. The listen test toggles the room sound off and
 * on.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.p.component_base.utils.SPUserUtils;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Muting my mic on my seat, and turning the room's sound off for me and on again. */
@RunWith(RobolectricTestRunner.class)
public class RoomSoundTest {

    /**
     * JUnit 4 makes a new test instance for each test method, so each test starts its own backend
     * here and stop() shuts it down.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;

    @Before
    public void signIn() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Whether the audio engine plays the others' voices. */
    private static boolean roomAudible() {
        // The engine flag is true while the others' audio is muted, so "audible" is its negation.
        return !engineMuted("mAllRemoteAudioMuted");
    }

    /** Whether the audio engine sends my voice (mLocalAudioMuted is its own mute switch). */
    private static boolean micLive() {
        return !engineMuted("mLocalAudioMuted");
    }

    /**
     * Reads a private boolean on the shared TRTCCloud instance of the test application. A missing
     * field or a refused access becomes an AssertionError, so a renamed engine field fails the
     * test instead of reading as false.
     */
    private static boolean engineMuted(String field) {
        try {
            java.lang.reflect.Field f = TRTCCloud.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.getBoolean(TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void muteMyMicOnMySeat() {
        Store.Room room = backend.store().room(10025);
        // The user enters room 10025 in the store and sits on seat 3 before the screen opens, so
        // the screen loads with the user already seated.
        backend.store().enter(backend.store().user(100001), room);
        room.seats[3].uid = 100001;
        RoomScreen screen = RoomScreen.open(host, 10025);
        assertTrue("on a seat the mic switch shows", host.runUntil(
                () -> screen.view(R.id.close_mic).getVisibility() == android.view.View.VISIBLE, 10000));

        screen.view(R.id.close_mic).performClick();
        assertFalse("my voice is muted", micLive());
        // The same tap also sets this saved preference to true.
        assertTrue(SPUserUtils.getBooleanSystemInfo("sp_save_cim"));
        // Taps again on every poll until the mic is live, then stops; a tap that lands while it is
        // still muted ends the loop.
        assertTrue("and live again", host.runUntil(() -> {
            screen.view(R.id.close_mic).performClick();
            return micLive();
        }, 5000));
    }

    @Test
    public void turnTheRoomSoundOffAndOn() {
        RoomScreen screen = RoomScreen.open(host, 10025);
        // Before any tap, both the engine and the button's selected state must say the room is
        // heard.
        assertTrue("the room is heard", roomAudible() && screen.view(R.id.iv_listen).isSelected());

        screen.view(R.id.iv_listen).performClick();
        // One tap flips the engine flag and the button state at once, with no waiting.
        assertFalse("the room is silenced", roomAudible());
        assertFalse(screen.view(R.id.iv_listen).isSelected());

        // a second tap counts once the button's 1 s guard has passed
        assertTrue("the room is heard again", host.runUntil(() -> {
            // Each poll taps, and the loop ends as soon as the engine and the button agree again.
            screen.view(R.id.iv_listen).performClick();
            return roomAudible() && screen.view(R.id.iv_listen).isSelected();
        }, 5000));
    }
}
