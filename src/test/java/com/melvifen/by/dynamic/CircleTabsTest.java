/*
 * Robolectric test of the circle-management dialog on the dynamics tab. It adds collected circles
 * for the user in the backend, opens the dialog and enters edit mode. It then simulates a drag
 * through the draggable adapter's callbacks, deletes one circle and leaves edit mode. Finally it
 * checks the backend's collected list and the reloaded tab pager. shown reads the dialog list's
 * order as circle ids.
 */
package com.melvifen.by.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvvm.view.fragment.home.DynamicFragment;
import com.melvifen.by.mvvm.bean.CircleTabListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Managing my circle tabs — re-order by dragging, remove one, and the tabs follow. */
@RunWith(RobolectricTestRunner.class)
public class CircleTabsTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    private static List<Integer> shown(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        for (Object o : ((BaseItemDraggableAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((CircleTabListBean.DataBean) o).getCircleId());
        }
        return out;
    }

    @Test
    public void dragAndRemoveThenTheTabsFollowTheNewOrder() {
        Store.User me = backend.store().user(100001);
        // Two circles are added after the one the user already collects, so the dialog should list
        // three.
        me.collected.add(10025);
        me.collected.add(10028);                             // my circles: 深夜电台, 小C官方接待厅, 心动相亲屋
        DynamicFragment tab = DynamicFeedTest.openDynamicsTab(host);
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        // Five pages: two fixed tabs ahead of the circle tabs, plus one page for each of the three
        // collected circles.
        assertEquals(5, pager.getAdapter().getCount());

        tab.getView().findViewById(R.id.tv_manager).performClick();
        View[] found = new View[1];
        // Polls until the dialog's list exists and has loaded all three circles, keeping the found
        // view.
        assertTrue(host.runUntil(() -> (found[0] = Dialogs.find(tab.getActivity(), R.id.recycler)) != null
                && ((RecyclerView) found[0]).getAdapter().getItemCount() == 3, 10000));
        RecyclerView list = (RecyclerView) found[0];
        assertEquals(List.of(10026, 10025, 10028), shown(list));
        TextView manage = (TextView) Dialogs.find(tab.getActivity(), R.id.tv_manager);
        // The dialog's own tv_manager toggles edit mode, and its label switches to the done text.
        manage.performClick();
        assertEquals("完成", manage.getText().toString());

        // drag 心动相亲屋 to the front, as the item touch helper reports a drag
        BaseItemDraggableAdapter<?, ?> adapter = (BaseItemDraggableAdapter<?, ?>) list.getAdapter();
        // Waits until the adapter allows dragging, which edit mode enables.
        assertTrue(host.runUntil(adapter::isItemDraggable, 5000));
        Dialogs.row(list, 0);
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(2);
        // Moving the last holder to position 1 and then to 0 swaps one step at a time. [10026,
        // 10025, 10028] becomes [10026, 10028, 10025] and then [10028, 10026, 10025].
        adapter.onItemDragStart(last);
        adapter.onItemDragMoving(last, list.findViewHolderForAdapterPosition(1));
        adapter.onItemDragMoving(last, list.findViewHolderForAdapterPosition(0));
        adapter.onItemDragEnd(last);
        assertEquals(List.of(10028, 10026, 10025), shown(list));

        // remove 深夜电台: it is no longer collected
        Dialogs.row(list, 1).findViewById(R.id.iv_del).performClick();
        // The removal reaches the backend while edit mode is still open.
        assertTrue(host.runUntil(() -> !me.collected.contains(10026), 10000));
        assertEquals(List.of(10028, 10025), shown(list));

        manage.performClick();
        assertEquals("管理", manage.getText().toString());
        // Leaving edit mode saves the order, and the backend's list must become exactly [10028,
        // 10025].
        assertTrue("the new order is saved", host.runUntil(() -> me.collected.equals(List.of(10028, 10025)), 10000));
        SlidingTabLayout tabs = tab.getView().findViewById(R.id.tl10);
        assertTrue("the tabs reload: 关注, 广场 and the two circles left", host.runUntil(
                () -> pager.getAdapter().getCount() == 4 && "心动相亲屋".equals(tabs.getTitleView(2).getText().toString()), 10000));
        // startsWith is used because the title may carry more text after the circle name.
        assertTrue(tabs.getTitleView(3).getText().toString().startsWith("小C官方接待厅"));
    }
}
