/*
 * Sets up a ChatRoomModel when constructed for the chat room VIP card view model, and exposes no
 * requests or LiveData of its own.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;

import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.model.ChatRoomModel;

public class ChatRoomVipCardViewModel extends BaseViewModel {
    private ChatRoomModel mChatRoomModel;

    public ChatRoomVipCardViewModel(@NonNull Application application) {
        super(application);
        mChatRoomModel = new ChatRoomModel();
    }
}
