/*
 * Hosts one GamePlayWithFragment page per game in a ViewPager, with a MagicIndicator tab strip.
 * The game list is read as JSON from shared preferences under "game_list". Each game's name
 * becomes a tab title, and its id and background create a page. The navigator adapter and the
 * page-change listener both receive this fragment, which connects the tabs to the pager.
 */
package com.melvifen.by.mvp.view.fragment.home;

import android.animation.AnimatorSet;

import androidx.viewpager.widget.ViewPager;

import com.p.component_base.base.BaseFragment;
import com.p.component_data.R;
import com.p.component_data.bean.GameInfo;
import com.p.component_data.event.LoginEvent;
import com.melvifen.by.mvp.adapter.HomeFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.p.component_base.utils.SPCommenUtils;

import org.greenrobot.eventbus.Subscribe;

import unnamed.GameNavigatorAdapter;
import unnamed.GamePageChangeListener;

public class HomePlayWithFragment extends BaseFragment {

    public ViewPager pager;

    public MagicIndicator indicator;

    public List<GameInfo> gameList;

    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    /**
     * Read by the offset handlers given to each child page.
     */
    public boolean enabled = true;

    public int offscreenLimit = 2;

    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131493089;
    }

    @Override
    public void initData() {

        // Nothing stored parses to null, which is read as no games.
        String s = SPCommenUtils.getString("game_list", "");
        // An empty stored string parses to null, which the next check turns into an empty list, so
        // no pages are built.
        gameList = (List<GameInfo>) new Gson().fromJson(s, new TypeToken<List<GameInfo>>() {}.getType());
        if (gameList == null) {
            gameList = new ArrayList<>();
        }

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new GameNavigatorAdapter(this));
        indicator.setNavigator(commonNavigator);

        ArrayList<String> names = new ArrayList<>();
        for (GameInfo gameInfo : gameList) {
            names.add(gameInfo.getGameName());
        }
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // newInstance stores each new page in the static instance field, which is read back at
        // once to add it. The handler is set here, before the child's app bar can report a state
        // change.
        for (GameInfo gameInfo : gameList) {
            GamePlayWithFragment.newInstance(String.valueOf(gameInfo.getId()), "" + gameInfo.getBackground()).offsetHandler =
                    (appBarLayout, state, verticalOffset) -> {
                        boolean isEnabled = HomePlayWithFragment.this.enabled;
                    };
            fragments.add(GamePlayWithFragment.instance);
        }
        pager.addOnPageChangeListener(new GamePageChangeListener(this));
        pager.setOffscreenPageLimit(0);
        pager.setAdapter(new HomeFragmentPagerAdapter(0, names, fragments, getChildFragmentManager()));

    }

    @Override
    public void initView() {
        indicator = findView(R.id.mti);
        pager = findView(R.id.vp);
        // Asks ImmersionBar for light status-bar text and makes the indicator the title bar; init
        // applies these settings.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(false, 0.2f);
        statusBar.titleBar(indicator);
        statusBar.init();
    }

    @Override
    public void initListener() {
    }

    @Subscribe
    public void reEvent(LoginEvent l) {
        // A LoginEvent only sets the inherited needRefresh flag here.
        this.needRefresh = true;
    }

}
