/*
 * Checks a user's profile screen, opened through open() with a "uid" extra: what it shows, and
 * what its follow, block, share, report, chat and order controls do. Each test signs in as user
 * 100001 against a backend created per test instance. Before checking anything, each test waits
 * for the nickname to appear, which shows that the profile data has loaded. Controls in the "more"
 * sheet are reached through more(). The test then checks effects on the backend's Store.User lists
 * (follows, blacklist, visitedBy), on the activities that get started, or on the system clipboard.
 */
package com.melvifen.by.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvp.view.activity.EditUserDataActivity;
import com.melvifen.by.mvp.view.activity.ReportActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.live.BlacklistStatusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user's profile: follow / unfollow, share, block / unblock. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailsTest {

    /**
     * JUnit creates one test instance per test, so each test has its own backend, stopped in
     * stop().
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.User me;

    @Before
    public void login() {
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // This is the backend's record for the signed-in user, which the tests read to check
        // follows and blacklist.
        me = backend.store().user(100001);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private UserDetailsActivity open(int uid) {
        // Each call builds and resumes a new profile activity straight from the intent, without
        // any tap. Earlier profiles stay alive, which the block test relies on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("uid", uid);
        return Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
    }

    private static String text(UserDetailsActivity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if no
        // such view exists.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the "more" sheet and taps one of its rows. */
    private void more(UserDetailsActivity a, int row) {
        a.findViewById(R.id.iv_title_more).performClick();
        // The sheet row is polled for up to 5 s and then looked up again to tap it, because the
        // lambda's result is not kept.
        assertTrue(host.runUntil(() -> Dialogs.find(a, row) != null, 5000));
        Dialogs.find(a, row).performClick();
    }

    @Test
    public void someonesProfileShowsTheirRecordAndCountsMyVisit() {
        UserDetailsActivity a = open(100004);
        assertTrue(host.runUntil(() -> text(a, R.id.user_details_nickname).equals("阿白"), 10000));
        assertEquals("id: 100004", text(a, R.id.user_ID_tv));
        // The expected count is read from the backend, not written as a literal, so the test
        // follows the backend's data.
        assertEquals(backend.store().fansCount(100004) + "粉丝", text(a, R.id.tv_fans));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_title_follow).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.user_data_editor).getVisibility());
        // Opening the profile counts as a visit, and my id must now be at index 0 of the user's
        // visitedBy list, the newest first.
        assertEquals(Integer.valueOf(100001), backend.store().user(100004).visitedBy.get(0));
    }

    @Test
    public void myOwnProfileOffersEditingInsteadOfFollowing() {
        UserDetailsActivity a = open(100001);
        assertTrue(host.runUntil(() -> text(a, R.id.user_details_nickname).equals("小C测试"), 10000));
        assertEquals(View.GONE, a.findViewById(R.id.layout_title_follow).getVisibility());
        a.findViewById(R.id.user_data_editor).performClick();
        assertNotNull(host.follow(a, EditUserDataActivity.class, 5000));
    }

    @Test
    public void theAgeBadgeReadsAndShowsTheGenderMark() {
        // Two profiles are checked, 100002 and then 100004, and each badge colour is kept so the
        // two can be compared after the loop.
        int[] badge = new int[2];
        for (int i = 0; i < 2; i++) {
            UserDetailsActivity a = open(i == 0 ? 100002 : 100004);      // 月半弯, a woman; 阿白, a man
            TextView age = a.findViewById(R.id.user_details_age);
            assertTrue(host.runUntil(() -> age.isShown() && age.getText().length() > 0, 10000));
            // This cast expects the badge background to be a plain ColorDrawable. Any other
            // drawable fails with ClassCastException.
            badge[i] = ((ColorDrawable) age.getBackground()).getColor();
            // A ratio of 4.5 is the WCAG AA minimum contrast for normal-size text.
            assertTrue("the age reads on its badge", ColorUtils.calculateContrast(age.getCurrentTextColor(), badge[i]) >= 4.5);
            // Index 0 of getCompoundDrawables() is the left drawable. It must be present and have
            // a positive width.
            assertTrue("the gender mark shows", age.getCompoundDrawables()[0].getIntrinsicWidth() > 0);
        }
        assertNotEquals("the genders' badges differ", badge[0], badge[1]);
    }

    @Test
    public void theWayIntoTheirRoomShowsOnlyWhileTheyAreInOne() {
        Store.User bai = backend.store().user(100004);
        // The user is taken out of any room first, so the hidden case does not depend on the
        // seeded data. After entering room 10027, a new profile is opened, so that check reads the
        // state after the change.
        backend.store().leave(bai);
        UserDetailsActivity out = open(100004);
        assertTrue(host.runUntil(() -> text(out, R.id.user_details_nickname).equals("阿白"), 10000));
        assertEquals("no TA正在房间中", View.GONE, out.findViewById(R.id.in_room_tv_two_ll).getVisibility());

        backend.store().enter(bai, backend.store().room(10027));
        UserDetailsActivity in = open(100004);
        assertTrue(host.runUntil(() -> text(in, R.id.user_details_nickname).equals("阿白"), 10000));
        assertEquals(View.VISIBLE, in.findViewById(R.id.in_room_tv_two_ll).getVisibility());
    }

    @Test
    public void followThenUnfollowFromTheMoreSheet() {
        UserDetailsActivity a = open(100004);
        assertTrue(host.runUntil(() -> text(a, R.id.user_details_nickname).equals("阿白"), 10000));
        a.findViewById(R.id.layout_title_follow).performClick();
        // Following hides the title's follow button. The backend list is checked only after that,
        // once the request has been answered.
        assertTrue(host.runUntil(() -> a.findViewById(R.id.layout_title_follow).getVisibility() == View.GONE, 10000));
        assertTrue(me.follows.contains(100004));

        // Unfollowing goes through the sheet's tv_follow row, and the title button then shows
        // again.
        more(a, R.id.tv_follow);
        assertTrue(host.runUntil(() -> a.findViewById(R.id.layout_title_follow).getVisibility() == View.VISIBLE, 10000));
        assertFalse(me.follows.contains(100004));
    }

    @Test
    public void blockingEndsTheFollowAndClosesTheProfileUntilUnblocked() {
        UserDetailsActivity a = open(100002);
        assertTrue(host.runUntil(() -> text(a, R.id.user_details_nickname).equals("月半弯"), 10000));
        more(a, R.id.tv_block_btn);
        assertTrue(host.runUntil(() -> me.blacklist.contains(100002), 10000));
        // Blocking also removes 100002 from my follows, where the social lists show she starts.
        assertFalse(me.follows.contains(100002));

        UserDetailsActivity again = open(100002);
        BlacklistStatusActivity status = host.follow(again, BlacklistStatusActivity.class, 10000);
        assertNotNull("a blocked user's profile explains the block", status);
        // A profile opened for a blocked user starts BlacklistStatusActivity and finishes itself.
        assertTrue(again.isFinishing());

        // The first profile, still open, is used to unblock. After that, a fresh profile loads
        // normally again.
        more(a, R.id.tv_block_btn);                      // the first screen now offers 取消拉黑
        assertTrue(host.runUntil(() -> !me.blacklist.contains(100002), 10000));
        UserDetailsActivity third = open(100002);
        assertTrue(host.runUntil(() -> text(third, R.id.user_details_nickname).equals("月半弯"), 10000));
    }

    @Test
    public void sharingAProfileCopiesItsLink() {
        UserDetailsActivity a = open(100003);
        assertTrue(host.runUntil(() -> text(a, R.id.user_details_nickname).equals("橘子汽水"), 10000));
        more(a, R.id.tv_share_btn);
        // The share row opens a second dialog, and its link row is tapped.
        assertTrue(host.runUntil(() -> Dialogs.find(a, R.id.dialog_share_link) != null, 10000));
        Dialogs.find(a, R.id.dialog_share_link).performClick();
        ClipboardManager cb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip() returns null if nothing was copied, and the test then fails here. The
        // link itself is used as the assertion message.
        String link = cb.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.contains("100003"));
    }

    @Test
    public void reportRowOpensTheReportScreenForThatUser() {
        UserDetailsActivity a = open(100003);
        assertTrue(host.runUntil(() -> text(a, R.id.user_details_nickname).equals("橘子汽水"), 10000));
        more(a, R.id.tv_report_btn);
        ReportActivity report = host.follow(a, ReportActivity.class, 5000);
        assertNotNull(report);
        // The report screen reads the user from "user_id", not from "uid".
        assertEquals(100003, report.getIntent().getIntExtra("user_id", 0));
    }

    /** Taps the profile's chat button, whichever of the two the profile shows. */
    private void tapChat(UserDetailsActivity a) {
        // isShown() is true only when the view and all its ancestors are visible and attached. The
        // wait passes when either chat view is shown, and user_details_tv_chat is tapped when both
        // are.
        assertTrue(host.runUntil(() -> a.findViewById(R.id.user_details_tv_chat).isShown()
                || a.findViewById(R.id.layout_to_chat).isShown(), 10000));
        (a.findViewById(R.id.user_details_tv_chat).isShown() ? a.findViewById(R.id.user_details_tv_chat)
                : a.findViewById(R.id.layout_to_chat)).performClick();
    }

    @Test
    public void aProfileOpenedLaterStillOpensAChatAfterOneOpenedFromAChat() {
        // a chat's avatar opens 月半弯's profile: its chat button goes back to that chat
        android.app.Activity chat = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The order matters: this profile is started from a plain activity standing in for a chat,
        // and its chat button must finish it. Only after that is a second profile opened, to show
        // whether a later profile still starts a chat.
        UserDetailsActivity.newStartFrom(chat, 100002, "", true);
        UserDetailsActivity fromChat = host.follow(chat, UserDetailsActivity.class, 5000);
        assertTrue(host.runUntil(() -> text(fromChat, R.id.user_details_nickname).equals("月半弯"), 10000));
        tapChat(fromChat);
        assertTrue(host.runUntil(fromChat::isFinishing, 5000));

        // then, as search opens it, 阿白's profile: its chat button opens a chat with him
        UserDetailsActivity a = open(100004);
        assertTrue(host.runUntil(() -> text(a, R.id.user_details_nickname).equals("阿白"), 10000));
        tapChat(a);
        assertNotNull(host.follow(a, ChatActivity.class, 10000));
        // Unlike the first profile, this one stays open after starting ChatActivity.
        assertFalse(a.isFinishing());
    }

    @Test
    public void aCountTypedWithTooManyDigitsInTheProfilesOrderIsCappedAt48() {
        UserDetailsActivity a = open(100004);
        assertTrue(host.runUntil(() -> text(a, R.id.user_details_nickname).equals("阿白"), 10000));
        a.findViewById(R.id.user_details_tv_add_order).performClick();
        assertTrue("the order dialog opens", host.runUntil(() -> Dialogs.find(a, R.id.dialog_ed_input_sum) != null, 10000));
        EditText count = (EditText) Dialogs.find(a, R.id.dialog_ed_input_sum);
        // The typed value, 100000000000, is larger than an int can hold (2147483647). The field
        // must read 48 straight after setText.
        count.setText("100000000000");
        assertEquals("48", count.getText().toString());
        // The total reads 960 for 48 items, which is 20 per item.
        assertEquals("960", ((TextView) Dialogs.find(a, R.id.tv_need_pay)).getText().toString());
    }
}
