/*
 * Robolectric tests of the companion application. tapApply signs in, opens the Mine tab and taps
 * its apply entry. tile() picks a game from the laid-out game lists, and pick() chooses rows in
 * the form's dialogs; fill() and the other pick helpers combine these into a complete form. Tests
 * then submit it and read the last Store.Skill the backend holds, or check the toast the form
 * shows when a field is missing. Each test begins with user 100001 marked a guild member, and
 * recording tests poll taps through host.runUntil until the status text or toast changes.
 */
package com.melvifen.by.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.GameSelectActivity;
import com.melvifen.by.mvp.view.activity.IdentityGameAnchorActivity;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.fragment.UserInfoNewFragment;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;
import com.melvifen.by.user.Dialogs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** A guild member applies from the Mine tab to be a companion for a game; the form and its checks. */
@RunWith(RobolectricTestRunner.class)
public class CompanionApplyTest {

    /**
     * me is the backend's stored record of 100001, so changing its fields changes what the app is
     * told about the user.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.User me;

    @Before
    public void guildMember() {
        host = new AppHost(backend);
        me = backend.store().users.get(100001);
        // Every test starts as a guild member; anUncertifiedUserIsSentToRealNameCheckFirst also
        // clears isCert.
        me.isUnionPlayer = 1;
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Opens the Mine tab and taps "apply to be a companion" once it shows. */
    private NewMainActivity tapApply() {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // layout_person switches the main screen to the Mine tab, whose fragment is then searched
        // on each poll until its apply entry is visible.
        main.findViewById(R.id.layout_person).performClick();
        final View[] entry = new View[1];
        assertTrue("the entry shows", host.runUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserInfoNewFragment && f.getView() != null) {
                    entry[0] = f.getView().findViewById(R.id.user_tv_apply_manito);
                }
            }
            return entry[0] != null && entry[0].getVisibility() == View.VISIBLE;
        }, 10000));
        // Activities started while the main screen came up are cleared, so the next started
        // activity is the one the entry's tap starts.
        shadowOf(main).clearNextStartedActivities();
        entry[0].performClick();
        return main;
    }

    /** The game tile at place pos of kind row (0 pc, 1 mobile, 2 recreation), the list laid out. */
    static View tile(AppHost host, GameSelectActivity games, int kind, int pos) {
        RecyclerView kinds = games.findViewById(R.id.game_kind_list);
        // The outer list must hold exactly the three kinds (pc, mobile, recreation) before any row
        // is read.
        assertTrue("the games are listed", host.runUntil(() -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() == 3, 10000));
        // A RecyclerView creates item views only once measured and laid out, so the outer list and
        // then the chosen inner list each get a 480 by 4000 box. Without it,
        // findViewHolderForAdapterPosition would return null.
        kinds.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        kinds.layout(0, 0, 480, 4000);
        RecyclerView inner = kinds.findViewHolderForAdapterPosition(kind).itemView.findViewById(R.id.game_kind_rv);
        inner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        inner.layout(0, 0, 480, 4000);
        return inner.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Opens a dialog with the view, and taps the row of its list. */
    static View pick(AppHost host, IdentityGameAnchorActivity form, int list, int row) {
        assertTrue("the dialog opens", host.runUntil(() -> Dialogs.find(form, list) != null, 5000));
        RecyclerView rows = (RecyclerView) Dialogs.find(form, list);
        // The wait needs more than row items, so the row being tapped exists.
        assertTrue("the list has its rows", host.runUntil(
                () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > row, 5000));
        // The dialog's root is kept for the caller, which presses its confirm button after the
        // choice.
        View dialog = rows.getRootView();
        AppHost.clickRow(rows, row);
        return dialog;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void pickScreenshot(IdentityGameAnchorActivity form) throws Exception {
        form.findViewById(R.id.identity_game_pic).performClick();
        // The picture tap starts the image picker for a result, and the test answers it itself
        // below.
        assertTrue(host.runUntil(() -> shadowOf(form).peekNextStartedActivityForResult() != null, 5000));
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        // A real 40 by 40 PNG is written so the form has an actual file to upload.
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rank.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = shot.getPath();
        // The result comes back with the picker's own result code and a list of one item, the
        // shape the form reads.
        shadowOf(form).receiveResult(started, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
    }

    /** Weekdays Monday to Friday in the week dialog. */
    private void pickWeekdays(IdentityGameAnchorActivity form) {
        form.findViewById(R.id.layout_modify_week).performClick();
        // Rows 0 to 4 of the week grid are Monday to Friday. The form shows them as 周一至周五 and
        // sends them as 1111100.
        for (int day = 0; day < 5; day++) {
            pick(host, form, R.id.grid_layout, day);
        }
        Dialogs.find(form, R.id.grid_layout).getRootView().findViewById(R.id.dialog_confirm).performClick();
    }

    /** From 08:00 to 22:00 in the time dialog. */
    private void pickHours(IdentityGameAnchorActivity form) {
        form.findViewById(R.id.modify_ll_time).performClick();
        // Start row 8 and end row 2 give the 08:00-22:00 that the application test asserts.
        pick(host, form, R.id.dialog_start_rv, 8);
        View d = pick(host, form, R.id.dialog_end_rv, 2);
        d.findViewById(R.id.dialog_confirm).performClick();
    }

    /** Rank 星耀, a screenshot, 200 a 局, 08:00 to 22:00 on weekdays. */
    private void fill(IdentityGameAnchorActivity form) throws Exception {
        // Rank row 5 gives 星耀, price row 1 gives 200 and unit row 0 gives 局, shown together as
        // 200/局.
        form.findViewById(R.id.identity_tv_dan_grading).performClick();
        pick(host, form, R.id.dialog_attribute_rv, 5);
        pickScreenshot(form);
        form.findViewById(R.id.modify_ll_price).performClick();
        pick(host, form, R.id.dialog_price_rv, 1);
        pick(host, form, R.id.dialog_unit_rv, 0).findViewById(R.id.dialog_confirm).performClick();
        pickHours(form);
        pickWeekdays(form);
    }

    /**
     * Covers the full path: the Mine tab, the game list (tile 0 of the mobile row is 王者荣耀, game id
     * 1), the form, then submitting. The new skill is the last one stored and is pending review
     * (status 0). Its order time is the week string, a bar, then the hours.
     */
    @Test
    public void applyingForAGameSendsTheFormForReview() throws Exception {
        NewMainActivity main = tapApply();
        GameSelectActivity games = host.follow(main, GameSelectActivity.class, 5000);
        assertNotNull("certified, the user chooses a game", games);
        View kings = tile(host, games, 1, 0);
        assertEquals("王者荣耀", ((TextView) kings.findViewById(R.id.game_tv_name)).getText().toString());
        assertEquals("not applied yet", View.INVISIBLE, kings.findViewById(R.id.game_img_status).getVisibility());
        kings.performClick();
        IdentityGameAnchorActivity form = host.follow(games, IdentityGameAnchorActivity.class, 5000);
        assertNotNull(form);

        fill(form);
        assertEquals("星耀", text(form, R.id.identity_tv_dan_grading));
        assertEquals("200/局", text(form, R.id.modify_tv_select_price));
        assertEquals("周一至周五", text(form, R.id.modify_tv_select_week));

        form.findViewById(R.id.identity_game_anchor_apply).performClick();
        assertTrue("the application is sent", host.runUntil(form::isFinishing, 10000));
        // The form finishes with result code 102. Handing that back to the game list makes the
        // tile's status image show the game as under review.
        assertEquals(102, shadowOf(form).getResultCode());
        Store.Skill k = backend.store().skills.get(backend.store().skills.size() - 1);
        assertEquals(me.id, k.uid);
        assertEquals(1, k.gameId);
        assertEquals(0, k.status);
        assertEquals(200, k.price);
        assertEquals("局", k.unit);
        assertEquals("星耀", k.dan);
        assertEquals("1111100|08:00-22:00", k.orderTime);
        // The screenshot is stored as a file uploaded under the backend's files/ path, not as the
        // local path.
        assertTrue(k.screenshot.startsWith(backend.baseUrl() + "files/"));

        shadowOf(games).receiveResult(form.getIntent(), 102, null);
        assertTrue("the game now shows as under review", host.runUntil(() ->
                tile(host, games, 1, 0).findViewById(R.id.game_img_status).getVisibility() == View.VISIBLE, 10000));
    }

    /**
     * With nothing filled in, the screenshot is the first missing field reported. Once the
     * screenshot, hours and week are set, the missing rank is reported instead. The skill count
     * stays the same, so nothing was sent.
     */
    @Test
    public void theFormRefusesAMissingScreenshotOrRank() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentityGameAnchorActivity.class).putExtra("id", 1);
        IdentityGameAnchorActivity form = Robolectric.buildActivity(IdentityGameAnchorActivity.class, intent).setup().get();
        int skills = backend.store().skills.size();
        form.findViewById(R.id.identity_game_anchor_apply).performClick();
        assertTrue(host.runUntil(() -> "请补全技能截图信息".equals(ShadowToast.getTextOfLatestToast()), 2000));

        pickScreenshot(form);
        pickHours(form);
        pickWeekdays(form);
        assertTrue("a rank of the game must be chosen", host.runUntil(() -> {   // the button takes one tap in 2 s
            form.findViewById(R.id.identity_game_anchor_apply).performClick();
            return "请选择段位".equals(ShadowToast.getTextOfLatestToast());
        }, 5000));
        assertEquals(skills, backend.store().skills.size());
    }

    /** The form of 王者荣耀, signed in, with a voice recorded. */
    private IdentityGameAnchorActivity recorded() {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // RECORD_AUDIO is granted so that recording can start; the one record button then records,
        // stops and later plays.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentityGameAnchorActivity.class).putExtra("id", 1);
        IdentityGameAnchorActivity form = Robolectric.buildActivity(IdentityGameAnchorActivity.class, intent).setup().get();
        View record = form.findViewById(R.id.iv_start_record);
        // the button takes one tap a second: record, stop (then 试听 plays the recording)
        assertTrue(host.runUntil(() -> record.performClick() && "点击结束录音".equals(text(form, R.id.tv_record_status)), 5000));
        assertTrue(host.runUntil(() -> record.performClick() && "试听".equals(text(form, R.id.tv_record_status)), 5000));
        return form;
    }

    @Test
    public void aRecordedVoiceIsPlayedBack() {
        IdentityGameAnchorActivity form = recorded();
        View record = form.findViewById(R.id.iv_start_record);
        // A third tap on the same button plays the recording, and a 开始播放 toast reports it.
        assertTrue(host.runUntil(() -> record.performClick() && "开始播放".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /**
     * Uploading the voice and then deleting it on the form must leave the submitted skill with no
     * voice.
     */
    @Test
    public void aSavedVoiceThatIsDeletedIsNotSent() throws Exception {
        IdentityGameAnchorActivity form = recorded();
        form.findViewById(R.id.iv_record_finish).performClick();                  // 完成: the voice is uploaded
        assertTrue(host.runUntil(() -> "语音上传成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        form.findViewById(R.id.iv_del_voice).performClick();                      // 删除

        fill(form);
        form.findViewById(R.id.identity_game_anchor_apply).performClick();
        assertTrue("the application is sent", host.runUntil(form::isFinishing, 10000));
        assertNull("no voice", backend.store().skills.get(backend.store().skills.size() - 1).voice);
    }

    /**
     * An approved skill with a 7 s voice is placed straight into the store, and the hid, isModify
     * and gameId extras open the form as an edit of it. The voice time 7 shows as 07’’ once
     * loaded. Deleting the voice and confirming must clear voice on that same stored object.
     */
    @Test
    public void aVoiceDeletedOnTheEditFormIsRemovedFromTheSkill() {
        Store.Skill k = new Store.Skill();          // my approved skill of 王者荣耀, with a voice
        k.id = backend.store().nextId();
        k.uid = me.id;
        k.gameId = 1;
        k.screenshot = backend.store().img("shot");
        k.voice = backend.store().file("me.m4a");
        k.voiceTime = 7;
        backend.store().skills.add(k);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentityGameAnchorActivity.class)
                .putExtra("hid", k.id).putExtra("isModify", true).putExtra("gameId", 1);
        IdentityGameAnchorActivity form = Robolectric.buildActivity(IdentityGameAnchorActivity.class, intent).setup().get();
        assertTrue("the voice is loaded", host.runUntil(() -> "07’’".equals(text(form, R.id.tv_voice_time)), 10000));
        form.findViewById(R.id.iv_del_voice).performClick();                      // 删除

        form.findViewById(R.id.identity_game_anchor_apply).performClick();        // 确定修改
        assertTrue("the edit is sent", host.runUntil(form::isFinishing, 10000));
        assertNull("no voice", k.voice);
    }

    /**
     * With isCert at 0, the apply entry leads to UserAttestationActivity instead of the game list.
     */
    @Test
    public void anUncertifiedUserIsSentToRealNameCheckFirst() {
        me.isCert = 0;
        NewMainActivity main = tapApply();
        assertNotNull(host.follow(main, UserAttestationActivity.class, 10000));
    }
}
