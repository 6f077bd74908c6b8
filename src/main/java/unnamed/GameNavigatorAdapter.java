/*
 * Supplies tab titles for HomePlayWithFragment's game indicator from fragment.gameList, and each
 * tab's click moves fragment.pager. GamePageChangeListener handles the opposite direction, from
 * pager to indicator. Tabs and pages line up only when gameList and the pager's pages are in the
 * same order.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.melvifen.by.R;
import com.melvifen.by.mvp.view.fragment.home.HomePlayWithFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 陪玩页的游戏标签，一个游戏一个，标题是 gameList 里的游戏名，点标签翻到对应页。
 */
public class GameNavigatorAdapter extends CommonNavigatorAdapter {
    private final HomePlayWithFragment fragment;

    public GameNavigatorAdapter(HomePlayWithFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null gameList gives no tabs.
        return fragment.gameList == null ? 0 : fragment.gameList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Unlike the chat-room and live adapters, this one builds the view with the context the
        // navigator passes in.
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(fragment.gameList.get(index).getGameName());
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.txt_999));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.txt_24));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // index is captured per tab, so each tab keeps its own page.
        titleView.setOnClickListener(v -> fragment.pager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator bar is drawn; the selected tab shows only through its color.
        return null;
    }
}
