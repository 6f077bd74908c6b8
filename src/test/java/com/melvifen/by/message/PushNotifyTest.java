/*
 * Checks the system notifications raised for incoming one-to-one traffic. Each test signs in, then
 * sends either a text message through MessagesTest.receive or a custom notice through
 * OfficialNoticesTest.notice. It waits until the NotificationManager shadow holds a notification
 * under the sender's numeric id. It then reads that notification's title, text and the intent its
 * PendingIntent would start. The backend is started for each test and stopped after it.
 */
package com.melvifen.by.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvvm.view.activity.chatMsg.AppCustomerHelperActivity;
import com.tencent.imsdk.IMCore;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new one-to-one message or notice raises a system notification that opens its conversation. */
@RunWith(RobolectricTestRunner.class)
public class PushNotifyTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Notifications are keyed by the sender's numeric id (100002, then 100003), so each sender has
     * its own. The title ends with the name putProfile gave 100002, and the text is the message
     * itself.
     */
    @Test
    public void aMessageAndASharedCardEachNotifyAndTheNotificationOpensTheChat() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // Gives 100002 a profile name so the notification title can show it.
        IMCore.get().putProfile("100002", "月半弯", null);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        MessagesTest.receive("100002", "在吗");
        assertTrue(host.runUntil(() -> shadowOf(nm).getNotification(100002) != null, 5000));
        Notification n = shadowOf(nm).getNotification(100002);
        assertTrue(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).endsWith("月半弯"));
        assertEquals("在吗", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The content intent is read back through the shadow of its PendingIntent, and it must
        // open ChatActivity on the sender's conversation.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("100002", ((ChatInfo) open.getSerializableExtra("chatInfo")).getId());

        // a card shared by someone else says what it is
        OfficialNoticesTest.notice("100003", "{\"type\":\"share\",\"data\":{\"type\":\"cardElem\",\"uid\":\"100004\",\"anchor\":\"阿白\"}}");
        assertTrue(host.runUntil(() -> shadowOf(nm).getNotification(100003) != null, 5000));
        // A shared card's notification text names the kind of message, 分享给你名片, rather than the
        // card's fields.
        assertEquals("分享给你名片", String.valueOf(shadowOf(nm).getNotification(100003).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    /**
     * An assistant notice whose mType is xcPush still notifies, under id 5. Its title, not its
     * content, is the text, and the notification opens AppCustomerHelperActivity.
     */
    @Test
    public void anAssistantNoticeWithNoTypeNotifiesWithItsTitleAndOpensTheAssistant() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        OfficialNoticesTest.notice("5", "{\"mType\":\"xcPush\",\"title\":\"周末活动\",\"content\":\"充值返利进行中\"}");
        assertTrue(host.runUntil(() -> shadowOf(nm).getNotification(5) != null, 5000));
        Notification n = shadowOf(nm).getNotification(5);
        assertEquals("周末活动", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(AppCustomerHelperActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
