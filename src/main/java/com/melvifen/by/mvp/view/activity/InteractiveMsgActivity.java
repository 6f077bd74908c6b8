/*
 * Lists interaction notices (likes, follows, comments, replies) that arrive as custom messages in
 * a one-to-one IM conversation. The conversation id comes from the "id" intent extra.
 * C2CChatManagerKit loads that conversation's messages, and each custom element's bytes are parsed
 * as JSON into InteractiveBean. Each parsed entry's data is stamped with the message time and
 * added to the list behind InteractiveAdapter. Tapping an item opens the dynamic or user page that
 * its type points to. All setup happens in initView, and the list is filled once with no paging.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.widget.CustomTitleBar;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.InteractiveAdapter;
import com.melvifen.by.mvp.bean.InteractiveBean;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InteractiveMsgActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    private CustomTitleBar mCustomTitleBar;
    private RecyclerView recyclerview;
    private C2CChatManagerKit mC2CChatManager;
    private List<InteractiveBean.DataBean> lists;
    private InteractiveAdapter adapter;
    private String id;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_interactive_msg;
    }

    @Override
    protected void initView() {
        // This intent extra is the peer id of the conversation whose messages are read below.
        id = getIntent().getStringExtra("id");
        mCustomTitleBar =  findViewById(R.id.mCustomTitleBar);
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
            @Override
            public void rightClick() {

            }
        });
        recyclerview = findViewById(R.id.recyclerview);

        lists = new ArrayList<>();
        adapter = new InteractiveAdapter(R.layout.item_interactive, lists);
        // Dispatch on getmType: "like", "comment" and "reply" open DynamicDetailsActivity with
        // getId. "attention" opens UserDetailsActivity with getUid. Any other type does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                InteractiveBean.DataBean dataBean = lists.get(position);
                if ("like".equals(dataBean.getmType())){//点赞
                    int id = dataBean.getInteraData().getId();
                    com.melvifen.by.mvvm.view.activity.home.DynamicDetailsActivity.newStart(InteractiveMsgActivity.this, id);
                }else if ("attention".equals(dataBean.getmType())){//关注
                    int id = dataBean.getInteraData().getUid();
                    UserDetailsActivity.neStart(InteractiveMsgActivity.this, id);
                }else if ("comment".equals(dataBean.getmType())){//评论
                    int id = dataBean.getInteraData().getId();
                    com.melvifen.by.mvvm.view.activity.home.DynamicDetailsActivity.newStart(InteractiveMsgActivity.this, id);
                }else if ("reply".equals(dataBean.getmType())){//回复
                    int id = dataBean.getInteraData().getId();
                    com.melvifen.by.mvvm.view.activity.home.DynamicDetailsActivity.newStart(InteractiveMsgActivity.this, id);
                }

            }


        });
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        mC2CChatManager = C2CChatManagerKit.getInstance();

        recyclerview.setAdapter(adapter);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);// 单聊
        // The chat info has to be set on the manager before loadChatMessages, which loads messages
        // for the current chat.
        chatInfo.setId(id);
        // 将基本信息传到消息管理中
        mC2CChatManager.setCurrentChatInfo(chatInfo);

        // Passing null as the last message asks for the first batch of the conversation; this
        // single batch is the whole list.
        mC2CChatManager.loadChatMessages(null, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ChatProvider chatProvider = (ChatProvider) data;
                List<MessageInfo> messageInfos = chatProvider.getDataSource();
                for (MessageInfo messageInfo : messageInfos){
                    // Only custom elements carry interaction payloads; text, image and other
                    // elements are skipped.
                    if (messageInfo.getElement() instanceof TIMCustomElem){
                        TIMCustomElem timCustomElem = (TIMCustomElem) messageInfo.getElement();
                        byte[] data2 = timCustomElem.getData();
                        // The bytes are decoded with the platform default charset and then parsed
                        // by fastjson into InteractiveBean.
                        String s = new String(data2);
                        InteractiveBean interactiveBean = JSON.parseObject(s, InteractiveBean.class);
                        // Payloads without a data object are dropped. The message timestamp is
                        // copied onto the entry because the item needs it and the JSON does not
                        // supply it.
                        if (interactiveBean.getData() != null){
                            InteractiveBean.DataBean dataBean = interactiveBean.getData();
                            dataBean.setTime(messageInfo.getMsgTime());
                            lists.add(dataBean);
                        }
                    }
                }
                // The list is reversed in place, after all messages are added, so it shows in the
                // opposite order from the provider's data source.
                Collections.reverse(lists);
                adapter.notifyDataSetChanged();
                // loadMoreEnd tells the adapter there are no further pages. It runs on both
                // success and error, so the footer never waits for more data.
                adapter.loadMoreEnd();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e("InteractiveMsgActivity", "loadChatMessages failed: " + module + " " + errCode + " " + errMsg);
                Toast.makeText(InteractiveMsgActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                adapter.loadMoreEnd();
            }
        });
        adapter.setOnLoadMoreListener(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Registered as the load-more listener but does nothing, since all entries come from the
     * single load in initView.
     */
    @Override
    public void onLoadMoreRequested() {

    }
}
