/*
 * Requests and shows one room's contribution ranking. The presenter is created on first request
 * and bound back to this dialog as its view; the answer comes back through reCtContribute and only
 * replaces the list data. The static field lets other code reach the dialog that is currently
 * open.
 */
package com.melvifen.by.mvp.view.fragment.chatroom;

import android.content.Context;

import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_data.bean.CtContributeInfo;
import com.melvifen.by.mvp.adapter.CtContributeAdapter;
import com.melvifen.by.mvp.contract.CtContributeContract;
import com.melvifen.by.mvp.presenter.CtContributePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * 旧版聊天室的贡献榜弹窗：列表由 ContributeViewBinder 绑好（adapter），再用 requestContribute() 按 roomId
 * 请求 chat/queryContributeList，结果在 reCtContribute 里填进列表。每次打开都 new 一个，存进 instance。
 */
public class CtContributeDialog extends NiceDialog implements CtContributeContract.CtContributeView {
    /**
     * A static reference that holds the most recently opened dialog; it lasts until it is
     * overwritten.
     */
    public static CtContributeDialog instance;
    public Context context;
    /**
     * It must be set before requestContribute is called; an unset int sends zero as the room id.
     */
    public int roomId;
    public CtContributePresenter presenter;
    public CtContributeAdapter adapter;

    public CtContributeDialog() {
    }

    public CtContributeDialog(Context context) {
        this.context = context;
    }

    /**
     * 请求本房间的贡献榜，adapter 要先建好
     */
    public void requestContribute() {
        // Lazy creation keeps one presenter per dialog, so repeated requests reuse it and its view
        // binding.
        if (presenter == null) {
            presenter = new CtContributePresenter();
            presenter.setCtContributeView(this);
        }
        HashMap<String, Object> params = new HashMap<>();
        // The server key is the lower-case roomid; the value is the int field as it stands.
        params.put("roomid", roomId);
        presenter.getCtContribute(params);
    }

    @Override
    public void reCtContribute(List<CtContributeInfo> list) {
        // 弹窗已经关掉或者还没绑好列表时不管
        if (adapter != null && list != null) {
            adapter.setNewData(list);
        }
    }
}
