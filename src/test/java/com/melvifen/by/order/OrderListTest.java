/*
 * Robolectric tests of the bought and received order lists, and of each side moving an order from
 * one status to the next. Setup stores a two-round order from 100001 to 100004 at 20 a round and
 * takes the 40 off the buyer's diamonds by hand. Each test signs in through `openAs`, finds the
 * visible list with `list`, and waits on the first row's status label with `waitForRow`. It then
 * drives each step with `tapAndConfirm`, which clicks a row button and then confirms the dialog
 * that opens. Assertions read the stored order and the users' `diamond` and `income` fields
 * directly. The paging and refresh tests climb from the list to its `SmartRefreshLayout` to
 * trigger loading.
 */
package com.melvifen.by.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.UserOrderActivity;
import com.p.component_data.bean.OrderListInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The lists of orders bought and received, and each side moving an order on. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.User me, bai;
    private Store.ServiceOrder order;

    @Before
    public void orderBought() {
        host = new AppHost(backend);
        // Users 100001 and 100004 must already be seeded in the store.
        me = backend.store().users.get(100001);
        bai = backend.store().users.get(100004);
        order = order(2);                             // I ordered 2 rounds of 王者荣耀 from 阿白 and paid 40 diamonds
        // The order was stored directly, so no payment ran; the cancel tests then expect the
        // balance to read 1000 again, so the 40 must be refunded.
        me.diamond -= 40;
    }

    /** An order of mine for count rounds of 王者荣耀 from 阿白, at 20 diamonds a round. */
    private Store.ServiceOrder order(int count) {
        Store.ServiceOrder order = new Store.ServiceOrder();
        // Each call gets a fresh id, so orders from repeated calls never share a key.
        order.id = backend.store().nextId();
        order.buyer = me.id;
        order.host = bai.id;
        order.gameId = 1;
        order.count = count;
        order.price = 20;
        backend.store().serviceOrders.put(order.id, order);
        return order;
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Searches depth-first and returns the view of the first `DialogFragment` that both contains
     * `withView` and has a dialog that is showing. A dismissed dialog whose view still exists does
     * not match.
     */
    private static View dialog(FragmentManager fm, int withView) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(withView) != null
                    && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return f.getView();
            }
            // Recurses into child fragment managers because a dialog may belong to a page fragment
            // rather than to the activity.
            View inner = dialog(f.getChildFragmentManager(), withView);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private View dialog(UserOrderActivity orders, int withView) {
        // Waits up to five seconds, failing the test if nothing opens, then searches again because
        // the lambda cannot hand back the view.
        assertTrue("a dialog opens", host.runUntil(() -> dialog(orders.getSupportFragmentManager(), withView) != null, 5000));
        return dialog(orders.getSupportFragmentManager(), withView);
    }

    private RecyclerView list(UserOrderActivity orders) {
        final RecyclerView[] rv = new RecyclerView[1];
        assertTrue("the order is listed", host.runUntil(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // If several fragments qualify, the last resumed, visible one wins.
                if (f.isResumed() && f.getView() != null && f.getUserVisibleHint()) {
                    rv[0] = f.getView().findViewById(R.id.order_rv);
                }
            }
            // A list counts as ready only once the row at adapter position 0 is bound.
            return rv[0] != null && rv[0].findViewHolderForAdapterPosition(0) != null;
        }, 10000));
        return rv[0];
    }

    private View row(RecyclerView rv) {
        // Assumes position 0 is bound; callers reach it only after `list` or `waitForRow` has
        // waited for that.
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The pull-to-refresh layout around the list. */
    private static SmartRefreshLayout refreshOf(View rv) {
        View refresh = rv;
        // `rv` must sit somewhere inside a `SmartRefreshLayout`; the loop climbs parents until it
        // finds one.
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        return (SmartRefreshLayout) refresh;
    }

    private void waitForRow(RecyclerView rv, String status) {
        // Re-reads row 0's status text on every poll, because a reload can rebind that row to a
        // new view.
        assertTrue("the row shows " + status, host.runUntil(() -> rv.findViewHolderForAdapterPosition(0) != null
                && status.equals(((TextView) row(rv).findViewById(R.id.order_tv_status)).getText().toString()), 10000));
    }

    /** Taps a row's button and confirms the dialog it opens. */
    private void tapAndConfirm(UserOrderActivity orders, RecyclerView rv, int button) {
        row(rv).findViewById(button).performClick();
        // Confirms the first showing dialog that has a title, which is the confirmation opened by
        // the tap.
        dialog(orders, R.id.dialog_title).findViewById(R.id.dialog_confirm).performClick();
    }

    private UserOrderActivity openAs(String phone) {
        assertTrue(host.login(phone, Store.TEST_PASSWORD));
        return Robolectric.buildActivity(UserOrderActivity.class).setup().get();
    }

    @Test
    public void buyerCancelsAWaitingOrderWithAReason() {
        UserOrderActivity orders = openAs(Store.TEST_PHONE);
        // The companion tab is hidden for a buyer.
        assertEquals("no companion tab for a buyer", View.GONE, orders.findViewById(R.id.order_tab_anchor).getVisibility());
        RecyclerView rv = list(orders);
        waitForRow(rv, "等待接单");
        assertEquals("阿白", ((TextView) row(rv).findViewById(R.id.order_tv_name)).getText().toString());

        // Confirming the cancel opens a second dialog that asks for a reason.
        tapAndConfirm(orders, rv, R.id.cancel_order);
        View reason = dialog(orders, R.id.dialog_content_input);
        // An empty reason only raises a toast, and the order keeps status 0.
        reason.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(host.runUntil(() -> "取消原因不可为空".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, order.status);

        ((EditText) reason.findViewById(R.id.dialog_content_input)).setText("临时有事");
        // With a reason, the order moves to status 3, the reason is saved in `why`, and the 40
        // diamonds return, giving 1000.
        reason.findViewById(R.id.dialog_confirm).performClick();
        waitForRow(rv, "已取消");
        assertEquals(3, order.status);
        assertEquals("临时有事", order.why);
        assertEquals(1000, me.diamond);
    }

    /** How many buttons of the row, shown, say the word. */
    private static int shown(View row, String word) {
        int n = 0;
        // Only touchable views are counted, and of those only `TextView`s whose whole text equals
        // `word`.
        for (View v : row.getTouchables()) {
            n += v instanceof TextView && word.equals(((TextView) v).getText().toString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void companionCancelsAnAcceptedOrder() {
        UserOrderActivity orders = openAs("13800000004");
        RecyclerView rv = list(orders);
        waitForRow(rv, "等待接单");
        // On the companion's row the shared button accepts the order, which moves it to the "等待服务"
        // label.
        tapAndConfirm(orders, rv, R.id.order_tv_want_again);
        waitForRow(rv, "等待服务");
        // The start label appears exactly once, so no two buttons show it together.
        assertEquals("one 开始服务", 1, shown(row(rv), "开始服务"));

        // The companion's cancel also asks for a reason before the order reaches status 3 and the
        // buyer is refunded.
        tapAndConfirm(orders, rv, R.id.order_tv_cancel_serve);
        View reason = dialog(orders, R.id.dialog_content_input);
        ((EditText) reason.findViewById(R.id.dialog_content_input)).setText("今天没空");
        reason.findViewById(R.id.dialog_confirm).performClick();
        waitForRow(rv, "已取消");
        assertEquals(3, order.status);
        assertEquals(1000, me.diamond);
    }

    @Test
    public void companionAcceptsStartsAndEndsTheService() {
        UserOrderActivity orders = openAs("13800000004");
        RecyclerView rv = list(orders);
        waitForRow(rv, "等待接单");
        // The companion's row names the buyer rather than the companion.
        assertEquals("小C测试", ((TextView) row(rv).findViewById(R.id.order_tv_name)).getText().toString());

        tapAndConfirm(orders, rv, R.id.order_tv_want_again);
        waitForRow(rv, "等待服务");
        assertEquals(4, order.status);

        // The same button pressed a second time starts the service, moving the status from 4 to 1.
        tapAndConfirm(orders, rv, R.id.order_tv_want_again);
        waitForRow(rv, "服务中");
        assertEquals(1, order.status);
        // Two rounds at 20 give the total shown as "40.0", read as the joined text of two views.
        assertEquals("合计：40.0", ((TextView) row(rv).findViewById(R.id.order_serve_time)).getText().toString()
                + ((TextView) row(rv).findViewById(R.id.tv_total_money)).getText());

        tapAndConfirm(orders, rv, R.id.order_tv_end_serve);
        waitForRow(rv, "已完成");
        assertEquals(2, order.status);
        // Ending the service sets status 2 and credits the full 40 to the companion's `income`.
        assertEquals(40, bai.income);
    }

    @Test
    public void buyerFinishesAServiceAndTheCompanionEarns() {
        // Starting from status 1, the buyer's shared button finishes the order, and the companion
        // is paid as when he ends it himself.
        order.status = 1;
        UserOrderActivity orders = openAs(Store.TEST_PHONE);
        RecyclerView rv = list(orders);
        waitForRow(rv, "服务中");
        tapAndConfirm(orders, rv, R.id.order_tv_want_again);
        waitForRow(rv, "已完成");
        assertEquals(2, order.status);
        assertEquals(40, bai.income);
    }

    @Test
    public void anOrderTakenAfterLoadingMoreIsListedOnceAndUpdated() {
        for (int i = 0; i < 11; i++) {                      // 12 orders for 阿白: a full first page and 2 more
            order(1);
        }
        UserOrderActivity orders = openAs("13800000004");
        RecyclerView rv = list(orders);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The first page holds 10 of the 12 orders.
        assertTrue(host.runUntil(() -> adapter.getData().size() == 10, 10000));
        SmartRefreshLayout refresh = refreshOf(rv);
        // `autoLoadMore` must report that it started, before the wait for the other 2 rows.
        assertTrue(refresh.autoLoadMore());
        assertTrue("the second page is added", host.runUntil(() -> adapter.getData().size() == 12, 10000));

        // Accepting an order on the first row reloads the list.
        tapAndConfirm(orders, rv, R.id.order_tv_want_again);
        waitForRow(rv, "等待服务");
        Set<Integer> oids = new HashSet<>();
        for (Object o : adapter.getData()) {
            // Every oid must be added to the set without a duplicate, so no row is left over from
            // the pages loaded before.
            assertTrue("each order is listed once", oids.add(((OrderListInfo.DataBean.OrderListBean) o).getOid()));
        }
        // The reload starts again from the first page, so 10 rows show, not 12 or more.
        assertEquals("the list starts again from its first page", 10, adapter.getData().size());
        assertTrue("and loads more again", refresh.autoLoadMore());
        assertTrue(host.runUntil(() -> adapter.getData().size() == 12, 10000));
    }

    /** How many stars of the row's grade are filled. */
    private static int stars(View row) {
        int n = 0;
        for (int id : new int[]{R.id.img_anchor_grade0, R.id.img_anchor_grade1, R.id.img_anchor_grade2,
                R.id.img_anchor_grade3, R.id.img_anchor_grade4}) {
            // A star counts as filled when its `ImageView` has a drawable.
            n += ((ImageView) row.findViewById(id)).getDrawable() != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aRowRatedLowerShowsOnlyItsOwnStars() {
        order.status = 2;                                   // done and rated 5
        order.score = 5;
        UserOrderActivity orders = openAs("13800000004");
        RecyclerView rv = list(orders);
        waitForRow(rv, "已完成");
        // Score 5 fills all five star views.
        assertEquals(5, stars(row(rv)));

        Store.ServiceOrder newer = order(1);                // a newer one rated 2 comes first after a refresh
        newer.status = 2;
        newer.score = 2;
        SmartRefreshLayout refresh = refreshOf(rv);
        assertTrue(refresh.autoRefresh());
        // The wait needs a second row bound and the first row's grade text to be "2.0星", which
        // shows the newer order is now first.
        assertTrue(host.runUntil(() -> rv.findViewHolderForAdapterPosition(1) != null
                && "2.0星".equals(((TextView) row(rv).findViewById(R.id.tv_grade)).getText().toString()), 10000));
        // The row that showed five stars now shows only 2, so stars from the earlier binding must
        // not remain.
        assertEquals(2, stars(row(rv)));
    }
}
