/*
 * Keeps LiveFragment's indicator in step with swipes. On each selection it fetches the title view
 * for that position from fragment.commonNavigator and passes it to selectTitle, the same method a
 * tab click uses.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.melvifen.by.mvp.view.fragment.LiveFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 把翻页事件转给直播页的 MagicIndicator，选中页时高亮对应标题。
 */
public class LivePageChangeListener implements ViewPager.OnPageChangeListener {
    private final LiveFragment fragment;

    public LivePageChangeListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fragment.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        fragment.magicIndicator.onPageSelected(position);
        // The cast relies on LiveNavigatorAdapter creating a SimplePagerTitleView for every tab.
        fragment.selectTitle((SimplePagerTitleView) fragment.commonNavigator.getPagerTitleView(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        fragment.magicIndicator.onPageScrollStateChanged(state);
    }
}
