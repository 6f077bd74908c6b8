/*
 * Robolectric tests of the official conversations. Each test has an official account (3, 4, 5 or
 * 6) send custom JSON notices to the signed-in user 100001 over IM, then opens that account's
 * screen with the id and name extras. It waits for the screen's list to hold the expected rows,
 * then checks the row text and what a tap does. A fresh backend is started for each test and
 * stopped after it. signIn must run before any notice so that the IM session exists, and notice()
 * is static so other test classes reuse it to send any custom message.
 */
package com.melvifen.by.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.mvp.bean.SystemInfoBean;
import com.melvifen.by.mvp.view.activity.InteractiveMsgActivity;
import com.melvifen.by.mvp.view.activity.SystemInfoActivity;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvvm.view.activity.SystemMsg.GuildMsgActivity;
import com.melvifen.by.mvvm.view.activity.chatMsg.AppCustomerHelperActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.home.DynamicDetailsActivity;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** The official conversations — interaction notices, the app assistant, guild invitations. */
@RunWith(RobolectricTestRunner.class)
public class OfficialNoticesTest {

    /**
     * JUnit builds one instance per test method, so each test gets its own backend, which stop()
     * shuts down afterwards; host drives the app against it.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    /**
     * Logs in to the app backend and then to IM as 100001, the account every notice() below is
     * addressed to; a failed app login stops the test here.
     */
    @Before
    public void signIn() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        IMCore.get().login("100001", "sig-100001");     // as the main shell signs in to IM
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The server's official account sends the logged-in user a notice as a custom message. */
    static void notice(String from, String json) throws Exception {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The JSON travels only as the UTF-8 bytes of one custom element, so the receiving screen
        // sees the notice exactly as written here.
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        msg.addElement(elem);
        // The message goes one-to-one from the given account to 100001, and each test then opens
        // the screen whose id matches that sending account.
        IMCore.get().sendAs(from, TIMConversationType.C2C, "100001", msg);
    }

    /** Opens an official conversation's screen as the messages tab does (id = the account, its name). */
    private <T extends Activity> T open(Class<T> screen, String id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id).putExtra("nickName", name);
        // setup() takes the activity through create, start and resume, so its first load has begun
        // when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private RecyclerView list(Activity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Waits until the adapter holds exactly rows items, not at least that many, so an extra
        // notice fails the wait as surely as a missing one.
        assertTrue(host.runUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows, 5000));
        return list;
    }

    /**
     * The like is sent first and the follow second, yet the follow is row 0, because the rows are
     * newest first. Only the like carries a real dynamic id (interaData.id = post.id), and tapping
     * it must open that dynamic; its text then appears in tv_comment.
     */
    @Test
    public void interactionNoticesListNewestFirstAndOpenTheDynamic() throws Exception {
        Store.Post post = backend.store().posts.values().iterator().next();
        notice("4", "{\"data\":{\"mType\":\"like\",\"sendNickname\":\"橘子汽水\",\"interaData\":{\"id\":" + post.id
                + ",\"uid\":100003,\"nickname\":\"橘子汽水\"}}}");
        notice("4", "{\"data\":{\"mType\":\"attention\",\"sendNickname\":\"阿白\",\"interaData\":{\"id\":0,\"uid\":100004,\"nickname\":\"阿白\"}}}");
        InteractiveMsgActivity screen = open(InteractiveMsgActivity.class, "4", "互动消息");
        RecyclerView rows = list(screen, 2);
        assertEquals("关注了你", ((TextView) Dialogs.row(rows, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("点赞了你的动态", ((TextView) Dialogs.row(rows, 1).findViewById(R.id.tv_content)).getText().toString());

        Dialogs.row(rows, 1).performClick();
        DynamicDetailsActivity details = host.follow(screen, DynamicDetailsActivity.class, 5000);
        assertNotNull("a like notice opens the dynamic", details);
        TextView text = details.findViewById(R.id.tv_comment);
        // The longer limit allows for the details screen filling tv_comment only after it has
        // opened.
        assertTrue(host.runUntil(() -> post.content.equals(text.getText().toString()), 10000));
    }

    /**
     * An activity notice with jumpType "1" opens its url in WebViewActivity, and the url handed
     * over gets the signed-in user's id appended, here ?userId=100001.
     */
    @Test
    public void assistantMessagesOpenTheirPage() throws Exception {
        notice("5", "{\"mType\":\"activity\",\"title\":\"周末活动\",\"content\":\"充值返利进行中\",\"jumpType\":\"1\","
                + "\"url\":\"https://app.example/activity/9\"}");
        AppCustomerHelperActivity screen = open(AppCustomerHelperActivity.class, "5", "小助手");
        RecyclerView rows = list(screen, 1);
        assertEquals("充值返利进行中", ((TextView) Dialogs.row(rows, 0).findViewById(R.id.tv_content)).getText().toString());
        Dialogs.row(rows, 0).performClick();
        WebViewActivity web = host.follow(screen, WebViewActivity.class, 5000);
        assertNotNull(web);
        assertEquals("https://app.example/activity/9?userId=100001", web.getIntent().getStringExtra("url"));
    }

    /**
     * Account 6 sends two guild notices, shown newest first: the invitation in row 0 shows the
     * accept/refuse bar and the exit notice hides it. Refusing shows a 操作成功 toast and leaves
     * unionId at 0; accepting then sets unionId to the invitation's 1 and marks the user a guild
     * player.
     */
    @Test
    public void acceptingAGuildInvitationJoinsTheGuild() throws Exception {
        notice("6", "{\"mType\":\"guildExit\",\"title\":\"公会通知\",\"msg\":\"你已退出公会\",\"unionId\":1}");
        notice("6", "{\"mType\":\"guildInvitesToJoin\",\"title\":\"公会邀请\",\"msg\":\"星河公会邀请你加入\",\"unionId\":1}");
        GuildMsgActivity screen = open(GuildMsgActivity.class, "6", "公会消息");
        RecyclerView rows = list(screen, 2);
        // only the invitation offers accept / refuse
        assertEquals(android.view.View.VISIBLE, Dialogs.row(rows, 0).findViewById(R.id.layout_opt).getVisibility());
        assertEquals(android.view.View.GONE, Dialogs.row(rows, 1).findViewById(R.id.layout_opt).getVisibility());

        // me is the backend's own record of the user, so the checks below see what the refuse and
        // join calls changed on the server side.
        Store.User me = backend.store().user(100001);
        Dialogs.row(rows, 0).findViewById(R.id.tv_refuse).performClick();
        assertTrue(host.runUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, me.unionId);
        Dialogs.row(rows, 0).findViewById(R.id.tv_join).performClick();
        assertTrue(host.runUntil(() -> me.unionId == 1, 5000));
        assertEquals(1, me.isUnionPlayer);
    }

    /**
     * The rows start as the invitation (0) and the dispatch order (1). A new exit notice plus the
     * reload after refusing shifts them to exit (0), invitation (1) and dispatch order (2).
     * Tapping row 1 must start nothing even though it showed the dispatch order before, and row 2
     * must open the room whose id was in the order's roomId.
     */
    @Test
    public void aRowThatShowedADispatchOrderOpensNoRoomOnceItShowsAnInvitation() throws Exception {
        int room = backend.store().rooms.values().iterator().next().id;
        notice("6", "{\"mType\":\"sendOrders\",\"title\":\"派单\",\"theme\":\"开黑\",\"showRoomId\":\"8001\","
                + "\"description\":\"来个上单\",\"roomId\":" + room + "}");
        notice("6", "{\"mType\":\"guildInvitesToJoin\",\"title\":\"公会邀请\",\"msg\":\"星河公会邀请你加入\",\"unionId\":1}");
        GuildMsgActivity screen = open(GuildMsgActivity.class, "6", "公会消息");
        RecyclerView rows = list(screen, 2);
        // a new notice arrives, and refusing the invitation reloads the list: each message moves one row down
        notice("6", "{\"mType\":\"guildExit\",\"title\":\"公会通知\",\"msg\":\"你已退出公会\",\"unionId\":1}");
        Dialogs.row(rows, 0).findViewById(R.id.tv_refuse).performClick();
        // Waiting for three rows is what shows the reload took in the new notice.
        list(screen, 3);

        Dialogs.row(rows, 1).performClick();    // the invitation, in the row that showed the dispatch order
        assertNull(shadowOf(screen).getNextStartedActivity());
        Dialogs.row(rows, 2).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewChatRoomGalleryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(room, started.getIntExtra("roomid", 0));
    }

    /**
     * The system notice carries only msg: the trailing &&&& is gone from the shown msg, and the
     * missing title reads as an empty string rather than null.
     */
    @Test
    public void aSystemNoticeWithoutATitleStillShows() throws Exception {
        notice("3", "{\"msg\":\"你的动态上了热门&&&&\"}");
        SystemInfoActivity screen = open(SystemInfoActivity.class, "3", "系统通知");
        RecyclerView rows = list(screen, 1);
        SystemInfoBean note = (SystemInfoBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0);
        assertEquals("你的动态上了热门", note.getMsg());
        assertEquals("", note.getTitle());
    }
}
