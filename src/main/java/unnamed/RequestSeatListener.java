/*
 * Turns the host's agree or refuse choice into a reply built by respond. Only the applicant's id
 * is used; the incoming request message passed to agree and refuse is ignored.
 */
package unnamed;

import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.MsgType;
import com.tencent.imsdk.TIMConversationType;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.activity.ChatRoomActivity;
import com.melvifen.by.mvp.view.fragment.chatroom.RequestSeatDialog;

/**
 * 旧版聊天室主持处理上麦申请：单聊回申请人一条 CtResponseSeat，text 为“同意”或“拒绝”，带上房间 id。
 * 申请人那边由 ChatRoomMessageListener 收到后上麦（同意）或提示被拒。
 */
public class RequestSeatListener implements RequestSeatDialog.OnRequestSeatListener {
    private final ChatRoomActivity activity;

    public RequestSeatListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void agree(int userId, CustomMessage message) {
        respond(userId, "同意");
    }

    @Override
    public void refuse(int userId, CustomMessage message) {
        respond(userId, "拒绝");
    }

    private void respond(int userId, String text) {
        MsgSendController sender = activity.customMessageSender;
        // Without the activity's message sender there is nothing to reply with, so the choice is
        // dropped without any notice.
        if (sender == null) {
            return;
        }
        CustomMessage response = new CustomMessage();
        // The reply's identity fields are mixed: nickname and avatar come from saved preferences,
        // while the id comes from the sender object.
        response.nickname = SPUserUtils.getString("nickname");
        response.userId = sender.userIdstr;
        response.head = SPUserUtils.getString("head_portrait");
        // The applicant's int id is sent as text; for example, 12345 becomes "12345".
        response.receivedId = String.valueOf(userId);
        response.roomId = activity.roomId;
        response.text = text;
        response.mType = MsgType.CtResponseSeat;
        sender.sendCustomMsg(TIMConversationType.C2C, response, true);
    }
}
