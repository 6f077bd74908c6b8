/*
 * Builds text tabs from the titles list given at construction. A click pages fragment.viewPager
 * and calls selectTitle directly, while LivePageChangeListener calls selectTitle after swipes, so
 * both paths style the title through the same method.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.melvifen.by.R;
import com.melvifen.by.mvp.view.fragment.LiveFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * 直播页的三个标签（全部/游戏/娱乐）。点标签翻页并由 LiveFragment.selectTitle 加粗加图标。
 */
public class LiveNavigatorAdapter extends CommonNavigatorAdapter {
    private final LiveFragment fragment;
    private final List<String> titles;

    public LiveNavigatorAdapter(LiveFragment fragment, List<String> titles) {
        this.fragment = fragment;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list yields no tabs.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The context the navigator passes in is not used; the fragment's context from contextOf
        // is used instead.
        Context ctx = LiveFragment.contextOf(fragment);
        // Declared final so the click lambda can pass this exact view to selectTitle.
        final SimplePagerTitleView titleView = new SimplePagerTitleView(ctx);
        titleView.setText(titles.get(index));
        titleView.setNormalColor(ContextCompat.getColor(ctx, R.color.txt_999));
        titleView.setSelectedColor(ContextCompat.getColor(ctx, R.color.txt_24));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setOnClickListener(v -> {
            // The pager moves first, then the clicked title is styled.
            fragment.viewPager.setCurrentItem(index);
            fragment.selectTitle(titleView);
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // 选中的样式由 selectTitle 画，不要指示条
        return null;
    }
}
