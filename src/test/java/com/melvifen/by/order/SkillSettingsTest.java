/*
 * Robolectric tests of a companion's settings for one game skill. Setup stores a skill for user
 * 100001 in game 1 at price 20, signs in as that user and opens the game selection screen.
 * `kings()` looks up the game's tile afresh on every call, since the list may rebind its views
 * after each change. One test flips the order-taking switch and checks that `skill.taking`
 * follows, except when the server refuses a skill with status 0. The other edits price and unit
 * and expects the skill back at status 0, with its other fields kept.
 */
package com.melvifen.by.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.GameSelectActivity;
import com.melvifen.by.mvp.view.activity.IdentityGameAnchorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A companion edits his approved skill (it goes to review again) and switches order-taking off and on. */
@RunWith(RobolectricTestRunner.class)
public class SkillSettingsTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.Skill skill;
    private GameSelectActivity games;

    @Before
    public void approvedCompanion() {
        host = new AppHost(backend);
        skill = new Store.Skill();                  // I am an approved companion for 王者荣耀, 20 diamonds a round
        skill.id = backend.store().nextId();
        skill.uid = 100001;
        skill.gameId = 1;
        skill.price = 20;
        skill.dan = "星耀";
        // The screenshot is recorded so the edit test can check it is unchanged afterwards.
        skill.screenshot = backend.store().img("shot");
        backend.store().skills.add(skill);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        games = Robolectric.buildActivity(GameSelectActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private View kings() {
        // Looked up anew on each call rather than kept, since a click can rebind the tile.
        return CompanionApplyTest.tile(host, games, 1, 0);
    }

    @Test
    public void theSwitchStopsAndResumesOrders() {
        // An approved skill's switch starts selected.
        assertTrue("an approved game shows its switch, on", kings().findViewById(R.id.is_select_iv).isSelected());
        kings().findViewById(R.id.is_select_iv).performClick();
        // Turning the switch off reaches the backend as `taking` false.
        assertTrue("orders stop", host.runUntil(() -> !skill.taking, 10000));
        // The switch redraws only once the server has answered.
        assertTrue(host.runUntil(() -> !kings().findViewById(R.id.is_select_iv).isSelected(), 5000));
        kings().findViewById(R.id.is_select_iv).performClick();
        assertTrue("orders resume", host.runUntil(() -> skill.taking, 10000));
        assertTrue(host.runUntil(() -> kings().findViewById(R.id.is_select_iv).isSelected(), 5000));

        skill.status = 0;                           // meanwhile the skill went back to review: the server refuses
        kings().findViewById(R.id.is_select_iv).performClick();
        assertTrue(host.runUntil(() -> "技能审核中".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the refusal toast, both the switch and `skill.taking` keep their previous on
        // state.
        assertTrue("the switch stays as it was", kings().findViewById(R.id.is_select_iv).isSelected());
        assertTrue(skill.taking);
    }

    @Test
    public void anEditedSkillGoesToReviewAgain() {
        kings().findViewById(R.id.edt_info_ll).performClick();
        IdentityGameAnchorActivity form = host.follow(games, IdentityGameAnchorActivity.class, 5000);
        assertNotNull(form);
        // The form opens in edit mode, with this label on its submit button.
        assertEquals("确定修改", CompanionApplyTest.text(form, R.id.identity_game_anchor_apply));
        // The price text showing "20/局" is the sign that the stored skill has loaded into the
        // form.
        assertTrue("my skill is loaded", host.runUntil(() -> "20/局".equals(CompanionApplyTest.text(form, R.id.modify_tv_select_price)), 10000));
        assertEquals("10:00-24:00", CompanionApplyTest.text(form, R.id.modify_tv_select_time));

        form.findViewById(R.id.modify_ll_price).performClick();
        CompanionApplyTest.pick(host, form, R.id.dialog_price_rv, 2);
        // Picking item 2 in both the price list and the unit list gives "300/1小时".
        View d = CompanionApplyTest.pick(host, form, R.id.dialog_unit_rv, 2);
        d.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("300/1小时", CompanionApplyTest.text(form, R.id.modify_tv_select_price));
        form.findViewById(R.id.identity_game_anchor_apply).performClick();

        // The form closes itself once the edit is sent.
        assertTrue("the edit is sent", host.runUntil(form::isFinishing, 10000));
        assertEquals(300, skill.price);
        assertEquals("1小时", skill.unit);
        // The stored order time keeps the "10:00-24:00" shown in the form, with a prefix ahead of
        // it.
        assertEquals("1111111|10:00-24:00", skill.orderTime);
        assertEquals("星耀", skill.dan);
        assertEquals(backend.store().img("shot"), skill.screenshot);
        // Any edit puts the skill back at status 0, while the dan and screenshot stay unchanged.
        assertEquals("under review again", 0, skill.status);
    }
}
