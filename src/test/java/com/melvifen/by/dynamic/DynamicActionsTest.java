/*
 * Drives the newer detail activity against the backend, in the ways a user acts on a post. Each
 * test logs in with the store's test account and opens the first stored post by uid 100004. It
 * then clicks a control and polls with host.runUntil until the store or the screen shows the
 * result. Store objects are read and changed directly, so assertions see the data the backend
 * serves. Views inside dialog fragments are reached through Dialogs.find, because they are not in
 * the activity's own view tree.
 */
package com.melvifen.by.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.ReportActivity;
import com.melvifen.by.mvvm.view.activity.home.DynamicDetailsActivity;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** On the detail page: like, follow the author, share to a friend, delete my post, report. */
@RunWith(RobolectricTestRunner.class)
public class DynamicActionsTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own backend and
     * host.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Also signs in to IM as 100001, because sharing later sends an IM message from that account.
     * The method returns only once tv_comment shows the post's content, so callers start from a
     * loaded page.
     */
    private DynamicDetailsActivity open(Store.Post post) throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        IMCore.get().login("100001", "sig-100001");     // as the main shell signs in to IM after a login
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity.class).putExtra("id", post.id);
        DynamicDetailsActivity details = Robolectric.buildActivity(DynamicDetailsActivity.class, intent).setup().get();
        TextView text = details.findViewById(R.id.tv_comment);
        assertTrue(host.runUntil(() -> post.content.equals(text.getText().toString()), 10000));
        return details;
    }

    /**
     * Returns the first post by uid in the store's map iteration order, and fails the test if that
     * uid has none.
     */
    private Store.Post postBy(int uid) {
        for (Store.Post p : backend.store().posts.values()) {
            if (p.uid == uid) {
                return p;
            }
        }
        throw new AssertionError();
    }

    /**
     * The one-element array lets the polling lambda keep the view it found; the wait is needed
     * because dialogs appear only after the click is handled.
     */
    private View dialogView(DynamicDetailsActivity a, int id) {
        View[] v = new View[1];
        assertTrue(host.runUntil(() -> (v[0] = Dialogs.find(a, id)) != null, 5000));
        return v[0];
    }

    @Test
    public void likeFollowAndShareToAFriend() throws Exception {
        Store.Post post = postBy(100004);                // 阿白's, not followed, not liked
        Store.User me = backend.store().user(100001);
        DynamicDetailsActivity details = open(post);
        // The like count is read before clicking, so the label check below does not depend on seed
        // data. For example, 2 earlier likes must give "喜欢  3", with two spaces.
        int likes = post.likes.size();

        details.findViewById(R.id.iv_like).performClick();
        assertTrue(host.runUntil(() -> post.likes.contains(100001), 10000));
        assertEquals("喜欢  " + (likes + 1), ((TextView) details.findViewById(R.id.tv_like_count)).getText().toString());

        View follow = details.findViewById(R.id.layout_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        assertTrue(host.runUntil(() -> me.follows.contains(100004), 10000));
        assertEquals(View.GONE, follow.getVisibility());

        // share: the friend picker lists my friends; the checked one gets a dynamic card
        details.findViewById(R.id.iv_share).performClick();
        // The friend list fills asynchronously, so the adapter is awaited before any row is read
        // or clicked.
        RecyclerView friends = (RecyclerView) dialogView(details, R.id.friends_list_rv);
        assertTrue(host.runUntil(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() > 0, 10000));
        View invite = dialogView(details, R.id.invite_tv);
        // The confirm button stays disabled until a friend is checked.
        assertTrue(!invite.isEnabled());
        // The friend's id is read from adapter item 0 before row 0 is clicked, so it names the
        // conversation the card must reach.
        String friend = String.valueOf(((com.p.component_data.bean.FriendsListInfo.DataBean.FriendsListBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) friends.getAdapter()).getData().get(0)).getId());
        Dialogs.row(friends, 0).performClick();
        assertTrue(invite.isEnabled());
        invite.performClick();
        // Expecting exactly 1 assumes the post starts with no shares.
        assertTrue(host.runUntil(() -> post.shares == 1, 10000));
        assertTrue(host.runUntil(() -> IMCore.get().lastMessage(TIMConversationType.C2C, friend) != null, 5000));
        List<TIMMessage> sent = IMCore.get().messages(TIMConversationType.C2C, friend, 1, null);
        // The card is a custom element whose bytes are UTF-8 JSON; its "data" object must carry
        // type "dynamicElem" and the post's id as a string.
        JsonObject card = JsonParser.parseString(new String(((TIMCustomElem) sent.get(0).getElement(0)).getData(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("dynamicElem", card.getAsJsonObject("data").get("type").getAsString());
        assertEquals(String.valueOf(post.id), card.getAsJsonObject("data").get("dynamicId").getAsString());
        TextView shares = details.findViewById(R.id.tv_share_count);
        assertTrue(host.runUntil(() -> "分享  1".equals(shares.getText().toString()), 5000));
    }

    @Test
    public void deleteMyPostAfterConfirming() throws Exception {
        Store.Post mine = postBy(100004);
        // Changing the stored post's owner to the logged-in user makes the page treat it as the
        // user's own, before it is opened.
        mine.uid = 100001;
        DynamicDetailsActivity details = open(mine);
        details.findViewById(R.id.toolbar_img_right).performClick();
        View delete = dialogView(details, R.id.ll_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // For the user's own post, the menu shows delete and hides report.
        assertEquals(View.GONE, dialogView(details, R.id.dialog_report).getVisibility());
        delete.performClick();
        dialogView(details, R.id.dialog_confirm).performClick();
        // The post leaves the store only after the confirm click, and the page then finishes
        // itself.
        assertTrue(host.runUntil(() -> !backend.store().posts.containsKey(mine.id), 10000));
        assertTrue(host.runUntil(details::isFinishing, 5000));
    }

    @Test
    public void someoneElsesPostCanBeReportedNotDeleted() throws Exception {
        Store.Post theirs = postBy(100004);
        DynamicDetailsActivity details = open(theirs);
        details.findViewById(R.id.toolbar_img_right).performClick();
        assertEquals(View.GONE, dialogView(details, R.id.ll_delete).getVisibility());
        dialogView(details, R.id.dialog_report).performClick();
        // Report opens ReportActivity rather than acting at once, and the post stays in the store.
        Intent next = shadowOf(details).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(backend.store().posts.containsKey(theirs.id));
    }

    @Test
    public void theFriendPickerPulledDownAgainStartsWithNoFriendChecked() throws Exception {
        DynamicDetailsActivity details = open(postBy(100004));
        details.findViewById(R.id.iv_share).performClick();
        RecyclerView friends = (RecyclerView) dialogView(details, R.id.friends_list_rv);
        assertTrue(host.runUntil(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() > 0, 10000));
        TextView invite = (TextView) dialogView(details, R.id.invite_tv);
        Dialogs.row(friends, 0).performClick();
        // The label counts the checked friends, so one checked row reads "确认(1)".
        assertEquals("确认(1)", invite.getText().toString());

        // autoRefresh returns true only if a pull-down refresh starts; the reloaded list must come
        // back with item 0 unchecked, the label back at 0 and the button disabled.
        assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) dialogView(details, R.id.layout_refresh)).autoRefresh());
        assertTrue("the list comes again, nobody checked", host.runUntil(() -> friends.getAdapter().getItemCount() > 0
                && !((com.p.component_data.bean.FriendsListInfo.DataBean.FriendsListBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) friends.getAdapter()).getData().get(0)).isChecked(), 10000));
        assertEquals("确认(0)", invite.getText().toString());
        assertTrue(!invite.isEnabled());
    }
}
