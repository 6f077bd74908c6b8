/*
 * Robolectric tests of a companion's skill page and of ordering from it, signed in as user 100001
 * and looking at companion 100004 in game 1. `open` starts the page with `id` and `game` extras
 * and waits until the name text is filled. `orderDialog` taps the new-order button and waits for
 * the dialog that holds the pay button. The tests check the page header, voice playback swapping
 * the play icon for a GIF and back, the order being stored and paid from diamonds, refusals for a
 * short balance or ordering oneself, and the count field being capped.
 */
package com.melvifen.by.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;
import com.melvifen.by.mvp.view.activity.SkillForAnchorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.GifDrawable;

/** A companion's skill page (his voice played), and ordering his service paid with diamonds. */
@RunWith(RobolectricTestRunner.class)
public class SkillPageTest {

    private static final int BAI = 100004;          // 王者荣耀, 20 diamonds a round, 36 orders

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.User me;

    @Before
    public void login() {
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // `me` is the user just signed in, so tests can set or read his diamonds directly.
        me = backend.store().users.get(100001);
    }

    @After
    public void stop() {
        backend.stop();
    }

    static View dialog(FragmentActivity activity, int withView) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Scans only the activity's top-level fragments and does not check whether the dialog
            // is showing; it returns the first `DialogFragment` whose view contains `withView`.
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(withView) != null) {
                return f.getView();
            }
        }
        return null;
    }

    private SkillForAnchorActivity open(int uid, int game) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkillForAnchorActivity.class)
                .putExtra("id", uid).putExtra("game", game);
        SkillForAnchorActivity page = Robolectric.buildActivity(SkillForAnchorActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.game_user_name);
        // A non-empty name is the sign that the page's data has arrived.
        assertTrue("the page loads", host.runUntil(() -> name.getText().length() > 0, 10000));
        return page;
    }

    private View orderDialog(SkillForAnchorActivity page) {
        page.findViewById(R.id.game_tv_new_order).performClick();
        assertTrue("the order dialog opens", host.runUntil(() -> dialog(page, R.id.dialog_start_select_pay) != null, 10000));
        // Searches again because the waiting lambda cannot return the view.
        return dialog(page, R.id.dialog_start_select_pay);
    }

    @Test
    public void skillPageShowsTheCompanion() {
        SkillForAnchorActivity page = open(BAI, 1);
        assertEquals("阿白", ((TextView) page.findViewById(R.id.game_user_name)).getText().toString());
        assertEquals("累计接单36次", ((TextView) page.findViewById(R.id.game_impose_order_count)).getText().toString());
    }

    @Test
    public void aTappedVoicePlaysUntilItEnds() {
        // `get()` throws if no seeded skill belongs to 100004 in game 1.
        Store.Skill k = backend.store().skills.stream().filter(x -> x.uid == BAI && x.gameId == 1).findFirst().get();
        backend.store().files.put("bai.m4a", new byte[] {1, 2, 3});
        // The voice URL points at a file stored in the backend above, so playback fetches real
        // bytes.
        k.voice = backend.baseUrl() + "files/bai.m4a";
        k.voiceTime = 3;
        SkillForAnchorActivity page = open(BAI, 1);
        ImageView icon = page.findViewById(R.id.iv_play_anim);
        page.findViewById(R.id.layout_play_voice).performClick();
        assertTrue(host.runUntil(() -> "开始播放".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // While the voice plays, the icon holds a `GifDrawable`.
        assertTrue("the playing picture shows", icon.getDrawable() instanceof GifDrawable);
        // When playback ends, the icon holds something other than a GIF again.
        assertTrue("the still icon comes back when the voice ends",
                host.runUntil(() -> !(icon.getDrawable() instanceof GifDrawable), 10000));
    }

    @Test
    public void orderPaidWithDiamondsReachesTheCompanion() {
        me.diamond = 100;
        SkillForAnchorActivity page = open(BAI, 1);
        View d = orderDialog(page);
        assertEquals("20星钻/局", ((TextView) d.findViewById(R.id.dialog_tv_price)).getText().toString());
        // One tap on add raises the count to 2, so the amount due reads 2 × 20 = 40.
        d.findViewById(R.id.dialog_img_add).performClick();
        ((EditText) d.findViewById(R.id.dialog_tv_notes)).setText("晚上八点");
        assertEquals("40", ((TextView) d.findViewById(R.id.tv_need_pay)).getText().toString());
        d.findViewById(R.id.dialog_start_select_pay).performClick();

        // Exactly one order is stored, and it keeps the host, count and note entered in the
        // dialog.
        assertTrue("the order is made", host.runUntil(() -> backend.store().serviceOrders.size() == 1, 10000));
        Store.ServiceOrder o = backend.store().serviceOrders.values().iterator().next();
        assertEquals(BAI, o.host);
        assertEquals(2, o.count);
        assertEquals("晚上八点", o.note);
        // 100 − 40 leaves 60 diamonds.
        assertEquals(60, me.diamond);
        assertTrue("success is shown", host.runUntil(() -> dialog(page, R.id.dialog_title) != null
                && "下单成功".equals(((TextView) dialog(page, R.id.dialog_title).findViewById(R.id.dialog_title)).getText().toString()), 10000));
    }

    @Test
    public void orderNeedsEnoughDiamondsAndAnotherPerson() {
        // 10 diamonds is less than one round at 20, so paying is refused.
        me.diamond = 10;
        SkillForAnchorActivity page = open(BAI, 1);
        View d = orderDialog(page);
        d.findViewById(R.id.dialog_start_select_pay).performClick();
        assertTrue(host.runUntil(() -> "钻石不足，请先充值".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(backend.store().serviceOrders.isEmpty());
        // The refusal stores no order and leaves the balance unchanged.
        assertEquals(10, me.diamond);
        d.findViewById(R.id.tv_recharge).performClick();
        assertNotNull("short of diamonds, the user goes to recharge", host.follow(page, RechargeDiamondActivity.class, 5000));

        // The first seeded skill is given to me, so opening my own page in game 1 finds it.
        backend.store().skills.get(0).uid = me.id;                 // my own skill page
        SkillForAnchorActivity own = open(me.id, 1);
        own.findViewById(R.id.game_tv_new_order).performClick();
        // Ordering from one's own page is refused with a toast before any dialog is used, and
        // still no order is stored.
        assertTrue(host.runUntil(() -> "不能自己给自己下单".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(backend.store().serviceOrders.isEmpty());
    }

    @Test
    public void aCountTypedWithTooManyDigitsIsCappedAt48() {
        SkillForAnchorActivity page = open(BAI, 1);
        View d = orderDialog(page);
        EditText count = d.findViewById(R.id.dialog_ed_input_sum);
        // Twelve digits are replaced by 48, and the amount due follows as 48 × 20 = 960.
        count.setText("100000000000");
        assertEquals("48", count.getText().toString());
        assertEquals("960", ((TextView) d.findViewById(R.id.tv_need_pay)).getText().toString());
    }
}
