/*
 * Drives the room's background-music screens under Robolectric against a backend whose Store the
 * tests read and change directly. Each test signs in fresh, then reaches the playlists either
 * through the room's music button or through the song-list activity's own starter. It then polls
 * with host.runUntil until the lists show what the backend's replies hold, and checks them against
 * the room kept in the Store. row finds a list row by the text of one of its views, so rows are
 * matched by name rather than by position.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.mvvm.view.activity.chatroom.music.MusicListActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.music.MyMusicListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A room manager's background music: the room's playlists, a new one, and a song played from one. */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own backend; stop shuts it
     * down afterwards.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.Room room;

    @Before
    public void signIn() {
        // Clears the voice-room and TRTC singletons, so no room state from an earlier test carries
        // into this one.
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // Granted before any screen opens, so the music activities do not meet a denied storage
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // This is the Store's own room object, so the tests both seed it and read back what the
        // server kept in it.
        room = backend.store().room(10026);
        // Done before any screen opens, so the room's first load from the server already sees user
        // 100001 among the admins.
        room.admins.add(100001);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The first row of the list whose view with this id shows the text, laid out; or null. */
    private static View row(RecyclerView list, int id, String text) {
        // Walks every adapter position; Dialogs.row gives the view at that position or null, and a
        // null row is skipped rather than ending the scan.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Dialogs.row(list, i);
            // The text must match exactly, and every row is expected to have a TextView with this
            // id.
            if (row != null && text.equals(((TextView) row.findViewById(id)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void managerMakesAPlaylistAndPlaysASong() {
        RoomScreen screen = RoomScreen.open(host, 10026);
        // The music button is tapped only once it is visible, so the tap does not race the room's
        // load.
        assertTrue(host.runUntil(() -> screen.view(R.id.play_music_ll).getVisibility() == View.VISIBLE, 5000));
        screen.view(R.id.play_music_ll).performClick();
        MyMusicListActivity lists = host.follow(screen.activity, MyMusicListActivity.class, 5000);
        assertNotNull(lists);
        RecyclerView playlists = lists.findViewById(R.id.mRecyclerView);
        // The test waits for the row before going on, so the later click never lands on a list
        // that is still empty.
        assertTrue("the room's playlist is listed", host.runUntil(
                () -> row(playlists, R.id.music_list_name_tv, "深夜歌单") != null, 10000));

        lists.findViewById(R.id.toolbar_tv_right).performClick();           // 新建歌单
        // The name box sits in a dialog, so it is looked up through Dialogs.find once the dialog
        // exists.
        assertTrue(host.runUntil(() -> Dialogs.find(lists, R.id.name_edt) != null, 5000));
        ((EditText) Dialogs.find(lists, R.id.name_edt)).setText("睡前歌单");
        Dialogs.find(lists, R.id.confirm_tv).performClick();
        // The Store is checked before the list, so a failure tells whether the server lost the
        // playlist or only the list failed to refresh.
        assertTrue("the server keeps the new playlist", host.runUntil(() -> room.playLists.stream()
                .anyMatch(p -> "睡前歌单".equals(p.name)), 10000));
        assertTrue(host.runUntil(() -> row(playlists, R.id.music_list_name_tv, "睡前歌单") != null, 10000));

        // The existing playlist is opened rather than the one just made, which holds no songs.
        row(playlists, R.id.music_list_name_tv, "深夜歌单").performClick();
        MusicListActivity songs = host.follow(lists, MusicListActivity.class, 5000);
        assertNotNull(songs);
        RecyclerView songList = songs.findViewById(R.id.mRecyclerView);
        assertTrue("its song is listed", host.runUntil(() -> row(songList, R.id.song_name_tv, "晚安") != null, 10000));
        row(songList, R.id.song_name_tv, "晚安").performClick();
        // Both conditions must hold: the bar must be visible and its own song_name_tv must show
        // 晚安, so the list row's matching text cannot satisfy the check.
        assertTrue("the player bar shows the song", host.runUntil(
                () -> songs.findViewById(R.id.bottom_play_ll).getVisibility() == View.VISIBLE
                        && "晚安".equals(((TextView) songs.findViewById(R.id.bottom_play_ll).findViewById(R.id.song_name_tv))
                        .getText().toString()), 5000));
    }

    @Test
    public void aPlaylistLongerThanAPageListsEachSongOnce() {
        // Adds ten songs to the room's first playlist. With its one existing song this makes 11,
        // which the counts below read as a first page of 10 and a second page of 1.
        Store.PlayList night = room.playLists.get(0);
        // Changes the Store while holding its monitor, as RoomScreen.callAs also does.
        synchronized (backend.store()) {
            for (int i = 1; i <= 10; i++) {
                Store.Song song = new Store.Song();
                song.id = backend.store().nextId();
                song.name = "夜曲" + i;
                song.singer = "月半弯";
                song.url = night.songs.get(0).url;
                night.songs.add(song);
            }
        }
        // A bare, set-up activity is the caller the starter launches from, so the room screen
        // never opens in this test.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MusicListActivity.startActivity(caller, room.id, night.id, night.name, null);
        MusicListActivity songs = host.follow(caller, MusicListActivity.class, 5000);
        assertNotNull(songs);
        RecyclerView songList = songs.findViewById(R.id.mRecyclerView);
        SmartRefreshLayout more = songs.findViewById(R.id.mSmartRefreshLayout);
        // The first page holds 10 of the 11 songs.
        assertTrue("the first page shows", host.runUntil(() -> songList.getAdapter().getItemCount() == 10, 10000));
        // autoLoadMore answers whether it started a load; asserting true makes sure the second
        // page is really requested.
        assertTrue(more.autoLoadMore());
        assertTrue("the second and last page shows", host.runUntil(
                () -> !more.isLoading() && songList.getAdapter().getItemCount() == 11, 10000));
        // A further load past the last page. Once it ends the count must still be 11, so any page
        // fetched twice would show up as extra rows.
        assertTrue(more.autoLoadMore());
        assertTrue(host.runUntil(() -> !more.isLoading(), 10000));
        assertEquals("no song is listed twice", 11, songList.getAdapter().getItemCount());
    }
}
