/*
 * Robolectric tests of taking seats in room 10025. They tap a seat row, answer the confirm popup,
 * then poll the backend's room record and the screen. The room's microphoneWay decides the
 * outcome: with 1 a free seat is taken, with 0 it is applied for. A locked seat gets only a toast.
 * The last test opens the gallery from a real intent so it can recreate the activity while the
 * application list is showing.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomUpMicApplyList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Taking a free seat, a locked seat, applying for a seat; the list of applications when the room is built anew. */
@RunWith(RobolectricTestRunner.class)
public class SeatTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.Room room;

    @Before
    public void signIn() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // The mic permission is granted before any screen opens, so the app sees it as held when
        // seats are taken.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        room = backend.store().room(10025);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Taps seat n (1-8) and answers the confirm popup; returns the popup's text. */
    private String tapSeatAndConfirm(RoomScreen screen, int n) {
        // Position n - 1 is seat n.
        screen.seats().findViewHolderForAdapterPosition(n - 1).itemView.performClick();
        View popup = RoomScreen.latestPopup();
        assertNotNull("a confirm popup asks first", popup);
        // The popup's text is captured before confirming, so the caller can check which seat the
        // popup named.
        String text = ((android.widget.TextView) popup.findViewById(R.id.tv_pos)).getText().toString();
        popup.findViewById(R.id.tv_apply).performClick();
        return text;
    }

    @Test
    public void takeAFreeSeat() {
        room.microphoneWay = 1;                    // free seats: no approval needed
        RoomScreen screen = RoomScreen.open(host, 10025);
        // Seat 2's popup names it by its seat label.
        assertEquals("2号麦位", tapSeatAndConfirm(screen, 2));
        // Only the store's seats[2] is checked here; the screen's mic switch is checked next.
        assertTrue("the server seats me on seat 2", host.runUntil(() -> room.seats[2].uid == 100001, 10000));
        assertTrue("my mic switch shows", host.runUntil(
                () -> screen.view(R.id.close_mic).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void lockedSeatIsRefusedAndAnApprovedRoomTakesApplications() {
        // Seat 3 is locked in the store, so tapping position 2 (seat 3) must be refused.
        room.seats[3].locked = true;
        RoomScreen screen = RoomScreen.open(host, 10025);

        screen.seats().findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(host.runUntil(() -> "麦位已锁".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A negative seatOf means the user holds no seat.
        assertTrue(room.seatOf(100001) < 0);

        // microphoneWay 0: a free seat is applied for, not taken
        tapSeatAndConfirm(screen, 1);
        // The store must record the user as an applicant within 10 s.
        assertTrue("the host gets my application", host.runUntil(() -> room.applicants.contains(100001), 10000));
        assertTrue("and I am not seated", room.seatOf(100001) < 0);
        // The screen's application status turns to the applying text.
        assertTrue(host.runUntil(() -> "申请中".equals(screen.text(R.id.apply_status_tv)), 5000));
    }

    @Test
    public void theApplicationListShownWhileTheRoomIsRecreatedClosesItself() {
        // A plain caller activity lets newStart build its intent. The gallery is then built from
        // that started intent, so it gets the same extras a real launch would.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NewChatRoomGalleryActivity.newStart(caller, 10025);
        ActivityController<NewChatRoomGalleryActivity> gallery =
                Robolectric.buildActivity(NewChatRoomGalleryActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // The controller is kept, because recreate() needs it.
        RoomScreen screen = RoomScreen.shown(host, gallery.get(), 10025);
        screen.view(R.id.layout_look_apply_list).performClick();
        screen.dialog(DialogChatRoomUpMicApplyList.class);
        // the phone turns while the list is open: Android builds the room and its dialogs anew
        gallery.recreate();
        // After recreate(), the controller's get() returns the new activity instance, so the
        // screen is looked up again.
        RoomScreen again = RoomScreen.shown(host, gallery.get(), 10025);
        // added(...) returning null means no application-list dialog is attached to the rebuilt
        // room fragment.
        assertTrue("the list, rebuilt without its room, closes", host.runUntil(
                () -> RoomScreen.added(again.fragment, DialogChatRoomUpMicApplyList.class) == null, 5000));
    }
}
