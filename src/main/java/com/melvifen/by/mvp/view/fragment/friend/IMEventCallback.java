/*
 * An IM event listener whose only override passes conversation refreshes straight to the parent
 * class unchanged.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import com.tencent.imsdk.TIMConversation;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.util.List;

/**
 * 一些IM事件回调
 */
public class IMEventCallback extends IMEventListener {


    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
        super.onRefreshConversation(conversations);
    }

}
