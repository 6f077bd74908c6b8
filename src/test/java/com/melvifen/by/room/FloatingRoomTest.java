/*
 * Checks that room 10025, opened from the main screen and closed with its close button, floats as
 * a ball inside the main screen's content view while the room keeps running. It also checks that
 * tapping the ball starts the room screen again with the room's id, and that the ball's delete
 * button leaves the room and finishes the room screen. Each test builds the main activity and
 * calls minimise, then works on the ball that FloatingView.get() returns. signIn runs
 * RoomScreen.freshProcess and logs in before each test, and stop ends the backend after it.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.widget.floatball.FloatingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The room minimised to the floating ball on the main screen; the ball leads back to it, or leaves it. */
@RunWith(RobolectricTestRunner.class)
public class FloatingRoomTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own backend, and stop ends
     * it.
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

    private static void tap(View v) {
        // A down and an up at the same point, 50 ms apart, go through the view's own touch
        // handling rather than only its click listener.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Opens room 10025 from the main screen and minimises it (its close button); the room screen. */
    private NewChatRoomGalleryActivity minimise(ActivityController<NewMainActivity> main) {
        NewChatRoomGalleryActivity.newStart(main.get(), 10025);
        NewChatRoomGalleryActivity activity = host.follow(main.get(), NewChatRoomGalleryActivity.class, 5000);
        // The main screen is paused and stopped before the close button is pressed, so the room is
        // in front at that moment.
        main.pause().stop();
        RoomScreen.shown(host, activity, 10025).view(R.id.iv_close).performClick();
        main.restart().start().resume();                          // the main screen is in front again
        return activity;
    }

    @Test
    public void minimisedRoomFloatsOnTheMainScreen() {
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewChatRoomGalleryActivity activity = minimise(main);
        View ball = FloatingView.get().getView();
        assertNotNull("the room floats as a ball", ball);
        // The ball hangs in the main activity's content frame, so it is part of that screen's own
        // views.
        assertSame(main.get().findViewById(android.R.id.content), ball.getParent());
        // User 100001 stays a member of room 10025, so minimising did not leave the room.
        assertTrue("the room keeps running", backend.store().room(10025).members.contains(100001));

        tap(ball);
        // The tap starts an activity from the main screen, and the shadow hands back that intent.
        Intent back = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(NewChatRoomGalleryActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(10025, back.getIntExtra("roomid", 0));

        ball.findViewById(R.id.delete).performClick();
        // Leaving is done by the server after the click, so the test polls the store for up to 10
        // s.
        assertTrue("closing the ball leaves the room", host.runUntil(
                () -> !backend.store().room(10025).members.contains(100001), 10000));
        assertTrue(activity.isFinishing());
        // After delete, the singleton holds no view.
        assertEquals(null, FloatingView.get().getView());
    }

    @Test
    public void theBallLeadsBackToTheRoomScreenThatRuns() {
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewChatRoomGalleryActivity activity = minimise(main);
        tap(FloatingView.get().getView());
        // assertSame shows that the tap brought back the running room screen instead of building a
        // second one.
        assertSame("one room screen", activity, host.follow(main.get(), NewChatRoomGalleryActivity.class, 5000));
        assertNull("no ball over the room", FloatingView.get().getView());
    }
}
