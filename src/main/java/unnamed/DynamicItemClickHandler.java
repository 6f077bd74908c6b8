/*
 * Routes clicks from HomeRecommendDynamicListAdapter back into HomeRecommendFragment. The clicked
 * post reaches the fragment through its tempDynamicId field, not as an argument.
 */
package unnamed;

import com.melvifen.by.mvp.adapter.HomeRecommendDynamicListAdapter;
import com.melvifen.by.mvp.view.fragment.home.HomeRecommendFragment;

/**
 * 首页动态列表里的点击：头像区域打开用户详情；点赞按当前状态点赞（6）或取消点赞（7）。
 */
public class DynamicItemClickHandler implements HomeRecommendDynamicListAdapter.ClickAreaListener {
    private final HomeRecommendFragment fragment;

    public DynamicItemClickHandler(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickUser(int uid) {
        fragment.openUserDetails(uid);
    }

    @Override
    public void onClickZan(int position, boolean isZan) {
        // isZan 是当前状态：已赞的取消，没赞的点赞；点的是 position 那条动态
        fragment.tempDynamicId = fragment.dynamicAdapter.getItem(position).getDynamicId();
        // loadData takes only the request code, so tempDynamicId must already hold the post id
        // before this call.
        fragment.loadData(isZan ? 7 : 6);
    }
}
