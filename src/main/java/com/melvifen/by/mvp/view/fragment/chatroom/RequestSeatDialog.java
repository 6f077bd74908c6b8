/*
 * Holds a context and the host's decision listener for pending seat requests. The static field
 * points at the dialog that is currently open.
 */
package com.melvifen.by.mvp.view.fragment.chatroom;

import android.content.Context;

import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_data.bean.CustomMessage;

/**
 * 旧版聊天室的上麦申请列表弹窗（主持看）：列表由 RequestSeatViewBinder 按申请缓存填，点同意/拒绝交给 listener，
 * 处理过的申请从缓存和列表里去掉。每次打开都 new 一个，存进 instance。
 */
public class RequestSeatDialog extends NiceDialog {
    /**
     * The static field keeps the last dialog created until it is replaced.
     */
    public static RequestSeatDialog instance;
    public Context context;
    public OnRequestSeatListener listener;

    /**
     * 主持对一条上麦申请的处理，userId 是申请人
     */
    public interface OnRequestSeatListener {
        void agree(int userId, CustomMessage message);

        void refuse(int userId, CustomMessage message);
    }

    public RequestSeatDialog() {
    }

    public RequestSeatDialog(Context context) {
        this.context = context;
    }
}
