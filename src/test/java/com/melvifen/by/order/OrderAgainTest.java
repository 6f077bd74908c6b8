/*
 * Robolectric tests for the two actions on an order row: reordering the same companion, and
 * opening a chat with the other side. Before each test, an order from user 100001 to user 100004
 * (one round at price 20) goes straight into the backend store. Each test sets the order's status,
 * and `tap` then signs in, opens the order list and clicks a button on the first row once it is
 * visible. `host.follow` catches the activity that the click starts, and the test checks what that
 * activity received in its intent.
 */
package com.melvifen.by.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.UserOrderActivity;
import com.melvifen.by.mvp.view.fragment.friend.ChatFragment;
import com.melvifen.by.user.Dialogs;
import com.p.component_base.utils.SPUserUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From an order, order the same companion again, or contact the other side. */
@RunWith(RobolectricTestRunner.class)
public class OrderAgainTest {

    /**
     * A field initializer, so each test method gets its own backend, because JUnit builds a new
     * instance per test; `stop` shuts it down.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.ServiceOrder order;

    @Before
    public void orderWithBai() {
        host = new AppHost(backend);
        order = new Store.ServiceOrder();             // I ordered 1 round of 王者荣耀 from 阿白
        // `nextId` gives a fresh key, and the order is stored under that key.
        order.id = backend.store().nextId();
        order.buyer = 100001;
        order.host = 100004;
        order.gameId = 1;
        order.count = 1;
        order.price = 20;
        // The order exists before any sign-in, and the tests set its status afterwards, so the
        // list must load after that assignment.
        backend.store().serviceOrders.put(order.id, order);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Opens my orders as the user of the phone, and taps the button of the first row once it shows (with the label). */
    private UserOrderActivity tap(String phone, int button, String label) {
        assertTrue(host.login(phone, Store.TEST_PASSWORD));
        // a second sign-in finds the first one's token already stored: wait for this user's session
        assertTrue(host.runUntil(() -> {
            // This only passes once the stored token maps to a user whose mobile is `phone`, not
            // merely to the user who signed in before.
            Store.User me = backend.store().userByToken(SPUserUtils.getString("token"));
            return me != null && phone.equals(me.mobile);
        }, 10000));
        // `setup()` drives the activity through create, start and resume before the list is
        // polled.
        UserOrderActivity orders = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
        // A one-element array, because the lambda can only capture effectively final locals.
        final View[] row = new View[1];
        assertTrue("the order shows " + label, host.runUntil(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // Only a resumed, visible fragment counts, so rows from pages that are not showing
                // are ignored.
                if (f.isResumed() && f.getView() != null && f.getUserVisibleHint()) {
                    RecyclerView rv = f.getView().findViewById(R.id.order_rv);
                    row[0] = rv.findViewHolderForAdapterPosition(0) == null ? null : rv.findViewHolderForAdapterPosition(0).itemView;
                }
            }
            View b = row[0] == null ? null : row[0].findViewById(button);
            return b != null && b.getVisibility() == View.VISIBLE
                    && (label == null || label.equals(((TextView) b).getText().toString()));
        }, 10000));
        // `row[0]` is the last row found by the wait above, so it is not null here.
        row[0].findViewById(button).performClick();
        return orders;
    }

    private void chatWith(UserOrderActivity orders, int uid) {
        ChatActivity chat = host.follow(orders, ChatActivity.class, 10000);
        assertNotNull("a chat opens", chat);
        // The chat's id is the other user's id as a string, e.g. "100004".
        assertEquals(String.valueOf(uid), ((ChatInfo) chat.getIntent().getSerializableExtra("chatInfo")).getId());
        assertTrue("the chat screen is up", host.runUntil(() -> AppHost.fragment(chat, ChatFragment.class) != null
                && AppHost.fragment(chat, ChatFragment.class).getView() != null, 10000));
    }

    @Test
    public void aFinishedOrderIsOrderedAgainFromTheCompanionsPage() {
        // Status 2 makes the shared button read "再来一单".
        order.status = 2;
        UserOrderActivity orders = tap(Store.TEST_PHONE, R.id.order_tv_want_again, "再来一单");
        UserDetailsActivity page = host.follow(orders, UserDetailsActivity.class, 5000);
        assertNotNull(page);
        // The companion's page is opened with the order's host, 100004, as its `uid`.
        assertEquals(100004, page.getIntent().getIntExtra("uid", 0));
        assertTrue("the order dialog of his skill opens", host.runUntil(() -> Dialogs.find(page, R.id.dialog_start_select_pay) != null, 10000));
        // Price 20 from the order appears as the per-round price in the dialog.
        assertEquals("20星钻/局", ((TextView) Dialogs.find(page, R.id.dialog_tv_price)).getText().toString());
    }

    @Test
    public void eachSideContactsTheOther() {
        // With the status left unchanged from setup, the same button id reads "联系TA" and leads to
        // a chat with the host.
        UserOrderActivity orders = tap(Store.TEST_PHONE, R.id.order_tv_want_again, "联系TA");
        chatWith(orders, 100004);

        // Status 4 is set before the host signs in; his row uses a different button id and any
        // label.
        order.status = 4;
        UserOrderActivity received = tap("13800000004", R.id.tv_concat_ta, null);
        // From the host's side, the chat targets the buyer, 100001.
        chatWith(received, 100001);
    }
}
