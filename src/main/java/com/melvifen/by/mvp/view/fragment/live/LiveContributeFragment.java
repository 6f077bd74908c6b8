/*
 * Shows one ranking page of top contributors for a room. It reads the page index and room id from
 * its arguments and maps the index to "day", "week" or "month". It then asks an AttributePresenter
 * for the list, which it creates once and registers itself with as the view. The reAttributeList
 * callback numbers the entries and binds at most ten that have a non-zero id, showing an
 * empty-list message when none remain.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_data.bean.AttributeListInfo;
import com.p.component_data.bean.CommonContributeListBean;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.DayAttributeItemAdapter;
import com.melvifen.by.mvp.contract.GetAttributeContract;
import com.melvifen.by.mvp.presenter.AttributePresenter;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveContributeFragment extends BaseFragment implements GetAttributeContract.GetAttributeView {

    private RecyclerView mRvDayAttribute;
    private TextView mTvEmptyList;

    /**
     * The argument keys "type" and "room" here must match the keys that initData reads back.
     */
    public static LiveContributeFragment newInstance(int room, int pos) {
        Bundle args = new Bundle();
        args.putInt("type", pos);
        args.putInt("room", room);
        LiveContributeFragment fragment = new LiveContributeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_attribute;
    }

    @Override
    protected void initView() {
        mRvDayAttribute = bindViewById(R.id.rv_attribute);
        mTvEmptyList = bindViewById(R.id.tv_empty_list);
    }

    @Override
    protected void setListener() {

    }

    private AttributePresenter mPresenter;
    @Override
    protected void initData() {
        // Index 0 maps to "day" and 1 to "week"; any other value, including 2, falls to "month".
        int id = getArguments().getInt("type");
        if (id == CONTRIBUTE_TYPE_DAY) {
            mType = "day";
        } else if (id == CONTRIBUTE_TYPE_WEAK) {
            mType = "week";
        } else {
            mType = "month";
        }
        roomId = getArguments().getInt("room");
        http();
    }

    private String mType;
    private int roomId;
    private void http() {
        // The presenter is created on the first request only, so repeated requests reuse it and
        // its registered view.
        if (mPresenter == null) {
            mPresenter = new AttributePresenter();
            mPresenter.setGetAttributeView(this);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("roomid", roomId);
        map.put("type", mType);
        map.put("currentPage", mCurrentPage);
        // Requests up to 100 entries, although bindData keeps at most ten.
        map.put("pageSize", 100);
        mPresenter.getAttributeList(map);
    }

    private final int CONTRIBUTE_TYPE_DAY = 0;
    private final int CONTRIBUTE_TYPE_WEAK = 1;
    private final int CONTRIBUTE_TYPE_MONTH = 2;

    @Override
    public void reAttributeList(AttributeListInfo attributeListInfo) {
        List<CommonContributeListBean> contributeList = attributeListInfo.getData();
        // A null data list is treated as empty, which leads bindData to show the empty-list
        // message.
        if (contributeList == null) {
            contributeList = new ArrayList<>();
        }
        if (!contributeList.isEmpty()) {
            for (int i = 0; i < contributeList.size(); i++) {
                // Ranking is the zero-based position in the server order, assigned before
                // filtering. For example, if a list A(id 5), B(id 0), C(id 7) arrives, A gets 0
                // and C gets 2, and C keeps ranking 2 after B is dropped.
                contributeList.get(i).ranking = i;
            }
        }
        bindData(contributeList);
    }

    private void bindData(List<CommonContributeListBean> list) {
        List<CommonContributeListBean> tempNoNullList = new ArrayList<>();
        for (CommonContributeListBean commonContributeListBean : list) {
            // Entries with id 0 are skipped. Once ten entries are kept, the loop still runs to the
            // end but adds nothing more.
            if (commonContributeListBean.getId() != 0 && tempNoNullList.size() < 10) {
                tempNoNullList.add(commonContributeListBean);
            }
        }
        if (tempNoNullList.size() == 0) {
            mTvEmptyList.setVisibility(View.VISIBLE);
        } else {
            mTvEmptyList.setVisibility(View.GONE);
        }
        // A new adapter is built on every callback, replacing whatever the list showed before.
        DayAttributeItemAdapter adapter = new DayAttributeItemAdapter(mContext, tempNoNullList);
        mRvDayAttribute.setAdapter(adapter);
        mRvDayAttribute.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.notifyDataSetChanged();
    }
}
