/*
 * Tests the settings screen's cache, blacklist, feedback and help entries against a backend whose
 * store the tests seed and inspect. Before each test the user logs in, and settings() builds a
 * fresh AppSettingActivity for each scenario. Each test taps a row, follows it to the next screen
 * with host.follow, waits with host.runUntil and then checks the screen and the store.
 */
package com.melvifen.by.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.AboutActivity;
import com.melvifen.by.mvp.view.activity.AppSettingActivity;
import com.melvifen.by.mvp.view.activity.BlackListActivity;
import com.melvifen.by.mvp.view.activity.ProductFeedbackActivity;
import com.melvifen.by.mvp.view.activity.SuggestAndHelpActivity;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.user.Dialogs;
import com.zhihu.matisse.ui.MatisseActivity;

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
import java.util.Map;

/** The cache, the blacklist, feedback, help and agreements, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each test instance starts its own backend, and stop() ends it.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.User me;

    @Before
    public void login() {
        host = new AppHost(backend);
        // The store's user 100001, whose blacklist is seeded here and checked after unblocking.
        me = backend.store().user(100001);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
    }

    @After
    public void stop() {
        backend.stop();
    }

    private AppSettingActivity settings() {
        return Robolectric.buildActivity(AppSettingActivity.class).setup().get();
    }

    /**
     * Writes kb kilobytes of zero bytes into the app's cache directory; 300 gives 307200 bytes.
     * The file exists only so the cache has something to measure and clear.
     */
    private static File file(String name, int kb) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[kb * 1024]);
        }
        return f;
    }

    @Test
    public void clearingTheCacheEmptiesItAfterConfirming() throws Exception {
        File cached = file("cached.bin", 300);
        AppSettingActivity a = settings();
        TextView size = a.findViewById(R.id.tv_cache_space);
        // This is read straight after setup, so the size has to be shown when the screen opens.
        assertNotEquals("0 B", size.getText().toString());
        a.findViewById(R.id.ll_clean_cache_btn).performClick();
        assertTrue(host.runUntil(() -> Dialogs.find(a, R.id.dialog_confirm) != null, 5000));
        assertTrue(cached.exists());                            // nothing goes before the user confirms
        Dialogs.find(a, R.id.dialog_confirm).performClick();
        // The label reads 0 B as soon as confirm is tapped, while the file is removed later, hence
        // the wait on the next line.
        assertEquals("0 B", size.getText().toString());
        assertTrue(host.runUntil(() -> !cached.exists(), 10000));
    }

    @Test
    public void blacklistShowsWhomIBlockedAndUnblocks() {
        synchronized (backend.store()) {
            // Both ids go in under the store's lock before the screen loads, so the list should
            // reach two rows.
            me.blacklist.add(100005);
            me.blacklist.add(100006);
        }
        AppSettingActivity a = settings();
        a.findViewById(R.id.tv_black_list_btn).performClick();
        BlackListActivity list = host.follow(a, BlackListActivity.class, 5000);
        assertNotNull(list);
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        assertTrue(host.runUntil(() -> rv.getAdapter().getItemCount() == 2, 10000));
        // A RecyclerView creates view holders only in a layout pass, so it is measured and laid
        // out at 480 by 1600 before rows are read.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 1600);
        // Row 0 is the user whose unblock removes 100006 from the store, as the checks after the
        // tap show.
        assertEquals("风行者", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_nickname)).getText().toString());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_tv).performClick();
        assertTrue(host.runUntil(() -> rv.getAdapter().getItemCount() == 1, 10000));
        assertFalse(me.blacklist.contains(100006));
        assertTrue(me.blacklist.contains(100005));
        View back = list.findViewById(R.id.toolbar_img_left);
        // density turns dp into pixels, so at density 2 the 24 dp floor means at least 48 px each
        // way.
        float dp = back.getResources().getDisplayMetrics().density;
        assertTrue("the back shows", host.runUntil(() -> back.isShown() && back.getWidth() >= 24 * dp && back.getHeight() >= 24 * dp, 5000));
        back.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void feedbackNeedsTextAndAPictureThenReachesTheServer() throws Exception {
        AppSettingActivity a = settings();
        a.findViewById(R.id.suggest_product_ideal).performClick();
        ProductFeedbackActivity fb = host.follow(a, ProductFeedbackActivity.class, 5000);
        assertNotNull(fb);
        ((EditText) fb.findViewById(R.id.feedback_ed_content)).setText("房间里声音有回声");
        // Text alone is refused. The toast asks for both, and the store gets no feedback.
        fb.findViewById(R.id.feedback_tv_upload).performClick();
        assertTrue(host.runUntil(() -> "请完善提交内容并且上传图片".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(backend.store().feedbacks.isEmpty());

        fb.findViewById(R.id.feedback_img).performClick();
        // Tapping the picture starts a picker for a result. Its intent is taken so it can be
        // answered below.
        assertTrue(host.runUntil(() -> shadowOf(fb).peekNextStartedActivityForResult() != null, 5000));
        Intent picker = shadowOf(fb).getNextStartedActivityForResult().intent;
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // An 8 by 8 PNG is written to disk so the app has a real image file to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(shot.getPath());
        // Returns the file's path in Matisse's selection extra with RESULT_OK, as the picker would
        // when one image is chosen.
        shadowOf(fb).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        assertTrue(host.runUntil(() -> {                        // the submit button takes one tap per 2 s
            fb.findViewById(R.id.feedback_tv_upload).performClick();
            return fb.isFinishing();
        }, 10000));
        // Each feedback is kept as a map of the submitted fields. The first one is the one just
        // sent.
        Map<String, Object> sent = backend.store().feedbacks.get(0);
        assertEquals(100001, sent.get("uid"));
        assertEquals("房间里声音有回声", sent.get("description"));
        // The image URL lies under the backend's files/ path, so the picture went to the backend
        // before the feedback did.
        assertTrue(String.valueOf(sent.get("imgUrl")).startsWith(backend.baseUrl() + "files/"));
    }

    @Test
    public void helpListsTheAgreementsAndAbout() {
        AppSettingActivity a = settings();
        a.findViewById(R.id.user_tv_help).performClick();
        SuggestAndHelpActivity help = host.follow(a, SuggestAndHelpActivity.class, 5000);
        assertNotNull(help);
        help.findViewById(R.id.suggest_user_agreement).performClick();
        // getNextStartedActivity returns the intent without running the web screen, so only its
        // target and extras are checked.
        Intent web = shadowOf(help).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("TreatyUsers.html"));
        help.findViewById(R.id.suggest_about).performClick();
        AboutActivity about = host.follow(help, AboutActivity.class, 5000);
        // The version text is checked against the exact name shown on the about screen.
        assertEquals("the manifest's version", "小C陪练 v2.6.2",
                ((TextView) about.findViewById(R.id.about_version_tv)).getText().toString());
    }
}
