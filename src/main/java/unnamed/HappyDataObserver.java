/*
 * Casts the result to BannerList and passes its items to fragment.bannerFragment.
 */
package unnamed;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BannerList;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvp.view.fragment.HappyFragment;

/**
 * 娱乐页的轮播图：请求成功后交给页头的 BannerFragment 显示。
 */
public class HappyDataObserver extends MySubscriber {
    private final HappyFragment fragment;

    public HappyDataObserver(HappyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void next(BaseData baseData) {
        BannerList bannerList = (BannerList) baseData;
        // Skipped when the banner child does not exist yet or the server sent no list, so a
        // response that arrives before the header is built is dropped.
        if (fragment.bannerFragment != null && bannerList.getData() != null) {
            fragment.bannerFragment.setBanner(bannerList.getData());
        }
    }

    @Override
    public void error(BaseData baseData) {
    }
}
