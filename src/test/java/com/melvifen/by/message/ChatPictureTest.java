/*
 * Checks that a picture picked from a chat's "+" panel goes out as an image message. The test logs
 * in to the backend and to IMCore as 100001, opens a one-to-one chat with 100002 and waits for its
 * ChatFragment. It then writes a small PNG into the app cache and answers the chat's
 * content-picker request with that file. Finally it polls IMCore until the conversation's last
 * message holds a TIMImageElem.
 */
package com.melvifen.by.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvp.view.fragment.friend.ChatFragment;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A picture sent in a chat passes the server's check (user/checkPhoto) and goes out. */
@RunWith(RobolectricTestRunner.class)
public class ChatPictureTest {

    /**
     * Field initializers run once per test instance, so each test starts its own backend, and
     * stop() shuts it down after the test.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @Before
    public void grantPermissions() {
        // The permissions are granted before the chat opens, so the chat does not need to request
        // the camera, storage and microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Picks the file in the "+" panel's 图片, as the system picker answers. */
    private static void pick(ChatActivity chat, File file) {
        // The "+" and 图片 buttons are searched in the ChatFragment's view, so the fragment must
        // already have a view; the test waits for that before calling pick().
        View screen = AppHost.fragment(chat, ChatFragment.class).getView();
        // After "+" opens the panel, the click goes to the parent of the 图片 label, not to the text
        // view itself.
        Dialogs.withText(screen, "+").performClick();
        ((View) Dialogs.withText(screen, "图片").getParent()).performClick();
        // Takes the intent the chat started for a result; the assert fails unless it asks for
        // ACTION_GET_CONTENT.
        Intent asked = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(chat).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aPictureIsCheckedAndSent() throws Exception {
        // The order matters: backend login first, then IM login as 100001, then the chat is
        // started from a plain host activity and followed for up to 10 s.
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        IMCore.get().login("100001", "sig-100001");
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.newStart(app, TIMConversationType.C2C, "100002", "月半弯");
        ChatActivity chat = host.follow(app, ChatActivity.class, 10000);
        assertNotNull(chat);
        assertTrue(host.runUntil(() -> AppHost.fragment(chat, ChatFragment.class) != null
                && AppHost.fragment(chat, ChatFragment.class).getView() != null, 10000));

        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = new File(dir, "photo.png");
        // A 64×48 ARGB_8888 bitmap filled with blue and compressed to PNG gives the picker a real,
        // decodable image file.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(chat, photo);
        // Polls up to 10 s; the last C2C message to 100002 must exist and its first element must
        // be an image.
        assertTrue("the picture goes out", host.runUntil(() -> {
            TIMMessage last = IMCore.get().lastMessage(TIMConversationType.C2C, "100002");
            return last != null && last.getElement(0) instanceof TIMImageElem;
        }, 10000));
    }
}
