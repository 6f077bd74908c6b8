/*
 * Covers the newer and older detail activities, the comment thread activity and the video page's
 * comment dialog, against the backend's store. Each test logs in, sometimes seeds extra comments
 * straight into the store, and opens a page through Robolectric. It then polls with host.runUntil,
 * since data arrives asynchronously. The helpers find the comment list inside its fragment, bind a
 * row before it is read, and pick top-level comments by author. Results are checked both on screen
 * (texts, hints, labels, started intents) and in the store's comments map.
 */
package com.melvifen.by.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.RandomDynamicActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.ZanListActivity;
import com.melvifen.by.mvvm.bean.HomeDynamicCommentBean;
import com.melvifen.by.mvvm.view.activity.home.DynamicCommentDetailsActivity;
import com.melvifen.by.mvvm.view.activity.home.DynamicDetailsActivity;
import com.melvifen.by.mvvm.view.fragment.home.DynamicCommentListFragment;
import com.melvifen.by.mvvm.view.fragment.home.DynamicFragment;
import com.p.component_data.bean.DynamicBean;
import com.p.component_data.bean.HomeRecommendDynamicBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A dynamic's detail page with its comments, also when built anew; commenting, replying, deleting a comment; an older post's likers; a video post's comments. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailsTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Only logs in and builds the activity with the post id as the "id" extra. It does not wait
     * for data; callers wait through comments() or their own polling.
     */
    private DynamicDetailsActivity open(int postId) {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity.class).putExtra("id", postId);
        return Robolectric.buildActivity(DynamicDetailsActivity.class, intent).setup().get();
    }

    /** The older detail page of a post. */
    private com.melvifen.by.mvp.view.activity.DynamicDetailsActivity openOlder(int postId) {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.melvifen.by.mvp.view.activity.DynamicDetailsActivity.class)
                .putExtra("dynamicId", postId);
        return Robolectric.buildActivity(com.melvifen.by.mvp.view.activity.DynamicDetailsActivity.class, intent).setup().get();
    }

    /** The comments tab's list once it shows at least min comments. */
    private RecyclerView comments(DynamicDetailsActivity details, int min) {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("the comments load", host.runUntil(() -> {
            for (Fragment f : details.getSupportFragmentManager().getFragments()) {
                if (f instanceof DynamicCommentListFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recycler);
                }
            }
            return list[0] != null && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() >= min;
        }, 20000));
        return list[0];
    }

    /**
     * Gives the content strings in adapter order; every item must be a HomeDynamicCommentBean list
     * entry, or the cast fails.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((HomeDynamicCommentBean.PageBean.ListBean) o).getContent());
        }
        return out;
    }

    /**
     * RecyclerView binds only rows within the laid-out area, so the method scrolls first and then
     * waits until a holder exists for that position.
     */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        assertTrue(host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Picks the first top-level comment (parentId 0) by uid on the post, in the store's map order,
     * and fails the test if there is none.
     */
    private int topComment(int postId, int uid) {
        for (Store.Comment c : backend.store().comments.values()) {
            if (c.postId == postId && c.parentId == 0 && c.uid == uid) {
                return c.id;
            }
        }
        throw new AssertionError("no comment");
    }

    /**
     * Fires IME_ACTION_SEND on the field, as the keyboard's send key would, so the page's
     * editor-action listener does the sending.
     */
    private static void send(EditText input, String text) {
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void feedItemOpensDetailsWithItsComments() {
        DynamicFragment tab = DynamicFeedTest.openDynamicsTab(host);
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        // Selects the pager's second page, and shownList waits for that page's list.
        pager.setCurrentItem(1);
        RecyclerView feed = DynamicFeedTest.shownList(host, tab, 1);
        DynamicBean first = (DynamicBean) ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().get(0);
        row(feed, 0).performClick();
        // host.follow picks up the activity that the row click started.
        DynamicDetailsActivity details = host.follow(tab.getActivity(), DynamicDetailsActivity.class, 5000);
        assertNotNull("the item opens its detail page", details);

        Store.Post post = backend.store().posts.get(first.getId());
        TextView count = details.findViewById(R.id.tv_comment_count);
        // The count must end in " 2", while the list below holds exactly one entry. So the count
        // does not equal the number of rows listed.
        assertTrue(host.runUntil(() -> count.getText().toString().endsWith(" 2"), 10000));
        assertEquals(post.content, ((TextView) details.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(List.of("一定来！"), texts(comments(details, 1)));
    }

    @Test
    public void commentIsPostedAndListedButAnEmptyOneIsNot() {
        int postId = backend.store().posts.keySet().iterator().next();
        DynamicDetailsActivity details = open(postId);
        RecyclerView list = comments(details, 1);
        EditText input = details.findViewById(R.id.dynamic_ed_comment_input);
        int before = backend.store().comments.size();

        // The empty send comes first; the store growing by exactly one afterwards shows it was not
        // posted.
        send(input, "");
        send(input, "我也来");
        assertTrue(host.runUntil(() -> texts(list).contains("我也来"), 10000));
        assertEquals(before + 1, backend.store().comments.size());
        Store.Comment mine = backend.store().comments.get(topComment(postId, 100001));
        assertEquals("我也来", mine.content);
        // A successful send clears the input.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void replyGoesUnderTheTappedCommentAndShowsInItsThread() {
        int postId = backend.store().posts.keySet().iterator().next();
        int juice = topComment(postId, 100003);
        DynamicDetailsActivity details = open(postId);
        RecyclerView list = comments(details, 1);
        EditText input = details.findViewById(R.id.dynamic_ed_comment_input);
        // Tapping a comment's text makes the next send a reply: the hint names the person, and the
        // stored reply carries that comment as parentId and its author, 100003, as replyToUid.
        row(list, 0).findViewById(R.id.tv_content).performClick();
        assertEquals("回复@ 橘子汽水", input.getHint().toString());
        send(input, "算我一个");
        assertTrue(host.runUntil(() -> backend.store().comments.values().stream()
                .anyMatch(c -> "算我一个".equals(c.content)), 10000));
        Store.Comment reply = backend.store().comments.values().stream()
                .filter(c -> "算我一个".equals(c.content)).findFirst().get();
        assertEquals(juice, reply.parentId);
        assertEquals(100003, reply.replyToUid);

        row(list, 0).performClick();
        DynamicCommentDetailsActivity thread = host.follow(details, DynamicCommentDetailsActivity.class, 5000);
        assertNotNull(thread);
        RecyclerView replies = thread.findViewById(R.id.recycler);
        // The thread lists 2 replies here, the new one and one already stored.
        assertTrue(host.runUntil(() -> ((BaseQuickAdapter<?, ?>) replies.getAdapter()).getData().size() == 2, 10000));
        TextView time = thread.findViewById(R.id.tv_time);
        // The cast requires the refresh layout's background to be a plain color. The time text
        // must keep at least a 4.5:1 contrast ratio against it, the WCAG AA level for normal text.
        int page = ((ColorDrawable) thread.findViewById(R.id.refresh).getBackground()).getColor();
        assertTrue("the header's time reads", time.getText().length() > 0
                && ColorUtils.calculateContrast(time.getCurrentTextColor(), page) >= 4.5);
    }

    @Test
    public void aReplysRepliedToNameOpensThatPersonsProfile() {
        int postId = backend.store().posts.keySet().iterator().next();
        DynamicDetailsActivity details = open(postId);
        RecyclerView list = comments(details, 1);
        row(list, 0).performClick();                              // 橘子汽水's comment, with 月半弯's reply to her
        DynamicCommentDetailsActivity thread = host.follow(details, DynamicCommentDetailsActivity.class, 5000);
        assertNotNull(thread);
        RecyclerView replies = thread.findViewById(R.id.recycler);
        // Without a reply sent in this test, the thread holds its single stored reply.
        assertTrue(host.runUntil(() -> ((BaseQuickAdapter<?, ?>) replies.getAdapter()).getData().size() == 1, 10000));
        TextView content = row(replies, 0).findViewById(R.id.tv_content);
        android.text.Spanned text = (android.text.Spanned) content.getText();
        int name = text.toString().indexOf("橘子汽水");
        // Looks for spans at the first character of the replied-to name; exactly one ClickableSpan
        // must cover it, and its click opens that person's profile with uid 100003.
        android.text.style.ClickableSpan[] tapped = text.getSpans(name, name + 1, android.text.style.ClickableSpan.class);
        assertEquals(1, tapped.length);
        tapped[0].onClick(content);
        Intent profile = org.robolectric.Shadows.shadowOf(thread).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("the replied-to person's profile opens", 100003, profile.getIntExtra("uid", 0));
    }

    @Test
    public void onlyMyOwnCommentOffersDelete() {
        Store.Post other = null;
        for (Store.Post p : backend.store().posts.values()) {
            // `mine` stays true once any comment on post p is by 100001. After the loop, other
            // holds the last such post in map order.
            boolean mine = false;
            for (Store.Comment c : backend.store().comments.values()) {
                mine |= c.postId == p.id && c.uid == 100001;
            }
            if (mine) {
                other = p;
            }
        }
        int myComment = topComment(other.id, 100001);
        DynamicDetailsActivity details = open(other.id);
        RecyclerView list = comments(details, 1);
        // Long-pressing the user's own comment opens a popup that has a delete entry; clicking it
        // removes the comment from the store.
        row(list, 0).findViewById(R.id.tv_content).performLongClick();
        PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop.getContentView().findViewById(R.id.tv_del));
        pop.getContentView().findViewById(R.id.tv_del).performClick();
        assertTrue(host.runUntil(() -> !backend.store().comments.containsKey(myComment), 10000));

        // on someone else's post, someone else's comment can only be copied
        int postId = backend.store().posts.keySet().iterator().next();
        DynamicDetailsActivity first = open(postId);
        RecyclerView theirs = comments(first, 1);
        row(theirs, 0).findViewById(R.id.tv_content).performLongClick();
        PopupWindow copyOnly = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The second long-press must open a new popup, so the check does not read the one from
        // before. On another person's comment that popup has no delete entry.
        assertFalse(copyOnly == pop);
        assertEquals(null, copyOnly.getContentView().findViewById(R.id.tv_del));
    }

    @Test
    public void olderPostListsItsLikers() {
        Store.Post post = backend.store().posts.values().iterator().next();   // 月半弯's, liked by me and 橘子汽水
        com.melvifen.by.mvp.view.activity.DynamicDetailsActivity details = openOlder(post.id);
        TextView count = details.findViewById(R.id.dynamic_tv_zan_count);
        // On the older page the like count is a bare number, "2".
        assertTrue(host.runUntil(() -> "2".equals(count.getText().toString()), 10000));
        details.findViewById(R.id.dynamic_tv_zan_more).performClick();
        ZanListActivity likers = host.follow(details, ZanListActivity.class, 5000);
        assertNotNull("更多 opens the likers", likers);

        RecyclerView list = likers.findViewById(R.id.mRecyclerView);
        assertTrue(host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.user_nickname)).getText().toString());
        }
        // The likers are listed in this order, and tapping the second opens uid 100003's profile.
        assertEquals(List.of("小C测试", "橘子汽水"), names);
        row(list, 1).performClick();
        Intent profile = org.robolectric.Shadows.shadowOf(likers).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(100003, profile.getIntExtra("uid", 0));
    }

    @Test
    public void olderPostDatesACommentJustMadeNow() {
        com.melvifen.by.mvp.view.activity.DynamicDetailsActivity details = openOlder(backend.store().posts.keySet().iterator().next());
        // Waiting for the author's name first makes sure the page has loaded before the comment
        // box is used.
        assertTrue(host.runUntil(() -> !"".equals(((TextView) details.findViewById(R.id.dynamic_tv_name)).getText().toString()), 10000));
        details.findViewById(R.id.dynamic_tv_comment).performClick();
        ((EditText) details.findViewById(R.id.dynamic_ed_comment_input)).setText("刚看到");
        details.findViewById(R.id.dynamic_tv_comment_send).performClick();
        RecyclerView list = details.findViewById(R.id.dynamic_comment_rv);
        TextView[] time = new TextView[1];
        // Only rows laid out as children are scanned, on each poll, until one shows the new text.
        // That row's time label must read "刚刚" for a comment made just now.
        assertTrue(host.runUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if ("刚看到".equals(((TextView) row.findViewById(R.id.comment_content_tv)).getText().toString())) {
                    time[0] = row.findViewById(R.id.comment_time);
                }
            }
            return time[0] != null;
        }, 10000));
        assertEquals("刚刚", time[0].getText().toString());
    }

    @Test
    public void aVideoPostKeepsItsCommentCountPastOnePageAndCountsANewComment() {
        Store.Post post = backend.store().posts.values().iterator().next();
        // Twelve extra comments push the post past one page of 10.
        for (int i = 0; i < 12; i++) {                             // more comments than a page of 10
            Store.Comment c = new Store.Comment();
            c.id = backend.store().nextId();
            c.postId = post.id;
            c.uid = 100002;
            c.content = "好看" + i;
            backend.store().comments.put(c.id, c);
        }
        // total counts every stored comment of the post, the seeded ones included. For example, 2
        // earlier comments give 14: the dialog lists 10, the label reads "14", and after a send it
        // reads "15".
        int total = (int) backend.store().comments.values().stream().filter(c -> c.postId == post.id).count();
        // The bean is built by hand with only the fields set here, as the video page receives it
        // in its "bean" extra.
        HomeRecommendDynamicBean.DataBean.DynamicListBean bean = new HomeRecommendDynamicBean.DataBean.DynamicListBean();
        bean.setDynamicId(post.id);
        bean.setUid(post.uid);
        bean.setBirthday("1995-05-05");
        bean.setCommentCount(total);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        RandomDynamicActivity page = Robolectric.buildActivity(RandomDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RandomDynamicActivity.class).putExtra("bean", bean)).setup().get();
        View[] comment = new View[1];
        assertTrue(host.runUntil(() -> {
            // The video fragment and its comment button appear only after loading, so both are
            // polled for.
            Fragment f = AppHost.fragment(page, com.melvifen.by.mvp.view.fragment.home.RandomDynamicVideoFragment.class);
            comment[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.ll_comment);
            return comment[0] != null;
        }, 10000));
        TextView count = page.findViewById(R.id.tv_comment_count);
        comment[0].performClick();
        assertTrue("a page of comments shows", host.runUntil(() -> Dialogs.find(page, R.id.dynamic_comment_rv) != null
                && ((RecyclerView) Dialogs.find(page, R.id.dynamic_comment_rv)).getAdapter().getItemCount() == 10, 10000));
        // The label keeps the full total even though only one page of 10 is listed.
        assertEquals(String.valueOf(total), count.getText().toString());

        // dialog_input opens a second dialog holding the danmu input and its send button, hence
        // the wait before using them.
        Dialogs.find(page, R.id.dialog_input).performClick();
        assertTrue(host.runUntil(() -> Dialogs.find(page, R.id.dialog_danmu_input) != null, 5000));
        ((EditText) Dialogs.find(page, R.id.dialog_danmu_input)).setText("我也想去");
        Dialogs.find(page, R.id.dialog_danmu_send).performClick();
        assertTrue("the new comment is counted", host.runUntil(() -> String.valueOf(total + 1).equals(count.getText().toString()), 10000));
    }

    @Test
    public void aCommentWithManyRepliesShowsTheFirstOnesAndALinkToAll() {
        int postId = backend.store().posts.keySet().iterator().next();
        int juice = topComment(postId, 100003);
        long replies = backend.store().comments.values().stream().filter(c -> c.parentId == juice).count();
        // Tops the comment up to exactly 4 replies. With 1 stored reply, i runs from 1 to 3 and
        // adds three; with 4 or more, nothing is added.
        for (long i = replies; i < 4; i++) {                       // 橘子汽水's comment gets 4 replies
            Store.Comment reply = new Store.Comment();
            reply.id = backend.store().nextId();
            reply.postId = postId;
            reply.uid = 100002;
            reply.parentId = juice;
            reply.replyToUid = 100003;
            reply.content = "我也去" + i;
            backend.store().comments.put(reply.id, reply);
        }
        DynamicDetailsActivity details = open(postId);
        RecyclerView list = comments(details, 1);
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Keeps the last index whose id matches the comment; it stays -1 if the comment is not
        // listed.
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            position = ((HomeDynamicCommentBean.PageBean.ListBean) data.get(i)).getId() == juice ? i : position;
        }
        View row = row(list, position);
        assertEquals("查看全部4条对话", ((TextView) row.findViewById(R.id.tv_watch_all)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_watch_all).getVisibility());
        // The row shows only the replies that came with the list (2), plus a link naming all 4.
        assertEquals("the replies sent along show under it", 2,
                ((RecyclerView) row.findViewById(R.id.rv_comment)).getAdapter().getItemCount());
    }

    @Test
    public void aPostsCommentsStayItsOwnWhenTheScreenIsBuiltAnew() {
        int postId = backend.store().posts.keySet().iterator().next();
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity.class).putExtra("id", postId);
        ActivityController<DynamicDetailsActivity> details = Robolectric.buildActivity(DynamicDetailsActivity.class, intent).setup();
        List<String> shown = texts(comments(details.get(), 1));
        // the phone turns: Android builds the screen and its lists anew
        details.recreate();
        assertEquals(shown, texts(comments(details.get(), 1)));
    }
}
