/*
 * Base for a chat-room microphone seat list fragment: it keeps the seat list, room data, host seat
 * and an item-click listener, all stored by public setters or fields. Finding a followed seat's
 * head view is left to subclasses, and the volume and emoji hooks do nothing here.
 */
package com.melvifen.by.mvvm.view.activity.chatroom.micmode;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.MicroInfo;
import com.tencent.trtc.TRTCCloudDef;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.bean.SendSmallEmojiBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChatMicListFragment extends MyBaseFragment {

    public interface OnMicListItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public OnMicListItemClickListener itemClickListener;

    public List<MicroInfo> mMicroInfos;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getmMicroInfos.
     */
    public void setMicroInfos(List<MicroInfo> microInfos) {
        this.mMicroInfos = microInfos;
    }

    /**
     * Replaces the list exactly as setMicroInfos does, with no separate score handling here.
     */
    public void setMicroInfosGiftScore(List<MicroInfo> microInfos) {
        this.mMicroInfos = microInfos;
    }
    public OnMicListItemClickListener getItemClickListtener() {
        return itemClickListener;
    }

    public void setItemClickListtener(OnMicListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<MicroInfo> getmMicroInfos() {
        return mMicroInfos;
    }

    public ChatRoomInfo.DataBean mChatRoomInfo;

    public MicroInfo hostMicroInfo;

    public void setChatRoomInfo(ChatRoomInfo.DataBean data) {
        this.mChatRoomInfo = data;
    }

    public void setHostMicroInfo(MicroInfo microInfo) {
        hostMicroInfo = microInfo;
    }
    /**
     * Delegates to the subclass, which flags the seat of that user as followed and returns its head view.
     */
    public View getFollowedSeatHead(int uid){
        return flagFollowedSeat(uid);
    }

    /**
     * Whatever this returns, including null, is passed straight back by getFollowedSeatHead.
     */
    protected abstract View flagFollowedSeat(int uid);

    /**
     * Empty body, so volume updates are dropped unless a subclass overrides it.
     */
    public void setMicListVoiceVolume(final ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes) {

    }

    /**
     * Also empty, so emoji positions are ignored unless overridden.
     */
    public void setPositionMicroInfos(SendSmallEmojiBean info) {
    }
}
