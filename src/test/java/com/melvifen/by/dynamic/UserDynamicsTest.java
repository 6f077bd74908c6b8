/*
 * Tests of AllDynamicActivity, opened for a user through its "uid" extra. The list must hold
 * exactly that user's posts, newest first. Picture rows must open PictureActivity at the tapped
 * picture and video rows must open VideoDetailsActivity playing that video. An empty list must
 * offer a publish entry only on the signed-in user's own page. open signs in and builds the
 * activity, list polls until the adapter has data and a laid-out first row, and child finds a view
 * inside a row through Dialogs.row.
 */
package com.melvifen.by.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.AddDynamicActivity;
import com.melvifen.by.mvp.view.activity.AllDynamicActivity;
import com.melvifen.by.mvp.view.activity.PictureActivity;
import com.melvifen.by.mvp.view.activity.VideoDetailsActivity;
import com.p.component_data.bean.DynamicBean;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** One user's dynamics ("全部动态"), and their pictures and video shown full screen. */
@RunWith(RobolectricTestRunner.class)
public class UserDynamicsTest {

    /**
     * A new backend for each test instance, stopped in stop.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Signs in first, then builds the page through the full activity lifecycle with setup.
     */
    private AllDynamicActivity open(int uid) {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllDynamicActivity.class).putExtra("uid", uid);
        return Robolectric.buildActivity(AllDynamicActivity.class, intent).setup().get();
    }

    /** The user's list once its first answer is in and laid out on the page (rows or the empty view show). */
    private RecyclerView list(AllDynamicActivity page, int rows) {
        RecyclerView[] rv = new RecyclerView[1];
        // Besides having at least rows items of data, getItemCount must be positive, so with rows
        // 0 the wait still ends once the empty view is in place.
        assertTrue(host.runUntil(() -> (rv[0] = page.findViewById(R.id.user_dynamic_rv)) != null
                && rv[0].getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv[0].getAdapter()).getData().size() >= rows
                && rv[0].getAdapter().getItemCount() > 0, 10000));
        // A second wait for layout, so that clicks and view lookups land on a measured, visible
        // first row.
        assertTrue("the list shows on the page", host.runUntil(() -> rv[0].getChildCount() > 0
                && rv[0].getChildAt(0).getHeight() > 0 && rv[0].getChildAt(0).isShown(), 5000));
        return rv[0];
    }

    /**
     * Fails right away if the row has no view, instead of failing later with a null pointer on
     * findViewById.
     */
    private View child(RecyclerView list, int row, int id) {
        View item = Dialogs.row(list, row);
        assertNotNull(item);
        return item.findViewById(id);
    }

    @Test
    public void listsOnlyThatUsersPostsAndOpensTheirPicturesAndVideo() {
        Store.Post video = new Store.Post();
        // nextId gives the new post an id no other stored post uses, so put adds a post instead of
        // replacing one.
        video.id = backend.store().nextId();
        video.uid = 100004;
        video.content = "上分集锦";
        // The video URL comes from the store's img helper, and the player intent is later checked
        // against this same string.
        video.video = backend.store().img("clip");
        backend.store().posts.put(video.id, video);
        // The page is opened after the insert, so its first load already includes the video.
        AllDynamicActivity page = open(100004);
        // At least two rows: the new video and the user's existing two-picture post.
        RecyclerView list = list(page, 2);
        List<Integer> ids = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((DynamicBean) o).getId());
        }
        List<Integer> expected = new ArrayList<>();
        for (Store.Post p : backend.store().posts.values()) {
            if (p.uid == 100004) {
                // Adding each match at index 0 reverses the order in which the store's map
                // iterates, so store order A, B, video gives video, B, A.
                expected.add(0, p.id);                       // newest first: the video was posted last
            }
        }
        assertEquals(expected, ids);

        // the second picture of the two-picture post opens the viewer at that picture
        Store.Post pictures = backend.store().posts.get(ids.get(1));
        // iv_type_2 is the second picture of the post at row 1.
        child(list, 1, R.id.iv_type_2).performClick();
        PictureActivity viewer = host.follow(page, PictureActivity.class, 5000);
        assertNotNull("the picture viewer opens", viewer);
        // Opening on the tapped picture means pager index 1 and the label "2/n" for n pictures.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp_picture)).getCurrentItem());
        assertEquals("2/" + pictures.imgs.size(), ((TextView) viewer.findViewById(R.id.tv_picture_position)).getText().toString());
        ((ViewPager) viewer.findViewById(R.id.vp_picture)).setCurrentItem(0);
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_picture_position)).getText().toString());

        // the video's cover opens the player on that video
        child(list, 0, R.id.iv_one).performClick();
        VideoDetailsActivity player = host.follow(page, VideoDetailsActivity.class, 5000);
        assertNotNull("the video opens full screen", player);
        // The player receives the post's URL under the "videoUrl" extra.
        assertEquals(video.video, player.getIntent().getStringExtra("videoUrl"));
        StandardGSYVideoPlayer view = player.findViewById(R.id.video_details_player);
        // GSYVideoManager is a singleton; its current player being this view shows that playback
        // was attached to the details screen.
        assertTrue(GSYVideoManager.instance().isCurrent(view));
    }

    @Test
    public void anEmptyListInvitesMeToPostButNotOnSomeoneElsesPage() {
        // With no posts, the list fills only with the empty view, so rows is 0.
        AllDynamicActivity mine = open(100001);              // the test user has posted nothing
        RecyclerView list = list(mine, 0);
        View empty = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyView();
        assertNotNull(empty);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_pulish).getVisibility());
        empty.findViewById(R.id.layout_pulish).performClick();
        // The publish entry leads to AddDynamicActivity.
        assertNotNull(host.follow(mine, AddDynamicActivity.class, 5000));

        // Removing all of 100005's posts makes their page empty too.
        backend.store().posts.values().removeIf(p -> p.uid == 100005);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllDynamicActivity.class).putExtra("uid", 100005);
        // Built directly instead of through open, since the earlier login is still in place.
        AllDynamicActivity theirs = Robolectric.buildActivity(AllDynamicActivity.class, intent).setup().get();
        View none = ((BaseQuickAdapter<?, ?>) list(theirs, 0).getAdapter()).getEmptyView();
        // On another user's page the publish entry is gone and only the no-posts text shows.
        assertEquals(View.GONE, none.findViewById(R.id.layout_pulish).getVisibility());
        assertEquals("暂无动态", ((TextView) none.findViewById(R.id.tv_dynamic)).getText().toString());
    }
}
