/*
 * Checks that an interaction card received in a chat opens the post it points to. The test takes
 * the first post in the backend's store and has 100002 send a JSON notice whose interaData id and
 * dynamicContent come from that post. It then opens the chat and polls its message rows for a
 * dynamic_title view. From there it climbs to the first clickable ancestor and clicks it. The
 * detail page that opens is checked for the post's text, author, one comment, two likes and the
 * share dialog, each waited for with runUntil.
 */
package com.melvifen.by.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvp.view.activity.DynamicDetailsActivity;
import com.melvifen.by.mvp.view.fragment.friend.ChatFragment;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An interaction card in a chat opens the older post detail, with the post, its comments, its likes and its share link. */
@RunWith(RobolectricTestRunner.class)
public class InteractionCardTest {

    /**
     * Each test gets a fresh backend from its field initializers; stop() shuts it down.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Reads the text of the view with this id; the view must be a TextView in the activity's
     * layout, or the cast or the null lookup fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aCommentCardOpensThePostWithItsCommentsAndLikes() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        IMCore.get().login("100001", "sig-100001");
        // The like and comment counts asserted on the detail page hold for this post.
        Store.Post post = backend.store().posts.values().iterator().next();   // 月半弯's, liked by me and 橘子汽水
        // The card's id and text are spliced from the post, so the detail page it opens can be
        // matched against the same post.
        OfficialNoticesTest.notice("100002", "{\"type\":\"interact\",\"data\":{\"mType\":\"comment\",\"interaContent\":\"interaDynamic\","
                + "\"sendNickname\":\"月半弯\",\"comment\":\"等你哦\",\"interaData\":{\"id\":" + post.id + ",\"dynamicContent\":\""
                + post.content + "\",\"cover\":\"\"}}}");
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.newStart(app, TIMConversationType.C2C, "100002", "月半弯");
        ChatActivity chat = host.follow(app, ChatActivity.class, 10000);
        assertNotNull(chat);
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the found view back.
        View[] found = new View[1];
        assertTrue("the card shows in the chat", host.runUntil(() -> {
            ChatFragment f = AppHost.fragment(chat, ChatFragment.class);
            // Stays null until the fragment and its view exist; the loop condition then skips the
            // search for this poll.
            MessageLayout list = f == null || f.getView() == null ? null
                    : ((ChatLayout) f.getView().findViewById(R.id.chat_layout)).getMessageLayout();
            // Stops at the first row holding R.id.dynamic_title; a row that Dialogs.row returns as
            // null yields null and the search moves on.
            for (int i = 0; list != null && i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                View row = Dialogs.row(list, i);
                found[0] = row == null ? null : row.findViewById(R.id.dynamic_title);
            }
            return found[0] != null;
        }, 10000));
        View card = found[0];
        assertEquals("有人评论了你的动态", ((TextView) card).getText().toString());
        // The title text has no click listener of its own, so the loop walks up the parents to the
        // first view that has one.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();

        // Waits up to 5 s for the DynamicDetailsActivity that the chat starts.
        DynamicDetailsActivity details = host.follow(chat, DynamicDetailsActivity.class, 5000);
        assertNotNull("the card opens the post", details);
        // The content fills in later, so the check polls until the page shows the post's text.
        assertTrue(host.runUntil(() -> post.content.equals(text(details, R.id.dynamic_tv_content)), 10000));
        assertEquals("月半弯", text(details, R.id.dynamic_tv_name));
        RecyclerView comments = details.findViewById(R.id.dynamic_comment_rv);
        // Exactly one comment row must be loaded for this post.
        assertTrue("its comment", host.runUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1, 10000));
        // The like count must read 2, the two likers named on the next line.
        assertTrue("its likes", host.runUntil(() -> "2".equals(text(details, R.id.dynamic_tv_zan_count)), 10000));
        assertEquals("小C测试,橘子汽水", text(details, R.id.dynamic_tv_zan_content));

        details.findViewById(R.id.toolbar_img_right).performClick();       // more: share
        // The share item only exists once the "more" action has shown it, so the test waits for it
        // before clicking.
        assertTrue(host.runUntil(() -> Dialogs.find(details, R.id.dialog_share) != null, 5000));
        Dialogs.find(details, R.id.dialog_share).performClick();
        // dialog_share_wx showing is taken as the sign that the share page was fetched.
        assertTrue("the share page is fetched", host.runUntil(() -> Dialogs.find(details, R.id.dialog_share_wx) != null, 10000));
    }
}
