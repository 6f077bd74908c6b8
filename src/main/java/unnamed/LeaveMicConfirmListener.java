/*
 * Runs only on the confirm button; cancel leaves the seat as it is.
 */
package unnamed;

import android.view.View;

import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_data.bean.MicroType;
import com.melvifen.by.mvp.view.activity.ChatRoomActivity;

/**
 * 旧版聊天室“确认离开麦位？”的确定：向服务器下麦（MicroType.Cancel，请求类型 1），退出 TRTC 房间，
 * 收起开关麦按钮。onExitRoom 回调里再把 onMic 清掉。
 */
public class LeaveMicConfirmListener implements ConfirmDialog.ConfirmCallback {
    private final ChatRoomActivity activity;

    public LeaveMicConfirmListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        // micType is set to Cancel before the request is sent.
        activity.micType = MicroType.Cancel;
        activity.request(MicroType.Cancel.valua, null);
        // trtcCloud can be null, for example when the audio room was never entered; the server
        // request has already gone out either way.
        if (activity.trtcCloud != null) {
            activity.trtcCloud.exitRoom();
        }
        activity.micSwitchLayout.setVisibility(View.GONE);
    }

    @Override
    public void cancel() {
    }
}
