package com.melvifen.by.mvvm.view.activity.SystemMsg;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseData;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityGuildMsgBinding;
import com.melvifen.by.mvvm.adapter.GuildMsgAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.GuildeMsgBean;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.event.ClickMsgToChatRoomEvent;
import com.melvifen.by.mvvm.modelview.GuildMsgViewModel;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.widget.EnterChatRoomProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the guild messages for the "id" passed in the intent. Accepting or refusing a request
 * reloads the list.
 */
public class GuildMsgActivity extends MyBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private GuildMsgViewModel mGuildMsgViewModel;
    private ActivityGuildMsgBinding mBinding;
    private String id;
    private GuildMsgAdapter mGuildMsgAdapter;
    private EnterChatRoomProgressDialog mProgressDialog;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_guild_msg;
    }

    @Override
    protected void initViews() {
        mBinding = (ActivityGuildMsgBinding) DataBindingUtil.setContentView(this, R.layout.activity_guild_msg);

    }

    @Override
    protected void initData() {

        mProgressDialog = new EnterChatRoomProgressDialog(this);
        // This is null when the starting intent has no "id" extra, and it goes to the view model
        // unchanged.
        id = getIntent().getStringExtra("id");

        mGuildMsgViewModel = new GuildMsgViewModel(getApplication(), this, id);
        mGuildMsgViewModel.getList();
        mGuildMsgAdapter = new GuildMsgAdapter( R.layout.item_guilde_msg, new ArrayList<>());
        mBinding.recyclerview.setAdapter(mGuildMsgAdapter);
        mGuildMsgAdapter.setOnLoadMoreListener(this);


        mBinding.mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        mGuildMsgViewModel.getListMutableLiveData().observe(this, new Observer<List<GuildeMsgBean>>() {
            @Override
            public void onChanged(List<GuildeMsgBean> messageBeans) {
                // This reverses the delivered list in place, so the adapter shows it in the
                // opposite order from how it arrived.
                Collections.reverse(messageBeans);
                mGuildMsgAdapter.setNewData(messageBeans);
                // The whole list arrives in one go, so load-more is ended at once.
                // onLoadMoreRequested never fetches anything.
                mGuildMsgAdapter.loadMoreEnd();
            }
        });
        mGuildMsgViewModel.getRequestJoinOrRefuseData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Only code 0 counts as success. Any other code gets no toast and no reload.
                if(baseData.getCode()==0){
                    // The list reload waits 1000 ms after a successful accept or refuse, and the
                    // toast shows straight away.
                    mBinding.recyclerview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mGuildMsgViewModel.getList();
                        }
                    },1000);
                    ToastUtil.toastShortMessage("操作成功");
                }
            }
        });

        mGuildMsgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_join:
                        //同意
                        mGuildMsgViewModel.requestJoinOrRefuse("1", mGuildMsgAdapter.getData().get(position).getUnionId());
                        break;
                    case R.id.tv_refuse:
                        //拒绝
                        mGuildMsgViewModel.requestJoinOrRefuse("2", mGuildMsgAdapter.getData().get(position).getUnionId());
                        break;
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onLoadMoreRequested() {
    }
    @Subscribe
    public void clickMsgToChatRoomEvent(ClickMsgToChatRoomEvent roomEvent){
        // The progress dialog stays up until a ChatRoomLoadingFinshingEvent arrives and
        // chatRoomLoadingFinshingEvent dismisses it.
        EnterChatRoomProgressDialog.show(mProgressDialog,this);
        NewChatRoomGalleryActivity.newStart(this,roomEvent.roomid);
    }
    @Subscribe
    public void chatRoomLoadingFinshingEvent(ChatRoomLoadingFinshingEvent chatRoomLoadingFinshingEvent){
        EnterChatRoomProgressDialog.dissmiss(mProgressDialog);
    }
    @Override
    protected void setListener() {



    }
}
