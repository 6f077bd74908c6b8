/*
 * Displays one nobility rank's page: a heading naming that rank's exclusive privileges, with an
 * icon and a list view for privilege entries. newInstance stores a page index, a maximum level and
 * a user level in the arguments Bundle. initData reads them back, fills the authorities list,
 * calls setupAuthorityList, and then picks the heading text from the page index. The authorities
 * list holds nine entries built in a fixed order, each with a title, a two-line description and a
 * drawable.
 */
package com.melvifen.by.mvp.view.fragment.vip;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.base.BaseFragment;
import com.p.component_data.R;
import com.p.component_data.bean.NobilityAuthorityInfo;

import java.util.ArrayList;
import java.util.List;

public class NobilityLevelItemFragment extends BaseFragment {
    public ImageView icon;
    public TextView titleText;
    public RecyclerView authorityView;
    /**
     * Created with the fragment so that initAuthorities can append to it; it is never cleared.
     */
    public List<NobilityAuthorityInfo> authorities = new ArrayList<>();

    /**
     * Values go into the arguments Bundle through setArguments, which the framework keeps when it
     * recreates the fragment; the keys must match those read in initData.
     */
    public static NobilityLevelItemFragment newInstance(int level, int maxLevel, int userLevel) {
        Bundle args = new Bundle();
        args.putInt("level", level);
        args.putInt("maxLevel", maxLevel);
        args.putInt("userLevel", userLevel);
        NobilityLevelItemFragment fragment = new NobilityLevelItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return 2131493114;
    }

    @Override
    public void initView() {
        icon = bindViewById(R.id.nobility_icon);
        titleText = bindViewById(R.id.nobility_level_name);
        authorityView = bindViewById(R.id.nobility_authorities);
    }

    @Override
    public void initData() {
        // getArguments is non-null only if the fragment was built with newInstance or had
        // arguments set in some other way; otherwise the getInt calls fail.
        Bundle args = getArguments();
        int level = args.getInt("level");
        int maxLevel = args.getInt("maxLevel");
        int userLevel = args.getInt("userLevel");


        // Each call to initData appends nine more entries, because initAuthorities adds to the
        // existing list without clearing it.
        initAuthorities();
        setupAuthorityList();

        // Indices 0 to 5 map to the six rank headings in the same order as the tab names in
        // NobilityFragment; any other index leaves the title as the layout has it.
        switch (level) {
            case 0:
                titleText.setText("骑士专享特权");
                break;
            case 1:
                titleText.setText("男爵专享特权");
                break;
            case 2:
                titleText.setText("伯爵专享特权");
                break;
            case 3:
                titleText.setText("侯爵专享特权");
                break;
            case 4:
                titleText.setText("公爵专享特权");
                break;
            case 5:
                titleText.setText("国王专享特权");
                break;
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public final void setupAuthorityList() {
    }

    private void initAuthorities() {
        NobilityAuthorityInfo authority;
        // The loop runs for indices 0 to 8, and default covers index 8, so entries land in index
        // order and position i in the list holds the privilege built for i.
        for (int i = 0; i < 9; i++) {
            switch (i) {
                case 0:
                    // The \n in each description breaks it onto a second line wherever it is
                    // shown.
                    authority = new NobilityAuthorityInfo("贵族入场", "炫酷特效,进\n场与众不同", R.drawable.ic_vip_effects);
                    break;
                case 1:
                    authority = new NobilityAuthorityInfo("专属加成", "消费可额外获\n得商城积分等", R.drawable.ic_vip_addition);
                    break;
                case 2:
                    authority = new NobilityAuthorityInfo("贵族资料卡", "奢华卡片,彰\n显尊贵身份", R.drawable.ic_vip_data);
                    break;
                case 3:
                    authority = new NobilityAuthorityInfo("超值返利", "保级成功,送\n2000红钻券", R.drawable.ic_vip_rebate);
                    break;
                case 4:
                    authority = new NobilityAuthorityInfo("贵族喊话", "尊贵发言,万\n众瞩目", R.drawable.ic_vip_trumpet);
                    break;
                case 5:
                    authority = new NobilityAuthorityInfo("专属表情", "动态表情,玩\n出花样", R.drawable.ic_vip_expression);
                    break;
                case 6:
                    authority = new NobilityAuthorityInfo("发言底纹", "暂未开通\n敬请期待", R.drawable.ic_vip_talk);
                    break;
                case 7:
                    authority = new NobilityAuthorityInfo("进场隐身", "隐身进直播\n间,神秘低调", R.drawable.ic_vip_cloaking);
                    break;
                default:
                    authority = new NobilityAuthorityInfo("贡献榜隐身", "榜上隐身,实\n力低调", R.drawable.ic_vip_attribute_cloakon);
                    break;
            }
            authorities.add(authority);
        }
    }


}
