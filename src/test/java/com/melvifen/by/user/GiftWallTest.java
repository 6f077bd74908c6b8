/*
 * Seeds three gifts in room 10025 before signing in as user 100001. It then opens
 * UserDetailsActivity for a given uid and reads the gift wall and the total in its
 * UserDataFragment. On the user's own profile the test also follows the details entry to
 * GiftListDetailActivity and checks its rows.
 */
package com.melvifen.by.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.fragment.user.UserDataFragment;
import com.melvifen.by.mvvm.view.activity.personInfo.GiftListDetailActivity;
import com.p.component_data.bean.UserReceiveGift;
import com.p.component_data.bean.UserReceiveGiftList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The gift wall on a profile and the list of gifts I received. */
@RunWith(RobolectricTestRunner.class)
public class GiftWallTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;

    @Before
    public void giftsGiven() {
        host = new AppHost(backend);
        // The gifts are put straight into the store before login, so the screens only read them.
        Store s = backend.store();
        Store.Room room = s.room(10025);
        s.give(room, s.user(100002), s.user(100001), 3 * 52, "告白气球");   // three balloons
        s.give(room, s.user(100004), s.user(100001), 520, "跑车");
        // This gift goes from 100001 to 100003, so it counts on 100003's wall and not on 100001's.
        s.give(room, s.user(100001), s.user(100003), 10, "棒棒糖");
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
    }

    @After
    public void stop() {
        backend.stop();
    }

    private View dataTab(UserDetailsActivity a) {
        // A one-element array lets the lambda hand back the view it finds.
        final View[] tab = new View[1];
        assertTrue(host.runUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // A non-null getView means the fragment's view has been created, so its widgets
                // can be read.
                if (f instanceof UserDataFragment && f.getView() != null) {
                    tab[0] = f.getView();
                }
            }
            return tab[0] != null;
        }, 10000));
        return tab[0];
    }

    @SuppressWarnings("unchecked")
    @Test
    public void myGiftWallCountsWhatIReceivedAndOpensTheDetails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("uid", 100001);
        UserDetailsActivity a = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        View tab = dataTab(a);
        RecyclerView wall = tab.findViewById(R.id.rv_gift_gallery);
        // There are two kinds of gift, balloon and sports car, so the wall has two entries.
        assertTrue(host.runUntil(() -> wall.getAdapter().getItemCount() == 2, 10000));
        // The total counts items, not kinds: 3 balloons plus 1 sports car gives 4.
        assertEquals("合计收到过4个礼物", ((TextView) tab.findViewById(R.id.all_gift_count_tv)).getText().toString());
        List<UserReceiveGift.ListBean> lines = ((BaseQuickAdapter<UserReceiveGift.ListBean, ?>) wall.getAdapter()).getData();
        assertEquals("告白气球", lines.get(0).getGiftName());
        assertEquals(3, lines.get(0).getGiftCount());

        tab.findViewById(R.id.layout_right).performClick();
        GiftListDetailActivity details = host.follow(a, GiftListDetailActivity.class, 5000);
        assertNotNull(details);
        RecyclerView list = details.findViewById(R.id.recyclerview);
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
        List<UserReceiveGiftList.ListBean> rows = ((BaseQuickAdapter<UserReceiveGiftList.ListBean, ?>) list.getAdapter()).getData();
        // 100004's gift was given after 100002's, so it is listed first.
        assertEquals("阿白", rows.get(0).getNickname());                // latest first
        assertEquals("跑车", rows.get(0).getGiftName());
        assertEquals("月半弯", rows.get(1).getNickname());
    }

    @Test
    public void someoneElsesWallShowsTheirGiftsWithoutTheDetailsEntry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("uid", 100003);
        UserDetailsActivity a = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        View tab = dataTab(a);
        RecyclerView wall = tab.findViewById(R.id.rv_gift_gallery);
        // 100003 received only the lollipop from 100001, so there is one entry and a total of 1.
        assertTrue(host.runUntil(() -> wall.getAdapter().getItemCount() == 1, 10000));
        assertEquals("合计收到过1个礼物", ((TextView) tab.findViewById(R.id.all_gift_count_tv)).getText().toString());
        // The details entry is hidden on someone else's profile.
        assertEquals(View.GONE, tab.findViewById(R.id.layout_right).getVisibility());
    }
}
