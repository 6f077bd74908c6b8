/*
 * Robolectric tests of AddDynamicActivity, the post editor, driven by clicks and faked picker
 * results against a fresh backend per test. Media enters through the add tile's chooser dialog and
 * a MatisseActivity result carrying file paths. The tests then tap publish, repeatedly where the 2
 * s throttle applies, until a new post appears in the backend's store, and compare that post with
 * the input. The long-video case checks only the refusal toast.
 */
package com.melvifen.by.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.AddDynamicActivity;
import com.melvifen.by.mvvm.view.fragment.home.DynamicFragment;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Posting a dynamic — text into the circle being viewed, or pictures or a video (uploaded first); empty is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddDynamicTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Returns the first stored post whose id was not in before, or null. If several posts are new,
     * which one comes first depends on the store's map order.
     */
    private Store.Post newPost(Set<Integer> before) {
        for (Store.Post p : backend.store().posts.values()) {
            if (!before.contains(p.id)) {
                return p;
            }
        }
        return null;
    }

    /** Signed in, the post screen; the user taps the add tile, 视频, and picks a video of a few bytes. */
    private AddDynamicActivity pickVideo(File video) throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class).setup().get();
        // Writes four bytes so the picked file is not empty; aVideoLongerThanThreeMinutesIsRefused
        // registers a duration for its file before calling this helper.
        Files.write(video.toPath(), new byte[] {1, 2, 3, 4});
        // Row 0 of the image grid is the add tile, and clicking it opens the chooser dialog that
        // Dialogs.find then looks for.
        Dialogs.row(add.findViewById(R.id.add_rv_imgs), 0).performClick();
        assertTrue(host.runUntil(() -> Dialogs.find(add, R.id.dialog_tv_video) != null, 5000));
        Dialogs.find(add, R.id.dialog_tv_video).performClick();
        ShadowActivity.IntentForResult[] picked = new ShadowActivity.IntentForResult[1];
        // Polls until the activity records a start-for-result, and keeps that request so the
        // result can be answered against it.
        assertTrue(host.runUntil(() -> (picked[0] = shadowOf(add).getNextStartedActivityForResult()) != null, 5000));
        // Answers the picker as Matisse would, with RESULT_OK and a selection list holding one
        // path.
        shadowOf(add).receiveResult(picked[0].intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(video.getPath()))));
        return add;
    }

    @Test
    public void aPickedVideoIsPostedAsAVideo() throws Exception {
        AddDynamicActivity add = pickVideo(File.createTempFile("clip", ".mp4"));
        ((EditText) add.findViewById(R.id.id_et_input)).setText("今晚的视频");
        Set<Integer> before = new HashSet<>(backend.store().posts.keySet());
        assertTrue(host.runUntil(() -> {                       // the publish button ignores taps for 2 s
            add.findViewById(R.id.toolbar_tv_right).performClick();
            return newPost(before) != null;
        }, 10000));
        Store.Post p = newPost(before);
        assertEquals("今晚的视频", p.content);
        assertTrue(p.imgs.isEmpty());
        // The last path segment of the video url must name a file the backend received, which
        // shows the upload ran before the post was made.
        assertTrue(backend.store().files.containsKey(p.video.substring(p.video.lastIndexOf('/') + 1)));
    }

    @Test
    public void aVideoWithoutWordsIsPosted() throws Exception {
        AddDynamicActivity add = pickVideo(File.createTempFile("clip", ".mp4"));
        Set<Integer> before = new HashSet<>(backend.store().posts.keySet());
        assertTrue("a video alone is no empty post", host.runUntil(() -> {
            add.findViewById(R.id.toolbar_tv_right).performClick();
            return newPost(before) != null;
        }, 10000));
        // Content is the empty string, not null, when no words are typed.
        assertEquals("", newPost(before).content);
        assertNotNull(newPost(before).video);
    }

    @Test
    public void aVideoLongerThanThreeMinutesIsRefused() throws Exception {
        File video = File.createTempFile("long", ".mp4");
        // Registers a duration of 185000 ms for this path, which is 3 min 5 s and beyond the
        // 180000 ms of three minutes, so picking this file should be refused with a toast.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(185000, 0));
        pickVideo(video);
        assertTrue(host.runUntil(() -> "不可以上传时长超过3分钟的视频".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void textPostGoesIntoTheCircleBeingViewed() {
        // Reuses DynamicFeedTest's helper to reach the dynamics tab on the main screen.
        DynamicFragment tab = DynamicFeedTest.openDynamicsTab(host);
        // The first circle that user 100001 collects is the one whose tab the test expects to be
        // viewing.
        int circle = backend.store().user(100001).collected.get(0);
        DynamicFeedTest.shownList(host, tab, 1);       // the circle tab is shown
        tab.getView().findViewById(R.id.iv_pulish_dynamic).performClick();
        AddDynamicActivity add = host.follow(tab.getActivity(), AddDynamicActivity.class, 5000);
        assertNotNull(add);
        // The editor shows the circle's name in tv_text; polling waits until it matches the
        // store's name for that circle.
        TextView circleName = add.findViewById(R.id.tv_text);
        assertTrue(host.runUntil(() -> backend.store().room(circle).name.equals(circleName.getText().toString()), 10000));

        Set<Integer> before = new HashSet<>(backend.store().posts.keySet());
        ((EditText) add.findViewById(R.id.id_et_input)).setText("今晚一起听电台");
        // Only one tap is made here, and the post must still appear within 10 s.
        add.findViewById(R.id.toolbar_tv_right).performClick();
        assertTrue(host.runUntil(() -> newPost(before) != null, 10000));
        Store.Post p = newPost(before);
        assertEquals("今晚一起听电台", p.content);
        // The post is filed under the viewed circle and under user 100001.
        assertEquals(circle, p.circleId);
        assertEquals(100001, p.uid);
        // After posting, the editor finishes itself.
        assertTrue(host.runUntil(add::isFinishing, 5000));
    }

    @Test
    public void picturesAreUploadedThenPostedAndAnEmptyPostIsRefused() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class).setup().get();
        Set<Integer> before = new HashSet<>(backend.store().posts.keySet());

        // Publishing with no text and no pictures must raise the empty-content toast. A post
        // stored here would be picked up by the later newPost checks and make them fail.
        add.findViewById(R.id.toolbar_tv_right).performClick();
        assertTrue(host.runUntil(() -> "动态内容不能为空".equals(ShadowToast.getTextOfLatestToast()), 5000));

        RecyclerView grid = add.findViewById(R.id.add_rv_imgs);
        Dialogs.row(grid, 0).performClick();
        assertTrue(host.runUntil(() -> Dialogs.find(add, R.id.dialog_tv_picture) != null, 5000));
        Dialogs.find(add, R.id.dialog_tv_picture).performClick();
        ShadowActivity.IntentForResult[] picked = new ShadowActivity.IntentForResult[1];
        assertTrue(host.runUntil(() -> (picked[0] = shadowOf(add).getNextStartedActivityForResult()) != null, 5000));
        ShadowActivity.IntentForResult pick = picked[0];
        // The picture chooser must be Matisse, whose result is answered below with two temporary
        // files.
        assertEquals(MatisseActivity.class.getName(), pick.intent.getComponent().getClassName());

        File a = File.createTempFile("pic", ".jpg");
        File b = File.createTempFile("pic", ".jpg");
        // The two files get different contents, three bytes and two bytes.
        Files.write(a.toPath(), new byte[] {1, 2, 3});
        Files.write(b.toPath(), new byte[] {4, 5});
        Intent result = new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Arrays.asList(a.getPath(), b.getPath())));
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertEquals(3, grid.getAdapter().getItemCount());   // two pictures and the add tile

        assertTrue(host.runUntil(() -> {                       // the publish button ignores taps for 2 s
            add.findViewById(R.id.toolbar_tv_right).performClick();
            return newPost(before) != null;
        }, 10000));
        Store.Post p = newPost(before);
        // Both pictures become image urls, and with no text typed the content is the empty string.
        assertEquals(2, p.imgs.size());
        assertEquals("", p.content);
        // The last segment of each image url must name a file the backend stored, so every picture
        // was uploaded before the post.
        for (String url : p.imgs) {
            assertTrue(backend.store().files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        }
    }
}
