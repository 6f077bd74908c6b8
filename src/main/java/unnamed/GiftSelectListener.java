/*
 * Turns DialogCtGift's gift choice into request 6 on ChatRoomActivity. It first stores the chosen
 * gift in activity.selectedGift, then builds the parameters from the room and the gift.
 */
package unnamed;

import com.p.component_data.bean.BagListInfo;
import com.p.component_data.bean.BlindBoxList;
import com.p.component_data.bean.GiftListInfo;
import com.melvifen.by.mvp.view.activity.ChatRoomActivity;
import com.melvifen.by.mvp.view.fragment.live.DialogCtGift;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;

import java.util.HashMap;
import java.util.List;

/**
 * 旧版聊天室送礼弹窗（DialogCtGift）的回调：选好礼物和收礼人后发请求 6（房间、礼物 id、收礼人 id、个数）。
 * 旧版房间只送礼物，背包、特权卡、盲盒和幸运星充值不处理。
 */
public class GiftSelectListener implements DialogCtGift.GiftSelectCallback {
    private final ChatRoomActivity activity;

    public GiftSelectListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void selectedGift(GiftListInfo.DataBean gift, String receiveIds, int receiverCount) {
        activity.selectedGift = gift;
        HashMap<String, Object> giftParams = new HashMap<>();
        giftParams.put("roomid", activity.roomId);
        giftParams.put("giftId", gift.getId());
        // The receiver ids go to the server as the single string the dialog built; they are not
        // split here.
        giftParams.put("receiveIds", receiveIds);
        // giftCount is read from the gift bean, as the dialog left it.
        giftParams.put("giftCount", gift.getCount());
        activity.request(6, giftParams);
    }

    @Override
    public void selectedBagGift(BagListInfo.DataBean gift, List<String> receiveIds, int count) {
    }

    @Override
    public void selectedVIPCar(ChatRoomVipCardList.DataBean card) {
    }

    @Override
    public void selectedBlindBox(BlindBoxList.DataBean box, List<String> receiveIds) {
    }

    @Override
    public void rechargeLuckyStar(int amount) {
    }
}
