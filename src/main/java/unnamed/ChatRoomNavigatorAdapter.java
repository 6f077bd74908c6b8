/*
 * Builds tab titles for ChatRoomFragment's indicator from fragment.dataList and points each tab at
 * the fragment's viewPager. ChatRoomPageChangeListener handles the opposite direction, from pages
 * to tabs. The count is read from dataList each time, so list changes appear only after the
 * navigator reads the adapter again.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.melvifen.by.R;
import com.melvifen.by.mvp.view.fragment.ChatRoomFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 聊天室页的标签，一个房间类型一个（第 0 个是收藏）。标题读 fragment.dataList，点标签翻到对应页。
 */
public class ChatRoomNavigatorAdapter extends CommonNavigatorAdapter {
    private final ChatRoomFragment fragment;

    public ChatRoomNavigatorAdapter(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs instead of an exception.
        return fragment.dataList == null ? 0 : fragment.dataList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The context the navigator passes in is not used; the view and its colors come from the
        // fragment's context via contextOf.
        Context ctx = ChatRoomFragment.contextOf(fragment);
        SimplePagerTitleView titleView = new SimplePagerTitleView(ctx);
        titleView.setText(fragment.dataList.get(index).getType());
        titleView.setNormalColor(ContextCompat.getColor(ctx, R.color.txt_999));
        titleView.setSelectedColor(ContextCompat.getColor(ctx, R.color.txt_24));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // index is captured per tab, so tab 2 always moves the pager to page 2.
        titleView.setOnClickListener(v -> fragment.viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator line is drawn; only the title colors mark the selected tab.
        return null;
    }
}
