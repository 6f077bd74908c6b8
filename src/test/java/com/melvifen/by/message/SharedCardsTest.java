/*
 * Checks share cards in a one-to-one chat. Custom share notices from 100002 are sent, the chat
 * with 100002 is opened from a plain activity, and the test waits for the chat's message layout to
 * hold the rows. shown() finds a card's label row by row, and tap() climbs to the clickable card
 * and returns the intent it starts. That intent is then checked for its target screen and id
 * extra.
 */
package com.melvifen.by.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.fragment.friend.ChatFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.home.DynamicDetailsActivity;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cards shared into a chat (a user, a dynamic, a room) show in it and open what they show. */
@RunWith(RobolectricTestRunner.class)
public class SharedCardsTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @Before
    public void grantPermissions() {
        // Grants camera, storage and audio permissions to the application before each test, ahead
        // of the chat screen being opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The view in the message list with this id (and, when given, showing text), searched row by row, or null. */
    private static View shown(MessageLayout list, int id, String... text) {
        // Walks every adapter position. Dialogs.row can give null for a position with no view, and
        // that position is skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Dialogs.row(list, i);
            View v = row == null ? null : row.findViewById(id);
            // With text given, only a view whose text contains text[0] matches; that lets two
            // cards that reuse the same view id be told apart.
            if (v != null && (text.length == 0 || ((TextView) v).getText().toString().contains(text[0]))) {
                return v;
            }
        }
        return null;
    }

    /** Taps the card that holds v (the card's root takes the tap) and returns the screen it starts. */
    private Intent tap(ChatActivity chat, View v) {
        View card = v;
        // Climbs from the label to the nearest ancestor with a click listener, since the card's
        // root takes the tap.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        // A tap that starts no activity fails here rather than returning null to the caller.
        assertNotNull(next);
        return next;
    }

    /**
     * 100002 shares three cards in one chat: a user card (uid 100004), a dynamic card (the first
     * stored post) and a room card (roomid 10026). Each card's tap must start the matching screen
     * with the shared id as an int extra, even though the JSON carries it as a string.
     */
    @Test
    public void userDynamicAndRoomCardsOpenTheirScreens() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        IMCore.get().login("100001", "sig-100001");
        Store.Post post = backend.store().posts.values().iterator().next();
        OfficialNoticesTest.notice("100002", "{\"type\":\"share\",\"data\":{\"type\":\"cardElem\",\"uid\":\"100004\","
                + "\"anchor\":\"阿白\",\"content\":\"开黑找我\",\"cover\":\"\"}}");
        OfficialNoticesTest.notice("100002", "{\"type\":\"share\",\"data\":{\"type\":\"dynamicElem\",\"dynamicId\":\"" + post.id
                + "\",\"anchor\":\"月半弯\",\"content\":\"" + post.content + "\",\"cover\":\"\"}}");
        OfficialNoticesTest.notice("100002", "{\"type\":\"share\",\"data\":{\"type\":\"chatElem\",\"roomid\":\"10026\","
                + "\"anchor\":\"深夜电台\",\"content\":\"\",\"cover\":\"\"}}");

        ChatActivity chat = chatWithHer();
        // A one-element array lets the lambda keep the message layout it found, for use after the
        // wait.
        MessageLayout[] messages = new MessageLayout[1];
        assertTrue(host.runUntil(() -> (messages[0] = ((com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout)
                AppHost.fragment(chat, ChatFragment.class).getView().findViewById(R.id.chat_layout)).getMessageLayout())
                .getAdapter().getItemCount() >= 3, 10000));

        TextView name = (TextView) shown(messages[0], R.id.user_name);
        assertEquals("阿白", name.getText().toString());
        Intent user = tap(chat, name);
        assertEquals(UserDetailsActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(100004, user.getIntExtra("uid", 0));

        TextView dynamic = (TextView) shown(messages[0], R.id.dynamic_title);
        // The dynamic card's title is built from the anchor: 月半弯 gives 月半弯的动态.
        assertEquals("月半弯的动态", dynamic.getText().toString());
        Intent details = tap(chat, dynamic);
        assertEquals(DynamicDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(post.id, details.getIntExtra("id", 0));

        // The room card shows its anchor in dynamic_content, the same id the dynamic card uses, so
        // the text filter is what picks the room card.
        TextView room = (TextView) shown(messages[0], R.id.dynamic_content, "深夜电台");
        assertNotNull("the room card invites into the room", room);
        Intent enter = tap(chat, room);
        assertEquals(NewChatRoomGalleryActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(10026, enter.getIntExtra("roomid", 0));
    }

    /** Opens the chat with 月半弯 as the app does, and returns it once its view shows. */
    private ChatActivity chatWithHer() throws Exception {
        // A bare activity plays the screen the chat is opened from, and host.follow then takes the
        // ChatActivity that newStart launches from it.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.newStart(app, TIMConversationType.C2C, "100002", "月半弯");
        ChatActivity chat = host.follow(app, ChatActivity.class, 10000);
        assertNotNull(chat);
        // Both the fragment and its view are awaited because the chat layout is looked up inside
        // ChatFragment's view.
        assertTrue(host.runUntil(() -> AppHost.fragment(chat, ChatFragment.class) != null
                && AppHost.fragment(chat, ChatFragment.class).getView() != null, 10000));
        return chat;
    }

    /**
     * A share whose data has no type must still show a row, one holding the text [当前版本暂不支持查看此消息].
     */
    @Test
    public void aShareThatDoesNotSayWhatItSharesShowsTheNotice() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        IMCore.get().login("100001", "sig-100001");
        OfficialNoticesTest.notice("100002", "{\"type\":\"share\",\"data\":{\"anchor\":\"阿白\",\"content\":\"开黑找我\"}}");

        ChatActivity chat = chatWithHer();
        MessageLayout list = ((com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout)
                AppHost.fragment(chat, ChatFragment.class).getView().findViewById(R.id.chat_layout)).getMessageLayout();
        assertTrue(host.runUntil(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = Dialogs.row(list, i);
                if (row != null && Dialogs.withText(row, "[当前版本暂不支持查看此消息]") != null) {
                    return true;
                }
            }
            return false;
        }, 10000));
    }
}
