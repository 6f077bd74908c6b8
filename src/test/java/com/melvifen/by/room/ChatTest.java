/*
 * Opens room 10025 as the signed-in user 100001 before each test and works the public screen. One
 * path sends text and checks it both on screen and in what the room's IM group received. Another
 * path injects a group message from user 100002 and checks that it shows. It also checks the
 * refusals for a blank line, for an IM-level mute and for the server's ban list. Mutes are lifted
 * in stop as well, so one test's mute does not outlast it.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertTrue;

import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** The public screen — sending and receiving text, the send cooldown, being muted. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private RoomScreen screen;

    @Before
    public void enter() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        screen = RoomScreen.open(host, 10025);
    }

    @After
    public void stop() {
        try {
            // A duration of 0 lifts any mute left by a failing test. The catch covers the case
            // where the signed-in user never joined the group.
            IMCore.get().muteMember("10025", "100001", 0);
        } catch (IMCore.IMException ignored) {
            // not in the group
        }
        backend.stop();
    }

    @Test
    public void sentTextReachesTheGroupAndShows() throws Exception {
        // Recording starts before say, so the outgoing message is captured.
        List<String> group = RoomScreen.recordGroupMessages(10025);
        screen.say("大家好");
        assertTrue("my line shows", host.runUntil(() -> screen.screenLines().contains("大家好"), 5000));
        assertTrue("the line went to the room's group", group.stream().anyMatch(
                b -> b.startsWith("100001:") && b.contains("\"mType\":\"Text\"") && b.contains("大家好")));
    }

    @Test
    public void anotherUsersLineShows() throws Exception {
        // 100002 joins the group first, so sendAs from that uid can post into it.
        RoomScreen.joinImGroupAs(100002, 10025);
        TIMMessage m = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        e.setData(("{\"mType\":\"Text\",\"nickname\":\"月半弯\",\"userId\":\"100002\",\"roomId\":10025,"
                + "\"receivedId\":\"10025\",\"text\":\"欢迎新朋友\"}").getBytes(StandardCharsets.UTF_8));
        m.addElement(e);
        IMCore.get().sendAs("100002", TIMConversationType.Group, "10025", m);
        assertTrue(host.runUntil(() -> screen.screenLines().contains("欢迎新朋友"), 5000));
    }

    @Test
    public void emptyLineAndMutedUserAreRefused() throws Exception {
        // A line of spaces only is refused with a toast and is not sent.
        screen.say("   ");
        assertTrue(host.runUntil(() -> "内容为空".equals(ShadowToast.getTextOfLatestToast()), 5000));

        IMCore.get().muteMember("10025", "100001", 600);
        screen.say("我被禁言了吗");
        // A muted send shows a toast. The next line confirms that the text was not added to the
        // screen either.
        assertTrue(host.runUntil(() -> "您已被禁言".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(!screen.screenLines().contains("我被禁言了吗"));
        IMCore.get().muteMember("10025", "100001", 0);
    }

    @Test
    public void aUserAnAdminMutesIsRefusedUntilLetSpeak() {
        // the room's owner mutes me from my card, then lets me speak again
        RoomScreen.callAs(backend, 100002, "chat/addChatBannedList?roomId=10025&bid=100001");
        screen.say("我被禁言了吗");
        assertTrue(host.runUntil(() -> "您已被禁言".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(!screen.screenLines().contains("我被禁言了吗"));

        RoomScreen.callAs(backend, 100002, "chat/removeChatBannedList?roomId=10025&bid=100001");
        screen.say("我又能说话了");
        assertTrue(host.runUntil(() -> screen.screenLines().contains("我又能说话了"), 5000));
    }
}
