package com.melvifen.by.mvvm.view.activity.chatMsg;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityAppCustomerHelperBinding;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvvm.adapter.AppCustomerListAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.SmallCMsgBean;
import com.melvifen.by.mvvm.modelview.AppCustomerHelperViewModel;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//客服相关
public class AppCustomerHelperActivity extends MyBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private ActivityAppCustomerHelperBinding binding;
    private String nickName, id;
    private AppCustomerHelperViewModel viewModel;
    private AppCustomerListAdapter mAppCustomerListAdapter;
    private LocalUserUtils mLocalUserUtils;

    @Override
    protected void setListener() {
        mLocalUserUtils = new LocalUserUtils();
        binding.mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

    }

    @Override
    protected void initViews() {
        // dataBinding comes from the base class, so this cast only holds if it inflated
        // activity_app_customer_helper.
        binding = (ActivityAppCustomerHelperBinding) dataBinding;
        binding.setViewModel(viewModel);
        nickName = getIntent().getStringExtra("nickName");
        id = getIntent().getStringExtra("id");
        // The conversation "id" from the intent is handed to the view model, and the "nickName"
        // extra becomes the title.
        viewModel = new AppCustomerHelperViewModel(this, binding, id);
        binding.mCustomTitleBar.setCenterText(nickName);

        viewModel.getData();

        mAppCustomerListAdapter = new AppCustomerListAdapter(R.layout.item_app_custome_layout, new ArrayList<>());
        binding.recyclerview.setAdapter(mAppCustomerListAdapter);
        mAppCustomerListAdapter.setOnLoadMoreListener(this);

        mAppCustomerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SmallCMsgBean bean= (SmallCMsgBean) adapter.getItem(position);
                // The jump type picks the target. "1" opens a web page, "2" opens a chat room, "3"
                // opens a user profile, and any other value does nothing.
                if("1".equals(bean.getJumpType())){

                    // The user id is appended after "?", or after "&" when the URL already has a
                    // query string.
                    String url = bean.getUrl();
                    WebViewActivity.newStart(AppCustomerHelperActivity.this,url+(url!=null&&url.contains("?")?"&":"?")+"userId="+mLocalUserUtils.getUid());

                }else if("2".equals(bean.getJumpType())){

                    // Integer.parseInt throws NumberFormatException if the extra is null or not a
                    // whole number. The same holds for type "3".
                    NewChatRoomGalleryActivity.newStart(AppCustomerHelperActivity.this,Integer.parseInt(bean.getExtra()));

                }else if("3".equals(bean.getJumpType())){
                    UserDetailsActivity.neStart(AppCustomerHelperActivity.this,Integer.parseInt(bean.getExtra()));
                }
            }
        });
        viewModel.getList().observe(this, new Observer<List<SmallCMsgBean>>() {
            @Override
            public void onChanged(List<SmallCMsgBean> smallCMsgBeans) {
                // Items are reversed in place before display. Load-more is then ended because the
                // full list arrives in one response.
                Collections.reverse(smallCMsgBeans);
                mAppCustomerListAdapter.setNewData(smallCMsgBeans);
                mAppCustomerListAdapter.loadMoreEnd();
            }
        });

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_app_customer_helper;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLoadMoreRequested() {

    }





}
