/*
 * Forwards every ViewPager callback to fragment.magicIndicator so the tab strip follows swipes. On
 * each selection it also stores that page's title view in the fragment's shared titleView field.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.melvifen.by.mvp.view.fragment.ChatRoomFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 把翻页事件转给聊天室页的 MagicIndicator，并记下当前选中的标题（fragment.titleView）。
 */
public class ChatRoomPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ChatRoomFragment fragment;

    public ChatRoomPageChangeListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fragment.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        fragment.magicIndicator.onPageSelected(position);
        // The cast relies on ChatRoomNavigatorAdapter building every tab as a
        // SimplePagerTitleView.
        fragment.titleView = (SimplePagerTitleView) fragment.commonNavigator.getPagerTitleView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        fragment.magicIndicator.onPageScrollStateChanged(state);
    }
}
