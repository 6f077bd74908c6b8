package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogCreateRedBag;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogReceiveRedBag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** R21: red packets in a room — one sent by another user pops up and is grabbed; sending one. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.User me;
    private RoomScreen screen;

    @Before
    public void enter() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        me = backend.store().user(100001);
        screen = RoomScreen.open(host, 10025);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void toast(String text) {
        assertTrue(text + " (shown: " + ShadowToast.getTextOfLatestToast() + ")",
                host.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Grabs the red packet that pops up; answers the dialog. */
    private DialogReceiveRedBag grab() {
        DialogReceiveRedBag bag = screen.dialog(DialogReceiveRedBag.class);
        host.runUntil(() -> bag.getView() != null, 5000);
        bag.getView().findViewById(R.id.get_red_bag_tv).performClick();
        return bag;
    }

    @Test
    public void grabARedPacketSentInTheRoom() {
        RoomScreen.callAs(backend, 100002, "redEnvelope/sendRedEnvelope?roomId=10025&totalMoney=2000&number=2");
        DialogReceiveRedBag bag = grab();
        assertEquals("月半弯的红包", ((TextView) bag.getView().findViewById(R.id.sender_name_tv)).getText().toString());
        assertTrue("I get a share", host.runUntil(() -> me.diamond > 1000, 5000));
        long share = me.diamond - 1000;
        TextView money = bag.getView().findViewById(R.id.get_money_success_money_tv);
        assertTrue("the dialog shows my share", host.runUntil(() -> String.valueOf(share).equals(money.getText().toString())
                && bag.getView().findViewById(R.id.get_red_bag_result_ll).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void sendARedPacketWithinTheLimits() {
        DialogCreateRedBag create = new DialogCreateRedBag();       // as the room's menu item 13 opens it
        create.setRoomId(10025);
        create.show(screen.fragment.getChildFragmentManager());
        host.runUntil(() -> create.getView() != null, 5000);
        View v = create.getView();
        ((EditText) v.findViewById(R.id.money_num_edt)).setText("500");
        ((EditText) v.findViewById(R.id.red_bag_num_edt)).setText("2");
        v.findViewById(R.id.send_red_bag_tv).performClick();
        toast("金额最低1000，最大20000");
        ((EditText) v.findViewById(R.id.money_num_edt)).setText("1000");
        EditText count = v.findViewById(R.id.red_bag_num_edt);
        count.setText("21");
        assertEquals("at most 20 packets", "20", count.getText().toString());
        count.setText("0");
        v.findViewById(R.id.send_red_bag_tv).performClick();
        toast("红包个数最多设置20人，最少1人");
        assertTrue(backend.store().redEnvelopes.isEmpty());

        ((EditText) v.findViewById(R.id.red_bag_num_edt)).setText("2");
        v.findViewById(R.id.send_red_bag_tv).performClick();
        assertTrue("the server takes my diamonds", host.runUntil(() -> me.diamond == 0, 5000));
        assertEquals(1, backend.store().redEnvelopes.size());
        // it pops up in the room, mine too; I grab a share of it
        grab();
        assertTrue(host.runUntil(() -> me.diamond > 0, 5000));
    }
}
