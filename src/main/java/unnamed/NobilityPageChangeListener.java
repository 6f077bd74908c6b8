/*
 * Reacts only to page selection; the scroll-progress and scroll-state callbacks are left empty.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.melvifen.by.mvp.view.fragment.vip.NobilityFragment;

/**
 * 翻到某个爵位时把它的名字写进页头。指示器的同步由 ViewPagerHelper.bind 负责。
 */
public class NobilityPageChangeListener implements ViewPager.OnPageChangeListener {
    private final NobilityFragment fragment;

    public NobilityPageChangeListener(NobilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The size check guards against a page index beyond the name list. levelNames itself is
        // not null-checked here, so it must already be set when a page is selected.
        if (fragment.nobilityTitle != null && position < fragment.levelNames.size()) {
            fragment.nobilityTitle.setText(fragment.levelNames.get(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
