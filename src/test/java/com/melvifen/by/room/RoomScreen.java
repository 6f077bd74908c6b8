package com.melvifen.by.room;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.InputChatDialog;
import com.tencent.imsdk.IMCore;
import com.tencent.trtc.TRTCCloud;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The room as a signed-in user opens it: the gallery activity and the room fragment it shows. */
final class RoomScreen {

    final AppHost host;
    final NewChatRoomGalleryActivity activity;
    final NewChatRoomFragment fragment;

    private RoomScreen(AppHost host, NewChatRoomGalleryActivity activity, NewChatRoomFragment fragment) {
        this.host = host;
        this.activity = activity;
        this.fragment = fragment;
    }

    /** A new app process: the voice-room and TRTC singletons of an earlier test are gone. */
    static void freshProcess() {
        TRTCVoiceRoom.destroySharedInstance();
        TRTCCloud.destroySharedInstance();
    }

    /** Launches the room through the app's starter and waits until its name is shown. */
    static RoomScreen open(AppHost host, int roomId) {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewChatRoomGalleryActivity.newStart(caller, roomId);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        NewChatRoomGalleryActivity activity =
                Robolectric.buildActivity(NewChatRoomGalleryActivity.class, intent).setup().get();
        return shown(host, activity, roomId);
    }

    /** Waits until the activity shows the room (its name in the title). */
    static RoomScreen shown(AppHost host, NewChatRoomGalleryActivity activity, int roomId) {
        NewChatRoomFragment[] found = new NewChatRoomFragment[1];
        String name = host.backend().store().room(roomId).name;
        assertTrue("the room " + roomId + " is shown", host.runUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewChatRoomFragment && f.getView() != null
                        && f.getArguments().getInt("param1") == roomId
                        && name.equals(((TextView) f.getView().findViewById(R.id.room_name)).getText().toString())) {
                    found[0] = (NewChatRoomFragment) f;
                }
            }
            return found[0] != null;
        }, 20000));
        return new RoomScreen(host, activity, found[0]);
    }

    /** Opens the input box from the send button, types text and sends it. */
    void say(String text) {
        InputChatDialog[] box = new InputChatDialog[1];
        assertTrue("the input box opens", host.runUntil(() -> {
            box[0] = firstOf(fragment.getChildFragmentManager().getFragments(), InputChatDialog.class);
            if (box[0] == null || box[0].getView() == null) {
                view(R.id.send_message).performClick();      // the button takes one tap in 2 s
                return false;
            }
            return true;
        }, 5000));
        ((EditText) box[0].getView().findViewById(R.id.dialog_danmu_input)).setText(text);
        box[0].getView().findViewById(R.id.dialog_danmu_send).performClick();
    }

    View view(int id) {
        return fragment.getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id).findViewById(id)).getText().toString();
    }

    /** The public screen's list. */
    RecyclerView publicScreen() {
        return (RecyclerView) view(R.id.chat_rv_view);
    }

    /** The lines of the public screen (what each row shows as its text). */
    List<String> screenLines() {
        List<String> out = new java.util.ArrayList<>();
        for (com.melvifen.by.mvvm.bean.MsgBean m
                : ((com.melvifen.by.mvvm.adapter.ChatroomMsgTypeAdapter) publicScreen().getAdapter()).getData()) {
            out.add(m.getMsg());
        }
        return out;
    }

    /** The seats 1-8 list of the seat fragment. */
    RecyclerView seats() {
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.chat_room_visitor_rv) != null) {
                return laidOut(f.getView().findViewById(R.id.chat_room_visitor_rv));
            }
        }
        throw new AssertionError("no seat list");
    }

    /** Lays a list out so that its rows exist as views. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The popup shown last (BasePopupWindow content sits in it). */
    static View latestPopup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w == null || !w.isShowing() ? null : w.getContentView();
    }

    /**
     * Another user's client calls the server (GET path?query, with that user's session), as that
     * user does in his own app; answers the reply's text.
     */
    static String callAs(com.melvifen.by.backend.BackendStandIn backend, int uid, String pathAndQuery) {
        String token;
        synchronized (backend.store()) {
            token = backend.store().login(backend.store().user(uid));
        }
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL(backend.baseUrl() + "zsc/" + pathAndQuery).openConnection();
            c.setRequestProperty("token", token);
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(pathAndQuery + ": " + e);
        }
    }

    /** The names the seats 1-8 (and the boss seat) show, in order. */
    List<String> seatNames() {
        RecyclerView list = seats();
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            out.add(row == null ? null : ((TextView) row.itemView.findViewById(R.id.user_name)).getText().toString());
        }
        return out;
    }

    /** Opens the room's "more" menu (DialogChatRoomMore) and taps its item of that name. */
    void menu(String name) {
        List<RecyclerView> pages = new java.util.ArrayList<>();
        assertTrue("the menu opens", host.runUntil(() -> {
            com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomMore menu = firstOf(allOf(fragment,
                    com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomMore.class),
                    com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomMore.class);
            if (menu == null) {
                view(R.id.iv_pop_more).performClick();
                return false;
            }
            pages.clear();
            for (com.melvifen.by.mvvm.view.fragment.chatroom.MoreFragment page
                    : allOf(menu, com.melvifen.by.mvvm.view.fragment.chatroom.MoreFragment.class)) {
                pages.add(laidOut(page.getView().findViewById(R.id.recyclerview)));
            }
            return !pages.isEmpty();
        }, 10000));
        for (RecyclerView rv : pages) {
            List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (name.equals(((com.melvifen.by.mvvm.bean.MoreChatRoomTypeBean) data.get(i)).getName())) {
                    rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + name);
    }

    /** Waits until a dialog (NiceDialog ...) in the room shows a view with this id; returns the view. */
    View shownInDialog(int id) {
        View[] v = new View[1];
        assertTrue("a dialog shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id),
                host.runUntil(() -> (v[0] = com.melvifen.by.dynamic.Dialogs.find(activity, id)) != null, 10000));
        return v[0];
    }

    /** Waits until a dialog fragment of the type shows in the room; returns it. */
    <T extends Fragment> T dialog(Class<T> type) {
        Object[] found = new Object[1];
        assertTrue(type.getSimpleName() + " shows", host.runUntil(() -> {
            found[0] = added(fragment, type);
            return found[0] != null;
        }, 10000));
        return type.cast(found[0]);
    }

    /** The first added fragment of the type under root, at any depth (dialog fragments keep no view). */
    static <T extends Fragment> T added(Fragment root, Class<T> type) {
        if (!root.isAdded()) {
            return null;
        }
        for (Fragment f : root.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            T inner = added(f, type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Another account joins the room's IM group (as its client does on entering). */
    static void joinImGroupAs(int uid, int roomId) throws Exception {
        IMCore im = IMCore.get();
        String me = im.getLoginUser();
        im.login(String.valueOf(uid), "sig-" + uid);
        im.joinGroup(String.valueOf(roomId));
        im.login(me, "sig-" + me);
    }

    /** Records from now on the bodies of the custom messages sent to the room's IM group. */
    static List<String> recordGroupMessages(int roomId) {
        List<String> out = new java.util.concurrent.CopyOnWriteArrayList<>();
        IMCore.get().addObserver(new IMCore.Observer() {
            @Override
            public void onMessage(com.tencent.imsdk.TIMMessage msg, boolean received) {
                if (String.valueOf(roomId).equals(msg.getConversation().getPeer())) {
                    for (int i = 0; i < msg.getElementCount(); i++) {
                        if (msg.getElement(i) instanceof com.tencent.imsdk.TIMCustomElem) {
                            out.add(msg.getSender() + ":" + new String(((com.tencent.imsdk.TIMCustomElem) msg.getElement(i)).getData(),
                                    java.nio.charset.StandardCharsets.UTF_8));
                        }
                    }
                }
            }
        });
        return out;
    }

    /** All shown fragments of a type under the fragment, at any depth. */
    static <T> List<T> allOf(Fragment root, Class<T> type) {
        List<T> out = new java.util.ArrayList<>();
        if (!root.isAdded()) {
            return out;
        }
        for (Fragment f : root.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                out.add(type.cast(f));
            }
            out.addAll(allOf(f, type));
        }
        return out;
    }

    static <T> T firstOf(List<?> list, Class<T> type) {
        for (Object o : list) {
            if (type.isInstance(o)) {
                return type.cast(o);
            }
        }
        return null;
    }
}
