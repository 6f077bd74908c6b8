/*
 * Shows the user's VIP level, the progress toward the next level, and a table of level bands.
 * initData reads experience, the thresholds of the current and next level, and the level from
 * stored user values. It fills the current-level, next-level and tip labels and the VIP icon, then
 * sizes the progress bar to the gap between the two thresholds. It then builds ten rule rows, one
 * per band of ten levels from Lv.0 to Lv.99, and shows them in a vertical RecyclerView with a
 * custom divider. The fragment registers no listeners and does not use the event bus.
 */
package com.melvifen.by.mvp.view.fragment.vip;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.base.BaseFragment;
import com.p.component_data.R;
import com.p.component_data.bean.VipRuleModel;
import com.melvifen.by.mvp.adapter.VipAuthorityListAdapter;

import java.util.ArrayList;

import com.p.component_base.utils.BigDecimalUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ViewUtils;

public class VipFragment extends BaseFragment {
    public RecyclerView ruleList;
    public ProgressBar progressBar;
    public TextView levelText;
    public TextView tipsText;
    public TextView nextLevelText;
    public TextView vipIcon;

    @Override
    public int getContentView() {
        return 2131493113;
    }

    @Override
    public void initView() {
        ruleList = bindViewById(R.id.rl_list_vip_authority);
        progressBar = bindViewById(R.id.progress_vip_experience);
        levelText = bindViewById(R.id.tv_vip_level);
        tipsText = bindViewById(R.id.tv_vip_level_tips);
        nextLevelText = bindViewById(R.id.tv_vip_next_level);
        vipIcon = bindViewById(com.tencent.qcloud.tim.uikit.R.id.tv_vip_icon);
    }

    @Override
    public void initData() {
        float experience = SPUserUtils.getFloat("experience");
        float lastLevelExp = SPUserUtils.getFloat("last_experience");
        float nextLevelExp = SPUserUtils.getFloat("next_experience");
        // The experience still needed is next threshold minus current experience, worked out from
        // the string forms of both floats with 2 passed as the last argument. For example, 150.0
        // and 120.5 give a difference of 29.5, which the tip then shows.
        String epx = BigDecimalUtils.sub(String.valueOf(nextLevelExp), String.valueOf(experience), 2);
        int level = SPUserUtils.getInt("level");
        levelText.setText(getString(R.string.vip_level, String.valueOf(level)));
        // The tip names the next level, level + 1, and the remaining experience; with level 7 it
        // refers to level 8.
        tipsText.setText(getString(R.string.vip_level_tips, String.valueOf(level + 1), epx));
        nextLevelText.setText(getString(R.string.vip_level, String.valueOf(level + 1)));
        // ViewUtils picks the icon for the level; the text labels alone do not change it.
        ViewUtils.showVipIcon(context, vipIcon, level);

        // The bar's maximum is the span of the current level and its progress is the experience
        // above the current level's threshold. For example, thresholds 100 and 200 with 150.7
        // experience give max 100 and progress 50, because the casts drop the fraction.
        // ProgressBar clamps progress into 0..max, so experience below the last threshold shows an
        // empty bar.
        progressBar.setMax((int) (nextLevelExp - lastLevelExp));
        progressBar.setProgress((int) (experience - lastLevelExp));


        VipRuleModel vip;
        ArrayList<VipRuleModel> vipList = new ArrayList<>();
        Drawable drawable = getResources().getDrawable(R.drawable.ic_vip_0_example);
        // Each row holds a band label, an example drawable and a value string. Rows are added in
        // ascending band order, which is the order the list shows them.
        vip = new VipRuleModel("Lv.0~Lv.9", drawable, "10");
        vipList.add(vip);

        drawable = getResources().getDrawable(R.drawable.ic_vip_10_example);
        vip = new VipRuleModel("Lv.10~Lv.19", drawable, "50");
        vipList.add(vip);

        drawable = getResources().getDrawable(R.drawable.ic_vip_20_example);
        vip = new VipRuleModel("Lv.20~Lv.29", drawable, "100");
        vipList.add(vip);

        drawable = getResources().getDrawable(R.drawable.ic_vip_30_example);
        vip = new VipRuleModel("Lv.30~Lv.39", drawable, "500");
        vipList.add(vip);

        drawable = getResources().getDrawable(R.drawable.ic_vip_40_example);
        vip = new VipRuleModel("Lv.40~Lv.49", drawable, "1000");
        vipList.add(vip);

        drawable = getResources().getDrawable(R.drawable.ic_vip_50_example);
        vip = new VipRuleModel("Lv.50~Lv.59", drawable, "5000");
        vipList.add(vip);

        drawable = getResources().getDrawable(R.drawable.ic_vip_60_example);
        vip = new VipRuleModel("Lv.60~Lv.69", drawable, "10000");
        vipList.add(vip);

        drawable = getResources().getDrawable(R.drawable.ic_vip_70_example);
        vip = new VipRuleModel("Lv.70~Lv.79", drawable, "50000");
        vipList.add(vip);

        drawable = getResources().getDrawable(R.drawable.ic_vip_80_example);
        vip = new VipRuleModel("Lv.80~Lv.89", drawable, "100000");
        vipList.add(vip);

        drawable = getResources().getDrawable(R.drawable.ic_vip_90_example);
        vip = new VipRuleModel("Lv.90~Lv.99", drawable, "500000");
        vipList.add(vip);

        // The adapter takes the ten rows, and the vertical linear layout stacks one row per band.
        VipAuthorityListAdapter adapter = new VipAuthorityListAdapter(context, vipList);
        ruleList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ruleList.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // The given drawable replaces the default divider between rows.
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_1_e6));
        ruleList.addItemDecoration(decoration);

    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
