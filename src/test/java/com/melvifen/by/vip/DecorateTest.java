/*
 * Checks the decoration screen reached from the Mine tab, with one page of the owned decorations
 * for each kind. Setup signs in, opens Mine, waits for the Mine fragment's view to exist, and taps
 * its decoration entry. page() finds one kind's fragment, waits for its list to hold exactly n
 * rows, and lays the list out so its rows can be read and tapped. The tests compare the labels on
 * the rows and on the shared tv_my_seat button with the worn flags in the backend's
 * me.decorations. In that list, indexes 0 and 1 are the frames shown on the seat page and index 2
 * is the car.
 */
package com.melvifen.by.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.fragment.UserInfoNewFragment;
import com.melvifen.by.mvvm.view.activity.user.MyDecorateActivity;
import com.melvifen.by.mvvm.view.fragment.person.MyCarDecorateFragment;
import com.melvifen.by.mvvm.view.fragment.person.MySeatDecorateFragment;
import com.melvifen.by.mvvm.view.fragment.person.MySpaceDecorateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My decorations by kind; wearing one takes off the other of its kind; an expired one can't be worn. */
@RunWith(RobolectricTestRunner.class)
public class DecorateTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.User me;
    private MyDecorateActivity decorate;

    @Before
    public void openFromMine() {
        host = new AppHost(backend);
        // This is the same record that user(100001) returns in the other tests: the backend's own
        // entry for the signed-in user.
        me = backend.store().users.get(100001);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.layout_person).performClick();
        // The one-element array lets the polling lambda hand out the view it finds, since the
        // lambda can only read effectively final locals.
        final View[] entry = new View[1];
        assertTrue(host.runUntil(() -> {
            // The Mine fragment and its view appear only after the tab tap has been processed, so
            // the fragments are scanned on each poll until one has a view.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserInfoNewFragment && f.getView() != null) {
                    entry[0] = f.getView().findViewById(R.id.user_ll_decorate);
                }
            }
            return entry[0] != null;
        }, 10000));
        // Cleared before the tap, so follow() finds the decoration screen and not an activity
        // started while the main screen set up.
        shadowOf(main).clearNextStartedActivities();
        entry[0].performClick();
        decorate = host.follow(main, MyDecorateActivity.class, 5000);
        assertNotNull(decorate);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The kind's page once its list shows n rows, laid out. */
    private View page(Class<? extends Fragment> kind, int n) {
        Fragment f = AppHost.fragment(decorate, kind);
        assertNotNull(f);
        RecyclerView list = f.getView().findViewById(R.id.recyclerview);
        // The count must equal n exactly, so extra rows fail the test just as missing ones do.
        assertTrue("the decorations are listed", host.runUntil(() -> list.getAdapter().getItemCount() == n, 10000));
        // Measuring and laying out in 480x400 creates the view holders that row() needs, because
        // unlaid rows have none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        return f.getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View row(View page, int i) {
        return ((RecyclerView) page.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void wearingAnotherFrameTakesOffTheOneWorn() {
        View seats = page(MySeatDecorateFragment.class, 2);
        assertEquals("星光头像框", text(row(seats, 0), R.id.tv_name));
        assertEquals("永久", text(row(seats, 0), R.id.tv_status));
        assertEquals("剩余7天", text(row(seats, 1), R.id.tv_status));
        // The frame already worn starts selected, so the shared button offers to take it off.
        assertEquals("the worn frame is first chosen", "取消穿戴", text(seats, R.id.tv_my_seat));

        // Selecting row 1 changes the button label at once with no wait, so the label follows the
        // selection before any request is sent.
        row(seats, 1).performClick();
        assertEquals("穿戴", text(seats, R.id.tv_my_seat));
        seats.findViewById(R.id.tv_my_seat).performClick();
        assertTrue("the new frame is worn", host.runUntil(() -> me.decorations.get(1).worn, 10000));
        // Wearing frame 1 must clear the worn flag on frame 0, the other frame.
        assertFalse(me.decorations.get(0).worn);
        assertEquals("取消穿戴", text(seats, R.id.tv_my_seat));

        View cars = page(MyCarDecorateFragment.class, 1);
        cars.findViewById(R.id.tv_my_seat).performClick();
        assertTrue("the car is worn beside the frame", host.runUntil(() -> me.decorations.get(2).worn, 10000));
        // A car is a different kind, so wearing it leaves the frame worn.
        assertTrue(me.decorations.get(1).worn);
    }

    @Test
    public void anExpiredEffectOffersNoWearButton() {
        View space = page(MySpaceDecorateFragment.class, 1);
        assertEquals("失效", text(row(space, 0), R.id.tv_status));
        // When the only effect has expired, the wear button is hidden, not just disabled.
        assertEquals(View.GONE, space.findViewById(R.id.tv_my_seat).getVisibility());
    }
}
