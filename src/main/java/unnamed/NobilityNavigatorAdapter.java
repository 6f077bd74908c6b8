/*
 * Builds one tab title per entry of the fragment's levelNames for the MagicIndicator navigator.
 * Unselected titles are grey and the selected one is coloured. Tapping a title moves the
 * fragment's viewPager to that title's index, so titles and pages must share the same order.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.melvifen.by.R;
import com.melvifen.by.mvp.view.fragment.vip.NobilityFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 贵族页的标签，一个爵位一个，标题读 fragment.levelNames，点标签翻到对应页。
 */
public class NobilityNavigatorAdapter extends CommonNavigatorAdapter {
    private final NobilityFragment fragment;

    public NobilityNavigatorAdapter(NobilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null name list gives zero tabs, so the navigator can be built before the names arrive.
        return fragment.levelNames == null ? 0 : fragment.levelNames.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The title view and its colours use the fragment's own context, not the context the
        // navigator passes in.
        Context ctx = NobilityFragment.contextOf(fragment);
        SimplePagerTitleView titleView = new SimplePagerTitleView(ctx);
        // index comes from the navigator and stays below getCount, so levelNames must not shrink
        // between counting and building.
        titleView.setText(fragment.levelNames.get(index));
        titleView.setNormalColor(ContextCompat.getColor(ctx, R.color.txt_999));
        titleView.setSelectedColor(ContextCompat.getColor(ctx, R.color.txt_24));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setOnClickListener(v -> fragment.viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator line is drawn, so selection shows only through the title colours.
        return null;
    }
}
