/*
 * Supplies the MagicIndicator navigator with one title view per string in titles. Because the list
 * is shared with the pager's adapter, index i names page i, and tapping tab i moves
 * activity.viewPager to page i.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.VipLevelActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * 我的等级页的标签：一个标题一个标签，点标签翻到对应页。标题列表和 ViewPager 的适配器共用一份。
 */
public class VipNavigatorAdapter extends CommonNavigatorAdapter {
    private final VipLevelActivity activity;
    private final List<String> titles;

    public VipNavigatorAdapter(VipLevelActivity activity, List<String> titles) {
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list gives zero tabs.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The title view and its colours take the activity's context from
        // VipLevelActivity.getContext and ignore the context argument.
        Context ctx = VipLevelActivity.getContext(activity);
        SimplePagerTitleView titleView = new SimplePagerTitleView(ctx);
        // index is supplied by the navigator and stays below getCount.
        titleView.setText(titles.get(index));
        titleView.setNormalColor(ContextCompat.getColor(ctx, R.color.txt_999));
        titleView.setSelectedColor(ContextCompat.getColor(ctx, R.color.txt_24));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // index is final so the click lambda keeps this tab's own position.
        titleView.setOnClickListener(v -> activity.viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // 不画指示条，选中只靠标题颜色
        return null;
    }
}
