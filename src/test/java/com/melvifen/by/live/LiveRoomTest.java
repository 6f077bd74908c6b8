/*
 * Runs a live stream from both sides with the test backend and its IM layer: the signed-in test
 * user either starts a live from Mine or watches one started for another user. Other phones are
 * played by callAs(), which sends HTTP requests to the backend with another user's token, and
 * sayAs(), which sends a group message in that user's name through IMCore. Screens are reached by
 * clicking and following started activities, while lines(), text() and Dialogs read what they
 * show, and assertions compare that with the store's Live records. startMyLive() and
 * watchHerLive() are the usual openings, and tests that take store.lives' first value do so while
 * only one live exists.
 */
package com.melvifen.by.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.mvp.adapter.LiveMessageListAdapter;
import com.melvifen.by.mvp.view.activity.LiveAnchorCameraActivity;
import com.melvifen.by.mvp.view.activity.LiveAnchorGameActivity;
import com.melvifen.by.mvp.view.activity.LiveAudienceActivity;
import com.melvifen.by.mvp.view.activity.LiveAudienceEndActivity;
import com.melvifen.by.mvp.view.activity.LivePrepareActivity;
import com.melvifen.by.mvp.view.activity.LiveSummaryActivity;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.fragment.UserInfoNewFragment;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.SPCommenUtils;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.LiveOnlineUserInfo;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/** Start a live from Mine, run it (online list, gifts, entries, a viewer's card), end it (summary); watch a live and leave or see it end; its chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);
    /**
     * Shortcut to the backend's store, which the tests read and change directly.
     */
    private final Store store = backend.store();

    @Before
    public void grantPermissions() {
        // Granted before each test, so the camera, album and recording steps do not stop at
        // permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Another user's phone enters the live room (the server side of watching a live). */
    private void enterAs(int uid, int roomId) throws Exception {
        // The server side of another user's entry; the app's screens learn of it only from the
        // backend.
        callAs(uid, "zsc/live/intoLiveRoom?roomid=" + roomId);
    }

    private void callAs(int uid, String pathAndQuery) throws Exception {
        // Goes to the backend directly, not through the app, so the request counts as another
        // phone's.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + pathAndQuery).openConnection();
        // A fresh token for that user from the store's login, sent in the "token" header.
        c.setRequestProperty("token", store.login(store.user(uid)));
        // A non-200 answer fails the test at once; the body is only opened and closed.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** Another user's phone says a line in the live (as MsgSendController.sendCustomText sends it). */
    private static void sayAs(int uid, Store.Live live, String text) throws Exception {
        TIMMessage m = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        // The custom body carries mType Text, the sender's id, the live id, the live's group id
        // "live" + id and the text; the nickname is the same fixed one whatever uid is passed.
        e.setData(("{\"mType\":\"Text\",\"nickname\":\"月半弯\",\"userId\":\"" + uid + "\",\"roomId\":" + live.id
                + ",\"receivedId\":\"live" + live.id + "\",\"text\":\"" + text + "\"}").getBytes(StandardCharsets.UTF_8));
        m.addElement(e);
        // Sent into the live's group under the other user's id, so the app's own IM session
        // receives it as a group message.
        IMCore.get().sendAs(String.valueOf(uid), TIMConversationType.Group, "live" + live.id, m);
    }

    /** The lines that a live screen's chat list shows. */
    private static List<String> lines(Activity a) {
        List<String> out = new ArrayList<>();
        // The chat list's adapter holds CustomMessage objects; only their text field is kept.
        for (CustomMessage m : ((LiveMessageListAdapter) ((RecyclerView) a.findViewById(R.id.chat_rv_view)).getAdapter()).getData()) {
            out.add(m.text);
        }
        return out;
    }

    private static String text(Activity a, int id) {
        // A view of another type than TextView fails here with a cast error.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks 游戏 as the live's type from its popup, then opens the game picker. */
    private void openGamePicker(LivePrepareActivity prepare) {
        // The type popup opens first; its game entry must be tapped before the game name field
        // leads to the picker.
        prepare.findViewById(R.id.live_type).performClick();
        View[] types = new View[1];
        assertTrue(host.runUntil(() -> {
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Null while no popup is showing; the content view is kept once one is.
            return (types[0] = w == null || !w.isShowing() ? null : w.getContentView()) != null;
        }, 5000));
        types[0].findViewById(R.id.tv_live_game).performClick();
        prepare.findViewById(R.id.tv_game_name).performClick();
    }

    /** Mine → 申请直播: the live setup, with a cover picked from the album. */
    private LivePrepareActivity prepare(NewMainActivity main) throws Exception {
        // The Mine tab; its fragment is built after the tap, so its view is waited for.
        main.findViewById(R.id.layout_person).performClick();
        assertTrue(host.runUntil(() -> {
            UserInfoNewFragment f = AppHost.fragment(main, UserInfoNewFragment.class);
            return f != null && f.getView() != null;
        }, 10000));
        AppHost.fragment(main, UserInfoNewFragment.class).getView().findViewById(R.id.user_tv_apply_live).performClick();
        // The live setup screen, which a certified user must reach from the apply button.
        LivePrepareActivity prepare = host.follow(main, LivePrepareActivity.class, 10000);
        assertNotNull("a certified user reaches the live setup", prepare);

        // a cover picked from the album, and a title
        prepare.findViewById(R.id.live_cover).performClick();
        // The cover tap starts the album picker for a result, which the test answers itself.
        assertTrue(host.runUntil(() -> shadowOf(prepare).peekNextStartedActivityForResult() != null, 5000));
        Intent pick = shadowOf(prepare).getNextStartedActivityForResult().intent;
        // An 8x8 PNG written to a temp file gives the app a real picture file to upload.
        File cover = File.createTempFile("cover", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", cover);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(cover.getPath());
        // Delivered as the album picker's result, with the path in the extra that picker returns
        // selections under.
        shadowOf(prepare).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        return prepare;
    }

    /** I (certified) start an entertainment live themed 周末唱歌 from Mine: the anchor's screen that opens. */
    private LiveAnchorCameraActivity startMyLive(NewMainActivity main) throws Exception {
        LivePrepareActivity prepare = prepare(main);
        ((EditText) prepare.findViewById(R.id.ed_theme)).setText("周末唱歌");
        prepare.findViewById(R.id.start_live).performClick();
        // An entertainment live opens the camera screen; a game live opens LiveAnchorGameActivity
        // instead.
        return host.follow(prepare, LiveAnchorCameraActivity.class, 10000);
    }

    /** The same, signed in as the certified test user from a new main screen. */
    private LiveAnchorCameraActivity startMyLive() throws Exception {
        // Certification is set before sign-in, so the user data the app loads already carries it.
        store.user(100001).isCert = 1;
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        return startMyLive(Robolectric.buildActivity(NewMainActivity.class).setup().get());
    }

    /** Signed in as the test user, I watch the live that 月半弯 starts on her phone: the viewer's screen. */
    private LiveAudienceActivity watchHerLive() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // User 100002 starts her own live over HTTP with room type 2, so there is one live to
        // open.
        callAs(100002, "zsc/live/startLive?theme=" + URLEncoder.encode("夜聊", "UTF-8") + "&roomtype=2");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Opens the only live in the store, with an empty last argument, as a search result does.
        LiveAudienceActivity.newStart(main, store.lives.values().iterator().next().id, "");
        LiveAudienceActivity watch = host.follow(main, LiveAudienceActivity.class, 5000);
        // The anchor's name shows once the room's data has loaded.
        assertTrue(host.runUntil(() -> "月半弯".equals(text(watch, R.id.anchor_name)), 10000));
        return watch;
    }

    /** In the live's gift sheet: picks the gift named name, types the count and taps 赠送. */
    private static void give(LiveAudienceActivity watch, String name, int count) {
        // The gift sheet is a dialog, so its views are found through Dialogs.find and not the
        // activity's own views.
        RecyclerView gifts = (RecyclerView) Dialogs.find(watch, R.id.gift_rv);
        List<?> all = ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData();
        // Taps every row whose name matches; with unique gift names that is one row.
        for (int i = 0; i < all.size(); i++) {
            if (name.equals(((GiftListInfo.DataBean) all.get(i)).getGiftName())) {
                AppHost.clickRow(gifts, i);
            }
        }
        ((EditText) Dialogs.find(watch, R.id.gift_count)).setText(String.valueOf(count));
        Dialogs.find(watch, R.id.send_gift).performClick();
    }

    @Test
    public void anchorStartsFromMineSeesViewersAndEndsWithASummary() throws Exception {
        // Certification before login, as in startMyLive(), so Mine leads to the live setup.
        store.user(100001).isCert = 1;
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        LiveAnchorCameraActivity anchor = startMyLive(main);
        assertNotNull("an entertainment live opens the camera room", anchor);
        // The only live so far is the one just started.
        Store.Live live = store.lives.values().iterator().next();
        assertTrue(live.live);
        assertEquals(100001, live.hostUid);
        assertEquals("周末唱歌", live.theme);
        // The cover must be the uploaded file, now served by the backend.
        assertTrue("the uploaded cover is the live's", live.cover.startsWith(backend.baseUrl() + "files/"));
        assertEquals(store.user(100001).nickname, text(anchor, R.id.anchor_name));
        // the pusher refuses without a LiteAV licence (-5), so the cover stays
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.live_cover).getVisibility());

        // a viewer comes in; the online list shows him and the anchor
        enterAs(100002, live.id);
        // Opening the online sheet fetches the list, which is ready once its RecyclerView has an
        // adapter.
        anchor.findViewById(R.id.most_attribute_layout).performClick();
        assertTrue(host.runUntil(() -> {
            View rv = Dialogs.find(anchor, R.id.online_user_rv);
            return rv != null && ((RecyclerView) rv).getAdapter() != null;
        }, 10000));
        List<Integer> shown = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) Dialogs.find(anchor, R.id.online_user_rv)).getAdapter()).getData()) {
            shown.add(((LiveOnlineUserInfo) o).getId());
        }
        // The viewer first, then the anchor.
        assertEquals(List.of(100002, 100001), shown);

        // close, confirm, the summary
        anchor.findViewById(R.id.live_tv_close).performClick();
        // Close only asks; the confirm button ends the live.
        assertTrue(host.runUntil(() -> Dialogs.find(anchor, R.id.dialog_confirm) != null, 5000));
        Dialogs.find(anchor, R.id.dialog_confirm).performClick();
        LiveSummaryActivity summary = host.follow(anchor, LiveSummaryActivity.class, 10000);
        assertNotNull("ending the live shows its summary", summary);
        assertFalse(live.live);
        assertTrue(anchor.isFinishing());
        // One viewer came in, so the summary counts 1 visitor.
        assertEquals("1", text(summary, R.id.tv_visitor_sum));
    }

    @Test
    public void anchorStartsAGameLiveForAPickedGame() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // the start keeps the game list, with my standing in each game, for the game picker
        NewMainActivity main = host.follow(host.launchSplash(), NewMainActivity.class, 30000);
        assertTrue(host.runUntil(() -> !SPCommenUtils.getString("game_list", "").isEmpty(), 10000));
        LivePrepareActivity prepare = prepare(main);
        ((EditText) prepare.findViewById(R.id.ed_theme)).setText("上分局");
        openGamePicker(prepare);
        assertTrue("the games show", host.runUntil(() -> Dialogs.find(prepare, R.id.game_rv) != null, 5000));
        // The picker groups games by kind: row 0 is the first kind and its row 0 the first game in
        // it.
        View kind = Dialogs.row((RecyclerView) Dialogs.find(prepare, R.id.game_rv), 0);
        View game = Dialogs.row((RecyclerView) kind.findViewById(R.id.game_kind_rv), 0);
        String picked = ((TextView) game.findViewById(R.id.game_tv_name)).getText().toString();
        game.performClick();
        // The label holds the prefix with two spaces, then the picked name.
        assertEquals("选择游戏:  " + picked, text(prepare, R.id.tv_game_name));
        prepare.findViewById(R.id.start_live).performClick();

        assertNotNull("a game live opens the game room", host.follow(prepare, LiveAnchorGameActivity.class, 10000));
        Store.Live live = store.lives.values().iterator().next();
        assertTrue(live.live);
        // A game live is kept with room type 1 and the picked game's id.
        assertEquals(1, live.roomType);
        assertEquals(picked, store.games.get(live.gameId).name);
    }

    @Test
    public void viewerWatchesALiveAndLeavesButAnEndedOneShowsTheEndPage() {
        // A live made directly in the store, with no HTTP start, so it has no theme or cover.
        Store.Live live = new Store.Live();
        live.id = store.nextId();
        live.hostUid = 100002;
        live.live = true;
        store.lives.put(live.id, live);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));

        // as a search result or a shared live card opens it
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        LiveAudienceActivity.newStart(main, live.id, "");
        LiveAudienceActivity watch = host.follow(main, LiveAudienceActivity.class, 5000);
        assertTrue(host.runUntil(() -> "月半弯".equals(text(watch, R.id.anchor_name)), 10000));
        // Opening the screen enters the live, adding the test user to its audience.
        assertTrue(live.audience.contains(100001));

        watch.findViewById(R.id.live_tv_close).performClick();
        assertTrue(host.runUntil(() -> Dialogs.find(watch, R.id.dialog_confirm) != null, 5000));
        Dialogs.find(watch, R.id.dialog_confirm).performClick();
        // Leaving through close and confirm takes the user out of the audience on the server.
        assertTrue(host.runUntil(() -> !live.audience.contains(100001), 5000));
        assertTrue(watch.isFinishing());

        // the anchor has stopped: the room opens onto the end page
        live.live = false;
        LiveAudienceActivity.newStart(main, live.id, "");
        // A new audience screen for the same live id.
        LiveAudienceActivity late = host.follow(main, LiveAudienceActivity.class, 5000);
        // The audience screen finds the live ended, moves on to the end page and finishes itself.
        assertNotNull(host.follow(late, LiveAudienceEndActivity.class, 10000));
        assertTrue(late.isFinishing());
        // Opening an ended live does not add the user back.
        assertFalse(live.audience.contains(100001));
    }

    @Test
    public void aViewerRenamedOnAnotherPhoneHasTheNewNameKeptOnceHeWatchesALive() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        callAs(100002, "zsc/live/startLive?theme=" + URLEncoder.encode("夜聊", "UTF-8") + "&roomtype=2");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The new name is set in the store only, after the main screen has loaded the user, as
        // another phone's change would be.
        store.user(100001).nickname = "晚风";
        LiveAudienceActivity.newStart(main, store.lives.values().iterator().next().id, "");
        assertNotNull(host.follow(main, LiveAudienceActivity.class, 5000));
        // The local copy of the user takes the new name once watching loads the user's data.
        assertTrue(host.runUntil(() -> "晚风".equals(new LocalUserUtils().getNickname()), 10000));
    }

    @Test
    public void aLineSaidInALiveShowsOnTheAnchorsAndTheViewersScreens() throws Exception {
        store.user(100001).isCert = 1;
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        LiveAnchorCameraActivity anchor = startMyLive(main);
        Store.Live mine = store.lives.values().iterator().next();

        // 月半弯 watches; her line shows on my screen, mine goes to the live's group, where her phone gets it
        enterAs(100002, mine.id);
        sayAs(100002, mine, "主播好");
        assertTrue(host.runUntil(() -> lines(anchor).contains("主播好"), 5000));
        // A copy-on-write list, so the test can poll it while the observer adds to it.
        List<String> group = new CopyOnWriteArrayList<>();
        // Records every IM message as sender@group:body, to see what the anchor's send puts into
        // the live's group.
        IMCore.get().addObserver(new IMCore.Observer() {
            @Override
            public void onMessage(TIMMessage msg, boolean received) {
                group.add(msg.getSender() + "@" + msg.getConversation().getPeer() + ":"
                        + new String(((TIMCustomElem) msg.getElement(0)).getData(), StandardCharsets.UTF_8));
            }
        });
        // The talk button opens the input dialog; its send button posts the line.
        anchor.findViewById(R.id.live_tv_talk).performClick();
        assertTrue(host.runUntil(() -> Dialogs.find(anchor, R.id.dialog_danmu_input) != null, 5000));
        ((EditText) Dialogs.find(anchor, R.id.dialog_danmu_input)).setText("欢迎欢迎");
        Dialogs.find(anchor, R.id.dialog_danmu_send).performClick();
        // Must be sent by 100001 into group "live" + the live's id and hold the typed line.
        assertTrue(host.runUntil(() -> group.stream().anyMatch(
                b -> b.startsWith("100001@live" + mine.id + ":") && b.contains("欢迎欢迎")), 5000));

        // I watch 月半弯's live, started on her phone; her line shows on my screen
        callAs(100002, "zsc/live/startLive?theme=" + URLEncoder.encode("夜聊", "UTF-8") + "&roomtype=2");
        Store.Live hers = store.lives.values().stream().filter(l -> l.hostUid == 100002).findFirst().get();
        LiveAudienceActivity.newStart(main, hers.id, "");
        LiveAudienceActivity watch = host.follow(main, LiveAudienceActivity.class, 5000);
        assertTrue(host.runUntil(() -> "月半弯".equals(text(watch, R.id.anchor_name)), 10000));
        sayAs(100002, hers, "欢迎来看");
        assertTrue(host.runUntil(() -> lines(watch).contains("欢迎来看"), 5000));
    }

    @Test
    public void aViewersGiftShowsOnTheAnchorsScreenWithTheNewCount() throws Exception {
        LiveAnchorCameraActivity anchor = startMyLive();
        Store.Live live = store.lives.values().iterator().next();

        // 月半弯 watches and gives 3 棒棒糖 (10 diamonds each)
        enterAs(100002, live.id);
        // She gives gift 2 three times over HTTP; the backend then tells the anchor's screen.
        callAs(100002, "zsc/live/giveLiveGiftAndBarrage?roomid=" + live.id + "&giftId=2&giftCount=3");
        // The chat line holds the count, a tab and the gift name.
        assertTrue(host.runUntil(() -> lines(anchor).contains("3\t棒棒糖"), 5000));
        // 3 gifts at 10 diamonds each make 30 on the anchor's counter.
        assertEquals("30", text(anchor, R.id.live_push_attribute_count));
    }

    @Test
    public void aViewerGivesAGiftFromTheLiveGiftSheetButNotOneHeCannotPayFor() throws Exception {
        LiveAudienceActivity watch = watchHerLive();

        // the gift sheet; 3 棒棒糖 (10 diamonds each) are paid and their line shows
        assertTrue(host.runUntil(() -> {
            if (Dialogs.find(watch, R.id.gift_rv) == null) {
                watch.findViewById(R.id.live_select_gift).performClick();   // once the gift list is in; one tap in 1 s
                return false;
            }
            return true;
        }, 10000));
        give(watch, "棒棒糖", 3);
        assertTrue(host.runUntil(() -> lines(watch).contains("3\t棒棒糖"), 5000));
        // 3 × 10 = 30 diamonds are taken from the test user's balance, leaving 970.
        assertEquals(970, store.user(100001).diamond);

        // 城堡 (1314) is more than is left: refused, nothing paid
        give(watch, "城堡", 1);
        // 1314 for one castle is more than the 970 left, so the gift is refused with this toast.
        assertTrue(host.runUntil(() -> "钻石不足，请先充值".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(970, store.user(100001).diamond);
        // No chat line for the refused gift.
        assertFalse(lines(watch).contains("1\t城堡"));
    }

    @Test
    public void aViewerRemovedFromTheLiveWhoOpensItAgainIsToldSo() throws Exception {
        LiveAudienceActivity watch = watchHerLive();
        // The only live: hers.
        Store.Live hers = store.lives.values().iterator().next();
        // She removes the test user from her live over HTTP while his screen is open.
        callAs(100002, "zsc/live/removeUser?removeId=100001&roomid=" + hers.id);

        // opening it again, I get the "removed" page with its words
        LiveAudienceActivity.newStart(watch, hers.id, "");
        LiveAudienceActivity again = host.follow(watch, LiveAudienceActivity.class, 5000);
        assertTrue(host.runUntil(() -> Dialogs.withText(again.getWindow().getDecorView(), "你已被移出该直播间") != null, 10000));
    }

    @Test
    public void aViewersEntryShowsAndFromHisCardTheAnchorMakesHimAdminAndRemovesHim() throws Exception {
        LiveAnchorCameraActivity anchor = startMyLive();
        Store.Live live = store.lives.values().iterator().next();

        // 月半弯 comes in; her entry line opens her card
        enterAs(100002, live.id);
        // Her entry line is the first chat row, tapped below to open her card.
        assertTrue(host.runUntil(() -> lines(anchor).contains("进入了直播间"), 5000));
        List<String> heard = new CopyOnWriteArrayList<>();
        // Keeps the body of each message sent to a group that 100002 belongs to, which is what her
        // phone would get.
        IMCore.get().addObserver(new IMCore.Observer() {
            @Override
            public void onMessage(TIMMessage msg, boolean received) {
                if (IMCore.get().isMember(msg.getConversation().getPeer(), "100002")) {
                    heard.add(new String(((TIMCustomElem) msg.getElement(0)).getData(), StandardCharsets.UTF_8));
                }
            }
        });
        AppHost.clickRow(anchor.findViewById(R.id.chat_rv_view), 0);
        assertTrue(host.runUntil(() -> Dialogs.find(anchor, R.id.tv_set_admin) != null, 5000));
        Dialogs.find(anchor, R.id.tv_set_admin).performClick();
        // The store records her as an admin of the live.
        assertTrue(host.runUntil(() -> live.admins.contains(100002), 5000));
        // the live's group, she in it, hears it (her screen shows 您已被设为管理员 on it)
        assertTrue(host.runUntil(() -> heard.stream().anyMatch(
                m -> m.contains("\"mType\":\"SetAdmin\"") && m.contains("\"processId\":\"100002\"")), 5000));

        // 踢出, confirmed: she is out of the live, and the live's group, she still in it, hears it (her screen leaves on it)
        Dialogs.find(anchor, R.id.tv_out).performClick();
        assertTrue(host.runUntil(() -> Dialogs.find(anchor, R.id.dialog_confirm) != null, 5000));
        Dialogs.find(anchor, R.id.dialog_confirm).performClick();
        // The out message is checked while she is still in the group, so the observer still hears
        // it.
        assertTrue(host.runUntil(() -> heard.stream().anyMatch(
                m -> m.contains("LiveUserOutRoom") && m.contains("\"processId\":\"100002\"")), 5000));
        // The backend took her out of the live's audience.
        assertFalse(live.audience.contains(100002));
    }

    @Test
    public void aViewerWatchingReachesTheEndScreenWithTheAnchorsFiguresWhenTheAnchorEnds() throws Exception {
        LiveAudienceActivity watch = watchHerLive();
        Store.Live hers = store.lives.values().iterator().next();

        // she ends it; my player loses her stream and I see her figures
        callAs(100002, "zsc/live/endLive?roomid=" + hers.id);
        // A longer 15000 limit: the screen has to notice the lost stream before it moves to the
        // end page.
        LiveAudienceEndActivity end = host.follow(watch, LiveAudienceEndActivity.class, 15000);
        assertNotNull(end);
        assertEquals("月半弯", text(end, R.id.anchor_name));
        // One visitor, the test user.
        assertEquals("1", text(end, R.id.tv_visitor_sum));
    }

    @Test
    public void theGamePickerOpensBeforeTheStartHasKeptTheGameList() throws Exception {
        store.user(100001).isCert = 1;
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        LivePrepareActivity prepare = prepare(Robolectric.buildActivity(NewMainActivity.class).setup().get());
        // No splash has run, so nothing is saved under game_list yet.
        assertEquals("no game list kept yet", "", SPCommenUtils.getString("game_list", ""));
        openGamePicker(prepare);
        assertTrue("the picker opens", host.runUntil(() -> Dialogs.find(prepare, R.id.game_rv) != null, 5000));
        // With no saved list the picker still opens, with an empty list.
        assertEquals("with no games in it", 0, ((RecyclerView) Dialogs.find(prepare, R.id.game_rv)).getAdapter().getItemCount());
    }

    @Test
    public void followingAnotherViewerFromHisCardLeavesTheAnchorsFollowButtonAsItWas() throws Exception {
        // Both follows are removed first, so the anchor's button shows 关注 and following 100003 is
        // a change.
        store.user(100001).follows.remove(100002);
        store.user(100001).follows.remove(100003);
        LiveAudienceActivity watch = watchHerLive();
        assertEquals("关注", text(watch, R.id.anchor_tv_attention));

        // 橘子汽水 comes in; from his card I follow him, not her
        enterAs(100003, store.lives.values().iterator().next().id);
        // Two entry lines: the test user's own and that of 100003.
        assertTrue(host.runUntil(() -> lines(watch).stream().filter("进入了直播间"::equals).count() == 2, 5000));
        // The last entry line belongs to 100003, who came in second.
        AppHost.clickRow(watch.findViewById(R.id.chat_rv_view), lines(watch).lastIndexOf("进入了直播间"));
        assertTrue(host.runUntil(() -> Dialogs.find(watch, R.id.add_attention) != null, 5000));
        assertEquals("橘子汽水", ((TextView) Dialogs.find(watch, R.id.user_name)).getText().toString());
        Dialogs.find(watch, R.id.add_attention).performClick();
        // Following from the card is saved in the store.
        assertTrue(host.runUntil(() -> store.user(100001).follows.contains(100003), 5000));
        // assertFalse over a 3000 wait: the anchor's button must show 关注 for the whole time.
        assertFalse("her button still offers to follow her",
                host.runUntil(() -> !"关注".equals(text(watch, R.id.anchor_tv_attention)), 3000));
        // Only 100003 was followed, not the anchor.
        assertFalse(store.user(100001).follows.contains(100002));
    }

    @Test
    public void theBeautySheetsBarShowsTheLevelOfTheTypeTapped() throws Exception {
        LiveAnchorCameraActivity anchor = startMyLive();
        // The operation sheet leads to the beauty sheet, whose type buttons set the level bar.
        anchor.findViewById(R.id.live_tv_operation).performClick();
        assertTrue(host.runUntil(() -> Dialogs.find(anchor, R.id.dialog_beauty) != null, 5000));
        Dialogs.find(anchor, R.id.dialog_beauty).performClick();
        assertTrue(host.runUntil(() -> Dialogs.find(anchor, R.id.dialog_white) != null, 5000));
        SeekBar level = (SeekBar) Dialogs.find(anchor, R.id.dialog_level_seekbar);
        // The level of the first type, 磨皮, when the sheet opens.
        assertEquals("磨皮, at the start's 5", 5, level.getProgress());
        // Tapping 美白 moves the same bar to that type's level, 2.
        Dialogs.find(anchor, R.id.dialog_white).performClick();
        assertEquals("美白, at the start's 2", 2, level.getProgress());
    }

    @Test
    public void theMuteAskOnAViewersCardClosesWhenTheAnchorsScreenTurns() throws Exception {
        LiveAnchorCameraActivity anchor = startMyLive();
        // The screen's ActivityController, read from the shadow's private "controller" field, so
        // this same screen can be recreated as on a rotation.
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(anchor), "controller");
        enterAs(100002, store.lives.values().iterator().next().id);
        assertTrue(host.runUntil(() -> lines(anchor).contains("进入了直播间"), 5000));
        AppHost.clickRow(anchor.findViewById(R.id.chat_rv_view), 0);
        assertTrue(host.runUntil(() -> Dialogs.find(anchor, R.id.tv_set_silence) != null, 5000));
        Dialogs.find(anchor, R.id.tv_set_silence).performClick();
        assertTrue("禁言 asks for how long", host.runUntil(() -> Dialogs.find(anchor, R.id.ed_time) != null, 5000));

        // Recreate destroys the screen and builds a new one, which get() then returns.
        screen.recreate();                                        // the phone turns
        LiveAnchorCameraActivity turned = (LiveAnchorCameraActivity) screen.get();
        // Checked on the new screen: the dialog restored with it must close.
        assertTrue("the ask, rebuilt without the viewer's name and its callback, closes",
                host.runUntil(() -> Dialogs.find(turned, R.id.ed_time) == null, 5000));
    }

    @Test
    public void aViewersCardClosesWhenTheAnchorsScreenTurnsInsteadOfActingOnTheOldScreen() throws Exception {
        LiveAnchorCameraActivity anchor = startMyLive();
        // The same controller read, so the recreate below applies to this screen.
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(anchor), "controller");
        enterAs(100002, store.lives.values().iterator().next().id);
        assertTrue(host.runUntil(() -> lines(anchor).contains("进入了直播间"), 5000));
        AppHost.clickRow(anchor.findViewById(R.id.chat_rv_view), 0);
        // Her card is open at the moment of the turn.
        assertTrue("her card opens", host.runUntil(() -> Dialogs.find(anchor, R.id.tv_out) != null, 5000));

        screen.recreate();                                        // the phone turns
        LiveAnchorCameraActivity turned = (LiveAnchorCameraActivity) screen.get();
        // The card must not stay open on the new screen.
        assertTrue("the card, rebuilt without her and its listener, closes",
                host.runUntil(() -> Dialogs.find(turned, R.id.tv_out) == null, 5000));
    }
}
