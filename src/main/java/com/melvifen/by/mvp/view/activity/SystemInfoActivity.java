/*
 * Lists system notices for one C2C conversation, whose id comes from the "id" intent extra.
 * initView makes that conversation current in C2CChatManagerKit and loads its messages once. It
 * turns each message's JSON "msg" field into a SystemInfoBean with a body, an optional title and a
 * time, and shows the beans through SystemInfoAdapter. Paging is closed after that single load, on
 * success or error, and onLoadMoreRequested does nothing.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.widget.CustomTitleBar;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.SystemInfoAdapter;
import com.melvifen.by.mvp.bean.SystemInfoBean;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    private C2CChatManagerKit mC2CChatManager;
    private RecyclerView recyclerview;
    private String id;
    /**
     * Backing list given to the adapter; the load callback fills it and then refreshes the
     * adapter.
     */
    private List<SystemInfoBean> lists = new ArrayList<>();
    private SystemInfoAdapter adapter;

    @Override
    protected void initView() {

        id = getIntent().getStringExtra("id");

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerview.setLayoutManager(linearLayoutManager);

        mC2CChatManager =  C2CChatManagerKit.getInstance();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(id);

        ((CustomTitleBar) findViewById(R.id.mCustomTitleBar)).setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {

                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // Set before loading, since loadChatMessages is given no conversation of its own.
        mC2CChatManager.setCurrentChatInfo(chatInfo);

        adapter = new SystemInfoAdapter(R.layout.item_system_info, lists);
        recyclerview.setAdapter(adapter);

        mC2CChatManager.loadChatMessages(null,new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

                // The kit returns a ChatProvider whose data source holds the loaded messages.
                ChatProvider info = (ChatProvider) data;
                List<MessageInfo> list = info.getDataSource();
                for (MessageInfo messageInfo : list) {
                    String text="";

                    // Custom elements carry their text as bytes. Text elements give their text
                    // directly; any other element leaves the text empty.
                    TIMElem checkElem = messageInfo.getElement();
                    if (checkElem instanceof TIMCustomElem) {
                        TIMCustomElem e = (TIMCustomElem) messageInfo.getElement();
                        byte[] data1 = e.getData();
                        text = new String(data1);
                    }else if (checkElem instanceof TIMTextElem) {
                        text = ((TIMTextElem) checkElem).getText();
                    }
                    // Text that is not JSON, including the empty text left for other element
                    // types, or JSON without a "msg" field throws JSONException, and that message
                    // is skipped.
                    try {
                        JSONObject jsonObject = new JSONObject(text);//聊天内容转成json
                        String msg = jsonObject.getString("msg");//消息内容
                        SystemInfoBean systemInfoBean = new SystemInfoBean();

                        // Splits a body and title joined by "&&&&"; for example, "Done&&&&Notice"
                        // gives message "Done" and title "Notice". The -1 limit keeps trailing
                        // empty parts, so "Done&&&&" still has an index 1 and gives an empty
                        // title.
                        if (msg!=null&& msg.contains("&&&&")){
                            systemInfoBean.setTitle(msg.split("&&&&", -1)[1]);
                            systemInfoBean.setMsg(msg.split("&&&&", -1)[0]);
                        }else {
                            systemInfoBean.setMsg(msg);
                        }
                        systemInfoBean.setTime(messageInfo.getMsgTime());
                        lists.add(systemInfoBean);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reverses the list from the data source's order before display; loadMoreEnd then
                // tells the adapter that no further page follows.
                Collections.reverse(lists);
                adapter.notifyDataSetChanged();
                adapter.loadMoreEnd();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e("SystemInfoActivity", "loadChatMessages failed: " + module + " " + errCode + " " + errMsg);
                Toast.makeText(SystemInfoActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                adapter.loadMoreEnd();
            }
        });

        // Registers this activity for load-more requests; since onLoadMoreRequested is empty,
        // nothing more is fetched.
        adapter.setOnLoadMoreListener(this);//加载更多监听
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_system_info;
    }


    /**
     * Left empty because all notices come from the single load in initView.
     */
    @Override
    public void onLoadMoreRequested() {

    }
}
