/*
 * Signs in as user 100001, grants storage and camera permissions, and opens EditUserDataActivity.
 * Each test then checks that an edit reaches the user's record in the backend store and, where
 * there is one, the editor's text or LocalUserUtils. Child screens started for a result are
 * followed with host.follow, and their results are passed back with returnResult. The image
 * pickers are not run; the tests build their result intents directly from small PNG files written
 * to the cache directory.
 */
package com.melvifen.by.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.EditUserDataActivity;
import com.melvifen.by.mvp.view.activity.EditUserNameActivity;
import com.melvifen.by.mvp.view.activity.EditUserSignActivity;
import com.melvifen.by.mvp.view.activity.MinePhotoAlbumActivity;
import com.p.component_base.utils.LocalUserUtils;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Editing my profile: avatar, gender, birthday; nickname; signature; photo album. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.User me;
    private EditUserDataActivity editor;

    @Before
    public void openEditor() {
        host = new AppHost(backend);
        // me is the live record in the store, so after the app's requests its fields show what the
        // server saved.
        me = backend.store().user(100001);
        // The album is emptied so the album test can count exactly the two photos it adds.
        me.album.clear();                    // an account without photos yet
        // Sign-in comes before the editor is built so the editor loads this user's data.
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // Granted up front so the permission checks before the pickers and camera pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        editor = Robolectric.buildActivity(EditUserDataActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Follows the screen the editor starts for a result, and hands its result back as Android does. */
    private <T extends Activity> void returnResult(Activity from, Intent started, T child) {
        // The started intent must be the one the parent used, which callers capture before
        // following the child.
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Writes an 8×8 ARGB bitmap as PNG (the quality argument is ignored for PNG), giving the
     * pickers a real, decodable file.
     */
    private static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void newNicknameIsSavedAndShownAndAnEmptyOneRefused() {
        editor.findViewById(R.id.edit_user_name).performClick();
        // peek leaves the entry in place, and it is read here because returnResult needs it later.
        Intent started = shadowOf(editor).peekNextStartedActivityForResult().intent;
        EditUserNameActivity name = host.follow(editor, EditUserNameActivity.class, 5000);
        assertNotNull(name);
        EditText field = name.findViewById(R.id.nike_name_edt);
        assertEquals("小C测试", field.getText().toString());

        // An empty nickname must be refused with a toast, and the stored nickname must stay as it
        // was.
        field.setText("");
        name.findViewById(R.id.layout_right).performClick();
        assertTrue(host.runUntil(() -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals("小C测试", me.nickname);

        field.setText("新昵称");
        name.findViewById(R.id.layout_right).performClick();
        // The screen finishes only after the save succeeds, so the store is checked after this.
        assertTrue(host.runUntil(name::isFinishing, 10000));
        assertEquals("新昵称", me.nickname);
        // The editor shows the new name only after it receives the child's result.
        returnResult(editor, started, name);
        assertEquals("新昵称", ((TextView) editor.findViewById(R.id.edit_user_name)).getText().toString());
    }

    @Test
    public void newSignatureIsSavedAndShown() {
        editor.findViewById(R.id.edit_user_sign).performClick();
        Intent started = shadowOf(editor).peekNextStartedActivityForResult().intent;
        EditUserSignActivity sign = host.follow(editor, EditUserSignActivity.class, 5000);
        ((EditText) sign.findViewById(R.id.sign_edt)).setText("周末一起开黑");
        sign.findViewById(R.id.layout_right).performClick();
        assertTrue(host.runUntil(sign::isFinishing, 10000));
        assertEquals("周末一起开黑", me.autograph);
        returnResult(editor, started, sign);
        assertEquals("周末一起开黑", ((TextView) editor.findViewById(R.id.edit_user_sign)).getText().toString());
    }

    @Test
    public void genderAndBirthdayAreSaved() {
        editor.findViewById(R.id.edit_user_gender).performClick();
        // The gender dialog is a dialog fragment that shows asynchronously, so the test polls for
        // the option view.
        assertTrue(host.runUntil(() -> Dialogs.find(editor, R.id.dialog_gender_girl) != null, 5000));
        Dialogs.find(editor, R.id.dialog_gender_girl).performClick();
        // Choosing the girl option stores gender 2, first on the server and then in
        // LocalUserUtils.
        assertTrue(host.runUntil(() -> me.gender == 2, 10000));
        assertTrue(host.runUntil(() -> new LocalUserUtils().getGender() == 2, 5000));

        editor.findViewById(R.id.edit_user_age).performClick();
        // The birthday picker is a plain DatePickerDialog, which ShadowDialog tracks.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof DatePickerDialog);
        ((DatePickerDialog) d).updateDate(1998, 4, 20);
        ((DatePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.runUntil(() -> "1998-05-20".equals(me.birthday), 10000));
        assertTrue(host.runUntil(() -> "1998-05-20".equals(new LocalUserUtils().getBirthday()), 5000));
    }

    @Test
    public void pickedAvatarIsUploadedAndBecomesMyHead() throws Exception {
        editor.findViewById(R.id.edit_user_head).performClick();
        // The picker is started asynchronously after the tap, so the test polls for it first.
        assertTrue(host.runUntil(() -> shadowOf(editor).peekNextStartedActivityForResult() != null, 5000));
        // get consumes the entry, unlike peek, since nothing follows this screen.
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), started.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = picture("head.png").getPath();
        Intent picked = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item)));
        // Delivers one picked image with ImagePicker's own result code, as ImageGridActivity would
        // return it.
        shadowOf(editor).receiveResult(started, ImagePicker.RESULT_CODE_ITEMS, picked);
        // After upload, the avatar becomes a URL under the backend's "files/" path, which is what
        // marks it as uploaded.
        assertTrue(host.runUntil(() -> me.avatar.startsWith(backend.baseUrl() + "files/"), 10000));
        assertTrue(host.runUntil(() -> me.avatar.equals(new LocalUserUtils().getHeadPortrait()), 5000));
    }

    @Test
    public void photosAddedToTheAlbumAreUploadedAndSaved() throws Exception {
        editor.findViewById(R.id.mine_pics_tv).performClick();
        MinePhotoAlbumActivity album = host.follow(editor, MinePhotoAlbumActivity.class, 5000);
        assertNotNull(album);
        RecyclerView grid = album.findViewById(R.id.mRecyclerView);
        // A RecyclerView creates view holders only after it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();     // the "add" cell
        assertTrue(host.runUntil(() -> shadowOf(album).peekNextStartedActivityForResult() != null, 5000));
        Intent started = shadowOf(album).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("p1.png").getPath());
        paths.add(picture("p2.png").getPath());
        // The paths go back under Matisse's selection-path extra, as MatisseActivity returns them.
        shadowOf(album).receiveResult(started, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        assertTrue(host.runUntil(() -> grid.getAdapter().getItemCount() == 3, 10000));   // two photos and "add"
        album.findViewById(R.id.layout_right).performClick();
        assertTrue(host.runUntil(album::isFinishing, 10000));
        // The album was emptied in setup, so exactly the two new uploads are expected.
        assertEquals(2, me.album.size());
        for (String photo : me.album) {
            assertTrue(photo, photo.startsWith(backend.baseUrl() + "files/"));
        }
        // The album screen finishes with result code 300, which the test requires.
        assertEquals(300, shadowOf(album).getResultCode());
    }
}
