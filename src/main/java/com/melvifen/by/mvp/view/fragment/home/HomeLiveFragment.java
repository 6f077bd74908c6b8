/*
 * Shows one paged list of live hosts. initData asks GameLivePresenter for the page given by the
 * inherited currentPage and pageSize, and reGameLive takes the reply. That method closes the
 * refresh and load-more indicators, then either replaces the list with a titled first page or
 * appends a later page.
 */
package com.melvifen.by.mvp.view.fragment.home;

import com.p.component_base.base.BaseFragment;
import com.p.component_data.R;
import com.p.component_data.bean.AllGameLiveInfo;
import com.p.component_data.bean.GameLiveBean;
import com.melvifen.by.mvp.contract.GetAllGameLiveListContract;
import com.melvifen.by.mvp.presenter.GameLivePresenter;
import com.melvifen.by.mvp.view.design.CustomLiveLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class HomeLiveFragment extends BaseFragment implements GetAllGameLiveListContract.View {

    public CustomLiveLinearLayout liveList;
    public GameLivePresenter presenter;

    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 2131493087;
    }

    @Override
    public void initData() {

        if (presenter == null) {
            presenter = new GameLivePresenter(this);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        presenter.getAllGameLive(params);
    }

    @Override
    public void initView() {
        liveList = (CustomLiveLinearLayout) findView(R.id.live_list);
        refreshEnabled = true;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onNetDisconnected() {

    }

    @Override
    public void reGameLive(AllGameLiveInfo liveInfo) {
        // True only for a full page: with a pageSize of 10, ten rows allow more loading, while
        // seven rows mark the last page.
        boolean hasMore = !liveInfo.getData().getLiveHosts().isEmpty() &&
                !(liveInfo.getData().getLiveHosts().size() != pageSize);
        finishRefresh();
        finishLoadMore(hasMore);
        // Copies the hosts into a new ArrayList before handing them to the layout.
        List<GameLiveBean> list = new ArrayList<>(liveInfo.getData().getLiveHosts());
        // Page 1 sets the section title and replaces the list; later pages are appended.
        if (currentPage == 1) {
            liveList.setTvTitle("猜你喜欢");
            liveList.setNewData(list);
        } else {
            liveList.addData(list);
        }
    }

}
