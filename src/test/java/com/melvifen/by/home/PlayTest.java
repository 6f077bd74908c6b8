package com.melvifen.by.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.mvp.view.activity.GameKindListActivity;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.OneKindOfGamesLiveActivity;
import com.melvifen.by.mvp.view.activity.SkillForAnchorActivity;
import com.melvifen.by.mvp.view.fragment.PlayFragment;
import com.melvifen.by.mvp.view.fragment.live.GamePlayWithItemFragment;
import com.p.component_data.bean.GameInfo;
import com.melvifen.by.mvvm.bean.PlayRecommendBean;
import com.p.component_data.bean.PlayWithAnchorInfo;
import com.p.component_base.utils.SPCommenUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** H4 the 伴伴 page (companions, game grid) and H5 the companions of one game and the list of all games. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void companionsAndGamesLeadToAGamesCompanions() {
        NewMainActivity main = Home.main(host, true);
        RecyclerView companions = Home.list(host, main, PlayFragment.class, R.id.rv_guess_like);
        List<?> shown = ((BaseQuickAdapter<?, ?>) companions.getAdapter()).getData();
        assertEquals(backend.store().skills.size(), shown.size());
        assertEquals("most ordered first", 100002, ((PlayRecommendBean.PageBean.ListBean) shown.get(0)).getUid());
        AppHost.clickRow(companions, 0);
        Intent skill = Home.started(host, main, SkillForAnchorActivity.class, 5000);
        assertNotNull(skill);
        assertEquals(100002, skill.getIntExtra("id", 0));

        RecyclerView games = Home.list(host, main, PlayFragment.class, R.id.rv_game_kind);
        assertTrue(host.runUntil(() -> games.getAdapter().getItemCount() == backend.store().games.size() + 1, 5000));
        AppHost.clickRow(games, Home.<GameInfo>row(games, g -> g.getId() == 1));
        Intent oneGame = Home.started(host, main, OneKindOfGamesLiveActivity.class, 5000);
        assertNotNull(oneGame);
        OneKindOfGamesLiveActivity game = Robolectric.buildActivity(OneKindOfGamesLiveActivity.class, oneGame).setup().get();
        RecyclerView hosts = Home.list(host, game, GamePlayWithItemFragment.class, R.id.home_play_with_rv);
        List<?> players = ((BaseQuickAdapter<?, ?>) hosts.getAdapter()).getData();
        assertEquals("王者荣耀 has one companion", 1, players.size());
        assertEquals(100004, ((PlayWithAnchorInfo.DataBean.PlayHostsBean) players.get(0)).getUid());

        AppHost.clickRow(games, games.getAdapter().getItemCount() - 1);   // "more"
        assertNotNull(Home.started(host, main, GameKindListActivity.class, 5000));
    }

    @Test
    public void allGamesAreGroupedByKind() {
        // GameKindListActivity groups the game list that SplashActivity keeps (SP game_list)
        host.launchSplash();
        assertTrue(host.runUntil(() -> !SPCommenUtils.getString("game_list", "").isEmpty(), 10000));
        GameKindListActivity kinds = Robolectric.buildActivity(GameKindListActivity.class).setup().get();
        RecyclerView list = kinds.findViewById(R.id.game_kind_list);
        assertEquals("端游, 手游, 娱乐", 3, list.getAdapter().getItemCount());
    }
}
