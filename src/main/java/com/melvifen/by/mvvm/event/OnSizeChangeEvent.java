/*
 * BaseEvent subclass holding a list of TRTCVoiceRoomDef.SeatInfo by reference, so later changes to
 * that list are visible to receivers.
 */
package com.melvifen.by.mvvm.event;

import com.p.component_data.event.BaseEvent;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomDef;

import java.util.List;

public class OnSizeChangeEvent extends BaseEvent {
    // 麦位信息改变

    public List<TRTCVoiceRoomDef.SeatInfo> mSeatInfos;
}
