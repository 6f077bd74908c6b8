/*
 * Forwards all three ViewPager callbacks unchanged to fragment.indicator, which is what lets the
 * tab strip follow swipes. The indicator field is read on every call, so it must be set before the
 * pager delivers any events.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.melvifen.by.mvp.view.fragment.home.HomePlayWithFragment;

/**
 * 把陪玩页 ViewPager 的翻页事件转给游戏标签的 MagicIndicator。
 */
public class GamePageChangeListener implements ViewPager.OnPageChangeListener {
    private final HomePlayWithFragment fragment;

    public GamePageChangeListener(HomePlayWithFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fragment.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        fragment.indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        fragment.indicator.onPageScrollStateChanged(state);
    }
}
