package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.p.component_base.nicedialog.NiceDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R24: the host of the blind-date room (心动相亲屋) moves the game on, stage by stage. */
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

    /** Taps the host's stage button and confirms; waits for the button's new label. */
    private void nextStage(RoomScreen screen, String label) {
        TextView button = (TextView) screen.view(R.id.star_blind_date_tv);
        button.performClick();
        NiceDialog confirm = screen.dialog(NiceDialog.class);
        host.runUntil(() -> confirm.getView() != null, 5000);
        confirm.getView().findViewById(R.id.dialog_confirm).performClick();
        host.runUntil(() -> RoomScreen.added(screen.fragment, NiceDialog.class) == null, 5000);
        assertTrue(label, host.runUntil(() -> label.equals(button.getText().toString()), 5000));
    }

    @Test
    public void hostStartsAndEndsTheBlindDate() {
        room.admins.add(100001);
        room.seats[0].uid = 100001;                    // I host the game from the host seat
        RoomScreen screen = RoomScreen.open(host, 10028);
        TextView button = (TextView) screen.view(R.id.star_blind_date_tv);
        assertTrue("the host gets the start button", host.runUntil(() -> button.getVisibility() == View.VISIBLE
                && "开始".equals(button.getText().toString()), 5000));

        nextStage(screen, "进入下一阶段");
        assertEquals(1, room.blindStage);
        nextStage(screen, "进入下一阶段");
        nextStage(screen, "进入下一阶段");
        assertEquals("choosing", 3, room.blindStage);
        nextStage(screen, "结束");
        nextStage(screen, "开始");
        assertEquals(0, room.blindStage);
    }
}
