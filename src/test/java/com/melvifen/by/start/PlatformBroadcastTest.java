package com.melvifen.by.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.p.component_base.utils.SPUserUtils;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * H12: platform-wide broadcasts of a big gift and of a super blind-box prize float over the main screen
 * (the server sends them as IM custom messages), and "去围观" opens the room where it happened.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformBroadcastTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);
    private NewMainActivity main;

    @Before
    public void openMain() {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        BanyouApplication.isLogin = false;
        SPUserUtils.putBooleanSystemInfo("isAgressAuth", true);
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        assertTrue(host.runUntil(() -> "100001".equals(TIMManager.getInstance().getLoginUser()), 5000));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The server's broadcast to this user, as an IM custom message from its system account. */
    private static void broadcast(String json) throws Exception {
        TIMMessage m = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        e.setData(json.getBytes(StandardCharsets.UTF_8));
        m.addElement(e);
        IMCore.get().sendAs("administrator", TIMConversationType.C2C, "100001", m);
    }

    /** The views with this id floating over the main screen. */
    private List<View> shown(int id) {
        List<View> out = new ArrayList<>();
        collect(main.getWindow().getDecorView(), id, out);
        return out;
    }

    private String text(int id) {
        return ((TextView) shown(id).get(0)).getText().toString();
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static final String GIFT = "{\"mType\":\"platformBarrage\",\"random\":\"r-1\",\"sendUserId\":100002,"
            + "\"sendUserName\":\"月半弯\",\"receiveUserId\":100003,\"receiveUserName\":\"橙汁\",\"giftName\":\"梦幻城堡\","
            + "\"giftCount\":2,\"giftPrice\":10400,\"roomId\":10026,\"showRoomId\":\"10026\",\"theme\":\"深夜电台\",\"duration\":5}";

    @Test
    public void giftBroadcastShowsOnceAndLeadsToItsRoom() throws Exception {
        broadcast(GIFT);
        assertTrue("the banner floats over the main screen", host.runUntil(() -> !shown(R.id.sendName_tv).isEmpty(), 5000));
        broadcast(GIFT);                                  // the same broadcast again (same random)
        host.runUntil(() -> false, 300);
        assertEquals("one broadcast, one banner", 1, shown(R.id.sendName_tv).size());
        assertEquals("月半弯", text(R.id.sendName_tv));
        assertEquals("橙汁", text(R.id.receiveName_tv));
        assertEquals("的梦幻城堡", text(R.id.gift_name_tv));
        assertEquals("x2", text(R.id.gift_count_tv));
        assertEquals("10026:深夜电台", text(R.id.room_name));

        shown(R.id.to_room_tv).get(0).performClick();
        NewChatRoomGalleryActivity room = host.follow(main, NewChatRoomGalleryActivity.class, 10000);
        assertNotNull("去围观 opens the room", room);
        assertEquals(10026, room.getIntent().getIntExtra("roomid", 0));
    }

    @Test
    public void superBlindBoxBroadcastShowsThePrize() throws Exception {
        broadcast("{\"mType\":\"blindBoxPlatformBarrage\",\"random\":\"b-1\",\"sendUserName\":\"月半弯\","
                + "\"receiveUserName\":\"橙汁\",\"boxName\":\"星空盲盒\",\"giftName\":\"独角兽\",\"roomId\":10025,\"duration\":6}");
        assertTrue(host.runUntil(() -> !shown(R.id.blind_box_type).isEmpty(), 5000));
        assertEquals("星空盲盒 开出了", text(R.id.blind_box_type));
        assertEquals("独角兽", text(R.id.blind_box_name_tv));

        shown(R.id.to_room_tv).get(0).performClick();
        NewChatRoomGalleryActivity room = host.follow(main, NewChatRoomGalleryActivity.class, 10000);
        assertNotNull(room);
        assertEquals(10025, room.getIntent().getIntExtra("roomid", 0));
    }
}
