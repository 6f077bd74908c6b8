package com.melvifen.by.room;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogBlindDateResultRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChooseLikeMicInfoList;
import com.p.component_base.nicedialog.NiceDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The host of the blind-date room (心动相亲屋) moves the game on, stage by stage; its public screen. */
@RunWith(RobolectricTestRunner.class)
public class BlindDateTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.Room room;

    @Before
    public void signIn() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        room = backend.store().room(10028);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Taps the host's stage button and confirms; waits for the server's new stage and the button's new label. */
    private void nextStage(RoomScreen screen, int stage, String label) {
        TextView button = (TextView) screen.view(R.id.star_blind_date_tv);
        button.performClick();
        NiceDialog confirm = screen.dialog(NiceDialog.class);
        host.runUntil(() -> confirm.getView() != null, 5000);
        confirm.getView().findViewById(R.id.dialog_confirm).performClick();
        host.runUntil(() -> RoomScreen.added(screen.fragment, NiceDialog.class) == null, 5000);
        // stages 1-3 share a label: the server's stage tells that this step went through
        assertTrue(label, host.runUntil(() -> room.blindStage == stage && label.equals(button.getText().toString()), 5000));
    }

    @Test
    public void hostStartsAndEndsTheBlindDate() {
        room.admins.add(100001);
        room.seats[0].uid = 100001;                    // I host the game from the host seat
        RoomScreen screen = RoomScreen.open(host, 10028);
        TextView button = (TextView) screen.view(R.id.star_blind_date_tv);
        assertTrue("the host gets the start button", host.runUntil(() -> button.getVisibility() == View.VISIBLE
                && "开始".equals(button.getText().toString()), 5000));

        nextStage(screen, 1, "进入下一阶段");
        nextStage(screen, 2, "进入下一阶段");
        nextStage(screen, 3, "进入下一阶段");       // choosing
        nextStage(screen, 4, "结束");
        nextStage(screen, 0, "开始");
    }

    @Test
    public void twoGuestsWhoPickEachOtherAreShownAsAMatch() {
        room.admins.add(100001);
        room.seats[0].uid = 100001;                    // I host the game
        room.seats[1].uid = 100002;                    // 月半弯, guest 1
        room.seats[5].uid = 100004;                    // 阿白, guest 5
        room.blindStage = 3;                           // choosing
        RoomScreen screen = RoomScreen.open(host, 10028);
        // each guest picks the other in their own app
        RoomScreen.callAs(backend, 100002, "chat/blindDate/choose?roomId=10028&microphoneNum=1&blindDateUserId=100004");
        RoomScreen.callAs(backend, 100004, "chat/blindDate/choose?roomId=10028&microphoneNum=5&blindDateUserId=100002");
        nextStage(screen, 4, "结束");

        // I tap guest 1's seat and reveal her pick
        DialogBlindDateResultRoom match = revealMatch(screen, R.id.girl_mic_rl);
        assertTrue("the match shows both guests", host.runUntil(() -> match.getView() != null
                && "月半弯".equals(((TextView) match.getView().findViewById(R.id.left_nike_name_tv)).getText().toString())
                && "阿白".equals(((TextView) match.getView().findViewById(R.id.right_nike_name)).getText().toString()), 5000));
        // the match's animation (3 s) plays before the room line and 保存图片 show; it closes itself after 10 s
        View bottom = match.getView().findViewById(R.id.bottom_content_ll);
        TextView countdown = match.getView().findViewById(R.id.close_iv);
        assertTrue(match.getView().findViewById(R.id.close_lv).isShown() && !bottom.isShown());
        assertTrue("the bottom part shows", host.runUntil(bottom::isShown, 5000));
        assertTrue("关闭 counts down", host.runUntil(() -> countdown.getText().toString().matches("[1-6]s"), 5000));
        assertTrue("the match closes itself", host.runUntil(() -> !match.isAdded(), 5000));

        // I reveal guest 5's pick, the same match, and save its picture to the phone's camera folder
        DialogBlindDateResultRoom again = revealMatch(screen, R.id.boy_mic_rl);
        assertTrue("保存图片 shows", host.runUntil(() -> again.getView().findViewById(R.id.bottom_content_ll).isShown(), 5000));
        again.getView().findViewById(R.id.save_image_tv).performClick();
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        assertTrue("the picture is saved", host.runUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())
                && camera.list() != null && camera.list().length == 1, 5000));
    }

    /** Taps the first seat of the list (girl_mic_rl: seat 1, boy_mic_rl: seat 5), reveals its pick; answers the match shown. */
    private DialogBlindDateResultRoom revealMatch(RoomScreen screen, int list) {
        RecyclerView seats = (RecyclerView) screen.view(list);
        View[] reveal = new View[1];
        assertTrue("the seat menu offers to reveal the pick", host.runUntil(() -> {
            seats.findViewHolderForAdapterPosition(0).itemView.performClick();
            View popup = RoomScreen.latestPopup();
            reveal[0] = popup == null ? null : popup.findViewById(R.id.layout_show_headImg);
            return reveal[0] != null && reveal[0].getVisibility() == View.VISIBLE;
        }, 5000));
        reveal[0].performClick();
        return screen.dialog(DialogBlindDateResultRoom.class);
    }

    @Test
    public void aGuestPicksAUserWhoSitsOnNoSeat() {
        room.admins.add(100002);
        room.seats[0].uid = 100002;                    // 月半弯 hosts the game
        room.seats[1].uid = 100001;                    // I am guest 1
        room.blindStage = 2;
        backend.store().enter(backend.store().user(100004), room);     // 阿白 is in the room on no seat
        RoomScreen screen = RoomScreen.open(host, 10028);
        RoomScreen.callAs(backend, 100002, "chat/blindDate/stateSwitch?roomId=10028");   // the choosing starts

        DialogChooseLikeMicInfoList sheet = screen.dialog(DialogChooseLikeMicInfoList.class);
        View[] row = new View[1];
        assertTrue("阿白 is listed under 麦下用户", host.runUntil(() -> {
            RecyclerView offSeats = sheet.getDialog().findViewById(R.id.mic_down_users_rv);
            for (int i = 0; i < offSeats.getChildCount(); i++) {
                TextView name = offSeats.getChildAt(i).findViewById(R.id.user_name_tv);
                row[0] = "阿白".equals(name.getText().toString()) ? offSeats.getChildAt(i) : row[0];
            }
            return offSeats.isShown() && row[0] != null;
        }, 5000));
        row[0].performClick();
        sheet.getDialog().findViewById(R.id.commit_tv).performClick();
        assertTrue("my pick is sent and kept", host.runUntil(() -> Integer.valueOf(100004).equals(room.choices.get(100001))
                && !sheet.isAdded(), 5000));

        // the host reveals my pick: my seat's badge says I picked from the audience
        RoomScreen.callAs(backend, 100002, "chat/blindDate/stateSwitch?roomId=10028");
        RoomScreen.callAs(backend, 100002, "chat/blindDate/showChoose?roomId=10028&microphoneNum=1");
        RecyclerView girls = (RecyclerView) screen.view(R.id.girl_mic_rl);
        assertTrue("the reveal shows on my seat", host.runUntil(() -> "选观众".equals(((TextView) girls
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_choose_status_tv)).getText().toString()), 5000));
    }

    @Test
    public void aGuestOnSeatFiveAndTheVipAreShownAsAMatch() {
        room.admins.add(100002);
        room.seats[0].uid = 100002;                    // 月半弯 hosts the game
        room.seats[5].uid = 100004;                    // 阿白, guest 5
        room.seats[9].uid = 100003;                    // 橘子汽水 on the VIP seat
        room.blindStage = 3;                           // choosing
        RoomScreen screen = RoomScreen.open(host, 10028);
        RoomScreen.callAs(backend, 100003, "chat/blindDate/choose?roomId=10028&microphoneNum=9&blindDateUserId=100004");
        RoomScreen.callAs(backend, 100004, "chat/blindDate/choose?roomId=10028&microphoneNum=5&blindDateUserId=100003");
        RoomScreen.callAs(backend, 100002, "chat/blindDate/stateSwitch?roomId=10028");   // the results
        // the host reveals the VIP's pick: a heart flies between guest 5 and the VIP seat, then the match shows
        RoomScreen.callAs(backend, 100002, "chat/blindDate/showChoose?roomId=10028&microphoneNum=9");
        DialogBlindDateResultRoom match = screen.dialog(DialogBlindDateResultRoom.class);
        assertTrue("the match shows both guests", host.runUntil(() -> match.getView() != null
                && "橘子汽水".equals(((TextView) match.getView().findViewById(R.id.left_nike_name_tv)).getText().toString())
                && "阿白".equals(((TextView) match.getView().findViewById(R.id.right_nike_name)).getText().toString()), 5000));
    }

    @Test
    public void aVipPickTakenBackIsNotSent() {
        room.admins.add(100002);
        room.seats[0].uid = 100002;                    // 月半弯 hosts the game
        room.seats[1].uid = 100001;                    // I am guest 1
        room.seats[9].uid = 100003;                    // 橘子汽水 on the VIP seat
        room.blindStage = 2;
        RoomScreen screen = RoomScreen.open(host, 10028);
        RoomScreen.callAs(backend, 100002, "chat/blindDate/stateSwitch?roomId=10028");   // the choosing starts

        DialogChooseLikeMicInfoList sheet = screen.dialog(DialogChooseLikeMicInfoList.class);
        assertTrue("the VIP seat is offered", host.runUntil(() -> sheet.getDialog() != null
                && sheet.getDialog().findViewById(R.id.boss_layout).isShown(), 5000));
        View vip = sheet.getDialog().findViewById(R.id.boss_layout);
        vip.performClick();                            // picked
        vip.performClick();                            // and taken back
        sheet.getDialog().findViewById(R.id.commit_tv).performClick();
        assertTrue("nothing is picked", host.runUntil(() -> "请选择心动麦位".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(room.choices.get(100001));
        assertTrue(sheet.isAdded());
    }

    @Test
    public void aLineSentInTheRoomShowsOnScreen() {
        RoomScreen screen = RoomScreen.open(host, 10028);
        screen.say("相亲屋你好");
        // the line's row is laid out below the seats, wholly inside the window
        RecyclerView list = screen.publicScreen();
        assertTrue("my line shows on screen", host.runUntil(() -> {
            int i = screen.screenLines().indexOf("相亲屋你好");
            RecyclerView.ViewHolder row = i < 0 ? null : list.findViewHolderForAdapterPosition(i);
            Rect shown = new Rect();
            return row != null && row.itemView.getHeight() > 0 && row.itemView.getGlobalVisibleRect(shown)
                    && shown.height() == row.itemView.getHeight();
        }, 5000));
    }
}
