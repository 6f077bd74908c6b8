/*
 * Drives IniviteCodeAndUserInfoActivity for an account marked new in the backend's store. The
 * avatar is chosen by answering the image picker's result with a temp file, then nickname, gender
 * and invite code are filled in and submitted. The successful path checks the store's user object
 * directly and the JumpRoomEvent caught by this test's own EventBus subscriber. The refused path
 * checks toasts and that the nickname is unchanged.
 */
package com.melvifen.by.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.fragment.user.IniviteCodeAndUserInfoActivity;
import com.melvifen.by.mvvm.event.JumpRoomEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** A new account sets avatar, nickname and gender and enters an invite code. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSetupTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);
    /**
     * Room id from the last JumpRoomEvent; null until one arrives.
     */
    private Integer jumpedTo;

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onJump(JumpRoomEvent event) {
        jumpedTo = event.roomid;
    }

    /**
     * Puts user 100099, with isNew "1", straight into the store's users map and logs in as it. The
     * tests assert on the returned object, so changes the backend makes to this user show up
     * there.
     */
    private Store.User newAccount() {
        Store.User u = new Store.User();
        u.id = 100099;
        u.mobile = "13900009999";
        u.password = "abcdef";
        u.nickname = "用户9999";
        u.isNew = "1";
        backend.store().users.put(u.id, u);
        assertTrue(host.login(u.mobile, u.password));
        return u;
    }

    @Test
    public void profileAndInviteCodeAreSaved() throws Exception {
        Store.User u = newAccount();
        // Registered before the activity is built so a jump posted on submit is caught.
        EventBus.getDefault().register(this);
        IniviteCodeAndUserInfoActivity setup = Robolectric.buildActivity(IniviteCodeAndUserInfoActivity.class).setup().get();

        setup.findViewById(R.id.head_img_civ).performClick();
        // The avatar tap must start ImageGridActivity for a result; its intent is kept to reply to
        // it.
        Intent pick = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        File photo = File.createTempFile("avatar", ".png");
        // The file gets four bytes so the upload has a non-empty body.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Answers the picker with request code 1004, carrying the one picked item under
        // extra_result_items.
        shadowOf(setup).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", items));

        ((EditText) setup.findViewById(R.id.nike_name_edt)).setText("  小月亮\n");
        // The nickname typed above has surrounding spaces and a newline; the store must end up
        // with the trimmed 小月亮.
        setup.findViewById(R.id.select_woman_rbtn).performClick();
        ((EditText) setup.findViewById(R.id.et_input_code)).setText("100002");
        // Invite code 100002 is an existing user; a successful submit must make the account follow
        // them and jump to room 10025.
        setup.findViewById(R.id.btn_sumbit).performClick();

        assertTrue(host.runUntil(setup::isFinishing, 10000));
        assertEquals("小月亮", u.nickname);
        assertEquals(2, u.gender);
        // The avatar must be a URL of a file uploaded to this backend, not the local temp path.
        assertTrue("the uploaded avatar is the profile's", u.avatar.startsWith(backend.baseUrl() + "files/"));
        assertTrue("the inviter is followed", u.follows.contains(100002));
        assertEquals("the app jumps to the inviter's room", Integer.valueOf(10025), jumpedTo);
    }

    @Test
    public void emptyNicknameOrUnknownCodeIsRefused() {
        Store.User u = newAccount();
        IniviteCodeAndUserInfoActivity setup = Robolectric.buildActivity(IniviteCodeAndUserInfoActivity.class).setup().get();
        ((EditText) setup.findViewById(R.id.nike_name_edt)).setText(" \n ");
        setup.findViewById(R.id.btn_sumbit).performClick();
        // A nickname of only spaces and a newline must be refused as empty.
        assertTrue(host.runUntil(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()), 2000));

        ((EditText) setup.findViewById(R.id.nike_name_edt)).setText("小月亮");
        ((EditText) setup.findViewById(R.id.et_input_code)).setText("999");
        assertTrue(host.runUntil(() -> {   // the button takes one tap per two seconds
            setup.findViewById(R.id.btn_sumbit).performClick();
            return "邀请码不存在".equals(ShadowToast.getTextOfLatestToast());
        }, 10000));
        // After both refusals the page stays open, and the stored nickname is still the account's
        // original.
        assertFalse(setup.isFinishing());
        assertEquals("用户9999", u.nickname);
    }
}
